package com.aldaren.tedycab.ui.activities;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.aldaren.tedycab.R;
import com.aldaren.tedycab.model.ConfirmedHailData;
import com.aldaren.tedycab.model.HailingParameters;
import com.aldaren.tedycab.network.geocoding.GeoCoding;
import com.aldaren.tedycab.services.TedyCabService;
import com.aldaren.tedycab.tools.CoordinateUtils;
import com.aldaren.tedycab.ui.fragments.AboutFragment;
import com.aldaren.tedycab.ui.fragments.AbstractTedyCabMainFragment;
import com.aldaren.tedycab.ui.fragments.HailTaxiFragment;
import com.aldaren.tedycab.ui.fragments.HistoricFragment;
import com.aldaren.tedycab.ui.fragments.MapsFragment;

/**
 * Hosts the main screens under a navigation drawer. It owns location tracking for the maps screen
 * and receives TedyCabService events while in the foreground.
 */
public class MainActivity extends AbstractTedyCabActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, IPositiveButtonDialogListener {

    private final static String LOG_TAG = MainActivity.class.getSimpleName();

    /*
     * View binding section
     */

    @Bind(R.id.main_toolbar)
    Toolbar mToolbar;

    /** The layout where fragments will be mainly displayed */
    @Bind(R.id.main_content)
    ViewGroup mContent;

    @Bind(R.id.main_error_container)
    View mErrorContainer;

    @Bind(R.id.main_error_message)
    TextView mErrorMessage;

    @Bind(R.id.main_address_container)
    View mMainAddressContainer;

    @Bind(R.id.main_address_text)
    TextView mMainAddressText;

    /** The drawer that will allow menu navigation */
    private Drawer mDrawer;

    /** The Fragment Manager */
    private FragmentManager mFragmentManager;

    /** Client used to interact with Google APIs */
    private GoogleApiClient mGoogleApiClient;

    /** True if the location updates are running, false if not */
    private boolean mRequestingLocationUpdates;

    /** The last known location of the user */
    private Location mLastLocation;

    /**
     * Drawer position of the screen being shown; -1 until the first selection.
     */
    private int mCurrentPosition;

    /**
     * Non-null only between startHailing and stopHailing.
     */
    private HailingParameters mHailingParameters;

    private GeoCoding mGeoCoding;

    private AbstractTedyCabMainFragment mCurrentFragment;

    /**
     * Null whenever another screen is shown, so location updates and address clicks are dropped
     * there.
     */
    private MapsFragment mMapsFragment;

    /**
     * Non-null while the hail overlay is shown; onBackPressed relies on this.
     */
    private HailTaxiFragment mHailTaxiFragment;

    /**
     * Null unless the last setAddress call marked its text valid.
     */
    private String mValidAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        mFragmentManager = getSupportFragmentManager();

        // The title greets the user by first name and is not selectable. It is position 0, which
        // the click listener ignores.
        PrimaryDrawerItem oItemTitle = new PrimaryDrawerItem().withName(getString(R.string.menu_100_hello, mParseClient.getUserFirstName())).withSelectable(false).withIcon(R.drawable.menu_picto_profil_inactif).withSelectedIcon(R.drawable.menu_picto_profil_actif);
        PrimaryDrawerItem oItemHail = new PrimaryDrawerItem().withName(R.string.menu_200_hail).withIcon(R.drawable.menu_picto_accueil_inactif).withSelectedIcon(R.drawable.menu_picto_accueil_actif);
        PrimaryDrawerItem oItemHistoric = new PrimaryDrawerItem().withName(R.string.menu_300_historic).withIcon(R.drawable.menu_picto_courses_inactif).withSelectedIcon(R.drawable.menu_picto_courses_actif);
        PrimaryDrawerItem oItemAbout = new PrimaryDrawerItem().withName(R.string.menu_400_about).withIcon(R.drawable.menu_picto_infos_inactif).withSelectedIcon(R.drawable.menu_picto_infos_actif);
        PrimaryDrawerItem oItemLogout = new PrimaryDrawerItem().withName(R.string.menu_500_logout).withIcon(R.drawable.menu_picto_deconnexion_inactif).withSelectedIcon(R.drawable.menu_picto_deconnexion_actif);

