/*
 * Wraps the Diana preset calls of the v2 API: it downloads, deletes, upserts and replaces a
 * device's presets, and downloads recommended presets. Each method awaits one call on the injected
 * service. On success it builds a fresh list from the body's items after setting local fields on
 * them: pinType, serial number, or timestamps. Upsert and replace send the same {"_items":[...]}
 * body, built by a Gson instance with custom setting serializers. Only the two download methods
 * pass isFromCache on to their result.
 */
package com.portfolio.platform.data.source.remote

import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.ApiResponse
import com.solrerio.blesdk.obfuscated.ExcludeFieldStrategy
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.solrerio.blesdk.obfuscated.DateHelper
import com.solrerio.blesdk.obfuscated.await
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.data.model.diana.preset.DianaPresetComplicationSetting
import com.portfolio.platform.data.model.diana.preset.DianaPresetWatchAppSetting
import com.portfolio.platform.data.model.diana.preset.DianaRecommendPreset
import com.portfolio.platform.gson.DianaPresetComplicationSettingSerializer
import com.portfolio.platform.gson.DianaPresetWatchAppSettingSerializer
import java.util.Date

/**
 * Wraps the preset endpoints of ApiServiceV2. Each call awaits one request and passes ApiErrorResponse code
 * and serverError through unchanged.
 */
class DianaPresetRemoteDataSource(private val mApiServiceV2Dot1: ApiServiceV2) {
    /**
     * Returns the server's presets for one serial, each with pinType 0 and serialNumber set to the
     * queried serial. A cached response skips the loop, so a cached reply holding 3 presets still
     * yields ApiSuccessResponse([], true).
     */
    suspend fun downloadDianaPresetList(serial: String): ApiResponse<ArrayList<DianaPreset>> {
        val apiDownallFriendsAsync = mApiServiceV2Dot1.getDianaPresetList(serial)
        val networkResponse = apiDownallFriendsAsync.await()
        when (networkResponse) {
            is ApiSuccessResponse -> {
                val dataList = arrayListOf<DianaPreset>()
                if (!networkResponse.isFromCache) {
                    for (dataItem in (networkResponse.response!! as com.portfolio.platform.data.source.remote.ApiResponse<DianaPreset>).get_items()) {
                        // pinType 0 is the value upsert logs as synced, so downloaded presets
                        // count as matching the server.
                        dataItem.pinType = 0
                        // Set from the argument, so each item carries the serial it was requested
                        // for, whatever the body says.
                        dataItem.serialNumber = serial
                        dataList.add(dataItem)
                    }
                }
                return ApiSuccessResponse(dataList, networkResponse.isFromCache)
            }
            is ApiErrorResponse -> {
                return ApiErrorResponse(networkResponse.code, networkResponse.serverError)
            }
        }
    }

    /**
     * Sends a single id through the batch delete endpoint as {"_ids":[id]}. On success the body is
     * dropped and ApiSuccessResponse(null) is returned.
     */
    suspend fun deleteDianaPreset(preset: DianaPreset): ApiResponse<Void> {
        val keyJsonObject = JsonObject()
        val idArrayJe = JsonArray()
        idArrayJe.add(preset.id)
        keyJsonObject.add("_ids", idArrayJe)
        val deleteAsync = mApiServiceV2Dot1.batchDeleteDianaPresetList(keyJsonObject)
        val networkResponse = deleteAsync.await()
        return when (networkResponse) {
            is ApiSuccessResponse -> {
                ApiSuccessResponse(null)
            }
            is ApiErrorResponse -> {
                ApiErrorResponse(networkResponse.code, networkResponse.serverError)
            }
        }
    }

    suspend fun upsertDianaPresetList(presets: List<DianaPreset>): ApiResponse<ArrayList<DianaPreset>> {
        // Gson matches registerTypeAdapter by exact type, so these serializers apply only to
        // fields declared as ArrayList of those setting types.
        val gson = GsonBuilder()
            .registerTypeAdapter(object : TypeToken<ArrayList<DianaPresetComplicationSetting>>() {}.type, DianaPresetComplicationSettingSerializer())
            .registerTypeAdapter(object : TypeToken<ArrayList<DianaPresetWatchAppSetting>>() {}.type, DianaPresetWatchAppSettingSerializer())
            .addSerializationExclusionStrategy(ExcludeFieldStrategy())
            .create()
        val jsonObject = JsonObject()
        // The body is {"_items":[...]}, each setting's settings as a JSON object, which is how the
        // server's copy is read back. Fields matched by ExcludeFieldStrategy are left out of the JSON.
        jsonObject.add("_items", gson.toJsonTree(presets.toTypedArray()))
        // Logs the whole request body at debug level.
        FLogger.local.d(TAG, "upsertPresetList jsonObject $jsonObject")
        val upsertPresetListAsync = mApiServiceV2Dot1.upsertDianaPresetList(jsonObject)
        val networkResponse = upsertPresetListAsync.await()
        // The result list holds the server's returned copies, not the presets passed in. On
        // success isFromCache is not forwarded, so the result uses ApiSuccessResponse's default.
        when (networkResponse) {
            is ApiSuccessResponse -> {
                FLogger.local.d(TAG, "success isCache ${networkResponse.isFromCache}")
                val dataList = arrayListOf<DianaPreset>()
                (networkResponse.response!! as com.portfolio.platform.data.source.remote.ApiResponse<DianaPreset>).get_items().forEach {
                    FLogger.local.d(TAG, "update pin tpye as synced")
                    // Every returned preset is marked synced, since the server has just accepted
                    // it.
                    it.pinType = 0
                    dataList.add(it)
                }
                FLogger.local.d(TAG, "upsertPresetList success $dataList")
                return ApiSuccessResponse(dataList)
            }
            is ApiErrorResponse -> {
                FLogger.local.d(TAG, "upsertPresetList fail code ${networkResponse.code} serverError ${networkResponse.serverError}")
                return ApiErrorResponse(networkResponse.code, networkResponse.serverError)
            }
        }
    }

