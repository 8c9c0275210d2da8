package com.solrerio.blesdk.obfuscated

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.common.log.MFLogger
import com.portfolio.platform.data.model.diana.heartrate.DailyHeartRateSummary
import com.portfolio.platform.data.source.HeartRateSummaryRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.enums.Status
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

class HeartRateOverviewMonthPresenter(
    private val mView: HeartRateOverviewMonthContract.MonthView,
    private val mUserRepository: UserRepository,
    private val mHeartRateSummaryRepository: HeartRateSummaryRepository
) : HeartRateOverviewMonthContract.MonthDataModel() {

    private val dateLiveData = MutableLiveData<Date>()

    private lateinit var startDate: Date
    private lateinit var endDate: Date
    private var currentDate: Date? = null
    private var userCreatedDate: Date? = null
    private var heartRateSummaryData: LiveData<Resource<List<DailyHeartRateSummary>>> =
        MutableLiveData()
    /**
     * Re-queries only when the month range is non-empty; otherwise the previous source LiveData is
     * handed back, so observers keep the last month's data.
     */
    private val dateTransformations: LiveData<Resource<List<DailyHeartRateSummary>>> =
        dateLiveData.switchMap { date ->
            if (updateMonthRange(date)) {
                // A new month is shown even when its list equals the last month's (both empty).
                summaries = null
                heartRateSummaryData =
                    mHeartRateSummaryRepository.getHeartRateSummaries(startDate, endDate, true)
            }
            heartRateSummaryData
        }

    private var summaries: List<DailyHeartRateSummary>? = mutableListOf()

    override fun setDate(date: Date) {

        // Same-day dates are dropped so the switchMap does not re-run and re-query for the same
        // month.
        if (dateLiveData.value == null || !DateHelper.isSameDay(dateLiveData.value, date)) {
            dateLiveData.value = date
        }
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        loadData()
        dateTransformations.observe(mView as HeartRateMonthFragment, SummaryObserver())
    }

    override fun stop() {
        MFLogger.d(TAG, "stop")
        dateTransformations.removeObservers(mView as HeartRateMonthFragment)
        heartRateSummaryData.removeObservers(mView as LifecycleOwner)
    }

    /**
     * Updates the start and end dates for the month of [date]; returns false if the range is empty.
     */
    private fun updateMonthRange(date: Date): Boolean {
        // The range starts at the user's creation date when it falls in the requested month,
        // otherwise at the start of that month; with no creation date known, "now" is used.
        startDate = userCreatedDate ?: Date()
        if (!DateHelper.isSameMonth(startDate.time, date.time)) {
            val monthStart = DateHelper.getMonthStart(date)
            startDate = monthStart.time
        }
        endDate = when {
            // The current month ends at the present moment rather than month end, so days not yet
            // reached are never queried.
            DateHelper.isSameMonthAsNow(date) -> Date()
            else -> DateHelper.getMonthEnd(date).time
        }
        return endDate.time >= startDate.time
    }

    fun detachView() {
        mView.setPresenter(this)
    }

    fun loadData() {
        // Loads at most once per calendar day; repeated start() calls on the same day only log.
        if (currentDate == null || !DateHelper.isToday(currentDate!!)) {

            currentDate = Date()
            FLogger.local.d(TAG, "loadData - mDate=$currentDate")
            coroutineScope.launch {
                val user = withContext(defaultDispatcher) {
                    mUserRepository.getCurrentUser()
                }
                if (user != null) {
                    userCreatedDate = DateHelper.parseIsoToDate(user.createdAt)
                    val date = currentDate as Date
                    mView.showDateRange(date, userCreatedDate ?: Date())
                    // Pushing a date here triggers the switchMap query once the creation date is
                    // known.
                    dateLiveData.value = Date()
                }
            }
        } else {
            FLogger.local.d(TAG, "loadData - mDate=$currentDate")
        }
    }

    inner class SummaryObserver : Observer<Resource<List<DailyHeartRateSummary>>> {
        override fun onChanged(t: Resource<List<DailyHeartRateSummary>>) {
            onSummariesChanged(t)
        }

        private fun onSummariesChanged(resource: Resource<List<DailyHeartRateSummary>>?) {
            FLogger.local.d(
                TAG,
                "mDateTransformations - status=${resource?.status} -- data.size=${resource?.data?.size}"
            )
            // Interim database-loading emissions are skipped so partial data is not drawn.
            if (resource?.status != Status.DATABASE_LOADING) {
                val data = resource?.data
                // An equal list is ignored to avoid redrawing unchanged data.
                if (data != null && summaries != data) {
                    coroutineScope.launch {
                        summaries = data
                        val map: TreeMap<Long, Int> = TreeMap<Long, Int>()
                        val calendar: Calendar = Calendar.getInstance()
                        withContext(ioDispatcher) {
                            data.forEach { summary ->
                                calendar.time = summary.date
                                // Keys are the summary time with milliseconds cleared. A missing
                                // resting value is stored as 0, and the TreeMap orders entries by
                                // time.
                                calendar[Calendar.MILLISECOND] = 0
                                map[calendar.timeInMillis] = summary.resting?.value ?: 0
                            }
                        }
                        mView.showHeartRateData(map)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "HeartRateOverviewMonthPresenter"
    }
}
