/*
 * Callback that signals completion without any result value, or reports an integer error code.
 */
package com.aldaren.tedycab.network.parse.listeners;

public interface ParseClientListener extends AbstractParseClientListener {
    void onSuccess();
}
