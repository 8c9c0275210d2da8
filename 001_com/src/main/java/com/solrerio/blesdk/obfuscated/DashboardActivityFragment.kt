/*
 * Shows activity summaries as a paged, vertical RecyclerView list, with a presenter supplying data
 * through the view callbacks. onViewCreated builds the adapter, layout manager, divider and a
 * load-more scroll listener. When the scroll listener asks for the next page, the fragment calls
 * the presenter's loadSummaries, and the presenter answers through showSummaries, showUnit and
 * showEmptyState. onStart and onStop, and visibility changes, start and end the presenter and the
 * tracking session. The binding, adapter and scroll listener are shared fields, and the callbacks
 * depend on onViewCreated having set them.
 */
package com.solrerio.blesdk.obfuscated

import androidx.paging.PagedList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.enums.Unit
import com.portfolio.platform.uirenew.home.details.activity.ActivityDetailActivity
import java.util.Date

/**
 * Lists activity summaries for the presenter. A presenter must be attached before onViewCreated,
 * onStart, onStop or onDestroyView, because mPresenter is lateinit and reading it unset throws.
 */
class DashboardActivityFragment : BaseFragment(), ToggleListener, GoalTrackingListener, DashboardActivityContract.DetailView {
    private var scrollListener: LoadMoreScrollListener? = null
    private lateinit var mPresenter: DashboardActivityContract.DetailPresenter
    private lateinit var mDashboardActivitiesAdapter: DashboardActivitiesAdapter
    private var activityOverviewFragment: ActivityOverviewFragment? = null
    /**
     * The binding is held through AutoClearedValue, which is tied to this fragment, so every later
     * read goes through the nullable getBinding.
     */
    private lateinit var mBinding: AutoClearedValue<RecyclerListBinding>
    private var dashboard_viewmodel: HeartRateViewModel? = null

    /**
     * The result can be null, so every caller except onCreateView uses safe calls.
     */
    private fun getBinding(): RecyclerListBinding? {
        return mBinding.get()
    }

    override fun getTAG(): String {
        return TAG
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<RecyclerListBinding>(inflater, R.layout.fragment_dashboard_activity, container, false, getDataBindingComponent())
        mBinding = AutoClearedValue(this, binding)
        // The !! is used right after the value is wrapped, so it reads the binding inflated on the
        // line above.
        return mBinding.get()!!.root
    }

