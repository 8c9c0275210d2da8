/*
 * Shows active-time values on a month calendar and routes input from it. A month change passes
 * that month's calendar time to the presenter's setDate. Tapping a cell calls the detail
 * activity's launcher with the tapped date and the host activity. In the other direction,
 * showMonthDetails tints the calendar and loads the map into it, and showSelectedDate hands the
 * calendar a selection built from its two dates and the current time. onCreateView must run first,
 * because it wires the listeners and creates the binding holder that both callbacks read.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.evlaria.frameworks.buttonservice.R;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.uirenew.home.details.activetime.ActiveTimeDetailActivity;
import com.portfolio.platform.view.recyclerview.RecyclerViewCalendar;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Month calendar screen for active time. The presenter is set from outside, started on resume and
 * stopped on pause. Every binding access goes through an AutoClearedValue and is skipped when it
 * holds nothing.
 */
public final class ActiveTimeOverviewMonthFragment extends BaseFragment implements ActiveTimeMonthContract.MonthView {

    /**
     * Holder for the Kotlin companion pattern; it has no members.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Null until setPresenter or onResult runs; every use checks for null, so calls made before
     * that are dropped without effect.
     */
    private ActiveTimeMonthContract.MonthPresenter presenter;
    /**
     * Null until onCreateView assigns it.
     */
    private AutoClearedValue<ActiveTimeOverviewMonthBinding> bindingHolder;
    /**
     * Lazily created map from view id to the view found under that id; getCachedView fills it and
     * clearViewCache empties it.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Accessor used by the calendar listeners; may return null.
    public static final ActiveTimeMonthContract.MonthPresenter getPresenter(ActiveTimeOverviewMonthFragment activeTimeOverviewMonthFragment) {
        return activeTimeOverviewMonthFragment.presenter;
    }

    /**
     * Rejects null with the Kotlin intrinsic check before storing, so this method can replace the
     * presenter but never clear it.
     */
    public void setPresenter(ActiveTimeMonthContract.MonthPresenter monthPresenter) {
        Intrinsics.checkParameterIsNotNull(monthPresenter, "presenter");
        this.presenter = monthPresenter;
    }

    @Override
    public void showMonthDetails(TreeMap<Long, Float> treeMap) {
        Intrinsics.checkParameterIsNotNull(treeMap, "map");
        FLogger.INSTANCE.getLocal().d(getTAG(), "showMonthDetails - map=" + treeMap.size());
        // Each of the two steps re-reads the holder and checks the holder, the binding and its
        // calendarMonth for null, so a missing view turns that step into a no-op instead of
        // throwing.
        AutoClearedValue<ActiveTimeOverviewMonthBinding> autoClearedValue = this.bindingHolder;
        if (autoClearedValue != null) {
            ActiveTimeOverviewMonthBinding activeTimeOverviewMonthBinding = (ActiveTimeOverviewMonthBinding) autoClearedValue.get();
            if (activeTimeOverviewMonthBinding != null) {
                RecyclerViewCalendar recyclerViewCalendar = activeTimeOverviewMonthBinding.calendarMonth;
                if (recyclerViewCalendar != null) {
                    // The color is resolved through the application instance rather than the
                    // fragment's context, so no attached activity is needed for this call.
                    recyclerViewCalendar.setTintColor(ContextCompat.getColor(PortfolioApp.Companion.getInstance(), R.color.activeTime));
                }
            }
        }
        AutoClearedValue<ActiveTimeOverviewMonthBinding> autoClearedValue2 = this.bindingHolder;
        if (autoClearedValue2 != null) {
            ActiveTimeOverviewMonthBinding activeTimeOverviewMonthBinding2 = (ActiveTimeOverviewMonthBinding) autoClearedValue2.get();
            if (activeTimeOverviewMonthBinding2 != null) {
                RecyclerViewCalendar recyclerViewCalendar2 = activeTimeOverviewMonthBinding2.calendarMonth;
                if (recyclerViewCalendar2 != null) {
                    // A TreeMap keeps its keys in ascending order, so the calendar receives
                    // entries sorted by their long key.
                    recyclerViewCalendar2.setData((Map) treeMap);
                }
            }
        }
        // This lookup uses getCachedView with the calendar_view id rather than the binding, so it
        // yields null and skips the call whenever the fragment has no root view.
        RecyclerViewCalendar cachedCalendar = (RecyclerViewCalendar) getCachedView(R.id.calendar_view);
        if (cachedCalendar != null) {
            cachedCalendar.setEnableButtonNextAndPrevMonth(true);
        }
    }

