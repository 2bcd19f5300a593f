/*
 * Typed accessors over a Parse object stored in the server class Historic, one object per ride
 * history record. Each setter puts a value under a fixed column name and each getter reads it
 * back, so the column constants define the server schema. The two public constants are also used
 * by ParseClient to filter and sort queries. ParseClient sets every field in addHistoricItem
 * before saving.
 */
package com.aldaren.tedycab.network.parse.model;

import com.parse.ParseClassName;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;

import java.util.Date;

/**
 * The annotation ties this subclass to the server class Historic; ParseClient registers it before
 * initialising Parse.
 */
@ParseClassName("Historic")
public class ParseObjectHistoric extends ParseObject {
    /**
     * Column for the taxi-taken flag; loadHistoric returns only records where it is true.
     */
    public static final String COLUMN_TAXI_TAKEN = "taxiTaken";
    private static final String COLUMN_RATE = "rate";
    private static final String COLUMN_COMMENT = "comment";
    private static final String COLUMN_MEET_ADDR = "meetingAddress";
    private static final String COLUMN_MEET_POSITION = "meetingPosition";
    private static final String COLUMN_HAILID = "hailId";
    /**
     * Column that holds the hail date written by setHailDate; history queries sort by it in
     * descending order.
     */
    public static final String COLUMN_DATE = "loadedDate";
    private static final String COLUMN_TAXI_CONS = "taxiConstructor";
    private static final String COLUMN_TAXI_MODEL = "taxiModel";
    private static final String COLUMN_TAXI_NB_SEATS = "taxiNbSeats";
    private static final String COLUMN_TAXI_OP = "taxiOperator";
    private static final String COLUMN_TAXI_PHONE = "taxiPhoneNumber";
    private static final String COLUMN_TAXI_COLOR = "taxiColor";
    private static final String COLUMN_TAXI_CHARS = "taxiCharacteristics";

    public void setTaxiTaken(boolean taxiTaken)         { put(COLUMN_TAXI_TAKEN, taxiTaken); }

    public void setRate(float rate)                     { put(COLUMN_RATE, rate); }
    /**
     * The rate is written as a float but read with getDouble and narrowed back to float.
     */
    public float getRate()                              { return (float) getDouble(COLUMN_RATE); }

    public void setComment(String comment)              { put(COLUMN_COMMENT, comment); }
    public String getComment()                          { return getString(COLUMN_COMMENT); }

    public void setMeetingAddress(String meetingAddr)   { put(COLUMN_MEET_ADDR, meetingAddr); }
    public String getMeetingAddress()                   { return getString(COLUMN_MEET_ADDR); }

    /**
     * The meeting point is stored as a ParseGeoPoint, so latitude and longitude are kept together
     * as one geo value.
     */
    public void setMeetingPosition(ParseGeoPoint position) { put(COLUMN_MEET_POSITION, position); }

    public void setHailDate(Date hailDate)              { put(COLUMN_DATE, hailDate); }
    public Date getHailDate()                           { return getDate(COLUMN_DATE); }

    public void setHailId(String hailId)                { put(COLUMN_HAILID, hailId); }
    public String getHailId()                           { return getString(COLUMN_HAILID); }

    public void setTaxiOperator(String operator)        { put(COLUMN_TAXI_OP, operator); }
    public String getTaxiOperator()                     { return getString(COLUMN_TAXI_OP); }

    public void setTaxiConstructor(String constructor)  { put(COLUMN_TAXI_CONS, constructor); }
    public String getTaxiConstructor()                  { return getString(COLUMN_TAXI_CONS); }

    public void setTaxiModel(String model)              { put(COLUMN_TAXI_MODEL, model); }
    public String getTaxiModel()                        { return getString(COLUMN_TAXI_MODEL); }

    public void setTaxiColor(String color)              { put(COLUMN_TAXI_COLOR, color); }
    public String getTaxiColor()                        { return getString(COLUMN_TAXI_COLOR); }

    /**
     * The seat count arrives already converted to an int by StringFormatter.safeInt in
     * ParseClient.
     */
    public void setTaxiNbSeats(int nbSeats)             { put(COLUMN_TAXI_NB_SEATS, nbSeats); }

    /**
     * The characteristics are stored as one string built by StringFormatter.charsToString, not as
     * a list.
     */
    public void setTaxiChars(String chars)              { put(COLUMN_TAXI_CHARS, chars); }
    public String getTaxiChars()                        { return getString(COLUMN_TAXI_CHARS); }

    public void setTaxiPhoneNumber(String phone)        { put(COLUMN_TAXI_PHONE, phone); }
    public String getTaxiPhoneNumber()                  { return getString(COLUMN_TAXI_PHONE); }
}
