/*
 * Backs a complication search screen: start loads every complication and the recently picked ones
 * off the main thread, and then shows the recent list if there is one, or else the full list.
 * searchComplications queries by name, and addComplication keeps a five-entry recent-id list in
 * shared preferences before opening the detail view. Each list goes through pairWithPositions,
 * which tags items that sit in one of the four watch slots set by setComplicationIds. The slot ids
 * live only in this presenter, so saveState is the way they are written into a Bundle.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import android.text.TextUtils
import com.portfolio.platform.data.model.diana.Complication
import com.portfolio.platform.data.source.ComplicationRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComplicationSearchPresenter(
    val mView: ComplicationSearchContract.View2,
    private val mComplicationRepository: ComplicationRepository,
    private val sharedPreferencesManager: SharedPreferencesManager,
) : ComplicationSearchContract.Presenter() {
    /**
     * The four slot ids start as the literal "empty", so only an item whose id equals that text
     * would be tagged before setComplicationIds runs.
     */
    private var topComplication: String = "empty"
    private var bottomComplication: String = "empty"
    private var leftComplication: String = "empty"
    private var rightComplication: String = "empty"
    private var lastQuery: String? = null
    private var searchJob: Job? = null
    private val allComplications: ArrayList<Complication> = ArrayList()
    private val recentComplications: ArrayList<Complication> = ArrayList()

    /**
     * Called after start finishes loading. When lastQuery is non-empty, the search is also run
     * again, so returning to the screen restores the last results.
     */
    private fun refreshComplicationLists() {
        if (recentComplications.isEmpty()) {
            this.mView.showComplications(pairWithPositions(allComplications.toList()))
        } else {
            this.mView.showSearchResults(pairWithPositions(recentComplications.toList()))
        }

        if (!TextUtils.isEmpty(lastQuery)) {
            this.mView.showSearchKeyword(lastQuery!!)
            searchComplications(lastQuery!!)
        }
    }

    /**
     * Slots are checked in the order top, bottom, right, left, and the first match wins. If top
     * and left both hold "x", the item "x" is tagged "top". Items in no slot get an empty label.
     */
    private fun pairWithPositions(list: List<Complication>): List<Pair<Complication, String>> {
        val pairList = arrayListOf<Pair<Complication, String>>()
        for (complication in list) {
            when (complication.complicationId) {
                topComplication -> pairList.add(Pair(complication, "top"))
                bottomComplication -> pairList.add(Pair(complication, "bottom"))
                rightComplication -> pairList.add(Pair(complication, "right"))
                leftComplication -> pairList.add(Pair(complication, "left"))
                else -> pairList.add(Pair(complication, ""))
            }
        }
        return pairList
    }

    /**
     * Returns null when given null. Otherwise it writes the slot ids under the keys "top",
     * "bottom", "left" and "right" and returns the same Bundle.
     */
    fun saveState(outState: Bundle?): Bundle? {
        outState?.apply {
            putString("top", this@ComplicationSearchPresenter.topComplication)
            putString("bottom", this@ComplicationSearchPresenter.bottomComplication)
            putString("left", this@ComplicationSearchPresenter.leftComplication)
            putString("right", this@ComplicationSearchPresenter.rightComplication)
        }
        return outState
    }

    fun bindView() {
        mView.setPresenter(this)
    }

    /**
     * Clears lastQuery first, so the refresh that follows does not rerun a search, and cancels any
     * search still running.
     */
    override fun loadComplications() {
        lastQuery = ""
        searchJob?.cancel()
        mView.showEmptyState()
        refreshComplicationLists()
    }

    fun setComplicationIds(
        topComplication: String,
        bottomComplication: String,
        rightComplication: String,
        leftComplication: String
    ) {
        this.topComplication = topComplication
        this.bottomComplication = bottomComplication
        this.rightComplication = rightComplication
        this.leftComplication = leftComplication
    }

    override fun addComplication(selectedComplication: Complication) {
        // New ids go to the front and only the five newest are kept. With [a,b,c,d,e], picking f
        // stores [f,a,b,c,d]. An id already in the list leaves it unchanged and does not move it
        // forward.
        val recentComplicationIds = sharedPreferencesManager.complicationSearchedIdsRecent
        if (!recentComplicationIds.contains(selectedComplication.complicationId)) {
            recentComplicationIds.add(0, selectedComplication.complicationId)
            val finalList =
                if (recentComplicationIds.size > 5)
                    recentComplicationIds.subList(0, 5)
                else recentComplicationIds
            sharedPreferencesManager.complicationSearchedIdsRecent = finalList
        }
        mView.showComplicationDetail(selectedComplication)
    }

    override fun searchComplications(query: String) {
        // Cancelling the previous job keeps a slower, older query from overwriting newer results.
        // lastQuery is set only after results are shown, so a cancelled search never records its
        // query.
        searchJob?.cancel()
        searchJob = coroutineScope.launch {
            // An empty query skips the repository and shows an empty list.
            val result = if (query.isNotEmpty()) {
                withContext(defaultDispatcher) {
                    mComplicationRepository.queryComplicationByName(query).toList()
                }
            } else {
                listOf()
            }
            mView.showComplications(pairWithPositions(result))
            lastQuery = query
        }
    }

    override fun start() {
        // The loading runs on defaultDispatcher, and the view is only updated after withContext
        // returns.
        coroutineScope.launch {
            withContext(defaultDispatcher) {
                allComplications.clear()
                allComplications.addAll(mComplicationRepository.getAllComplicationRaw())
                val recent = sharedPreferencesManager.complicationSearchedIdsRecent
                recentComplications.clear()
                recentComplications.addAll(mComplicationRepository.getComplicationByIds(recent))
            }
            refreshComplicationLists()
        }
    }

    override fun stop() {

    }
}