    /**
     * Empties the id-to-view map so that lookups after the view is rebuilt do not return views
     * from the destroyed hierarchy.
     */
    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns false, so this screen consumes no back press.
     */
    @Override
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d(getTAG(), "onActivityBackPressed");
        return false;
    }

    /**
     * Untyped entry point that casts to MonthPresenter; a wrong type throws ClassCastException,
     * and null fails the non-null check in setPresenter.
     */
    public void onResult(Object obj) {
        setPresenter((ActiveTimeMonthContract.MonthPresenter) obj);
    }

    @Override
    public void showSelectedDate(Date selectDate, Date startDate) {
        Intrinsics.checkParameterIsNotNull(selectDate, "selectDate");
        Intrinsics.checkParameterIsNotNull(startDate, "startDate");
        FLogger.INSTANCE.getLocal().d(getTAG(), "showSelectedDate - selectDate=" + selectDate + ", startDate=" + startDate);
        AutoClearedValue<ActiveTimeOverviewMonthBinding> autoClearedValue = this.bindingHolder;
        if (autoClearedValue != null) {
            ActiveTimeOverviewMonthBinding activeTimeOverviewMonthBinding = (ActiveTimeOverviewMonthBinding) autoClearedValue.get();
            if (activeTimeOverviewMonthBinding != null) {
                // selectDate is passed through unchanged, and the start comes from
                // DateHelper.getStartOfDay(startDate). The end comes from the current time run
                // through DateHelper.getEndOfDay, not from either argument. So a call made today
                // with a startDate of 10:30 last Monday gives a start based on last Monday and an
                // end based on today.
                Calendar instance = Calendar.getInstance();
                Calendar instance2 = Calendar.getInstance();
                Calendar instance3 = Calendar.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(instance, "selectCalendar");
                instance.setTime(selectDate);
                Intrinsics.checkExpressionValueIsNotNull(instance2, "startCalendar");
                instance2.setTime(DateHelper.getStartOfDay(startDate));
                Intrinsics.checkExpressionValueIsNotNull(instance3, "endCalendar");
                instance3.setTime(DateHelper.getEndOfDay(instance3.getTime()));
                activeTimeOverviewMonthBinding.calendarMonth.setSelection(instance, instance2, instance3);
            }
        }
    }

    @Override
    public String getTAG() {
        return "ActiveTimeOverviewMonthFragment";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d(getTAG(), "onCreateView");
        // Inflates with attachToRoot false; the fragment framework attaches the returned root
        // itself.
        ActiveTimeOverviewMonthBinding activeTimeOverviewMonthBinding = (ActiveTimeOverviewMonthBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_active_time_overview_month, viewGroup, false, getDataBindingComponent());
        activeTimeOverviewMonthBinding.calendarMonth.setEndDate(Calendar.getInstance());
        // Month navigation sends the new month's calendar time to setDate; the call is dropped
        // while no presenter is set.
        activeTimeOverviewMonthBinding.calendarMonth.setOnCalendarMonthChanged(new RecyclerViewCalendar.OnCalendarMonthChanged() {
            @Override
            public final void onCalendarMonthChanged(Calendar calendar) {
                ActiveTimeMonthContract.MonthPresenter monthPresenter = ActiveTimeOverviewMonthFragment.getPresenter(ActiveTimeOverviewMonthFragment.this);
                if (monthPresenter != null) {
                    Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
                    Date time = calendar.getTime();
                    Intrinsics.checkExpressionValueIsNotNull(time, "calendar.time");
                    monthPresenter.setDate(time);
                }
            }
        });
        // A tap does nothing if the calendar is null or the fragment has lost its activity;
        // otherwise the detail activity's launcher gets the tapped time.
        activeTimeOverviewMonthBinding.calendarMonth.setOnCalendarItemClickListener(new RecyclerViewCalendar.OnCalendarItemClickListener() {
            @Override
            public final void onItemClick(int position, Calendar calendar) {
                FLogger.INSTANCE.getLocal().d("ActiveTimeOverviewMonthFragment", "OnCalendarItemClickListener: position=" + position + ", calendar=" + calendar);
                FragmentActivity activity = ActiveTimeOverviewMonthFragment.this.getActivity();
                if (activity != null && calendar != null) {
                    ActiveTimeDetailActivity.Launcher companion = ActiveTimeDetailActivity.launcher;
                    Date time = calendar.getTime();
                    Intrinsics.checkExpressionValueIsNotNull(time, "it.time");
                    Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                    companion.start(time, activity);
                }
            }
        });
        // The holder is created only after both listeners are attached, and the root is read back
        // through it; if get() yields null, the method returns null and the fragment has no view.
        this.bindingHolder = new AutoClearedValue<>(this, activeTimeOverviewMonthBinding);
        AutoClearedValue<ActiveTimeOverviewMonthBinding> autoClearedValue = this.bindingHolder;
        if (autoClearedValue != null) {
            ActiveTimeOverviewMonthBinding activeTimeOverviewMonthBinding2 = (ActiveTimeOverviewMonthBinding) autoClearedValue.get();
            if (activeTimeOverviewMonthBinding2 != null) {
                return activeTimeOverviewMonthBinding2.getRoot();
            }
        }
        return null;
    }

    /**
     * Clears the lookup cache once the view is torn down, so the next onCreateView starts with an
     * empty cache.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Start and stop are paired across resume and pause; a presenter set while the fragment is
     * already resumed is not started until the next onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        FLogger.INSTANCE.getLocal().d(getTAG(), "onResume");
        ActiveTimeMonthContract.MonthPresenter monthPresenter = this.presenter;
        if (monthPresenter != null) {
            monthPresenter.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FLogger.INSTANCE.getLocal().d(getTAG(), "onPause");
        ActiveTimeMonthContract.MonthPresenter monthPresenter = this.presenter;
        if (monthPresenter != null) {
            monthPresenter.stop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        FLogger.INSTANCE.getLocal().d(getTAG(), "onViewCreated");
    }

    // Finds a view by id in the fragment's root view, caching the result.
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A cached null cannot be told apart from a miss, so an id absent from the layout is
        // searched for again on every call.
        if (view != null) {
            return view;
        }
        // Returns null without caching when there is no root view, for example before onCreateView
        // or after onDestroyView.
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
