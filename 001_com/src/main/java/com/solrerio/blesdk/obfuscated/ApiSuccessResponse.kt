package com.solrerio.blesdk.obfuscated

/**
 * Successful result of an API call: the body, and whether it came from the HTTP cache.
 */
data class ApiSuccessResponse<T>(val response: T?, val isFromCache: Boolean = false) : ApiResponse<T>()
