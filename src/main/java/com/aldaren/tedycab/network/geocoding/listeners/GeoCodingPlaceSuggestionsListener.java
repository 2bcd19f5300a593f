/*
 * Callback that receives autocomplete predictions together with the text that was searched for, or
 * an error.
 */
package com.aldaren.tedycab.network.geocoding.listeners;

import com.google.maps.model.QueryAutocompletePrediction;

public interface GeoCodingPlaceSuggestionsListener extends GeoCodingCommonListener {
    void suggestions(String searchedText, QueryAutocompletePrediction[] predictions);
}