    override fun onDestroy() {
        FLogger.INSTANCE.getLocal().d(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        mPresenter.loadGoals()
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Stops the presenter first and then ends the tracking session, the reverse of the order
        // used in onStart.
        mPresenter.stop()
        getTrackingSession()?.end("")
    }

    override fun onStart() {
        super.onStart()
        mPresenter.start()
        getTrackingSession()?.start()
    }

    override fun onDayClick(date: Date) {
        FLogger.INSTANCE.getLocal().d(TAG, "onDayClicked - date=$date")
        context?.let {
            ActivityDetailActivity.launcher.start(date, it)
        }
    }

    override fun onWeekClick(startWeekDate: Date, endWeekDate: Date) {
        FLogger.INSTANCE.getLocal().d(TAG, "onWeekClicked - startWeekDate=$startWeekDate, endWeekDate=$endWeekDate")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reuses the child fragment already registered under this tag, and creates a new one only
        // when none is found.
        activityOverviewFragment = childFragmentManager.findFragmentByTag("ActivityOverviewFragment") as ActivityOverviewFragment?
        if (activityOverviewFragment == null) {
            activityOverviewFragment = ActivityOverviewFragment()
        }
        // The lateinit adapter is set here, so showSummaries or showUnit throws if it is called
        // before onViewCreated.
        mDashboardActivitiesAdapter = DashboardActivitiesAdapter(ActivitySummaryDiffCallback(),
                PortfolioApp.instance, this, childFragmentManager, activityOverviewFragment!!)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        getBinding()?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = mDashboardActivitiesAdapter
            // The cast holds because a LinearLayoutManager was assigned just above.
            scrollListener = object : LoadMoreScrollListener(recyclerView.layoutManager as LinearLayoutManager) {
                // The page number is ignored, so the presenter alone decides what to load next.
                override fun onLoadNextPage(page: Int) {
                    mPresenter.loadSummaries()
                }

                override fun onVisibleItemsChanged(firstVisibleItemPos: Int, lastVisibleItemPos: Int) {
                }
            }
            recyclerView.addOnScrollListener(scrollListener!!)
            // A cache size of zero keeps no off-screen views, so items are bound again each time
            // they scroll back into view.
            recyclerView.setItemViewCacheSize(0)
            val itemDecoration = DividerItemDecoration(linearLayoutManager.orientation)
            val divider = ContextCompat.getDrawable(recyclerView.context, 2131230870)
            // The !! throws if the drawable resource cannot be resolved.
            itemDecoration.setDrawable(divider!!)
            recyclerView.addItemDecoration(itemDecoration)
        }
        getBinding()?.recyclerView?.let {
            val itemAnimator = it.itemAnimator
            if (itemAnimator is SimpleItemAnimator) {
                // Turning off change animations means a changed item, for example after a unit
                // update, is rebound without the cross-fade.
                itemAnimator.supportsChangeAnimations = false
            }
        }

        initTrackingSession("steps_view")

        // Setup viewmodel
        activity?.let {
            // The view model is taken from the activity, so it has activity scope rather than this
            // fragment's scope.
            dashboard_viewmodel = ViewModelProviders.of(it).get(HeartRateViewModel::class.java)
        }
        // Runs last because the presenter replies through showUnit, which needs the adapter and
        // the layout manager set above.
        mPresenter.loadUnit()
    }

    override fun onActivityBackPressed(): Boolean {
        return false
    }

    fun attachPresenter(presenter: DashboardActivityContract.DetailPresenter) {
        setPresenter(presenter)
    }

    override fun showSummaries(summaries: PagedList<ActivitySummary>?) {
        mDashboardActivitiesAdapter.updateList(summaries)
    }

    override fun showEmptyState() {
        // Resets the scroll listener when the list is empty, so that load-more paging starts again
        // for the next data.
        scrollListener?.reset()
    }

    override fun showUnit(distanceUnit: Unit) {
        getBinding()?.recyclerView?.let { recyclerView ->
            val linearLayoutManager = recyclerView.layoutManager
            if (linearLayoutManager is LinearLayoutManager) {
                // Passes the visible range, first and last positions, so the adapter can refresh
                // the rows on screen with the new unit.
                mDashboardActivitiesAdapter.updateUserUnits(distanceUnit, linearLayoutManager.findFirstVisibleItemPosition(),
                        linearLayoutManager.findLastVisibleItemPosition())
            }
        }
    }

    override fun setPresenter(presenter: DashboardActivityContract.DetailPresenter) {
        mPresenter = presenter
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            getTrackingSession()?.start()

            // Smooth scroll to top
            if (this.isVisible && ::mBinding.isInitialized) {
                getBinding()?.recyclerView?.let { rv ->
                    val holder = rv.findViewHolderForAdapterPosition(0)
                    holder?.run {
                        // If row 0 is bound and sits at y 0, the list is already at the top, and
                        // return leaves the whole method without scrolling or resetting. If the
                        // holder is null, row 0 is not laid out, so the list scrolls.
                        if (this.itemView.y == 0f) {
                            return
                        }
                    }
                    rv.smoothScrollToPosition(0)
                    scrollListener?.reset()
                }
            }
        } else {
            getTrackingSession()?.end("")
        }
    }

    companion object {
        fun createInstance(): DashboardActivityFragment {
            return DashboardActivityFragment()
        }

        /**
         * Used as the log tag and as the value returned by getTAG.
         */
        val TAG: String = DashboardActivityFragment::class.java.simpleName!!
    }
}
