/*
 * Keeps a local store of watch-app definitions and answers lookups against it. downloadWatchApp
 * fetches the list for a device serial from the remote source and upserts it into the DAO. The
 * write happens only when the reply is fresh and not empty. The read methods query the same DAO
 * store, returning all entries, a subset by id in the caller's order, or entries whose localized
 * name contains a search text. cleanUp empties the whole store.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.LanguageHelper
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.diana.WatchApp
import com.portfolio.platform.data.source.local.diana.WatchAppDao
import com.portfolio.platform.data.source.remote.WatchAppRemoteDataSource
import java.text.Normalizer

class WatchAppRepository(private val mWatchAppDao: WatchAppDao, private val mWatchAppRemoteDataSource: WatchAppRemoteDataSource, private val mPortfolioApp: PortfolioApp) {

    fun cleanUp() {
        mWatchAppDao.clearAll()
    }

    /**
     * On an error reply the failure is only logged, so whatever the store already holds stays
     * readable.
     */
    suspend fun downloadWatchApp(serial: String) {
        FLogger.INSTANCE.local.d("ComplicationRepository", "downloadWatchApp of $serial")
        val watchAppResponse = mWatchAppRemoteDataSource.getAllWatchApp(serial)
        when (watchAppResponse) {
            is ApiSuccessResponse -> {
                FLogger.INSTANCE.local.d("ComplicationRepository", "downloadWatchApp of $serial success isFromCache ${watchAppResponse.isFromCache} response ${watchAppResponse.response}")
                // A success reply marked as coming from cache writes nothing, so only fresh server
                // data reaches the DAO.
                if (!watchAppResponse.isFromCache) {
                    val watchApps = watchAppResponse.response!!
                    // An empty list is not written, so an empty reply never changes the stored
                    // rows.
                    if (watchApps.isNotEmpty()) {
                        mWatchAppDao.upsertWatchAppList(watchApps)
                    }
                }
            }
            is ApiErrorResponse -> {
                FLogger.INSTANCE.local.d("ComplicationRepository", "downloadWatchApp of $serial fail!!! error=${watchAppResponse.code} serverErrorCode=${watchAppResponse.serverError?.code}")
            }
        }
    }

    val allWatchAppRaw: List<WatchApp>
        get() = mWatchAppDao.getAllWatchApp()

    fun getWatchAppByIds(ids: List<String>): List<WatchApp> {
        if (ids.isNotEmpty()) {
            // Sorting by each id's position restores the caller's order; for example, ids [b, a]
            // returns b's row before a's. Ids with no stored row are simply absent from the
            // result.
            return mWatchAppDao.getWatchAppByIds(ids).sortedBy {
                ids.indexOf(it.watchappId)
            }
        }
        // Empty ids return an empty list without a DAO call.
        return arrayListOf()
    }

    fun queryWatchAppByName(query: String): List<WatchApp> {
        val result: MutableList<WatchApp> = mutableListOf()
        for (watchApp in mWatchAppDao.getAllWatchApp()) {
            // Both the localized name and the query are NFC-normalized, so composed and decomposed
            // forms of the same accented letter compare equal.
            val name = Normalizer.normalize(LanguageHelper.getLocalizedString(mPortfolioApp, watchApp.nameKey, watchApp.name), Normalizer.Form.NFC)
            val searchQuery = Normalizer.normalize(query, Normalizer.Form.NFC)
            // The match is a case-insensitive substring test, so an empty query matches every
            // entry.
            if (name.contains(searchQuery, true)) {
                result.add(watchApp)
            }
        }
        return result
    }
}
