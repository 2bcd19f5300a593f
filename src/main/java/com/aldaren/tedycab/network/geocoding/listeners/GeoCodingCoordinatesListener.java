/*
 * Callback that receives a non-null latitude and longitude from a geocoding lookup, or an error.
 */
package com.aldaren.tedycab.network.geocoding.listeners;

import android.support.annotation.NonNull;

import com.google.maps.model.LatLng;

public interface GeoCodingCoordinatesListener extends GeoCodingCommonListener {
    void onLatLng(@NonNull LatLng coord);
}
