/*
 * Callback that delivers a single ParseObjectHistoric result, with failures reported through the
 * inherited onError code.
 */
package com.aldaren.tedycab.network.parse.listeners;

import com.aldaren.tedycab.network.parse.model.ParseObjectHistoric;

public interface ParseClientHistoricItemListener extends AbstractParseClientListener {
    void onHistoricItem(ParseObjectHistoric object);
}
