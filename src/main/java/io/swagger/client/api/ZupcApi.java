package io.swagger.client.api;

import io.swagger.client.model.ZupcZupc;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * lat and lon are sent as text, and a null one is left out of the query string.
 */
public interface ZupcApi {
  
  
  /**
   * 
   * 
   * @param lat latitude (optional)
   * @param lon longitude (optional)
   * @return Call&lt;ZupcZupc&gt;
   */
  @GET("zupc/")
  Call<ZupcZupc> getZupc(
          @Query("lat") String lat, @Query("lon") String lon
  );

}
