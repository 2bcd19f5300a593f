/*
 * Static helpers that convert Location, TaxiDescriptor and the Android maps LatLng into the
 * Android or the web-service LatLng type, and that measure straight-line distance on a sphere of
 * mean Earth radius.
 */
package com.aldaren.tedycab.tools;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import io.swagger.client.model.TaxiDescriptor;

/**
 * Conversions between the position types in use, and distances.
 */
public final class CoordinateUtils {
    private static final double EARTH_RADIUS_IN_METERS = 6371000.0;

    private CoordinateUtils() {
    }

    public static LatLng createLatLon(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public static LatLng createLatLon(TaxiDescriptor taxiDescriptor) {
        // The taxi must carry a position, since its latitude and longitude are read without a null
        // check.
        return new LatLng(taxiDescriptor.getPosition().getLat(), taxiDescriptor.getPosition().getLon());
    }

    public static com.google.maps.model.LatLng toMapsModel(LatLng latLng) {
        return new com.google.maps.model.LatLng(latLng.latitude, latLng.longitude);
    }

    /**
     * Great-circle (haversine) distance between two points.
     */
    public static double getDistanceInMeters(LatLng from, LatLng to) {
        double dLat = Math.toRadians(to.latitude - from.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        // a is the haversine of the central angle. Example: two points one degree of latitude
        // apart give dLat 0.017453, a about 7.615e-5 and asin(sqrt(a)) about 0.0087266, so 2 ×
        // 6371000 × 0.0087266 ≈ 111195 m.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(to.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_IN_METERS * Math.asin(Math.sqrt(a));
    }
}
