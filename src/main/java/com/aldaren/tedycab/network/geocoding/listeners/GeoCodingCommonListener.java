/*
 * Base callback for geocoding listeners: a failure signal that carries no details.
 */
package com.aldaren.tedycab.network.geocoding.listeners;

public interface GeoCodingCommonListener {
    void error();
}
