/*
 * Base callback contract whose single method reports failures as integer codes.
 */
package com.aldaren.tedycab.network.parse.listeners;

public interface AbstractParseClientListener {
    void onError(int error);
}
