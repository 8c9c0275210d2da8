/*
 * Shows a vertical, paged list of daily activity summaries and opens a day's detail screen when a
 * day is tapped. The presenter must be handed in through setPresenter before onViewCreated runs,
 * because onViewCreated builds the adapter and then calls initDataSource. Each new PagedList the
 * presenter produces comes back through showSummaries and goes to the adapter. Scrolling to the
 * end asks the presenter to retry failed page requests. A tracking session is started and ended on
 * start/stop and on visibility changes, and onDestroyView detaches the presenter's observers.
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
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.uirenew.home.details.activetime.ActiveTimeDetailActivity
import java.util.Date

class DashboardActiveTimeFragment : BaseFragment(), ToggleListener, GoalTrackingListener, ActiveTimeContract.View2 {

    /**
     * Assigned in onCreateView; the binding getter reads through it and returns a nullable value,
     * so callers must handle null.
     */
    private lateinit var mBinding: AutoClearedValue<RecyclerBinding>
    /**
     * Reused from childFragmentManager when a fragment with this tag already exists, otherwise
     * created fresh, then passed to the adapter.
     */
    private var overviewFragment: ActiveTimeOverviewFragment? = null
    private lateinit var dashboardAdapter: DashboardActiveTimeAdapter
    /**
     * Kept as a field so showLoading and the scroll-to-top path can reset it.
     */
    private var scrollListener: LoadMoreScrollListener? = null
    /**
     * Scoped to the host activity through ViewModelProviders.of(activity), so every fragment of
     * that activity gets the same instance.
     */
    private var viewModel: HeartRateViewModel? = null

    private val binding: RecyclerBinding?
        get() = mBinding.get()

    override fun getTAG(): String = TAG

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<RecyclerBinding>(
            inflater,
            R.layout.fragment_dashboard_active_time,
            container,
            false,
            dataBindingComponent
        )
        mBinding = AutoClearedValue(this, binding)
        return mBinding.get()!!.root
    }

    override fun onDestroy() {
        FLogger.local.d(DashboardActiveTimeFragment.TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        // onDateChanged removes the pagedList observers registered with this fragment as owner and
        // drops the repository's paging listener before the view goes away.
        mPresenter.onDateChanged()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // start() reloads the listing when the day has changed since the last check, so starting
        // after midnight shows the new day.
        mPresenter.start()
        // Paired with end("") in onStop and in onVisibilityChanged(false), so each session covers
        // one visible stretch.
        getTrackingSession()?.start()
    }

    override fun onStop() {
        super.onStop()
        mPresenter.stop()
        getTrackingSession()?.end("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overviewFragment = childFragmentManager.findFragmentByTag("ActiveTimeOverviewFragment") as ActiveTimeOverviewFragment?
        if (overviewFragment == null) {
            overviewFragment = ActiveTimeOverviewFragment()
        }
        val recyclerView = binding?.recyclerView
        dashboardAdapter = DashboardActiveTimeAdapter(
            ActivitySummaryDiffCallback(),
            PortfolioApp.instance,
            this,
            childFragmentManager,
            overviewFragment!!
        )
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.apply {
            layoutManager = linearLayoutManager
            adapter = dashboardAdapter
            val lm: LinearLayoutManager = layoutManager as LinearLayoutManager
            scrollListener = object : LoadMoreScrollListener(lm) {

                override fun onVisibleItemsChanged(visibleItemCount: Int, totalItemCount: Int) {
                }

                override fun onLoadNextPage(currentPage: Int) {
                    // This does not fetch a page itself; it makes the presenter retry any failed
                    // paging requests.
                    mPresenter.onRefresh()
                }
            }
            scrollListener?.let {
                addOnScrollListener(it)
            }
            // With a cache size of 0, off-screen rows are not kept and are bound again when they
            // scroll back.
            setItemViewCacheSize(0)
            val itemDecoration = DividerItemDecoration(linearLayoutManager.orientation)
            val drawable = ContextCompat.getDrawable(context, R.drawable.item_decoration_dashboard_line_1w)!!
            itemDecoration.setDrawable(drawable)
            addItemDecoration(itemDecoration)
            // Loading is asynchronous; rows appear only once the presenter calls showSummaries.
            mPresenter.initDataSource()
        }
        (binding?.recyclerView?.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        initTrackingSession("active_minutes_view")
        activity?.let {
            viewModel = ViewModelProviders.of(it).get(HeartRateViewModel::class.java)
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        FLogger.local.d(
            "onVisibleChanged",
            "$TAG visible=$visible, tracer=${getTrackingSession()}, startedAt=${getTrackingSession()?.startedAt}"
        )
        if (visible) {
            getTrackingSession()?.start()
            // This callback can arrive before onCreateView; reading an uninitialized lateinit
            // mBinding would throw, so that case is skipped.
            if (this.isVisible && ::mBinding.isInitialized) {
                val recyclerView = binding?.recyclerView
                if (recyclerView != null) {
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(0)
                    // Already at the top, nothing to scroll
                    if (viewHolder != null && viewHolder.itemView.y == 0f) {
                        return
                    }
                    recyclerView.smoothScrollToPosition(0)
                    // Resets the listener's state, since the list is returning to its first item.
                    scrollListener?.reset()
                }
            }
        } else {
            getTrackingSession()?.end("")
        }
    }

    private lateinit var mPresenter: ActiveTimeContract.Presenter

    /**
     * Always false.
     */
    val isLoadingEnabled: Boolean
        get() = false

    override fun showLoading() {
        // The presenter calls this only when a paging request reports an error, and it resets the
        // scroll listener.
        scrollListener?.reset()
    }

    override fun showSummaries(summaries: PagedList<ActivitySummary>?) {
        dashboardAdapter.updateList(summaries)
    }

    override fun onWeekClick(startWeekDate: Date, endWeekDate: Date) {
        FLogger.local.d(
            TAG,
            "onWeekClicked - startWeekDate=${startWeekDate}, endWeekDate=$endWeekDate"
        )
    }

    override fun onDayClick(date: Date) {
        FLogger.local.d(TAG, "onDayClicked - date=$date")
        context?.let {
            // Skipped when the fragment is not attached to a context.
            ActiveTimeDetailActivity.launcher.start(date, it)
        }
    }

    override fun setPresenter(presenter: ActiveTimeContract.Presenter) {
        // Must run before onViewCreated; mPresenter is lateinit and is used there.
        mPresenter = presenter
    }

    companion object {
        private const val TAG = "DashboardActiveTimeFragment"

        fun create(): DashboardActiveTimeFragment {
            return DashboardActiveTimeFragment()
        }
    }
}
