/*
 * Gson model of a new hail request: the customer's coordinates, address, phone number and id, plus
 * the requested taxi and its operator. It has only setters. Gson writes the private fields under
 * their @SerializedName keys, so a body is built by setting fields and then serializing.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * Gson model of a new hail: where the customer waits, and the taxi asked.
 */
@ApiModel(description = "")
public class HailExpectPostDetails {
  /**
   * BigDecimal keeps the coordinates as exact decimals in the JSON instead of binary doubles.
   */
  @SerializedName("customer_lat")
  private BigDecimal customerLat = null;

  @SerializedName("customer_lon")
  private BigDecimal customerLon = null;

  @SerializedName("customer_address")
  private String customerAddress = null;

  @SerializedName("customer_phone_number")
  private String customerPhoneNumber = null;

  /**
   * Fields left unset stay null, and Gson omits null fields unless it is configured with
   * serializeNulls.
   */
  @SerializedName("customer_id")
  private String customerId = null;

  @SerializedName("taxi_id")
  private String taxiId = null;

  /**
   * The JSON key is "operateur", unlike the "operator" key that TaxiDescriptor reads; renaming it
   * changes the wire format.
   */
  @SerializedName("operateur")
  private String operateur = null;

  public void setCustomerLat(BigDecimal customerLat) {
    this.customerLat = customerLat;
  }

  public void setCustomerLon(BigDecimal customerLon) {
    this.customerLon = customerLon;
  }

  public void setCustomerAddress(String customerAddress) {
    this.customerAddress = customerAddress;
  }

  public void setCustomerPhoneNumber(String customerPhoneNumber) {
    this.customerPhoneNumber = customerPhoneNumber;
  }

  public void setCustomerId(String customerId) {
    this.customerId = customerId;
  }

  public void setTaxiId(String taxiId) {
    this.taxiId = taxiId;
  }

  public void setOperateur(String operateur) {
    this.operateur = operateur;
  }
}
