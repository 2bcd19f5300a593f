package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the body of a hail update.
 */
@ApiModel(description = "")
public class HailExpectPut {
  @SerializedName("data")
  private List<HailExpectPutDetails> data = new ArrayList<>();

  /**
   * Get data
   * @return data
   **/
  @ApiModelProperty(value = "")
  public List<HailExpectPutDetails> getData() {
    return data;
  }
}
