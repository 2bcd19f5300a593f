/* Stand-in for the Google Play services maps client (no map renderer on this host): see README. */
package com.google.android.gms.maps.model;

import java.util.Collection;

/** A marker kept in the collection of the map that drew it. */
public final class Marker {
    private final Collection<Marker> mMap;
    private LatLng mPosition;
    private BitmapDescriptor mIcon;

    public Marker(Collection<Marker> map, MarkerOptions options) {
        mMap = map;
        mPosition = options.mPosition;
        mIcon = options.mIcon;
        map.add(this);
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
    }

    public void remove() {
        mMap.remove(this);
    }
}
