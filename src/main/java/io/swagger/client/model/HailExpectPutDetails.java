/*
 * Holds the fields of a hail update for Gson to map to and from JSON: a status, the taxi and
 * customer phone numbers, the customer's position and address, a ride rating, and reason codes for
 * incidents and reports. Each field's @SerializedName gives its JSON key. Each enum constant's
 * @SerializedName gives the string Gson reads and writes, and the enum's toString returns that
 * same string. All fields start null, and a default Gson leaves null fields out of the JSON it
 * writes, so a body with only some setters called carries only those keys.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * The setters store whatever they are given and check nothing, so the fields do not depend on each
 * other. For example, a rating reason can be set with no rating, or an incident reason with a
 * status that has nothing to do with it.
 */
@ApiModel(description = "")
public class HailExpectPutDetails {

    /**
     * Gets or Sets status
     */
    public enum StatusEnum {
        /**
         * Gson matches the status by these strings, not by the constant names. When it reads a
         * status string missing from this list, Gson's enum handling yields null instead of
         * failing, so getStatus can return null even when the JSON had a status.
         */
        @SerializedName("emitted")
        EMITTED("emitted"),

        @SerializedName("received")
        RECEIVED("received"),

        @SerializedName("sent_to_operator")
        SENT_TO_OPERATOR("sent_to_operator"),

        @SerializedName("received_by_operator")
        RECEIVED_BY_OPERATOR("received_by_operator"),

        @SerializedName("received_by_taxi")
        RECEIVED_BY_TAXI("received_by_taxi"),

        @SerializedName("accepted_by_taxi")
        ACCEPTED_BY_TAXI("accepted_by_taxi"),

        @SerializedName("accepted_by_customer")
        ACCEPTED_BY_CUSTOMER("accepted_by_customer"),

        @SerializedName("declined_by_taxi")
        DECLINED_BY_TAXI("declined_by_taxi"),

        @SerializedName("declined_by_customer")
        DECLINED_BY_CUSTOMER("declined_by_customer"),

        @SerializedName("incident_customer")
        INCIDENT_CUSTOMER("incident_customer"),

        @SerializedName("incident_taxi")
        INCIDENT_TAXI("incident_taxi"),

        @SerializedName("timeout_customer")
        TIMEOUT_CUSTOMER("timeout_customer"),

        @SerializedName("timeout_taxi")
        TIMEOUT_TAXI("timeout_taxi"),

        @SerializedName("outdated_customer")
        OUTDATED_CUSTOMER("outdated_customer"),

        @SerializedName("outdated_taxi")
        OUTDATED_TAXI("outdated_taxi"),

        @SerializedName("failure")
        FAILURE("failure");

        private String value;

        StatusEnum(String value) {
            this.value = value;
        }

        /**
         * Gson does not use this method, so changing it does not change the JSON. It only changes
         * how the constant appears in toString dumps and string concatenation.
         */
        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * status is null until it is set or read from JSON.
     */
    @SerializedName("status")
    private StatusEnum status = null;

    @SerializedName("taxi_phone_number")
    private String taxiPhoneNumber = null;

    /**
     * Gets or Sets incidentCustomerReason
     */
    public enum IncidentCustomerReasonEnum {
        @SerializedName("mud_river")
        MUD_RIVER("mud_river"),

        @SerializedName("parade")
        PARADE("parade"),

        @SerializedName("earthquake")
        EARTHQUAKE("earthquake");

        private String value;

