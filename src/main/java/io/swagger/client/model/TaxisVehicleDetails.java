/*
 * Describes one vehicle as a plain data object that Gson maps to and from JSON, with each private
 * field tied to its snake_case key by @SerializedName. Most fields are Boolean flags for equipment
 * or accepted payment, alongside identity strings, numeric specs and one enum for the body type.
 * Getter/setter pairs store and return values unchanged, with no validation. toString prints every
 * field in declaration order, running each through toIndentedString so nested line breaks stay
 * indented.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(description = "")
public class TaxisVehicleDetails {
  /**
   * Like every flag below, this is a Boolean wrapper rather than a boolean. Null means the key was
   * absent, which is distinct from false, and unboxing a null into a primitive boolean throws
   * NullPointerException.
   */
  @SerializedName("air_con")
  private Boolean airCon = null;

  /**
   * Free-form String with no format check; the same holds for taximetre, engine, color,
   * constructor and model.
   */
  @SerializedName("horodateur")
  private String horodateur = null;

  @SerializedName("color")
  private String color = null;

  @SerializedName("credit_card_accepted")
  private Boolean creditCardAccepted = null;

  @SerializedName("electronic_toll")
  private Boolean electronicToll = null;

  @SerializedName("fresh_drink")
  private Boolean freshDrink = null;

  /**
   * Integer here, while HailHailDetails keeps its id as a String. JSON carrying a non-numeric id
   * string makes Gson fail to parse this object.
   */
  @SerializedName("id")
  private Integer id = null;

  @SerializedName("pet_accepted")
  private Boolean petAccepted = null;

  @SerializedName("tablet")
  private Boolean tablet = null;

  @SerializedName("dvd_player")
  private Boolean dvdPlayer = null;

  @SerializedName("taximetre")
  private String taximetre = null;

  @SerializedName("every_destination")
  private Boolean everyDestination = null;

  @SerializedName("nfc_cc_accepted")
  private Boolean nfcCcAccepted = null;

  @SerializedName("baby_seat")
  private Boolean babySeat = null;

  @SerializedName("special_need_vehicle")
  private Boolean specialNeedVehicle = null;

  @SerializedName("amex_accepted")
  private Boolean amexAccepted = null;

  @SerializedName("gps")
  private Boolean gps = null;

  @SerializedName("engine")
  private String engine = null;

  @SerializedName("cpam_conventionne")
  private Boolean cpamConventionne = null;

  @SerializedName("relais")
  private Boolean relais = null;

  @SerializedName("bank_check_accepted")
  private Boolean bankCheckAccepted = null;

  @SerializedName("luxury")
  private Boolean luxury = null;

  /**
   * The only field whose getter is marked required = true. Like the rest, it still starts as null,
   * and its setter accepts null.
   */
  @SerializedName("licence_plate")
  private String licencePlate = null;

  /**
   * BigDecimal, so fractional values are held exactly as parsed. There is no lower bound, so zero
   * or negative values pass through.
   */
  @SerializedName("horse_power")
  private BigDecimal horsePower = null;

  /**
   * No range check: any int the JSON carries, including 0 or a negative number, is stored as
   * given. The same applies to nbSeats.
   */
  @SerializedName("model_year")
  private Integer modelYear = null;

  @SerializedName("wifi")
  private Boolean wifi = null;

  /**
   * Four body types. The JSON key for the field using this enum is type_ with a trailing
   * underscore, so a payload that sends the key type leaves that field null.
   */
  public enum Type_Enum {
    @SerializedName("sedan") SEDAN("sedan"),@SerializedName("mpv") MPV("mpv"),@SerializedName("station_wagon") STATION_WAGON("station_wagon"),@SerializedName("normal") NORMAL("normal");

    private String value;

    Type_Enum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return value;
    }
  }

  @SerializedName("type_")
  private Type_Enum type_ = null;

  @SerializedName("nb_seats")
  private Integer nbSeats = null;

  /**
   * constructor is not a reserved word in Java, so it is legal as a field name here; it is reached
   * through getConstructor and setConstructor.
   */
  @SerializedName("constructor")
  private String constructor = null;

  @SerializedName("bike_accepted")
  private Boolean bikeAccepted = null;

  @SerializedName("model")
  private String model = null;
  /**
   * Get airCon
   * @return airCon
   **/
  @ApiModelProperty(value = "")
  public Boolean getAirCon() {
    return airCon;
  }

  /**
   * Stores the value as given. Passing null returns the flag to the unknown state it has before
   * any JSON is read.
   */
  public void setAirCon(Boolean airCon) {
    this.airCon = airCon;
  }

  /**
   * Modèle de l&#39;horodateur
   * @return horodateur
   **/
  @ApiModelProperty(value = "Modèle de l'horodateur")
  public String getHorodateur() {
    return horodateur;
  }

  public void setHorodateur(String horodateur) {
    this.horodateur = horodateur;
  }

  /**
   * Get color
   * @return color
   **/
  @ApiModelProperty(value = "")
  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  /**
   * Get creditCardAccepted
   * @return creditCardAccepted
   **/
  @ApiModelProperty(value = "")
  public Boolean getCreditCardAccepted() {
    return creditCardAccepted;
  }

  public void setCreditCardAccepted(Boolean creditCardAccepted) {
    this.creditCardAccepted = creditCardAccepted;
  }

  /**
   * Get electronicToll
   * @return electronicToll
   **/
  @ApiModelProperty(value = "")
  public Boolean getElectronicToll() {
    return electronicToll;
  }

  public void setElectronicToll(Boolean electronicToll) {
    this.electronicToll = electronicToll;
  }

  /**
   * Get freshDrink
   * @return freshDrink
   **/
  @ApiModelProperty(value = "")
  public Boolean getFreshDrink() {
    return freshDrink;
  }

  public void setFreshDrink(Boolean freshDrink) {
    this.freshDrink = freshDrink;
  }

  /**
   * Get id
   * @return id
   **/
  @ApiModelProperty(value = "")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  /**
   * Get petAccepted
   * @return petAccepted
   **/
  @ApiModelProperty(value = "")
  public Boolean getPetAccepted() {
    return petAccepted;
  }

  public void setPetAccepted(Boolean petAccepted) {
    this.petAccepted = petAccepted;
  }

  /**
   * Get tablet
   * @return tablet
   **/
  @ApiModelProperty(value = "")
  public Boolean getTablet() {
    return tablet;
  }

  public void setTablet(Boolean tablet) {
    this.tablet = tablet;
  }

  /**
   * Get dvdPlayer
   * @return dvdPlayer
   **/
  @ApiModelProperty(value = "")
  public Boolean getDvdPlayer() {
    return dvdPlayer;
  }

  public void setDvdPlayer(Boolean dvdPlayer) {
    this.dvdPlayer = dvdPlayer;
  }

  /**
   * Modèle du taximètre
   * @return taximetre
   **/
  @ApiModelProperty(value = "Modèle du taximètre")
  public String getTaximetre() {
    return taximetre;
  }

  public void setTaximetre(String taximetre) {
    this.taximetre = taximetre;
  }

  /**
   * Get everyDestination
   * @return everyDestination
   **/
  @ApiModelProperty(value = "")
  public Boolean getEveryDestination() {
    return everyDestination;
  }

  public void setEveryDestination(Boolean everyDestination) {
    this.everyDestination = everyDestination;
  }

  /**
   * Get nfcCcAccepted
   * @return nfcCcAccepted
   **/
  @ApiModelProperty(value = "")
  public Boolean getNfcCcAccepted() {
    return nfcCcAccepted;
  }

  public void setNfcCcAccepted(Boolean nfcCcAccepted) {
    this.nfcCcAccepted = nfcCcAccepted;
  }

  /**
   * Get babySeat
   * @return babySeat
   **/
  @ApiModelProperty(value = "")
  public Boolean getBabySeat() {
    return babySeat;
  }

  public void setBabySeat(Boolean babySeat) {
    this.babySeat = babySeat;
  }

  /**
   * Get specialNeedVehicle
   * @return specialNeedVehicle
   **/
  @ApiModelProperty(value = "")
  public Boolean getSpecialNeedVehicle() {
    return specialNeedVehicle;
  }

  public void setSpecialNeedVehicle(Boolean specialNeedVehicle) {
    this.specialNeedVehicle = specialNeedVehicle;
  }

  /**
   * Get amexAccepted
   * @return amexAccepted
   **/
  @ApiModelProperty(value = "")
  public Boolean getAmexAccepted() {
    return amexAccepted;
  }

  public void setAmexAccepted(Boolean amexAccepted) {
    this.amexAccepted = amexAccepted;
  }

  /**
   * Get gps
   * @return gps
   **/
  @ApiModelProperty(value = "")
  public Boolean getGps() {
    return gps;
  }

  public void setGps(Boolean gps) {
    this.gps = gps;
  }

  /**
   * Motorisation du véhicule, champ P3
   * @return engine
   **/
  @ApiModelProperty(value = "Motorisation du véhicule, champ P3")
  public String getEngine() {
    return engine;
  }

  public void setEngine(String engine) {
    this.engine = engine;
  }

  /**
   * Get cpamConventionne
   * @return cpamConventionne
   **/
  @ApiModelProperty(value = "")
  public Boolean getCpamConventionne() {
    return cpamConventionne;
  }

  public void setCpamConventionne(Boolean cpamConventionne) {
    this.cpamConventionne = cpamConventionne;
  }

  /**
   * Est-ce un véhicule relais
   * @return relais
   **/
  @ApiModelProperty(value = "Est-ce un véhicule relais")
  public Boolean getRelais() {
    return relais;
  }

  public void setRelais(Boolean relais) {
    this.relais = relais;
  }

  /**
   * Get bankCheckAccepted
   * @return bankCheckAccepted
   **/
  @ApiModelProperty(value = "")
  public Boolean getBankCheckAccepted() {
    return bankCheckAccepted;
  }

  public void setBankCheckAccepted(Boolean bankCheckAccepted) {
    this.bankCheckAccepted = bankCheckAccepted;
  }

  /**
   * Get luxury
   * @return luxury
   **/
  @ApiModelProperty(value = "")
  public Boolean getLuxury() {
    return luxury;
  }

  public void setLuxury(Boolean luxury) {
    this.luxury = luxury;
  }

  /**
   * Immatriculation du véhicule
   * @return licencePlate
   **/
  @ApiModelProperty(value = "Immatriculation du véhicule", required = true)
  public String getLicencePlate() {
    return licencePlate;
  }

  /**
   * Accepts null despite the required flag on getLicencePlate, so code that needs a plate must
   * check the getter's result itself.
   */
  public void setLicencePlate(String licencePlate) {
    this.licencePlate = licencePlate;
  }

  /**
   * Puissance du véhicule en chevaux fiscaux
   * @return horsePower
   **/
  @ApiModelProperty(value = "Puissance du véhicule en chevaux fiscaux")
  public BigDecimal getHorsePower() {
    return horsePower;
  }

  public void setHorsePower(BigDecimal horsePower) {
    this.horsePower = horsePower;
  }

  /**
   * Année de mise en production du véhicule
   * @return modelYear
   **/
  @ApiModelProperty(value = "Année de mise en production du véhicule")
  public Integer getModelYear() {
    return modelYear;
  }

  public void setModelYear(Integer modelYear) {
    this.modelYear = modelYear;
  }

  /**
   * Get wifi
   * @return wifi
   **/
  @ApiModelProperty(value = "")
  public Boolean getWifi() {
    return wifi;
  }

  public void setWifi(Boolean wifi) {
    this.wifi = wifi;
  }

  /**
   * Get type_
   * @return type_
   **/
  @ApiModelProperty(value = "")
  public Type_Enum getType_() {
    return type_;
  }

  public void setType_(Type_Enum type_) {
    this.type_ = type_;
  }

  /**
   * Nombre de places assises disponibles pour les voyageurs
   * @return nbSeats
   **/
  @ApiModelProperty(value = "Nombre de places assises disponibles pour les voyageurs")
  public Integer getNbSeats() {
    return nbSeats;
  }

  public void setNbSeats(Integer nbSeats) {
    this.nbSeats = nbSeats;
  }

  /**
   * Get constructor
   * @return constructor
   **/
  @ApiModelProperty(value = "")
  public String getConstructor() {
    return constructor;
  }

  public void setConstructor(String constructor) {
    this.constructor = constructor;
  }

  /**
   * Get bikeAccepted
   * @return bikeAccepted
   **/
  @ApiModelProperty(value = "")
  public Boolean getBikeAccepted() {
    return bikeAccepted;
  }

  public void setBikeAccepted(Boolean bikeAccepted) {
    this.bikeAccepted = bikeAccepted;
  }

  /**
   * Get model
   * @return model
   **/
  @ApiModelProperty(value = "")
  public String getModel() {
    return model;
  }

  public void setModel(String model) {
    this.model = model;
  }


  /**
   * Emits a fixed block: the first line is "class TaxisVehicleDetails {", then one name: value
   * line per field, indented four spaces, in declaration order, then "}". A field added to the
   * class is left out unless a line is added here. type_ prints its wire text, so STATION_WAGON
   * shows as "type_: station_wagon", and Boolean fields print true, false or null.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TaxisVehicleDetails {\n");
    
    sb.append("    airCon: ").append(toIndentedString(airCon)).append("\n");
    sb.append("    horodateur: ").append(toIndentedString(horodateur)).append("\n");
    sb.append("    color: ").append(toIndentedString(color)).append("\n");
    sb.append("    creditCardAccepted: ").append(toIndentedString(creditCardAccepted)).append("\n");
    sb.append("    electronicToll: ").append(toIndentedString(electronicToll)).append("\n");
    sb.append("    freshDrink: ").append(toIndentedString(freshDrink)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    petAccepted: ").append(toIndentedString(petAccepted)).append("\n");
    sb.append("    tablet: ").append(toIndentedString(tablet)).append("\n");
    sb.append("    dvdPlayer: ").append(toIndentedString(dvdPlayer)).append("\n");
    sb.append("    taximetre: ").append(toIndentedString(taximetre)).append("\n");
    sb.append("    everyDestination: ").append(toIndentedString(everyDestination)).append("\n");
    sb.append("    nfcCcAccepted: ").append(toIndentedString(nfcCcAccepted)).append("\n");
    sb.append("    babySeat: ").append(toIndentedString(babySeat)).append("\n");
    sb.append("    specialNeedVehicle: ").append(toIndentedString(specialNeedVehicle)).append("\n");
    sb.append("    amexAccepted: ").append(toIndentedString(amexAccepted)).append("\n");
    sb.append("    gps: ").append(toIndentedString(gps)).append("\n");
    sb.append("    engine: ").append(toIndentedString(engine)).append("\n");
    sb.append("    cpamConventionne: ").append(toIndentedString(cpamConventionne)).append("\n");
    sb.append("    relais: ").append(toIndentedString(relais)).append("\n");
    sb.append("    bankCheckAccepted: ").append(toIndentedString(bankCheckAccepted)).append("\n");
    sb.append("    luxury: ").append(toIndentedString(luxury)).append("\n");
    sb.append("    licencePlate: ").append(toIndentedString(licencePlate)).append("\n");
    // BigDecimal prints through its own toString, which uses scientific notation for some scales.
    // For example, unscaled value 1 with scale -3 prints as 1E+3.
    sb.append("    horsePower: ").append(toIndentedString(horsePower)).append("\n");
    sb.append("    modelYear: ").append(toIndentedString(modelYear)).append("\n");
    sb.append("    wifi: ").append(toIndentedString(wifi)).append("\n");
    sb.append("    type_: ").append(toIndentedString(type_)).append("\n");
    sb.append("    nbSeats: ").append(toIndentedString(nbSeats)).append("\n");
    sb.append("    constructor: ").append(toIndentedString(constructor)).append("\n");
    sb.append("    bikeAccepted: ").append(toIndentedString(bikeAccepted)).append("\n");
    sb.append("    model: ").append(toIndentedString(model)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Checked first so that every unset field, all of which start as null, prints as the text null
    // instead of throwing.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each newline in the value's text and leaves the first line
    // unindented, because the caller's label already sits on that line. A single-line value such
    // as a plate comes back unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
