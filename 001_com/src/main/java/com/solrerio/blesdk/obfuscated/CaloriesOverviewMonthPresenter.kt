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

class CaloriesOverviewMonthPresenter constructor(
    mView: CaloriesMonthContract.View,
    private val mUserRepository: UserRepository,
    summariesRepository: SummariesRepository
) : CaloriesMonthContract.Presenter() {
    private val view: CaloriesMonthContract.View
    private val dateLiveData = MutableLiveData<Date>()
    private val mSummariesRepository: SummariesRepository
    private var summariesLiveData: LiveData<Resource<List<ActivitySummary>>> = MutableLiveData()
    private var userCreatedDate: Date? = null
    private var summaries: List<ActivitySummary>? = ArrayList()
    /**
     * The switchMap body runs only once the result is observed, which is after init has set
     * mSummariesRepository. If the range is invalid, the previous source is returned, so observers
     * keep the old data.
     */
    private val summariesTransformations: LiveData<Resource<List<ActivitySummary>>> = dateLiveData.switchMap { day ->
       if(updateMonthRange(day))
        {
            // A new month is shown even when its list equals the last month's (both empty).
            summaries = null
            summariesLiveData = mSummariesRepository.getSummaries(mStartDate, mEndDate, true)
        }
        summariesLiveData
    }
    private var caloriesByDate: TreeMap<Long, Float>? = null

    // Sets the month range to load; false when the range ends before it starts.
    private fun updateMonthRange(date: Date): Boolean {
        mStartDate = userCreatedDate ?: Date()
        // The month's first day is replaced by the creation date only when the account was created
        // in that month.
        if(!DateHelper.isSameMonth(mStartDate.time, date.time))
        {
            mStartDate = DateHelper.getMonthStart(date).time
        }
        // The current month ends at now, so days after today are not requested.
        mEndDate = if(DateHelper.isSameMonthAsNow(date))
        {
            Date()
        }else
        {
            DateHelper.getMonthEnd(date).time
        }
        return mEndDate.time >= mStartDate.time
    }

    private lateinit var mCurrentDate: Date

    private lateinit var mStartDate: Date
    private lateinit var mEndDate: Date

    fun bindView() {
        view.setPresenter(this)
    }

    private fun transformSummaries(date: Date?, summaries: List<ActivitySummary>?): TreeMap<Long, Float> {
        FLogger.INSTANCE.local.d(TAG, "transferSummariesToDetailChart - date=" + date + ", summaries=" + summaries?.size)
        // A TreeMap keeps the days in ascending time order.
        val map = TreeMap<Long, Float>()
        val calendar = Calendar.getInstance()
        if (summaries != null) {
            for (summary in summaries) {
                // Calendar months are zero-based, hence month - 1. Each key is local midnight of
                // the summary's day, and a second summary for the same day overwrites the first.
                calendar[summary.year, summary.month - 1, summary.day, 0, 0] = 0
                calendar[Calendar.MILLISECOND] = 0
                // The value is the fraction of the goal reached, e.g. 450 / 600 = 0.75. A goal of
                // zero or less gives 0 instead of dividing.
                if (summary.caloriesGoal > 0) {
                    map[calendar.timeInMillis] =
                        summary.calories.toFloat() / summary.caloriesGoal.toFloat()
                } else {
                    map[calendar.timeInMillis] = 0F
                }
            }
        }
        return map
    }

    override fun start() {
        FLogger.INSTANCE.local.d(TAG, "start")
        loadData()
        summariesTransformations.observe(
            view as CaloriesMonthFragment,
            DateTransformationObserver()
        )
    }

    override fun stop() {
        FLogger.INSTANCE.local.d(TAG, "stop")
        try {
            summariesTransformations.removeObservers(view as CaloriesMonthFragment)
            summariesLiveData.removeObservers(view as LifecycleOwner)
        } catch (e: Exception) {
            FLogger.INSTANCE.local.d(TAG, "stop - e=$e")
        }
    }

    fun loadData() {
        // Data is reloaded only on the first call or once the stored date is no longer today.
        if (!this::mCurrentDate.isInitialized || !DateHelper.isToday(mCurrentDate)) {
            mCurrentDate = Date()
            FLogger.INSTANCE.local.d(TAG, "loadData - mDate=$mCurrentDate")
            coroutineScope.launch {
                val currentUser = withContext(ioDispatcher) {
                    mUserRepository.getCurrentUser()
                }
                // Without a current user, no date is emitted and nothing loads.
                currentUser?.let {
                    userCreatedDate = DateHelper.parseIsoToDate(it.createdAt)
                    view.showSelectedDate(mCurrentDate, userCreatedDate ?: Date())
                    dateLiveData.setValue(Date())
                }
            }
        } else {
            FLogger.INSTANCE.local.d(TAG, "loadData - mDate=$mCurrentDate")
        }
    }

    override fun setDate(date: Date) {
        // The same day is not posted again, so no repeat query runs.
        if (this.dateLiveData.value == null || !DateHelper.isSameDay(
                this.dateLiveData.value!!,
                date
            )
        ) {
            this.dateLiveData.setValue(date)
        }
    }

    inner class DateTransformationObserver : Observer<Resource<List<ActivitySummary>>> {
        override fun onChanged(summariesResource: Resource<List<ActivitySummary>>) {
            FLogger.INSTANCE.local.d(
                TAG, "mDateTransformations - status=" + summariesResource?.status +
                        " -- data.size=" + summariesResource?.data?.size
            )
            // Interim database-loading results are skipped, and an equal list is not transformed
            // or shown again.
            if (summariesResource?.status != Status.DATABASE_LOADING) {
                summariesResource?.data?.let {
                    if (summaries != it) {
                        coroutineScope.launch {
                            summaries = it
                            caloriesByDate = withContext(ioDispatcher) {
                                transformSummaries(dateLiveData.value!!, it)
                            }
                            view.showMonthDetails(caloriesByDate ?: TreeMap())
                        }
                    }
                }
            }
        }

    }

    companion object {
        const val TAG = "CaloriesOverviewMonthPresenter"
    }

    init {
        view = mView
        mSummariesRepository = summariesRepository
    }
}
