package com.evlaria.frameworks.buttonservice.log

import com.google.gson.Gson
import com.portfolio.platform.data.model.ServerError
import retrofit2.Response

/**
 * The result of one call to the log server: a Success with the body, or a Failure with the HTTP
 * code (600 when no response came) and the server's error body when it sent one.
 */
sealed class RepoResponse<out T : Any> {
    companion object {
        fun <T : Any> create(throwable: Throwable): RepoResponse<T> =
            Failure(600, ServerError(600, throwable.message), throwable)

        fun <T : Any> create(response: Response<T>): RepoResponse<T> {
            val body = response.body()
            if (response.isSuccessful && body != null) {
                return Success(body)
            }
            val errorBody = response.errorBody()?.string()
            val serverError = try {
                Gson().fromJson(errorBody, ServerError::class.java)
            } catch (e: Exception) {
                null
            } ?: ServerError(response.code(), response.message())
            return Failure(response.code(), serverError, null, errorBody)
        }
    }
}
