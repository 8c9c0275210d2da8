/*
 * Declares two Retrofit GET calls: firmware for an app version and device model, and localization
 * assets for an app version and platform. Each returns a Call that the caller executes.
 */
package com.portfolio.platform.data.source.remote

import retrofit2.http.GET
import com.google.gson.JsonObject
import retrofit2.http.Query
import com.portfolio.platform.data.model.Firmware
import retrofit2.Call

interface GuestApiService {
    /**
     * os defaults to "android", so callers pass only the version and model.
     */
    @GET("firmwares")
    fun getFirmwares(
        @Query("appVersion") appVersion: String,
        @Query("deviceModel") deviceModel: String,
        @Query("os") os: String = "android"
    ): Call<ApiResponse<Firmware>>

    @GET("assets/app-localizations")
    fun getLocalizations(
        @Query("metadata.appVersion") appVersion: String,
        @Query("metadata.platform") platform: String)
            : Call<ApiResponse<JsonObject>>
}
