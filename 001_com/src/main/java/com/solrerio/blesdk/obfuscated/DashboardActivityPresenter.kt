/*
 * Feeds a dashboard detail view with paged activity summaries and the user's distance unit.
 * loadUnit reads the current user off the main thread, builds a paging listing that starts at the
 * user's creation date, and observes its paged list with the view as lifecycle owner.
 * loadSummaries retries that listing and start refreshes it, so both do nothing until loadUnit has
 * created it. loadGoals removes the observer and the repository's paging listener. Paging errors
 * reported through onStatusChanged switch the view to its empty state.
 */
package com.solrerio.blesdk.obfuscated

import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.Listing
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.data.source.FitnessDataRepository
import com.portfolio.platform.data.source.SummariesRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.local.fitness.ActivitySummaryDao
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase
import com.portfolio.platform.enums.Unit
import com.portfolio.platform.helper.PagingRequestHelper
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardActivityPresenter(
    private val view: DashboardActivityContract.DetailView,
    private val summariesRepository: SummariesRepository,
    private val fitnessDataRepository: FitnessDataRepository,
    private val activitySummaryDao: ActivitySummaryDao,
    private val fitnessDatabase: FitnessDatabase,
    private val userRepository: UserRepository,
    private val appExecutors: AppExecutors,
    private val fitnessHelper: ActivityStepHelper
) : DashboardActivityContract.DetailPresenter(), PagingRequestHelper.Listener {

    private var pagingListing: Listing<ActivitySummary>? = null
    /**
     * Stays null until start first sees a user; later starts compare against it to push only
     * changed units.
     */
    private var distanceUnit: Unit? = null
    private var deviceType: FossilDeviceSerialPatternUtil.DEVICE? = FossilDeviceSerialPatternUtil.getDeviceBySerial(
        PortfolioApp.instance.getActiveDeviceSerial()
    )
    /**
     * Day this presenter last saw; start uses it to refresh the listing once the day rolls over.
     */
    private var date: Date = Date()

    fun attachPresenter() {
        view.setPresenter(this)
    }

    override fun loadSummaries() {
        // Safe call: a no-op before loadUnit has built the listing.
        pagingListing?.retry?.invoke()
    }

    override fun loadUnit() {
        coroutineScope.launch {
            val user = withContext(defaultDispatcher) {
                userRepository.getCurrentUser()
            }
            // With no current user, no listing is built and no unit is shown.
            user?.let { loadedUser ->
                val createdDate = DateHelper.parseIsoToDate(loadedUser.createdAt)
                pagingListing = summariesRepository.getSummariesPaging(
                    summariesRepository,
                    fitnessHelper,
                    fitnessDataRepository,
                    activitySummaryDao,
                    fitnessDatabase,
                    createdDate,
                    appExecutors,
                    this@DashboardActivityPresenter
                )
                // The view must be a DashboardActivityFragment, or this cast throws; the observer
                // then follows that fragment's lifecycle.
                pagingListing?.pagedList?.observe(view as DashboardActivityFragment, Observer { summaries ->
                    FLogger.local.d("DashboardActivityPresenter", "getSummariesPaging observer size=${summaries?.size}")
                    summaries?.let {
                        view.showSummaries(it)
                    }
                })
                // A user without a distance unit is shown in METRIC.
                view.showUnit(loadedUser.distanceUnit ?: com.portfolio.platform.enums.Unit.METRIC)
            }
        }
    }

    override fun loadGoals() {
        try {
            // Any exception here, including a failed cast, is only logged.
            pagingListing?.pagedList?.removeObservers(view as DashboardActivityFragment)
            summariesRepository.removePagingListener()
        } catch (e: Exception) {
            FLogger.local.e("DashboardActivityPresenter", "removeDataSourceObserver - ex=${e.printStackTrace()}")
        }
    }

    override fun onStatusChanged(report: PagingRequestHelper.StatusReport) {
        FLogger.local.d("DashboardActivityPresenter", "onStatusChange status=$report")
        // Only errors reach the view; other status reports are just logged.
        if (report.hasError()) {
            view.showEmptyState()
        }
    }

    override fun start() {
        coroutineScope.launch {
            val user = withContext(defaultDispatcher) {
                userRepository.getCurrentUser()
            }
            user?.let { loadedUser ->
                distanceUnit?.let { unit ->
                    val userDistanceUnit = loadedUser.distanceUnit
                    // Example: stored METRIC, user now IMPERIAL, so the unit is updated and shown;
                    // a null user unit keeps the stored one.
                    if (userDistanceUnit != null && unit != userDistanceUnit) {
                        distanceUnit = userDistanceUnit
                        view.showUnit(userDistanceUnit)
                    }
                } ?: run {
                    // The first run only records the unit without showing it; if that unit is
                    // null, the next start records again.
                    distanceUnit = loadedUser.distanceUnit
                }
            }
            FLogger.local.d("DashboardActivityPresenter", "start")
            // The stored date is no longer today
            if (!DateHelper.isToday(date)) {
                date = Date()
                pagingListing?.refresh?.invoke()
            }
        }
    }

    override fun stop() {
        FLogger.local.d("DashboardActivityPresenter", "stop")
    }

    companion object
}
