/*
 * Declares the hail endpoints for Retrofit: fetch one hail by id, create one from a HailExpectPost
 * body, and update one by id with a HailExpectPut body. All three answer with a HailHail.
 */
package io.swagger.client.api;

import io.swagger.client.model.HailExpectPost;
import io.swagger.client.model.HailExpectPut;
import io.swagger.client.model.HailHail;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * Retrofit URL-encodes the hailId string before putting it into the hail_id segment of the path.
 */
public interface HailsApi {
  
  
  /**
   * 
   * 
   * @param hailId  (required)
   * @return Call&lt;HailHail&gt;
   */
  @GET("hails/{hail_id}/")
  Call<HailHail> getHailId(
          @Path("hail_id") String hailId
  );

  
  /**
   * 
   * 
   * @return Call&lt;HailHail&gt;
   */
  @POST("hails/")
  Call<HailHail> postHail(
          @Body HailExpectPost request
  );

  
  /**
   * 
   * 
   * @param hailId  (required)
   * @return Call&lt;HailHail&gt;
   */
  @PUT("hails/{hail_id}/")
  Call<HailHail> putHailId(
          @Path("hail_id") String hailId, @Body HailExpectPut request
  );

}
