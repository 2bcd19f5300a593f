/*
 * Describes a REST API as a Retrofit interface: three POSTs create an ad, a driver or a vehicle
 * from a request object sent as the body, and one GET fetches a user by numeric id. Each method
 * returns a Call, which sends the request only when it is executed or enqueued.
 */
package io.swagger.client.api;

import io.swagger.client.model.TaxisADSTrue;
import io.swagger.client.model.TaxisADSTrueFilterIdTrue;
import io.swagger.client.model.TaxisDriver;
import io.swagger.client.model.TaxisDriverFilterIdTrue;
import io.swagger.client.model.TaxisVehicle;
import io.swagger.client.model.TaxisVehicleFilterIdTrue;
import io.swagger.client.model.User;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * The paths are relative and resolve against the base URL of the Retrofit instance that builds
 * this interface. getProfileDetail puts userId into the user_id path segment.
 */
public interface AdministrativeApi {
  
  
  /**
   * 
   * 
   * @return Call&lt;TaxisADSTrue&gt;
   */
  @POST("ads/")
  Call<TaxisADSTrue> postAds(
          @Body TaxisADSTrueFilterIdTrue request
  );

  
  /**
   * 
   * 
   * @return Call&lt;TaxisDriver&gt;
   */
  @POST("drivers/")
  Call<TaxisDriver> postDrivers(
          @Body TaxisDriverFilterIdTrue request
  );

  
  /**
   * 
   * 
   * @param userId User ID. (required)
   * @return Call&lt;User&gt;
   */
  @GET("users/{user_id}")
  Call<User> getProfileDetail(
          @Path("user_id") Integer userId
  );

  
  /**
   * 
   * 
   * @return Call&lt;TaxisVehicle&gt;
   */
  @POST("vehicles/")
  Call<TaxisVehicle> postVehicle(
          @Body TaxisVehicleFilterIdTrue request
  );

}
