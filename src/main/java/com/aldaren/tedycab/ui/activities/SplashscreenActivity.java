/*
 * Gates entry to the app through one check chain: checkNetworkState, then checkPlayServices, then
 * checkLoginState, then loadParseConfig, then startMainActivity. Each step either calls the next
 * one or stops with a dialog; a missing login stops by showing the buttons instead. onResume hides
 * the buttons and restarts the chain every time, so a return from LoginActivity or
 * CreateAccountActivity rechecks everything. mFirstAccess survives recreation through the saved
 * Bundle so that only the first resume waits 150 ms. Dialog answers return through the two button
 * callbacks, keyed by the request code each dialog was built with.
 */
package com.aldaren.tedycab.ui.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avast.android.dialogs.iface.INegativeButtonDialogListener;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.parse.ParseConfig;
import com.aldaren.tedycab.R;
import com.aldaren.tedycab.network.parse.listeners.ParseClientConfigListener;
import com.aldaren.tedycab.network.parse.model.ParseConfigHelper;
import com.aldaren.tedycab.tools.SystemUtil;

/**
 * Entry screen that runs its checks in order: network, then Google Play services, then login
 * state. A logged-in user goes straight to MainActivity; otherwise the login and create-account
 * buttons are shown. Dialog request codes REQUEST_CODE_NO_NETWORK, REQUEST_CODE_NO_SETTINGS and
 * REQUEST_CODE_NO_GOOGLE_PLAY_SERVICE route the button callbacks below.
 */
public class SplashscreenActivity extends AbstractTedyCabActivity implements IPositiveButtonDialogListener, INegativeButtonDialogListener {

  /**
   * Bundle key under which onSaveInstanceState stores mFirstAccess and onCreate reads it back.
   */
  private final static String KEY_FIRST_ACCESS = "First_access";

  /**
   * Request code handed to GoogleApiAvailability.getErrorDialog for its resolution activity.
   */
  private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1980;

  @Bind(R.id.splash_button_login)
  View mButtonLogin;

  @Bind(R.id.splash_button_create_account)
  View mButtonCreateAccount;

