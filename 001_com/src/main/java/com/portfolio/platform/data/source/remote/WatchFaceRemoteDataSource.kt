/*
 * Wraps ApiServiceV2 calls for watch faces: one downloads a file by URL, and the other fetches the
 * watch face list for a serial and maps it into an ApiResponse.
 */
package com.portfolio.platform.data.source.remote

import com.solrerio.blesdk.obfuscated.ApiResponse
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.await
import okhttp3.ResponseBody
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.diana.preset.WatchFace

class WatchFaceRemoteDataSource(private val api: ApiServiceV2) {
    private val TAG: String = WatchFaceRemoteDataSource::class.java.simpleName

    suspend fun downloadWatchFaceFile(downloadUrl: String?, path: String?): ApiResponse<ResponseBody> {
        FLogger.local.d(TAG, "download: $downloadUrl path: $path")
        // The service's awaited response is returned unchanged; path is only logged and is not
        // used to store the file.
        return api.downloadFile(downloadUrl).await()
    }

    suspend fun getWatchFacesFromServer(serial: String?): ApiResponse<ArrayList<WatchFace>> {
        when (val response = api.getWatchFaces(serial).await()) {
            is ApiSuccessResponse -> {
                FLogger.local.d(TAG, "data: ${response.response!!._items} - isFromCache: ${response.isFromCache}")
                // The safe cast gives null when _items is not an ArrayList, so a success can carry
                // null data.
                val data = response.response._items as? ArrayList<WatchFace>?
                return ApiSuccessResponse(data, response.isFromCache)
            }
            is ApiErrorResponse -> {
                // Only the code and server error are copied into the new error; the throwable is
                // not passed on.
                return ApiErrorResponse<ArrayList<WatchFace>>(response.code, response.serverError)
            }
        }
    }
}
