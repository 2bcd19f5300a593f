/*
 * Wraps one private SharedPreferences file and one Gson instance that turns model objects into
 * JSON strings and back, so every value kept across launches passes through the getter and setter
 * pairs here. Writes use apply(), which updates the in-memory values at once and saves to disk in
 * the background, so a read right after a write already sees the new value. Values live under the
 * key constants below, and renaming one leaves data already saved under the old name unread.
 */
package com.aldaren.tedycab.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.aldaren.tedycab.model.ConfirmedHailData;
import com.aldaren.tedycab.model.UserInfos;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

/**
 * Data kept between launches. Objects are stored as JSON.
 */
public class SharedPrefs {
    private static final String PREFS_NAME = "tedycab";
    private static final String KEY_HISTORIC = "historic";
    private static final String KEY_LAST_LATITUDE = "lastLatitude";
    private static final String KEY_LAST_LONGITUDE = "lastLongitude";
    private static final String KEY_CONFIRMED_HAIL = "confirmedHail";
    private static final String KEY_PENDING_USER_INFOS = "pendingUserInfos";
    private static final String KEY_PENDING_SMS_CODE = "pendingSmsCode";
    private static final String KEY_INCIDENT_TAXI_POPUP = "incidentTaxiPopup";

    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();

    public SharedPrefs(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getHistoric() {
        return mPreferences.getString(KEY_HISTORIC, "");
    }

    public void setHistoric(String historic) {
        mPreferences.edit().putString(KEY_HISTORIC, historic).apply();
    }

    @Nullable
    public LatLng getLastLocation() {
        // Null until setLastLocation was first called; only the latitude key is checked because
        // both keys are always written in the same edit. The doubles are kept as their raw long
        // bits because SharedPreferences has no double type, which keeps them exact: 48.856614
        // comes back as 48.856614.
        if (!mPreferences.contains(KEY_LAST_LATITUDE)) {
            return null;
        }
        return new LatLng(Double.longBitsToDouble(mPreferences.getLong(KEY_LAST_LATITUDE, 0)),
                Double.longBitsToDouble(mPreferences.getLong(KEY_LAST_LONGITUDE, 0)));
    }

    public void setLastLocation(LatLng location) {
        mPreferences.edit().putLong(KEY_LAST_LATITUDE, Double.doubleToLongBits(location.latitude))
                .putLong(KEY_LAST_LONGITUDE, Double.doubleToLongBits(location.longitude)).apply();
    }

    public void saveConfirmedHailData(ConfirmedHailData confirmedHailData) {
        mPreferences.edit().putString(KEY_CONFIRMED_HAIL, mGson.toJson(confirmedHailData)).apply();
    }

    @Nullable
    public ConfirmedHailData restoreConfirmedHailData() {
        // Gson returns null for a null string, so this yields null when nothing was saved or after
        // resetConfirmedHailData; otherwise the object's fields are rebuilt from the JSON by field
        // name.
        return mGson.fromJson(mPreferences.getString(KEY_CONFIRMED_HAIL, null), ConfirmedHailData.class);
    }

    public void resetConfirmedHailData() {
        mPreferences.edit().remove(KEY_CONFIRMED_HAIL).apply();
    }

    public void storePendingAccountCreationData(UserInfos userInfos, String smsCode) {
        // Both values go in one edit, so they are saved together, and resetPendingUserInfo removes
        // both at once.
        mPreferences.edit().putString(KEY_PENDING_USER_INFOS, mGson.toJson(userInfos))
                .putString(KEY_PENDING_SMS_CODE, smsCode).apply();
    }

    @Nullable
    public UserInfos getPendingUserInfos() {
        return mGson.fromJson(mPreferences.getString(KEY_PENDING_USER_INFOS, null), UserInfos.class);
    }

    public String getPendingSmsCode() {
        return mPreferences.getString(KEY_PENDING_SMS_CODE, "");
    }

    public void resetPendingUserInfo() {
        mPreferences.edit().remove(KEY_PENDING_USER_INFOS).remove(KEY_PENDING_SMS_CODE).apply();
    }

    /**
     * Called by the monitoring service when a taxi incident arrives while no screen listens.
     */
    public void setIncidentTaxiPopup() {
        mPreferences.edit().putBoolean(KEY_INCIDENT_TAXI_POPUP, true).apply();
    }

    /**
     * @return true once after {@link #setIncidentTaxiPopup()}
     */
    public boolean showIncidentTaxiPopup() {
        // Reading then removing makes this a one-shot flag: after one setIncidentTaxiPopup the
        // first call gives true and every later call gives false until the flag is set again.
        boolean show = mPreferences.getBoolean(KEY_INCIDENT_TAXI_POPUP, false);
        mPreferences.edit().remove(KEY_INCIDENT_TAXI_POPUP).apply();
        return show;
    }
}
