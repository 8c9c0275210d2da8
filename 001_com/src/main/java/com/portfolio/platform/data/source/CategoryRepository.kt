/*
 * Keeps the local category table in step with the server. downloadCategories fetches the full list
 * and upserts it into the DAO, while getAllCategories reads only what the DAO already holds. Reads
 * therefore return nothing new until a download has succeeded with fresh, non-empty data.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.Category
import com.portfolio.platform.data.source.local.CategoryDao
import com.portfolio.platform.data.source.remote.CategoryRemoteDataSource

/**
 * CategoryRepository manage database about category
 */
class CategoryRepository constructor(
    private val mCategoryDao: CategoryDao,
    private val mCategoryRemoteDataSource: CategoryRemoteDataSource
) {

    companion object {
        private const val TAG = "CategoryRepository"
    }

    /**
     * Download all categories from the server
     * and store them unless the response came from cache
     */
    suspend fun downloadCategories() {
        FLogger.local.d(TAG, "downloadCategories ")
        val response = mCategoryRemoteDataSource.getAllCategory()
        // Only a success response can change the database. An error response is just logged with
        // its HTTP and server codes. Any other response type is ignored.
        if (response is ApiSuccessResponse) {
            FLogger.local.d(TAG, "downloadCategories success isFromCache ${response.isFromCache} response ${response.response}")
            // Cached or empty responses leave the stored categories unchanged. The !! throws if a
            // fresh success carries a null body.
            if (!response.isFromCache && response.response!!.isNotEmpty()) {
                mCategoryDao.upsertCategoryList(response.response)
            }
        } else if (response is ApiErrorResponse) {
            FLogger.local.d(TAG, "downloadCategories fail!!! error=${response.code} serverErrorCode=${response.serverError?.code}")
        }
    }

    /**
     * get all categories in database (without network fetching)
     *
     */
    fun getAllCategories(): List<Category> {
        // Runs a synchronous DAO query, so it should be called off the main thread if the DAO
        // enforces that.
        return mCategoryDao.getAllCategory()
    }
}