        IncidentCustomerReasonEnum(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    @SerializedName("incident_customer_reason")
    private IncidentCustomerReasonEnum incidentCustomerReason = null;

    /**
     * BigDecimal keeps the decimal value as it appears in the JSON. A latitude such as 48.8566
     * round-trips exactly, with no binary floating-point rounding.
     */
    @SerializedName("customer_lat")
    private BigDecimal customerLat = null;

    /**
     * The boxed Integer lets an absent rating (null) be told apart from a rating of 0. Nothing in
     * this class limits its range.
     */
    @SerializedName("rating_ride")
    private Integer ratingRide = null;

    /**
     * Gets or Sets ratingRideReason
     */
    public enum RatingRideReasonEnum {
        /**
         * The first six strings here also appear in ReportingCustomerReasonEnum. The two are still
         * separate types, so a constant of one cannot be assigned to a field of the other.
         */
        @SerializedName("ko")
        KO("ko"),

        @SerializedName("payment")
        PAYMENT("payment"),

        @SerializedName("courtesy")
        COURTESY("courtesy"),

        @SerializedName("route")
        ROUTE("route"),

        @SerializedName("cleanliness")
        CLEANLINESS("cleanliness"),

        @SerializedName("late")
        LATE("late"),

        @SerializedName("no_credit_card")
        NO_CREDIT_CARD("no_credit_card"),

        @SerializedName("bad_itinerary")
        BAD_ITINERARY("bad_itinerary"),

        @SerializedName("dirty_taxi")
        DIRTY_TAXI("dirty_taxi");

        private String value;

        RatingRideReasonEnum(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    @SerializedName("rating_ride_reason")
    private RatingRideReasonEnum ratingRideReason = null;

    /**
     * customerLon works the same way as customerLat, as an exact BigDecimal.
     */
    @SerializedName("customer_lon")
    private BigDecimal customerLon = null;

    /**
     * Gets or Sets incidentTaxiReason
     */
    public enum IncidentTaxiReasonEnum {
        @SerializedName("no_show")
        NO_SHOW("no_show"),

        @SerializedName("address")
        ADDRESS("address"),

        @SerializedName("traffic")
        TRAFFIC("traffic"),

        @SerializedName("breakdown")
        BREAKDOWN("breakdown"),

        @SerializedName("traffic_jam")
        TRAFFIC_JAM("traffic_jam"),

        @SerializedName("garbage_truck")
        GARBAGE_TRUCK("garbage_truck");

        private String value;

        IncidentTaxiReasonEnum(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    @SerializedName("incident_taxi_reason")
    private IncidentTaxiReasonEnum incidentTaxiReason = null;

    @SerializedName("customer_address")
    private String customerAddress = null;

    @SerializedName("customer_phone_number")
    private String customerPhoneNumber = null;

    /**
     * As a Boolean, this field has three states: true, false, or null. Null means unset, and a
     * default Gson leaves it out of the JSON.
     */
    @SerializedName("reporting_customer")
    private Boolean reportingCustomer = null;

    /**
     * Gets or Sets reportingCustomerReason
     */
    public enum ReportingCustomerReasonEnum {
        /**
         * Lists the reasons for reporting the customer. The set overlaps RatingRideReasonEnum but
         * adds aggressive and no_show.
         */
        @SerializedName("ko")
        KO("ko"),

        @SerializedName("payment")
        PAYMENT("payment"),

        @SerializedName("courtesy")
        COURTESY("courtesy"),

        @SerializedName("route")
        ROUTE("route"),

        @SerializedName("cleanliness")
        CLEANLINESS("cleanliness"),

        @SerializedName("late")
        LATE("late"),

        @SerializedName("aggressive")
        AGGRESSIVE("aggressive"),

        @SerializedName("no_show")
        NO_SHOW("no_show");

        private String value;

        ReportingCustomerReasonEnum(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    @SerializedName("reporting_customer_reason")
    private ReportingCustomerReasonEnum reportingCustomerReason = null;

    /**
     * Gets status
     * @return status
     */
    @ApiModelProperty("status")
    public StatusEnum getStatus() {
        // Returns null if no status was set or if the JSON had no recognised status string.
        return status;
    }

    /**
     * Sets the value of the StatusEnum
     * @param status Set the StatusEnum
     */
    public void setStatus(StatusEnum status) {
        // Passing null clears the status, and a default Gson then leaves it out of the serialized
        // body.
        this.status = status;
    }

    /**
     * Gets taxiPhoneNumber
     * @return taxiPhoneNumber
     */
    @ApiModelProperty("taxi_phone_number")
    public String getTaxiPhoneNumber() {
        return taxiPhoneNumber;
    }

    /**
     * Sets the value of the TaxiPhoneNumber
     * @param taxiPhoneNumber Set the TaxiPhoneNumber
     */
    public void setTaxiPhoneNumber(String taxiPhoneNumber) {
        this.taxiPhoneNumber = taxiPhoneNumber;
    }

    /**
     * Gets incidentCustomerReason
     * @return incidentCustomerReason
     */
    @ApiModelProperty("incident_customer_reason")
    public IncidentCustomerReasonEnum getIncidentCustomerReason() {
        return incidentCustomerReason;
    }

    /**
     * Sets the value of the IncidentCustomerReasonEnum
     * @param incidentCustomerReason Set the IncidentCustomerReasonEnum
     */
    public void setIncidentCustomerReason(IncidentCustomerReasonEnum incidentCustomerReason) {
        this.incidentCustomerReason = incidentCustomerReason;
    }

    /**
     * Gets customerLat
     * @return customerLat
     */
    @ApiModelProperty("customer_lat")
    public BigDecimal getCustomerLat() {
        return customerLat;
    }

    /**
     * Sets the value of the CustomerLat
     * @param customerLat Set the CustomerLat
     */
    public void setCustomerLat(BigDecimal customerLat) {
        this.customerLat = customerLat;
    }

    /**
     * Gets ratingRide
     * @return ratingRide
     */
    @ApiModelProperty("rating_ride")
    public Integer getRatingRide() {
        return ratingRide;
    }

    /**
     * Sets the value of the RatingRide
     * @param ratingRide Set the RatingRide
     */
    public void setRatingRide(Integer ratingRide) {
        // No range check is made here, so any Integer, including null, is stored as given.
        this.ratingRide = ratingRide;
    }

    /**
     * Gets ratingRideReason
     * @return ratingRideReason
     */
    @ApiModelProperty("rating_ride_reason")
    public RatingRideReasonEnum getRatingRideReason() {
        return ratingRideReason;
    }

    /**
     * Sets the value of the RatingRideReason
     * @param ratingRideReason Set the RatingRideReason
     */
    public void setRatingRideReason(RatingRideReasonEnum ratingRideReason) {
        this.ratingRideReason = ratingRideReason;
    }

    /**
     * Gets customerLon
     * @return customerLon
     */
    @ApiModelProperty("customer_lon")
    public BigDecimal getCustomerLon() {
        return customerLon;
    }

    /**
     * Sets the value of the CustomerLon
     * @param customerLon Set the CustomerLon
     */
    public void setCustomerLon(BigDecimal customerLon) {
        this.customerLon = customerLon;
    }

    /**
     * Gets incidentTaxiReason
     * @return incidentTaxiReason
     */
    @ApiModelProperty("incident_taxi_reason")
    public IncidentTaxiReasonEnum getIncidentTaxiReason() {
        return incidentTaxiReason;
    }

    /**
     * Sets the value of the IncidentTaxiReason
     * @param incidentTaxiReason Set the IncidentTaxiReason
     */
    public void setIncidentTaxiReason(IncidentTaxiReasonEnum incidentTaxiReason) {
        this.incidentTaxiReason = incidentTaxiReason;
    }

    /**
     * Gets customerAddress
     * @return customerAddress
     */
    @ApiModelProperty("customer_address")
    public String getCustomerAddress() {
        return customerAddress;
    }

    /**
     * Sets the value of the CustomerAddress
     * @param customerAddress Set the CustomerAddress
     */
    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    /**
     * Gets customerPhoneNumber
     * @return customerPhoneNumber
     */
    @ApiModelProperty("customer_phone_number")
    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    /**
     * Sets the value of the CustomerPhoneNumber
     * @param customerPhoneNumber Set the CustomerPhoneNumber
     */
    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    /**
     * Gets reportingCustomer
     * @return reportingCustomer
     */
    @ApiModelProperty("reporting_customer")
    public Boolean getReportingCustomer() {
        return reportingCustomer;
    }

    /**
     * Sets the value of the ReportingCustomer
     * @param reportingCustomer Set the ReportingCustomer
     */
    public void setReportingCustomer(Boolean reportingCustomer) {
        // null resets this to unset, which is different from false.
        this.reportingCustomer = reportingCustomer;
    }

    /**
     * Gets reportingCustomerReason
     * @return reportingCustomerReason
     */
    @ApiModelProperty("reporting_customer_reason")
    public ReportingCustomerReasonEnum getReportingCustomerReason() {
        return reportingCustomerReason;
    }

    /**
     * Sets the value of the reportingCustomerReason
     * @param reportingCustomerReason Set the reportingCustomerReason
     */
    public void setReportingCustomerReason(ReportingCustomerReasonEnum reportingCustomerReason) {
        this.reportingCustomerReason = reportingCustomerReason;
    }



    /**
     * Builds a multi-line dump with one "    name: value" line per field, in a fixed order. Enums
     * show their wire string, and unset fields show null; for example, a status of
     * ACCEPTED_BY_TAXI gives the line "    status: accepted_by_taxi".
     */
    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class HailExpectPutDetails {\n");

        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        sb.append("    taxiPhoneNumber: ").append(toIndentedString(taxiPhoneNumber)).append("\n");
        sb.append("    incidentCustomerReason: ").append(toIndentedString(incidentCustomerReason)).append("\n");
        sb.append("    customerLat: ").append(toIndentedString(customerLat)).append("\n");
        sb.append("    ratingRide: ").append(toIndentedString(ratingRide)).append("\n");
        sb.append("    ratingRideReason: ").append(toIndentedString(ratingRideReason)).append("\n");
        sb.append("    customerLon: ").append(toIndentedString(customerLon)).append("\n");
        sb.append("    incidentTaxiReason: ").append(toIndentedString(incidentTaxiReason)).append("\n");
        sb.append("    customerAddress: ").append(toIndentedString(customerAddress)).append("\n");
        sb.append("    customerPhoneNumber: ").append(toIndentedString(customerPhoneNumber)).append("\n");
        sb.append("    reportingCustomer: ").append(toIndentedString(reportingCustomer)).append("\n");
        sb.append("    reportingCustomerReason: ").append(toIndentedString(reportingCustomerReason)).append("\n");
        // The closing brace is added without a trailing newline, so an enclosing dump can indent
        // this text as one nested value.
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // The null check comes first because calling toString on null would throw. Unset fields
        // therefore print as the literal text null.
        if (o == null) {
            return "null";
        }
        // Every line after the first is shifted four spaces to sit under its field label. For
        // example, an address of "a\nb" prints as "a" and then "    b".
        return o.toString().replace("\n", "\n    ");
    }

}
