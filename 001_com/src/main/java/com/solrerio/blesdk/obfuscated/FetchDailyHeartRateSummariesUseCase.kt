/*
 * Loads heart-rate summaries for the month of a requested date, using the current user's createdAt
 * as the lower bound. run reads the user from UserRepository and builds a start date from the
 * month and createdDate. It picks an end date of either now or the month end, then asks
 * FitnessDataRepository for data in that range. HeartRateSummaryRepository.loadSummaries runs only
 * when that list is empty, and nothing is handed back to the caller.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.source.FitnessDataRepository
import com.portfolio.platform.data.source.HeartRateSummaryRepository
import com.portfolio.platform.data.source.UserRepository

import java.util.Calendar
import java.util.Date

class FetchDailyHeartRateSummariesUseCase(
    private val mHeartRateSummariesRepository: HeartRateSummaryRepository,
    private val mUserRepository: UserRepository,
    private val mFitnessDataRepository: FitnessDataRepository
) : UseCase<FetchDailyHeartRateSummariesUseCase.Request2, UseCase.ResponseValue, UseCase.ErrorValue>() {
    override fun getTag(): String {
        return TAG
    }

    /**
     * A null request does nothing at all, not even the failure log at the end.
     */
    override suspend fun run(requestValues: Request2?) {
        if (requestValues != null) {
            val date: Date = requestValues.date
            FLogger.INSTANCE.getLocal()
                .d(TAG, "executeUseCase - date=" + DateHelper.formatDate(date))
            val mfUser: MFUser? =  mUserRepository.getCurrentUser()
            // A null user or an empty createdAt falls through to the failure log, so
            // parseIsoToDate is only reached with a non-empty string.
            if (mfUser != null && !TextUtils.isEmpty(mfUser.createdAt)) {
                val createdDate: Date = DateHelper.parseIsoToDate(mfUser.createdAt)
                val calendar: Calendar = Calendar.getInstance()
                calendar.setTime(date)
                // Move to the first day of the month
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                // With its day of month set to 1, calendar holds the first of the requested
                // month with the original time of day. When createdDate falls in that month, the
                // range starts at createdDate.
                val startDate: Date = if (DateHelper.isSameMonth(
                        calendar.getTimeInMillis(),
                        createdDate.getTime()
                    )
                ) {
                    createdDate
                } else {
                    // This branch is reached only when createdDate is outside the requested month,
                    // so the range starts at the month's first day.
                    val monthStartDate: Date = calendar.let {
                        DateHelper.startOfMonth(
                            it
                        )
                    }.getTime()
                    // If isAfterDay puts createdDate after that first day, the whole month lies
                    // before createdDate, and run returns without fetching or logging.
                    if (DateHelper.isAfterDay(createdDate, monthStartDate)){
                        return
                    }
                    monthStartDate
                }
                // For the current month the range ends at the present moment; for other months it
                // ends at getMonthEnd of startDate, which always lies in the requested month.
                val endDate: Date = if (DateHelper.isSameMonthAsNow(startDate)) {
                    Date()
                } else {
                    DateHelper.getMonthEnd(startDate).getTime()
                }
                val fitnessData: List<*> =
                    mFitnessDataRepository.getFitnessData(startDate, endDate)
                // Existing fitness data anywhere in the range suppresses the summary load, and
                // both calls use the same startDate and endDate.
                if (fitnessData.isEmpty()) {
                    mHeartRateSummariesRepository.loadSummaries(
                        startDate,
                        endDate
                    )
                }
                return
            }
            FLogger.INSTANCE.getLocal()
                .d(TAG, "executeUseCase - FAILED!!! with user=$mfUser")
        }
    }

    class Request2(val date: Date) : UseCase.RequestValues

    companion object {
        private val TAG: String = FetchDailyHeartRateSummariesUseCase::class.java.simpleName
    }
}
