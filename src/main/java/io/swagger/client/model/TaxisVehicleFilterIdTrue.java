/*
 * Gson model of a body whose "data" array holds vehicle details of the FilterIdTrue kind.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model wrapping vehicles, without their ids.
 */
@ApiModel(description = "")
public class TaxisVehicleFilterIdTrue {
  /**
   * Starts empty, so it is non-null when the JSON has no "data" key.
   */
  @SerializedName("data")
  private List<TaxisVehicleFilterIdTrueDetails> data = new ArrayList<>();

  /**
   * Get data
   * @return data
   **/
  @ApiModelProperty(value = "")
  public List<TaxisVehicleFilterIdTrueDetails> getData() {
    // Returns the live list itself, not a copy.
    return data;
  }
}
