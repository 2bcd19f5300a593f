/* Stand-in for the Google Play services maps client (no map renderer on this host): see README. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
