/*
 * Drives a micro-app search screen: it loads every micro app and the recently selected ones for
 * the active device on the IO dispatcher, then pushes them to the view. Each shown app is tagged
 * with the watch slot (top, middle or bottom) it occupies, so setWatchApps should run before lists
 * appear. start fills both caches and then calls updateView, which picks a list and reapplies any
 * stored query. Selecting an app moves its id into a persisted recent list capped at five.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import android.text.TextUtils
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.room.microapp.MicroApp
import com.portfolio.platform.data.source.MicroAppRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchMicroAppPresenter(
    private val mView: SearchMicroAppContract.View,
    private val mMicroAppRepository: MicroAppRepository,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val mApp: PortfolioApp
) : SearchMicroAppContract.Presenter() {

    private var mSearchQuery: String? = null
    private var mTopAppId = "empty"
    private var mMiddleAppId = "empty"
    private var mBottomAppId = "empty"
    private val mAllMicroApps = ArrayList<MicroApp>()
    private val mSearchedMicroApps = ArrayList<MicroApp>()

    /**
     * A null bundle is returned as null with nothing written.
     */
    fun saveState(outState: Bundle?): Bundle? {
        outState?.run {
            putString("top", mTopAppId)
            putString("middle", mMiddleAppId)
            putString("bottom", mBottomAppId)
        }
        return outState
    }

    fun attachToView() {
        mView.setPresenter(this)
    }

    private fun updateView() {
        // Recent selections take priority over the full list whenever at least one resolved.
        if (mSearchedMicroApps.isEmpty()) {
            mView.showSearchResults(tagMicroApps(mAllMicroApps.toList()))
        } else {
            mView.showRecentSearchResults(tagMicroApps(mSearchedMicroApps.toList()))
        }
        // Reapplies the remembered query after a reload; searchMicroApps finishes asynchronously,
        // so its results arrive after the list above.
        if (!TextUtils.isEmpty(mSearchQuery)) {
            mView.filterSearch(mSearchQuery.orEmpty())
            searchMicroApps(mSearchQuery.orEmpty())
        }
    }

    // Pairs each micro app with the watch slot it is currently assigned to, if any.
    private fun tagMicroApps(microApps: List<MicroApp>): List<Pair<MicroApp, String>> {
        val result = mutableListOf<Pair<MicroApp, String>>()
        microApps.forEach { microApp ->
            when (microApp.id) {
                mTopAppId -> {
                    result.add(Pair(microApp, "top"))
                }
                mMiddleAppId -> {
                    result.add(Pair(microApp, "middle"))
                }
                mBottomAppId -> {
                    result.add(Pair(microApp, "bottom"))
                }
                else -> result.add(Pair(microApp, ""))
            }
        }
        return result
    }

    override fun clearSearchQuery() {
        // An empty query makes updateView skip the re-search.
        mSearchQuery = ""
        mView.clearSearchResults()
        updateView()
    }

    override fun selectMicroApp(selectedMicroApp: MicroApp) {
        val recentSearchedMicroApps = sharedPreferencesManager.microAppSearchedIdsRecent
        // A reselected id keeps its old position. Otherwise, for example, [a,b,c,d,e] plus f
        // becomes [f,a,b,c,d,e] and is trimmed to [f,a,b,c,d].
        if (!recentSearchedMicroApps.contains(selectedMicroApp.id)) {
            recentSearchedMicroApps.add(0, selectedMicroApp.id)
            val targetList: MutableList<String> = if (recentSearchedMicroApps.size > 5) {
                recentSearchedMicroApps.subList(0, 5)
            } else {
                recentSearchedMicroApps
            }
            sharedPreferencesManager.setMicroAppSearchedIdsRecent(targetList)
        }
        mView.onMicroAppSelected(selectedMicroApp)
    }

    override fun searchMicroApps(query: String) {
        coroutineScope.launch {
            var result: List<MicroApp> = ArrayList()
            // An empty query skips the repository and shows an empty result list.
            if (query.isNotEmpty()) {
                result = withContext(ioDispatcher) {
                    mMicroAppRepository.queryMicroAppByName(query, mApp.getActiveDeviceSerial()).toList()
                }
            }
            mView.showSearchResults(tagMicroApps(result))
            // The query is stored only after results are shown.
            mSearchQuery = query
        }
    }

    override fun start() {
        coroutineScope.launch {
            val allMicroApps = withContext(ioDispatcher) {
                mMicroAppRepository.getAllMicroApp(PortfolioApp.instance.getActiveDeviceSerial())
            }
            // The caches are replaced rather than appended, so calling start again does not
            // duplicate entries.
            mAllMicroApps.clear()
            mAllMicroApps += allMicroApps
            // Stored recent ids are resolved to micro apps for the active device.
            val list = withContext(ioDispatcher) {
                val recentSearchList = sharedPreferencesManager.microAppSearchedIdsRecent
                mMicroAppRepository.getMicroAppByIds(recentSearchList, mApp.getActiveDeviceSerial())
            }
            mSearchedMicroApps.clear()
            mSearchedMicroApps += list
            updateView()
        }
    }

    override fun stop() {
    }

    fun setWatchApps(watchAppTop: String, watchAppMiddle: String, watchAppBottom: String) {
        mTopAppId = watchAppTop
        mBottomAppId = watchAppBottom
        mMiddleAppId = watchAppMiddle
    }
}
