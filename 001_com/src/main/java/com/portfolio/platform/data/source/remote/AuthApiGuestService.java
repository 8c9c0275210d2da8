/*
 * Retrofit endpoints for authentication RPCs, all declared as POST: login, registration,
 * account-existence checks, email OTP, password reset, legacy token exchange and token refresh.
 * The login, registration and token calls decode into Auth, while the existence checks return a
 * raw JsonObject.
 */
package com.portfolio.platform.data.source.remote;

import retrofit2.http.Body;
import com.google.gson.JsonObject;
import retrofit2.http.POST;

import retrofit2.Call;

public interface AuthApiGuestService {
    @POST("rpc/auth/login")
    Call<com.portfolio.platform.data.Auth> loginWithEmail(@Body JsonObject emailAuth);

    /**
     * Registration sends typed sign-up objects that the converter serializes, while the login
     * calls take caller-built JsonObject bodies.
     */
    @POST("rpc/auth/register")
    Call<com.portfolio.platform.data.Auth> registerEmail(@Body com.portfolio.platform.data.SignUpEmailAuth signUpEmailAuth);

    @POST("rpc/auth/check-account-existence-by-email")
    Call<JsonObject> checkAuthenticationEmailExisting(@Body JsonObject jsonObject);

    /**
     * Call<Void> means only the HTTP status tells the caller whether the OTP request or check
     * succeeded.
     */
    @POST("rpc/auth/request-email-otp")
    Call<Void> requestEmailOtp(@Body JsonObject emailOtp);

    @POST("rpc/auth/verify-email-otp")
    Call<Void> verifyEmailOtp(@Body JsonObject emailOtp);

    @POST("rpc/auth/register-with")
    Call<com.portfolio.platform.data.Auth> registerSocial(@Body com.portfolio.platform.data.SignUpSocialAuth socialAuth);

    @POST("rpc/auth/login-with")
    Call<com.portfolio.platform.data.Auth> loginWithSocial(@Body JsonObject socialAuth);

    @POST("rpc/auth/check-account-existence-by-social")
    Call<JsonObject> checkAuthenticationSocialExisting(@Body JsonObject jsonObject);

    @POST("rpc/auth/password/request-reset")
    Call<Void> passwordRequestReset(@Body JsonObject body);

    @POST("rpc/auth/token/exchange-legacy")
    Call<com.portfolio.platform.data.Auth> tokenExchangeLegacy(@Body JsonObject body);

    @POST("rpc/auth/token/refresh")
    Call<com.portfolio.platform.data.Auth> tokenRefresh(@Body JsonObject body);
}
