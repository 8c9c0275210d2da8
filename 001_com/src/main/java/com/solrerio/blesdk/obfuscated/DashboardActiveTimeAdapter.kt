package com.solrerio.blesdk.obfuscated

import androidx.paging.PagedListAdapter
import androidx.paging.PagedList
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 *  DashboardActiveTimeAdapter
 *  -------------------------------------------------------------------------------------------------------------------------------------------------------------
 *  |  0 -------> The given fragment is attached as a child fragment in this position.(PlaceholderViewHolder)                                                     |
 *  |  others --> View for a day's activity summary is shown in this position.(DayViewHolder)                                                                     |
 *  |  today and Saturdays --> The day view together with the week's summary.(WeekViewHolder)                                                                     |
 *  -------------------------------------------------------------------------------------------------------------------------------------------------------------
 */
class DashboardActiveTimeAdapter(
    activityDifference: ActivitySummaryDiffCallback,
    private val mApp: PortfolioApp,
    mOnItemClick: GoalTrackingListener,
    mFragmentManager: FragmentManager,
    mFragment: BaseFragment
) :
    PagedListAdapter<ActivitySummary, RecyclerView.ViewHolder>(activityDifference) {
    /**
     * Manager used to look up, remove and add the hosted fragment in the position-0 container.
     */
    private val fragmentManager: FragmentManager
    /**
     * Shared calendar used only by getItemViewType, which resets it on every call, so its value
     * holds only until the next call; createDayData and createWeekData use their own local
     * instances instead.
     */
    private val calendar: Calendar
    /**
     * Receives day clicks from DayViewHolder and week clicks from WeekViewHolder.
     */
    private val onItemClick: GoalTrackingListener
    /**
     * The one fragment shown at position 0; its id feeds getItemId and its tag is the key for
     * finding an earlier instance in fragmentManager.
     */
    private val fragment: BaseFragment

    init {
        calendar = Calendar.getInstance()
        onItemClick = mOnItemClick
        fragment = mFragment
        fragmentManager = mFragmentManager
    }

    /**
     * Builds the display values for one day row; a null summary returns all defaults with mDate
     * null, so a click on that row does nothing.
     */
    private fun createDayData(summary: ActivitySummary?): ActiveTimeDayData {
        val data: ActiveTimeDayData = ActiveTimeDayData()
        summary?.let {
            // A local calendar keeps this call from disturbing the shared field that
            // getItemViewType relies on.
            val calendar: Calendar =
                Calendar.getInstance()
            // The summary month is treated as 1-based and Calendar months start at 0, hence the
            // minus one; the time of day stays at the current time.
            calendar.set(summary.year, summary.month - 1, summary.day)
            val mDayOfWeek: Int = calendar.get(Calendar.DAY_OF_WEEK)
            val mIsToday: Boolean = DateHelper.isToday(calendar.getTime())
            // The day label is the localized "today" string for the current day and a weekday name
            // for every other day.
            if (mIsToday) {
                data.dayOfWeek = LanguageHelper.getString(mApp, R.string.today)
            } else {
                data.dayOfWeek = DayOfWeekFormatter.getDayOfWeekName(mDayOfWeek)
            }
            data.mDate = calendar.getTime()
            data.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH).toString()
            // Only a positive active time counts as recorded data, so a summary with zero minutes
            // shows the no-data text rather than a value of 0.
            if (it.activeTime > 0) {
                val mActiveTime = it.activeTime
                data.dailyValue = NumberFormatUtils.formatNumber(mActiveTime)
                data.dailyUnit = LanguageHelper.getString(mApp, R.string.minutes)
                    .lowercase(Locale.getDefault())
                data.dailyEst = ""
                // The goal counts as reached only when a positive goal exists and is met: 30
                // minutes against a goal of 30 gives true, while 30 minutes with a goal of 0 gives
                // false.
                if (it.activeTimeGoal > 0) {
                    data.isGoalReached = mActiveTime >= summary.activeTimeGoal
                } else {
                    data.isGoalReached = false
                }
            } else {
                // dailyValue stays empty here; isNoRecord makes bind restyle the unit view that
                // carries this text.
                data.dailyUnit = LanguageHelper.getString(mApp, R.string.no_recorded_data)
                data.isNoRecord = true
            }
        }
        return data
    }

    /**
     * Builds the week header for a row whose day ends the week: endDate is the item's day and
     * startDate is six days earlier, which gives a seven-day span including both ends.
     */
    private fun createWeekData(summary: ActivitySummary?): ActiveTimeWeekData {
        val calendar: Calendar = Calendar.getInstance()
        val data: ActiveTimeWeekData = ActiveTimeWeekData()
        summary?.run {
            calendar.set(year, month - 1, day)
            val mIsToday: Boolean = DateHelper.isToday(calendar.time)
            val dayOfMonth: Int = calendar.get(Calendar.DAY_OF_MONTH)
            val monthOfYear: Int = calendar.get(Calendar.MONTH)
            val monthSunday = DateHelper.monthName(monthOfYear)
            val yearSunday: Int = calendar.get(Calendar.YEAR)
            data.endDate = calendar.getTime()
            // Subtracting six days can roll the month and year back, which is why month and year
            // are read again after this step.
            calendar.add(Calendar.DAY_OF_MONTH, -6)
            val dayOfMonthMonday: Int = calendar.get(Calendar.DAY_OF_MONTH)
            val monthOfYear2: Int = calendar.get(Calendar.MONTH)
            val monthMonday = DateHelper.monthName(monthOfYear2)
            val yearMonday: Int = calendar.get(Calendar.YEAR)
            data.startDate = calendar.getTime()
            // Label choice: the current day shows "this week". An end day on the 2nd has a start
            // in the previous month, so both month names appear. If that start falls in the
            // previous year, both years are added. Otherwise the one month name is repeated.
            data.weekly = if (mIsToday) {
                LanguageHelper.getString(mApp, R.string.this_week)
            } else if (monthOfYear != monthOfYear2) {
                if (yearMonday == yearSunday) {
                    "$monthMonday $dayOfMonthMonday - $monthSunday $dayOfMonth"
                } else {
                    "$monthMonday $dayOfMonthMonday, $yearMonday - $monthSunday $dayOfMonth, $yearSunday"
                }
            } else {
                "$monthMonday $dayOfMonthMonday - $monthMonday $dayOfMonth"
            }
            // A missing weekly total is shown as 0 minutes in the localized "x minutes" format.
            data.weeklyValue = String.format(
                LanguageHelper.getString(mApp, R.string.x_minutes),
                NumberFormatUtils.formatNumber(totalValuesOfWeek?.totalActiveTimeOfWeek ?: 0)
            )
        }
        return data
    }

    /**
     * Hands a new page list, or null to clear it, to the paging adapter, which diffs it against
     * the current list using the callback given to the constructor.
     */
    fun updateList(mq: PagedList<ActivitySummary>?) {
        FLogger.INSTANCE.getLocal()
            .d(TAG, "updateList - size=${mq?.size}")
        super.submitList(mq)
    }

    override fun getItemId(position: Int): Long {
        // Position 0 gets an id taken from the fragment, so its container can reuse that id as a
        // view id.
        if (getItemViewType(position) == 0) {
            // Fallback id for the fragment container while the fragment has no id yet
            if (fragment.getId() == 0) {
                return 1010101
            }
            return fragment.getId().toLong()
        }
        // The base RecyclerView adapter returns NO_ID for the other positions.
        return super.getItemId(position)
    }

    /**
     * Position 0 is always the fragment container (type 0). Any other row is type 2 when its day
     * is the current day or a Saturday, and type 1 otherwise, including when no item is loaded
     * yet.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 0
        }
        val mItem: ActivitySummary? = getItem(position)
        mItem?.run {
            // This call reuses the shared calendar field, so the day-of-week check reads the date
            // that was just set.
            calendar.set(this.year, this.month - 1, this.day)
            val mIsToday: Boolean = DateHelper.isToday(calendar.getTime())
            if (mIsToday || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                return 2
            }
        }
        return 1
    }

    /**
     * Binds rows by view type; type 0 hosts the fragment, and types 1 and 2 fill day or week rows
     * from the item at that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        FLogger.INSTANCE.getLocal().d(TAG, "onBindViewHolder - position=$position")
        val mItemViewType: Int = getItemViewType(position)
        when (mItemViewType) {
            0 -> {
                // A new container still has no id of its own, so it differs from the fallback
                // value and reattach is true; only a container that was last given the fallback id
                // skips the remove-and-add step below.
                val reattach: Boolean =
                    holder.itemView.id != 1010101
                FLogger.INSTANCE.getLocal()
                    .d(
                        TAG,
                        "onBindViewHolder - itemView.id=${holder.itemView.id}, reattach=$reattach"
                    )
                // The container must carry its id before it is attached, because the fragment
                // transaction below adds the fragment into the view with this id.
                holder.itemView.id = getItemId(position).toInt()
                // The fragment is added only once the container is in the window, so
                // FragmentManager can find the container by its id.
                holder.itemView.addOnAttachStateChangeListener(object :
                    View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        FLogger.INSTANCE.getLocal().d(
                            TAG,
                            "onViewAttachedToWindow - mFragment.id=${fragment.getId()}, isAdded=${fragment.isAdded}"
                        )
                        // The listener removes itself first, so each bind triggers at most one
                        // fragment transaction.
                        holder.itemView.removeOnAttachStateChangeListener(this)
                        val oldFragment: Fragment? =
                            this@DashboardActiveTimeAdapter.fragmentManager.findFragmentByTag(
                                fragment.getTAG()
                            )
                        oldFragment?.let {
                            // When reattaching, any instance already registered under the tag is
                            // removed before the fragment is added again.
                            // commitNowAllowingStateLoss runs each step synchronously and does not
                            // throw once state has been saved.
                            if (reattach) {
                                FLogger.INSTANCE.getLocal()
                                    .d(
                                        TAG,
                                        "onViewAttachedToWindow - oldFragment.id=${it.id}, isAdded=${it.isAdded}"
                                    )
                                this@DashboardActiveTimeAdapter.fragmentManager.beginTransaction()
                                    .remove(it)
                                    .commitNowAllowingStateLoss()
                                this@DashboardActiveTimeAdapter.fragmentManager.beginTransaction()
                                    .add(
                                        v.id,
                                        fragment,
                                        fragment.getTAG()
                                    )
                                    .commitNowAllowingStateLoss()
                            } else {
                                // With reattach false, a fragment already found under the tag is
                                // left in place and only logged.
                                FLogger.INSTANCE.getLocal()
                                    .d(
                                        TAG,
                                        "onViewAttachedToWindow - oldFragment.id=${it.id}, isAdded=${it.isAdded}"
                                    )
                            }
                        } ?: run {
                            // No fragment is registered under the tag yet, so the fragment is
                            // added into this container.
                            FLogger.INSTANCE.getLocal()
                                .d(TAG, "onViewAttachedToWindow - oldFragment==NULL")
                            this@DashboardActiveTimeAdapter.fragmentManager.beginTransaction()
                                .add(
                                    v.id,
                                    fragment,
                                    fragment.getTAG()
                                )
                                .commitNowAllowingStateLoss()
                        }
                        FLogger.INSTANCE.getLocal().d(
                            TAG,
                            "onViewAttachedToWindow - mFragment.id2=${fragment.getId()}, isAdded2=${fragment.isAdded}"
                        )
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }
            1 -> {
                // Day rows bind directly; a null item produces the empty defaults from
                // createDayData.
                val mItem: ActivitySummary? = getItem(position)
                (holder as DayViewHolder).bind(mItem)
            }
            2 -> {
                // A type-2 holder is always a WeekViewHolder, because onCreateViewHolder builds
                // one for that type.
                val mItem: ActivitySummary? = getItem(position)
                (holder as WeekViewHolder).bind(mItem)
            }
            else -> {
                // Unknown types fall back to day rows, matching onCreateViewHolder.
                val mItem: ActivitySummary? = getItem(position)
                (holder as DayViewHolder).bind(mItem)
            }
        }
    }

    /**
     * Creates the holder for each view type; any type other than 0 or 2 gets a day row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            0 -> {
                val layout: FrameLayout = FrameLayout(parent.context)
                // RecyclerView.LayoutParams are set because the container is added straight into
                // the RecyclerView: full width, with height following the fragment content.
                layout.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The same FrameLayout is both the holder's item view and the stored layout.
                holder = PlaceholderViewHolder(layout, layout)
            }
            1 -> {
                val binding: AbstractItemActiveTimeDayBinding =
                    AbstractItemActiveTimeDayBinding.inflate(layoutInflater, parent, false)
                val view: View = binding.root
                holder = DayViewHolder(binding, view)
            }
            2 -> {
                val binding: AbstractItemListBinding =
                    AbstractItemListBinding.inflate(layoutInflater, parent, false)
                // The week layout wraps an embedded day row, which WeekViewHolder passes on to
                // DayViewHolder.
                holder = WeekViewHolder(binding)
            }
            else -> {
                val binding: AbstractItemActiveTimeDayBinding =
                    AbstractItemActiveTimeDayBinding.inflate(layoutInflater, parent, false)
                val view: View = binding.root
                holder = DayViewHolder(binding, view)
            }
        }
        return holder
    }

    companion object {
        private const val TAG = "DashboardActiveTimeAdapter"
    }

    /**
     * Values are filled by createDayData and read once by DayViewHolder.bind; the defaults stand
     * for a missing summary.
     */
    private open class ActiveTimeDayData(
        var mDate: Date? = null,
        var isGoalReached: Boolean = false,
        var isNoRecord: Boolean = false,
        var dayOfWeek: String = "",
        var dayOfMonth: String = "",
        var dailyValue: String = "",
        var dailyUnit: String = "",
        var dailyEst: String = ""
    )

    /**
     * Values are filled by createWeekData; the dates stay null when the summary is null.
     */
    private open class ActiveTimeWeekData(
        var startDate: Date? = null,
        var endDate: Date? = null,
        var weekly: String = "",
        var weeklyValue: String = ""
    )

    class PlaceholderViewHolder constructor(private val layout: FrameLayout, itemView: View) :
        RecyclerView.ViewHolder(itemView)

    /**
     * Open so WeekViewHolder can reuse its day-row binding and click handling for the embedded day
     * row.
     */
    open inner class DayViewHolder constructor(
        private val dayBinding: AbstractItemActiveTimeDayBinding,
        private val rootView: View
    ) :
        RecyclerView.ViewHolder(rootView) {
        /**
         * Date of the bound day, kept for the click handler; it is null until a non-null summary
         * is bound.
         */
        private var mDate: Date? = null

        init {
            // The click is ignored while no date is bound.
            dayBinding.root.setOnClickListener {
                mDate?.let {
                    this@DashboardActiveTimeAdapter.onItemClick.onDayClick(it)
                }
            }
        }

        /**
         * Copies the day values into the binding and switches styling between the no-data and
         * recorded states.
         */
        open fun bind(summary: ActivitySummary?) {
            val data: ActiveTimeDayData =
                this@DashboardActiveTimeAdapter.createDayData(summary)
            mDate = data.mDate
            dayBinding.tvD.text = data.dayOfWeek
            dayBinding.tvC.text = data.dayOfMonth
            dayBinding.tvB.text = data.dailyValue
            dayBinding.tvA.text = data.dailyUnit
            dayBinding.tvE.text = data.dailyEst
            // The no-data text is shown in one color and in capitals, while a recorded unit uses
            // the other color in normal case.
            if (data.isNoRecord) {
                dayBinding.tvA.setTextColor(
                    ContextCompat.getColor(
                        PortfolioApp.instance,
                        R.color.nonBrandSurface
                    )
                )
                dayBinding.tvA.isAllCaps = true
            } else {
                dayBinding.tvA.setTextColor(
                    ContextCompat.getColor(
                        PortfolioApp.instance,
                        R.color.nonBrandMangePink
                    )
                )
                dayBinding.tvA.isAllCaps = false
            }
            // The row is marked selected when data exists, and the day labels are marked selected
            // when the goal is reached.
            dayBinding.rootLayout.isSelected = !data.isNoRecord
            dayBinding.tvD.isSelected = data.isGoalReached
            dayBinding.tvC.isSelected = data.isGoalReached
        }
    }

    /**
     * A week row adds a weekly header above the inherited day row; the header and the day row each
     * have their own click listener.
     */
    inner class WeekViewHolder constructor(
        private val weekBinding: AbstractItemListBinding
    ) :
        DayViewHolder(weekBinding.itemActiveTimeDay!!, weekBinding.root) {
        private var startDate: Date? = null
        private var endDate: Date? = null

        init {
            // A week click is sent only after a non-null summary has set both dates.
            weekBinding.rootLayout.setOnClickListener {
                if (startDate != null && endDate != null) {
                    val mStartDate = startDate
                    val mEndDate = endDate
                    if (mStartDate != null && mEndDate != null) {
                        this@DashboardActiveTimeAdapter.onItemClick.onWeekClick(
                            mStartDate,
                            mEndDate
                        )
                    }
                }
            }
        }

        /**
         * Sets the week dates and header first, then lets the parent class bind the embedded day
         * row from the same summary.
         */
        override fun bind(summary: ActivitySummary?) {
            val data: ActiveTimeWeekData =
                this@DashboardActiveTimeAdapter.createWeekData(summary)
            endDate = data.endDate
            startDate = data.startDate
            weekBinding.tvA.text = data.weekly
            weekBinding.tvB.text = data.weeklyValue
            super.bind(summary)
        }
    }

}
