/*
 * Downloads complications from the server into a local DAO and answers lookups from that local
 * copy. A download upserts only fresh, non-empty results. Name search compares each stored
 * complication's localized name, falling back to its plain name, against the query. Id lookup
 * returns rows in the caller's id order, and cleanUp empties the table.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.LanguageHelper
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.diana.Complication
import com.portfolio.platform.data.source.local.diana.ComplicationDao
import com.portfolio.platform.data.source.remote.ComplicationRemoteDataSource
import java.text.Normalizer

class ComplicationRepository constructor(
    private val mComplicationDao: ComplicationDao,
    private val mComplicationRemoteDataSource: ComplicationRemoteDataSource,
    private val mPortfolioApp: PortfolioApp
) {

    /**
     * Download all complications from the server
     * and store them unless the response came from cache
     */
    suspend fun downloadAllComplication(categories: String) {
        FLogger.local.d(TAG, "downloadAllComplication of $categories")
        val response = mComplicationRemoteDataSource.getAllComplication(categories)
        // Only a success response can write to the DAO. Errors are logged with the category string
        // and codes, and nothing else happens.
        if (response is ApiSuccessResponse) {
            FLogger.local.d(
                TAG,
                "downloadAllComplication of $categories success isFromCache ${response.isFromCache} response ${response.response}"
            )
            // Cached or empty results keep the existing rows. The !! throws on a fresh success
            // with a null body.
            if (!response.isFromCache && response.response!!.isNotEmpty()) {
                mComplicationDao.upsertComplicationList(response.response)
            }
        } else if (response is ApiErrorResponse) {
            FLogger.local.d(
                TAG,
                "downloadAllComplication of $categories fail!!! error=${response.code} serverErrorCode=${response.serverError?.code}"
            )
        }
    }

    fun getAllComplicationRaw(): List<Complication> {
        return mComplicationDao.getAllComplications()
    }

    /**
     * Both sides are normalized to NFC so composed and decomposed accented characters compare
     * equal. The match is a case-insensitive substring test, so an empty query returns every
     * complication.
     */
    fun queryComplicationByName(query: String) : List<Complication> {
        val result = mutableListOf<Complication>()
        for (complication in mComplicationDao.getAllComplications()) {
            val complicationName = Normalizer
                .normalize(
                    LanguageHelper.getLocalizedString(mPortfolioApp, complication.nameKey, complication.name),
                    Normalizer.Form.NFC
                )
            val normalizedString = Normalizer.normalize(query, Normalizer.Form.NFC)
            if (complicationName.contains(normalizedString, true)) {
                result.add(complication)
            }
        }
        return result
    }

    /**
     * Deletes every stored complication.
     */
    fun cleanUp() {
        mComplicationDao.clearAll()
    }

    /**
     * An empty id list returns an empty list without querying the DAO.
     */
    fun getComplicationByIds(ids: List<String>): List<Complication> {
        if (ids.isNotEmpty()) {
            // Rows are reordered to follow ids. For example, ids ["b","a"] returns b before a. Any
            // row whose id is absent from the list gets index -1 and sorts first.
            return mComplicationDao.getComplicationByIds(ids).sortedBy {
                ids.indexOf(it.complicationId)
            }
        }
        return ArrayList()
    }

    companion object {
        const val TAG = "ComplicationRepository"
    }
}
