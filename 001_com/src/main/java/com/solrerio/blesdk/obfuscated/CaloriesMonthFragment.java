/*
 * Shows monthly calories on a calendar view and relays the user's calendar actions to a presenter.
 * onCreateView inflates the layout and wires two listeners. A month change passes that month's
 * date to the presenter's setDate. A day tap calls CaloriesDetailActivity's start with that day's
 * time. The presenter, set through setPresenter or attachPresenter, is started on resume and
 * stopped on pause, and pushes results back through showMonthDetails and showSelectedDate. Each
 * binding access goes through the auto-cleared holder and does nothing when the holder or its
 * value is null, so calls that arrive while no binding exists are dropped.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.evlaria.frameworks.buttonservice.R;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.uirenew.home.details.calories.CaloriesDetailActivity;
import com.portfolio.platform.view.recyclerview.RecyclerViewCalendar;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;

public final class CaloriesMonthFragment extends BaseFragment implements CaloriesMonthContract.View {
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in onCreateView and null before that, which is why every reader checks it before
     * calling get().
     */
    private AutoClearedValue<AbstractCalendarBinding> binding;
    /**
     * Null until setPresenter runs; the lifecycle callbacks and the month-change listener skip the
     * presenter while it is null.
     */
    private CaloriesMonthContract.Presenter presenter;
    /**
     * Created lazily by _$_findCachedViewById and emptied in onDestroyView, so lookups after the
     * view is recreated search the new hierarchy.
     */
    private HashMap viewCache;

    // Accessor used by the calendar listeners created in onCreateView
    public static final CaloriesMonthContract.Presenter access$getPresenter$p(CaloriesMonthFragment $this) {
        return $this.presenter;
    }

    /**
     * The Kotlin null check throws on a null argument before anything is stored.
     */
    public void setPresenter(CaloriesMonthContract.Presenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.presenter = presenter;
    }

    /**
     * Works in three steps. It tints the calendar with the active-calories color, passes it the
     * map unchanged, then enables its previous and next month buttons. The first two steps read
     * the calendar from the binding and are skipped when the holder, the binding or its calendar
     * field is null. The third step reads it from the id cache instead.
     */
    @Override
    public void showMonthDetails(TreeMap<Long, Float> treeMap) {
        RecyclerViewCalendar recyclerViewCalendar;
        Intrinsics.checkParameterIsNotNull(treeMap, "map");
        FLogger.INSTANCE.getLocal().d("CaloriesOverviewMonthFragment", "showMonthDetails - map=" + treeMap.size());
        AutoClearedValue<AbstractCalendarBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            AbstractCalendarBinding abstractCalendarBinding = (AbstractCalendarBinding) autoClearedValue.get();
            if (!(abstractCalendarBinding == null || (recyclerViewCalendar = abstractCalendarBinding.calendarView) == null)) {
                // The color is resolved against the application instance, not the fragment's
                // context, so this lookup does not need an attached activity.
                recyclerViewCalendar.setTintColor(androidx.core.content.ContextCompat.getColor(PortfolioApp.Companion.getInstance(), R.color.activeCalories));
            }
        }
        AutoClearedValue<AbstractCalendarBinding> autoClearedValue2 = this.binding;
        RecyclerViewCalendar recyclerViewCalendar2 = null;
        if (autoClearedValue2 != null) {
            AbstractCalendarBinding abstractCalendarBinding2 = (AbstractCalendarBinding) autoClearedValue2.get();
            if (abstractCalendarBinding2 != null) {
                recyclerViewCalendar2 = abstractCalendarBinding2.calendarView;
            }
        }
        if (recyclerViewCalendar2 != null) {
            recyclerViewCalendar2.setData(treeMap);
        }
        // Returns null when the fragment has no view; in that case the month buttons keep their
        // previous state.
        RecyclerViewCalendar cachedCalendar = (RecyclerViewCalendar) _$_findCachedViewById(R.id.calendar_view);
        if (cachedCalendar != null) {
            cachedCalendar.setEnableButtonNextAndPrevMonth(true);
        }
    }

    /**
     * Called from onDestroyView so that entries pointing into the destroyed view hierarchy are not
     * handed out again.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Logs and always returns false; no other back-press handling happens in this fragment.
     */
    @Override
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d("CaloriesOverviewMonthFragment", "onActivityBackPressed");
        return false;
    }

    /**
     * The untyped argument is cast to the month presenter, so any other type throws
     * ClassCastException here. A null passes the cast and is then rejected by the null check in
     * setPresenter.
     */
    public void attachPresenter(Object o) {
        setPresenter((CaloriesMonthContract.Presenter) o);
    }

    /**
     * Marks a selection on the calendar built from three calendars. The selection is selectDate as
     * given. The start is DateHelper.getStartOfDay(startDate). The end is DateHelper.getEndOfDay
     * of the current time. Nothing happens when the holder or the binding is null, so a selection
     * pushed while no binding exists is lost.
     */
    @Override
    public void showSelectedDate(Date selectDate, Date startDate) {
        Intrinsics.checkParameterIsNotNull(selectDate, "selectDate");
        Intrinsics.checkParameterIsNotNull(startDate, "startDate");
        FLogger.INSTANCE.getLocal().d("CaloriesOverviewMonthFragment", "showSelectedDate - selectDate=" + selectDate + ", startDate=" + startDate);
        AutoClearedValue<AbstractCalendarBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            AbstractCalendarBinding abstractCalendarBinding = (AbstractCalendarBinding) autoClearedValue.get();
            if (abstractCalendarBinding != null) {
                Calendar instance = Calendar.getInstance();
                Calendar instance2 = Calendar.getInstance();
                Calendar instance3 = Calendar.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(instance, "selectCalendar");
                instance.setTime(selectDate);
                Intrinsics.checkExpressionValueIsNotNull(instance2, "startCalendar");
                instance2.setTime(DateHelper.getStartOfDay(startDate));
                Intrinsics.checkExpressionValueIsNotNull(instance3, "endCalendar");
                // instance3 was never set, so it still holds the moment Calendar.getInstance()
                // ran. The end is therefore derived from now and does not depend on either
                // argument.
                instance3.setTime(DateHelper.getEndOfDay(instance3.getTime()));
                abstractCalendarBinding.calendarView.setSelection(instance, instance2, instance3);
            }
        }
    }

    @Override
    public String getTAG() {
        // The same string serves as the log tag throughout this fragment.
        return "CaloriesOverviewMonthFragment";
    }

    /**
     * Inflates the month layout through data binding, sets the calendar's end date to now, and
     * installs the month-change and item-click listeners. It then wraps the binding in the
     * auto-cleared holder and returns its root. The listeners are installed before the holder
     * exists, but they read the presenter and the activity only when they fire.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d("CaloriesOverviewMonthFragment", "onCreateView");
        AbstractCalendarBinding abstractCalendarBinding = (AbstractCalendarBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_calories_overview_month, viewGroup, false, getDataBindingComponent());
        // Calendar.getInstance() is the current moment, so the calendar ends at the time the view
        // was created.
        abstractCalendarBinding.calendarView.setEndDate(Calendar.getInstance());
        abstractCalendarBinding.calendarView.setOnCalendarMonthChanged(new RecyclerViewCalendar.OnCalendarMonthChanged() {
            @Override
            public final void onCalendarMonthChanged(Calendar calendar) {
                // The presenter is read when the event fires, not when the listener is built, so a
                // presenter set after onCreateView is still reached. Events that fire while it is
                // null are dropped.
                CaloriesMonthContract.Presenter monthPresenter = CaloriesMonthFragment.access$getPresenter$p(CaloriesMonthFragment.this);
                if (monthPresenter != null) {
                    Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
                    Date time = calendar.getTime();
                    Intrinsics.checkExpressionValueIsNotNull(time, "calendar.time");
                    // The calendar's time is passed to setDate unchanged.
                    monthPresenter.setDate(time);
                }
            }
        });
        abstractCalendarBinding.calendarView.setOnCalendarItemClickListener(new RecyclerViewCalendar.OnCalendarItemClickListener() {
            @Override
            public final void onItemClick(int position, Calendar calendar) {
                FLogger.INSTANCE.getLocal().d("CaloriesOverviewMonthFragment", "OnCalendarItemClickListener: position=" + position + ", calendar=" + calendar);
                FragmentActivity activity = CaloriesMonthFragment.this.getActivity();
                // A tap is ignored when the fragment has no activity or the callback supplies a
                // null calendar.
                if (activity != null && calendar != null) {
                    CaloriesDetailActivity.Companion companion = CaloriesDetailActivity.Companion;
                    Date time = calendar.getTime();
                    Intrinsics.checkExpressionValueIsNotNull(time, "it.time");
                    Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                    companion.start(time, (Context) activity);
                }
            }
        });
        // The holder is assigned only after both listeners are set, then read straight back. The
        // null return below is reached only if the holder yields null for the binding it was just
        // given.
        this.binding = new AutoClearedValue<>(this, abstractCalendarBinding);
        AutoClearedValue<AbstractCalendarBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            AbstractCalendarBinding abstractCalendarBinding2 = (AbstractCalendarBinding) autoClearedValue.get();
            if (abstractCalendarBinding2 != null) {
                return abstractCalendarBinding2.getRoot();
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, so later lookups no longer return views from the old
        // hierarchy.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        FLogger.INSTANCE.getLocal().d("CaloriesOverviewMonthFragment", "onResume");
        CaloriesMonthContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            // Paired with stop in onPause, so the presenter runs only between resume and pause. A
            // presenter set while already resumed is not started until the next onResume.
            presenter2.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FLogger.INSTANCE.getLocal().d("CaloriesOverviewMonthFragment", "onPause");
        CaloriesMonthContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.stop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        FLogger.INSTANCE.getLocal().d("CaloriesOverviewMonthFragment", "onViewCreated");
    }

    /**
     * Returns the view for an id and caches the result. A cached null counts as a miss, so an id
     * that was not found is searched again on every call. With no fragment view it returns null
     * and stores nothing.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
