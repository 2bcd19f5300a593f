package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Gson model of a zone where taxis may be hailed.
 */
@ApiModel(description = "")
public class ZupcZupcDetails {
  @SerializedName("active")
  private Boolean active = null;

  /**
   * Get active
   * @return active
   **/
  @ApiModelProperty(value = "")
  public Boolean getActive() {
    return active;
  }
}
