/* Stand-in for the Google Play services maps client (no map renderer on this host): see README. */
package com.google.android.gms.maps.model;

public final class Circle {
    private LatLng mCenter;
    private boolean mVisible = true;

    public Circle(CircleOptions options) {
        mCenter = options.mCenter;
    }

    public LatLng getCenter() {
        return mCenter;
    }

    public void setCenter(LatLng center) {
        mCenter = center;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }
}
