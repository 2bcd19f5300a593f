package com.aldaren.tedycab.tools;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.support.v4.app.ShareCompat;
import android.telephony.TelephonyManager;

import com.crashlytics.android.Crashlytics;
import com.aldaren.tedycab.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Util to manipulate the system settings
 */
public class SystemUtil {
    // do not instantiate
    private SystemUtil() { }

    // region Phone CAll
    /**
     * start a phone call
     * @param context the caller
     * @param number to call
     */
    @RequiresPermission(Manifest.permission.CALL_PHONE)
    public static void startPhoneCall(Context context,String number) {
        // ACTION_CALL places the call at once, with no confirmation, which is why CALL_PHONE is
        // required. The number goes into the tel: URI unchanged.
        final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse( "tel:" + number));

        try {
            // If no app handles the intent, the exception is only logged and nothing visible
            // happens.
            context.startActivity(intent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            Crashlytics.logException(activityNotFoundException);
        }
    }
    /**
     * dial a phone call
     * @param context the caller
     * @param number to dial
     */
    public static void dialPhoneCall(Context context,String number) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user must confirm, and
        // no permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            Crashlytics.logException(activityNotFoundException);
        }
    }
    // endregion Phone CAll

    // region Email
    /**
     * create a draft email
     * @param activity the caller
     * @param mailAddress the email address of the destination
     * @param mailSubject the subject of the email
     */
    public static void createEmail(Activity activity, String mailAddress, String mailSubject) {
        // The message/rfc822 type makes the chooser offer apps that handle email, and a chooser
        // titled continue_with is always shown.
        ShareCompat.IntentBuilder.from(activity)
                .setType("message/rfc822")
                .addEmailTo(mailAddress)
                .setSubject(mailSubject)
                .setChooserTitle(R.string.continue_with)
                .startChooser();
    }
    // endregion Email

    // region GPS location
    /**
     * check if any location provider is available
     * @param context the activity
     * @return true if at least one location provider is available, false else
     */
    public static boolean isLocationAvailable(Context context) {
        final LocationManager oLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        final List<String> providers = oLocationManager.getAllProviders();
        // This only checks that the providers exist on the device, not that they are switched on;
        // isLocationEnabled checks that.
        return providers.contains(LocationManager.GPS_PROVIDER) || providers.contains(LocationManager.NETWORK_PROVIDER);
    }
    /**
     * check if any location provider is enabled
     * @param context the activity
     * @return true if at least one location provider is enabled, false else
     */
    public static boolean isLocationEnabled(Context context) {
        final LocationManager oLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        boolean gpsEnabled       = false;
        boolean networkEnabled   = false;

        // Each provider is queried in its own try, so a failure on one is logged and counts as
        // disabled while the other can still return true.
        try {
            gpsEnabled = oLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
        try {
            networkEnabled = oLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }

        return (gpsEnabled || networkEnabled);
    }

    /**
     * open GPS settings page
     * @param activity the caller
     */
    public static void openGpsSettings(Activity activity) {
        // If no settings screen can be opened, the failure is only logged and the user gets no
        // feedback.
        final Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            activity.startActivity(myIntent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            Crashlytics.logException(activityNotFoundException);
        }
    }
    // endregion GPS location

    // region Network Internet
    /**
     * check if a network connection is active or being established
     * @param context the activity
     * @return true if a network connection is available, false else
     */
    public static boolean isNetworkEnabled(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // There is no active network info when no default network exists, and a connection still
        // being set up counts as available.
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }
    /**
     * open network settings page
     * @param activity the caller
     */
    public static void openNetworkSettings(Activity activity) {
        Intent myIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        try {
            activity.startActivity(myIntent);
        } catch(ActivityNotFoundException activityNotFoundException) {
            Crashlytics.logException(activityNotFoundException);
        }
    }
    // endregion Network Internet

    // region User Account
    /**
     * get the user Google-accounts in smartphone
     * @param context the activity
     * @return the List of the Google accounts Emails of the user
     */
    public static List<String> getUserEmails(Context context) {
        AccountManager manager = AccountManager.get(context);
        // The names of "com.google" accounts are the email addresses returned here; with no such
        // account the list is empty.
        Account[] accounts = manager.getAccountsByType("com.google");
        List<String> emails = new ArrayList<String>();

        if (accounts != null) {
            for (int i = 0; i < accounts.length; i++) {
                emails.add(accounts[i].name);
            }
        }

        return emails;
    }
    // endregion User Account

    // region Phone Number
    /**
     * get the phone number of the smartphone
     * @param context the activity
     * @return the phone number of the smartphone
     */
    @Nullable
    public static String getPhoneNumber(Context context) {
        final TelephonyManager oTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // This may return null or an empty string, for example when the SIM does not expose the
        // number.
        return oTelephonyManager.getLine1Number();
    }
    // endregion Phone Number
}
