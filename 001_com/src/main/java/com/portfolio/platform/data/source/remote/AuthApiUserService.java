/*
 * Two POST endpoints for password change and logout. Logout returns Call<Void>, so only the HTTP
 * status reaches the caller.
 */
package com.portfolio.platform.data.source.remote;

import retrofit2.http.Body;
import com.google.gson.JsonObject;
import retrofit2.http.POST;

import retrofit2.Call;

public interface AuthApiUserService {
    @POST("rpc/auth/password/change")
    Call<JsonObject> changePassword(@Body JsonObject emailAuth);

    @POST("rpc/auth/logout")
    Call<Void> logout(@Body JsonObject emailAuth);
}
