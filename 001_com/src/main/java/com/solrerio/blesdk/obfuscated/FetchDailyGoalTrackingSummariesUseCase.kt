package com.solrerio.blesdk.obfuscated

import android.text.TextUtils
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.source.GoalTrackingRepository
import com.portfolio.platform.data.source.UserRepository
import java.util.Calendar
import java.util.Date

class FetchDailyGoalTrackingSummariesUseCase constructor(
    private val mGoalTrackingRepository: GoalTrackingRepository,
    private val mUserRepository: UserRepository
) : UseCase<FetchDailyGoalTrackingSummariesUseCase.DateRequestValues, UseCase.ResponseValue, UseCase.ErrorValue>() {

    override suspend fun run(requestValues: DateRequestValues?) {
        // A null request does nothing and returns no value.
        requestValues?.let {
            val date = it.date
            FLogger.local.d(TAG, "executeUseCase - date=${DateHelper.formatDate(date)}")
            val user = mUserRepository.getCurrentUser()
            // Without a creation time the month's range cannot be bounded, so nothing is fetched.
            if (user == null || TextUtils.isEmpty(user.createdAt)) {
                FLogger.local.d(TAG, "executeUseCase - FAILED!!! with user=$user")
                return
            }
            val createdAt: Date = DateHelper.parseIsoToDate(user.createdAt)
            val calendar = Calendar.getInstance()
            calendar.time = date
            // The requested date is moved to day 1 of its month. Any day 17 maps to day 1 of that
            // month, so the same-month test below compares months, not days.
            calendar[Calendar.DAY_OF_MONTH] = 1
            // In the month the user was created, start from the created date
            val startTime = calendar.timeInMillis
            val startDate = if (DateHelper.isSameMonth(startTime, createdAt.time)) {
                createdAt
            } else {
                // Otherwise start from the beginning of the month
                val startOfMonth = DateHelper.startOfMonth(calendar).time
                // Stop getting data depending on the user's created date
                if (DateHelper.isAfterDay(createdAt, startOfMonth)) {
                    return
                }
                startOfMonth
            }
            // In the current month the end date is now
            val endDate = if (DateHelper.isSameMonthAsNow(startDate)) {
                Date()
            } else {
                // Otherwise end at the end of the month
                DateHelper.getMonthEnd(startDate).time
            }
            // No need to fetch data if there are pending data in summaries
            val pendingList = mGoalTrackingRepository.getPendingGoalTrackingDataList(startDate, endDate)
            // Summaries are reloaded only when the range holds no pending entries. Even one
            // pending entry skips the load.
            if (pendingList.isEmpty()) {
                mGoalTrackingRepository.loadSummaries(startDate, endDate)
            }
        }
    }

    override fun getTag(): String {
        return TAG
    }

    class DateRequestValues(val date: Date) : UseCase.RequestValues

    companion object {
        private val TAG = FetchDailyGoalTrackingSummariesUseCase::class.java.simpleName
    }
}
