/* Stand-in for the Crashlytics crash-report service (not reachable here): see README. */
package com.crashlytics.android;

import android.util.Log;

/** Writes what would be reported to android.util.Log. */
public final class Crashlytics {
    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void setInt(String key, int value) {
        Log.i(TAG, key + "=" + value);
    }

    public static void setUserEmail(String email) {
        Log.i(TAG, "user email=" + email);
    }

    public static void setUserName(String name) {
        Log.i(TAG, "user name=" + name);
    }

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "user id=" + identifier);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "exception", throwable);
    }
}
