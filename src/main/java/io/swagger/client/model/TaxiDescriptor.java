package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * Gson model of a free taxi as listed around a point.
 */
@ApiModel(description = "")
public class TaxiDescriptor {
  @SerializedName("id")
  private String id = null;

  @SerializedName("operator")
  private String operator = null;

  @SerializedName("position")
  private TaxiDescriptorPosition position = null;

  @SerializedName("vehicle")
  private TaxiDescriptorVehicle vehicle = null;

  @SerializedName("rating")
  private BigDecimal rating = null;

  @SerializedName("crowfly_distance")
  private BigDecimal crowflyDistance = null;

  /**
   * Get id
   * @return id
   **/
  @ApiModelProperty(value = "")
  public String getId() {
    return id;
  }

  /**
   * Get operator
   * @return operator
   **/
  @ApiModelProperty(value = "")
  public String getOperator() {
    return operator;
  }

  /**
   * Get position
   * @return position
   **/
  @ApiModelProperty(value = "")
  public TaxiDescriptorPosition getPosition() {
    return position;
  }

  /**
   * Get vehicle
   * @return vehicle
   **/
  @ApiModelProperty(value = "")
  public TaxiDescriptorVehicle getVehicle() {
    return vehicle;
  }

  /**
   * Get rating
   * @return rating
   **/
  @ApiModelProperty(value = "")
  public BigDecimal getRating() {
    return rating;
  }

  /**
   * Get crowflyDistance
   * @return crowflyDistance
   **/
  @ApiModelProperty(value = "")
  public BigDecimal getCrowflyDistance() {
    return crowflyDistance;
  }
}
