/*
 * Triggers a remote sleep-summary fetch for the month containing the requested day, limited to the
 * account's creation date and to the present. run builds the month range from the request date and
 * the creation date. It calls SleepSummariesRepository.fetchSleepSummaries only when both
 * SleepSessionsRepository and FitnessDataRepository report nothing in that range. A null request,
 * a missing user or an empty creation timestamp ends the call with no fetch and no response value.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.source.FitnessDataRepository
import com.portfolio.platform.data.source.SleepSessionsRepository
import com.portfolio.platform.data.source.SleepSummariesRepository
import com.portfolio.platform.data.source.UserRepository
import java.util.Calendar
import java.util.Date

class FetchSleepSummariesUseCase(
    private val mSleepSummariesRepository: SleepSummariesRepository,
    private val mUserRepository: UserRepository,
    private val mSleepSessionsRepository: SleepSessionsRepository,
    private val mFitnessDataRepository: FitnessDataRepository
) : UseCase<FetchSleepSummariesUseCase.Request2, UseCase.ResponseValue, UseCase.ErrorValue>() {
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
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Get the start of the month that date is on
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // This value is used only for the same-month comparison, and it keeps the time of day from
        // date. calendar stays on day 1 and is passed to startOfMonth below.
        val firstDayOfMonthMillis = calendar.timeInMillis
        val startOfMonth =
            if (DateHelper.isSameMonth(firstDayOfMonthMillis, createdDate.time)) {
                createdDate
            } else {
                // Get the start of the month
                val monthStart = DateHelper.startOfMonth(calendar).time
                // This branch is reached only when the creation month differs from the requested
                // month. A creation date after the month start means the requested month is
                // earlier, for example two months before sign-up, so the call returns without
                // fetching.
                if (DateHelper.isAfterDay(createdDate, monthStart)) {
                    return
                }
                monthStart
            }

        // In the current month the range ends now rather than at the month end, so it never
        // reaches future days.
        val endOfMonth =
            if (DateHelper.isSameMonthAsNow(startOfMonth)) {
                Date()
            } else {
                // Get the end of the month
                DateHelper.getMonthEnd(startOfMonth).time
            }
        // Check sleep sessions
        val pendingSleepSessions = mSleepSessionsRepository.getPendingSleepSessions(startOfMonth, endOfMonth)
        // Check fd
        val pendingFitnessData = mFitnessDataRepository.getFitnessData(startOfMonth, endOfMonth)
        // Pending sleep sessions or fitness data in the range block the summary fetch for this
        // run.
        if (pendingSleepSessions.isEmpty() && pendingFitnessData.isEmpty()) {
            mSleepSummariesRepository.fetchSleepSummaries(startOfMonth, endOfMonth)
        }
    }

    companion object {
        private val TAG = FetchSleepSummariesUseCase::class.java.simpleName
    }

    override fun getTag(): String {
        return TAG
    }

    class Request2(val date: Date) : UseCase.RequestValues
}
