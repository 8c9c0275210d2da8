/*
 * Acts as presenter for the calories dashboard: it fetches the current user off the main thread
 * and builds a paged Listing of activity summaries starting from the user's creation date. It
 * observes that listing's PagedList with the view as lifecycle owner and forwards each list to the
 * view. attachView must run before the view is created, since the fragment starts loading in
 * onViewCreated. The listing is shared state: retry, refresh and observer removal all act on
 * mListing, and they do nothing until loadMoreSummaries has set it.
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

class Settings(
    private val mView: ActivityContract.View2,
    private val mSummariesRepository: SummariesRepository,
    private val mFitnessDataRepository: FitnessDataRepository,
    private val mActivitySummaryDao: ActivitySummaryDao,
    private val mFitnessDatabase: FitnessDatabase,
    private val mUserRepository: UserRepository,
    private val mAppExecutors: AppExecutors,
    private val mFitnessHelper: ActivityStepHelper
) :
    ActivityContract.Presenter(),
    PagingRequestHelper.Listener {
    private var mListing: Listing<ActivitySummary>? = null
    /**
     * Holds the day of the last refresh, so that start can detect that the calendar day has
     * changed.
     */
    private var mDate: Date = Date()

    override fun loadSummary() {
        FLogger.local.d("DashboardCaloriesPresenter", "retry all failed request")
        // The Listing's retry re-runs only the failed paging requests; until the listing exists,
        // this call does nothing.
        mListing?.retry?.invoke()
    }

    override fun loadMoreSummaries() {
        // Each call builds a new Listing and adds a new observer, replacing mListing; if there is
        // no current user, no listing is created and nothing is shown.
        coroutineScope.launch {
            val user = withContext(ioDispatcher) {
                mUserRepository.getCurrentUser()
            }
            if (user != null) {
                val createdAt = DateHelper.parseIsoToDate(user.createdAt)
                mListing = mSummariesRepository.getSummariesPaging(
                    mSummariesRepository,
                    mFitnessHelper,
                    mFitnessDataRepository,
                    mActivitySummaryDao,
                    mFitnessDatabase,
                    createdAt,
                    mAppExecutors,
                    this@Settings
                )
                // The view is cast to the fragment to serve as lifecycle owner, so any other View2
                // implementation throws ClassCastException here; LiveData only delivers lists
                // while the fragment is at least started.
                mListing?.pagedList?.observe((mView as DashboardCaloriesFragment), Observer {
                    FLogger.local.d("DashboardCaloriesPresenter", "getSummariesPaging observer size=${it?.size}")
                    if (it != null) {
                        mView.showSummaries(it)
                    }
                })
            }
        }
    }

    override fun reloadSummaries() {
        try {
            // The same cast happens here, but inside the try, so a failure is logged instead of
            // thrown.
            mListing?.pagedList?.removeObservers(mView as DashboardCaloriesFragment)
            mSummariesRepository.removePagingListener()
        } catch (ex: Exception) {
            FLogger.local.e("DashboardCaloriesPresenter", "removeDataSourceObserver - ex=" + ex.printStackTrace())
        }
    }

    override fun onStatusChanged(report: PagingRequestHelper.StatusReport) {
        FLogger.local.d("DashboardCaloriesPresenter", "onStatusChange status=$report")
        // Only error reports reach the view, whose showLoading resets the scroll listener so that
        // a later scroll can retry.
        if (report.hasError()) {
            mView.showLoading()
        }
    }

    override fun start() {
        FLogger.local.d("DashboardCaloriesPresenter", "start")
        // For example, if the fragment stops at 23:50 and starts again the next morning, isToday
        // fails, mDate becomes now and the listing refreshes; a restart on the same day changes
        // nothing.
        if (!DateHelper.isToday(mDate)) {
            mDate = Date()
            mListing?.refresh?.invoke()
        }
    }

    override fun stop() {
        FLogger.local.d("DashboardCaloriesPresenter", "stop")
    }

    companion object

    /**
     * The device is resolved once, when the presenter is built, from the serial that is active at
     * that moment.
     */
    private var mDevice: FossilDeviceSerialPatternUtil.DEVICE? =
        FossilDeviceSerialPatternUtil.getDeviceBySerial(PortfolioApp.instance.getActiveDeviceSerial())

    /**
     * This registers the presenter with its view and must run before the fragment's onViewCreated,
     * which calls into the presenter.
     */
    fun attachView() {
        mView.setPresenter(this)
    }
}
