/*
 * Shows heart rate values on a month calendar and passes calendar interaction to a presenter. The
 * presenter pushes data in through showHeartRateData and showDateRange, and both read the view
 * binding that onCreateView stores in an AutoClearedValue. Paging to another month calls the
 * presenter's setDate, and tapping a day opens HeartRateDetailActivity for that day. onResume
 * starts the presenter and onPause stops it. A small id-to-View map backs _$_findCachedViewById
 * and is emptied in onDestroyView.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.R;
import com.portfolio.platform.uirenew.home.details.heartrate.HeartRateDetailActivity;
import com.portfolio.platform.view.recyclerview.RecyclerViewHeartRateCalendar;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Month calendar view for heart rate. setPresenter must run before onResume, because onResume,
 * onPause and the month-change listener all use mPresenter without a null check.
 */
public final class HeartRateMonthFragment extends BaseFragment implements
        HeartRateOverviewMonthContract.MonthView {
    public static final Companion Companion = new Companion();
    /**
     * Assigned only through setPresenter; onResume, onPause and the month-change listener
     * dereference it directly.
     */
    private HeartRateOverviewMonthContract.MonthDataModel mPresenter;

    /**
     * Holds the inflated binding for this fragment; get() can return null, so every reader checks
     * before touching the calendar.
     */
    private AutoClearedValue<HeartRateCalendarBinding> mBinding;
    /**
     * Lazily created cache from view id to View, filled by _$_findCachedViewById and emptied by
     * clearViewCache.
     */
    private HashMap mHashMap;

    @Override
    public String getTAG() {
        return "HeartRateOverviewMonthFragment";
    }

    @Override
    public void showHeartRateData(TreeMap<Long, Integer> map) {
        FLogger.INSTANCE.getLocal().d(getTAG(), "showMonthDetails - map=" + map.size());
        // If the binding is already gone, the map is dropped and only the button step below still
        // runs.
        HeartRateCalendarBinding binding = (HeartRateCalendarBinding) this.mBinding.get();
        if (binding != null) {
            RecyclerViewHeartRateCalendar calendarView = binding.calendarView;
            if (calendarView != null) {
                calendarView.setData(map);
            }
        }
        // The next/previous month buttons are enabled only after data has arrived; the lookup goes
        // through the view cache and yields null when the fragment has no view, in which case
        // nothing is enabled.
        RecyclerViewHeartRateCalendar cachedCalendar = (RecyclerViewHeartRateCalendar) _$_findCachedViewById(R.id.calendar_view);
        if (cachedCalendar != null) {
            cachedCalendar.setEnableButtonNextAndPrevMonth(true);
        }
    }

    @Override
    public void setPresenter(HeartRateOverviewMonthContract.MonthDataModel heartRateOverviewMonthPresenter) {
        this.mPresenter = heartRateOverviewMonthPresenter;
    }

    @Override
    public void showDateRange(Date selectDate, Date startDate) {
        FLogger.INSTANCE.getLocal().d(getTAG(), "showSelectedDate - selectDate=" + selectDate + ", startDate=" + startDate);
        // Without a binding the call is ignored; nothing is stored to apply later.
        HeartRateCalendarBinding binding = (HeartRateCalendarBinding) this.mBinding.get();
        if (binding != null) {
            Calendar selectCalendar = Calendar.getInstance();
            Calendar startCalendar = Calendar.getInstance();
            Calendar endCalendar = Calendar.getInstance();
            selectCalendar.setTime(selectDate);
            // The selected date is passed as given, while the start is normalised through
            // DateHelper.getStartOfDay.
            startCalendar.setTime(DateHelper.getStartOfDay(startDate));
            // The range ends at the end of the current day
            endCalendar.setTime(DateHelper.getEndOfDay(endCalendar.getTime()));
            binding.calendarView.setCalendars(selectCalendar, startCalendar, endCalendar);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d(getTAG(), "onCreateView");
        // Inflated detached (attachToParent false); the returned root is what the fragment manager
        // attaches.
        HeartRateCalendarBinding binding = (HeartRateCalendarBinding) DataBindingUtil
                .inflate(layoutInflater, R.layout.fragment_heartrate_overview_month, viewGroup, false, getDataBindingComponent());
        RecyclerViewHeartRateCalendar calendarView = binding.calendarView;
        Calendar instance = Calendar.getInstance();
        // The calendar's end date is taken once, at inflation time, from the current clock.
        calendarView.setEndDate(instance);
        // Each month change is forwarded as a Date to the presenter, which must already be set
        // when the user pages.
        binding.calendarView.setOnCalendarMonthChanged(new RecyclerViewHeartRateCalendar.OnCalendarMonthChangedListener() {
            @Override
            public void onMonthChanged(Calendar calendar) {
                HeartRateOverviewMonthContract.MonthDataModel presenter = HeartRateMonthFragment.this.mPresenter;
                presenter.setDate(calendar.getTime());
            }
        });
        // The detail screen opens only while the fragment is attached to an activity; otherwise
        // the click is just logged.
        binding.calendarView.setOnCalendarItemClickListener(new RecyclerViewHeartRateCalendar.OnCalendarItemClickListener() {
            @Override
            public void onItemClick(int position, Calendar calendar) {
                FLogger.INSTANCE.getLocal().d(HeartRateMonthFragment.this.getTAG(), "OnCalendarItemClickListener: position=" + position + ", calendar=" + calendar);
                FragmentActivity activity = HeartRateMonthFragment.this.getActivity();
                if (activity != null) {
                    HeartRateDetailActivity.Companion companion = HeartRateDetailActivity.Companion;
                    companion.start(calendar.getTime(), activity);
                }
            }
        });
        // The binding is wrapped so it is tied to this fragment, then read back; a null read makes
        // onCreateView return null.
        this.mBinding = new AutoClearedValue<>(this, binding);
        HeartRateCalendarBinding currentBinding = (HeartRateCalendarBinding) this.mBinding.get();
        if (currentBinding != null) {
            return currentBinding.getRoot();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stale Views from the destroyed hierarchy would otherwise be served by
        // _$_findCachedViewById after the view is recreated.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        FLogger.INSTANCE.getLocal().d(getTAG(), "onResume");
        // Paired with stop() in onPause, so the presenter runs only while the fragment is resumed.
        this.mPresenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        FLogger.INSTANCE.getLocal().d(getTAG(), "onPause");
        this.mPresenter.stop();
    }

    @Override
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d(getTAG(), "onActivityBackPressed");
        // Always reports false; the fragment does nothing of its own on back.
        return false;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.mHashMap;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        // The map is created on first lookup, so clearViewCache before any lookup finds it null
        // and does nothing.
        if (this.mHashMap == null) {
            this.mHashMap = new HashMap();
        }
        View view = (View) this.mHashMap.get(Integer.valueOf(i));
        // A null entry, whether never cached or a stored miss from findViewById, triggers a fresh
        // search, so misses are retried on each call.
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.mHashMap.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
