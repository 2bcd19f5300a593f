package io.swagger.client.api;

import io.swagger.client.model.TaxiExpect;
import io.swagger.client.model.TaxiModel;
import io.swagger.client.model.TaxiPutExpect;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * getTaxiId is typed Call<Void>, so any response body is dropped. In getTaxis, Retrofit leaves a
 * null query argument out of the URL, which is how the optional lat, lon and favorite_operator are
 * omitted.
 */
public interface TaxisApi {
  
  
  /**
   * 
   * 
   * @param taxiId  (required)
   * @return Call&lt;Void&gt;
   */
  @GET("taxis/{taxi_id}/")
  Call<Void> getTaxiId(
          @Path("taxi_id") String taxiId
  );

  
  /**
   * 
   * 
   * @param lat latitude (optional)
   * @param lon longitude (optional)
   * @param favoriteOperator ID of the favorite operator of the customer (optional)
   * @return Call&lt;TaxiModel&gt;
   */
  @GET("taxis/")
  Call<TaxiModel> getTaxis(
          @Query("lat") String lat, @Query("lon") String lon, @Query("favorite_operator") String favoriteOperator
  );

  
  /**
   * 
   * 
   * @return Call&lt;TaxiModel&gt;
   */
  @POST("taxis/")
  Call<TaxiModel> postTaxis(
          @Body TaxiExpect request
  );

  
  /**
   * 
   * 
   * @param taxiId  (required)
   * @return Call&lt;TaxiModel&gt;
   */
  @PUT("taxis/{taxi_id}/")
  Call<TaxiModel> putTaxiId(
          @Path("taxi_id") String taxiId, @Body TaxiPutExpect request
  );

}
