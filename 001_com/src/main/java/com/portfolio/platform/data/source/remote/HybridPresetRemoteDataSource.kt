/*
 * Wraps the v2 API service's hybrid preset endpoints and turns each awaited call into an
 * ApiResponse that callers can branch on. The downloads fill in fields the client sets itself.
 * Presets get the requested serial number and pinType 0. Recommended presets get the serial number
 * and a shared UTC ISO timestamp. Upsert and replace serialize the given presets with the same
 * Gson setup into an "_items" wrapper, and delete sends one id inside "_ids". Each error result is
 * rebuilt from its code and serverError, so the success payload type can change while the failure
 * detail is kept.
 */
package com.portfolio.platform.data.source.remote

import com.solrerio.blesdk.obfuscated.ApiResponse
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.DateHelper
import com.solrerio.blesdk.obfuscated.ExcludeFieldStrategy
import com.solrerio.blesdk.obfuscated.await
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.room.microapp.HybridPreset
import com.portfolio.platform.data.model.room.microapp.HybridPresetAppSetting
import com.portfolio.platform.data.model.room.microapp.HybridRecommendPreset
import com.portfolio.platform.gson.HybridPresetAppSettingSerializer
import java.util.Date

/**
 * Holds no state of its own beyond the injected service; the Gson instances are built fresh inside
 * each call.
 */
class HybridPresetRemoteDataSource(private val mApiServiceV2: ApiServiceV2) {
    companion object {
        const val TAG = "HybridPresetRemoteDataSource"
    }

    /**
     * If the response is served from cache, the returned list is empty and isFromCache is passed
     * through. Callers must check that flag rather than read an empty list as the server having no
     * presets.
     */
    suspend fun downloadHybridPresetList(serialNumber: String?): ApiResponse<ArrayList<HybridPreset>> {
        val response = mApiServiceV2.getHybridPresetList(serialNumber).await()
        return when (response) {
            is ApiSuccessResponse -> {
                val downloadedHybridPresets = arrayListOf<HybridPreset>()
                if (!response.isFromCache) {
                    response.response?._items!!.forEach { hybridPreset ->
                        hybridPreset.pinType = 0
                        hybridPreset.serialNumber = serialNumber
                        downloadedHybridPresets.add(hybridPreset)
                    }
                }
                ApiSuccessResponse(downloadedHybridPresets, response.isFromCache)
            }
            is ApiErrorResponse -> {
                ApiErrorResponse(response.code, response.serverError)
            }
        }
    }

    /**
     * Follows the same cache rule as downloadHybridPresetList: a cached response yields an empty
     * list with isFromCache set to true.
     */
    suspend fun downloadHybridRecommendPresetList(serialNumber: String?): ApiResponse<ArrayList<HybridRecommendPreset>> {
        FLogger.INSTANCE.local.d(TAG, "downloadHybridRecommendPresetList $serialNumber")
        val response = mApiServiceV2.getHybridRecommendPresetList(serialNumber).await()
        return when (response) {
            is ApiSuccessResponse -> {
                val downloadedHybridRecommendPresets = arrayListOf<HybridRecommendPreset>()
                FLogger.INSTANCE.local.d(TAG, "downloadHybridRecommendPresetList success $downloadedHybridRecommendPresets isFromCache ${response.isFromCache}")
                if (!response.isFromCache) {
                    // The timestamp is computed once, before the loop, so every recommended preset
                    // in one download gets identical createdAt and updatedAt values.
                    val date = Date(System.currentTimeMillis())
                    val currentTime = DateHelper.formatUtcIso(date)
                    response.response?._items!!.forEach { hybridRecommendPreset ->
                        hybridRecommendPreset.serialNumber = serialNumber
                        hybridRecommendPreset.createdAt = currentTime
                        hybridRecommendPreset.updatedAt = currentTime
                        downloadedHybridRecommendPresets.add(hybridRecommendPreset)
                    }
                }
                ApiSuccessResponse(downloadedHybridRecommendPresets, response.isFromCache)
            }
            is ApiErrorResponse -> {
                FLogger.INSTANCE.local.d(TAG, "downloadHybridRecommendPresetList fail code ${response.code} serverError ${response.serverError}")
                ApiErrorResponse(response.code, response.serverError)
            }
        }
    }

