package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Gson model of the taxi of a hail, with its last known position.
 */
@ApiModel(description = "")
public class HailTaxi {
  @SerializedName("position")
  private TaxiDescriptorPosition position = null;

  /**
   * Get position
   * @return position
   **/
  @ApiModelProperty(value = "")
  public TaxiDescriptorPosition getPosition() {
    return position;
  }
}
