/* Stand-in for the Google Play services client (no Play services app on this host): see README. */
package com.google.android.gms.common.api;

/** An API that a {@link GoogleApiClient} can be built with. */
public final class Api {
    public Api() {
    }
}