    suspend fun upsertHybridPresetList(hybridPresetList: List<HybridPreset>): ApiResponse<ArrayList<HybridPreset>> {
        // The TypeToken registration routes ArrayList<HybridPresetAppSetting> values through
        // HybridPresetAppSettingSerializer, and ExcludeFieldStrategy drops whichever fields it
        // selects before sending.
        val gson = GsonBuilder()
                .registerTypeAdapter(object : TypeToken<ArrayList<HybridPresetAppSetting>>() {}.type, HybridPresetAppSettingSerializer())
                .setExclusionStrategies(ExcludeFieldStrategy())
                .create()
        val jsonObject = JsonObject()
        // The list is converted to an array first, so the tree stored under "_items" is a JSON
        // array. For two presets the body has the shape {"_items": [ {...}, {...} ]}.
        jsonObject.add("_items", gson.toJsonTree(hybridPresetList.toTypedArray()))
        FLogger.INSTANCE.local.d(TAG, "upsertHybridPresetList jsonObject $jsonObject")
        val response = mApiServiceV2.upsertHybridPresetList(jsonObject).await()
        return when (response) {
            is ApiSuccessResponse -> {
                val insertedHybridPresets = arrayListOf<HybridPreset>()
                // There is no cache check on this path. The items the server returns are used as
                // the result, with pinType reset to 0 and isFromCache left at the constructor's
                // default.
                response.response?._items!!.forEach { hybridPreset ->
                    hybridPreset.pinType = 0
                    insertedHybridPresets.add(hybridPreset)
                }
                FLogger.INSTANCE.local.d(TAG, "upsertHybridPresetList success $insertedHybridPresets")
                ApiSuccessResponse(insertedHybridPresets)
            }
            is ApiErrorResponse -> {
                FLogger.INSTANCE.local.d(TAG, "upsertHybridPresetList fail code ${response.code} serverError ${response.serverError}")
                ApiErrorResponse(response.code, response.serverError)
            }
        }
    }

    /**
     * Builds exactly the same payload as upsertHybridPresetList and handles the response the same
     * way; only the endpoint differs, so any serialization change must be made in both methods.
     */
    suspend fun replaceHybridPresetList(hybridPresetList: List<HybridPreset>): ApiResponse<ArrayList<HybridPreset>> {
        val gson = GsonBuilder()
                .registerTypeAdapter(object : TypeToken<ArrayList<HybridPresetAppSetting>>() {}.type, HybridPresetAppSettingSerializer())
                .setExclusionStrategies(ExcludeFieldStrategy())
                .create()
        val jsonObject = JsonObject()
        jsonObject.add("_items", gson.toJsonTree(hybridPresetList.toTypedArray()))
        FLogger.INSTANCE.local.d(TAG, "replaceHybridPresetList jsonObject $jsonObject")
        val response = mApiServiceV2.replaceHybridPresetList(jsonObject).await()
        return when (response) {
            is ApiSuccessResponse -> {
                val insertedHybridPresets = arrayListOf<HybridPreset>()
                response.response?._items!!.forEach { hybridPreset ->
                    hybridPreset.pinType = 0
                    insertedHybridPresets.add(hybridPreset)
                }
                FLogger.INSTANCE.local.d(TAG, "replaceHybridPresetList success $insertedHybridPresets")
                ApiSuccessResponse(insertedHybridPresets)
            }
            is ApiErrorResponse -> {
                FLogger.INSTANCE.local.d(TAG, "replaceHybridPresetList fail code ${response.code} serverError ${response.serverError}")
                ApiErrorResponse(response.code, response.serverError)
            }
        }
    }

    /**
     * Sends {"_ids": [id]} to the batch delete endpoint with only this preset's id. Success
     * carries a null body, and the caller learns the outcome from the response type alone.
     */
    suspend fun deletePreset(newPreset: HybridPreset): ApiResponse<Void> {
        val jsonObject = JsonObject()
        val stringJsonArray = JsonArray()
        // JsonArray.add with a String value stores the id as a JSON string element.
        stringJsonArray.add(newPreset.id)
        jsonObject.add("_ids", stringJsonArray)
        val response = mApiServiceV2.batchDeleteHybridPresetList(jsonObject).await()
        return when (response) {
            is ApiSuccessResponse -> {
                ApiSuccessResponse(null)
            }
            is ApiErrorResponse -> {
                ApiErrorResponse(response.code, response.serverError)
            }
        }
    }
}
