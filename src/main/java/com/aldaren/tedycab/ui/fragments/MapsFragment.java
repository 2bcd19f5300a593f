/*
 * Shows a Google map of free taxis around the map's center and, once a hail is confirmed, follows
 * the hailed taxi to the meeting point. In search mode, each camera move ends through the
 * restartable timer or poke in onMapStopMoving. That step saves the position, looks up its
 * address, queries free taxis, draws their markers and shows the closest taxi's travel time;
 * tapping a marker fills the info panel. A hail goes from commander or commanderSpecial to the
 * main activity. onHailConfirmed stores it and switches to wait mode, where a background service
 * feeds taxi positions through a listener registered between onResume and onPause.
 */
package com.aldaren.tedycab.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avast.android.dialogs.iface.INegativeButtonDialogListener;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.aldaren.tedycab.R;
import com.aldaren.tedycab.application.Config;
import com.aldaren.tedycab.application.SharedPrefs;
import com.aldaren.tedycab.application.TedyCabApplication;
import com.aldaren.tedycab.model.ConfirmedHailData;
import com.aldaren.tedycab.model.HailingParameters;
import com.aldaren.tedycab.network.analytics.TrackerHelper;
import com.aldaren.tedycab.network.geocoding.listeners.GeoCodingAddressListener;
import com.aldaren.tedycab.network.geocoding.listeners.GeoCodingDurationListener;
import com.aldaren.tedycab.network.taxi.TaxiClient;
import com.aldaren.tedycab.network.taxi.TaxiClientUtil;
import com.aldaren.tedycab.services.TedyCabService;
import com.aldaren.tedycab.tools.CoordinateUtils;
import com.aldaren.tedycab.tools.RestartableTimer;
import com.aldaren.tedycab.tools.StringFormatter;
import com.aldaren.tedycab.tools.SystemUtil;
import com.aldaren.tedycab.tools.TimeUtils;
import com.aldaren.tedycab.tools.ViewUtils;
import com.aldaren.tedycab.ui.activities.RatingActivity;
import com.aldaren.tedycab.ui.activities.SearchAddressActivity;
import com.aldaren.tedycab.ui.adapters.TaxiInfoDetailsAdapter;
import com.aldaren.tedycab.ui.views.SmallRatingBar;

import io.swagger.client.model.HailExpectPutDetails;
import io.swagger.client.model.HailHail;
import io.swagger.client.model.TaxiDescriptor;
import io.swagger.client.model.TaxiModel;
import io.swagger.client.model.ZupcZupc;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The map callback, the timer listener and the two dialog-button listeners all report back to this
 * fragment, so map setup, move detection and confirmation dialogs share its state.
 */
public class MapsFragment extends AbstractTedyCabMainFragment implements OnMapReadyCallback, RestartableTimer.RestartableTimerListener, IPositiveButtonDialogListener, INegativeButtonDialogListener {

    private static final String LOG_TAG = MapsFragment.class.getSimpleName();

    /**
     * One-shot framing request. It starts true; autoAdjustZoom and a manual recenter set it false,
     * while gotoParis and onAddressClicked set it true again. While it is true, the next free-taxi
     * result or hailed-taxi position reframes the camera.
     */
    private boolean mAutoAdjustZoom = true;
    /**
     * Set while an automatic framing animation runs in search mode. onMapStartMoving ignores that
     * move, and onMapStopMoving only clears this flag instead of saving the position and reloading
     * taxis.
     */
    private boolean mAutoAdjustZoomInProgress;
    /**
     * Guards onMapStartMoving so its UI reset runs once per move rather than on every camera
     * change during the same gesture.
     */
    private boolean mMapIsMoving;
    /**
     * True once onLocationChanged has moved the camera. onResume resets it unless the fragment is
     * returning from the address search, so the camera jumps to the user again only after an
     * ordinary resume.
     */
    private boolean mCameraOnMyLocation = false;

    private SharedPrefs mSharedPrefs;

    private CustomMapFragment mMapFragment;
    private GoogleMap mMap;
    private Circle mLocationArea;

    /**
     * Links each drawn free-taxi marker to its taxi so a marker tap can fill the info panel;
     * clearScreen removes the markers and empties the map.
     */
    private Map<Marker, TaxiDescriptor> mMarkerToTaxi;
    /**
     * The last fetched free-taxi list, passed as the alternatives when hailing. It is null while a
     * query is pending or after clearScreen, so a hail started then carries no alternatives.
     */
    private List<TaxiDescriptor> mFreeTaxis;
    private Marker mLastMarkerClicked;

    /**
     * Marker of the hailed taxi in wait mode, moved by the service listener; it is null in search
     * mode.
     */
    private Marker mComingTaxiMarker;
    private Marker mPinMeetingPoint;

    private TaxiInfoDetailsAdapter mTaxiInfoDetailsAdapter;

    private RestartableTimer mRestartableTimer;

    @Bind(R.id.map)
    View mMapView;
    /**
     * Applied as the map view's bottom margin in wait mode, when the map is placed above the taxi
     * info container.
     */
    @BindDimen(R.dimen.maps_fragment_waiting_mode_margin_bottom)
    int mMapsFragmentWaitingModeMarginBottom;

    @Bind(R.id.map_debug_info)
    TextView mDebugInfo;

    @Bind(R.id.map_centered_pin)
    View mMapCenteredPin;

