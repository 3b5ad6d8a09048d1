package com.pelletix.us.AfibTogether.api;

import com.pelletix.us.AfibTogether.model.RecallResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Returns a plain Call rather than a Flowable, so callers must execute or enqueue it. The access
 * token travels in the query string.
 */
public interface Recall {

  /**
   * Interface fields are implicitly public static final.
   */
  String BASE_URL = "https://status-api.example/api/v2/instances/afib_instance/status/";

  /**
   * Get the recall status of the application.
   *
   * @param accessToken access token sent as a query parameter
   * @return list of RecallResponse
   */
  @GET("afib2gether_us_android")
  Call<List<RecallResponse>> getRecallStatus(@Query("access_token") String accessToken);
}
