/*
 * Two Retrofit GET calls to the geocode/json endpoint that pass a coordinate and an API key. The
 * second adds a result_type filter, and both return the reply as a raw JsonObject.
 */
package com.portfolio.platform.data.source.remote;

import retrofit2.http.GET;
import com.google.gson.JsonObject;
import retrofit2.http.Query;

import retrofit2.Call;

public interface GoogleApiService {

    @GET("geocode/json")
    Call<JsonObject> getAddress(
            @Query("latlng") String latlng,
            @Query("key") String googleApiKey
    );


    @GET("geocode/json")
    Call<JsonObject> getAddressWithType(
            @Query("latlng") String location,
            @Query("result_type") String type,
            @Query("key") String googleApiKey
    );
}
