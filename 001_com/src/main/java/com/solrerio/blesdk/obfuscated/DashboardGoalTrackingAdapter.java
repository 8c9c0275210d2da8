/*
 * Drives a paged RecyclerView of daily goal-tracking summaries whose first row hosts a fragment
 * instead of a summary. getItemViewType picks each row's kind: position 0 is the fragment
 * container, today's and Saturday's summaries get a week row, and other summaries get a day row.
 * Day and week holders turn a summary into display values through buildDayData and buildWeekData,
 * then forward taps to the GoalTrackingListener. The container row waits until its view is
 * attached to a window, then adds or re-adds the fragment through the FragmentManager under the
 * fragment's tag. One Calendar field is reused by every getItemViewType call.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.paging.PagedListAdapter;
import androidx.paging.PagedList;
import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.Calendar;
import java.util.Date;

public final class DashboardGoalTrackingAdapter extends PagedListAdapter<GoalTrackingSummary, RecyclerView.ViewHolder> {

    public static final Companion Companion = new Companion(null);
    private final PortfolioApp mApp;
    private final Calendar mCalendar;
    /**
     * Receives onDayClick with a row's date and onWeekClick with a week's start and end dates.
     */
    private final GoalTrackingListener mOnItemClick;
    /**
     * Hosted in the position-0 row; its id becomes that row's item and view id, and its tag is
     * used to find an earlier copy in mFragmentManager.
     */
    private final BaseFragment mFragment;
    private final FragmentManager mFragmentManager;

    /**
     * Plain holder for one day row's display values, filled by buildDayData and read once by
     * DayViewHolder.bind.
     */
    static class DayData {

        private String dailyUnit;
        private String dailyValue;
        private String dayOfMonth;
        private String dayOfWeek;
        private boolean goalReached;
        private Date mDate;
        private boolean noData;

        public DayData() {
            // Mask 127 sets all seven low bits, so every argument is replaced by its default: a
            // null date, both flags false and all four strings empty.
            this((Date) null, false, false, (String) null, (String) null, (String) null, (String) null, 127, (DefaultConstructorMarker) null);
        }

        public DayData(Date date, boolean goalReached, boolean noData, String dayOfWeek, String dayOfMonth, String dailyValue, String dailyUnit) {
            this.mDate = date;
            this.goalReached = goalReached;
            this.noData = noData;
            this.dayOfWeek = dayOfWeek;
            this.dayOfMonth = dayOfMonth;
            this.dailyValue = dailyValue;
            this.dailyUnit = dailyUnit;
        }

        public final String getDailyUnit() {
            return this.dailyUnit;
        }

        public final String getDailyValue() {
            return this.dailyValue;
        }

        public final String getDayOfMonth() {
            return this.dayOfMonth;
        }

        public final String getDayOfWeek() {
            return this.dayOfWeek;
        }

        public final Date getMDate() {
            return this.mDate;
        }

        public final boolean isGoalReached() {
            return this.goalReached;
        }

        public final boolean isNoData() {
            return this.noData;
        }

        public final void setDailyUnit(String str) {
            this.dailyUnit = str;
        }

        public final void setDailyValue(String str) {
            this.dailyValue = str;
        }

        public final void setDayOfMonth(String str) {
            this.dayOfMonth = str;
        }

        public final void setDayOfWeek(String str) {
            this.dayOfWeek = str;
        }

        public final void setGoalReached(boolean z) {
            this.goalReached = z;
        }

        public final void setMDate(Date date) {
            this.mDate = date;
        }

        public final void setNoData(boolean z) {
            this.noData = z;
        }

        public DayData(Date date, boolean goalReached, boolean noData, String dayOfWeek, String dayOfMonth, String dailyValue, String dailyUnit, int i, DefaultConstructorMarker marker) {
            // Each bit picks the default for one argument in order: 1 date, 2 goalReached, 4
            // noData, 8 dayOfWeek, 16 dayOfMonth, 32 dailyValue, 64 dailyUnit. For example, mask 3
            // keeps noData and the four strings but clears the date and goalReached.
            this((i & 1) != 0 ? null : date, (i & 2) != 0 ? false : goalReached, (i & 4) != 0 ? false : noData, (i & 8) != 0 ? "" : dayOfWeek, (i & 16) != 0 ? "" : dayOfMonth, (i & 32) != 0 ? "" : dailyValue, (i & 64) != 0 ? "" : dailyUnit);
        }
    }

    /**
     * Shows a single day's summary; WeekViewHolder reuses it for the day section inside a week
     * row.
     */
    public class DayViewHolder extends RecyclerView.ViewHolder {
        private final DayStatsBinding binding;
        private Date mDate;
        private final View root;

        /**
         * The click listener is installed once per holder and reads mDate when tapped, so it
         * always reports whichever summary was bound most recently.
         */
        public DayViewHolder(DayStatsBinding itemGoalTrackingDayBinding, View view) {
            super(view);
            this.binding = itemGoalTrackingDayBinding;
            this.root = view;
            itemGoalTrackingDayBinding.getRoot().setOnClickListener(new DayClickListener(this));
        }

        /**
         * A null summary, such as a paged placeholder, yields a DayData with no date and empty
         * labels, which leaves the row with no date so taps are ignored.
         */
        public void bind(GoalTrackingSummary goalTrackingSummary) {
            DayData dayData = DashboardGoalTrackingAdapter.this.buildDayData(goalTrackingSummary);
            this.mDate = dayData.getMDate();
            this.binding.label4.setText(dayData.getDayOfWeek());
            this.binding.label3.setText(dayData.getDayOfMonth());
            this.binding.label2.setText(dayData.getDailyValue());
            this.binding.label1.setText(dayData.getDailyUnit());
            ConstraintLayout constraintLayout = this.binding.rootLayout;
            // The root layout is selected when the day has tracked data; the day-of-week and
            // day-of-month labels are selected only when the goal was reached.
            constraintLayout.setSelected(!dayData.isNoData());
            this.binding.label4.setSelected(dayData.isGoalReached());
            this.binding.label3.setSelected(dayData.isGoalReached());
        }

        private final class DayClickListener implements View.OnClickListener {
            private final DayViewHolder holder;

            DayClickListener(DayViewHolder dayViewHolder) {
                this.holder = dayViewHolder;
            }

            @Override
            public final void onClick(View view) {
                Date mDate = this.holder.mDate;
                // No date means the holder was bound to a null summary, so no callback is fired.
                if (mDate != null) {
                    DashboardGoalTrackingAdapter.this.mOnItemClick.onDayClick(mDate);
                }
            }
        }
    }

    /**
     * Plain holder for a week row's date range, title and percentage, filled by buildWeekData.
     */
    static class WeekData {

        private Date endDate;
        private Date startDate;
        private String weeklyText;
        private String weeklyValue;

        public WeekData(Date startDate, Date endDate, String weeklyText, String weeklyValue) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.weeklyText = weeklyText;
            this.weeklyValue = weeklyValue;
        }

        public final Date getEndDate() {
            return this.endDate;
        }

        public final Date getStartDate() {
            return this.startDate;
        }

        public final String getWeeklyText() {
            return this.weeklyText;
        }

        public final String getWeeklyValue() {
            return this.weeklyValue;
        }

        public final void setEndDate(Date date) {
            this.endDate = date;
        }

        public final void setStartDate(Date date) {
            this.startDate = date;
        }

        public final void setWeeklyText(String str) {
            this.weeklyText = str;
        }

        public final void setWeeklyValue(String str) {
            this.weeklyValue = str;
        }

        public WeekData() {
            // Mask 15 sets all four bits, so both dates become null and both strings empty.
            this((Date) null, (Date) null, (String) null, (String) null, 15, (DefaultConstructorMarker) null);
        }

        public WeekData(Date startDate, Date endDate, String weeklyText, String weeklyValue, int i, DefaultConstructorMarker marker) {
            this((i & 1) != 0 ? null : startDate, (i & 2) != 0 ? null : endDate, (i & 4) != 0 ? "" : weeklyText, (i & 8) != 0 ? "" : weeklyValue);
        }
    }

    /**
     * Week row: a container binding with its own title and percentage, wrapping a nested day
     * binding that the parent class fills.
     */
    public final class WeekViewHolder extends DayViewHolder {
        private final DayStatsContainerBinding weekBinding;
        private Date endDate;
        private Date startDate;

        public WeekViewHolder(DayStatsContainerBinding itemGoalTrackingWeekBinding) {
            // The nested dayStats binding is handed to DayViewHolder, so the day click listener
            // sits on the inner day view while the week listener below sits on the outer root
            // layout.
            super(itemGoalTrackingWeekBinding.dayStats, itemGoalTrackingWeekBinding.getRoot());
            this.weekBinding = itemGoalTrackingWeekBinding;
            itemGoalTrackingWeekBinding.rootLayout.setOnClickListener(new WeekClickListener(this));
        }

        @Override
        public void bind(GoalTrackingSummary goalTrackingSummary) {
            // The week fields are set first and super.bind then fills the day section and mDate
            // from the same summary.
            WeekData weekData = DashboardGoalTrackingAdapter.this.buildWeekData(goalTrackingSummary);
            this.endDate = weekData.getEndDate();
            this.startDate = weekData.getStartDate();
            this.weekBinding.labelText1.setText(weekData.getWeeklyText());
            this.weekBinding.labelText2.setText(weekData.getWeeklyValue());
            super.bind(goalTrackingSummary);
        }

        private final class WeekClickListener implements View.OnClickListener {
            private final WeekViewHolder holder;

            WeekClickListener(WeekViewHolder weekViewHolder) {
                this.holder = weekViewHolder;
            }

            @Override
            public final void onClick(View view) {
                // Both ends are null only after binding a null summary; such taps are dropped.
                if (this.holder.startDate != null && this.holder.endDate != null) {
                    GoalTrackingListener listener = DashboardGoalTrackingAdapter.this.mOnItemClick;
                    Date startDate = this.holder.startDate;
                    Date endDate = this.holder.endDate;
                    listener.onWeekClick(startDate, endDate);
                }
            }
        }
    }

    /**
     * Builds a day row's texts and flags from a summary; a null summary returns the all-default
     * DayData unchanged.
     */
    private final DayData buildDayData(GoalTrackingSummary goalTrackingSummary) {
        DayData dayData = new DayData((Date) null, false, false, (String) null, (String) null, (String) null, (String) null, 127, (DefaultConstructorMarker) null);
        if (goalTrackingSummary != null) {
            Calendar instance = Calendar.getInstance();
            instance.setTime(goalTrackingSummary.getDate());
            // The weekday is read from the summary's date for use when the day is not today.
            int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
            dayData.setMDate(instance.getTime());
            dayData.setDayOfMonth(String.valueOf(instance.get(Calendar.DAY_OF_MONTH)));
            boolean isToday = DateHelper.isToday(instance.getTime());
            if (isToday) {
                // "today" label
                dayData.setDayOfWeek(LanguageHelper.getString(this.mApp, 2131820938));
            } else {
                dayData.setDayOfWeek(DayOfWeekFormatter.INSTANCE.getDayOfWeekName(dayOfWeek));
            }
            // Example: tracked 5 and target 8 give value "5" and unit "/ 8 " followed by the unit
            // label.
            dayData.setDailyValue(String.valueOf(goalTrackingSummary.getTotalTracked()));
            StringBuilder sb = new StringBuilder();
            sb.append("/ ");
            sb.append(goalTrackingSummary.getGoalTarget());
            sb.append(" ");
            // unit label
            sb.append(LanguageHelper.getString(this.mApp, 2131820937));
            dayData.setDailyUnit(sb.toString());
            boolean goalReached = false;
            // A goal counts as reached only when the target is positive and tracked is at least
            // the target: tracked 8 of 8 is reached, while a target of 0 is never reached.
            if (goalTrackingSummary.getGoalTarget() > 0) {
                if (goalTrackingSummary.getTotalTracked() >= goalTrackingSummary.getGoalTarget()) {
                    goalReached = true;
                }
                dayData.setGoalReached(goalReached);
            } else {
                dayData.setGoalReached(false);
            }
            // Zero or negative tracked counts mark the day as having no data, which leaves the
            // root layout unselected in bind.
            if (goalTrackingSummary.getTotalTracked() <= 0) {
                dayData.setNoData(true);
            }
        }
        return dayData;
    }

    /**
     * Builds a week row's seven-day range ending on the summary's date, its title and its
     * percentage; a null summary returns null dates and empty strings.
     */
    private final WeekData buildWeekData(GoalTrackingSummary goalTrackingSummary) {
        WeekData weekData = new WeekData((Date) null, (Date) null, (String) null, (String) null, 15, (DefaultConstructorMarker) null);
        if (goalTrackingSummary != null) {
            Calendar instance = Calendar.getInstance();
            instance.setTime(goalTrackingSummary.getDate());
            Boolean isToday = DateHelper.isToday(instance.getTime());
            // MONTH is zero-based. These are read before the calendar is moved back.
            int day = instance.get(Calendar.DAY_OF_MONTH);
            int month = instance.get(Calendar.MONTH);
            String monthName = DateHelper.monthName(month);
            int year = instance.get(Calendar.YEAR);
            // The end date is taken before the calendar is moved back six days, so it is the
            // summary's own date.
            weekData.setEndDate(instance.getTime());
            // the week starts six days before the summary's date
            instance.add(Calendar.DAY_OF_MONTH, -6);
            int startDay = instance.get(Calendar.DAY_OF_MONTH);
            int startMonth = instance.get(Calendar.MONTH);
            String startMonthName = DateHelper.monthName(startMonth);
            int startYear = instance.get(Calendar.YEAR);
            weekData.setStartDate(instance.getTime());
            String weeklyText;
            if (isToday) {
                // "this week" title
                weeklyText = LanguageHelper.getString(this.mApp, R.string.weekly_text);
            } else if (month != startMonth) {
                // Example: a week from 29 December to 4 January crosses a year, so both years are
                // shown; 26 February to 3 March stays in one year and shows only the two month
                // names and days.
                if (startYear == year) {
                    weeklyText = startMonthName + ' ' + startDay + " - " + monthName + ' ' + day;
                } else {
                    weeklyText = startMonthName + ' ' + startDay + ", " + startYear + " - " + monthName + ' ' + day + ", " + year;
                }
            } else {
                // Within one month, the start month name is used on both sides of the range.
                weeklyText = startMonthName + ' ' + startDay + " - " + startMonthName + ' ' + day;
            }
            weekData.setWeeklyText(weeklyText);
            // With a non-positive weekly target the value stays empty, which also keeps this
            // division safe. Example: 45 of 60 gives 0.75 × 100 = 75, shown as "75%".
            if (goalTrackingSummary.getTotalTargetOfWeek() > 0) {
                int percent = kotlin.math.MathKt.roundToInt((((float) goalTrackingSummary.getTotalValueOfWeek()) / ((float) goalTrackingSummary.getTotalTargetOfWeek())) * ((float) 100));
                StringBuilder sb = new StringBuilder();
                sb.append(percent);
                sb.append('%');
                weekData.setWeeklyValue(sb.toString());
            }
        }
        return weekData;
    }

    /**
     * Logs the incoming size, or null, then hands the list to the paging adapter, which uses the
     * diff callback to decide which rows change.
     */
    public final void updateList(PagedList<GoalTrackingSummary> activitySummaryList) {
        FLogger.INSTANCE.getLocal().d("DashboardGoalTrackingAdapter", "updateList - size=" + (activitySummaryList != null ? Integer.valueOf(activitySummaryList.size()) : null));
        super.submitList(activitySummaryList);
    }

    @Override
    public long getItemId(int i) {
        // Day and week rows take the base adapter's id; only the container row gets a custom id.
        if (getItemViewType(i) != 0) {
            return super.getItemId(i);
        }
        // fallback id for the fragment container row
        if (this.mFragment.getId() == 0) {
            // A fragment that has no id yet (0) gets this fixed id so the container view still has
            // a non-zero id.
            return 1010101;
        }
        return (long) this.mFragment.getId();
    }

    // 0: fragment container, 2: week row (today or Saturday), 1: day row
    @Override
    public int getItemViewType(int i) {
        // Position 0 is always the fragment container, whatever summary the paged list holds
        // there.
        if (i == 0) {
            return 0;
        }
        GoalTrackingSummary goalTrackingSummary = getItem(i);
        if (goalTrackingSummary != null) {
            // The shared mCalendar is overwritten on every call, so callers must not depend on its
            // earlier state.
            this.mCalendar.setTime(goalTrackingSummary.getDate());
            boolean isToday = DateHelper.isToday(this.mCalendar.getTime());
            // Today or a Saturday closes a week, so that row gets the week layout.
            if (isToday || this.mCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                return 2;
            }
            return 1;
        }
        // Null placeholders fall back to a day row, whose bind handles null.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FLogger.INSTANCE.getLocal().d("DashboardGoalTrackingAdapter", "onBindViewHolder - position=" + i);
        switch (getItemViewType(i)) {
            case 0:
                View view = viewHolder.itemView;
                // reattach is true whenever the view did not already carry the fallback id; a
                // freshly created FrameLayout has no id, so the first bind always asks for a
                // reattach.
                boolean z = view.getId() != 1010101;
                ILocalFLogger local2 = FLogger.INSTANCE.getLocal();
                StringBuilder sb = new StringBuilder();
                sb.append("onBindViewHolder - itemView.id=");
                View view2 = viewHolder.itemView;
                sb.append(view2.getId());
                sb.append(", reattach=");
                sb.append(z);
                local2.d("DashboardGoalTrackingAdapter", sb.toString());
                View view3 = viewHolder.itemView;
                // Gives the container the id the fragment transaction will target when the view is
                // attached.
                view3.setId((int) getItemId(i));
                // The fragment is added only after attachment, so that the container with this id
                // is in the window's view hierarchy when the transaction runs.
                viewHolder.itemView.addOnAttachStateChangeListener(new FragmentAttachListener(this, viewHolder, z));
                return;
            case 1:
                ((DayViewHolder) viewHolder).bind(getItem(i));
                return;
            case 2:
                ((WeekViewHolder) viewHolder).bind(getItem(i));
                return;
            default:
                ((DayViewHolder) viewHolder).bind(getItem(i));
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each type here matches a value from getItemViewType; an unknown type falls back to a day
        // row, as in onBindViewHolder.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (i) {
            case 0:
                FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
                // Full width, with the height following whatever the hosted fragment's view needs.
                frameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new EmptyViewHolder(frameLayout);
            case 1:
                DayStatsBinding dayBinding = DayStatsBinding.inflate(inflater, viewGroup, false);
                View root = dayBinding.getRoot();
                return new DayViewHolder(dayBinding, root);
            case 2:
                // The week layout brings its own nested day binding, so no separate day inflation
                // is needed.
                DayStatsContainerBinding weekBinding = DayStatsContainerBinding.inflate(inflater, viewGroup, false);
                return new WeekViewHolder(weekBinding);
            default:
                DayStatsBinding dayBinding2 = DayStatsBinding.inflate(inflater, viewGroup, false);
                View root2 = dayBinding2.getRoot();
                return new DayViewHolder(dayBinding2, root2);
        }
    }

    /**
     * One-shot listener that puts the adapter's fragment into the container row on its first
     * attach after a bind.
     */
    private static final class FragmentAttachListener implements View.OnAttachStateChangeListener {
        private final DashboardGoalTrackingAdapter adapter;
        private final RecyclerView.ViewHolder holder;
        private final boolean reattach;

        FragmentAttachListener(DashboardGoalTrackingAdapter dashboardGoalTrackingAdapter, RecyclerView.ViewHolder viewHolder, boolean z) {
            this.adapter = dashboardGoalTrackingAdapter;
            this.holder = viewHolder;
            this.reattach = z;
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            FLogger.INSTANCE.getLocal().d("DashboardGoalTrackingAdapter", "onViewAttachedToWindow - mFragment.id=" + this.adapter.mFragment.getId() + ", isAdded=" + this.adapter.mFragment.isAdded());
            // Removes itself at once so later attaches of the same view do not repeat the
            // transactions.
            this.holder.itemView.removeOnAttachStateChangeListener(this);
            // Looks for a copy of the fragment already registered under the same tag.
            Fragment oldFragment = this.adapter.mFragmentManager.findFragmentByTag(this.adapter.mFragment.getTAG());
            if (oldFragment == null) {
                FLogger.INSTANCE.getLocal().d("DashboardGoalTrackingAdapter", "onViewAttachedToWindow - oldFragment==NULL");
                // Synchronous commit, so the fragment is in place before this callback returns;
                // allowing state loss keeps it from failing after the host's state has been saved.
                this.adapter.mFragmentManager.beginTransaction().add(view.getId(), this.adapter.mFragment, this.adapter.mFragment.getTAG()).commitNowAllowingStateLoss();
            } else if (this.reattach) {
                FLogger.INSTANCE.getLocal().d("DashboardGoalTrackingAdapter", "onViewAttachedToWindow - oldFragment.id=" + oldFragment.getId() + ", isAdded=" + oldFragment.isAdded());
                // The old copy is removed and committed before the add, so that the tag lookup
                // finds only one fragment afterwards.
                this.adapter.mFragmentManager.beginTransaction().remove(oldFragment).commitNowAllowingStateLoss();
                this.adapter.mFragmentManager.beginTransaction().add(view.getId(), this.adapter.mFragment, this.adapter.mFragment.getTAG()).commitNowAllowingStateLoss();
            } else {
                // With a copy present and no reattach requested, the existing fragment is left
                // where it is.
                FLogger.INSTANCE.getLocal().d("DashboardGoalTrackingAdapter", "onViewAttachedToWindow - oldFragment.id=" + oldFragment.getId() + ", isAdded=" + oldFragment.isAdded());
            }
            FLogger.INSTANCE.getLocal().d("DashboardGoalTrackingAdapter", "onViewAttachedToWindow - mFragment.id2=" + this.adapter.mFragment.getId() + ", isAdded2=" + this.adapter.mFragment.isAdded());
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The diff callback goes to the paging base class; the manager and fragment are used only by
     * the container row.
     */
    public DashboardGoalTrackingAdapter(GoalTrackingSummaryDiffCallback goalTrackingSummaryDiffCallback, PortfolioApp portfolioApp, GoalTrackingListener goalTrackingListener, FragmentManager fragmentManager, BaseFragment baseFragment) {
        super(goalTrackingSummaryDiffCallback);
        this.mApp = portfolioApp;
        this.mOnItemClick = goalTrackingListener;
        this.mFragmentManager = fragmentManager;
        this.mFragment = baseFragment;
        // Created once and reused by getItemViewType to read each summary's weekday.
        this.mCalendar = Calendar.getInstance();
    }
}
