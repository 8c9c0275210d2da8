/*
 * Turns a Retrofit response or a thrown exception into an ApiResponse. create wraps success bodies
 * with a from-cache flag and builds a ServerError for failures. It reads the error body as plain
 * text for a fixed set of codes, and parses it as ServerError JSON for all other codes.
 * createError maps exceptions to local codes.
 */
package com.solrerio.blesdk.obfuscated

import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.ServerError

import java.net.SocketTimeoutException
import java.net.UnknownHostException

sealed class ApiResponse<T> {

    companion object {

        fun <T> create(response: retrofit2.Response<T>): ApiResponse<T> {
            if (response.isSuccessful) {
                val body = response.body()
                // Starts true and is cleared when there is no cache response. A network response
                // whose code is not 304 also clears it. So a cache hit revalidated with 304 stays
                // true, and a fresh network body is false.
                var isFromCache = true
                if (response.raw().cacheResponse() != null) {
                    FLogger.INSTANCE.local.d("RepoResponse", "cacheResponse valid")
                } else {
                    isFromCache = false
                }
                if (response.raw().networkResponse() != null) {
                    val networkResponse = response.raw().networkResponse()!!
                    if (networkResponse.code() != 304) {
                        FLogger.INSTANCE.local.d("RepoResponse", "networkResponse valid httpCode " + response.raw().networkResponse()?.code())
                        isFromCache = false
                    }
                }
                FLogger.INSTANCE.local.d("RepoResponse", "isFromCache=$isFromCache")
                return ApiSuccessResponse(body, isFromCache)
            }
            val code = response.code()
            // For these codes the body text, or the HTTP message when there is no body, becomes
            // the message without parsing. The body is read only once, since reading consumes it.
            if (code in arrayOf(504, 503, 500, 401, 429, 601, 408, 413)) {
                val serverError = ServerError()
                serverError.setCode(code)
                val string = response.errorBody()?.string()
                if (string != null) {
                    serverError.setMessage(string)
                    return ApiErrorResponse(code, serverError)
                }
                serverError.setMessage(response.message())
                return ApiErrorResponse(code, serverError)
            }
            val string2 = response.errorBody()?.string() ?: response.message()
            try {
                val serverError2 = Gson().fromJson(string2, ServerError::class.java)
                // The parsed error is kept when its code is null or nonzero. If the parse gives
                // null or code 0, the raw text goes to errorItems with no ServerError.
                var z = false
                if (serverError2 != null) {
                    val code2 = serverError2.getCode()
                    if (code2 == null || code2 != 0) {
                        z = true
                    }
                }
                if (z) {
                    return ApiErrorResponse(response.code(), serverError2)
                }
                return ApiErrorResponse(response.code(), null, null, string2)
            } catch (unused: Exception) {
                val string3: String? = string2
                if (string3 != null) {
                    return ApiErrorResponse(response.code(), ServerError(code, string3))
                }
                return ApiErrorResponse(response.code(), ServerError(code, response.message()))
            }
        }

        fun <T> createError(th: Throwable): ApiErrorResponse<T> {
            val local = FLogger.INSTANCE.local
            th.printStackTrace()
            local.e("RepoResponse", "create=" + Unit)
            // Timeout gives 408 and unknown host gives 601, both codes also in create's list. Any
            // other exception gives 600.
            return if (th is SocketTimeoutException) {
                ApiErrorResponse(408, null, th)
            } else if (th is UnknownHostException) {
                ApiErrorResponse(601, null, th)
            } else {
                ApiErrorResponse(600, null, th)
            }
        }
    }
}
