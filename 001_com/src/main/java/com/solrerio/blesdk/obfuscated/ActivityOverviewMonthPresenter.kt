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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

class ActivityOverviewMonthPresenter(
        private val view: ActivityOverviewMonthContract.View,
        private val userRepository: UserRepository,
        private val summariesRepository: SummariesRepository
) : ActivityOverviewMonthContract.Presenter() {
    // data
    private var chartData: TreeMap<Long, Float>? = null
    private var userCreatedAt: Date? = null
    private lateinit var startDate: Date
    private lateinit var endDate: Date
    private lateinit var currentDate: Date
    private val dateLiveData = MutableLiveData<Date>()

    // summaries transformations
    private var summaries: List<ActivitySummary>? = mutableListOf()
    private var summariesLiveData: LiveData<Resource<List<ActivitySummary>>> = MutableLiveData()
    /**
     * The source is replaced only when the new range is valid; otherwise the previous summaries
     * source keeps feeding the chart.
     */
    private val chartLiveData = dateLiveData.switchMap({ date ->
        if (updateDateRange(date)) {
            // A new month is shown even when its list equals the last month's (both empty).
            summaries = null
            summariesLiveData = summariesRepository.getSummaries(startDate, endDate, true)
        }
        return@switchMap summariesLiveData
    })

    /**
     * Start is the account creation date if it falls in the same month as date, else the first of
     * that month. End is now for the current month, else the month's end. Returns false when end
     * precedes start.
     */
    private fun updateDateRange(date: Date): Boolean {
        // get start of month, month chart start from createdAt. If createdAt not same month with date, start from start of month date
        startDate = userCreatedAt ?: Date()
        if (!DateHelper.isSameMonth(startDate.time, date.time)) {
            startDate = DateHelper.getMonthStart(date).time
        }
        val isThisMonth = DateHelper.isSameMonthAsNow(date)
        endDate = if (isThisMonth) {
            Date()
        } else {
            DateHelper.getMonthEnd(date).time
        }
        return endDate.time >= startDate.time
    }

    /**
     * Keys are local midnights and values are steps divided by goal, e.g. 5000 steps with goal
     * 10000 give 0.5. A goal of zero or less gives 0, and a later summary for the same day
     * overwrites an earlier one.
     */
    private fun transferSummariesToDetailChart(date: Date, summaries: List<ActivitySummary>?): TreeMap<Long, Float> {
        FLogger.INSTANCE.local.d(ActivityOverviewMonthPresenter.TAG, "transferSummariesToDetailChart - date=$date, summaries=${summaries?.size}")
        val fitnessDataListTemp: TreeMap<Long, Float> = TreeMap()
        val calendar = Calendar.getInstance()
        summaries?.forEach {
            // Calendar months are zero-based, so the stored month is shifted down by one.
            calendar.set(it.year, it.month - 1, it.day, 0, 0, 0)
            // set() leaves milliseconds as they were, so they are cleared to keep day keys exact.
            calendar.set(Calendar.MILLISECOND, 0)
            if (it.stepGoal > 0) {
                fitnessDataListTemp[calendar.timeInMillis] = it.steps.toFloat() / it.stepGoal
            } else {
                fitnessDataListTemp[calendar.timeInMillis] = 0f
            }
        }
        return fitnessDataListTemp
    }

    override fun start() {
        FLogger.INSTANCE.local.d(TAG, "start")
        loadData()
        // observer data
        chartLiveData.observe(view as ActivityOverviewMonthFragment, DateTransformationObserver())
    }

    override fun stop() {
        FLogger.INSTANCE.local.d(TAG, "stop")
        try {
            chartLiveData.removeObservers(view as ActivityOverviewMonthFragment)
            summariesLiveData.removeObservers(view as LifecycleOwner)
        } catch (e: Exception) {
            FLogger.INSTANCE.local.d(TAG, "stop - e=$e")
        }
    }

    override fun setDate(date: Date) {
        // Skips dates on the same day as the current one, so the range is not queried again.
        if (dateLiveData.value == null || !DateHelper.isSameDay(dateLiveData.value!!, date)) {
            dateLiveData.value = date
        }
    }

    fun detach() {
        view.setPresenter(this)
    }

    fun loadData() {
        FLogger.INSTANCE.local.d(TAG, "loadData")
        // The user is fetched once per day; later calls on the same day do nothing.
        if (!::currentDate.isInitialized || !DateHelper.isToday(currentDate)) {
            currentDate = Date()
            coroutineScope.launch {
                val user = withContext(ioDispatcher) {
                    userRepository.getCurrentUser()
                }
                if (user != null) {
                    userCreatedAt = DateHelper.parseIsoToDate(user.createdAt)
                    view.showSelectedDate(currentDate, userCreatedAt ?: Date())
                    // Set directly, so it emits even on the same day as the previous value.
                    dateLiveData.value = Date()
                }
            }
        }
        FLogger.INSTANCE.local.d(TAG, "loadData - mDate=$currentDate")
    }

    private inner class DateTransformationObserver : Observer<Resource<List<ActivitySummary>>> {
        fun onSummariesChanged(data: Resource<List<ActivitySummary>>?) {
            FLogger.INSTANCE.local.d(TAG, "mDateTransformations - status=${data?.status} -- data.size=${data?.data?.size}")
            // Loading states and lists equal to the last one shown are ignored to avoid redundant
            // redraws.
            if (data?.status != Status.DATABASE_LOADING
                    && data?.data != null
                    && data.data != summaries) {
                coroutineScope.launch {
                    summaries = data.data
                    val result = withContext(defaultDispatcher) {
                        transferSummariesToDetailChart(dateLiveData.value!!, data.data)
                    }
                    chartData = result
                    view.showMonthDetails(chartData ?: TreeMap())
                }
            }
        }

        override fun onChanged(t: Resource<List<ActivitySummary>>) {
            onSummariesChanged(t)
        }
    }

    companion object {
        private const val TAG = "ActivityOverviewMonthPresenter"
    }
}
