/*
 * Holds a flat set of optional vehicle attributes (mostly Boolean flags, plus strings, an Integer
 * pair, a BigDecimal and a four-value enum) that Gson maps to and from JSON through the
 * @SerializedName keys on each field. Every field starts as null and stays null unless JSON or a
 * setter supplies a value, so null means "absent" rather than false or zero. The getters and
 * setters only read and assign fields, with no checks or copying, so no call order is required.
 * toString prints every field in declaration order and relies on toIndentedString to keep nested
 * multi-line values indented.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * Instances come only from the implicit no-argument constructor, through Gson or followed by
 * setters, so a fresh object has all 30 fields set to null.
 */
@ApiModel(description = "")
public class TaxisVehicleFilterIdTrueDetails {
  /**
   * Gson reads and writes this field under the JSON key air_con, not the Java name; renaming the
   * Java field leaves the wire format unchanged only while this annotation keeps the key.
   */
  @SerializedName("air_con")
  private Boolean airCon = null;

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
   * The getter's annotation marks this value as required, but that only documents the API; nothing
   * in this class rejects null, so an object read from JSON without licence_plate still holds null
   * here.
   */
  @SerializedName("licence_plate")
  private String licencePlate = null;

  /**
   * BigDecimal keeps the exact decimal digits of the JSON number, so 7.5 stays 7.5 instead of
   * becoming a binary double approximation.
   */
  @SerializedName("horse_power")
  private BigDecimal horsePower = null;

  /**
   * Integer rather than int, so a missing model_year stays null; unboxing it into an int variable
   * throws NullPointerException.
   */
  @SerializedName("model_year")
  private Integer modelYear = null;

  @SerializedName("wifi")
  private Boolean wifi = null;

  /**
   * Gets or Sets type
   */
  public enum Type_Enum {
    @SerializedName("sedan")
    SEDAN("sedan"),
    
    @SerializedName("mpv")
    MPV("mpv"),
    
    @SerializedName("station_wagon")
    STATION_WAGON("station_wagon"),
    
    @SerializedName("normal")
    NORMAL("normal");

    /**
     * Holds the wire string for the constant; it is set once by the constructor and never
     * reassigned.
     */
    private String value;

    Type_Enum(String value) {
      this.value = value;
    }
    /**
     * Returning the wire text means the outer toString prints "sedan" rather than "SEDAN" for
     * type_.
     */
    @Override
    public String toString() {
      return value;
    }
  }

  /**
   * The JSON key here keeps the trailing underscore, so incoming JSON must use type_ exactly, not
   * type.
   */
  @SerializedName("type_")
  private Type_Enum type_ = null;

  /**
   * No range is enforced on the seat count; zero or a negative number is stored as given.
   */
  @SerializedName("nb_seats")
  private Integer nbSeats = null;

  @SerializedName("constructor")
  private String constructor = null;

  @SerializedName("bike_accepted")
  private Boolean bikeAccepted = null;

  @SerializedName("model")
  private String model = null;

   /**
   * 
   * @return airCon
  **/
  @ApiModelProperty("")
  public Boolean getAirCon() {
    // Returns the stored Boolean, which is null when air_con was absent; assigning it to a
    // primitive boolean then throws NullPointerException, so Boolean.TRUE.equals(getAirCon())
    // treats the unset case as false.
    return airCon;
  }

  public void setAirCon(Boolean airCon) {
    // Assigns the argument directly; passing null returns the flag to its unset state, and Gson's
    // default serialization then leaves the air_con key out of the output.
    this.airCon = airCon;
  }

   /**
   * Modèle de l'horodateur
   * @return horodateur
  **/
  @ApiModelProperty("Modèle de l'horodateur")
  public String getHorodateur() {
    return horodateur;
  }

  public void setHorodateur(String horodateur) {
    this.horodateur = horodateur;
  }

   /**
   * 
   * @return color
  **/
  @ApiModelProperty("")
  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

   /**
   * 
   * @return creditCardAccepted
  **/
  @ApiModelProperty("")
  public Boolean getCreditCardAccepted() {
    return creditCardAccepted;
  }

  public void setCreditCardAccepted(Boolean creditCardAccepted) {
    this.creditCardAccepted = creditCardAccepted;
  }

   /**
   * 
   * @return electronicToll
  **/
  @ApiModelProperty("")
  public Boolean getElectronicToll() {
    return electronicToll;
  }

