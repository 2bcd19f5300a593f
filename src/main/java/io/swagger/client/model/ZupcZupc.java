package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model wrapping the zones holding a point.
 */
@ApiModel(description = "")
public class ZupcZupc {
  @SerializedName("data")
  private List<ZupcZupcDetails> data = new ArrayList<>();

  /**
   * Get data
   * @return data
   **/
  @ApiModelProperty(value = "")
  public List<ZupcZupcDetails> getData() {
    return data;
  }
}