  /**
   * True until the first onResume schedules the delayed check. Because it is saved and restored,
   * an activity recreated after that resume starts the chain at once.
   */
  private boolean mFirstAccess;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_splashscreen);
    ButterKnife.bind(this);

    // When the saved Bundle lacks the key, the default true treats the screen as a first access.
    if (savedInstanceState != null) {
      mFirstAccess = savedInstanceState.getBoolean(KEY_FIRST_ACCESS, true);
    } else {
      mFirstAccess = true;
    }
  }

  @OnClick(R.id.splash_button_create_account)
  public void createAccount() {
    startActivity(new Intent(this, CreateAccountActivity.class));
  }

  @OnClick(R.id.splash_button_login)
  public void login() {
    startActivity(new Intent(this, LoginActivity.class));
  }

  @Override
  protected void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putBoolean(KEY_FIRST_ACCESS, mFirstAccess);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // The buttons are hidden on every resume and become visible only when checkLoginState finds no
    // logged-in user, so they never show while a check or dialog is pending.
    mButtonLogin.setVisibility(View.GONE);
    mButtonCreateAccount.setVisibility(View.GONE);

    if (mFirstAccess) {
      mFirstAccess = false;

      // The runnable runs on the main thread about 150 ms later. The isFinishing guard skips the
      // chain if the screen was closed during the wait, so no dialog opens on a finishing
      // activity.
      mButtonLogin.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (!isFinishing()) {
            checkNetworkState();
          }
        }
      }, 150);
    } else {
      // On later resumes, such as coming back from LoginActivity, the chain runs at once.
      checkNetworkState();
    }
  }

  @Override
  protected String getAnalyticsScreenName() {
    return "HomeScreen";
  }

  private void checkNetworkState() {
    if (SystemUtil.isNetworkEnabled(this)) {
      checkPlayServices();
    } else {
      // REQUEST_CODE_NO_NETWORK is the only dialog handled by both onPositiveButtonClicked and
      // onNegativeButtonClicked.
      createSimpleDialogBuilder(REQUEST_CODE_NO_NETWORK)
        .setTitle(R.string.splashscreen_popup_network_title)
        .setMessage(R.string.splashscreen_popup_network_content)
        .setPositiveButtonText(R.string.splashscreen_popup_network_yes)
        .setNegativeButtonText(R.string.splashscreen_popup_network_no)
        .show();
    }
  }

  private void checkPlayServices() {
    final GoogleApiAvailability oGoogleApiAvailability = GoogleApiAvailability.getInstance();
    int result = oGoogleApiAvailability.isGooglePlayServicesAvailable(this);
    // Records the availability result code under the key "GPSA" so that crash reports carry it.
    Crashlytics.setInt("GPSA", result);
    if (result != ConnectionResult.SUCCESS) {
      // For a resolvable error, Google's own dialog is shown. Cancelling it shows this screen's
      // error dialog, and any dismissal finishes the activity.
      if (oGoogleApiAvailability.isUserResolvableError(result)) {
        Dialog oDialog = oGoogleApiAvailability.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST);
        oDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(final DialogInterface dialog) {
            showGooglePlayServiceError();
          }
        });
        oDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(final DialogInterface dialog) {
            finish();
          }
        });
        oDialog.show();
      } else {
        // For an unresolvable error, only the error dialog is shown; its positive button closes
        // the screen through onPositiveButtonClicked.
        showGooglePlayServiceError();
      }
    } else {
      checkLoginState();
    }
  }

  private void showGooglePlayServiceError() {
    // No negative button text is set, so only onPositiveButtonClicked handles this request code.
    createSimpleDialogBuilder(REQUEST_CODE_NO_GOOGLE_PLAY_SERVICE)
      .setTitle(R.string.splashscreen_popup_no_google_play_service_title)
      .setMessage(R.string.splashscreen_popup_no_google_play_service_content)
      .show();
  }

  private void checkLoginState() {
    if (mParseClient.isLoggedIn()) {

      // The Crashlytics user fields are set before the config loads, so a crash during loading or
      // in later screens reports this user.
      Crashlytics.setUserEmail(mParseClient.getUserEmail());
      Crashlytics.setUserName(mParseClient.getUserFullName());
      Crashlytics.setUserIdentifier(mParseClient.getUserId());

      loadParseConfig();
    } else {
      // Without a logged-in user the chain ends here and the user picks login or account creation.
      mButtonLogin.setVisibility(View.VISIBLE);
      mButtonCreateAccount.setVisibility(View.VISIBLE);
    }
  }

  private void loadParseConfig() {
    // The load is asynchronous. onConfig builds the application's taxi client from the config's
    // API key before starting MainActivity. onError ignores the code and shows a dialog whose
    // positive button finishes the screen.
    mParseClient.loadConfig(new ParseClientConfigListener() {
      @Override
      public void onConfig(final ParseConfig config) {
        mTedyCabApplication.createTaxiClient(ParseConfigHelper.getApiKey(config));

        startMainActivity();
      }

      @Override
      public void onError(final int code) {
        createSimpleDialogBuilder(REQUEST_CODE_NO_SETTINGS)
          .setTitle(R.string.splashscreen_popup_no_settings_title)
          .setMessage(R.string.splashscreen_popup_no_settings_content)
          .show();
      }
    });
  }

  private void startMainActivity() {
    startActivity(new Intent(this, MainActivity.class));
    // Finishing removes the splash screen from the back stack, so Back from MainActivity does not
    // rerun the checks.
    finish();
  }

  @Override
  public void onNegativeButtonClicked(final int requestCode) {
    // Only the network dialog has a negative button, and it closes the screen.
    switch (requestCode) {
      case REQUEST_CODE_NO_NETWORK:
        finish();
        break;
    }
  }

  @Override
  public void onPositiveButtonClicked(final int requestCode) {
    // The positive button on the network dialog opens the system network settings and closes this
    // screen, so the user must relaunch the app afterwards. The settings and Play services dialogs
    // simply close it.
    switch (requestCode) {
      case REQUEST_CODE_NO_NETWORK:
        SystemUtil.openNetworkSettings(this);
        finish();
        break;
      case REQUEST_CODE_NO_SETTINGS:
      case REQUEST_CODE_NO_GOOGLE_PLAY_SERVICE:
        finish();
        break;
    }
  }
}
