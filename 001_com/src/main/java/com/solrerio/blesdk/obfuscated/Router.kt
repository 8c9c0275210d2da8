/*
 * Router acts as the goal-tracking presenter. It looks up the current user on the IO dispatcher,
 * builds a paged Listing of GoalTrackingSummary from the user's creation date, and observes its
 * PagedList with the view as lifecycle owner. Each non-null list is forwarded to showSummary. As
 * the paging helper's listener, it calls showLoading on error reports. Until initDataSource has
 * set the listing, retry and refresh do nothing.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.Listing
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary
import com.portfolio.platform.data.source.GoalTrackingRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDao
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase
import com.portfolio.platform.helper.PagingRequestHelper
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

class Router(
    val mView: GoalTrackingContract.View,
    private val mGoalTrackingRepository: GoalTrackingRepository,
    private val mUserRepository: UserRepository,
    private val mGoalTrackingDao: GoalTrackingDao,
    private val mGoalTrackingDatabase: GoalTrackingDatabase,
    private val mAppExecutors: AppExecutors) : PagingRequestHelper.Listener, GoalTrackingContract.Presenter() {
    /**
     * Stays null until the initDataSource coroutine finishes with a user; every use goes through
     * safe calls.
     */
    private var listing: Listing<GoalTrackingSummary>? = null
    /**
     * The day the list was built or last refreshed; start compares it with today.
     */
    private var mDate: Date = Date()

    fun setupPresenter() {
        mView.setPresenter(this)
    }

    /**
     * Retries all failed paging requests through listing.retry; before the listing exists nothing
     * happens.
     */
    override fun loadGoalSummary() {
        FLogger.local.d(TAG, "retry all failed request")
        listing?.retry?.invoke()
    }

    override fun initDataSource() {
        coroutineScope.launch {
            val user = withContext(ioDispatcher) {
                mUserRepository.getCurrentUser()
            }
            // With no current user no listing is built, so the view never receives a list.
            if (user != null) {
                val createdDate = DateHelper.parseIsoToDate(user.createdAt)
                listing = mGoalTrackingRepository.getSummariesPaging(mGoalTrackingRepository, mGoalTrackingDao,
                        mGoalTrackingDatabase, createdDate, mAppExecutors, this@Router)
                // mView must be a DashboardGoalTrackingFragment here, because the cast supplies
                // the lifecycle owner for observe.
                listing?.pagedList?.observe(mView as DashboardGoalTrackingFragment, Observer { goalTrackingSummaries ->
                    FLogger.local.d(TAG, "getSummariesPaging observer size=${goalTrackingSummaries?.size}")
                    goalTrackingSummaries?.let {
                        mView.showSummary(it)
                    }
                })
            }
        }
    }

    override fun removeDataSourceObserver() {
        // Any exception, including a failed cast, is logged and swallowed, so teardown in the
        // fragment continues.
        try {
            listing?.pagedList?.removeObservers(mView as DashboardGoalTrackingFragment)
            mGoalTrackingRepository.removePagingListener()
        } catch (ex: Exception) {
            FLogger.local.e(TAG, "removeDataSourceObserver - ex=${ex.printStackTrace()}")
        }
    }

    override fun onStatusChanged(report: PagingRequestHelper.StatusReport) {
        FLogger.local.d(TAG, "onStatusChange status=$report")
        // Reports without an error are only logged.
        if (report.hasError()) {
            mView.showLoading()
        }
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        // Example: the screen was opened Monday and returns to the foreground Tuesday;
        // isToday(mDate) is false, so mDate becomes Tuesday and the listing is refreshed. On the
        // same day nothing happens.
        if (!DateHelper.isToday(mDate)) {
            mDate = Date()
            listing?.refresh?.invoke()
        }
    }

    /**
     * Only logs; observers are removed separately through removeDataSourceObserver.
     */
    override fun stop() {
        FLogger.local.d(TAG, "stop")
    }

    companion object {
        private const val TAG = "DashboardGoalTrackingPresenter"
    }
}
