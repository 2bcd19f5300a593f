/*
 * Callback that receives an address string from a geocoding lookup, or an error.
 */
package com.aldaren.tedycab.network.geocoding.listeners;

public interface GeoCodingAddressListener extends GeoCodingCommonListener {
    void address(String address);
}
