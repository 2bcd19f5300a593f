/*
 * Wraps the Google Maps web services client: one GeoApiContext, built with the configured key and
 * pointed at the configured server, serves every request. Each public method starts an
 * asynchronous request with a MainThreadCallback that posts the outcome to the main looper, where
 * it is checked and turned into a single call on the listener. A failure of the request itself is
 * logged to Crashlytics and reported through the listener's error(), so a caller hears back once
 * per request, whether it succeeds or fails.
 */
package com.aldaren.tedycab.network.geocoding;

import android.os.Handler;
import android.os.Looper;

import com.aldaren.tedycab.application.Config;
import com.aldaren.tedycab.network.geocoding.listeners.GeoCodingAddressListener;
import com.aldaren.tedycab.network.geocoding.listeners.GeoCodingCommonListener;
import com.aldaren.tedycab.network.geocoding.listeners.GeoCodingCoordinatesListener;
import com.aldaren.tedycab.network.geocoding.listeners.GeoCodingDurationListener;
import com.aldaren.tedycab.network.geocoding.listeners.GeoCodingPlaceSuggestionsListener;
import com.aldaren.tedycab.tools.CoordinateUtils;
import com.crashlytics.android.Crashlytics;
import com.google.maps.DistanceMatrixApi;
import com.google.maps.GeoApiContext;
import com.google.maps.GeocodingApi;
import com.google.maps.PendingResult;
import com.google.maps.PlacesApi;
import com.google.maps.model.DistanceMatrix;
import com.google.maps.model.DistanceMatrixElementStatus;
import com.google.maps.model.GeocodingResult;
import com.google.maps.model.LatLng;
import com.google.maps.model.QueryAutocompletePrediction;
import com.google.maps.model.TravelMode;

import java.lang.reflect.Method;

/**
 * Addresses, positions, suggestions and travel times from Google's web services. Every answer
 * reaches its listener on the main thread.
 */
public class GeoCoding {
    private final GeoApiContext mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public GeoCoding() {
        mContext = new GeoApiContext().setApiKey(Config.GOOGLE_API_KEY);
        // If the method cannot be found or called, the constructor throws instead of leaving a
        // context aimed at the library's default servers.
        try {
            // The library only lets its own tests change the server address
            Method setBaseUrl = GeoApiContext.class.getDeclaredMethod("setBaseUrlForTesting", String.class);
            // Needed because the method is not public; without it invoke throws
            // IllegalAccessException.
            setBaseUrl.setAccessible(true);
            setBaseUrl.invoke(mContext, Config.GOOGLE_API_URL);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void getAddress(LatLng position, final GeoCodingAddressListener listener) {
        GeocodingApi.reverseGeocode(mContext, position).setCallback(new MainThreadCallback<GeocodingResult[]>(listener) {
            @Override
            void onMainThreadResult(GeocodingResult[] result) {
                // An empty array means nothing matched; otherwise only the first result's
                // formatted address is used.
                if (result.length == 0) {
                    listener.error();
                } else {
                    listener.address(result[0].formattedAddress);
                }
            }
        });
    }

    public void getPlaceCoordinates(String address, final GeoCodingCoordinatesListener listener) {
        GeocodingApi.geocode(mContext, address).setCallback(new MainThreadCallback<GeocodingResult[]>(listener) {
            @Override
            void onMainThreadResult(GeocodingResult[] result) {
                if (result.length == 0) {
                    listener.error();
                } else {
                    // The location is the web-service LatLng type, not the Android maps type used
                    // elsewhere in the app.
                    listener.onLatLng(result[0].geometry.location);
                }
            }
        });
    }

    public void getPlaceSuggestions(final String text, final GeoCodingPlaceSuggestionsListener listener) {
        PlacesApi.queryAutocomplete(mContext, text).setCallback(new MainThreadCallback<QueryAutocompletePrediction[]>(listener) {
            @Override
            void onMainThreadResult(QueryAutocompletePrediction[] result) {
                // The query text goes back with the predictions so the listener can tell which of
                // several typed queries this answer belongs to; an empty prediction array is
                // passed on as is, not reported as an error.
                listener.suggestions(text, result);
            }
        });
    }

    /**
     * Gives the driving time, in seconds, from one point to the other.
     */
    public void getDistance(com.google.android.gms.maps.model.LatLng from, com.google.android.gms.maps.model.LatLng to, final GeoCodingDurationListener listener) {
        // One origin and one destination give a single cell at rows[0].elements[0]. A missing row
        // or element, or any status other than OK such as no route found, is reported as an error.
        DistanceMatrixApi.newRequest(mContext).origins(CoordinateUtils.toMapsModel(from)).destinations(CoordinateUtils.toMapsModel(to))
                .mode(TravelMode.DRIVING).setCallback(new MainThreadCallback<DistanceMatrix>(listener) {
            @Override
            void onMainThreadResult(DistanceMatrix result) {
                if (result.rows.length == 0 || result.rows[0].elements.length == 0
                        || result.rows[0].elements[0].status != DistanceMatrixElementStatus.OK) {
                    listener.error();
                } else {
                    // Driving time in whole seconds, for example 540 for a nine-minute drive.
                    listener.duration(result.rows[0].elements[0].duration.inSeconds);
                }
            }
        });
    }

    /**
     * An inner class so that it can post to the outer mHandler. The listener is kept only to
     * report failures; subclasses deliver results through the listener they captured themselves.
     */
    private abstract class MainThreadCallback<T> implements PendingResult.Callback<T> {
        private final GeoCodingCommonListener mListener;

        MainThreadCallback(GeoCodingCommonListener listener) {
            mListener = listener;
        }

        abstract void onMainThreadResult(T result);

        @Override
        public void onResult(final T result) {
            // The library calls back on its own thread, and posting moves the listener call onto
            // the main thread, where views can be touched.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onMainThreadResult(result);
                }
            });
        }

        @Override
        public void onFailure(Throwable e) {
            // The exception is logged on the library's thread before the error is handed to the
            // main thread.
            Crashlytics.logException(e);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.error();
                }
            });
        }
    }
}
