/*
 * Shows a vertical, endlessly scrolling list of daily activity summaries for calories, with all
 * data loading handed to a presenter. The presenter must be injected through setPresenter before
 * the view is created, because onViewCreated, onStart, onStop and onDestroyView all use it. In
 * onViewCreated the list is built and the presenter's loadMoreSummaries is called. The presenter
 * then observes a PagedList with this fragment as lifecycle owner and pushes each list to
 * showSummaries, which goes to the adapter. Scrolling near the end asks the presenter to retry
 * failed pages, and paging errors come back through showLoading.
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
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.uirenew.home.details.calories.CaloriesDetailActivity
import java.util.Date

class DashboardCaloriesFragment : BaseFragment(), ToggleListener, GoalTrackingListener,
        ActivityContract.View2 {

    /**
     * This is lateinit, so any lifecycle callback that runs before setPresenter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: ActivityContract.Presenter
    private lateinit var mDashboardCaloriesAdapter: DashboardCaloriesAdapter
    /**
     * This is looked up by tag in the child fragment manager before a new one is made, so after
     * recreation the adapter gets the instance that is already attached.
     */
    private var mCaloriesOverviewFragment: CaloriesOverviewFragment? = null
    override fun onActivityBackPressed(): Boolean {
        return false
    }

    /**
     * The binding is reached only through this wrapper, whose get() can return null, so every use
     * goes through the nullable binding property.
     */
    private lateinit var mBinding: AutoClearedValue<FragmentDashboardCaloriesBinding>

    private val TAG: String = "DashboardCaloriesFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val databindingComponent = dataBindingComponent
        val binding = DataBindingUtil.inflate<FragmentDashboardCaloriesBinding>(inflater,
                R.layout.fragment_dashboard_calories, container, false, databindingComponent)
        mBinding = AutoClearedValue(this, binding)
        return mBinding.get()!!.root
    }

    override fun onDestroy() {
        FLogger.local.d(TAG, "onDestroy")
        super.onDestroy()
    }

    /**
     * Removes the presenter's PagedList observers and its paging listener before the view goes
     * away, so no further lists reach an adapter whose view is destroyed.
     */
    override fun onDestroyView() {
        mPresenter.reloadSummaries()
        super.onDestroyView()
    }

    /**
     * The presenter start refreshes the listing when the stored date is no longer today; start and
     * stop are paired with the tracking session.
     */
    override fun onStart() {
        super.onStart()
        mPresenter.start()
        trackingSession?.start()
    }

    override fun onStop() {
        super.onStop()
        mPresenter.stop()
        trackingSession?.end("")
    }

    private var mInfiniteScrollListener: LoadMoreScrollListener? = null

    override fun onVisibilityChanged(visible: Boolean) {
        FLogger.local.d("onVisibleChanged", "DashboardCaloriesFragment visible=$visible, tracer=$trackingSession, startedAt=${trackingSession?.startedAt}")
        if (visible) {
            trackingSession?.start()
            // The isInitialized check guards against a visibility change arriving before
            // onCreateView has assigned mBinding, which would otherwise throw.
            if (isVisible && this::mBinding.isInitialized) {
                binding?.recyclerView?.apply {
                    // Already at the top: nothing to scroll
                    val vh = this.findViewHolderForAdapterPosition(0)
                    // Because apply is inline, this return leaves onVisibilityChanged itself, so
                    // the scroll and the listener reset below are skipped when row 0 already sits
                    // at y = 0.
                    if (vh?.itemView?.y == 0f) {
                        return
                    }
                    this.smoothScrollToPosition(0)
                    // After jumping to the top, the load-more listener is reset so that its page
                    // tracking starts again from the first page.
                    mInfiniteScrollListener?.reset()
                }
            }
        } else {
            trackingSession?.end("")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mCaloriesOverviewFragment = childFragmentManager.findFragmentByTag("CaloriesOverviewFragment") as CaloriesOverviewFragment?
        if (mCaloriesOverviewFragment == null) {
            mCaloriesOverviewFragment = CaloriesOverviewFragment()
        }
        mDashboardCaloriesAdapter = DashboardCaloriesAdapter(
                ActivitySummaryDiffCallback(),
                PortfolioApp.instance,
                this,
                childFragmentManager,
                mCaloriesOverviewFragment!!
        )
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.recyclerView?.apply {
            this.layoutManager = layoutManager
            this.adapter = mDashboardCaloriesAdapter
            // The page number is ignored; reaching the end only asks the presenter to retry failed
            // paging requests, because the PagedList loads further pages itself.
            val rvOnScrollListener = object : LoadMoreScrollListener(this.layoutManager as LinearLayoutManager) {
                override fun onLoadNextPage(page: Int) {
                    mPresenter.loadSummary()
                }

                override fun onVisibleItemsChanged(firstVisibleItem: Int, visibleItemCount: Int) {
                }
            }
            mInfiniteScrollListener = rvOnScrollListener
            this.addOnScrollListener(rvOnScrollListener)
            // No off-screen rows are kept in the item cache, so rows that scroll back into view
            // come from the recycled pool and are rebound.
            this.setItemViewCacheSize(0)
            val itemDecoration = DividerItemDecoration(layoutManager.orientation)
            // The !! throws if the divider drawable cannot be resolved.
            val divider = ContextCompat.getDrawable(this.context, R.drawable.bg_item_decoration_dashboard_line_1w)!!
            itemDecoration.setDrawable(divider)
            this.addItemDecoration(itemDecoration)
            // Loading starts only after the adapter is attached, so the first PagedList the
            // presenter observes has an adapter to receive it.
            mPresenter.loadMoreSummaries()
        }
        (binding?.recyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        initTrackingSession("calories_view")
        activity?.let {
            // The view model is scoped to the hosting activity, so it is shared with other
            // fragments of that activity.
            mIntegerViewModel = ViewModelProviders.of(it).get(HeartRateViewModel::class.java)
        }
    }

    private var mIntegerViewModel: HeartRateViewModel? = null

    companion object {
    }

    override fun onWeekClick(startWeekDate: Date, endWeekDate: Date) {
        FLogger.local.d(TAG, "onWeekClicked - startWeekDate=$startWeekDate, endWeekDate=$endWeekDate")
    }

    override fun onDayClick(date: Date) {
        FLogger.local.d(TAG, "onDayClicked: $date")
        // The detail screen opens only while the fragment has a context; once it is detached, the
        // tap is only logged.
        context?.let { CaloriesDetailActivity.start(date, it) }
    }

    override fun setPresenter(presenter: ActivityContract.Presenter) {
        mPresenter = presenter
    }

    /**
     * The presenter calls this when a paging request reports an error, and resetting the listener
     * lets a later scroll trigger another retry.
     */
    override fun showLoading() {
        mInfiniteScrollListener?.reset()
    }

    override fun showSummaries(list: PagedList<ActivitySummary>) {
        mDashboardCaloriesAdapter.updateList(list)
    }

    /**
     * This becomes null once the wrapper clears the binding, which is why every access uses ?.
     * calls.
     */
    private val binding: FragmentDashboardCaloriesBinding?
        get() = mBinding.get()

}
