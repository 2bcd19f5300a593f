/*
 * Callback that receives a duration in milliseconds from a lookup, or an error.
 */
package com.aldaren.tedycab.network.geocoding.listeners;

public interface GeoCodingDurationListener extends GeoCodingCommonListener {
    void duration(long ms);
}
