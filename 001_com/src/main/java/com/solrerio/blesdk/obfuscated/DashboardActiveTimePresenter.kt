/*
 * Builds a paged listing of activity summaries that starts at the current user's account creation
 * date and pushes each new PagedList to the view. initDataSource loads the user on ioDispatcher,
 * gets the listing from SummariesRepository and observes its pagedList with the view as lifecycle
 * owner. Paging status reports arrive through onStatusChanged, and errors are shown with
 * showLoading. start refreshes the listing once the day has rolled over, onRefresh retries failed
 * requests, and onDateChanged removes the observers. The casts in initDataSource and onDateChanged
 * require the view to be a DashboardActiveTimeFragment.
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
import com.portfolio.platform.helper.PagingRequestHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

class DashboardActiveTimePresenter constructor(
    private val mView: ActiveTimeContract.View2,
    private val mSummariesRepository: SummariesRepository,
    private val mFitnessDataRepository: FitnessDataRepository,
    private val mActivitySummaryDao: ActivitySummaryDao,
    private val mFitnessDatabase: FitnessDatabase,
    private val mUserRepository: UserRepository,
    private val mAppExecutors: AppExecutors,
    private val mFitnessHelper: ActivityStepHelper
) : ActiveTimeContract.Presenter(), PagingRequestHelper.Listener {
    private var pagingListing: Listing<ActivitySummary>? = null
    /**
     * Read once from the active device serial when the presenter is built.
     */
    private var deviceType: FossilDeviceSerialPatternUtil.DEVICE? = null
    /**
     * Holds the day the list was last loaded for, and start compares against it.
     */
    private var mDate: Date

    init {
        deviceType = FossilDeviceSerialPatternUtil.getDeviceBySerial(PortfolioApp.instance.activeDeviceSerial)
        mDate = Date()
    }

    fun attachView() {
        mView.setPresenter(this)
    }

    override fun onRefresh() {
        FLogger.local.d(DashboardActiveTimePresenter.TAG, "retry all failed request")
        // Does nothing until initDataSource has built the listing.
        pagingListing?.retry?.invoke()
    }

    override fun initDataSource() {
        coroutineScope.launch {
            val user = withContext(ioDispatcher) {
                mUserRepository.getCurrentUser()
            }
            // With no current user, no listing is built and the view gets no summaries.
            user?.let {
                val createdAt = user.createdAt
                val startDate: Date
                // The parsed creation date is the earliest day the paging source covers.
                startDate = DateHelper.parseIsoToDate(createdAt)
                pagingListing =
                    mSummariesRepository.getSummariesPaging(
                        mSummariesRepository,
                        mFitnessHelper,
                        mFitnessDataRepository,
                        mActivitySummaryDao,
                        mFitnessDatabase,
                        startDate,
                        mAppExecutors,
                        this@DashboardActiveTimePresenter
                    )
                // If mView is any other View2 implementation, this cast throws ClassCastException.
                pagingListing?.pagedList?.observe(this@DashboardActiveTimePresenter.mView as DashboardActiveTimeFragment,
                    Observer { pagedList ->
                        val size = pagedList?.size
                        FLogger.local.d(
                            DashboardActiveTimePresenter.TAG,
                            "getSummariesPaging observer size=$size"
                        )
                        // Null lists are skipped, so the view only receives real PagedLists.
                        pagedList?.let {
                            this@DashboardActiveTimePresenter.mView.showSummaries(pagedList)
                        }
                    })

            }
        }
    }

    override fun onDateChanged() {
        try {
            // Any exception here, including a failed cast, is logged and not rethrown.
            pagingListing?.pagedList?.removeObservers(this.mView as DashboardActiveTimeFragment)
            mSummariesRepository.removePagingListener()
        } catch (ex: Exception) {
            ex.printStackTrace()
            FLogger.local.e(DashboardActiveTimePresenter.TAG, "removeDataSourceObserver - ex=$ex")
        }
    }

    override fun onStatusChanged(report: PagingRequestHelper.StatusReport) {
        FLogger.local.d(DashboardActiveTimePresenter.TAG, "onStatusChange status=$report")
        // Only error reports reach the view, and successful reports are only logged.
        if (report.hasError()) {
            this.mView.showLoading()
        }
    }

    override fun start() {
        FLogger.local.d(DashboardActiveTimePresenter.TAG, "start")
        // For example, if mDate was set on Monday at 23:50 and start runs on Tuesday at 00:10,
        // isToday is false, so mDate becomes Tuesday and the listing refreshes.
        if (!DateHelper.isToday(mDate)) {
            mDate = Date()
            pagingListing?.refresh?.invoke()
        }
    }

    override fun stop() {
        FLogger.local.d(DashboardActiveTimePresenter.TAG, "stop")
    }

    companion object {
        private const val TAG = "DashboardActiveTimePresenter"
    }
}
