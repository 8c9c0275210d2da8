/*
 * Drives a watch-app search screen. start loads every watch app and the recently selected ones on
 * a background dispatcher, then refreshList sends one of those lists to the view, each app tagged
 * with the slot it occupies. Each query runs through onSearchQuery, which cancels the running
 * search before launching a new one, so a cancelled query's results never reach the view. Slot ids
 * set through setWatchAppPositions are read by createPairs for every list shown and written out by
 * saveState. Selecting an app records its id in a recent list kept by SharedPreferencesManager.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import android.text.TextUtils
import com.portfolio.platform.data.model.diana.WatchApp
import com.portfolio.platform.data.source.WatchAppRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WatchAppSearchPresenter(
    private val view: WatchAppSearchContract.View2,
    private val watchAppRepository: WatchAppRepository,
    private val sharedPreferencesManager: SharedPreferencesManager
) : WatchAppSearchContract.Presenter() {
    /**
     * Last query whose results were shown; refreshList replays it.
     */
    private var searchQuery: String? = null
    /**
     * Handle to the running search, kept so a newer query or onLoadPresets can cancel it.
     */
    private var searchJob: Job? = null
    /**
     * The literal "empty" marks an unassigned slot; createPairs skips apps with that id, so it
     * never yields a tag.
     */
    private var topWatchAppId = "empty"
    private var middleWatchAppId = "empty"
    private var bottomWatchAppId = "empty"
    private val allWatchApps = arrayListOf<WatchApp>()
    /**
     * Recently selected apps, filled by start; when non-empty they are shown instead of
     * allWatchApps.
     */
    private val searchedWatchApps = arrayListOf<WatchApp>()

    private fun refreshList() {
        if (searchedWatchApps.isEmpty()) {
            view.showSearchResults(createPairs(allWatchApps.toList()))
        } else {
            view.showRecentSearchResults(createPairs(searchedWatchApps.toList()))
        }
        // onLoadPresets sets the query to "", so this branch is skipped there; otherwise the
        // stored query is restored and searched again, and its results replace the list just
        // shown.
        if (!TextUtils.isEmpty(searchQuery)) {
            view.showSearchQuery(searchQuery!!)
            onSearchQuery(searchQuery!!)
        }
    }

    // Pairs each watch app with the position it currently occupies, or "" if unassigned
    private fun createPairs(list: List<WatchApp>): List<Pair<WatchApp, String>> {
        val pairs = mutableListOf<Pair<WatchApp, String>>()
        for (watchApp in list) {
            if (watchApp.watchappId != "empty") {
                val id = watchApp.watchappId
                // Checks run top, middle, bottom, so an id assigned to two slots gets the earlier
                // tag.
                when {
                    id == topWatchAppId -> {
                        pairs.add(Pair(watchApp, "top"))
                    }
                    id == middleWatchAppId -> {
                        pairs.add(Pair(watchApp, "middle"))
                    }
                    id == bottomWatchAppId -> {
                        pairs.add(Pair(watchApp, "bottom"))
                    }
                    else -> {
                        pairs.add(Pair(watchApp, ""))
                    }
                }
            }
        }
        return pairs
    }

    fun saveState(outState: Bundle?): Bundle? {
        outState?.apply {
            putString("top", topWatchAppId)
            putString("middle", middleWatchAppId)
            putString("bottom", bottomWatchAppId)
        }
        return outState
    }

    fun bindView() {
        view.setPresenter(this)
    }

    override fun onLoadPresets() {
        searchQuery = ""
        searchJob?.cancel()
        view.showEmptyState()
        refreshList()
    }

    override fun onWatchAppSelected(selectedWatchApp: WatchApp) {
        val recentUsedWatchApps = sharedPreferencesManager.watchAppSearchedIdsRecent
        // An id already in the list keeps its old position; nothing is written.
        if (!recentUsedWatchApps.contains(selectedWatchApp.watchappId)) {
            recentUsedWatchApps.add(0, selectedWatchApp.watchappId)
            // Keep only the five most recent entries
            if (recentUsedWatchApps.size > 5) {
                // Example: with [a,b,c,d,e] stored, selecting f gives [f,a,b,c,d,e], size 6, so
                // [f,a,b,c,d] is saved.
                recentUsedWatchApps.subList(0, 5)
            } else {
                recentUsedWatchApps
            }.let {
                sharedPreferencesManager.watchAppSearchedIdsRecent = it
            }
        }
        view.showWatchAppSelected(selectedWatchApp)
    }

    override fun onSearchQuery(query: String) {
        searchJob?.cancel()
        searchJob = coroutineScope.launch {
            var searchedWatchApps = listOf<WatchApp>()
            if (query.length > 0) {
                searchedWatchApps = withContext(defaultDispatcher) {
                    watchAppRepository.queryWatchAppByName(query).toList()
                }
            }
            this@WatchAppSearchPresenter.view.showSearchResults(createPairs(searchedWatchApps))
            // Stored only after the results are shown, so a search cancelled earlier leaves the
            // previous query in place.
            searchQuery = query
        }
    }

    override fun start() {
        coroutineScope.launch {
            val watchApps = withContext(defaultDispatcher) {
                watchAppRepository.allWatchAppRaw
            }
            allWatchApps.clear()
            allWatchApps.addAll(watchApps)
            // Recent ids are resolved only after all apps are loaded, so refreshList runs once
            // with both lists ready.
            val recentWatchApps = withContext(defaultDispatcher) {
                val recentWatchAppIds = sharedPreferencesManager.watchAppSearchedIdsRecent
                watchAppRepository.getWatchAppByIds(recentWatchAppIds)
            }
            searchedWatchApps.clear()
            searchedWatchApps.addAll(recentWatchApps)
            refreshList()
        }
    }

    override fun stop() {
    }

    /**
     * The view is not refreshed here; tags change only when a list is next built by createPairs.
     */
    fun setWatchAppPositions(watchAppTop: String, watchAppMiddle: String, watchAppBottom: String) {
        topWatchAppId = watchAppTop
        bottomWatchAppId = watchAppBottom
        middleWatchAppId = watchAppMiddle
    }
}