  public void setElectronicToll(Boolean electronicToll) {
    this.electronicToll = electronicToll;
  }

   /**
   * 
   * @return freshDrink
  **/
  @ApiModelProperty("")
  public Boolean getFreshDrink() {
    return freshDrink;
  }

  public void setFreshDrink(Boolean freshDrink) {
    this.freshDrink = freshDrink;
  }

   /**
   * 
   * @return petAccepted
  **/
  @ApiModelProperty("")
  public Boolean getPetAccepted() {
    return petAccepted;
  }

  public void setPetAccepted(Boolean petAccepted) {
    this.petAccepted = petAccepted;
  }

   /**
   * 
   * @return tablet
  **/
  @ApiModelProperty("")
  public Boolean getTablet() {
    return tablet;
  }

  public void setTablet(Boolean tablet) {
    this.tablet = tablet;
  }

   /**
   * 
   * @return dvdPlayer
  **/
  @ApiModelProperty("")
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
  @ApiModelProperty("Modèle du taximètre")
  public String getTaximetre() {
    return taximetre;
  }

  public void setTaximetre(String taximetre) {
    this.taximetre = taximetre;
  }

   /**
   * 
   * @return everyDestination
  **/
  @ApiModelProperty("")
  public Boolean getEveryDestination() {
    return everyDestination;
  }

  public void setEveryDestination(Boolean everyDestination) {
    this.everyDestination = everyDestination;
  }

   /**
   * 
   * @return nfcCcAccepted
  **/
  @ApiModelProperty("")
  public Boolean getNfcCcAccepted() {
    return nfcCcAccepted;
  }

  public void setNfcCcAccepted(Boolean nfcCcAccepted) {
    this.nfcCcAccepted = nfcCcAccepted;
  }

   /**
   * 
   * @return babySeat
  **/
  @ApiModelProperty("")
  public Boolean getBabySeat() {
    return babySeat;
  }

  public void setBabySeat(Boolean babySeat) {
    this.babySeat = babySeat;
  }

   /**
   * 
   * @return specialNeedVehicle
  **/
  @ApiModelProperty("")
  public Boolean getSpecialNeedVehicle() {
    return specialNeedVehicle;
  }

  public void setSpecialNeedVehicle(Boolean specialNeedVehicle) {
    this.specialNeedVehicle = specialNeedVehicle;
  }

   /**
   * 
   * @return amexAccepted
  **/
  @ApiModelProperty("")
  public Boolean getAmexAccepted() {
    return amexAccepted;
  }

  public void setAmexAccepted(Boolean amexAccepted) {
    this.amexAccepted = amexAccepted;
  }

   /**
   * 
   * @return gps
  **/
  @ApiModelProperty("")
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
  @ApiModelProperty("Motorisation du véhicule, champ P3")
  public String getEngine() {
    return engine;
  }

  public void setEngine(String engine) {
    this.engine = engine;
  }

   /**
   * 
   * @return cpamConventionne
  **/
  @ApiModelProperty("")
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
  @ApiModelProperty("Est-ce un véhicule relais")
  public Boolean getRelais() {
    return relais;
  }

  public void setRelais(Boolean relais) {
    this.relais = relais;
  }

   /**
   * 
   * @return bankCheckAccepted
  **/
  @ApiModelProperty("")
  public Boolean getBankCheckAccepted() {
    return bankCheckAccepted;
  }

  public void setBankCheckAccepted(Boolean bankCheckAccepted) {
    this.bankCheckAccepted = bankCheckAccepted;
  }

   /**
   * 
   * @return luxury
  **/
  @ApiModelProperty("")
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
  @ApiModelProperty(required = true, value = "Immatriculation du véhicule")
  public String getLicencePlate() {
    return licencePlate;
  }

  /**
   * Any string is accepted, including null or empty; no format check is made on the plate text.
   */
  public void setLicencePlate(String licencePlate) {
    this.licencePlate = licencePlate;
  }

   /**
   * Puissance du véhicule en chevaux fiscaux
   * @return horsePower
  **/
  @ApiModelProperty("Puissance du véhicule en chevaux fiscaux")
  public BigDecimal getHorsePower() {
    return horsePower;
  }

  public void setHorsePower(BigDecimal horsePower) {
    // BigDecimal is immutable, so the caller cannot change the stored value later through the
    // reference it passed in.
    this.horsePower = horsePower;
  }

