/*
 * Sends alarm deletions, fetches and upserts through ApiServiceV2, building each Gson request body
 * by hand. Each method awaits its call, logs the raw result with FLogger, then rewraps it in a new
 * ApiSuccessResponse or ApiErrorResponse. Successes carry only the body's item list, or null for
 * deletes, while errors keep code, server error and throwable unchanged. The only shared state is
 * the injected service and the TAG constant, so the methods are independent and need no call
 * order.
 */
package com.portfolio.platform.data.source.remote

import com.solrerio.blesdk.obfuscated.ApiResponse
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solrerio.blesdk.obfuscated.await
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.source.local.alarm.Alarm
import java.util.Calendar
import java.util.Locale

class AlarmsRemoteDataSource(private val mApiServiceV2: ApiServiceV2) {

    // Converts Calendar day-of-week values into lowercase three-letter English day names
    private fun intArray2JsonArray(days: IntArray?): JsonArray {
        val dayJsonArray = JsonArray()
        // One Calendar is reused for every day, and only DAY_OF_WEEK is changed, so each name
        // depends on d alone. For example, d = Calendar.MONDAY gives "Monday", then "Mon", then
        // "mon". A null array yields an empty JsonArray.
        val calendar = Calendar.getInstance()
        (days ?: intArrayOf()).forEach { d ->
            calendar[Calendar.DAY_OF_WEEK] = d
            val dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US)
                .substring(0, 3)
                .lowercase(Locale.getDefault())
            dayJsonArray.add(dayName)
        }
        return dayJsonArray
    }

    suspend fun deleteAlarms(alarms: List<Alarm>): ApiResponse<Void> {
        val jsonObject = JsonObject()
        val jsonArray = JsonArray()
        alarms.forEach { alarm ->
            jsonArray.add(alarm.id)
        }
        // The body has the form {"_ids": [id, ...]}, built from Alarm.id. An empty list sends an
        // empty array.
        jsonObject.add("_ids", jsonArray)
        val result = mApiServiceV2.deleteAlarms(jsonObject).await()
        FLogger.INSTANCE.local.d(TAG, "deleteAlarms onResponse: response = $result")
        return when (result) {
            is ApiSuccessResponse -> {
                // The server body is dropped, so callers learn only whether the delete succeeded.
                ApiSuccessResponse(null)
            }
            is ApiErrorResponse -> {
                ApiErrorResponse(
                    result.code,
                    result.serverError,
                    result.throwable
                )
            }
        }
    }

    suspend fun deleteAlarm(alarm: String?): ApiResponse<Void> {
        // The id string goes to the service as given, including null.
        val result = mApiServiceV2.deleteAlarm(alarm).await()
        FLogger.INSTANCE.local.d(TAG, "deleteAlarm onResponse: response = $result")
        return when (result) {
            is ApiSuccessResponse -> {
                ApiSuccessResponse(null)
            }
            is ApiErrorResponse -> {
                ApiErrorResponse(
                    result.code,
                    result.serverError,
                    result.throwable
                )
            }
        }
    }

    suspend fun getAlarms(): ApiResponse<List<Alarm>> {
        val result = mApiServiceV2.getAlarms(100).await()
        FLogger.INSTANCE.local.d(TAG, "getAlarms onResponse: response = $result")
        return when (result) {
            is ApiSuccessResponse -> {
                // A null body gives a success holding a null list, and the cache flag is passed
                // on.
                ApiSuccessResponse(result.response?.get_items(), result.isFromCache)
            }
            is ApiErrorResponse -> {
                ApiErrorResponse(
                    result.code,
                    result.serverError,
                    result.throwable
                )
            }
        }
    }

    suspend fun upsertAlarms(alarms: List<Alarm>): ApiResponse<List<Alarm>> {
        val jsonArray = JsonArray()
        alarms.forEach { alarm ->
            val jsonObject = JsonObject()
            jsonObject.addProperty("hour", alarm.hour)
            jsonObject.addProperty("minute", alarm.minute)
            // The "id" field is filled from alarm.uri, whereas deleteAlarms sends alarm.id.
            jsonObject.addProperty("id", alarm.uri)
            jsonObject.addProperty("isRepeated", alarm.isRepeated)
            jsonObject.addProperty("isActive", alarm.isActive)
            jsonObject.addProperty("title", alarm.title)
            // Days become names such as ["mon","wed"] instead of Calendar integers.
            jsonObject.add("days", intArray2JsonArray(alarm.days))
            jsonArray.add(jsonObject)
        }
        // The request is wrapped as {"_items": [...]}, which mirrors the _items list read back
        // from the response.
        val itemsObj = JsonObject().apply {
            add("_items", jsonArray)
        }
        FLogger.INSTANCE.local.d(TAG, "upsertAlarms: body $itemsObj")

        val result = mApiServiceV2.upsertAlarms(itemsObj).await()
        FLogger.INSTANCE.local.d(TAG, "upsertAlarms onResponse: response = $result")
        return when (result) {
            is ApiSuccessResponse -> {
                // Unlike getAlarms, this success does not pass on isFromCache.
                ApiSuccessResponse(result.response?.get_items())
            }
            is ApiErrorResponse -> {
                ApiErrorResponse(
                    result.code,
                    result.serverError,
                    result.throwable
                )
            }
        }
    }

    companion object {
        private val TAG = AlarmsRemoteDataSource::class.java.simpleName
    }
}
