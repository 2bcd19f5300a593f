/*
 * Holds one hail's details as a plain data object that Gson fills from JSON and writes back to it.
 * Each private field is tied to a snake_case key by @SerializedName, and five nested enums limit
 * the status and reason fields to fixed wire strings. Apart from Gson's reflective field access,
 * the state is reached through getter/setter pairs that store and return values unchanged, with no
 * checks and no copying. toString walks every field in declaration order and passes each through
 * toIndentedString, so nested multi-line values stay indented inside the printed block.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(description = "")
public class HailHailDetails {
  /**
   * status
   */
  public enum StatusEnum {
    @SerializedName("emitted") EMITTED("emitted"),@SerializedName("received") RECEIVED("received"),@SerializedName("sent_to_operator") SENT_TO_OPERATOR("sent_to_operator"),@SerializedName("received_by_operator") RECEIVED_BY_OPERATOR("received_by_operator"),@SerializedName("received_by_taxi") RECEIVED_BY_TAXI("received_by_taxi"),@SerializedName("accepted_by_taxi") ACCEPTED_BY_TAXI("accepted_by_taxi"),@SerializedName("accepted_by_customer") ACCEPTED_BY_CUSTOMER("accepted_by_customer"),@SerializedName("declined_by_taxi") DECLINED_BY_TAXI("declined_by_taxi"),@SerializedName("declined_by_customer") DECLINED_BY_CUSTOMER("declined_by_customer"),@SerializedName("incident_customer") INCIDENT_CUSTOMER("incident_customer"),@SerializedName("incident_taxi") INCIDENT_TAXI("incident_taxi"),@SerializedName("timeout_customer") TIMEOUT_CUSTOMER("timeout_customer"),@SerializedName("timeout_taxi") TIMEOUT_TAXI("timeout_taxi"),@SerializedName("outdated_customer") OUTDATED_CUSTOMER("outdated_customer"),@SerializedName("outdated_taxi") OUTDATED_TAXI("outdated_taxi"),@SerializedName("failure") FAILURE("failure");

    /**
     * Wire text for the constant, assigned only by the constructor. It is what toString yields, so
     * printing ACCEPTED_BY_TAXI gives accepted_by_taxi.
     */
    private String value;

    StatusEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return value;
    }
  }

  /**
   * Every field starts as null, so a key absent from the JSON stays null. The required = true on
   * some getters below is only annotation metadata, and nothing in this class rejects a null.
   */
  @SerializedName("status")
  private StatusEnum status = null;

  @SerializedName("taxi")
  private HailTaxi taxi = null;

  /**
   * BigDecimal keeps the coordinate's decimal digits exactly as Gson parsed them instead of
   * rounding to a binary double. Latitude and longitude are independent fields, and customerLon is
   * declared further down.
   */
  @SerializedName("customer_lat")
  private BigDecimal customerLat = null;

  /**
   * Boxed Integer so an unset rating is null rather than 0. No range is enforced, and unboxing a
   * null value into an int throws NullPointerException.
   */
  @SerializedName("rating_ride")
  private Integer ratingRide = null;

  /**
   * rating_ride_reason
   */
  public enum RatingRideReasonEnum {
    /**
     * Several of these strings, such as ko and payment, also appear in
     * ReportingCustomerReasonEnum. The two are distinct types, so a constant of one cannot be
     * assigned to a field of the other.
     */
    @SerializedName("ko") KO("ko"),@SerializedName("payment") PAYMENT("payment"),@SerializedName("courtesy") COURTESY("courtesy"),@SerializedName("route") ROUTE("route"),@SerializedName("cleanliness") CLEANLINESS("cleanliness"),@SerializedName("late") LATE("late"),@SerializedName("no_credit_card") NO_CREDIT_CARD("no_credit_card"),@SerializedName("bad_itinerary") BAD_ITINERARY("bad_itinerary"),@SerializedName("dirty_taxi") DIRTY_TAXI("dirty_taxi");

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

  @SerializedName("customer_lon")
  private BigDecimal customerLon = null;

  /**
   * reporting_customer_reason
   */
  public enum ReportingCustomerReasonEnum {
    /**
     * no_show here and NO_SHOW in IncidentTaxiReasonEnum serialize to the same JSON text but are
     * separate constants of separate enums, so they do not compare equal.
     */
    @SerializedName("ko") KO("ko"),@SerializedName("payment") PAYMENT("payment"),@SerializedName("courtesy") COURTESY("courtesy"),@SerializedName("route") ROUTE("route"),@SerializedName("cleanliness") CLEANLINESS("cleanliness"),@SerializedName("late") LATE("late"),@SerializedName("aggressive") AGGRESSIVE("aggressive"),@SerializedName("no_show") NO_SHOW("no_show");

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
   * incident_taxi_reason
   */
  public enum IncidentTaxiReasonEnum {
    @SerializedName("no_show") NO_SHOW("no_show"),@SerializedName("address") ADDRESS("address"),@SerializedName("traffic") TRAFFIC("traffic"),@SerializedName("breakdown") BREAKDOWN("breakdown"),@SerializedName("traffic_jam") TRAFFIC_JAM("traffic_jam"),@SerializedName("garbage_truck") GARBAGE_TRUCK("garbage_truck");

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

  @SerializedName("taxi_phone_number")
  private String taxiPhoneNumber = null;

  /**
   * The Boolean wrapper keeps three states: true, false, or null when the key was not present.
   * Code that unboxes it must check for null first.
   */
  @SerializedName("reporting_customer")
  private Boolean reportingCustomer = null;

  @SerializedName("operateur")
  private String operateur = null;

  /**
   * incident_customer_reason
   */
  public enum IncidentCustomerReasonEnum {
    @SerializedName("mud_river") MUD_RIVER("mud_river"),@SerializedName("parade") PARADE("parade"),@SerializedName("earthquake") EARTHQUAKE("earthquake");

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

  @SerializedName("customer_id")
  private String customerId = null;

  /**
   * Held as a String, unlike the Integer id in TaxisVehicleDetails, so any JSON string form passes
   * through untouched.
   */
  @SerializedName("id")
  private String id = null;
  /**
   * status
   * @return status
   **/
  @ApiModelProperty(value = "status", required = true)
  public StatusEnum getStatus() {
    return status;
  }

  /**
   * Stores the reference as given, including null, with no check against the required flag on
   * getStatus.
   */
  public void setStatus(StatusEnum status) {
    this.status = status;
  }

  /**
   * Get taxi
   * @return taxi
   **/
  @ApiModelProperty(value = "")
  public HailTaxi getTaxi() {
    return taxi;
  }

  /**
   * Keeps the caller's HailTaxi object itself, so later changes made through that reference show
   * up here too.
   */
  public void setTaxi(HailTaxi taxi) {
    this.taxi = taxi;
  }

  /**
   * customer_lat
   * @return customerLat
   **/
  @ApiModelProperty(value = "customer_lat", required = true)
  public BigDecimal getCustomerLat() {
    return customerLat;
  }

  public void setCustomerLat(BigDecimal customerLat) {
    this.customerLat = customerLat;
  }

  /**
   * rating_ride
   * @return ratingRide
   **/
  @ApiModelProperty(value = "rating_ride")
  public Integer getRatingRide() {
    return ratingRide;
  }

  public void setRatingRide(Integer ratingRide) {
    this.ratingRide = ratingRide;
  }

  /**
   * rating_ride_reason
   * @return ratingRideReason
   **/
  @ApiModelProperty(value = "rating_ride_reason")
  public RatingRideReasonEnum getRatingRideReason() {
    return ratingRideReason;
  }

  public void setRatingRideReason(RatingRideReasonEnum ratingRideReason) {
    this.ratingRideReason = ratingRideReason;
  }

  /**
   * customer_lon
   * @return customerLon
   **/
  @ApiModelProperty(value = "customer_lon", required = true)
  public BigDecimal getCustomerLon() {
    return customerLon;
  }

  public void setCustomerLon(BigDecimal customerLon) {
    this.customerLon = customerLon;
  }

  /**
   * reporting_customer_reason
   * @return reportingCustomerReason
   **/
  @ApiModelProperty(value = "reporting_customer_reason")
  public ReportingCustomerReasonEnum getReportingCustomerReason() {
    return reportingCustomerReason;
  }

  public void setReportingCustomerReason(ReportingCustomerReasonEnum reportingCustomerReason) {
    this.reportingCustomerReason = reportingCustomerReason;
  }

  /**
   * incident_taxi_reason
   * @return incidentTaxiReason
   **/
  @ApiModelProperty(value = "incident_taxi_reason")
  public IncidentTaxiReasonEnum getIncidentTaxiReason() {
    return incidentTaxiReason;
  }

  public void setIncidentTaxiReason(IncidentTaxiReasonEnum incidentTaxiReason) {
    this.incidentTaxiReason = incidentTaxiReason;
  }

  /**
   * customer_address
   * @return customerAddress
   **/
  @ApiModelProperty(value = "customer_address", required = true)
  public String getCustomerAddress() {
    return customerAddress;
  }

  public void setCustomerAddress(String customerAddress) {
    this.customerAddress = customerAddress;
  }

  /**
   * customer_phone_number
   * @return customerPhoneNumber
   **/
  @ApiModelProperty(value = "customer_phone_number", required = true)
  public String getCustomerPhoneNumber() {
    return customerPhoneNumber;
  }

  public void setCustomerPhoneNumber(String customerPhoneNumber) {
    this.customerPhoneNumber = customerPhoneNumber;
  }

  /**
   * taxi_phone_number
   * @return taxiPhoneNumber
   **/
  @ApiModelProperty(value = "taxi_phone_number")
  public String getTaxiPhoneNumber() {
    return taxiPhoneNumber;
  }

  public void setTaxiPhoneNumber(String taxiPhoneNumber) {
    this.taxiPhoneNumber = taxiPhoneNumber;
  }

  /**
   * reporting_customer
   * @return reportingCustomer
   **/
  @ApiModelProperty(value = "reporting_customer")
  public Boolean getReportingCustomer() {
    return reportingCustomer;
  }

  public void setReportingCustomer(Boolean reportingCustomer) {
    this.reportingCustomer = reportingCustomer;
  }

  /**
   * Get operateur
   * @return operateur
   **/
  @ApiModelProperty(value = "", required = true)
  public String getOperateur() {
    return operateur;
  }

  public void setOperateur(String operateur) {
    this.operateur = operateur;
  }

  /**
   * incident_customer_reason
   * @return incidentCustomerReason
   **/
  @ApiModelProperty(value = "incident_customer_reason")
  public IncidentCustomerReasonEnum getIncidentCustomerReason() {
    return incidentCustomerReason;
  }

  public void setIncidentCustomerReason(IncidentCustomerReasonEnum incidentCustomerReason) {
    this.incidentCustomerReason = incidentCustomerReason;
  }

  /**
   * customer_id
   * @return customerId
   **/
  @ApiModelProperty(value = "customer_id", required = true)
  public String getCustomerId() {
    return customerId;
  }

  public void setCustomerId(String customerId) {
    this.customerId = customerId;
  }

  /**
   * Get id
   * @return id
   **/
  @ApiModelProperty(value = "")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }


  /**
   * Builds one line per field in declaration order, each with a four-space indent. A field added
   * to the class is left out of this output unless a matching append line is added. Enum fields
   * print their wire text, so status ACCEPTED_BY_TAXI prints as "status: accepted_by_taxi", and
   * unset fields print as null.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HailHailDetails {\n");
    
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    // If taxi's own toString spans several lines, toIndentedString pushes its inner lines four
    // more spaces in. A nested line already indented by four therefore ends up at eight inside
    // this block.
    sb.append("    taxi: ").append(toIndentedString(taxi)).append("\n");
    sb.append("    customerLat: ").append(toIndentedString(customerLat)).append("\n");
    sb.append("    ratingRide: ").append(toIndentedString(ratingRide)).append("\n");
    sb.append("    ratingRideReason: ").append(toIndentedString(ratingRideReason)).append("\n");
    sb.append("    customerLon: ").append(toIndentedString(customerLon)).append("\n");
    sb.append("    reportingCustomerReason: ").append(toIndentedString(reportingCustomerReason)).append("\n");
    sb.append("    incidentTaxiReason: ").append(toIndentedString(incidentTaxiReason)).append("\n");
    sb.append("    customerAddress: ").append(toIndentedString(customerAddress)).append("\n");
    sb.append("    customerPhoneNumber: ").append(toIndentedString(customerPhoneNumber)).append("\n");
    sb.append("    taxiPhoneNumber: ").append(toIndentedString(taxiPhoneNumber)).append("\n");
    sb.append("    reportingCustomer: ").append(toIndentedString(reportingCustomer)).append("\n");
    sb.append("    operateur: ").append(toIndentedString(operateur)).append("\n");
    sb.append("    incidentCustomerReason: ").append(toIndentedString(incidentCustomerReason)).append("\n");
    sb.append("    customerId: ").append(toIndentedString(customerId)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // The null check comes first so unset fields print as the text null instead of throwing from
    // o.toString().
    if (o == null) {
      return "null";
    }
    // Only newline characters are replaced, so the first line gets no extra indent and the
    // caller's label supplies it. For input a\nb the result is a, a newline, four spaces, then b.
    return o.toString().replace("\n", "\n    ");
  }

}
