/*
 * Fetches complications through ApiServiceV2 for an optional query string and rewraps the result.
 * A success carries a fresh ArrayList of the body's items plus the cache flag, and an error keeps
 * code, server error and throwable.
 */
package com.portfolio.platform.data.source.remote

import com.solrerio.blesdk.obfuscated.ApiResponse
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.await
import com.portfolio.platform.data.model.diana.Complication

class ComplicationRemoteDataSource(private val mApiServiceV2: ApiServiceV2) {

    suspend fun getAllComplication(query: String?): ApiResponse<List<Complication>> {
        // The query, even when null, is handed to the service unchanged.
        val result = mApiServiceV2.getAllComplication(query).await()
        return when (result) {
            is ApiSuccessResponse -> {
                val complicationList = arrayListOf<Complication>()
                // A missing body or item list yields an empty list, so callers never get null
                // here.
                result.response?.get_items()?.let { complicationList.addAll(it) }
                ApiSuccessResponse(complicationList, result.isFromCache)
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
}
