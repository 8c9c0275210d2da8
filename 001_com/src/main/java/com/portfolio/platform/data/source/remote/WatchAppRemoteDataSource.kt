/*
 * Fetches the watch apps for a serial through ApiServiceV2 and turns the awaited result into an
 * ApiResponse of a plain list, passing on the cache flag or the error details.
 */
package com.portfolio.platform.data.source.remote

import com.solrerio.blesdk.obfuscated.ApiResponse
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.await
import com.portfolio.platform.data.model.diana.WatchApp

class WatchAppRemoteDataSource(private val mApiServiceV2: ApiServiceV2) {

    suspend fun getAllWatchApp(serial: String?): ApiResponse<List<WatchApp>> {
        when (val response = mApiServiceV2.getAllWatchApp(serial).await()) {
            is ApiSuccessResponse -> {
                val data: ArrayList<WatchApp> = ArrayList()
                // A missing body or item list yields an empty success list instead of an
                // exception.
                response.response?._items?.let { data.addAll(it) }
                return ApiSuccessResponse(data, response.isFromCache)
            }
            is ApiErrorResponse -> {
                return ApiErrorResponse<List<WatchApp>>(response.code, response.serverError, response.throwable)
            }
        }

    }
}
