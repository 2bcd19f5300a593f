package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a list of free taxis.
 */
@ApiModel(description = "")
public class TaxiModel {
  @SerializedName("data")
  private List<TaxiDescriptor> data = new ArrayList<>();

  /**
   * Get data
   * @return data
   **/
  @ApiModelProperty(value = "")
  public List<TaxiDescriptor> getData() {
    return data;
  }
}
