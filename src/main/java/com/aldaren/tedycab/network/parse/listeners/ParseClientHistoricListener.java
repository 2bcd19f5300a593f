/*
 * Callback that delivers a whole List of ParseObjectHistoric results at once, with failures
 * arriving through the inherited onError.
 */
package com.aldaren.tedycab.network.parse.listeners;

import com.aldaren.tedycab.network.parse.model.ParseObjectHistoric;

import java.util.List;

public interface ParseClientHistoricListener extends AbstractParseClientListener {
    void onHistoric(List<ParseObjectHistoric> historic);
}
