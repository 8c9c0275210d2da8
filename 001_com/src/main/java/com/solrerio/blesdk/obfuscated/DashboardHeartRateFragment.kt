/*
 * Shows a scrolling, paged list of daily heart-rate summaries and passes user actions to a
 * presenter. The presenter must be injected through setPresenter before onCreateView runs.
 * onCreateView builds the adapter and a load-more scroll listener that asks the presenter for
 * older entries, then calls initDataSource, after which summaries arrive asynchronously through
 * showSummaries. onResume and onPause bracket presenter start/stop and a tracking session,
 * onDestroyView detaches the presenter's observers, and tapping a day opens the detail screen for
 * that date.
 */
package com.solrerio.blesdk.obfuscated

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import androidx.paging.PagedList
import com.portfolio.platform.data.model.diana.heartrate.DailyHeartRateSummary
import com.portfolio.platform.uirenew.home.details.heartrate.HeartRateDetailActivity
import java.util.Date

class DashboardHeartRateFragment : BaseFragment(), ToggleListener, DateRangeListener,
    HeartRateSummaryContract.View {
    /**
     * Set only through setPresenter; any lifecycle callback that runs before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: HeartRateSummaryContract.Presenter
    private var mLoadMoreScrollListener: LoadMoreScrollListener? = null
    private lateinit var mDashboardHeartRatesAdapter: DashboardHeartRatesAdapter
    private var mHeartRateOverviewFragment: HeartRateOverviewFragment? = null
    /**
     * Created at the end of onCreateView, so onVisibilityChanged checks isInitialized because it
     * may be called before the view exists.
     */
    private lateinit var mBinding: AutoClearedValue<FragmentDashboardHeartrateBinding>
    private var mHeartRateViewModel: HeartRateViewModel? = null

    override fun onDateChanged(date: Date) {
        FLogger.INSTANCE.local.d(TAG, "onDayClicked: $date")
        context?.let {
            HeartRateDetailActivity.start(date, it)
        }
    }

    override fun setPresenter(presenter: HeartRateSummaryContract.Presenter) {
        mPresenter = presenter
    }

    override fun onActivityBackPressed(): Boolean {
        return false
    }

    override fun showNoData() {
        mLoadMoreScrollListener?.reset()
    }

    /**
     * When the fragment is visible and the list is not already at its top, scrolls back to the
     * first row and resets the paging listener's state; isChecked is not used.
     */
    override fun onVisibilityChanged(isChecked: Boolean) {
        if (isVisible && this::mBinding.isInitialized) {
            val layoutManager = mBinding.get()?.recyclerView?.findViewHolderForAdapterPosition(0)
            // A null holder means row 0 is not laid out, and a y such as -120f means it has
            // scrolled off the top; either case triggers the scroll.
            if (layoutManager == null || layoutManager.itemView.y != 0f) {
                mBinding.get()?.recyclerView?.smoothScrollToPosition(0)
                mLoadMoreScrollListener?.reset()
            }
        }
    }

    override fun onRangeChanged(startWeekDate: Date, endWeekDate: Date) {
        FLogger.INSTANCE.local.d(TAG, "onWeekClicked - startWeekDate=$startWeekDate, endWeekDate=$endWeekDate")
    }

    override fun showSummaries(summaries: PagedList<DailyHeartRateSummary>?) {
        mDashboardHeartRatesAdapter.updateList(summaries)
    }

    override fun getTAG(): String = TAG

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding: FragmentDashboardHeartrateBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_heartrate, container, false, dataBindingComponent)
        // Reuses a child fragment already registered under this tag, for example after recreation,
        // instead of creating a second one.
        mHeartRateOverviewFragment =
            (childFragmentManager.findFragmentByTag("HeartRateOverviewFragment")
                    as HeartRateOverviewFragment?
                    ?: HeartRateOverviewFragment())
        val heartRateSummaryDiffCallback = HeartRateSummaryDiffCallback()
        mDashboardHeartRatesAdapter = DashboardHeartRatesAdapter(heartRateSummaryDiffCallback, PortfolioApp.instance,
            this, childFragmentManager, mHeartRateOverviewFragment!!)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Every page request is routed to loadOlderSummaries and the page number is ignored;
        // visible-item changes are not handled.
        mLoadMoreScrollListener = object : LoadMoreScrollListener(linearLayoutManager) {
            override fun onLoadNextPage(page: Int) {
                mPresenter.loadOlderSummaries()
            }

            override fun onVisibleItemsChanged(firstVisibleItem: Int, visibleItemCount: Int) {

            }
        }
        val dividerItemDecoration = DividerItemDecoration(linearLayoutManager.orientation)
        // Both non-null assertions throw if the fragment is detached or the drawable cannot be
        // resolved.
        val drawable = ContextCompat.getDrawable(context!!, R.drawable.bg_item_decoration_dashboard_line_1w)!!
        dividerItemDecoration.setDrawable(drawable)
        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = mDashboardHeartRatesAdapter
            addOnScrollListener(mLoadMoreScrollListener!!)
            // No off-screen rows are cached, so each row is rebound when it scrolls back in;
            // disabling change animations makes item updates rebind in place.
            setItemViewCacheSize(0)
            addItemDecoration(dividerItemDecoration)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        // Must run after mPresenter is set; data comes back later through showSummaries.
        mPresenter.initDataSource()
        mBinding = AutoClearedValue(this, binding)
        return mBinding.get()!!.root
    }

    override fun onDestroy() {
        FLogger.INSTANCE.local.d(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Removes the listing observers bound to this fragment and the repository paging listener
        // before the view is torn down.
        mPresenter.reloadSummaries()
        super.onDestroyView()
    }

    override fun onPause() {
        mPresenter.stop()
        trackingSession?.end("")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.start()
        trackingSession?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tracking session is created here; onResume and onPause use safe calls, so they skip
        // it if it is absent.
        initTrackingSession("heart_rate_view")
        activity?.let {
            mHeartRateViewModel = ViewModelProviders.of(it).get(HeartRateViewModel::class.java)
        }
    }

    companion object {
        val TAG: String = DashboardHeartRateFragment::class.java.simpleName!!

        fun newInstance(): DashboardHeartRateFragment {
            return DashboardHeartRateFragment()
        }
    }
}