    @Bind(R.id.map_taxi_infos_container)
    View mTaxiInfoContainer;
    @Bind(R.id.map_taxi_infos_taxi_operator)
    TextView mTaxiInfoOperator;
    @Bind(R.id.map_taxi_infos_taxi_model)
    TextView mTaxiInfoModel;
    @Bind(R.id.map_taxi_infos_taxi_license_plate)
    TextView mTaxiInfoLicensePlate;
    @Bind(R.id.map_taxi_infos_seats)
    TextView mTaxiInfoSeats;
    @Bind(R.id.map_taxi_infos_commander)
    TextView mTaxiInfoCommander;
    @Bind(R.id.map_taxi_infos_details)
    GridView mTaxiInfoDetails;

    @Bind(R.id.map_commander)
    TextView mTaxiCommander;

    @Bind(R.id.map_taxi_infos_time_of_arrival)
    TextView mWaitingTimeOfArrival;
    @Bind(R.id.map_taxi_infos_button_cancel)
    Button mWaitingCancel;
    @Bind(R.id.map_taxi_infos_button_in)
    Button mWaitingIn;
    @Bind(R.id.map_taxi_infos_button_contact)
    View mWaitingContact;

    @Bind(R.id.map_taxi_infos_rate)
    SmallRatingBar mSmallRatingBar;

    @Bind(R.id.map_taxi_taxi_menu)
    View mMapTaxiMenu;
    @Bind(R.id.map_taxi_taxi_menu_text)
    TextView mMapTaxiMenuText;

    @Bind(R.id.map_taxi_infos_on_his_way_container)
    View mOnHisWayContainer;

    /**
     * Receives positions of the hailed taxi from the service while the fragment is resumed.
     * Updates are dropped until the coming-taxi marker exists, and the first update after a
     * framing request frames the meeting point together with the taxi.
     */
    private TedyCabService.TedyCabServiceMapListener mTedyCabServiceMapListener = new TedyCabService.TedyCabServiceMapListener() {
        @Override
        public void setTaxiPosition(LatLng taxiPosition) {
            if (MapsFragment.this.mComingTaxiMarker != null) {
                MapsFragment.this.mComingTaxiMarker.setPosition(taxiPosition);

                if (MapsFragment.this.mAutoAdjustZoom) {
                    autoAdjustZoom(MapsFragment.this.mConfirmedHailData.getMeetingPoint(), taxiPosition);
                }
            }
        }
    };

    /**
     * App logic
     */

    private ConfirmedHailData mConfirmedHailData;
    private TaxiClient mTaxiClient;
    private TrackerHelper mTrackerHelper;

    /**
     * Null until setCurrentModeMapReady runs. The click and marker listeners treat every value
     * other than MODE_WAIT as allowing taxi selection, while the camera listener acts only on
     * MODE_SEARCH.
     */
    private Mode mCurrentMode;

    /**
     * Main code
     */

    public static MapsFragment newInstance() {
        return new MapsFragment();
    }

