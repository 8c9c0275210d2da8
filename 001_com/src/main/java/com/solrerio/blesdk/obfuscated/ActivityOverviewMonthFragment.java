/*
 * Shows a calendar month of values and passes user actions on. A month change calls the
 * presenter's setDate, and tapping a day opens the activity detail screen for that day. The
 * presenter answers through showMonthDetails, which tints, fills and enables the month buttons,
 * and through showSelectedDate, which sets the highlighted range. The presenter arrives through
 * setPresenter and is started on resume and stopped on pause. Callbacks read the field when they
 * fire, so a presenter set after the view is built is still used.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.evlaria.frameworks.buttonservice.R;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.uirenew.home.details.activity.ActivityDetailActivity;
import com.portfolio.platform.view.recyclerview.RecyclerViewCalendar;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;

public final class ActivityOverviewMonthFragment extends BaseFragment implements ActivityOverviewMonthContract.View {

    public static final Companion Companion = new Companion();

    /**
     * Holds the inflated calendar binding; it is set at the end of onCreateView.
     */
    private AutoClearedValue<CalendarBinding> binding;

    /**
     * May be null; every use checks it first.
     */
    private ActivityOverviewMonthContract.Presenter presenter;

    private HashMap viewCache;

    @Override
    public void showMonthDetails(TreeMap<Long, Float> treeMap) {
        FLogger.INSTANCE.getLocal().d("ActivityOverviewMonthFragment", "showMonthDetails - map=" + treeMap.size());
        AutoClearedValue<CalendarBinding> fragmentValueHolder = this.binding;
        if (fragmentValueHolder != null) {
            CalendarBinding calendarBinding = fragmentValueHolder.get();
            if (calendarBinding != null) {
                RecyclerViewCalendar recyclerViewCalendar = calendarBinding.calendarView;
                if (recyclerViewCalendar != null) {
                    recyclerViewCalendar.setTintColor(androidx.core.content.ContextCompat.getColor(PortfolioApp.Companion.getInstance(), R.color.steps));
                }
            }
        }
        AutoClearedValue<CalendarBinding> fragmentValueHolder2 = this.binding;
        if (fragmentValueHolder2 != null) {
            CalendarBinding calendarBinding2 = fragmentValueHolder2.get();
            if (calendarBinding2 != null) {
                RecyclerViewCalendar recyclerViewCalendar2 = calendarBinding2.calendarView;
                if (recyclerViewCalendar2 != null) {
                    recyclerViewCalendar2.setData(treeMap);
                }
            }
        }
        // The month buttons are reached through the id cache on the current root view rather than
        // through the binding, so this step does not depend on the holder but does need a view.
        RecyclerViewCalendar cachedCalendar = (RecyclerViewCalendar) findViewCached(R.id.calendar_view);
        if (cachedCalendar != null) {
            cachedCalendar.setEnableButtonNextAndPrevMonth(true);
        }
    }

    @Override
    public void setPresenter(ActivityOverviewMonthContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSelectedDate(Date date, Date date2) {
        FLogger.INSTANCE.getLocal().d("ActivityOverviewMonthFragment", "showSelectedDate - selectDate=" + date + ", startDate=" + date2);
        AutoClearedValue<CalendarBinding> fragmentValueHolder = this.binding;
        if (fragmentValueHolder != null) {
            CalendarBinding calendarBinding = fragmentValueHolder.get();
            if (calendarBinding != null) {
                Calendar instance = Calendar.getInstance();
                Calendar instance2 = Calendar.getInstance();
                Calendar instance3 = Calendar.getInstance();
                instance.setTime(date);
                instance2.setTime(DateHelper.getStartOfDay(date2));
                instance3.setTime(DateHelper.getEndOfDay(instance3.getTime()));
                calendarBinding.calendarView.setSelection(instance, instance2, instance3);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d("ActivityOverviewMonthFragment", "onCreateView");
        CalendarBinding calendarBinding = (CalendarBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_activity_overview_month, viewGroup, false, getDataBindingComponent());
        // The calendar's end date is the moment this view is created.
        calendarBinding.calendarView.setEndDate(Calendar.getInstance());
        // Month navigation sends the new month calendar's time to the presenter and does nothing
        // while no presenter is set.
        calendarBinding.calendarView.setOnCalendarMonthChanged(new RecyclerViewCalendar.OnCalendarMonthChanged() {
            @Override
            public void onCalendarMonthChanged(Calendar calendar) {
                ActivityOverviewMonthContract.Presenter currentPresenter = presenter;
                if (currentPresenter != null) {
                    currentPresenter.setDate(calendar.getTime());
                }
            }
        });
        // A tap opens the detail screen for the tapped day only when the fragment is attached to
        // an activity and the calendar is non-null; position is only logged.
        calendarBinding.calendarView.setOnCalendarItemClickListener(new RecyclerViewCalendar.OnCalendarItemClickListener() {
            @Override
            public void onItemClick(int position, Calendar calendar) {
                FLogger.INSTANCE.getLocal().d("ActivityOverviewMonthFragment", "OnCalendarItemClickListener: position=" + position + ", calendar=" + calendar);
                FragmentActivity activity = getActivity();
                if (activity != null && calendar != null) {
                    ActivityDetailActivity.launcher.start(calendar.getTime(), activity);
                }
            }
        });
        // The holder is assigned after the listeners are wired, and the returned view is its
        // binding's root.
        this.binding = new AutoClearedValue<>(this, calendarBinding);
        AutoClearedValue<CalendarBinding> fragmentValueHolder = this.binding;
        if (fragmentValueHolder != null) {
            CalendarBinding current = fragmentValueHolder.get();
            if (current != null) {
                return current.getRoot();
            }
            return null;
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so the cache is emptied.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        FLogger.INSTANCE.getLocal().d("ActivityOverviewMonthFragment", "onResume");
        // Starts on every resume and stops on every pause; both are skipped while no presenter is
        // set.
        ActivityOverviewMonthContract.Presenter presenter = this.presenter;
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FLogger.INSTANCE.getLocal().d("ActivityOverviewMonthFragment", "onPause");
        ActivityOverviewMonthContract.Presenter presenter = this.presenter;
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FLogger.INSTANCE.getLocal().d("ActivityOverviewMonthFragment", "onViewCreated");
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public String getTAG() {
        return "ActivityOverviewMonthFragment";
    }

    @Override
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d("ActivityOverviewMonthFragment", "onActivityBackPressed");
        return false;
    }

    /**
     * Works as in ActivityOverviewFragment: non-null hits return directly, and misses look up the
     * current root view and store the result. With no root view it returns null without caching.
     */
    public View findViewCached(int i) {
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
        private Companion() {
        }
    }
}