   /**
   * Année de mise en production du véhicule
   * @return modelYear
  **/
  @ApiModelProperty("Année de mise en production du véhicule")
  public Integer getModelYear() {
    return modelYear;
  }

  public void setModelYear(Integer modelYear) {
    this.modelYear = modelYear;
  }

   /**
   * 
   * @return wifi
  **/
  @ApiModelProperty("")
  public Boolean getWifi() {
    return wifi;
  }

  public void setWifi(Boolean wifi) {
    this.wifi = wifi;
  }

   /**
   * 
   * @return type_
  **/
  @ApiModelProperty("")
  public Type_Enum getType_() {
    return type_;
  }

  public void setType_(Type_Enum type_) {
    // Only one of the four constants or null can be stored; a raw string from elsewhere must be
    // matched to a constant by the caller first.
    this.type_ = type_;
  }

   /**
   * Nombre de places assises disponibles pour les voyageurs
   * @return nbSeats
  **/
  @ApiModelProperty("Nombre de places assises disponibles pour les voyageurs")
  public Integer getNbSeats() {
    return nbSeats;
  }

  public void setNbSeats(Integer nbSeats) {
    // Accepts null to clear the count; as with every setter here, no validation runs.
    this.nbSeats = nbSeats;
  }

   /**
   * 
   * @return constructor
  **/
  @ApiModelProperty("")
  public String getConstructor() {
    return constructor;
  }

  public void setConstructor(String constructor) {
    this.constructor = constructor;
  }

   /**
   * 
   * @return bikeAccepted
  **/
  @ApiModelProperty("")
  public Boolean getBikeAccepted() {
    return bikeAccepted;
  }

  public void setBikeAccepted(Boolean bikeAccepted) {
    this.bikeAccepted = bikeAccepted;
  }

   /**
   * 
   * @return model
  **/
  @ApiModelProperty("")
  public String getModel() {
    return model;
  }

  public void setModel(String model) {
    this.model = model;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // The header ends with a newline so that each following field line starts on its own line
    // indented by four spaces.
    sb.append("class TaxisVehicleFilterIdTrueDetails {\n");
    
    // Each value passes through toIndentedString, so a null field prints as the word null instead
    // of causing a NullPointerException.
    sb.append("    airCon: ").append(toIndentedString(airCon)).append("\n");
    sb.append("    horodateur: ").append(toIndentedString(horodateur)).append("\n");
    sb.append("    color: ").append(toIndentedString(color)).append("\n");
    sb.append("    creditCardAccepted: ").append(toIndentedString(creditCardAccepted)).append("\n");
    sb.append("    electronicToll: ").append(toIndentedString(electronicToll)).append("\n");
    sb.append("    freshDrink: ").append(toIndentedString(freshDrink)).append("\n");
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
    // Printed in full, so the plate text appears wherever this object's toString output is logged.
    sb.append("    licencePlate: ").append(toIndentedString(licencePlate)).append("\n");
    sb.append("    horsePower: ").append(toIndentedString(horsePower)).append("\n");
    sb.append("    modelYear: ").append(toIndentedString(modelYear)).append("\n");
    sb.append("    wifi: ").append(toIndentedString(wifi)).append("\n");
    // For an enum value this prints its wire string through Type_Enum.toString, e.g. "    type_:
    // mpv".
    sb.append("    type_: ").append(toIndentedString(type_)).append("\n");
    sb.append("    nbSeats: ").append(toIndentedString(nbSeats)).append("\n");
    sb.append("    constructor: ").append(toIndentedString(constructor)).append("\n");
    sb.append("    bikeAccepted: ").append(toIndentedString(bikeAccepted)).append("\n");
    sb.append("    model: ").append(toIndentedString(model)).append("\n");
    // The closing brace has no trailing newline, so a caller that nests this output inside another
    // toIndentedString call ends on the brace.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Checked first because calling toString on null would throw; the literal "null" matches what
    // string concatenation would print.
    if (o == null) {
      return "null";
    }
    // Each newline gains four spaces after it, so a nested value printing "class X {\n  a: 1\n}"
    // becomes "class X {\n      a: 1\n    }", lining its inner lines up under the enclosing
    // field's indentation; the first line is left alone because it follows the field label on the
    // same line.
    return o.toString().replace("\n", "\n    ");
  }

}
