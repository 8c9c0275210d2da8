/*
 * Retrofit call posting a JSON log batch to app_log/event under LogEndPoint's base URL.
 */
package com.evlaria.frameworks.buttonservice.log;

import retrofit2.http.Body;
import com.google.gson.JsonObject;
import retrofit2.http.POST;

import retrofit2.Call;

public interface LogApiService {
    @POST("app_log/event")
    Call<JsonObject> sendLogs(@Body JsonObject logs);
}
