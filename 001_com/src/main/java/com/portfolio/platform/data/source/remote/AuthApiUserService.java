package com.portfolio.platform.data.source.remote;

import com.solrerio.blesdk.obfuscated.Body;
import com.solrerio.blesdk.obfuscated.JsonObject;
import com.solrerio.blesdk.obfuscated.POST;

import retrofit2.Call;

public interface AuthApiUserService {
    @POST("rpc/auth/password/change")
    Call<JsonObject> changePassword(@Body JsonObject emailAuth);

    /**
     * Logout is a POST that carries a JSON body, and its response has no body to parse.
     */
    @POST("rpc/auth/logout")
    Call<Void> logout(@Body JsonObject emailAuth);
}
