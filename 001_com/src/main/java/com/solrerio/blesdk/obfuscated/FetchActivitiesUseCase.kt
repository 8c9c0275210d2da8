/*
 * Fetches activity samples for the week around a requested date, but only when that date falls
 * between the current user's creation day and today and nothing is stored yet for the range. run
 * reads the user from UserRepository and parses its createdAt. It then picks the range start, the
 * later of the week start or creation time, and asks FitnessDataRepository for stored data.
 * ActivitiesRepository is called only when that lookup comes back empty. No success or error
 * callback is raised on any path, so callers see only the side effect and the logs.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.source.ActivitiesRepository
import com.portfolio.platform.data.source.FitnessDataRepository
import com.portfolio.platform.data.source.UserRepository
import java.util.Date

class FetchActivitiesUseCase(
    private val mActivitiesRepository: ActivitiesRepository,
    private val mUserRepository: UserRepository,
    private val mFitnessDataRepository: FitnessDataRepository
) : UseCase<FetchActivitiesUseCase.FetchRequest, UseCase.ResponseValue, UseCase.ErrorValue>() {

    override fun getTag(): String = FetchActivitiesUseCase.Companion.TAG

    override suspend fun run(requestValues: FetchRequest?) {
        // A null request returns at once, without logging and without any callback.
        if (requestValues == null) return
        val date: Date = requestValues.date

        FLogger.INSTANCE.getLocal()
            .d(FetchActivitiesUseCase.Companion.TAG, "executeUseCase - date=" + DateHelper.formatDate(date))

        val currentUser: MFUser? = mUserRepository.getCurrentUser()
        // A missing user or an empty createdAt ends the call, because the creation date is needed
        // to bound the range.
        if (currentUser == null || TextUtils.isEmpty(currentUser.createdAt)) {
            FLogger.INSTANCE.getLocal().d(
                FetchActivitiesUseCase.Companion.TAG,
                "executeUseCase - FAILED!!! with user=$currentUser"
            )
            return
        }

        val createdTimeStamp: Date = DateHelper.parseIsoToDate(currentUser.createdAt)
        FLogger.INSTANCE.getLocal().d(
            FetchActivitiesUseCase.Companion.TAG, "executeUseCase - createdDate=" + DateHelper.formatDate(createdTimeStamp)
        )

        // Both checks compare whole days: the creation time against the requested date, and the
        // requested date against the current moment.
        val beforeDate: Boolean = DateHelper.isAfterDay(createdTimeStamp, date)
        val laterDate: Boolean = DateHelper.isAfterDay(date, Date())

        // Fetches only when both isAfterDay checks are false. In every other case the call does
        // nothing beyond logging.
        if (!beforeDate && !laterDate) {
            // handles edge case for requesting data that is BEFORE this user was created
            val startDate: Date = DateHelper.getWeekStart(date).getTime()
            // If the user was created on or after the week start, for example mid-week, the range
            // begins at the creation time, so no days before the account existed are requested.
            val requestStartDate =
                if (DateHelper.isOnOrAfterDay(createdTimeStamp, startDate)) createdTimeStamp else startDate
            val listFitness =
                mFitnessDataRepository.getFitnessData(requestStartDate, date)
            // fetch only when no fitness data is stored for this range
            if (listFitness.isEmpty()) {
                // The range always ends at the requested date itself, not at the end of its week.
                mActivitiesRepository.fetchActivitySamples(requestStartDate, date)
            }
        }
    }

    /**
     * Carries only the target date; a null request is ignored by run.
     */
    class FetchRequest(val date: Date) : UseCase.RequestValues {
    }

    companion object {
        private val TAG = FetchActivitiesUseCase::class.java.simpleName
    }
}
