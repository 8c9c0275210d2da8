package com.solrerio.blesdk.obfuscated

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.room.sleep.MFSleepDay
import com.portfolio.platform.data.source.SleepSummariesRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.enums.Status
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

class SleepOverviewMonthPresenter(
    private val mView: SleepMonthContract.View2,
    private val mUserRepository: UserRepository,
    private val mSummariesRepository: SleepSummariesRepository
) : SleepMonthContract.Presenter() {

    private val selectedDate = MutableLiveData<Date>()
    private lateinit var mStartDate: Date
    private lateinit var mEndDate: Date
    private lateinit var mCurrentDate: Date
    private var createdDate: Date? = null
    private var summariesLiveData: LiveData<Resource<List<MFSleepDay>>> = MutableLiveData()

    /**
     * The switch-map returns the previous source when the new range is empty, so observers keep
     * receiving the last loaded month instead of nothing.
     */
    private val summariesTransformation: LiveData<Resource<List<MFSleepDay>>> =
        selectedDate.switchMap { date ->
            if (updateMonthRange(date)) {
                // A new month is shown even when its list equals the last month's (both empty).
                summaries = null
                summariesLiveData = mSummariesRepository.getSleepSummaries(mStartDate, mEndDate, true)
            }
            summariesLiveData
        }

    private var chartData: TreeMap<Long, Float>? = null
    private var summaries: List<MFSleepDay>? = ArrayList()

    /**
     * Sets the start date to the created date (or now), moved to the start of the month of [date]
     * when they differ, and the end date to now for the current month or else the end of that month.
     * Returns whether the resulting range is not empty.
     */
    private fun updateMonthRange(date: Date): Boolean {
        mStartDate = this.createdDate ?: Date()
        if (!DateHelper.isSameMonth(mStartDate.time, date.time)) {
            mStartDate = DateHelper.getMonthStart(date).time
        }

        mEndDate =
            if (DateHelper.isSameMonthAsNow(date)) Date() else DateHelper.getMonthEnd(date).time

        // The range is empty only when the start is after the end, for example when createdDate is
        // later than now in the current month.
        return mEndDate.time >= mStartDate.time
    }

    private fun transferSummariesToDetailChart(
        date: Date,
        summaries: List<MFSleepDay>?
    ): TreeMap<Long, Float> {
        FLogger.local.d(
            TAG,
            "transferSummariesToDetailChart - date=$date, summaries=${summaries?.size}"
        )
        val entries = TreeMap<Long, Float>()
        val calendar = Calendar.getInstance()
        summaries?.forEach {
            val day = it.component1()
            val goalMinutes = it.component2()
            val sleepMinutes = it.component3()
            calendar.time = day
            if (goalMinutes > 0) {
                // This is the fraction of the goal reached, for example 420 sleep minutes / 480
                // goal minutes = 0.875.
                val value = sleepMinutes.toFloat() / goalMinutes
                entries[calendar.timeInMillis] = value
            } else {
                // A zero goal would divide by zero, so the day is kept with the value 0.
                entries[calendar.timeInMillis] = 0f // show empty data for 0 sleepGoal
            }
        }
        return entries
    }

    fun loadData() {
        FLogger.local.d(TAG, "loadData")
        // Data is loaded at most once per calendar day; later calls on the same day return early.
        if (::mCurrentDate.isInitialized && DateHelper.isToday(mCurrentDate)) {
            FLogger.local.d(TAG, "loadData - mDate=$mCurrentDate")
            return
        }
        mCurrentDate = Date()
        FLogger.local.d(TAG, "loadData - mDate=$mCurrentDate")
        coroutineScope.launch {
            val user = withContext(defaultDispatcher) {
                mUserRepository.getCurrentUser()
            }
            user?.let {
                createdDate = DateHelper.parseIsoToDate(user.createdAt)
                val createdDate = createdDate ?: Date()
                mView.showSelectedDate(mCurrentDate, createdDate)
                // This must run after createdDate is assigned, because it triggers the switch-map,
                // and updateMonthRange reads createdDate to pick the start of the range.
                selectedDate.value = Date()
            }
        }
    }

    fun detachView() {
        mView.setPresenter(this)
    }

    override fun setDate(date: Date) {
        val existingDate = selectedDate.value
        // A date on the same day is ignored to avoid a refetch, but any other day, even in the
        // same month, re-runs the switch-map and requests the summaries again.
        if (existingDate == null || !DateHelper.isSameDay(existingDate, date)) {
            selectedDate.value = date
        }
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        loadData()
        // mView must be a SleepOverviewMonthFragment; otherwise the cast throws here, while stop()
        // catches the same failure.
        summariesTransformation.observe(mView as SleepOverviewMonthFragment, SummariesObserver())
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
        try {
            summariesTransformation.removeObservers(mView as SleepOverviewMonthFragment)
            summariesLiveData.removeObservers(mView as SleepOverviewMonthFragment)
        } catch (e: Exception) {
            FLogger.local.d(TAG, "stop - e=$e")
        }
    }

    inner class SummariesObserver : Observer<Resource<List<MFSleepDay>>> {

        override fun onChanged(t: Resource<List<MFSleepDay>>) {
            onSummariesChanged(t)
        }

        fun onSummariesChanged(summaries: Resource<List<MFSleepDay>>?) {
            FLogger.local.d(
                TAG,
                "mDateTransformations - status=${summaries?.status} -- data.size=${summaries?.data?.size}"
            )
            if (summaries?.status != Status.DATABASE_LOADING) {
                val items = summaries?.data
                // The list is recorded before the chart is built, so an equal emission arriving
                // meanwhile is skipped.
                if (items != null && this@SleepOverviewMonthPresenter.summaries != items) {
                    this@SleepOverviewMonthPresenter.coroutineScope.launch {
                        this@SleepOverviewMonthPresenter.summaries = items
                        this@SleepOverviewMonthPresenter.chartData =
                            this@SleepOverviewMonthPresenter.ioDispatcher.let {
                                withContext(it) {
                                    this@SleepOverviewMonthPresenter.transferSummariesToDetailChart(
                                        this@SleepOverviewMonthPresenter.selectedDate.value!!,
                                        items
                                    )
                                }
                            }
                        this@SleepOverviewMonthPresenter.mView.showMonthDetails(
                            chartData ?: TreeMap()
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "SleepOverviewMonthPresenter"
    }
}