    /**
     * Builds the same request body as upsert but posts it to the replace endpoint. The server's
     * returned items come back with pinType 0.
     */
    suspend fun replaceDianaPresetList(presets: List<DianaPreset>): ApiResponse<ArrayList<DianaPreset>> {
        val gson = GsonBuilder()
            .registerTypeAdapter(object : TypeToken<ArrayList<DianaPresetComplicationSetting>>() {}.type, DianaPresetComplicationSettingSerializer())
            .registerTypeAdapter(object : TypeToken<ArrayList<DianaPresetWatchAppSetting>>() {}.type, DianaPresetWatchAppSettingSerializer())
            .addSerializationExclusionStrategy(ExcludeFieldStrategy())
            .create()
        val jsonObject = JsonObject()
        jsonObject.add("_items", gson.toJsonTree(presets.toTypedArray()))
        FLogger.local.d(TAG, "replaceDianaPresetList jsonObject $jsonObject")
        val replaceDianaPresetListAsync = mApiServiceV2Dot1.replaceDianaPresetList(jsonObject)
        val networkResponse = replaceDianaPresetListAsync.await()
        when (networkResponse) {
            is ApiSuccessResponse -> {
                val dataList = arrayListOf<DianaPreset>()
                (networkResponse.response!! as com.portfolio.platform.data.source.remote.ApiResponse<DianaPreset>).get_items().forEach {
                    it.pinType = 0
                    dataList.add(it)
                }
                FLogger.local.d(TAG, "replaceDianaPresetList success $dataList")
                return ApiSuccessResponse(dataList)
            }
            is ApiErrorResponse -> {
                FLogger.local.d(TAG, "replaceDianaPresetList fail code ${networkResponse.code} serverError ${networkResponse.serverError}")
                return ApiErrorResponse(networkResponse.code, networkResponse.serverError)
            }
        }
    }

    /**
     * Recommended presets get the queried serial plus local createdAt and updatedAt values. As
     * with the preset download, a cached response returns an empty list flagged isFromCache.
     */
    suspend fun downloadDianaRecommendPresetList(serial: String): ApiResponse<ArrayList<DianaRecommendPreset>> {
        FLogger.local.d(TAG, "downloadDianaRecommendPresetList $serial")
        val downloadDianaRecommendPresetListAsync = mApiServiceV2Dot1.getDianaRecommendPresetList(serial)
        val networkResponse = downloadDianaRecommendPresetListAsync.await()
        when (networkResponse) {
            is ApiSuccessResponse -> {
                val dataList = arrayListOf<DianaRecommendPreset>()
                FLogger.local.d(TAG, "downloadDianaRecommendPresetList success $dataList isFromCache ${networkResponse.isFromCache}")
                if (!networkResponse.isFromCache) {
                    // Computed once before the loop, so every item in one download shares the same
                    // UTC ISO timestamp, not one taken per item.
                    val updateTime = DateHelper.formatUtcIso(Date(System.currentTimeMillis()))
                    (networkResponse.response!! as com.portfolio.platform.data.source.remote.ApiResponse<DianaRecommendPreset>).get_items().forEach {
                        it.serialNumber = serial
                        it.createdAt = updateTime
                        it.updatedAt = updateTime
                        dataList.add(it)
                    }
                }
                return ApiSuccessResponse(dataList, networkResponse.isFromCache)
            }
            is ApiErrorResponse -> {
                FLogger.local.d(TAG, "downloadDianaRecommendPresetList fail code ${networkResponse.code} serverError ${networkResponse.serverError}")
                return ApiErrorResponse(networkResponse.code, networkResponse.serverError)
            }
        }
    }

    companion object {
        const val TAG = "DianaPresetRemoteDataSource"
    }
}