    public MapsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_maps, container, false);

        // Binding fills the @Bind fields from the inflated layout; onActivityCreated and every
        // later callback rely on them.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created with a 1500 ms delay and this fragment as its listener; the camera listener
        // restarts it on each search-mode move.
        mRestartableTimer = new RestartableTimer(1500L, this);

        mTaxiClient = TedyCabApplication.from(getActivity()).getTaxiClient();
        mMarkerToTaxi = new HashMap<>();

        mTaxiInfoDetailsAdapter = new TaxiInfoDetailsAdapter(getActivity());
        mTaxiInfoDetails.setAdapter(mTaxiInfoDetailsAdapter);

        // The map lives in a child fragment, and getMapAsync later calls onMapReady, which
        // installs the map listeners and picks the mode. If the child is missing, mMap stays null
        // and the mode is never applied.
        mMapFragment = ((CustomMapFragment) getChildFragmentManager().findFragmentById(R.id.map));

        if (mMapFragment != null) {
            mMapFragment.getMapAsync(this);
        }

        mSharedPrefs = TedyCabApplication.from(getActivity()).getSharedPrefs();
        mTrackerHelper = TedyCabApplication.from(getActivity()).getTrackerHelper();
    }

    @Override
    public void onResume() {
        // onActivityResult runs before onResume, so the flag set there is consumed here. After an
        // address search the camera stays on the chosen address instead of jumping back to the
        // user's location.
        if (mFromSearchAddressActivity) {
            mFromSearchAddressActivity = false;
        } else {
            mCameraOnMyLocation = false;
        }

        // The hail is reloaded on each resume, so a hail saved by onHailConfirmed or
        // setTimeOfArrival brings back wait mode, and a reset hail brings back search mode.
        mConfirmedHailData = mSharedPrefs.restoreConfirmedHailData();

        TedyCabService.setMapListener(mTedyCabServiceMapListener);

        // When the map is not ready yet, onMapReady applies the mode instead.
        if (mMap != null) {
            setCurrentModeMapReady();
        }

        super.onResume();
    }

    @Override
    protected String getAnalyticsScreenName() {
        return (mConfirmedHailData != null) ? "ApproachMapScreen" : "TaxisMapScreen";
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregistering keeps service updates from reaching markers while the fragment is paused.
        TedyCabService.setMapListener(null);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setTrafficEnabled(true);

        if (SystemUtil.isLocationAvailable(getActivity())) {
            mMap.setMyLocationEnabled(true);
        } else {
            mMap.setMyLocationEnabled(false);
        }

        LatLng firstLocation = mSharedPrefs.getLastLocation();
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        mMap.getUiSettings().setTiltGesturesEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(false);

        // With no saved position, the camera stays where the map starts until onLocationChanged
        // moves it.
        if (firstLocation != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(firstLocation, 17));
        }

        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Taps on the empty map close the taxi panel only outside wait mode, where the
                // panel shows the hailed taxi.
                if (MapsFragment.this.mCurrentMode != Mode.MODE_WAIT) {
                    onTaxiUnSelected();
                }
            }
        });

        mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                boolean handled = false;

                // A manual recenter stops auto-zoom from overriding it. Returning false keeps the
                // default move to the user's location. Returning true suppresses that move when
                // location is off and shows the settings dialog instead; onPositiveButtonClicked
                // matches REQUEST_CODE_LOCATION_SETTINGS.
                if (SystemUtil.isLocationEnabled(getActivity())) {
                    mAutoAdjustZoom = false;
                } else {
                    createSimpleDialogBuilder(REQUEST_CODE_LOCATION_SETTINGS).setTitle(R.string.hail_taxi_popup_gps_title).setMessage(R.string.hail_taxi_popup_gps_content).setPositiveButtonText(R.string.hail_taxi_popup_gps_yes).setNegativeButtonText(R.string.hail_taxi_popup_gps_no).show();

                    handled = true;
                }
                return handled;
            }
        });

        mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            private LatLng previousPosition;

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (MapsFragment.this.mCurrentMode == Mode.MODE_SEARCH) {
                    // A change counts as a move when the target differs from the last one seen, or
                    // while an automatic framing runs. Zoom-only changes at the same target
                    // otherwise do not restart the timer.
                    if (previousPosition == null || !previousPosition.equals(cameraPosition.target) || mAutoAdjustZoomInProgress) {
                        previousPosition = cameraPosition.target;
                        onMapStartMoving();
                        mRestartableTimer.start();
                    }
                }

                // Zoom is kept between 10 and 19 by animating back. For example, a pinch to 8.5 is
                // followed by an animation to 10, which fires this listener again inside the
                // range.
                if (cameraPosition.zoom < 10.0f) {
                    mMap.animateCamera(CameraUpdateFactory.zoomTo(10.0f));
                }

                if (cameraPosition.zoom > 19.0f) {
                    mMap.animateCamera(CameraUpdateFactory.zoomTo(19.0f));
                }
            }
        });

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Outside wait mode, a tap moves the selected icon to this marker and opens its
                // taxi. Returning true in every case consumes the tap, so the map skips its
                // default marker behaviour.
                if (MapsFragment.this.mCurrentMode != Mode.MODE_WAIT) {
                    mTrackerHelper.onEvent("clickOnATaxi");
                    clearLastMarker();

                    mLastMarkerClicked = marker;
                    mLastMarkerClicked.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.voiture_carte_selectionnee));
                    onTaxiSelected(mMarkerToTaxi.get(marker));
                }
                return true;
            }
        });

        setCurrentModeMapReady();
    }

    private void setCurrentModeMapReady() {
        // A stored hail means wait mode, centered on the meeting point without drawing the
        // location circle. Otherwise search mode centers on the activity's last known location and
        // draws the circle there.
        if (mConfirmedHailData != null) {
            setCurrentMode(Mode.MODE_WAIT);

            onLocationChanged(mConfirmedHailData.getMeetingPoint(), false);
        } else {
            setCurrentMode(Mode.MODE_SEARCH);

            if (mMainActivity.getLastLocation() != null) {
                onLocationChanged(CoordinateUtils.createLatLon(mMainActivity.getLastLocation()), true);
            }
        }
    }

    /**
     * Restores the normal icon on the previously selected marker, if there is one, and forgets it.
     */
    private void clearLastMarker() {
        if (mLastMarkerClicked != null) {
            mLastMarkerClicked.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.voiture_carte_normale));
            mLastMarkerClicked = null;
        }
    }

    /**
     * Fills the info panel for one taxi. When hailing is allowed, the hail text shows "..." until
     * the travel time arrives, and the taxi is kept as the view's tag for commanderSpecial;
     * otherwise the error is shown and the button is disabled. Characteristics are shown only in
     * search mode, and only when the adapter has any.
     */
    private void onTaxiSelected(TaxiDescriptor taxiDescriptor) {
        mTaxiCommander.setVisibility(View.GONE);

        mTaxiInfoOperator.setText(StringFormatter.getTaxiOperator(taxiDescriptor));
        mTaxiInfoModel.setText(StringFormatter.getTaxiModel(taxiDescriptor));
        mTaxiInfoLicensePlate.setText(taxiDescriptor.getVehicle().getLicencePlate());

        String error = canEnabledHailButton();

        if (TextUtils.isEmpty(error)) {
            mTaxiInfoCommander.setText("...");
            mTaxiInfoCommander.setTag(taxiDescriptor);
            retrieveTravelDuration(mTaxiInfoCommander, taxiDescriptor);
            mTaxiInfoCommander.setEnabled(true);
        } else {
            showError(error);
            mTaxiInfoCommander.setText(null);
            mTaxiInfoCommander.setEnabled(false);
        }

        mSmallRatingBar.setRate(taxiDescriptor.getRating().intValue());
        mTaxiInfoSeats.setText(StringFormatter.getTaxiSeats(getActivity(), taxiDescriptor));

        if (mCurrentMode == Mode.MODE_SEARCH) {
            // Update the following only for search mode

            mTaxiInfoDetailsAdapter.setData(taxiDescriptor.getVehicle().getCharacteristics());
            // Scrolling back to the top keeps a new taxi's characteristics from opening at the
            // previous taxi's scroll offset.
            mTaxiInfoDetails.scrollTo(0, 0);

            if (mTaxiInfoDetailsAdapter.isEmpty()) {
                mTaxiInfoDetails.setVisibility(View.GONE);
            } else {
                mTaxiInfoDetails.setVisibility(View.VISIBLE);
            }
        } else {
            mTaxiInfoDetails.setVisibility(View.GONE);
        }

        ViewUtils.expand(mTaxiInfoContainer);
    }

    private void onTaxiUnSelected() {
        ViewUtils.collapse(mTaxiInfoContainer);

        clearLastMarker();

        mTaxiCommander.setVisibility(View.VISIBLE);
    }

    /**
     * Animates the camera to location only once per reset of mCameraOnMyLocation, so later fixes
     * do not pull the map away from where the user dragged it. GPS fixes also place a circle of
     * radius 300 m, created on the first fix and recentered after that. This is the same 300 m
     * limit that onBeforePerformHail and canEnabledHailButton check.
     */
    public void onLocationChanged(LatLng location, boolean userPositionFromGps) {
        if (mMap != null) {
            if (!mCameraOnMyLocation) {
                mMap.animateCamera(CameraUpdateFactory.newLatLng(location));

                mCameraOnMyLocation = true;
            }

            if (userPositionFromGps) {
                if (mLocationArea == null) {
                    mLocationArea = mMap.addCircle(new CircleOptions()
                            .center(location)
                            .fillColor(getResources().getColor(R.color.location_area_fill_color))
                            .strokeWidth(getResources().getDimension(R.dimen.location_area_stroke_width))
                            .strokeColor(getResources().getColor(R.color.location_area_stroke_color))
                            .radius(300));
                }

                mLocationArea.setCenter(location);
            }
        }
    }

    /**
     * In search mode a tap on the address opens the address search. In wait mode it reframes the
     * meeting point and the hailed taxi, or requests that framing for the next position update if
     * the taxi marker is not there yet.
     */
    public void onAddressClicked(String address) {
        if (mCurrentMode == Mode.MODE_SEARCH) {
            Intent i = SearchAddressActivity.getIntent(getActivity(), address);

            startActivityForResult(i, REQUEST_CODE_ADDRESS);
        } else {
            if (mConfirmedHailData != null) {
                if (mComingTaxiMarker != null) {
                    autoAdjustZoom(mConfirmedHailData.getMeetingPoint(), mComingTaxiMarker.getPosition());
                } else {
                    // Will happen on the next taxi position update, once mComingTaxiMarker has been created
                    mAutoAdjustZoom = true;
                }
            }
        }
    }

    private static final int REQUEST_CODE_ADDRESS = 10;
    private boolean mFromSearchAddressActivity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_ADDRESS:
                // The flag is set for any result, including a cancelled search, so onResume leaves
                // the camera where it is in either case.
                mFromSearchAddressActivity = true;
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        LatLng position = SearchAddressActivity.getLatLng(data);
                        flyTo(position, -1);
                        break;
                }
                break;
        }
    }

    /**
     * Any positive zoomLevel animates to zoom 17. Zero or a negative value, as passed after an
     * address search, keeps the current zoom and only pans.
     */
    private void flyTo(LatLng position, float zoomLevel) {
        if (mMap != null) {
            if (zoomLevel > 0) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 17));
            } else {
                mMap.animateCamera(CameraUpdateFactory.newLatLng(position));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The timer is released together with the fragment.
        mRestartableTimer.release();
    }

    public void refresh() {
        onTaxiUnSelected();

        poke();
    }

    /**
     * While the map fragment reports a touch, the move is not over, so the timer is restarted;
     * otherwise the move ends at once. refresh relies on this to end the current move and query
     * again.
     */
    @Override
    public void poke() {
        if (mMapFragment.isTouched()) {
            mRestartableTimer.start();
        } else {
            onMapStopMoving();
        }
    }

    private void onMapStartMoving() {
        // Skipped during automatic framing, so the camera's own animation does not clear the panel
        // and the address.
        if (!mAutoAdjustZoomInProgress && !mMapIsMoving) {
            mMapIsMoving = true;

            onTaxiUnSelected();

            // Until the move ends, the address shows a notice and the main hail button is blank
            // and disabled. onMapStopMoving and setDurationText fill and re-enable them.
            mMainActivity.setAddress(getString(R.string.address_notice), false);
            mTaxiCommander.setEnabled(false);
            mTaxiCommander.setText("");
            mMainActivity.hideErrorMessage();
        }
    }

    private void onMapStopMoving() {
        mMapIsMoving = false;

        // The end of an automatic framing only clears the mark. Saving the position and reloading
        // taxis here would remove and redraw the very markers that triggered the framing.
        if (mAutoAdjustZoomInProgress) {
            mAutoAdjustZoomInProgress = false;
        } else if (mMap != null) {
            mSharedPrefs.setLastLocation(mMap.getCameraPosition().target);

            // The address is looked up when the center lies within 300 m of the location circle,
            // or when location is off or no circle exists yet; otherwise the address is cleared.
            if (canEnabledHailButton() == null) {
                mMainActivity.setAddress(getString(R.string.address_loading), false);

                getAddressFromPosition(mMap.getCameraPosition().target);
            } else {
                mMainActivity.setAddress(null, false);
            }

            if (mCurrentMode != Mode.MODE_WAIT) {
                // In wait mode no free taxis are fetched, because the map shows only the hailed
                // taxi. The query passes the center's latitude and longitude as strings.
                Call<TaxiModel> request = mTaxiClient.taxis().getTaxis(String.valueOf(mMap.getCameraPosition().target.latitude), String.valueOf(mMap.getCameraPosition().target.longitude), null);

                // Cleared before the request, so a hail started while the request is pending sends
                // no stale alternatives.
                mFreeTaxis = null;
                request.enqueue(new Callback<TaxiModel>() {
                    @Override
                    public void onResponse(Response<TaxiModel> response, Retrofit retrofit) {
                        // Guards against responses that arrive after the fragment is detached,
                        // when getString and the views can no longer be used.
                        if (isAdded()) {
                            clearScreen();

                            if (response.isSuccess()) {
                                // An empty list leads to the zone check, which chooses between the
                                // service-not-available and no-taxi-found messages.
                                if (response.body().getData().isEmpty()) {
                                    checkZupcApi();
                                } else {
                                    TaxiDescriptor closestTaxi = null;
                                    mFreeTaxis = response.body().getData();

                                    // The closest taxi is the one with the smallest crow-fly
                                    // distance, and the first one seen wins ties: for distances
                                    // 120, 80 and 80, the first 80 is kept. That taxi drives both
                                    // the framing and the travel time on the main hail button.
                                    for (TaxiDescriptor taxi : mFreeTaxis) {
                                        addTaxiToMap(taxi);

                                        if (closestTaxi == null) {
                                            closestTaxi = taxi;
                                        } else {
                                            if (closestTaxi.getCrowflyDistance().floatValue() > taxi.getCrowflyDistance().floatValue()) {
                                                closestTaxi = taxi;
                                            }
                                        }
                                    }

                                    if (mAutoAdjustZoom) {
                                        autoAdjustZoom(mMap.getCameraPosition().target, CoordinateUtils.createLatLon(closestTaxi));
                                    }

                                    String error = canEnabledHailButton();

                                    if (TextUtils.isEmpty(error)) {
                                        retrieveTravelDuration(mTaxiCommander, closestTaxi);
                                    } else {
                                        showError(error);
                                    }
                                }
                            } else {
                                showError(getString(R.string.generic_error, response.code()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (isAdded()) {
                            Crashlytics.logException(t);
                            showError(R.string.generic_error_simple);
                        }
                    }
                });
            }
        }
    }

    private void getAddressFromPosition(LatLng position) {
        mMainActivity.getGeoCoding().getAddress(CoordinateUtils.toMapsModel(position), new GeoCodingAddressListener() {
            @Override
            public void address(String address) {
                if (isAdded()) {
                    mMainActivity.setAddress(address, true);
                }
            }

            @Override
            public void error() {
                if (isAdded()) {
                    mMainActivity.setAddress(getString(R.string.address_error), false);
                }
            }
        });
    }

    private void autoAdjustZoom(LatLng center, LatLng taxi) {
        // Uses up the one-shot request and marks the coming camera move as automatic for
        // onMapStartMoving and onMapStopMoving, in search mode only: there alone the camera
        // listener's timer ends the move in onMapStopMoving, which clears the mark.
        mAutoAdjustZoom = false;
        mAutoAdjustZoomInProgress = mCurrentMode == Mode.MODE_SEARCH;

        // The bounds are mirrored around center, so the camera stays centered on it while the taxi
        // reaches an edge. For center (48.00, 2.00) and taxi (48.01, 2.02), diffLat is -0.01 and
        // diffLng is -0.02. The bounds then span latitudes 47.99 to 48.01 and longitudes 1.98 to
        // 2.02, shown with 60 px padding.
        double diffLat = center.latitude - taxi.latitude;
        double diffLng = center.longitude - taxi.longitude;

        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(new LatLng(center.latitude + diffLat, center.longitude))
                .include(new LatLng(center.latitude - diffLat, center.longitude))
                .include(new LatLng(center.latitude, center.longitude + diffLng))
                .include(new LatLng(center.latitude, center.longitude - diffLng))
                .build();

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 60);

        mMap.animateCamera(cameraUpdate);
    }

    private void checkZupcApi() {
        Call<ZupcZupc> call = mTaxiClient.zupc().getZupc(String.valueOf(mMap.getCameraPosition().target.latitude), String.valueOf(mMap.getCameraPosition().target.longitude));

        call.enqueue(new Callback<ZupcZupc>() {
            @Override
            public void onResponse(Response<ZupcZupc> response, Retrofit retrofit) {
                if (isAdded()) {
                    if (response.isSuccess()) {
                        // Only the first zone is checked. No zone, or an inactive first zone,
                        // means the service is not offered here; an active one means the service
                        // exists but no taxi is free.
                        if (response.body().getData().isEmpty() || !response.body().getData().get(0).getActive()) {
                            showError(R.string.hails_error_service_not_available);
                        } else {
                            showError(R.string.hails_error_no_taxi_found);
                        }
                    } else {
                        showError(getString(R.string.generic_error, response.code()));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (isAdded()) {
                    Crashlytics.logException(t);
                    showError(R.string.generic_error_simple);
                }
            }
        });
    }

    /**
     * Removes the free-taxi markers, the hailed-taxi marker and the meeting pin, forgets the
     * selection and the taxi list, and hides the error message. Both mode switches call it before
     * drawing their own markers.
     */
    private void clearScreen() {
        for (Marker m : mMarkerToTaxi.keySet()) {
            m.remove();
        }

        if (mComingTaxiMarker != null) {
            mComingTaxiMarker.remove();
            mComingTaxiMarker = null;
        }

        if (mPinMeetingPoint != null) {
            mPinMeetingPoint.remove();
            mPinMeetingPoint = null;
        }

        mLastMarkerClicked = null;

        mFreeTaxis = null;
        mMarkerToTaxi.clear();

        mMainActivity.hideErrorMessage();
    }

    /**
     * Asks for the travel time from the taxi to the current camera center and writes it into
     * textView. An error is passed on as -1, so setDurationText shows the error text.
     */
    private void retrieveTravelDuration(final TextView textView, TaxiDescriptor taxi) {
        mMainActivity.getGeoCoding().getDistance(CoordinateUtils.createLatLon(taxi), mMap.getCameraPosition().target, new GeoCodingDurationListener() {
            @Override
            public void duration(long durationInSeconds) {
                if (isAdded()) {
                    setDurationText(textView, durationInSeconds);
                }
            }

            @Override
            public void error() {
                duration(-1);
            }
        });
    }

    /**
     * Also re-enables the view. For example, -1 gives the error text and 45 s the under-a-minute
     * text. 90 s is 1 minute and gives the one-minute text, and 600 s passes 10 to the plural
     * text.
     */
    private void setDurationText(TextView textView, long durationInSeconds) {
        textView.setEnabled(true);

        if (durationInSeconds < 0) {
            textView.setText(R.string.hails_time_error);
        } else if (durationInSeconds < 60) {
            textView.setText(R.string.hails_time_0);
        } else {
            long durationInMinutes = (durationInSeconds / 60);
            if (durationInMinutes < 2) {
                textView.setText(R.string.hails_time_1);
            } else {
                textView.setText(getString(R.string.hails_time_many, durationInMinutes));
            }
        }
    }

    private void showError(@StringRes int resource) {
        showError(getString(resource));
    }

    private void showError(String message) {
        mMainActivity.showErrorMessage(message);
    }

    private void addTaxiToMap(TaxiDescriptor taxi) {
        LatLng taxiPos = CoordinateUtils.createLatLon(taxi);
        // The anchor at horizontal center and bottom puts the icon's base on the taxi's position.
        Marker m = mMap.addMarker(new MarkerOptions().position(taxiPos).icon(BitmapDescriptorFactory.fromResource(R.drawable.voiture_carte_normale)).anchor(0.5f, 1.f));
        mMarkerToTaxi.put(m, taxi);
    }

    private void addWaitingTaxiToMap(TaxiDescriptor taxi) {
        LatLng taxiPos = CoordinateUtils.createLatLon(taxi);
        mComingTaxiMarker = mMap.addMarker(new MarkerOptions().position(taxiPos).icon(BitmapDescriptorFactory.fromResource(R.drawable.voiture_carte_selectionnee)).anchor(0.5f, 1.f));
    }

    private void addPinToMap(LatLng pinPosition) {
        mPinMeetingPoint = mMap.addMarker(new MarkerOptions().position(pinPosition).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin)).anchor(0.5f, 1.f));
    }

    @Override
    public boolean onBackPressed() {
        boolean handled;

        // A selected marker means the info panel is open, so back closes it and is consumed
        // instead of reaching the parent.
        if (mLastMarkerClicked != null) {
            onTaxiUnSelected();
            handled = true;
        } else {
            handled = super.onBackPressed();
        }

        return handled;
    }

    /**
     * Start code for hailing
     */

    @OnClick(R.id.map_commander)
    public void commander() {
        // The main hail button hails with no preferred taxi, offering every fetched free taxi as
        // an alternative.
        mTrackerHelper.onEvent("clickOnHailMain");

        if (onBeforePerformHail()) {
            startHailing(null, mFreeTaxis);
        }
    }

    @OnClick(R.id.map_taxi_infos_commander)
    public void commanderSpecial() {
        // The preferred taxi is the one onTaxiSelected stored as the view's tag.
        mTrackerHelper.onEvent("clickOnHailSpecific");

        if (onBeforePerformHail()) {
            startHailing((TaxiDescriptor) mTaxiInfoCommander.getTag(), mFreeTaxis);
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // The request codes come from dialogs built in this class: REQUEST_CODE_LOCATION_SETTINGS
        // for location settings and REQUEST_CODE_CANCEL_COMING_TAXI for cancelling a hail.
        switch (requestCode) {
            case REQUEST_CODE_LOCATION_SETTINGS:
                SystemUtil.openGpsSettings(getActivity());
                break;
            case REQUEST_CODE_CANCEL_COMING_TAXI:
                doCancelTaxi();
                break;
        }
    }

    /**
     * Returning to search mode stops monitoring and reloads free taxis around the center.
     */
    public void onTaxiIncident() {
        setCurrentMode(Mode.MODE_SEARCH);
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        switch (requestCode) {
            case REQUEST_CODE_LOCATION_SETTINGS:
                break;
        }
    }

    private void startHailing(@Nullable TaxiDescriptor preferredTaxi, @Nullable List<TaxiDescriptor> others) {
        // The pickup is the current camera center, together with the address the main activity
        // shows.
        HailingParameters param = new HailingParameters(mMainActivity.getAddress(), mMap.getCameraPosition().target, preferredTaxi, others);
        mMainActivity.startHailing(param);
    }

    public void onHailConfirmed(ConfirmedHailData confirmedHailData) {
        // The meeting point is the camera center at confirmation time, and the hail is persisted
        // so onResume can restore wait mode.
        mConfirmedHailData = confirmedHailData;
        mConfirmedHailData.setMeetingPoint(mMap.getCameraPosition().target, mMainActivity.getAddress());

        mSharedPrefs.saveConfirmedHailData(mConfirmedHailData);

        setCurrentMode(Mode.MODE_WAIT);
    }

    /**
     * UI for each mode
     */

    private enum Mode {MODE_SEARCH, MODE_WAIT}

    /**
     * Every mode change rebuilds the whole UI through switchUiVisibility.
     */
    private void setCurrentMode(Mode mode) {
        mCurrentMode = mode;
        switchUiVisibility();
    }

    private void switchUiVisibility() {
        if (mCurrentMode == Mode.MODE_SEARCH) {
            // Update bottom margin + remove rule bot of
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMapView.getLayoutParams();
            params.bottomMargin = 0;
            // A rule value of 0 removes the ABOVE anchor, letting the map fill the area behind the
            // info panel again.
            params.addRule(RelativeLayout.ABOVE, 0);
            mMapView.setLayoutParams(params);

            mOnHisWayContainer.setVisibility(View.GONE);
            mWaitingCancel.setVisibility(View.GONE);
            mWaitingIn.setVisibility(View.GONE);
            mWaitingContact.setVisibility(View.GONE);

            mTaxiInfoCommander.setVisibility(View.VISIBLE);
            if (!mTaxiInfoDetailsAdapter.isEmpty()) {
                mTaxiInfoDetails.setVisibility(View.VISIBLE);
            }

            mMapCenteredPin.setVisibility(View.VISIBLE);
            clearScreen();

            if (mLocationArea != null) {
                mLocationArea.setVisible(true);
            }

            TedyCabService.actionStopMonitoring(getActivity());

            mTaxiInfoContainer.setVisibility(View.INVISIBLE);

            // refresh collapses the panel and ends the move, so free taxis are fetched for the
            // current center.
            refresh();
        } else {
            // Update bottom margin + add rule bot of
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMapView.getLayoutParams();
            params.bottomMargin = mMapsFragmentWaitingModeMarginBottom;
            // In wait mode the map sits above the info container with the extra margin, so the
            // hailed-taxi panel does not cover it.
            params.addRule(RelativeLayout.ABOVE, R.id.map_taxi_infos_container);
            mMapView.setLayoutParams(params);

            mOnHisWayContainer.setVisibility(View.VISIBLE);

            setTimeOfArrival();

            mWaitingCancel.setVisibility(View.VISIBLE);
            mWaitingIn.setVisibility(View.VISIBLE);
            mWaitingContact.setVisibility(View.VISIBLE);

            mTaxiInfoCommander.setVisibility(View.GONE);
            mTaxiInfoDetails.setVisibility(View.GONE);

            mMapCenteredPin.setVisibility(View.GONE);
            // clearScreen must run before the hailed taxi and the pin are added; called after
            // them, it would remove the markers just created.
            clearScreen();

            if (mLocationArea != null) {
                mLocationArea.setVisible(false);
            }

            // Monitoring starts with the hail id and the stored estimate; setTimeOfArrival later
            // replaces the estimate when its duration arrives.
            TedyCabService.actionStartMonitoring(getActivity(), mConfirmedHailData.getHailId(), mConfirmedHailData.getEstimationTimeOfMeeting());

            // The panel is filled with the hailed taxi, and in this mode onTaxiSelected hides the
            // characteristics grid.
            onTaxiSelected(mConfirmedHailData.getTaxiDescriptor());
            addWaitingTaxiToMap(mConfirmedHailData.getTaxiDescriptor());
            addPinToMap(mConfirmedHailData.getMeetingPoint());

            // A saved meeting address is shown directly; an empty one is looked up from the
            // meeting point.
            if (TextUtils.isEmpty(mConfirmedHailData.getMeetingAddress())) {
                getAddressFromPosition(mConfirmedHailData.getMeetingPoint());
            } else {
                mMainActivity.setAddress(mConfirmedHailData.getMeetingAddress(), true);
            }
        }
    }

    private void setTimeOfArrival() {
        // Shows loading text, then the arrival time from the taxi-to-meeting-point duration. The
        // estimate in milliseconds is the current time plus that duration, so 240 s gives now +
        // 240000 ms. It is sent to the service and saved with the hail, and a failed lookup counts
        // as zero seconds.
        mWaitingTimeOfArrival.setText(R.string.wait_taxi_time_of_arrival_loading);

        mMainActivity.getGeoCoding().getDistance(CoordinateUtils.createLatLon(mConfirmedHailData.getTaxiDescriptor()), mConfirmedHailData.getMeetingPoint(), new GeoCodingDurationListener() {
            @Override
            public void duration(long durationInSeconds) {
                if (isAdded()) {
                    String timeOfArrival = TimeUtils.delayToTime(durationInSeconds);
                    mWaitingTimeOfArrival.setText(getString(R.string.wait_taxi_time_of_arrival, timeOfArrival));

                    mConfirmedHailData.setEstimationTimeOfMeeting(System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(durationInSeconds));

                    TedyCabService.setEstimationDateOfMeeting(mConfirmedHailData.getEstimationTimeOfMeeting());
                    mSharedPrefs.saveConfirmedHailData(mConfirmedHailData);
                }
            }

            @Override
            public void error() {
                duration(0);
            }
        });
    }

    /**
     * The cancel is confirmed in onPositiveButtonClicked under REQUEST_CODE_CANCEL_COMING_TAXI.
     */
    @OnClick(R.id.map_taxi_infos_button_cancel)
    void cancelHail() {
        createSimpleDialogBuilder(REQUEST_CODE_CANCEL_COMING_TAXI).setTitle(R.string.wait_taxi_popup_cancel_title).setMessage(R.string.wait_taxi_popup_cancel_content).setPositiveButtonText(R.string.wait_taxi_popup_cancel_yes).setNegativeButtonText(R.string.wait_taxi_popup_cancel_no).show();
    }

    private void doCancelTaxi() {
        // The cancel status is sent without waiting for the reply. The stored hail is reset and
        // search mode shown at once, whatever the server answers.
        Call<HailHail> call = TaxiClientUtil.changeHailStatus(mTaxiClient, mConfirmedHailData.getHailId(), HailExpectPutDetails.StatusEnum.INCIDENT_CUSTOMER);

        call.enqueue(new Callback<HailHail>() {
            @Override
            public void onResponse(Response<HailHail> response, Retrofit retrofit) {

            }

            @Override
            public void onFailure(Throwable t) {
                Crashlytics.logException(t);
            }
        });

        mSharedPrefs.resetConfirmedHailData();
        setCurrentMode(Mode.MODE_SEARCH);
    }

    @OnClick(R.id.map_taxi_infos_button_contact)
    void contactTaxi() {
        // Dials the phone number stored with the hail.
        SystemUtil.dialPhoneCall(getActivity(), mConfirmedHailData.getTaxiPhoneNumber());
    }

    @OnClick(R.id.map_taxi_infos_button_in)
    void inTaxi() {
        // Monitoring stops before the rating screen opens.
        TedyCabService.actionStopMonitoring(getActivity());

        startActivity(new Intent(getActivity(), RatingActivity.class));
    }

    private boolean onBeforePerformHail() {
        // There are three outcomes. No location source shows an error. Location on with a circle
        // allows the hail only within 300 m of the circle's center, so a center 350 m away shows
        // the too-far error. Anything else asks to open the location settings. Only the middle
        // case returns true.
        boolean functionReturns = false;

        if (!SystemUtil.isLocationAvailable(getActivity())) {
            showError(R.string.hails_error_no_gps);
        } else if (SystemUtil.isLocationEnabled(getActivity()) && mLocationArea != null) {
            if (CoordinateUtils.getDistanceInMeters(mLocationArea.getCenter(), mMap.getCameraPosition().target) > 300.0) {
                showError(R.string.hails_error_too_far);
            } else {
                functionReturns = true;
            }
        } else {
            createSimpleDialogBuilder(REQUEST_CODE_LOCATION_SETTINGS).setTitle(R.string.hail_taxi_popup_gps_required_title).setMessage(R.string.hail_taxi_popup_gps_required_content).setPositiveButtonText(R.string.hail_taxi_popup_gps_yes).setNegativeButtonText(R.string.hail_taxi_popup_gps_no).show();
        }

        return functionReturns;
    }

    private String canEnabledHailButton() {
        // Returns null when hailing may be enabled and the too-far message otherwise. With
        // location off, or no circle yet, there is no error, so callers treat null or empty as
        // allowed.
        String error = null;

        if (SystemUtil.isLocationEnabled(getActivity()) && mLocationArea != null) {
            if (CoordinateUtils.getDistanceInMeters(mLocationArea.getCenter(), mMap.getCameraPosition().target) > 300.0) {
                error = getString(R.string.hails_error_too_far);
            }
        }

        return error;
    }

    /**
     * Debug
     */

    @OnClick(R.id.map_debug_info)
    void gotoParis() {
        // Sets the framing request, so the taxis fetched at Config.DEFAULT_LOCATION get framed.
        mAutoAdjustZoom = true;
        flyTo(Config.DEFAULT_LOCATION, 17);
    }

    @OnClick(R.id.map_taxi_taxi_menu_incident)
    void taxiMenuIncident() {
        TaxiClient taxiClientForTaxi = new TaxiClient("YOUR_TAXI_API_KEY");

        // Sends INCIDENT_TAXI for the stored hail through a separate client and reports the result
        // in the menu text.
        Call<HailHail> call = TaxiClientUtil.changeHailStatus(taxiClientForTaxi, mConfirmedHailData.getHailId(), HailExpectPutDetails.StatusEnum.INCIDENT_TAXI);

        call.enqueue(new Callback<HailHail>() {
            @Override
            public void onResponse(Response<HailHail> response, Retrofit retrofit) {
                updateTaxiMenuText(response);
            }

            @Override
            public void onFailure(Throwable t) {
                updateTaxiMenuText(null);
            }
        });
    }

    private void updateTaxiMenuText(Response<HailHail> response) {
        // A null response stands for a failed call and shows "Error". A successful one shows the
        // first returned hail's status, and a server error shows its message.
        if (response == null) {
            mMapTaxiMenuText.setText("Error");
        } else {
            if (response.isSuccess()) {
                mMapTaxiMenuText.setText("New status: " + response.body().getData().get(0).getStatus().toString());
            } else {
                mMapTaxiMenuText.setText(response.message());
            }
        }
    }
}
