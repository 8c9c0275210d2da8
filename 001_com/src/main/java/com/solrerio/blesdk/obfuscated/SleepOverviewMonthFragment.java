/*
 * Shows a month calendar of sleep values and relays calendar input to a SleepMonthContract
 * presenter. onCreateView inflates the layout, ends the calendar at the current time and wires two
 * listeners: a month change passes that month's date to the presenter's setDate, and a day tap
 * opens SleepDetailActivity for that day. The presenter is attached through setPresenter or
 * attachPresenter, started in onResume and stopped in onPause. It pushes results back through
 * showMonthDetails and showSelectedDate, which reach the views through the AutoClearedValue
 * binding or the id-keyed viewCache that onDestroyView empties.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.evlaria.frameworks.buttonservice.R;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.uirenew.home.details.sleep.SleepDetailActivity;
import com.portfolio.platform.view.recyclerview.RecyclerViewCalendar;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;

public final class SleepOverviewMonthFragment extends BaseFragment implements SleepMonthContract.View2 {
    public static final SleepOverviewMonthFragment.Companion COMPANION = new SleepOverviewMonthFragment.Companion(null);
    /**
     * Null until a presenter is attached; every use checks for null, so events that arrive before
     * attachment do nothing.
     */
    private SleepMonthContract.Presenter presenter;
    /**
     * Maps a view id to the View found for it, for use by findCachedView; it is created on the
     * first lookup.
     */
    private HashMap viewCache;
    /**
     * Set in onCreateView. Each reader checks both the holder and its get() result for null, and
     * skips the UI step when either one is null.
     */
    private AutoClearedValue<FragmentSleepOverviewMonthBinding> binding;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static accessor that the month-change listener uses to read the presenter field when an
     * event fires, so a presenter attached after wiring is still reached.
     */
    public static final SleepMonthContract.Presenter access$getPresenter$p(SleepOverviewMonthFragment sleepOverviewMonthFragment) {
        return sleepOverviewMonthFragment.presenter;
    }

    public void setPresenter(SleepMonthContract.Presenter presenter2) {
        this.presenter = presenter2;
    }

    @Override
    public void showMonthDetails(TreeMap<Long, Float> treeMap) {
        // treeMap must be non-null, because its size is logged before any check.
        FLogger.INSTANCE.getLocal().d("SleepOverviewMonthFragment", "showMonthDetails - map=" + treeMap.size());
        AutoClearedValue<FragmentSleepOverviewMonthBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            FragmentSleepOverviewMonthBinding calendarBinding = autoClearedValue.get();
            if (calendarBinding != null) {
                RecyclerViewCalendar recyclerViewCalendar = calendarBinding.calendarView;
                if (recyclerViewCalendar != null) {
                    // The tint color resource is resolved against the application instance, not
                    // against the fragment's context.
                    recyclerViewCalendar.setTintColor(androidx.core.content.ContextCompat.getColor(PortfolioApp.Companion.getInstance(), R.color.steps));
                }
            }
        }
        AutoClearedValue<FragmentSleepOverviewMonthBinding> autoClearedValue2 = this.binding;
        if (autoClearedValue2 != null) {
            FragmentSleepOverviewMonthBinding calendarBinding = autoClearedValue2.get();
            if (calendarBinding != null) {
                RecyclerViewCalendar recyclerViewCalendar = calendarBinding.calendarView;
                if (recyclerViewCalendar != null) {
                    recyclerViewCalendar.setData(treeMap);
                }
            }
        }
        // The month buttons are enabled through findCachedView, which goes through getView()
        // rather than the binding, so this step is skipped while the fragment has no view.
        RecyclerViewCalendar cachedCalendar = (RecyclerViewCalendar) findCachedView(R.id.calendar_view);
        if (cachedCalendar != null) {
            cachedCalendar.setEnableButtonNextAndPrevMonth(true);
        }
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d("SleepOverviewMonthFragment", "onActivityBackPressed");
        return false;
    }

    public void attachPresenter(Object obj) {
        setPresenter((SleepMonthContract.Presenter) obj);
    }

    @Override
    public void showSelectedDate(Date selectDate, Date startDate) {
        FLogger.INSTANCE.getLocal().d("SleepOverviewMonthFragment", "showSelectedDate - selectDate=" + selectDate + ", startDate=" + startDate);
        AutoClearedValue<FragmentSleepOverviewMonthBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            FragmentSleepOverviewMonthBinding calendarBinding = autoClearedValue.get();
            if (calendarBinding != null) {
                // Three calendars build the range for setSelection: the selected date as given,
                // the start of the start date's day, and the end of the current day.
                Calendar selectCalendar = Calendar.getInstance();
                Calendar startCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                // selectDate must be non-null, because Calendar.setTime reads it.
                selectCalendar.setTime(selectDate);
                startCalendar.setTime(DateHelper.getStartOfDay(startDate));
                // endCalendar still holds the current time from getInstance, so this moves it to
                // the end of today. The range therefore ends today whatever dates are passed in.
                endCalendar.setTime(DateHelper.getEndOfDay(endCalendar.getTime()));
                calendarBinding.calendarView.setSelection(selectCalendar, startCalendar, endCalendar);
            }
        }
    }

    @Override
    public String getTAG() {
        return "SleepOverviewMonthFragment";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d("SleepOverviewMonthFragment", "onCreateView");
        FragmentSleepOverviewMonthBinding fragmentSleepOverviewMonthBinding = (FragmentSleepOverviewMonthBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_sleep_overview_month, viewGroup, false, getDataBindingComponent());
        // The calendar ends at the moment the view is created.
        fragmentSleepOverviewMonthBinding.calendarView.setEndDate(Calendar.getInstance());
        fragmentSleepOverviewMonthBinding.calendarView.setOnCalendarMonthChanged(new RecyclerViewCalendar.OnCalendarMonthChanged() {
            @Override
            public final void onCalendarMonthChanged(Calendar calendar) {
                // A month change reaches the presenter as the Date of the calendar passed in; if
                // no presenter is attached, the change is dropped.
                SleepMonthContract.Presenter presenter2 = access$getPresenter$p(SleepOverviewMonthFragment.this);
                if (presenter2 != null) {
                    presenter2.setDate(calendar.getTime());
                }
            }
        });
        fragmentSleepOverviewMonthBinding.calendarView.setOnCalendarItemClickListener(new RecyclerViewCalendar.OnCalendarItemClickListener() {
            @Override
            public final void onItemClick(int position, Calendar calendar) {
                FLogger.INSTANCE.getLocal().d("SleepOverviewMonthFragment", "OnCalendarItemClickListener: position=" + position + ", calendar=" + calendar);
                FragmentActivity activity = SleepOverviewMonthFragment.this.getActivity();
                // A tap opens the detail screen only while the fragment has an activity and the
                // tapped cell carries a calendar; the position is only logged.
                if (activity != null && calendar != null) {
                    SleepDetailActivity.Companion.start(calendar.getTime(), activity);
                }
            }
        });
        // The binding is wrapped in an AutoClearedValue tied to this fragment, and the root is
        // read back through it. This method therefore returns null if the holder yields no
        // binding.
        this.binding = new AutoClearedValue<>(this, fragmentSleepOverviewMonthBinding);
        AutoClearedValue<FragmentSleepOverviewMonthBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            FragmentSleepOverviewMonthBinding calendarBinding = autoClearedValue.get();
            if (calendarBinding != null) {
                return calendarBinding.getRoot();
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here keeps findCachedView from returning views of the destroyed
        // hierarchy after a new view is created.
        clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        FLogger.INSTANCE.getLocal().d("SleepOverviewMonthFragment", "onResume");
        SleepMonthContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            // Presenter work is tied to the resumed state: it starts here and stops in onPause.
            presenter2.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FLogger.INSTANCE.getLocal().d("SleepOverviewMonthFragment", "onPause");
        SleepMonthContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.stop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FLogger.INSTANCE.getLocal().d("SleepOverviewMonthFragment", "onViewCreated");
    }

    /**
     * Looks first in the cache, then runs findViewById on the current root and stores the result
     * under the id. Without a root view, it returns null and caches nothing. A null from
     * findViewById is stored too, but it reads as a miss, so the next call searches again.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(viewId);
        this.viewCache.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }
}
