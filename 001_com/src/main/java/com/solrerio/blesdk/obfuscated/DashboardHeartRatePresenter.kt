/*
 * Loads the current user's heart-rate summaries as a paged listing and passes each new paged list
 * to the view. initDataSource fetches the user on a background dispatcher, builds the listing from
 * the user's creation date, and observes its paged list with the fragment as lifecycle owner.
 * reloadSummaries undoes that observation. Paging errors reported through onStatusChanged reset
 * the view's scroll paging, and start refreshes the listing when the day has changed since the
 * last check.
 */
package com.solrerio.blesdk.obfuscated

import androidx.paging.PagedList
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.common.log.MFLogger
import com.portfolio.platform.data.Listing
import com.portfolio.platform.data.model.diana.heartrate.DailyHeartRateSummary
import com.portfolio.platform.data.source.FitnessDataRepository
import com.portfolio.platform.data.source.HeartRateSummaryRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.local.diana.heartrate.HeartRateDailySummaryDao
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase
import com.portfolio.platform.helper.PagingRequestHelper
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardHeartRatePresenter constructor(
        private val mView: HeartRateSummaryContract.View,
        private val mHeartRateSummaryRepository: HeartRateSummaryRepository,
        private val mFitnessDataRepository: FitnessDataRepository,
        private val mHeartRateDailySummaryDao: HeartRateDailySummaryDao,
        private val mFitnessDatabase: FitnessDatabase,
        private val mUserRepository: UserRepository,
        private val mAppExecutors: AppExecutors
) : HeartRateSummaryContract.Presenter(), PagingRequestHelper.Listener {
    /**
     * Null until initDataSource finishes, so retry and refresh do nothing before then.
     */
    private var mListing: Listing<DailyHeartRateSummary>? = null
    /**
     * Date of the last check; start compares it with today.
     */
    private var mDate = Date()

    // Registers this presenter with its view.
    fun setupPresenter() {
        mView.setPresenter(this)
    }

    /**
     * Only reruns failed requests through the listing's retry; it does not request a new page
     * itself.
     */
    override fun loadOlderSummaries() {
        MFLogger.d(TAG, "retry all failed request")
        mListing?.retry?.invoke()
    }

    override fun initDataSource() {
        coroutineScope.launch {
            val user = withContext(defaultDispatcher) {
                mUserRepository.getCurrentUser()
            }
            // With no current user nothing is loaded and the list stays empty.
            user?.let { _user ->
                val createdDate = DateHelper.parseIsoToDate(_user.createdAt)
                mListing = mHeartRateSummaryRepository.getSummariesPaging(
                        mHeartRateSummaryRepository,
                        mFitnessDataRepository,
                        mHeartRateDailySummaryDao,
                        mFitnessDatabase,
                        createdDate,
                        mAppExecutors,
                        this@DashboardHeartRatePresenter)
                // The cast requires the view to be a DashboardHeartRateFragment, and null lists
                // emitted by the observer are ignored.
                mListing?.pagedList?.observe(
                        mView as DashboardHeartRateFragment,
                        Observer<PagedList<DailyHeartRateSummary>?> { summaries ->
                            MFLogger.d(TAG, "getSummariesPaging observer size=${summaries?.size}")
                            summaries?.let {
                                mView.showSummaries(it)
                            }
                        })
            }
        }
    }

    override fun reloadSummaries() {
        try {
            // A failure here, including a failed cast, is caught and logged, so teardown
            // continues.
            mListing?.pagedList?.removeObservers(mView as DashboardHeartRateFragment)
            mHeartRateSummaryRepository.removePagingListener()
        } catch (ex: Exception) {
            FLogger.INSTANCE.local.e(TAG, "removeDataSourceObserver - ex=${ex.printStackTrace()}")
        }
    }

    override fun onStatusChanged(report: PagingRequestHelper.StatusReport) {
        MFLogger.d(TAG, "onStatusChange status=$report")
        // Only error reports act: resetting the scroll listener lets a later scroll call
        // loadOlderSummaries again, which retries the failed request.
        if (report.hasError()) {
            mView.showNoData()
        }
    }

    override fun start() {
        FLogger.INSTANCE.local.d(TAG, "start")
        // For example, if mDate was set yesterday and the screen resumes today, mDate becomes now
        // and the listing refreshes; a resume on the same day does nothing.
        if (!DateHelper.isToday(mDate)) {
            mDate = Date()
            mListing?.refresh?.invoke()
        }
    }

    override fun stop() {
        FLogger.INSTANCE.local.d(TAG, "stop")
    }

    companion object {
        private const val TAG = "DashboardHeartRatePresenter"
    }
}
