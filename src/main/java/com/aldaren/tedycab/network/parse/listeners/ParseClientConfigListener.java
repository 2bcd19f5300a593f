/*
 * Callback that delivers a ParseConfig, with failures reported through the inherited integer
 * onError.
 */
package com.aldaren.tedycab.network.parse.listeners;

import com.parse.ParseConfig;

public interface ParseClientConfigListener extends AbstractParseClientListener {
    void onConfig(ParseConfig config);
}