        mDrawer = new DrawerBuilder().withActivity(this)
                .withSliderBackgroundDrawable(getResources().getDrawable(R.drawable.menu_background))
                .withToolbar(mToolbar)
                .withSavedInstance(savedInstanceState)
                .withActionBarDrawerToggle(true)
                .addDrawerItems(
                        oItemTitle,
                        oItemHail,
                        oItemHistoric,
                        oItemAbout,
                        oItemLogout
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {

                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {

                        // The title item (position 0) consumes the click without any action
                        if (position == 0) {
                            return true;
                        }

                        // Do nothing if position is unchanged
                        if (mCurrentPosition == position) {
                            // Returning false leaves the click to the drawer's default handling;
                            // returning true marks it consumed.
                            return false;
                        }

                        // Every screen change clears the error banner and the address. Only the
                        // maps case shows the address again, after its fragment is in place.
                        closeError();
                        hideAddress();
                        mCurrentPosition = position;

                        // Positions follow the addDrawerItems order (0 title, 1 hail, 2 historic,
                        // 3 about, 4 logout); reordering the items requires changing these cases.
                        switch (position) {
                            case 1:
                                openMaps();
                                showAddress();
                                break;
                            case 2:
                                openHistoric();
                                break;
                            case 3:
                                openAbout();
                                break;
                            case 4:
                                logout();
                                break;
                            default:
                                return true;
                        }

                        return false;
                    }
                })
                .withStickyFooter(R.layout.menu_footer)
                .withStickyFooterShadow(false)
                .build();

        // -1 matches no drawer position, so the selection below gets past the unchanged-position
        // check and opens the maps screen.
        mCurrentPosition = -1;
        mDrawer.setSelection(oItemHail, true);

        // Prepare APi clients
        mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        mGoogleApiClient.connect();

