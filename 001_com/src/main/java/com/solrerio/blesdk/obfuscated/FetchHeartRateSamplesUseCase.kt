/*
 * Fetches heart-rate samples for the week containing a requested date, starting no earlier than
 * the current user's createdAt. run reads the user from UserRepository and checks the requested
 * date against createdDate and the current time. It then computes a start date from the week start
 * and createdDate. HeartRateSampleRepository is called only when FitnessDataRepository returns no
 * data for the same range, so existing fitness data suppresses the fetch.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.source.FitnessDataRepository
import com.portfolio.platform.data.source.HeartRateSampleRepository
import com.portfolio.platform.data.source.UserRepository

import java.util.Date

class FetchHeartRateSamplesUseCase(
    private val mHeartRateSampleRepository: HeartRateSampleRepository,
    private val mFitnessDataRepository: FitnessDataRepository,
    private val mUserRepository: UserRepository
) : UseCase<FetchHeartRateSamplesUseCase.Request2, UseCase.ResponseValue, UseCase.ErrorValue>() {
    override fun getTag(): String {
        return TAG
    }

    /**
     * A null request returns without logging or touching any repository.
     */
    override suspend fun run(requestValues: Request2?) {
        if (requestValues != null) {
            val date: Date = requestValues.date
            FLogger.INSTANCE.getLocal()
                .d(TAG, "executeUseCase - date=" + DateHelper.formatDate(date))
            val user: MFUser? =  mUserRepository.getCurrentUser()
            // A null user or an empty createdAt leads to the failure log, and parseIsoToDate is
            // only called with a non-empty string.
            if (user != null && !TextUtils.isEmpty(user.createdAt)) {
                val createdDate: Date = DateHelper.parseIsoToDate(user.createdAt)
                FLogger.INSTANCE.getLocal()
                    .d(
                        TAG,
                        "executeUseCase - createdDate=" + DateHelper.formatDate(createdDate)
                    )
                // Fetching runs only when both isAfterDay checks are false: createdDate against
                // the requested date, and the requested date against the current time.
                if (!DateHelper.isAfterDay(createdDate, date) && !DateHelper.isAfterDay(
                        date,
                        Date()
                    )
                ) {
                    val weekStartDate: Date = DateHelper.getWeekStart(date).getTime()
                    // createdDate wins when it is on or after the week start, so a user created
                    // midweek gets a range starting at creation instead of at the week's first
                    // day.
                    val startDate: Date =
                        if (DateHelper.isOnOrAfterDay(createdDate, weekStartDate)) createdDate else weekStartDate
                    // The range ends at the requested date rather than at the week end, and the
                    // same bounds are passed to fetchHeartRateSamples below.
                    val fitnessData: List<*> =
                        mFitnessDataRepository.getFitnessData(startDate, date)
                    // Any returned element counts as existing data and skips the fetch.
                    if (fitnessData.isEmpty()) {
                        mHeartRateSampleRepository.fetchHeartRateSamples(
                            startDate,
                            date
                        )
                    }
                }
                return
            }
            FLogger.INSTANCE.getLocal()
                .d(TAG, "executeUseCase - FAILED!!! with user=$user")
        }
    }

    class Request2(val date: Date) : UseCase.RequestValues

    companion object {
        private val TAG: String = FetchHeartRateSamplesUseCase::class.java.simpleName
    }
}
