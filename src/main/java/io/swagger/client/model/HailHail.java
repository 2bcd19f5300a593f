/*
 * Gson model of a body whose "data" array holds hail details.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model wrapping hails.
 */
@ApiModel(description = "")
public class HailHail {
  /**
   * Starts as an empty list, so it stays non-null when the JSON has no "data" key.
   */
  @SerializedName("data")
  private List<HailHailDetails> data = new ArrayList<>();

  /**
   * Get data
   * @return data
   **/
  @ApiModelProperty(value = "")
  public List<HailHailDetails> getData() {
    // Returns the live list, not a copy.
    return data;
  }
}
