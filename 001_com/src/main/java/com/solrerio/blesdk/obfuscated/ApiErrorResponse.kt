/*
 * Failed API result: the HTTP or local error code, with a parsed server error, the exception
 * thrown, or the raw error text.
 */
package com.solrerio.blesdk.obfuscated

import com.portfolio.platform.data.model.ServerError

data class ApiErrorResponse<T>(
    val code: Int,
    val serverError: ServerError?,
    val throwable: Throwable? = null,
    val errorItems: String? = null
) : ApiResponse<T>() {

    override fun toString(): String {
        return "Failure(code=$code, serverError=$serverError, throwable=$throwable, errorItems=$errorItems)"
    }
}
