/*
 * Creates, once per process, the preferences wrapper, the tracker and the Parse client that
 * screens and the service reach through from(context). The taxi client is made later by
 * createTaxiClient and replaced on each call, so code reading getTaxiClient must cope with null,
 * as the monitoring service does by stopping itself.
 */
package com.aldaren.tedycab.application;

import android.app.Application;
import android.content.Context;

import com.aldaren.tedycab.network.analytics.TrackerHelper;
import com.aldaren.tedycab.network.parse.ParseClient;
import com.aldaren.tedycab.network.taxi.TaxiClient;

/**
 * Holds the clients and helpers shared by every screen.
 */
public class TedyCabApplication extends Application {
    private ParseClient mParseClient;
    private SharedPrefs mSharedPrefs;
    private TrackerHelper mTrackerHelper;

    /** Null until the splash screen creates it from the Parse config */
    private TaxiClient mTaxiClient;

    public static TedyCabApplication from(Context context) {
        // The cast holds only while the manifest declares this class as the application.
        return (TedyCabApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mSharedPrefs = new SharedPrefs(this);
        mTrackerHelper = new TrackerHelper();
        mParseClient = new ParseClient(this);
    }

    public void createTaxiClient(String apiKey) {
        mTaxiClient = new TaxiClient(apiKey);
    }

    public TaxiClient getTaxiClient() {
        return mTaxiClient;
    }

    public ParseClient getParseClient() {
        return mParseClient;
    }

    public SharedPrefs getSharedPrefs() {
        return mSharedPrefs;
    }

    public TrackerHelper getTrackerHelper() {
        return mTrackerHelper;
    }
}
