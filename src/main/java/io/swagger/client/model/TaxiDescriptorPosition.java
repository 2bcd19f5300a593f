package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Gson model of a taxi position.
 */
@ApiModel(description = "")
public class TaxiDescriptorPosition {
  @SerializedName("lat")
  private Double lat = null;

  @SerializedName("lon")
  private Double lon = null;

  /**
   * Get lat
   * @return lat
   **/
  @ApiModelProperty(value = "")
  public Double getLat() {
    return lat;
  }

  /**
   * Get lon
   * @return lon
   **/
  @ApiModelProperty(value = "")
  public Double getLon() {
    return lon;
  }
}
