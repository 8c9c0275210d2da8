/*
 * Builds and observes a paged listing of sleep summaries for the dashboard view. attachView hands
 * the presenter to the view, and the view then calls initDataSource. initDataSource loads the
 * current user, asks the repository for a Listing, and observes its pagedList with the view as
 * lifecycle owner, passing each non-null list to showSleepData. Paging status reports with errors
 * turn into showEmptyView, while retry and refresh are forwarded to the listing's callbacks.
 */
package com.solrerio.blesdk.obfuscated

import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.Listing
import com.portfolio.platform.data.SleepSummary
import com.portfolio.platform.data.source.FitnessDataRepository
import com.portfolio.platform.data.source.SleepSessionsRepository
import com.portfolio.platform.data.source.SleepSummariesRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.local.sleep.SleepDao
import com.portfolio.platform.data.source.local.sleep.SleepDatabase
import com.portfolio.platform.helper.PagingRequestHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

class DashboardSleepPresenter(
    val mView: SleepOverviewContract.View2,
    private val mSleepSummariesRepository: SleepSummariesRepository,
    private val mSleepSessionsRepository: SleepSessionsRepository,
    private val mFitnessDataRepository: FitnessDataRepository,
    private val mSleepDao: SleepDao,
    private val mSleepDatabase: SleepDatabase,
    private val mUserRepository: UserRepository,
    private val mAppExecutors: AppExecutors) : SleepOverviewContract.Presenter(), PagingRequestHelper.Listener {
    /**
     * This holds the day the list was last loaded for. For example, if mDate is 23:50 yesterday
     * and start runs at 00:10, the date is not today, so mDate is reset and the listing refreshed.
     */
    private var mDate: Date = Date()
    /**
     * This stays null until the coroutine in initDataSource finishes. Until then retry, refresh
     * and observer removal do nothing through the safe calls.
     */
    private var listing: Listing<SleepSummary>? = null

    /**
     * This must run before the fragment's onViewCreated, because the fragment uses its lateinit
     * presenter there.
     */
    fun attachView() {
        mView.setPresenter(this)
    }

    override fun retry() {
        FLogger.INSTANCE.getLocal().d(TAG, "retry all failed request")
        listing?.retry?.invoke()
    }

    override fun initDataSource() {
        coroutineScope.launch {
            // Only the user lookup runs on defaultDispatcher. The listing is built and observed
            // back in coroutineScope's context.
            val user = withContext(defaultDispatcher) {
                mUserRepository.getCurrentUser()
            }
            // With no current user no listing is created, and the view receives no data.
            user?.let {
                val createDate = DateHelper.parseIsoToDate(it.createdAt)
                // Passing this presenter as the listener routes paging status reports to
                // onStatusChanged.
                listing = mSleepSummariesRepository.getSummariesPaging(
                    mSleepSummariesRepository,
                    mSleepSessionsRepository,
                    mFitnessDataRepository,
                    mSleepDao,
                    mSleepDatabase,
                    createDate,
                    mAppExecutors,
                    this@DashboardSleepPresenter)
                // The cast throws if the view is not a DashboardSleepFragment. Each call adds a
                // new observer and replaces listing.
                listing?.pagedList?.observe(mView as DashboardSleepFragment, Observer {
                    FLogger.INSTANCE.getLocal().d(TAG, "getSummariesPaging observer size=" + it?.size)
                    it?.let {
                        mView.showSleepData(it)
                    }
                })
            }
        }
    }

    override fun onStatusChanged(report: PagingRequestHelper.StatusReport) {
        FLogger.INSTANCE.getLocal().d(TAG, "onStatusChange status=$report")
        // Reports without errors are only logged.
        if (report.hasError()) {
            mView.showEmptyView()
        }
    }

    override fun removeDataSourceObserver() {
        try {
            listing?.pagedList?.removeObservers(mView as DashboardSleepFragment)
            mSleepSummariesRepository.removePagingListener()
        } catch (e: Exception) {
            e.printStackTrace()
            FLogger.INSTANCE.getLocal().e(TAG, "removeDataSourceObserver - ex=$e")
        }
    }

    override fun start() {
        FLogger.INSTANCE.getLocal().d(TAG, "start")
        if (!DateHelper.isToday(mDate)) {
            mDate = Date()
            listing?.refresh?.invoke()
        }
    }

    /**
     * Nothing is stopped here. Observers are removed only in removeDataSourceObserver.
     */
    override fun stop() {
        FLogger.INSTANCE.getLocal().d(TAG, "stop")
    }

    companion object {
        private const val TAG = "DashboardSleepPresenter"
    }
}
