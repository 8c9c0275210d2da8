/*
 * Shows a month calendar of goal tracking values and passes calendar events to a
 * MonthContract.MonthModel presenter. onCreateView inflates the data-bound layout, keeps the
 * binding in an AutoClearedValue and wires three inputs. A tap on firstText writes 1 into the
 * activity-scoped HeartRateViewModel's int LiveData. A month change goes to the presenter's
 * setDate. A day tap opens GoalTrackingDetailActivity for that date. The presenter is set through
 * attachPresenter or setPresenter, is started and stopped with the fragment's resume and pause,
 * and answers through setChartVisible, showChartData and showDateRange; setChartVisible and
 * showDateRange do nothing while no binding is held.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.databinding.DataBindingUtil;
import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.uirenew.home.details.goaltracking.GoalTrackingDetailActivity;
import com.portfolio.platform.view.recyclerview.RecyclerViewCalendar;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;

public final class GoalTrackingOverviewMonthFragment extends BaseFragment implements MonthContract.MonthView, RecyclerViewCalendar.OnCalendarItemClickListener {

    /**
     * Shared static Companion instance, built through the constructor whose marker argument is
     * ignored.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Stays null until setPresenter or attachPresenter runs, and every read of it in this class
     * checks for null first.
     */
    private MonthContract.MonthModel mPresenter;

    /**
     * Maps a view id to the View found under getView(). findCachedViewById creates it on first
     * lookup.
     */
    private HashMap viewCache;

    /**
     * Assigned in onCreateView. Each binding read goes through get() and skips its work when
     * either the holder or the binding is null.
     */
    private AutoClearedValue<CalendarBindingBase> mBinding;

    /**
     * Fetched with ViewModelProviders.of(activity), so other fragments of the same activity that
     * ask for HeartRateViewModel get this same instance. It stays null if onCreateView ran without
     * an activity.
     */
    private HeartRateViewModel mHomeDashboardViewModel;

    /**
     * Static accessor for the firstText click listener. It reads the field at click time, so the
     * listener sees whatever onCreateView last stored.
     */
    public static final HeartRateViewModel accessHomeDashboardViewModel(GoalTrackingOverviewMonthFragment goalTrackingOverviewMonthFragment) {
        return goalTrackingOverviewMonthFragment.mHomeDashboardViewModel;
    }

    /**
     * Static accessor for the month-change listener, which reads the presenter at each change, so
     * a presenter attached after onCreateView still receives dates.
     */
    public static final MonthContract.MonthModel accessPresenter(GoalTrackingOverviewMonthFragment goalTrackingOverviewMonthFragment) {
        return goalTrackingOverviewMonthFragment.mPresenter;
    }

    /**
     * False hides the calendar and shows the tracking panel; true does the reverse. Both views are
     * set to INVISIBLE (4) rather than GONE, so each keeps its layout space. Nothing happens if no
     * binding exists yet.
     */
    @Override
    public void setChartVisible(boolean z) {
        AutoClearedValue<CalendarBindingBase> fragmentValueHolder = this.mBinding;
        if (fragmentValueHolder != null) {
            CalendarBindingBase binding = fragmentValueHolder.get();
            if (binding != null) {
                // GoalTrackingOverviewWeekFragment.showEmptyState uses the opposite meaning for
                // its boolean, where true shows the panel.
                if (!z) {
                    binding.calendarView.setVisibility(View.INVISIBLE);
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    return;
                }
                binding.calendarView.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public String getTAG() {
        return "GoalTrackingOverviewMonthFragment";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated with attachToParent false, so viewGroup only supplies layout
        // parameters and the fragment framework attaches the returned root.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewMonthFragment", "onCreateView");
        CalendarBindingBase binding = (CalendarBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_goal_tracking_overview_month, viewGroup, false, getDataBindingComponent());
        FragmentActivity activity = getActivity();
        // Without an activity no view model is fetched and firstText gets no listener, so that tap
        // then does nothing.
        if (activity != null) {
            ViewModel viewModel = ViewModelProviders.of(activity).get(HeartRateViewModel.class);
            this.mHomeDashboardViewModel = (HeartRateViewModel) viewModel;
            binding.firstText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Sets the value to 1 on every tap, so observers of getIntLiveData in the same
                    // activity are notified each time. LiveData.setValue must run on the main
                    // thread, which is where click callbacks arrive.
                    GoalTrackingOverviewMonthFragment.accessHomeDashboardViewModel(GoalTrackingOverviewMonthFragment.this).getIntLiveData().setValue(1);
                }
            });
        }
        // Calendar.getInstance() is the current moment, so the calendar cannot go past the day on
        // which the view was created.
        binding.calendarView.setEndDate(Calendar.getInstance());
        binding.calendarView.setOnCalendarMonthChanged(new RecyclerViewCalendar.OnCalendarMonthChanged() {
            @Override
            public final void onCalendarMonthChanged(Calendar calendar) {
                // A month change that arrives before a presenter is attached is dropped, not
                // queued.
                MonthContract.MonthModel presenter = GoalTrackingOverviewMonthFragment.accessPresenter(GoalTrackingOverviewMonthFragment.this);
                if (presenter != null) {
                    presenter.setDate(calendar.getTime());
                }
            }
        });
        // Day taps come back to this fragment's onItemClick.
        binding.calendarView.setOnCalendarItemClickListener(this);
        // The root is read back through the holder. If the holder yields no binding, the method
        // returns null and the fragment has no view.
        this.mBinding = new AutoClearedValue<>(this, binding);
        AutoClearedValue<CalendarBindingBase> fragmentValueHolder = this.mBinding;
        if (fragmentValueHolder != null) {
            CalendarBindingBase holderBinding = fragmentValueHolder.get();
            if (holderBinding != null) {
                return holderBinding.getRoot();
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        // Clearing the id cache here stops findCachedViewById from handing out views of the
        // hierarchy that was just torn down, so a recreated view is searched afresh.
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * The presenter is started on every resume and stopped on every pause. Neither call happens
     * until attachPresenter has run.
     */
    @Override
    public void onResume() {
        super.onResume();
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewMonthFragment", "onResume");
        MonthContract.MonthModel presenter = this.mPresenter;
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewMonthFragment", "onPause");
        MonthContract.MonthModel presenter = this.mPresenter;
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewMonthFragment", "onViewCreated");
    }

    @Override
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewMonthFragment", "onActivityBackPressed");
        return false;
    }

    /**
     * Only stores the reference and does not start it. A presenter set while the fragment is
     * already resumed gets its first start at the next onResume.
     */
    public void setPresenter(MonthContract.MonthModel presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Untyped entry point that casts to MonthContract.MonthModel. Any other object throws
     * ClassCastException, while null passes the cast and clears the presenter.
     */
    public void attachPresenter(Object presenter) {
        setPresenter((MonthContract.MonthModel) presenter);
    }

    /**
     * Does nothing when no lookup has created the cache yet.
     */
    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * On a cache miss it searches getView() and stores the result. Before the view exists or after
     * it is destroyed, getView() is null and the method returns null without caching anything. A
     * null from findViewById is stored but reads back as null, so that id is searched again on the
     * next call.
     */
    public View findCachedViewById(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i2);
            this.viewCache.put(Integer.valueOf(i2), view);
        }
        return view;
    }

    /**
     * Sets a fixed tint color, gives the map to the calendar, and then enables the next and
     * previous month buttons. A null map throws in the log line before anything is drawn.
     */
    @Override
    public void showChartData(TreeMap<Long, Float> treeMap) {
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewMonthFragment", "showMonthDetails - map=" + treeMap.size());
        AutoClearedValue<CalendarBindingBase> fragmentValueHolder = this.mBinding;
        if (fragmentValueHolder != null) {
            CalendarBindingBase binding = fragmentValueHolder.get();
            if (binding != null) {
                RecyclerViewCalendar recyclerViewCalendar = binding.calendarView;
                if (recyclerViewCalendar != null) {
                    recyclerViewCalendar.setTintColor(ContextCompat.getColor(PortfolioApp.Companion.getInstance(), 2131099871));
                }
            }
        }
        AutoClearedValue<CalendarBindingBase> fragmentValueHolder2 = this.mBinding;
        if (fragmentValueHolder2 != null) {
            CalendarBindingBase binding = fragmentValueHolder2.get();
            if (binding != null) {
                RecyclerViewCalendar recyclerViewCalendar = binding.calendarView;
                if (recyclerViewCalendar != null) {
                    recyclerViewCalendar.setData(treeMap);
                }
            }
        }
        // This lookup goes through getView() and the id cache rather than the binding, so the
        // buttons stay unchanged while the fragment has no view.
        RecyclerViewCalendar cachedCalendar = (RecyclerViewCalendar) findCachedViewById(R.id.calendar_view);
        if (cachedCalendar != null) {
            cachedCalendar.setEnableButtonNextAndPrevMonth(true);
        }
    }

    /**
     * Selects selectDate inside a range whose start is startDate passed through
     * DateHelper.getStartOfDay. The end of the range comes from the current moment, not from
     * either argument. For example, the same two arguments given on two different days produce
     * ranges with different ends.
     */
    @Override
    public void showDateRange(Date selectDate, Date startDate) {
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewMonthFragment", "showSelectedDate - selectDate=" + selectDate + ", startDate=" + startDate);
        AutoClearedValue<CalendarBindingBase> fragmentValueHolder = this.mBinding;
        if (fragmentValueHolder != null) {
            CalendarBindingBase binding = fragmentValueHolder.get();
            if (binding != null) {
                Calendar selectCalendar = Calendar.getInstance();
                Calendar startCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                selectCalendar.setTime(selectDate);
                startCalendar.setTime(DateHelper.getStartOfDay(startDate));
                // endCalendar already holds the current time from getInstance(), and that time is
                // what goes to getEndOfDay.
                endCalendar.setTime(DateHelper.getEndOfDay(endCalendar.getTime()));
                binding.calendarView.setSelection(selectCalendar, startCalendar, endCalendar);
            }
        }
    }

    /**
     * Opens the goal tracking detail screen for the tapped date. Taps are ignored when the
     * fragment has no activity or the calendar is null, and position is only logged.
     */
    @Override
    public void onItemClick(int position, Calendar calendar) {
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewMonthFragment", "OnCalendarItemClickListener: position=" + position + ", calendar=" + calendar);
        FragmentActivity activity = getActivity();
        if (activity != null && calendar != null) {
            GoalTrackingDetailActivity.Companion companion = GoalTrackingDetailActivity.Companion;
            companion.start(calendar.getTime(), activity);
        }
    }

    /**
     * Has no members. The public constructor ignores its marker argument and delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
