/*
 * Triggers a remote sleep-session fetch for the week containing the requested day, limited to the
 * period the current user's account has existed. run reads the user from UserRepository and sets
 * the range start to the later of the week start and the account creation date. It calls
 * SleepSessionsRepository only when FitnessDataRepository holds no fitness data for that range.
 * Each early exit returns without a fetch or a response value.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.source.FitnessDataRepository
import com.portfolio.platform.data.source.SleepSessionsRepository
import com.portfolio.platform.data.source.UserRepository
import java.util.Date

class FetchSleepSessionsUseCase(
    private val mSleepSessionsRepository: SleepSessionsRepository,
    private val mUserRepository: UserRepository,
    private val mFitnessDataRepository: FitnessDataRepository
) : UseCase<FetchSleepSessionsUseCase.Request2, UseCase.ResponseValue, UseCase.ErrorValue>() {
    override suspend fun run(requestValues: Request2?) {
        if (requestValues == null) {
            return
        }
        val date = requestValues.date
        FLogger.INSTANCE.local.d(TAG, "executeUseCase - date=${DateHelper.formatDate(date)}")

        val user = mUserRepository.getCurrentUser()
        if (user == null || TextUtils.isEmpty(user.createdAt)) {
            FLogger.INSTANCE.local.d(TAG, "executeUseCase - FAILED!!! with user=$user")
            return
        }

        val createdDate = DateHelper.parseIsoToDate(user.createdAt)
        FLogger.INSTANCE.local.d(TAG, "executeUseCase - createdDate=${DateHelper.formatDate(createdDate)}")
        // A day before the account was created, or a day after today, is dropped, so the range
        // never covers days outside the account's lifetime.
        if (DateHelper.isAfterDay(createdDate, date) || DateHelper.isAfterDay(date, Date())) {
            return
        }
        val startOfWeek = DateHelper.getWeekStart(date).time
        // If the account was created partway through the requested week, the range starts at the
        // creation date rather than the week start.
        val startDate =
            if (DateHelper.isOnOrAfterDay(createdDate, startOfWeek)) {
                createdDate
            } else {
                startOfWeek
            }

        // One fitness-data record anywhere between startDate and date is enough to skip
        // fetchSleepSessions on this run.
        val pendingFitnessData = mFitnessDataRepository.getFitnessData(startDate, date)
        if (pendingFitnessData.isEmpty()) {
            mSleepSessionsRepository.fetchSleepSessions(startDate, date)
        }
    }

    companion object {
        private val TAG = FetchSleepSessionsUseCase::class.java.simpleName
    }

    override fun getTag(): String {
        return TAG
    }

    class Request2(val date: Date) : UseCase.RequestValues
}
