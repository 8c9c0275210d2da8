/*
 * Uploads log events to a remote API in batches and reports which ones were accepted. sendLog
 * splits the list into chunks of REQUEST_SIZE and serializes each chunk to a JSON array under
 * ITEMS_PARAM. It sends the chunks one after another, awaiting each response, and returns only
 * events from chunks whose response is Success.
 */
package com.evlaria.frameworks.buttonservice.log.cloud

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.evlaria.frameworks.buttonservice.log.FLogUtils
import com.evlaria.frameworks.buttonservice.log.IRemoteLogWriter
import com.evlaria.frameworks.buttonservice.log.LogApiService
import com.evlaria.frameworks.buttonservice.log.LogEvent
import com.evlaria.frameworks.buttonservice.log.Success
import com.evlaria.frameworks.buttonservice.log.await

class CloudLogWriter(private val mApi: LogApiService) : IRemoteLogWriter {

    override suspend fun sendLog(logEvents: List<LogEvent>): List<LogEvent> {
        val gson = FLogUtils.getGsonForLogEvent()
        val result = arrayListOf<LogEvent>()
        // For 1,200 events this makes three requests of 500, 500 and 200. Any chunk whose response
        // is not Success is left out of the returned list.
        logEvents.chunked(REQUEST_SIZE).forEach { logEventList ->
            val jsonElement = gson.toJsonTree(logEventList, object : TypeToken<List<LogEvent>>() {}.type)
            val body = JsonObject().apply {
                add(ITEMS_PARAM, jsonElement)
            }
            val response = mApi.sendLogs(body).await()
            if (response is Success) {
                result.addAll(logEventList)
            }
        }
        return result
    }

    companion object {
        private const val REQUEST_SIZE = 500
        private const val ITEMS_PARAM = "_items"
    }
}
