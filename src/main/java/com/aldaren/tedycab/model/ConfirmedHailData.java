/*
 * Value object that HailerEngine builds once the customer confirms an accepted hail, and that
 * SharedPrefs saves as JSON. The identity fields are fixed at construction, while the meeting
 * estimate and the meeting point are filled in later through their setters. Gson writes and reads
 * the fields by name, so renaming a field makes hails saved earlier come back without that value.
 */
package com.aldaren.tedycab.model;

import com.google.android.gms.maps.model.LatLng;

import io.swagger.client.model.TaxiDescriptor;

/**
 * A hail the customer confirmed, kept in the preferences until the ride is rated.
 */
public class ConfirmedHailData {
    private final String mHailId;
    private final TaxiDescriptor mTaxiDescriptor;
    private final String mTaxiPhoneNumber;
    private final long mCreationTime;
    /**
     * Stays 0 until setEstimationTimeOfMeeting is called.
     */
    private long mEstimationTimeOfMeeting;
    private LatLng mMeetingPoint;
    private String mMeetingAddress;

    public ConfirmedHailData(String hailId, TaxiDescriptor taxiDescriptor, String taxiPhoneNumber, long creationTime) {
        mHailId = hailId;
        mTaxiDescriptor = taxiDescriptor;
        mTaxiPhoneNumber = taxiPhoneNumber;
        mCreationTime = creationTime;
    }

    public String getHailId() {
        return mHailId;
    }

    public TaxiDescriptor getTaxiDescriptor() {
        return mTaxiDescriptor;
    }

    public String getTaxiPhoneNumber() {
        return mTaxiPhoneNumber;
    }

    public long getCreationTime() {
        return mCreationTime;
    }

    public long getEstimationTimeOfMeeting() {
        return mEstimationTimeOfMeeting;
    }

    public void setEstimationTimeOfMeeting(long estimationTimeOfMeeting) {
        mEstimationTimeOfMeeting = estimationTimeOfMeeting;
    }

    public LatLng getMeetingPoint() {
        return mMeetingPoint;
    }

    public String getMeetingAddress() {
        return mMeetingAddress;
    }

    /**
     * The point and its address are set in one call so they cannot drift apart.
     */
    public void setMeetingPoint(LatLng meetingPoint, String meetingAddress) {
        mMeetingPoint = meetingPoint;
        mMeetingAddress = meetingAddress;
    }
}
