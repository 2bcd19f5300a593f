/* Stand-in for the Google Play services client (no Play services app on this host): see README. */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
