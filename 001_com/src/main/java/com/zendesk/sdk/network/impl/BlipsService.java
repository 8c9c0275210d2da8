package com.zendesk.sdk.network.impl;

import retrofit2.http.POST;
import retrofit2.http.Query;

import retrofit2.Call;

/**
 * Service to interact with the blip endpoints.
 */
interface BlipsService {
    /**
     * The caller supplies the body as an already serialized JSON string. Void means no response
     * body is read.
     */
    @POST("/embeddable_blip")
    Call<Void> send(@Query("data") String json);
}
