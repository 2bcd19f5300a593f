/*
 * Static helpers that wrap one HailExpectPutDetails in a HailExpectPut body and return the Call
 * without sending it; the caller chooses whether to enqueue or execute it.
 */
package com.aldaren.tedycab.network.taxi;

import android.support.annotation.Nullable;

import io.swagger.client.model.HailExpectPut;
import io.swagger.client.model.HailExpectPutDetails;
import io.swagger.client.model.HailHail;

import retrofit.Call;

/**
 * Builds the hail updates sent with PUT hails/{id}/.
 */
public final class TaxiClientUtil {
    private TaxiClientUtil() {
    }

    /**
     * Only the status is set on the details; the other fields are left untouched.
     */
    public static Call<HailHail> changeHailStatus(TaxiClient taxiClient, String hailId, HailExpectPutDetails.StatusEnum status) {
        HailExpectPutDetails details = new HailExpectPutDetails();
        details.setStatus(status);
        return putHail(taxiClient, hailId, details);
    }

    /**
     * The rate and its reason go in the same update, and the reason may be null.
     */
    public static Call<HailHail> changeHailRate(TaxiClient taxiClient, String hailId, int rate, @Nullable HailExpectPutDetails.RatingRideReasonEnum reason) {
        HailExpectPutDetails details = new HailExpectPutDetails();
        details.setRatingRide(rate);
        details.setRatingRideReason(reason);
        return putHail(taxiClient, hailId, details);
    }

    private static Call<HailHail> putHail(TaxiClient taxiClient, String hailId, HailExpectPutDetails details) {
        HailExpectPut request = new HailExpectPut();
        // The details are added to the body's existing data list, so each request updates exactly
        // one hail.
        request.getData().add(details);
        return taxiClient.hails().putHailId(hailId, request);
    }
}
