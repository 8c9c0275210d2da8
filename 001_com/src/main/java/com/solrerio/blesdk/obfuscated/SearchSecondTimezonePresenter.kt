/*
 * Gives a view the available second-timezone settings, sorted, together with the name of a stored
 * setting to use as its search keyword. loadSetting restores that setting from JSON before start
 * runs. On its first call, start fetches and sorts the list on the IO dispatcher, then caches it.
 * Later calls show the cached list without fetching again.
 */
package com.solrerio.blesdk.obfuscated

import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchSecondTimezonePresenter(private val view: SearchSecondTimezoneContract.View2) : SearchSecondTimezoneContract.Presenter() {

    private val gson = Gson()
    private var secondTimezoneSetting: SecondTimezoneSetting? = null
    private val timezoneList = mutableListOf<SecondTimezoneSetting>()

    fun attach() = view.setPresenter(this)


    companion object {
        private val TAG = SearchSecondTimezonePresenter::class.java.simpleName
    }

    fun loadSetting(settings: String) {
        try {
            // On a parse error only a debug line is logged, and the previous setting is kept.
            this.secondTimezoneSetting = gson.fromJson(settings, SecondTimezoneSetting::class.java)
        } catch (e: java.lang.Exception) {
            val local: ILocalFLogger = FLogger.INSTANCE.local
            local.d(TAG, "exception when parse second timezone setting $e")
        }
    }

    override fun start() {
        if (timezoneList.isEmpty()) {
            coroutineScope.launch {
                val listTimeZone = withContext(ioDispatcher) {
                    AppHelper.getSecondTimezoneList()
                }
                // Sorted in place by the setting's first component
                val listTimeZoneSorted = withContext(ioDispatcher) {
                    // Orders entries ascending by component1. The fetched list itself is reordered
                    // and then returned.
                    listTimeZone.sortWith(Comparator { first, second -> first.component1().compareTo(second.component1()) })
                    listTimeZone
                }
                timezoneList.clear()
                timezoneList.addAll(listTimeZoneSorted)
                view.showTimezoneList(timezoneList)
            }
        } else {
            view.showTimezoneList(timezoneList)
        }
        // This runs without waiting for the launched fetch, so on the first start the keyword
        // usually reaches the view before the list does.
        secondTimezoneSetting?.let {
            view.showSearchKeyword(it.timeZoneName)
        }
    }

    override fun stop() {
    }
}
