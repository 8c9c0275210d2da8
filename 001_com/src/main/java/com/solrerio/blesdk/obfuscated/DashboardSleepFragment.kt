/*
 * Hosts a vertically scrolling, paged list of sleep summaries whose first row embeds a
 * SleepOverviewFragment, and forwards list and paging events to a SleepOverviewContract presenter.
 * In onViewCreated the fragment builds the adapter, scroll listener and dividers, then asks the
 * presenter to start its data source. The presenter calls back through showSleepData and
 * showEmptyView. onStart/onStop and onDestroyView drive the presenter's refresh and observer
 * cleanup. A tracking session runs while the screen is started and visible.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.SleepSummary
import com.portfolio.platform.uirenew.home.details.sleep.SleepDetailActivity
import java.util.Date

/**
 * Shows the paged list of sleep summaries. setPresenter must run before onViewCreated, because
 * mPresenter is lateinit and is used there, in onStart and in onDestroyView.
 */
class DashboardSleepFragment : BaseFragment(), ToggleListener, GoalTrackingListener, SleepOverviewContract.View2 {
    private lateinit var mPresenter: SleepOverviewContract.Presenter
    private var scrollListener: LoadMoreScrollListener? = null
    private lateinit var mDashboardSleepsAdapter: DashboardSleepsAdapter
    private var overviewFragment: SleepOverviewFragment? = null
    private lateinit var mBinding: AutoClearedValue<FragmentDashboardSleepBinding>
    private var viewModel: HeartRateViewModel? = null

    companion object {
        val TAG: String = DashboardSleepFragment::class.java.simpleName!!

        fun newInstance(): DashboardSleepFragment {
            return DashboardSleepFragment()
        }
    }

    private fun getBinding(): FragmentDashboardSleepBinding? {
        return mBinding.get()
    }

    override fun onDayClick(date: Date) {
        FLogger.INSTANCE.getLocal().d(DashboardActivityFragment.TAG, "onDayClicked: $date")
        context?.let {
            SleepDetailActivity.start(date, it)
        }
    }

    override fun onWeekClick(startWeekDate: Date, endWeekDate: Date) {
        FLogger.INSTANCE.getLocal().d(TAG, "onWeekClicked - startWeekDate=$startWeekDate, endWeekDate=$endWeekDate")
    }

    override fun getTAG(): String {
        return TAG
    }

    override fun onActivityBackPressed(): Boolean {
        return false
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            getTrackingSession()?.start()
            // The isInitialized check lets visibility changes that arrive before onCreateView
            // return quietly, instead of throwing on the lateinit binding.
            if (isVisible && this::mBinding.isInitialized) {
                val binding = getBinding()
                val recyclerView: RecyclerView? = binding?.recyclerView
                if (recyclerView != null) {
                    // Scroll back to the top unless the first item is already there
                    val itemView = recyclerView.findViewHolderForAdapterPosition(0)?.itemView
                    if (itemView == null || itemView.y != 0f) {
                        recyclerView.smoothScrollToPosition(0)
                        // The listener is reset together with the jump to the top, so it restarts
                        // from the top along with the list.
                        scrollListener?.reset()
                    }
                }
            }
        } else {
            getTrackingSession()?.end("")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, parent, savedInstanceState)
        val dashboardSleepBinding: FragmentDashboardSleepBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_sleep, parent, false, getDataBindingComponent())
        // The binding is held in an AutoClearedValue tied to this fragment, which is why
        // getBinding() can return null and callers check it.
        mBinding = AutoClearedValue(this, dashboardSleepBinding)
        // The binding was stored on the line above, so the non-null assertion here holds.
        return mBinding.get()!!.root
    }

    override fun onDestroy() {
        FLogger.INSTANCE.getLocal().d(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The presenter observes the paged list with this fragment as lifecycle owner, so the
        // observers are removed here before the view is torn down.
        mPresenter.removeDataSourceObserver()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The presenter re-invokes the listing's refresh when its stored date is no longer today,
        // so returning to the screen after midnight reloads the list.
        mPresenter.start()
        getTrackingSession()?.start()
    }

    override fun onStop() {
        super.onStop()
        mPresenter.stop()
        getTrackingSession()?.end("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A child fragment already registered under this tag is reused, for example after the
        // child manager restores it, so a second overview instance is not created.
        var sleepOverviewFragment = childFragmentManager.findFragmentByTag("SleepOverviewFragment") as SleepOverviewFragment?
        if (sleepOverviewFragment == null) {
            sleepOverviewFragment = SleepOverviewFragment()
        }
        overviewFragment = sleepOverviewFragment

        val diffCallback = SleepSummaryDiffCallback()
        val portfolioApp = PortfolioApp.instance
        val childFragment = childFragmentManager
        // The adapter receives this fragment as its listener, so day and week clicks from the list
        // arrive in onDayClick and onWeekClick.
        mDashboardSleepsAdapter = DashboardSleepsAdapter(diffCallback, portfolioApp, this, childFragment, sleepOverviewFragment)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val binding = getBinding()
        val recyclerView: RecyclerView? = binding?.recyclerView
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager)
            recyclerView.setAdapter(mDashboardSleepsAdapter)
            scrollListener = object : LoadMoreScrollListener(recyclerView.getLayoutManager() as LinearLayoutManager) {

                override fun onVisibleItemsChanged(firstVisibleItem: Int, totalItemCount: Int) {
                }

                // The page number is ignored. Reaching the end only asks the presenter to retry
                // requests of the listing that failed.
                override fun onLoadNextPage(page: Int) {
                    mPresenter.retry()
                }
            }
            recyclerView.addOnScrollListener(scrollListener!!)
            recyclerView.setItemViewCacheSize(0)
            val dividerItemDecoration = DividerItemDecoration(linearLayoutManager.getOrientation())
            val drawable = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.item_decoration_dashboard_line_1w)!!
            dividerItemDecoration.setDrawable(drawable)
            recyclerView.addItemDecoration(dividerItemDecoration)
            // This runs only when the binding and its RecyclerView exist. Without it the presenter
            // never builds a listing, and showSleepData is never called.
            mPresenter.initDataSource()
        }
        getBinding()?.let {
            val itemAnimator = it.recyclerView?.getItemAnimator()
            if (itemAnimator is SimpleItemAnimator) {
                // Turning off change animations makes updated rows redraw in place instead of
                // cross-fading.
                itemAnimator.setSupportsChangeAnimations(false)
            }
        }
        initTrackingSession("sleep_view")
        activity?.let {
            // The model is obtained from the activity, so other fragments of the same activity get
            // the same instance.
            viewModel = ViewModelProviders.of(it).get(HeartRateViewModel::class.java)
        }
    }

    override fun setPresenter(presenter: SleepOverviewContract.Presenter) {
        this.mPresenter = presenter
    }

    /**
     * The presenter calls this when a paging status report has an error. It only resets the scroll
     * listener and leaves the adapter's current list unchanged.
     */
    override fun showEmptyView() {
        scrollListener?.reset()
    }

    override fun showSleepData(sleepSummaries: PagedList<SleepSummary>?) {
        // This depends on the adapter set in onViewCreated. The presenter calls it only from the
        // observer it registers in initDataSource, which starts after that assignment.
        mDashboardSleepsAdapter.updateList(sleepSummaries)
    }
}