        // create geo coding mechanism
        mGeoCoding = new GeoCoding();
    }

    // Address displaying

    private void hideAddress() {
        // Clearing the address makes getAddress return null off the maps screen.
        mValidAddress = null;
        mMainAddressContainer.setVisibility(View.GONE);
    }

    private void showAddress() {
        mMainAddressContainer.setVisibility(View.VISIBLE);
        // The address starts out empty and invalid until the maps screen reports a valid one.
        setAddress("", false);
    }

    /**
     * The text is always displayed, but only a valid address is kept for getAddress and
     * onAddressClicked.
     */
    public void setAddress(String address, boolean isValid) {
        mMainAddressText.setText(address);

        if (isValid) {
            mValidAddress = address;
        } else {
            mValidAddress = null;
        }
    }

    @Nullable
    public String getAddress() {
        return mValidAddress;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        if (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        // make sure that we are informed by TedyCabService
        TedyCabService.setActivityListener(mTedyCabServiceActivityListener);

        // restart tracking if needed
        ConfirmedHailData oConfirmedHailData = mSharedPrefs.restoreConfirmedHailData();
        // A confirmed hail persisted in preferences restarts monitoring on every resume until it
        // is reset.
        if (oConfirmedHailData != null) {
            TedyCabService.actionStartMonitoring(this, oConfirmedHailData.getHailId(), oConfirmedHailData.getEstimationTimeOfMeeting());
        }

        // show the rating screen if we must rate
        if (TedyCabService.mustRate()) {
            startRatingActivity();
        }

        // Start location updates
        if (mGoogleApiClient.isConnected() && !mRequestingLocationUpdates) {
            startLocationUpdates();
        }

        // display the taxi incident dialog
        if(mSharedPrefs.showIncidentTaxiPopup()) {
            mTedyCabServiceActivityListener.onTaxiIncident();
        }
    }

    @Override
    protected String getAnalyticsScreenName() {
        return null;
    }

    @Override
    protected void onPause() {

        super.onPause();

        // make sure that we are not informed by TedyCabService
        TedyCabService.setActivityListener(null);

        // Stopping location updates while in background
        if (mRequestingLocationUpdates) {
            stopLocationUpdates();
        }
    }

    /**
     * Start the activity showing the rating screen
     */
    private void startRatingActivity() {
        startActivity(new Intent(this, RatingActivity.class));
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        switch(requestCode) {
            // Must match the request code passed to createSimpleDialogBuilder in onTaxiIncident.
            case REQUEST_CODE_ON_TAXI_INCIDENT:
                // Clearing the saved hail stops onResume from restarting monitoring. The maps
                // screen is told only if it is showing.
                mSharedPrefs.resetConfirmedHailData();
                if(mMapsFragment != null) {
                    mMapsFragment.onTaxiIncident();
                }
                break;
        }
    }

    /**
     * Display the first screen with maps
     */
    private void openMaps() {
        mMapsFragment = MapsFragment.newInstance();
        mCurrentFragment = mMapsFragment;
        mFragmentManager.beginTransaction().replace(R.id.main_content, mCurrentFragment).commit();
    }

    /**
     * Display the screen showing old hails
     */
    private void openHistoric() {
        mMapsFragment = null;
        mCurrentFragment = HistoricFragment.newInstance();
        mFragmentManager.beginTransaction().replace(R.id.main_content, mCurrentFragment).commit();
    }

    /**
     * Display the about screen
     */
    private void openAbout() {
        mMapsFragment = null;
        mCurrentFragment = AboutFragment.newInstance();
        mFragmentManager.beginTransaction().replace(R.id.main_content, mCurrentFragment).commit();
    }

    /**
     * Display the hail taxi screen over the Maps Fragment
     */
    public void startHailing(@NonNull HailingParameters hailingParameters) {

        // lock navigation drawer
        mDrawer.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // save parameters for latter use
        mHailingParameters = hailingParameters;

        // The drawer lock keeps the maps screen current while hailing, and stopHailing relies on
        // that.
        mHailTaxiFragment = HailTaxiFragment.newInstance();
        // The hail fragment is added into a separate container rather than replacing main_content,
        // so the maps fragment stays alive underneath it.
        mFragmentManager.beginTransaction().add(R.id.main_main_content, mHailTaxiFragment).commit();
    }

    public HailingParameters getHailingParameters() {
        return mHailingParameters;
    }

    public GeoCoding getGeoCoding() {
        return mGeoCoding;
    }

    /**
     * Remove the overlay fragment and update the maps screen
     */
    public void stopHailing(ConfirmedHailData oConfirmedHailData) {

        // unlock navigation drawer
        mDrawer.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // reset parameters
        mHailingParameters = null;

        // close hail fragment
        if (mHailTaxiFragment != null) {
            mFragmentManager.beginTransaction().remove(mHailTaxiFragment).commit();
            mHailTaxiFragment = null;
        }

        // mMapsFragment is used without a null check, so this requires the maps screen to still be
        // current. A null hail means the hailing was cancelled.
        if (oConfirmedHailData != null) {
            // update screen according to new hail information
            mMapsFragment.onHailConfirmed(oConfirmedHailData);
        } else {
            // refresh the maps screen after cancellation
            mMapsFragment.refresh();
        }
    }

    /**
     * Log the user off the application, forget all data and open the splash screen again:
     *      - hail data is reset
     *      - hail monitoring is stopped
     *      - Parse does the rest
     */
    private void logout() {

        // Reset confirmed hail data if needed
        mSharedPrefs.resetConfirmedHailData();
        // Resetting preferences and stopping monitoring keeps a later resume from restarting
        // tracking for the logged-out user.
        TedyCabService.actionStopMonitoring(this);

        // Allow Parse to do anything needed to logout
        mParseClient.logout();

        // Go back to Splash screen and finish this activity
        startActivity(new Intent(this, SplashscreenActivity.class));
        // Finishing keeps Back from returning to this screen after logout.
        finish();
    }

    @Override
    public void onBackPressed() {

        // if navigation menu is open, close it
        if (mDrawer.isDrawerOpen()) {
            mDrawer.closeDrawer();
        } else if (mCurrentFragment == null || !mCurrentFragment.onBackPressed()) {
            // if fragment is not null and can not be closed this way (back pressed do nothing
            // in the fragment), proceed with the back pressed in the activity itself

            // if hail fragment is open, cancel it via Cancel method:
            if (mHailTaxiFragment != null) {
                // Cancellation goes through the hail fragment itself instead of removing it
                // directly.
                mHailTaxiFragment.cancel();
            } else {
                // this will finish the activity as needed
                super.onBackPressed();
            }
        }
    }

    @OnClick(R.id.main_error_close)
    public void hideErrorMessage() {
        mErrorContainer.setVisibility(View.GONE);
    }

    /**
     * Forwards the valid address, or null when there is none, to the maps screen only.
     */
    @OnClick(R.id.main_toolbar)
    public void onAddressClicked() {
        if(mMapsFragment != null) {
            mMapsFragment.onAddressClicked(mValidAddress);
        }
    }

    public void showErrorMessage(String message) {
        mErrorContainer.setVisibility(View.VISIBLE);
        mErrorMessage.setText(message);
    }

    private void closeError() {
        mErrorContainer.setVisibility(View.GONE);
    }

    /*
     * API Clients section, used to handle location
     */

    // ConnectionCallbacks

    @Override
    public void onConnected(Bundle connectionHint) {

        // Connected to Google Play services!

        // Retrieving initial location as soon as it is available
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

        if (mMapsFragment != null && mLastLocation != null) {
            mMapsFragment.onLocationChanged(CoordinateUtils.createLatLon(mLastLocation), true);
        }

        // Start location updates
        if (!mRequestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    // OnConnectionFailedListener

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
    }

    // LocationListener and location handling

    private void startLocationUpdates() {

        // Just mark that we have started our location updates
        mRequestingLocationUpdates = true;

        // Create the location request
        LocationRequest locationRequest = new LocationRequest();

        // Set the desired interval for active location updates, in milliseconds.
        locationRequest.setInterval(5000);

        // Set the fastest rate for active location updates, in milliseconds.
        locationRequest.setFastestInterval(2500);

        // Set the location request's priority. Here we want to be as precise as possible
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Set the requested displacement between 2 location notifications, under which we ignore
        // those locations..
        locationRequest.setSmallestDisplacement(5.0f);

        // Request location updates
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this);
    }

    /**
     * Clearing the flag lets onResume or onConnected register again.
     */
    private void stopLocationUpdates() {
        // Just mark that we have stopped our location updates
        mRequestingLocationUpdates = false;

        // Stopping location updates
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    @Override
    public void onLocationChanged(Location location) {

        // The location is kept even without the maps screen, so getLastLocation stays current.
        mLastLocation = location;

        if (mMapsFragment != null) {
            mMapsFragment.onLocationChanged(CoordinateUtils.createLatLon(mLastLocation), true);
        }
    }

    /**
     * Null until a first fix is received.
     */
    public Location getLastLocation() {
        return mLastLocation;
    }

    /**
     * Implements TedyCab service listener to be notified of incoming events
     */
    private TedyCabService.TedyCabServiceActivityListener mTedyCabServiceActivityListener = new TedyCabService.TedyCabServiceActivityListener() {

        @Override
        public void showNotationScreen() {
            startRatingActivity();
        }

        @Override
        public void onTaxiIncident() {
            // The positive button is delivered to onPositiveButtonClicked with this same code.
            createSimpleDialogBuilder(REQUEST_CODE_ON_TAXI_INCIDENT)
                    .setTitle(R.string.wait_taxi_popup_taxi_incident_title)
                    .setMessage(R.string.wait_taxi_popup_taxi_incident_content)
                    .show();
        }
    };
}
