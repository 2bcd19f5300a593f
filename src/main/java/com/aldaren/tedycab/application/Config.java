package com.aldaren.tedycab.application;

import com.google.android.gms.maps.model.LatLng;

/**
 * Application settings. The server addresses point at this machine's stand-ins (see README).
 */
public final class Config {
    /** Paris, Hôtel de Ville: where the map's debug text flies to */
    public static final LatLng DEFAULT_LOCATION = new LatLng(48.856614, 2.352222);

    /** Base URL of the taxi REST API */
    public static final String TAXI_API_URL = "http://127.0.0.1:5001/";

    /** Base URL of Google's web services (geocoding, autocomplete, distance matrix) */
    public static final String GOOGLE_API_URL = "http://127.0.0.1:5002";

    /** Key sent to Google's web services (the library wants the "AIza" prefix) */
    public static final String GOOGLE_API_KEY = "AIzaYOUR_GOOGLE_API_KEY";

    private Config() {
    }
}
