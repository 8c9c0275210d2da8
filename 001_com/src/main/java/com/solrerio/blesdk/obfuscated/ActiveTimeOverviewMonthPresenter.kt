package com.solrerio.blesdk.obfuscated

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.data.source.SummariesRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.enums.Status
import java.util.Calendar
import java.util.Date
import java.util.TreeMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActiveTimeOverviewMonthPresenter(
    private val view: ActiveTimeMonthContract.MonthView,
    private val userRepository: UserRepository,
    private val summariesRepository: SummariesRepository
) : ActiveTimeMonthContract.MonthPresenter() {

    private var createdDate: Date? = null
    private lateinit var startDate: Date
    private lateinit var endDate: Date
    private var summaries: List<ActivitySummary>? = mutableListOf()

    private var summariesLiveData: LiveData<Resource<List<ActivitySummary>>> = MutableLiveData()
    private val dateTransformations: MutableLiveData<Date> = MutableLiveData()
    private val summariesTransformations: LiveData<Resource<List<ActivitySummary>>> =
        dateTransformations.switchMap {
            // An invalid range keeps the last summariesLiveData, so the chart shows the old data
            // rather than an empty result.
            if (updateDateRange(it)) {
                // A new month is shown even when its list equals the last month's (both empty).
                summaries = null
                summariesLiveData = summariesRepository.getSummaries(startDate, endDate, true)
            }
            summariesLiveData
        }

    private lateinit var currentDate: Date
    private var chartData: TreeMap<Long, Float>? = null

    /**
     * Returns false when the range is empty, e.g. a month that ends before createdDate, so the
     * switchMap keeps the previous source instead of querying.
     */
    private fun updateDateRange(date: Date): Boolean {
        startDate = createdDate ?: Date()
        // change startDate if new date is other month
        if (!DateHelper.isSameMonth(startDate.time, date.time)) {
            startDate = DateHelper.getMonthStart(date).time
        }
        // For the current month the range stops at now, not at the month's end.
        endDate = if (DateHelper.isSameMonthAsNow(date)) Date() else DateHelper.getMonthEnd(date).time

        return endDate.time >= startDate.time
    }

    private fun transferSummariesToDetailChart(
        date: Date,
        summaries: List<ActivitySummary>?
    ): TreeMap<Long, Float> {
        FLogger.local
            .d(TAG, "transferSummariesToDetailChart - date=$date, summaries=${summaries?.size}")
        val map = TreeMap<Long, Float>()
        val calendar = Calendar.getInstance()
        summaries?.forEach {
            // Calendar months are zero-based, so summary month 3 becomes index 2.
            calendar.set(it.year, it.month - 1, it.day, 0, 0, 0)
            // Clearing milliseconds makes every key exactly local midnight, so one day always maps
            // to one key and a repeated day overwrites the earlier entry.
            calendar.set(Calendar.MILLISECOND, 0)
            // A zero goal maps to 0f instead of dividing by zero; otherwise 30 active minutes over
            // a 60 goal gives 0.5f.
            if (it.activeTimeGoal > 0) {
                // cal percentage
                val percentage = it.activeTime.toFloat() / it.activeTimeGoal
                map[calendar.timeInMillis] = percentage
            } else {
                map[calendar.timeInMillis] = 0f
            }
        }
        return map
    }

    fun initView() {
        view.setPresenter(this)
    }

    fun loadData() {
        // Skips reloading while the loaded date is still today.
        if (::currentDate.isInitialized && DateHelper.isToday(currentDate)) {
            FLogger.local
                .d(
                    TAG,
                    "loadData - mDate=$currentDate"
                )
            return
        }
        currentDate = Date()
        FLogger.local
            .d(TAG, "loadData - mDate=$currentDate")
        coroutineScope.launch {
            val user = withContext(ioDispatcher) {
                userRepository.getCurrentUser()
            }
            user?.let {
                createdDate = DateHelper.parseIsoToDate(it.createdAt)
                view.showSelectedDate(currentDate, createdDate ?: Date())
                // Setting the date triggers the switchMap, which starts the summaries query.
                dateTransformations.value = Date()
            }
        }
    }

    override fun setDate(date: Date) {
        // Only a different day is pushed, so picking the same day does not re-query.
        if (dateTransformations.value == null || dateTransformations.value?.let { DateHelper.isSameDay(it, date) } == false) {
            dateTransformations.value = date
        }
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        loadData()
        summariesTransformations.observe(view as ActiveTimeOverviewMonthFragment, SummariesObserver())
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
        try {
            summariesTransformations.removeObservers(view as ActiveTimeOverviewMonthFragment)
            summariesLiveData.removeObservers(view as LifecycleOwner)
        } catch (e: Exception) {
            FLogger.local.d(TAG, "stop - e=$e")
        }
    }

    inner class SummariesObserver : Observer<Resource<List<ActivitySummary>>> {
        override fun onChanged(it: Resource<List<ActivitySummary>>) {
            FLogger.local
                .d(
                    TAG,
                    "mDateTransformations - status=${it?.status} -- data.size=${it?.data?.size}"
                )
            // Loading emissions are ignored, and an unchanged list does not rebuild the chart.
            if (it?.status != Status.DATABASE_LOADING) {
                it?.data?.let { children ->
                    if (this@ActiveTimeOverviewMonthPresenter.summaries != children) {
                        this@ActiveTimeOverviewMonthPresenter.summaries = children
                        coroutineScope.launch {
                            chartData = withContext(defaultDispatcher) {
                                // The switchMap only emits after dateTransformations has a value,
                                // so the date is set here.
                                transferSummariesToDetailChart(dateTransformations.value!!, children)
                            }
                            view.showMonthDetails(chartData ?: TreeMap())
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ActiveTimeOverviewMonthPresenter"
    }
}
