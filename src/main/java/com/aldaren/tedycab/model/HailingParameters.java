/*
 * Immutable input to HailerEngine.start. The customer's position and optional address go into each
 * hail request, while the preferred taxi and the list of other taxis decide which taxis are hailed
 * and in what order. When a preferred taxi is set, the engine hails it alone first and leaves it
 * out if it later asks the other taxis.
 */
package com.aldaren.tedycab.model;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import io.swagger.client.model.TaxiDescriptor;

import java.util.List;

/**
 * What a hail needs: where the customer is, and the taxis to ask.
 */
public class HailingParameters {
    private final String mCustomerAddress;
    private final LatLng mCustomerPosition;
    private final TaxiDescriptor mPreferredTaxi;
    private final List<TaxiDescriptor> mOtherTaxis;

    /**
     * The customer position must not be null, since the engine reads its latitude and longitude
     * for every hail.
     */
    public HailingParameters(@Nullable String customerAddress, LatLng customerPosition, @Nullable TaxiDescriptor preferredTaxi, @Nullable List<TaxiDescriptor> otherTaxis) {
        mCustomerAddress = customerAddress;
        mCustomerPosition = customerPosition;
        mPreferredTaxi = preferredTaxi;
        mOtherTaxis = otherTaxis;
    }

    public String getCustomerAddress() {
        return mCustomerAddress;
    }

    public LatLng getCustomerPosition() {
        return mCustomerPosition;
    }

    public TaxiDescriptor getPreferredTaxi() {
        return mPreferredTaxi;
    }

    public List<TaxiDescriptor> getOtherTaxis() {
        return mOtherTaxis;
    }

    /**
     * @return true when the user chose one taxi on the map
     */
    public boolean isExclusive() {
        return mPreferredTaxi != null;
    }
}
