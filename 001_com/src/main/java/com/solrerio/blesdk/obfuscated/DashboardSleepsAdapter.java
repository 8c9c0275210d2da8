/*
 * Shows a paged list of daily sleep summaries in a RecyclerView. Position 0 is a bare FrameLayout
 * that hosts mFragment; other rows are day rows or week rows. updateList hands a PagedList to
 * PagedListAdapter, and getItemViewType picks type 0, 1 or 2 for each position, which
 * onCreateViewHolder and onBindViewHolder follow. Type 0 rows attach the fragment through
 * mFragmentManager once the container reaches the window. Other rows call bind, which turns a
 * summary into display values through buildSleepDayData or buildSleepWeekData. Row clicks pass the
 * row's date or week range to mOnItemClick.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.paging.PagedListAdapter;
import androidx.paging.PagedList;
import com.portfolio.platform.R;

public final class DashboardSleepsAdapter extends PagedListAdapter<com.portfolio.platform.data.SleepSummary, androidx.recyclerview.widget.RecyclerView.ViewHolder> {

    public static final com.solrerio.blesdk.obfuscated.DashboardSleepsAdapter.Companion Companion = new com.solrerio.blesdk.obfuscated.DashboardSleepsAdapter.Companion();

    /**
     * Context handed to LanguageHelper.getString for every localized label the builders produce.
     */
    private final com.portfolio.platform.PortfolioApp mApp;

    /**
     * Gets a single date from day-row clicks and a start and end date from week-row clicks.
     */
    private final com.solrerio.blesdk.obfuscated.GoalTrackingListener mOnItemClick;

    /**
     * Used only in onBindViewHolder to look up, remove and add the hosted fragment by its tag.
     */
    private final androidx.fragment.app.FragmentManager mFragmentManager;

    /**
     * The one fragment shown in row 0; its id also becomes that row's item id and the container
     * view's id.
     */
    private final com.solrerio.blesdk.obfuscated.BaseFragment mFragment;

    /**
     * Shared by all getItemViewType calls; each call sets its time before reading, so nothing
     * carries over from an earlier position.
     */
    private final java.util.Calendar mCalendar;

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Day row: bind recomputes everything from the summary, so a recycled holder keeps nothing
     * from its previous item except mDate until the next bind.
     */
    public class SleepDayViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        /**
         * Null until a bind whose summary has a sleep day; clicks are ignored while it is null.
         */
        private java.util.Date mDate;
        private final com.solrerio.blesdk.obfuscated.SleepDetailFragmentBinding mBinding;
        private final android.view.View mRoot;

        public SleepDayViewHolder(com.solrerio.blesdk.obfuscated.SleepDetailFragmentBinding itemSleepDayBinding, android.view.View view) {
            super(view);
            this.mBinding = itemSleepDayBinding;
            this.mRoot = view;
            // The listener reads mDate when the click happens, not when it is created, so a
            // recycled holder reports the date of its latest bind.
            this.mBinding.getRoot().setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(android.view.View view) {
                    java.util.Date date = mDate;
                    if (date != null) {
                        mOnItemClick.onDayClick(date);
                    }
                }
            });
        }

        /**
         * The visibility branch below picks which views show, and the text and colour calls after
         * it run in both cases, so every label is rewritten on each bind.
         */
        public void bind(com.portfolio.platform.data.SleepSummary sleepSummary) {
            com.solrerio.blesdk.obfuscated.DashboardSleepsAdapter.SleepDayData2 dayData = buildSleepDayData(sleepSummary);
            this.mDate = dayData.getMDate();
            this.mBinding.sleepLightLabel.setText(dayData.getDayOfWeek());
            this.mBinding.sleepAwakeLabel.setText(dayData.getDayOfMonth());
            // A zero or negative value hides the hours and minutes group and shows only the unit
            // text. That text holds the no-record label when
            // a sleep day exists, and is empty when the summary or sleep day is missing.
            if (dayData.getDailyValue() <= 0) {
                this.mBinding.summaryLayout.setVisibility(android.view.View.GONE);
                this.mBinding.sleepTotalLabel.setVisibility(android.view.View.VISIBLE);
            } else {
                this.mBinding.summaryLayout.setVisibility(android.view.View.VISIBLE);
                this.mBinding.endTimeLabel.setText(java.lang.String.valueOf(com.solrerio.blesdk.obfuscated.HourUtils.getMinutes(dayData.getDailyValue())));
                this.mBinding.goalLabel.setText(java.lang.String.valueOf(com.solrerio.blesdk.obfuscated.HourUtils.getHours(dayData.getDailyValue())));
                this.mBinding.sleepTotalLabel.setVisibility(android.view.View.GONE);
            }
            // Set after the branch so the label is refreshed even while hidden; with a record the
            // unit is "" and the view is gone.
            this.mBinding.sleepTotalLabel.setText(dayData.getDailyUnit());
            // Holds the first session's start and end text, plus a "more" line when there are
            // several sessions; it stays "" when there are no sessions or no record.
            this.mBinding.sleepDeepLabel.setText(dayData.getDailyEst());
            // No-record rows get one colour resource and all caps; every other row, including one
            // built from a null summary, gets the other colour without caps.
            if (dayData.isNoRecord()) {
                this.mBinding.sleepTotalLabel.setTextColor(androidx.core.content.ContextCompat.getColor(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131099815));
                this.mBinding.sleepTotalLabel.setAllCaps(true);
            } else {
                this.mBinding.sleepTotalLabel.setTextColor(androidx.core.content.ContextCompat.getColor(com.portfolio.platform.PortfolioApp.Companion.getInstance(), 2131099923));
                this.mBinding.sleepTotalLabel.setAllCaps(false);
            }
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout3 = this.mBinding.rootLayout;
            // A missing summary or sleep day leaves the no-record flag false, so such rows are
            // still marked selected.
            constraintLayout3.setSelected(!dayData.isNoRecord());
            // Both date labels are selected only when the day's sleep reached a positive goal.
            this.mBinding.sleepLightLabel.setSelected(dayData.isHighlighted());
            this.mBinding.sleepAwakeLabel.setSelected(dayData.isHighlighted());
        }
    }

    /**
     * Week row that contains a day row: the nested sleepDayBinding goes to the parent holder,
     * while the outer binding's root becomes the item view. Day clicks land on the nested root and
     * week clicks on container.
     */
    public final class SleepWeekViewHolder extends com.solrerio.blesdk.obfuscated.DashboardSleepsAdapter.SleepDayViewHolder {
        private java.util.Date mStartDate;
        private java.util.Date mEndDate;
        private final com.solrerio.blesdk.obfuscated.SleepFragmentBinding mWeekBinding;

        public SleepWeekViewHolder(com.solrerio.blesdk.obfuscated.SleepFragmentBinding itemSleepWeekBinding) {
            super(itemSleepWeekBinding.sleepDayBinding, itemSleepWeekBinding.getRoot());
            this.mWeekBinding = itemSleepWeekBinding;
            this.mWeekBinding.container.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(android.view.View view) {
                    // Both dates stay null until the first bind with a non-null summary, so
                    // earlier clicks do nothing.
                    if (mStartDate != null && mEndDate != null) {
                        com.solrerio.blesdk.obfuscated.GoalTrackingListener listener = mOnItemClick;
                        java.util.Date startDate = mStartDate;
                        java.util.Date endDate = mEndDate;
                        listener.onWeekClick(startDate, endDate);
                    }
                }
            });
        }

        @Override
        public void bind(com.portfolio.platform.data.SleepSummary sleepSummary) {
            com.solrerio.blesdk.obfuscated.DashboardSleepsAdapter.SleepWeekData weekData = buildSleepWeekData(sleepSummary);
            this.mEndDate = weekData.getEndDate();
            this.mStartDate = weekData.getStartDate();
            this.mWeekBinding.dayLabel.setText(weekData.getWeekly());
            this.mWeekBinding.valueLabel.setText(weekData.getWeeklyValue());
            super.bind(sleepSummary);
        }
    }

    /**
     * Mutable result of buildSleepDayData. The no-argument form gives a null date, false flags,
     * zero minutes and empty strings, and bind shows that as a blank row with the hours group
     * hidden.
     */
    static class SleepDayData2 {
        private boolean mHighlighted;
        private boolean mNoRecord;
        private java.lang.String mDayOfWeek;
        private java.lang.String mDayOfMonth;
        private java.lang.String mDailyEst;
        private java.lang.String mDailyUnit;
        /**
         * Total sleep minutes for the day; it stays 0 when there is no record, which bind treats
         * as "nothing to show".
         */
        private int mDailyValue;
        private java.util.Date mDate;

        public SleepDayData2() {
            this((java.util.Date) null, false, false, "", "", 0, "", "");
        }

        public SleepDayData2(java.util.Date date, boolean highlighted, boolean noRecord, java.lang.String dayOfWeek, java.lang.String dayOfMonth, int dailyValue, java.lang.String dailyUnit, java.lang.String dailyEst) {
            this.mDate = date;
            this.mHighlighted = highlighted;
            this.mNoRecord = noRecord;
            this.mDayOfWeek = dayOfWeek;
            this.mDayOfMonth = dayOfMonth;
            this.mDailyValue = dailyValue;
            this.mDailyUnit = dailyUnit;
            this.mDailyEst = dailyEst;
        }

        public final java.lang.String getDailyEst() {
            return this.mDailyEst;
        }

        public final java.lang.String getDailyUnit() {
            return this.mDailyUnit;
        }

        public final int getDailyValue() {
            return this.mDailyValue;
        }

        public final java.lang.String getDayOfMonth() {
            return this.mDayOfMonth;
        }

        public final java.lang.String getDayOfWeek() {
            return this.mDayOfWeek;
        }

        public final java.util.Date getMDate() {
            return this.mDate;
        }

        public final boolean isHighlighted() {
            return this.mHighlighted;
        }

        public final boolean isNoRecord() {
            return this.mNoRecord;
        }

        public final void setDailyEst(java.lang.String dailyEst) {
            this.mDailyEst = dailyEst;
        }

        public final void setDailyUnit(java.lang.String dailyUnit) {
            this.mDailyUnit = dailyUnit;
        }

        public final void setDailyValue(int dailyValue) {
            this.mDailyValue = dailyValue;
        }

        public final void setDayOfMonth(java.lang.String dayOfMonth) {
            this.mDayOfMonth = dayOfMonth;
        }

        public final void setDayOfWeek(java.lang.String dayOfWeek) {
            this.mDayOfWeek = dayOfWeek;
        }

        public final void setHighlighted(boolean highlighted) {
            this.mHighlighted = highlighted;
        }

        public final void setMDate(java.util.Date date) {
            this.mDate = date;
        }

        public final void setNoRecord(boolean noRecord) {
            this.mNoRecord = noRecord;
        }
    }

    /**
     * Result of buildSleepWeekData. The no-argument form has null dates and empty labels, which a
     * null summary leaves unchanged.
     */
    static class SleepWeekData {
        private java.util.Date mStartDate;
        private java.util.Date mEndDate;
        private java.lang.String mWeekly;
        private java.lang.String mWeeklyValue;

        public SleepWeekData() {
            this((java.util.Date) null, (java.util.Date) null, "", "");
        }

        public SleepWeekData(java.util.Date startDate, java.util.Date endDate, java.lang.String weekly, java.lang.String weeklyValue) {
            this.mStartDate = startDate;
            this.mEndDate = endDate;
            this.mWeekly = weekly;
            this.mWeeklyValue = weeklyValue;
        }

        public final java.util.Date getEndDate() {
            return this.mEndDate;
        }

        public final java.lang.String getWeekly() {
            return this.mWeekly;
        }

        public final java.lang.String getWeeklyValue() {
            return this.mWeeklyValue;
        }

        public final java.util.Date getStartDate() {
            return this.mStartDate;
        }

        public final void setEndDate(java.util.Date endDate) {
            this.mEndDate = endDate;
        }

        public final void setStartDate(java.util.Date startDate) {
            this.mStartDate = startDate;
        }

        public final void setWeekly(java.lang.String weekly) {
            this.mWeekly = weekly;
        }

        public final void setWeeklyValue(java.lang.String weeklyValue) {
            this.mWeeklyValue = weeklyValue;
        }
    }

    /**
     * The diff callback goes to PagedListAdapter, which uses it to compare old and new lists. The
     * shared Calendar is created once here.
     */
    public DashboardSleepsAdapter(com.solrerio.blesdk.obfuscated.SleepSummaryDiffCallback sleepSummaryDiffCallback, com.portfolio.platform.PortfolioApp portfolioApp, com.solrerio.blesdk.obfuscated.GoalTrackingListener onItemClick, androidx.fragment.app.FragmentManager fragmentManager, com.solrerio.blesdk.obfuscated.BaseFragment baseFragment) {
        super(sleepSummaryDiffCallback);
        this.mApp = portfolioApp;
        this.mOnItemClick = onItemClick;
        this.mFragmentManager = fragmentManager;
        this.mFragment = baseFragment;
        this.mCalendar = java.util.Calendar.getInstance();
    }

    /**
     * Logs the incoming size, or null when no list is given, before handing the list to
     * submitList.
     */
    public final void updateList(PagedList<com.portfolio.platform.data.SleepSummary> activitySummaryList) {
        com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal().d("DashboardSleepsAdapter", "updateList pagedList=" + (activitySummaryList != null ? java.lang.Integer.valueOf(activitySummaryList.size()) : null));
        super.submitList(activitySummaryList);
    }

    @Override
    public long getItemId(int i) {
        // Only the type 0 row gets its own id; every other row takes the value from super.
        if (getItemViewType(i) != 0) {
            return super.getItemId(i);
        }
        // A fragment id of zero falls back to the fixed 1010101, which onBindViewHolder also
        // compares the container id against.
        if (this.mFragment.getId() == 0) {
            return 1010101;
        }
        return this.mFragment.getId();
    }

    // Position 0 hosts the fragment; today and Saturdays also show the weekly summary.
    @Override
    public int getItemViewType(int i) {
        // Stays 1 when getItem returns null, so a row that is not loaded yet is built as a plain
        // day row.
        int viewType = 1;
        if (i == 0) {
            return 0;
        }
        com.portfolio.platform.data.SleepSummary sleepSummary = getItem(i);
        if (sleepSummary != null) {
            this.mCalendar.setTime(sleepSummary.getDate());
            java.util.Calendar calendar2 = this.mCalendar;
            java.lang.Boolean isToday = com.solrerio.blesdk.obfuscated.DateHelper.isToday(calendar2.getTime());
            // A Saturday row or today's row gets type 2.
            viewType = (isToday.booleanValue() || this.mCalendar.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SATURDAY) ? 2 : 1;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
        // The log line calls getItemViewType again, so the type is worked out twice per bind and
        // the shared calendar is reset each time.
        com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal().d("DashboardSleepsAdapter", "onBindViewHolder - position=" + i + ", viewType=" + getItemViewType(i));
        switch (getItemViewType(i)) {
            case 0:
                // Computed before setId overwrites the view id. A freshly built FrameLayout has no
                // id, so its first bind gives reattach = true.
                boolean reattach = viewHolder.itemView.getId() != 1010101;
                com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal().d("DashboardSleepsAdapter", "onBindViewHolder - itemView.id=" + viewHolder.itemView.getId() + ", reattach=" + reattach);
                android.view.View view = viewHolder.itemView;
                // The container takes the item id so the fragment transaction below can add into
                // it by v.getId().
                view.setId((int) getItemId(i));
                // Attach the hosted fragment once the container view is in the window.
                viewHolder.itemView.addOnAttachStateChangeListener(new android.view.View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(android.view.View v) {
                        com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal().d("DashboardSleepsAdapter", "onViewAttachedToWindow - mFragment.id=" + mFragment.getId() + ", isAdded=" + mFragment.isAdded());
                        // Removing itself makes each listener run once; every bind of row 0
                        // registers a new one.
                        viewHolder.itemView.removeOnAttachStateChangeListener(this);
                        // Three cases follow. No fragment with the tag means add it. A tagged
                        // fragment plus a changed container id means move it. Otherwise it is left
                        // where it is.
                        androidx.fragment.app.Fragment fragment = mFragmentManager.findFragmentByTag(mFragment.getTAG());
                        if (fragment == null) {
                            com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal().d("DashboardSleepsAdapter", "onViewAttachedToWindow - oldFragment==NULL");
                            // commitNowAllowingStateLoss runs the transaction at once, so the
                            // isAdded value logged after this block already shows the result.
                            mFragmentManager.beginTransaction().add(v.getId(), mFragment, mFragment.getTAG()).commitNowAllowingStateLoss();
                        } else if (reattach) {
                            com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal().d("DashboardSleepsAdapter", "onViewAttachedToWindow - oldFragment.id=" + fragment.getId() + ", isAdded=" + fragment.isAdded());
                            // Removal is committed on its own before the add, so the tag is free
                            // and the old container is emptied before mFragment goes into the new
                            // container id.
                            mFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                            mFragmentManager.beginTransaction().add(v.getId(), mFragment, mFragment.getTAG()).commitNowAllowingStateLoss();
                        } else {
                            com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal().d("DashboardSleepsAdapter", "onViewAttachedToWindow - oldFragment.id=" + fragment.getId() + ", isAdded=" + fragment.isAdded());
                        }
                        com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal().d("DashboardSleepsAdapter", "onViewAttachedToWindow - mFragment.id2=" + mFragment.getId() + ", isAdded2=" + mFragment.isAdded());
                    }

                    @Override
                    public void onViewDetachedFromWindow(android.view.View v) {
                    }
                });
                return;
            case 1:
                ((com.solrerio.blesdk.obfuscated.DashboardSleepsAdapter.SleepDayViewHolder) viewHolder).bind(getItem(i));
                return;
            case 2:
                ((com.solrerio.blesdk.obfuscated.DashboardSleepsAdapter.SleepWeekViewHolder) viewHolder).bind(getItem(i));
                return;
            default:
                ((com.solrerio.blesdk.obfuscated.DashboardSleepsAdapter.SleepDayViewHolder) viewHolder).bind(getItem(i));
                return;
        }
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        android.view.LayoutInflater from = android.view.LayoutInflater.from(viewGroup.getContext());
        switch (i) {
            case 0:
                // Row 0 is a full-width, wrap-height FrameLayout with no id yet; onBindViewHolder
                // assigns the id the fragment is added into.
                android.widget.FrameLayout frameLayout = new android.widget.FrameLayout(viewGroup.getContext());
                frameLayout.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                return new com.solrerio.blesdk.obfuscated.PlaceholderViewHolder(frameLayout, frameLayout);
            case 1:
                // Inflated with attachToParent false; RecyclerView attaches the root itself.
                com.solrerio.blesdk.obfuscated.SleepDetailFragmentBinding dayBinding = com.solrerio.blesdk.obfuscated.SleepDetailFragmentBinding.inflate(from, viewGroup, false);
                android.view.View root = dayBinding.getRoot();
                return new com.solrerio.blesdk.obfuscated.DashboardSleepsAdapter.SleepDayViewHolder(dayBinding, root);
            case 2:
                // The week layout wraps a day layout; the holder passes that inner binding to the
                // day-row code.
                com.solrerio.blesdk.obfuscated.SleepFragmentBinding weekBinding = com.solrerio.blesdk.obfuscated.SleepFragmentBinding.inflate(from, viewGroup, false);
                return new com.solrerio.blesdk.obfuscated.DashboardSleepsAdapter.SleepWeekViewHolder(weekBinding);
            default:
                com.solrerio.blesdk.obfuscated.SleepDetailFragmentBinding defaultBinding = com.solrerio.blesdk.obfuscated.SleepDetailFragmentBinding.inflate(from, viewGroup, false);
                android.view.View root2 = defaultBinding.getRoot();
                return new com.solrerio.blesdk.obfuscated.DashboardSleepsAdapter.SleepDayViewHolder(defaultBinding, root2);
        }
    }

    /**
     * Returns the default all-empty data when the summary or its sleep day is null. Otherwise it
     * fills the date labels, then either the no-record text or the minutes, session text and goal
     * highlight.
     */
    private final com.solrerio.blesdk.obfuscated.DashboardSleepsAdapter.SleepDayData2 buildSleepDayData(com.portfolio.platform.data.SleepSummary sleepSummary) {
        java.lang.String dailyEst;
        com.solrerio.blesdk.obfuscated.DashboardSleepsAdapter.SleepDayData2 dayData = new com.solrerio.blesdk.obfuscated.DashboardSleepsAdapter.SleepDayData2();
        if (sleepSummary != null) {
            com.portfolio.platform.data.model.room.sleep.MFSleepDay sleepDay = sleepSummary.getSleepDay();
            if (sleepDay != null) {
                // Uses its own Calendar instead of mCalendar, so binding never disturbs the
                // calendar getItemViewType relies on.
                java.util.Calendar instance = java.util.Calendar.getInstance();
                instance.setTime(sleepDay.getDate());
                // The day of week is passed to getDayOfWeekName when the day is not today.
                int dayOfWeek = instance.get(java.util.Calendar.DAY_OF_WEEK);
                java.lang.Boolean isToday = com.solrerio.blesdk.obfuscated.DateHelper.isToday(instance.getTime());
                if (isToday.booleanValue()) {
                    java.lang.String today = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(this.mApp, R.string.today);
                    dayData.setDayOfWeek(today);
                } else {
                    dayData.setDayOfWeek(com.solrerio.blesdk.obfuscated.DayOfWeekFormatter.INSTANCE.getDayOfWeekName(dayOfWeek));
                }
                // Stores the sleep day's date, which is what a later click on this row reports.
                dayData.setMDate(instance.getTime());
                // The 7th gives "7".
                dayData.setDayOfMonth(java.lang.String.valueOf(instance.get(java.util.Calendar.DAY_OF_MONTH)));
                int sleepMinutes = sleepDay.getSleepMinutes();
                // Zero or negative minutes leave dailyValue at 0. Bind then hides the hours group
                // and shows the no-record label in caps.
                if (sleepMinutes <= 0) {
                    java.lang.String noRecord = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(this.mApp, R.string.no_record);
                    dayData.setDailyUnit(noRecord);
                    dayData.setNoRecord(true);
                } else {
                    dayData.setDailyValue(sleepMinutes);
                    dayData.setDailyUnit("");
                    java.util.List sleepSessions = sleepSummary.getSleepSessions();
                    // Only the first session's times are shown; the rest are counted in the "more"
                    // line. With no sessions, dailyEst stays "".
                    if (sleepSessions != null && (!sleepSessions.isEmpty())) {
                        com.portfolio.platform.data.model.room.sleep.MFSleepSession mFSleepSession = (com.portfolio.platform.data.model.room.sleep.MFSleepSession) sleepSessions.get(0);
                        int startTime = mFSleepSession.getStartTime();
                        int endTime = mFSleepSession.getEndTime();
                        com.solrerio.blesdk.obfuscated.DayOfWeekFormatter instance2 = com.solrerio.blesdk.obfuscated.DayOfWeekFormatter.INSTANCE;
                        // Session times are in seconds. Multiplying by the long SECOND_IN_MILLIS
                        // avoids int overflow, e.g. 1,600,000,000 s becomes 1,600,000,000,000 ms.
                        java.lang.String startTimeInZone = com.solrerio.blesdk.obfuscated.DateHelper.formatTimeInZone(startTime * android.text.format.DateUtils.SECOND_IN_MILLIS, mFSleepSession.getTimezoneOffset());
                        java.lang.String startTimeText = instance2.formatTimeLabel(startTimeInZone);
                        com.solrerio.blesdk.obfuscated.DayOfWeekFormatter instance3 = com.solrerio.blesdk.obfuscated.DayOfWeekFormatter.INSTANCE;
                        java.lang.String endTimeInZone = com.solrerio.blesdk.obfuscated.DateHelper.formatTimeInZone(endTime * android.text.format.DateUtils.SECOND_IN_MILLIS, mFSleepSession.getTimezoneOffset());
                        java.lang.String endTimeText = instance3.formatTimeLabel(endTimeInZone);
                        java.lang.String startEndFormat = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(this.mApp, R.string.start_end_format);
                        // Fills the localized start_end_format pattern with the first session's
                        // formatted start and end times.
                        java.lang.String sessionTimes = java.lang.String.format(startEndFormat, java.util.Arrays.copyOf(new java.lang.Object[]{startTimeText, endTimeText}, 2));
                        int size = sleepSessions.size();
                        // With 3 sessions, the text becomes the first session's times, a newline,
                        // and more_format filled with 2.
                        if (size > 1) {
                            java.lang.StringBuilder sb = new java.lang.StringBuilder();
                            sb.append(sessionTimes);
                            sb.append("\n");
                            java.lang.String moreFormat = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(this.mApp, R.string.more_format);
                            java.lang.Object[] objArr = {java.lang.Integer.valueOf(size - 1)};
                            java.lang.String moreSessions = java.lang.String.format(moreFormat, java.util.Arrays.copyOf(objArr, objArr.length));
                            sb.append(moreSessions);
                            dailyEst = sb.toString();
                        } else {
                            dailyEst = sessionTimes;
                        }
                        dayData.setDailyEst(dailyEst);
                    }
                    // With 480 minutes and a goal of 450 the row is highlighted; with 420 it is
                    // not. A goal of 0 or less never highlights.
                    if (sleepDay.getGoalMinutes() > 0) {
                        dayData.setHighlighted(sleepMinutes >= sleepDay.getGoalMinutes());
                    } else {
                        dayData.setHighlighted(false);
                    }
                }
            }
        }
        return dayData;
    }

    /**
     * Builds the range label, both range dates and the average text from the summary date; a null
     * summary returns the empty default.
     */
    private final com.solrerio.blesdk.obfuscated.DashboardSleepsAdapter.SleepWeekData buildSleepWeekData(com.portfolio.platform.data.SleepSummary sleepSummary) {
        com.solrerio.blesdk.obfuscated.DashboardSleepsAdapter.SleepWeekData sleepWeekData = new com.solrerio.blesdk.obfuscated.DashboardSleepsAdapter.SleepWeekData();
        if (sleepSummary != null) {
            java.util.Calendar instance = java.util.Calendar.getInstance();
            instance.setTime(sleepSummary.getDate());
            // Read before the calendar is moved back six days, so it tests the summary's own date.
            java.lang.Boolean isToday = com.solrerio.blesdk.obfuscated.DateHelper.isToday(instance.getTime());
            // MONTH is zero-based.
            int endDay = instance.get(java.util.Calendar.DAY_OF_MONTH);
            int endMonthIndex = instance.get(java.util.Calendar.MONTH);
            java.lang.String endMonth = com.solrerio.blesdk.obfuscated.DateHelper.monthName(endMonthIndex);
            int endYear = instance.get(java.util.Calendar.YEAR);
            // Stored before the add below, because the later calls must see the shifted start
            // date.
            sleepWeekData.setEndDate(instance.getTime());
            // The week covers the summary day and the six days before it.
            instance.add(java.util.Calendar.DAY_OF_MONTH, -6);
            int startDay = instance.get(java.util.Calendar.DAY_OF_MONTH);
            int startMonthIndex = instance.get(java.util.Calendar.MONTH);
            java.lang.String startMonth = com.solrerio.blesdk.obfuscated.DateHelper.monthName(startMonthIndex);
            int startYear = instance.get(java.util.Calendar.YEAR);
            sleepWeekData.setStartDate(instance.getTime());
            // A row for today reads as this week. If start and end fall in different months, the
            // label names both months, and both years as well when the years differ. Otherwise the
            // single month is printed twice. For example, an end date of the 3rd puts the start
            // six days back in the previous month, and an end of the 2nd of the first month puts
            // the start in the prior year.
            if (isToday.booleanValue()) {
                java.lang.String thisWeek = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(this.mApp, R.string.this_week);
                sleepWeekData.setWeekly(thisWeek);
            } else if (endMonthIndex != startMonthIndex) {
                if (startYear == endYear) {
                    java.lang.StringBuilder sb = new java.lang.StringBuilder();
                    sb.append(startMonth);
                    sb.append(' ');
                    sb.append(startDay);
                    sb.append(" - ");
                    sb.append(endMonth);
                    sb.append(' ');
                    sb.append(endDay);
                    sleepWeekData.setWeekly(sb.toString());
                } else {
                    java.lang.StringBuilder sb = new java.lang.StringBuilder();
                    sb.append(startMonth);
                    sb.append(' ');
                    sb.append(startDay);
                    sb.append(", ");
                    sb.append(startYear);
                    sb.append(" - ");
                    sb.append(endMonth);
                    sb.append(' ');
                    sb.append(endDay);
                    sb.append(", ");
                    sb.append(endYear);
                    sleepWeekData.setWeekly(sb.toString());
                }
            } else {
                java.lang.StringBuilder sb = new java.lang.StringBuilder();
                sb.append(startMonth);
                sb.append(' ');
                sb.append(startDay);
                sb.append(" - ");
                sb.append(startMonth);
                sb.append(' ');
                sb.append(endDay);
                sleepWeekData.setWeekly(sb.toString());
            }
            com.portfolio.platform.data.model.room.sleep.MFSleepDay sleepDay = sleepSummary.getSleepDay();
            java.lang.Double averageSleepOfWeek;
            // A null sleep day or a null weekly average both count as 0 minutes.
            double averageMinutes = (sleepDay == null || (averageSleepOfWeek = sleepDay.getAverageSleepOfWeek()) == null) ? 0.0d : averageSleepOfWeek.doubleValue();
            // No positive average means the weekly value label is left blank.
            if (averageMinutes <= 0.0d) {
                sleepWeekData.setWeeklyValue("");
            } else {
                double minutesPerHour = 60;
                double hours = averageMinutes / minutesPerHour;
                java.lang.String averageFormat = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(this.mApp, R.string.average_format);
                // An average of 450.0 minutes gives 7.5 hours, which truncates to 7, and 450 % 60
                // gives 30, so the pattern receives 7 and 30. Fractional minutes are cut off:
                // 451.8 gives 31.
                java.lang.Object[] objArr = {java.lang.Integer.valueOf((int) hours), java.lang.Integer.valueOf((int) (averageMinutes % minutesPerHour))};
                sleepWeekData.setWeeklyValue(java.lang.String.format(averageFormat, java.util.Arrays.copyOf(objArr, objArr.length)));
            }
        }
        return sleepWeekData;
    }
}
