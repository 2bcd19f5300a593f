/*
 * Gson model of a body whose "data" array holds vehicle details.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model wrapping vehicles.
 */
@ApiModel(description = "")
public class TaxisVehicle {
  /**
   * Starts empty, so it stays non-null when "data" is absent from the JSON.
   */
  @SerializedName("data")
  private List<TaxisVehicleDetails> data = new ArrayList<>();

  /**
   * Get data
   * @return data
   **/
  @ApiModelProperty(value = "")
  public List<TaxisVehicleDetails> getData() {
    // Returns the live list, so callers can fill it directly.
    return data;
  }
}
