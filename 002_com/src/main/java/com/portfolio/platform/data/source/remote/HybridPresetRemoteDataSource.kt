/*
 * Wraps the version-2 API service for the hybrid presets of one device serial: it downloads user
 * presets and recommended presets, deletes one preset by id, and sends preset lists for replace or
 * upsert. Each method makes one request through safeApiCall and branches on Success or
 * ApiErrorResponse. On success it copies the server items into a fresh ArrayList after setting
 * local fields, such as pinType set to 0 and, on downloads, the serial. Upload methods build a
 * JSON object whose _items field holds the serialized presets. The injected service is the only
 * state kept between calls.
 */
package com.portfolio.platform.data.source.remote

import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.DateHelper
import com.solrerio.blesdk.obfuscated.DateTimeAdapter
import com.solrerio.blesdk.obfuscated.Resource
import com.solrerio.blesdk.obfuscated.Success
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.room.microapp.HybridPreset
import com.portfolio.platform.data.model.room.microapp.HybridRecommendPreset
import com.portfolio.platform.response.safeApiCall
import java.util.Date

/**
 * Remote calls for hybrid presets. Every call goes through safeApiCall, and its ApiErrorResponse code and
 * serverError are passed back unchanged.
 */
class HybridPresetRemoteDataSource(private val mApiServiceV2: ApiServiceV2) {

    companion object {
        const val TAG = "HybridPresetRemoteDataSource"
    }

    /**
     * A cached response returns an empty list with isFromCache passed on, so callers can tell
     * "nothing fresh" apart from "server has no presets". Only a fresh response is read, and its
     * data must be non-null or the !! throws.
     */
    suspend fun downloadHybridPresetList(serial: String): Resource<ArrayList<HybridPreset>> {
        when (val response = safeApiCall { mApiServiceV2.getHybridPresetList(serial) }) {
            is Success -> {
                val newBadgeList = ArrayList<HybridPreset>()
                if (!response.isFromCache) {
                    val badges = response.data!!._items
                    for (preset in badges) {
                        // Each fresh preset gets pinType 0 and the requested serial, which
                        // overrides whatever the response carried for those fields.
                        preset.pinType = 0
                        preset.serialNumber = serial
                        newBadgeList.add(preset)
                    }
                }
                return Success(newBadgeList, response.isFromCache)
            }
            is ApiErrorResponse -> return ApiErrorResponse(response.code, response.serverError)
        }
    }

    suspend fun downloadHybridRecommendPresetList(serial: String): Resource<ArrayList<HybridRecommendPreset>> {
        FLogger.local.d(TAG, "downloadHybridRecommendPresetList $serial")
        when (val response = safeApiCall { mApiServiceV2.getHybridRecommendPresetList(serial) }) {
            is Success -> {
                val recommendPresetsList = ArrayList<HybridRecommendPreset>()
                // This is logged before the loop runs, so the list printed here is always empty.
                FLogger.local.d(TAG, "downloadHybridRecommendPresetList success $recommendPresetsList isFromCache ${response.isFromCache}")
                if (!response.isFromCache) {
                    // One timestamp is taken before the loop, so every preset in a download shares
                    // the same createdAt and updatedAt. For example, three recommended presets all
                    // get that one value.
                    val timestamp = DateHelper.getTimestamp(Date(System.currentTimeMillis()))
                    val recommendPresets = response.data!!._items
                    for (preset in recommendPresets) {
                        preset.serialNumber = serial
                        preset.createdAt = timestamp
                        preset.updatedAt = timestamp
                        recommendPresetsList.add(preset)
                    }
                }
                return Success(recommendPresetsList, response.isFromCache)
            }
            is ApiErrorResponse -> {
                FLogger.local.d(TAG, "downloadHybridRecommendPresetList fail code ${response.code} serverError ${response.serverError}")
                return ApiErrorResponse(response.code, response.serverError)
            }
        }
    }

    /**
     * The single preset id is sent inside an _ids array to the batch delete endpoint. On success
     * the response body is discarded and Success(null) is returned.
     */
    suspend fun deletePreset(preset: HybridPreset): Resource<Void> {
        val jsonObject = JsonObject()
        val jsonArray = JsonArray()
        jsonArray.a(preset.id)
        jsonObject.a("_ids", jsonArray)
        when (val response = safeApiCall { mApiServiceV2.batchDeleteHybridPresetList(jsonObject) }) {
            is Success -> return Success(null)
            is ApiErrorResponse -> return ApiErrorResponse(response.code, response.serverError)
        }
    }

    suspend fun replaceHybridPresetList(pending: List<HybridPreset>): Resource<ArrayList<HybridPreset>> {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.b(DateTimeAdapter())
        val gson = gsonBuilder.a()
        // The presets are serialized as an array and stored under _items, the same key the
        // responses are read from. An empty pending list still sends an _items entry.
        val serializeWrapper = gson.b(pending.toTypedArray())
        val jsonObject = JsonObject()
        jsonObject.a("_items", serializeWrapper)
        FLogger.local.d(TAG, "replaceHybridPresetList jsonObject $jsonObject")
        when (val response = safeApiCall { mApiServiceV2.replaceHybridPresetList(jsonObject) }) {
            is Success -> {
                val presetList = ArrayList<HybridPreset>()
                // Unlike the downloads, this path does not check isFromCache and returns Success
                // without that flag. The response data must be non-null. Returned presets get
                // pinType 0 but keep whatever serial the server sent.
                for (preset in response.data!!._items) {
                    preset.pinType = 0
                    presetList.add(preset)
                }
                FLogger.local.d(TAG, "replaceHybridPresetList success $presetList")
                return Success(presetList)
            }
            is ApiErrorResponse -> {
                FLogger.local.d(TAG, "replaceHybridPresetList fail code ${response.code} serverError ${response.serverError}")
                return ApiErrorResponse(response.code, response.serverError)
            }
        }
    }

    /**
     * This uses the same request shape and result handling as replaceHybridPresetList. Only the
     * endpoint called and the log text differ.
     */
    suspend fun upsertHybridPresetList(pending: List<HybridPreset>): Resource<ArrayList<HybridPreset>> {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.b(DateTimeAdapter())
        val gson = gsonBuilder.a()
        val serializeWrapper = gson.b(pending.toTypedArray())
        val jsonObject = JsonObject()
        jsonObject.a("_items", serializeWrapper)
        FLogger.local.d(TAG, "upsertHybridPresetList jsonObject $jsonObject")
        when (val response = safeApiCall { mApiServiceV2.upsertHybridPresetList(jsonObject) }) {
            is Success -> {
                val presetList = ArrayList<HybridPreset>()
                for (preset in response.data!!._items) {
                    preset.pinType = 0
                    presetList.add(preset)
                }
                FLogger.local.d(TAG, "upsertHybridPresetList success $presetList")
                return Success(presetList)
            }
            is ApiErrorResponse -> {
                FLogger.local.d(TAG, "upsertHybridPresetList fail code ${response.code} serverError ${response.serverError}")
                return ApiErrorResponse(response.code, response.serverError)
            }
        }
    }
}
