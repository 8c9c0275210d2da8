/*
 * Loads a week of daily heart-rate summaries and passes resting values and day labels to the view.
 * start runs on coroutineScope. If no date is held yet, or the held date is no longer today, it
 * resets mDate to now, works out the range on ioDispatcher and asks the repository for a LiveData
 * of summaries. It then rebuilds the labels and observes that LiveData, using the view cast to
 * HeartRateWeekFragment as lifecycle owner. stop removes the observers registered under that
 * fragment, so start and stop are meant to be called in pairs.
 */
package com.solrerio.blesdk.obfuscated

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.common.log.MFLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.diana.heartrate.DailyHeartRateSummary
import com.portfolio.platform.data.source.HeartRateSummaryRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.enums.Status
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date

class HeartRateOverviewWeekPresenter(
    private val view: HeartRateWeekContract.View2,
    private val userRepository: UserRepository,
    private val heartRateSummaryRepository: HeartRateSummaryRepository
) : HeartRateWeekContract.Presenter() {
    /**
     * Null until the first start; it holds the LiveData for the current range and is replaced only
     * when mDate is reset.
     */
    private var heartRateSummaries: LiveData<Resource<List<DailyHeartRateSummary>>>? = null
    /**
     * Cleared and refilled on every start rather than reassigned, and handed to the view with each
     * showWeekData call.
     */
    private var weekLabels: MutableList<String> = ArrayList()
    /**
     * Anchor day of the shown week; it is lateinit, so start checks isInitialized before reading
     * it.
     */
    private lateinit var mDate: Date

    // The week ends at the given date and never starts before the user's creation date.
    private fun calculateStartAndEnd(date: Date): Pair<Date, Date> {
        // For a Friday date this starts on the Saturday six days earlier, giving seven days
        // inclusive.
        var startDate = DateHelper.minusDays(date, 6)
        var endDate = date
        var user = userRepository.getCurrentUser()
        if (user != null) {
            val createdDate = DateHelper.parseIsoToDate(user.createdAt)
            // If the account was created on or after that day, the range starts at the creation
            // date instead, so a user created two days ago gets a three-day range. With no current
            // user, no clipping happens.
            if (!DateHelper.isAfterDay(startDate, createdDate)) {
                startDate = createdDate
            }
        }
        return Pair(startDate, endDate)
    }

    @SuppressLint("WrongConstant")
    private fun populateWeekLabels() {
        // Clearing first leaves exactly seven labels after each call.
        weekLabels.clear()
        val localCalendar = Calendar.getInstance()
        localCalendar.time = mDate
        // Labels always cover the full seven days ending at mDate, oldest first, whatever
        // creation-date clipping was applied to the data range.
        localCalendar.add(Calendar.DATE, -6)
        for (i in 1..7) {
            // Today's day gets its own label in place of its weekday name.
            if (DateHelper.isToday(localCalendar.time)) {
                weekLabels.add(LanguageHelper.getString(PortfolioApp.instance, 2131820851))
            } else {
                // Calendar numbers the days from Sunday = 1 to Saturday = 7, and each branch adds
                // the string resource set for that day.
                when (localCalendar.get(Calendar.DAY_OF_WEEK)) {
                    2 -> weekLabels.add(
                        LanguageHelper.getString(
                            PortfolioApp.instance,
                            2131820949
                        )
                    )
                    3 -> weekLabels.add(
                        LanguageHelper.getString(
                            PortfolioApp.instance,
                            2131820952
                        )
                    )
                    4 -> weekLabels.add(
                        LanguageHelper.getString(
                            PortfolioApp.instance,
                            2131820954
                        )
                    )
                    5 -> weekLabels.add(
                        LanguageHelper.getString(
                            PortfolioApp.instance,
                            2131820953
                        )
                    )
                    6 -> weekLabels.add(
                        LanguageHelper.getString(
                            PortfolioApp.instance,
                            2131820948
                        )
                    )
                    7 -> weekLabels.add(
                        LanguageHelper.getString(
                            PortfolioApp.instance,
                            2131820951
                        )
                    )
                    1 -> weekLabels.add(
                        LanguageHelper.getString(
                            PortfolioApp.instance,
                            2131820950
                        )
                    )
                }
            }
            localCalendar.add(Calendar.DATE, 1)
        }
    }

    fun bindToView() {
        view.setPresenter(this)
    }

    override fun start() {
        FLogger.local.d("HeartRateOverviewWeekPresenter", "start")
        coroutineScope.launch {
            // Data is fetched again only when nothing is loaded yet or the day has changed.
            // Otherwise the existing LiveData is reused and observed again.
            if (!::mDate.isInitialized || !DateHelper.isToday(mDate)) {
                mDate = Date()
                val startEndDate =
                    withContext(ioDispatcher) { calculateStartAndEnd(mDate) }
                FLogger.local.d(
                    "HeartRateOverviewWeekPresenter",
                    "start - startDate=" + startEndDate.first + ", endDate=" + startEndDate.second
                )
                heartRateSummaries = heartRateSummaryRepository.getHeartRateSummaries(
                    startEndDate.first,
                    startEndDate.second,
                    false
                )
            }
            populateWeekLabels()
            heartRateSummaries?.let {
                val heartRateWeekFragment = view as HeartRateWeekFragment
                it.observe(heartRateWeekFragment, Observer<Resource<List<DailyHeartRateSummary>>> {
                    val status = it.status
                    val heartRateSummaries = it.data
                    FLogger.local.d(
                        "HeartRateOverviewWeekPresenter",
                        "start - mHeartRateSummaries -- heartRateSummaries=" + heartRateSummaries?.size
                    )
                    // Emissions with DATABASE_LOADING status are skipped. Other statuses show
                    // whatever data they carry, and null data shows nothing.
                    if (status != Status.DATABASE_LOADING) {
                        coroutineScope.launch {
                            val heartRateValues = withContext(ioDispatcher) {
                                // A summary without a resting reading gives a null entry, so the
                                // list keeps one slot for each summary.
                                heartRateSummaries?.map { summary ->
                                    summary.resting?.value
                                }
                            }
                            heartRateValues?.let { it ->
                                view.showWeekData(it.toMutableList(), weekLabels)
                            }
                        }

                    }

                })
            }
        }


    }

    override fun stop() {
        MFLogger.d("HeartRateOverviewWeekPresenter", "stop")
        // Only observers tied to the fragment are removed. The LiveData and mDate are kept, so a
        // later start on the same day reuses them.
        heartRateSummaries?.removeObservers(view as HeartRateWeekFragment)
    }

}
