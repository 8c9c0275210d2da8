/*
 * Shows goal-tracking summaries in a vertical RecyclerView and opens a day's detail screen when a
 * day is clicked. The presenter arrives through setPresenter and must be set before onViewCreated
 * and onStart, which use it directly. The presenter builds its data source from onViewCreated,
 * starts and stops with onStart and onStop, and pushes each new PagedList back through showSummary
 * into the adapter. A LoadMoreScrollListener's onLoadNextPage calls loadGoalSummary, and the
 * listener is reset whenever showLoading runs or the list scrolls back to its first item.
 */
package com.solrerio.blesdk.obfuscated

import androidx.paging.PagedList
import androidx.lifecycle.ViewModelProviders
import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary
import com.portfolio.platform.uirenew.home.details.goaltracking.GoalTrackingDetailActivity
import java.util.Date

/**
 * Use [newInstance] to create an instance of this fragment.
 */
class DashboardGoalTrackingFragment : BaseFragment(), ToggleListener,
        GoalTrackingListener, GoalTrackingContract.View {
    /**
     * Set through onResult rather than the constructor; onStart, onDestroyView and onViewCreated
     * use it without a check, so onResult must run before them.
     */
    private lateinit var mPresenter: GoalTrackingContract.Presenter

    /**
     * Opens the detail activity only while the fragment is attached, because context is null
     * otherwise.
     */
    override fun onDayClick(date: Date) {
        FLogger.local.d(TAG, "onDayClicked: $date")
        context?.let {
            GoalTrackingDetailActivity.start(date, it)
        }
    }

    /**
     * Week clicks are only logged; no screen opens.
     */
    override fun onWeekClick(startWeekDate: Date, endWeekDate: Date) {
        FLogger.local.d(TAG, "onWeekClicked - startWeekDate=$startWeekDate, endWeekDate=$endWeekDate")
    }

    /**
     * scroll the list back to the first item
     */
    override fun onVisibilityChanged(isSelected: Boolean) {
        // mBinding is assigned only in onCreateView, so the isInitialized check keeps an early
        // call from reading an unset lateinit.
        if (isVisible && ::mBinding.isInitialized) {
            binding?.recyclerView?.let { rv ->
                val firstChild = rv.findViewHolderForAdapterPosition(0)?.itemView
                // if the first item is already at the top, there is nothing to scroll
                if (firstChild?.y == 0f) {
                    return
                }
                // The scroll and the listener reset are skipped together when the first item
                // already sits at y == 0.
                rv.smoothScrollToPosition(0)
                loadMoreListener?.reset()
            }
        }
    }

    /**
     * Router.setupPresenter calls this; onStart, onViewCreated and onDestroyView read mPresenter
     * with no check.
     */
    override fun setPresenter(presenter: GoalTrackingContract.Presenter) {
        mPresenter = presenter
    }

    /**
     * Router calls this when a paging status report has an error; here it only resets the
     * load-more listener.
     */
    override fun showLoading() {
        loadMoreListener?.reset()
    }

    /**
     * Receives every non-null PagedList from the presenter's observer and hands it to the adapter.
     */
    override fun showSummary(value: PagedList<GoalTrackingSummary>?) {
        mDashboardGoalTrackingAdapter.updateList(value)
    }

    override fun getTAG(): String {
        return TAG
    }

    override fun onActivityBackPressed(): Boolean {
        return false
    }

    private lateinit var mBinding: AutoClearedValue<FragmentDashboardGoalTrackingBinding>
    private lateinit var mDashboardGoalTrackingAdapter: DashboardGoalTrackingAdapter
    private var loadMoreListener: LoadMoreScrollListener? = null
    private lateinit var dashboardViewModel: HeartRateViewModel

    /**
     * get() returns a nullable binding, so every use of binding goes through safe calls.
     */
    private val binding: FragmentDashboardGoalTrackingBinding?
        get() = mBinding.get()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val dataBinding = DataBindingUtil.inflate<FragmentDashboardGoalTrackingBinding>(inflater, R.layout.fragment_dashboard_goal_tracking, container, false, dataBindingComponent)

        mBinding = AutoClearedValue(this, dataBinding)
        return mBinding.get()!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run without setPresenter ever having been called, so the check avoids
        // touching an unset lateinit.
        if (::mPresenter.isInitialized) {
            mPresenter.removeDataSourceObserver()
        }
    }

    /**
     * Router observes the PagedList with this fragment as the lifecycle owner, so observers are
     * removed before the view is torn down.
     */
    override fun onDestroyView() {
        mPresenter.removeDataSourceObserver()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Router.start refreshes the listing when its stored date is no longer today, so returning
        // to the screen on a new day reloads the list.
        mPresenter.start()
        trackingSession?.start()
    }

    override fun onStop() {
        super.onStop()
        mPresenter.stop()
        trackingSession?.end("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init overview fragment
        val overView = childFragmentManager.findFragmentByTag("GoalTrackingOverviewFragment") as GoalTrackingOverviewFragment?
                ?: GoalTrackingOverviewFragment()
        // init chart adapter
        mDashboardGoalTrackingAdapter = DashboardGoalTrackingAdapter(GoalTrackingSummaryDiffCallback(), PortfolioApp.instance, this, childFragmentManager, overView)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.recyclerView?.let { rv ->
            rv.layoutManager = layoutManager
            rv.adapter = mDashboardGoalTrackingAdapter
            loadMoreListener = object : LoadMoreScrollListener(rv.layoutManager as LinearLayoutManager) {
                override fun onVisibleItemsChanged(firstVisibleItem: Int, visibleItemCount: Int) {
                }

                // currentPage is not used; loadGoalSummary makes Router retry failed paging
                // requests.
                override fun onLoadNextPage(currentPage: Int) {
                    mPresenter.loadGoalSummary()
                }
            }
            rv.addOnScrollListener(loadMoreListener!!)
            rv.setItemViewCacheSize(0)
            val divider = DividerItemDecoration(layoutManager.orientation)

            divider.setDrawable(ContextCompat.getDrawable(rv.context, 2131230870)!!)

            rv.addItemDecoration(divider)
            // Runs only when the recycler view exists, after the adapter is attached, so the first
            // PagedList has an adapter to go to.
            mPresenter.initDataSource()
        }
        binding?.recyclerView
        binding?.recyclerView?.let { rv ->
            val animation = rv.itemAnimator
            if (animation is SimpleItemAnimator) {
                // Turning off change animations stops items that are updated in place from
                // cross-fading.
                animation.setSupportsChangeAnimations(false)
            }
        }
        activity?.let {
            // The view model comes from the activity's scope, so every fragment in that activity
            // gets the same instance.
            dashboardViewModel = ViewModelProviders.of(it).get(HeartRateViewModel::class.java)
        }
    }

    companion object {
        private val TAG = DashboardGoalTrackingFragment::class.java.simpleName!!
        fun newInstance(): DashboardGoalTrackingFragment {
            return DashboardGoalTrackingFragment()
        }

        fun getTAG(): String {
            return TAG
        }
    }
}
