package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the body of a new hail.
 */
@ApiModel(description = "")
public class HailExpectPost {
  @SerializedName("data")
  private List<HailExpectPostDetails> data = new ArrayList<>();

  /**
   * Get data
   * @return data
   **/
  @ApiModelProperty(value = "")
  public List<HailExpectPostDetails> getData() {
    return data;
  }
}
