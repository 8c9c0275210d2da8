/*
 * Fetches all categories through ApiServiceV2 and rewraps the result. A success carries a fresh
 * ArrayList of the body's items, and an error keeps code, server error and throwable.
 */
package com.portfolio.platform.data.source.remote

import com.solrerio.blesdk.obfuscated.ApiResponse
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.await
import com.portfolio.platform.data.model.Category

class CategoryRemoteDataSource(private val mApiServiceV2: ApiServiceV2) {

    suspend fun getAllCategory(): ApiResponse<List<Category>> {
        val result = mApiServiceV2.getCategories().await()
        return when (result) {
            is ApiSuccessResponse -> {
                val categoryList = arrayListOf<Category>()
                // A null body or null item list leaves the list empty rather than null.
                result.response?.get_items()?.let { categoryList.addAll(it) }
                // The isFromCache flag of the result is not passed on here.
                ApiSuccessResponse(categoryList)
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
