/*
 * Shows one day's sleep detail: a date header, total sleep against a goal with a percentage and
 * progress bar, a horizontal list of sleep sessions, and a second horizontal list of heart-rate
 * summaries that follows the first. The fragment is the passive view of a SleepDayContract
 * presenter. onResume gives the presenter the calendar's date and starts it, and the presenter
 * then calls showDate, showSleepDay, showSleepSessions, showSleepSummaries or showEmpty to fill
 * the layout. The binding lives in an AutoClearedValue, and each show method skips its layout
 * changes when that holder yields null.
 */
package com.solrerio.blesdk.obfuscated

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.R
import com.portfolio.platform.data.model.room.sleep.MFSleepDay
import com.portfolio.platform.view.indicator.CustomPageIndicator
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SleepDetailFragment : BaseFragment(), android.view.View.OnClickListener,
    SleepDayContract.SleepDayView {
    override fun getTAG(): String {
        return "SleepDetailFragment"
    }
    /**
     * Null until setPresenter runs, so lifecycle hooks and clicks before then do nothing through
     * it.
     */
    private var presenter: SleepDayContract.SleepDayPresenterBase ?= null
    /**
     * Index of the session page the list last settled on. initUI uses it as the starting position
     * for both lists and the indicator, and the scroll listener updates it.
     */
    private var scrollPosition: Int = 0
    private var sleepAdapter: SleepDayAdapter ?= null
    private var heartRateAdapter: SleepHeartRateAdapter ?= null
    private var bindingHolder: AutoClearedValue<PagerIndicatorBinding> ?= null
    /**
     * Holds the day on display. It is set in onCreateView and again by showDate, and onResume
     * passes its time to the presenter.
     */
    private val calendar: Calendar = Calendar.getInstance()
    companion object {
        // Stores the date as epoch milliseconds under KEY_LONG_TIME, the key onCreateView reads
        // back.
        fun newInstance(date: Date) : SleepDetailFragment {
            val fragment = SleepDetailFragment()
            val bundle = Bundle()
            bundle.putLong("KEY_LONG_TIME", date.time)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Wires the three image click listeners and sets up both horizontal lists with empty adapters,
     * which are filled later by showSleepSessions and showSleepSummaries.
     */
    private fun initUI(eHd: PagerIndicatorBinding){
        eHd.firstImage.setOnClickListener(this)
        eHd.secondImage.setOnClickListener(this)
        eHd.fourthImage.setOnClickListener(this)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        sleepAdapter = SleepDayAdapter(ArrayList())
        eHd.secondPager.layoutManager = linearLayoutManager
        eHd.secondPager.adapter = sleepAdapter
        eHd.secondPager.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With no child laid out there is no page width to measure, so the event is
                // ignored.
                val childAt = recyclerView.getChildAt(0) ?: return
                val elementWidth = childAt.measuredWidth
                val offset = recyclerView.computeHorizontalScrollOffset()
                FLogger.INSTANCE.getLocal().d("SleepDetailFragment", "initUI - offset=$offset")
                // A settled page is taken to be an offset that is an exact multiple of the first
                // child's width. For example, width 300 and offset 600 give position 2, while
                // offset 450 is mid-swipe and ignored. The width check avoids dividing by zero
                // before layout.
                if (elementWidth > 0 && offset % elementWidth == 0) {
                    // it is finish scrolling
                    val position = offset / elementWidth
                    FLogger.INSTANCE.getLocal().d("SleepDetailFragment", "initUI - position=$position")

                    if (position != -1) {
                        scrollPosition = position
                        // Keeps the heart-rate list on the same index as the session the user
                        // swiped to.
                        eHd.firstPager.smoothScrollToPosition(position)
                    }
                }
            }
        })
        // Restores the remembered page, which is 0 on a fresh instance.
        eHd.secondPager.scrollToPosition(scrollPosition)
        val paramPagers = ArrayList<CustomPageIndicator.IndicatorType>()
        val param = CustomPageIndicator.IndicatorType(1)
        paramPagers.add(param)
        // The indicator is tied to the session list, starts at the same remembered position, and
        // gets a single indicator type.
        eHd.pageIndicator.setRecyclerView(eHd.secondPager, scrollPosition, paramPagers)
        heartRateAdapter = SleepHeartRateAdapter(ArrayList())
        val heartRateLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        eHd.firstPager.layoutManager = heartRateLayoutManager
        eHd.firstPager.adapter = heartRateAdapter
        eHd.firstPager.scrollToPosition(scrollPosition)
        eHd.firstPager.setLocked(true)
    }

    override fun setPresenter(presenter: SleepDayContract.SleepDayPresenterBase) {
        this.presenter = presenter
    }

    /**
     * Fills the header from the date and three flags. fifthTitle gets the day of month, and
     * sixthTitle gets either a fixed string for today or the weekday name. secondImage is hidden
     * but keeps its space when isCreateAt is set, and fourthImage is removed for today or a later
     * date.
     */
    override fun showDate(date: Date, isCreateAt: Boolean, isToday: Boolean, isDateAfter: Boolean) {
        FLogger.INSTANCE.getLocal()
            .d("SleepDetailFragment", "showDay - date=$date, isCreateAt=$isCreateAt, isToday=$isToday, isDateAfter=$isDateAfter")
        calendar.time = date
        // This is the java.util.Calendar weekday number, where 1 is Sunday and 7 is Saturday, not
        // a name.
        val shortDayName = calendar.get(Calendar.DAY_OF_WEEK)
        val binding = bindingHolder?.get()
        if (binding != null) {
            binding.fifthTitle.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
            if (isCreateAt) {
                binding.secondImage.visibility = View.INVISIBLE
            } else {
                binding.secondImage.visibility = View.VISIBLE
            }
            // For example, isToday false and isDateAfter true hides fourthImage but still shows
            // the weekday name.
            if (isToday || isDateAfter) {
                binding.fourthImage.visibility = View.GONE
                if (isToday) {
                    binding.sixthTitle.text = LanguageHelper.getString(context, 2131820865)
                } else {
                    binding.sixthTitle.text = DayOfWeekFormatter.getDayOfWeekName(shortDayName)
                }
            } else {
                binding.fourthImage.visibility = View.VISIBLE
                binding.sixthTitle.text = DayOfWeekFormatter.getDayOfWeekName(shortDayName)
            }
        }
    }

    /**
     * Only hides bottomLayout. showSleepSummaries makes it visible again.
     */
    override fun showEmpty() {
        bindingHolder?.get()?.bottomLayout?.visibility = View.GONE
    }

    /**
     * A null day is treated as zero sleep and a zero goal, which leads to the empty styling and
     * the no-goal text below.
     */
    override fun showSleepDay(sleepDay: MFSleepDay?) {
        FLogger.INSTANCE.getLocal().d("SleepDetailFragment", "showDayDetail - sleepDay=$sleepDay")
        val binding = bindingHolder?.get()
        if (binding != null) {
            val resourceContext = binding.getRoot().context
            var sleepMinutes = 0
            var goalMinutes = 0
            var progressValue = 0
            if (sleepDay != null) {
                sleepMinutes = sleepDay.sleepMinutes
                goalMinutes = sleepDay.goalMinutes
            }
            // Splits minutes into hours and remainder. For example, 455 gives "7" and "35"; 420
            // gives "7" and clears both minute fields, so no "00" is shown.
            if (sleepMinutes > 0) {
                val sleepHour = sleepMinutes / 60
                val sleepMin = sleepMinutes - sleepHour * 60
                binding.thirdTitle.text = sleepHour.toString()
                // sleep title
                binding.firstTitle.text = LanguageHelper.getString(resourceContext, 2131821043).toLowerCase()
                if (sleepMin > 0) {
                    // sleep min
                    binding.fourthTitle.text = String.format(Locale.US, "%02d", sleepMin)
                    // sleep min title
                    binding.secondTitle.text = LanguageHelper.getString(resourceContext, 2131821045).toLowerCase()
                } else {
                    binding.fourthTitle.text = ""
                    binding.secondTitle.text = ""
                }
                // Only the list is re-shown here. The indicator's visibility is left to
                // showSleepSessions, while the no-sleep branch hides both.
                binding.secondPager.visibility = View.VISIBLE
                binding.tenthTitle.setTextColor(ContextCompat.getColor(resourceContext, R.color.white))
                binding.seventhTitle.setTextColor(ContextCompat.getColor(resourceContext, R.color.white))
            } else {
                binding.thirdTitle.text = ""
                // sleep title
                binding.firstTitle.text = LanguageHelper.getString(resourceContext, 2131820907).toUpperCase()
                binding.fourthTitle.text = ""
                binding.secondTitle.text = ""
                binding.secondPager.visibility = View.GONE
                binding.pageIndicator.visibility = View.GONE
                binding.tenthTitle.setTextColor(ContextCompat.getColor(resourceContext, R.color.whiteFiftyPercent))
                binding.seventhTitle.setTextColor(ContextCompat.getColor(resourceContext, R.color.whiteFiftyPercent))
            }
            // Integer percentage with truncation: 455 minutes against 480 gives 45500 / 480 = 94.
            // A goal of zero or less gets the sentinel -1 instead of a division.
            if (goalMinutes > 0) {
                progressValue = sleepMinutes * 100 / goalMinutes
            } else {
                progressValue = -1
            }
            // Reaching the goal marks the header views as selected, and falling short clears them.
            // For example, 540 of 480 gives 112, which is selected and shown as "112%".
            if (progressValue >= 100) {
                binding.fourthImage.isSelected = true
                binding.secondImage.isSelected = true
                binding.firstPageLayout.isSelected = true
                binding.sixthTitle.isSelected = true
                binding.fifthTitle.isSelected = true
                binding.firstDivider.isSelected = true
                binding.thirdTitle.isSelected = true
                binding.firstTitle.isSelected = true
                binding.fourthTitle.isSelected = true
                binding.secondTitle.isSelected = true
            } else {
                binding.fourthImage.isSelected = false
                binding.secondImage.isSelected = false
                binding.firstPageLayout.isSelected = false
                binding.sixthTitle.isSelected = false
                binding.fifthTitle.isSelected = false
                binding.firstDivider.isSelected = false
                binding.thirdTitle.isSelected = false
                binding.firstTitle.isSelected = false
                binding.fourthTitle.isSelected = false
                binding.secondTitle.isSelected = false
            }
            // The -1 sentinel empties the bar and replaces the percentage with a fixed string.
            if (progressValue == -1) {
                binding.progressBar.progress = 0
                binding.tenthTitle.text = LanguageHelper.getString(resourceContext, 2131821450)
            } else {
                binding.progressBar.progress = progressValue
                binding.tenthTitle.text = "$progressValue%"
            }
            // Goals under an hour, including 0, are formatted as whole minutes. Longer goals are
            // shown as hours rounded to one decimal, so 450 becomes 7.5.
            if (goalMinutes < 60) {
                binding.seventhTitle.text =
                    String.format(LanguageHelper.getString(resourceContext, 2131820820), goalMinutes)
            } else {
                val goals: Float = goalMinutes / 60F
                binding.seventhTitle.text =
                    String.format(LanguageHelper.getString(resourceContext, 2131820955), NumberFormatUtils.round(goals, 1))
            }
        }
    }

    /**
     * The indicator appears only for two or more sessions; an empty or single-session list hides
     * it. The adapter is updated even when the binding is gone.
     */
    override fun showSleepSessions(listOfSleepSessionUIData: kotlin.collections.List<SleepDayAdapter.SleepUiData>) {
        FLogger.INSTANCE.getLocal().d("SleepDetailFragment", "showDayDetailChart - baseModel=$listOfSleepSessionUIData")
        if (listOfSleepSessionUIData.size > 1) {
            bindingHolder?.get()?.pageIndicator?.visibility = View.VISIBLE
        } else {
            bindingHolder?.get()?.pageIndicator?.visibility = View.GONE
        }
        sleepAdapter?.updateData(listOfSleepSessionUIData)
    }

    /**
     * Maps view ids to presenter start and stop calls or to closing the activity; any other id, or
     * a null view, is ignored.
     */
    override fun onClick(v: View?) {
        FLogger.INSTANCE.getLocal().d("SleepDetailFragment", "onClick - v=${v?.id}")
        when (v?.id) {
            R.id.iv_stop -> {
                presenter?.stopTracking()
            }
            R.id.iv_start -> {
                presenter?.startTracking()
            }
            R.id.iv_back -> {
                activity?.finish()
            }
        }
    }

    /**
     * Picks the date to show in order of precedence: saved state, then the fragment arguments,
     * then the current time. The binding is stored only after initUI has wired it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding =
            DataBindingUtil.inflate<PagerIndicatorBinding>(inflater, R.layout.fragment_sleep_detail, container, false, getDataBindingComponent())
        // receive parameter
        val value = arguments?.getLong("KEY_LONG_TIME") ?: Calendar.getInstance().timeInMillis
        // With no arguments the current time is used. Bundle.getLong returns 0 when arguments
        // exist but lack the key.
        var date: Date = Date(value)

        // onSaveInstanceState lets the presenter write into outState, so this key is present only
        // if the presenter stored it.
        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_LONG_TIME")) {
            date = Date(savedInstanceState.getLong("KEY_LONG_TIME"))
        }
        calendar.time = date
        initUI(binding)
        // From here on the show methods can reach the binding through the holder.
        bindingHolder = AutoClearedValue(this, binding)
        return bindingHolder?.get()?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with start in onResume, so the presenter runs only while the fragment is in the
        // foreground.
        presenter?.stop()
    }

    override fun onResume() {
        super.onResume()
        // The date must be set before start so the presenter loads the day this fragment was
        // created for.
        presenter?.setDate(calendar.time)
        presenter?.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter writes into outState before the framework saves it.
        presenter?.restoreState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Re-shows bottomLayout, which showEmpty hides, and hands the summaries to the heart-rate
     * list.
     */
    override fun showSleepSummaries(sleepHeartRateDatumData: ArrayList<SleepHeartRateAdapter.SleepHeartRateUIData>) {
        bindingHolder?.get()?.bottomLayout?.visibility = View.VISIBLE
        heartRateAdapter?.setData(sleepHeartRateDatumData)
    }
}
