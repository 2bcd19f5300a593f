package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the vehicle of a free taxi.
 */
@ApiModel(description = "")
public class TaxiDescriptorVehicle {
  @SerializedName("characteristics")
  private List<String> characteristics = new ArrayList<>();

  @SerializedName("color")
  private String color = null;

  @SerializedName("constructor")
  private String constructor = null;

  @SerializedName("model")
  private String model = null;

  @SerializedName("licence_plate")
  private String licencePlate = null;

  @SerializedName("nb_seats")
  private Integer nbSeats = null;

  /**
   * Get characteristics
   * @return characteristics
   **/
  @ApiModelProperty(value = "")
  public List<String> getCharacteristics() {
    return characteristics;
  }

  /**
   * Get color
   * @return color
   **/
  @ApiModelProperty(value = "")
  public String getColor() {
    return color;
  }

  /**
   * Get constructor
   * @return constructor
   **/
  @ApiModelProperty(value = "")
  public String getConstructor() {
    return constructor;
  }

  /**
   * Get model
   * @return model
   **/
  @ApiModelProperty(value = "")
  public String getModel() {
    return model;
  }

  /**
   * Get licencePlate
   * @return licencePlate
   **/
  @ApiModelProperty(value = "")
  public String getLicencePlate() {
    return licencePlate;
  }

  /**
   * Get nbSeats
   * @return nbSeats
   **/
  @ApiModelProperty(value = "")
  public Integer getNbSeats() {
    return nbSeats;
  }
}
