/*
 * Keeps no state: each call writes one info line to the log under the class's tag.
 */
package com.aldaren.tedycab.network.analytics;

import android.support.annotation.Nullable;
import android.support.annotation.StringDef;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tracks screens and events. No analytics service is reachable here: they go to the log.
 */
public class TrackerHelper {
    private static final String LOG_TAG = TrackerHelper.class.getSimpleName();

    /**
     * With source retention the annotation only lets lint check that callers pass one of these
     * names; nothing is checked at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({"HomeScreen", "LoginScreen", "AccountCreationScreen", "TaxisMapScreen", "ApproachMapScreen",
            "CreateHailScreen", "SearchScreen", "RideRatingScreen", "RidesScreen", "AboutScreen"})
    public @interface ScreenNames {
    }

    public void onEnteringScreen(@Nullable @ScreenNames String screenName) {
        // A null screen name is skipped without logging anything.
        if (screenName != null) {
            Log.i(LOG_TAG, "screen " + screenName);
        }
    }

    public void onEvent(String eventName) {
        Log.i(LOG_TAG, "event " + eventName);
    }
}
