/* Stand-in for the Google Play services client (no Play services app on this host): see README. */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
