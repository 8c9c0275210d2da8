/*
 * Shows a weekly goal tracking bar chart in a data-bound layout and passes lifecycle changes to a
 * GoalTrackingOverviewWeekContract.Presenter. onCreateView inflates the layout and keeps the
 * binding in an AutoClearedValue. It also links firstText taps to the activity-scoped
 * HeartRateViewModel, where each tap writes 1 into its int LiveData. The presenter is set via
 * setPresenter or attachPresenter, is started in onResume and stopped in onPause, and drives the
 * screen through showWeekDetails and showEmptyState. Both display calls do nothing while no
 * binding is held.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.databinding.DataBindingUtil;
import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.ui.view.chart.base.BarChart;
import com.portfolio.platform.ui.view.chart.overview.OverviewWeekChart;

import java.util.ArrayList;
import java.util.HashMap;

public final class GoalTrackingOverviewWeekFragment extends BaseFragment implements GoalTrackingOverviewWeekContract.View {

    public static final Companion Companion = new Companion(null);

    /**
     * Null until a presenter is set. onResume and onPause check for that before calling it.
     */
    private GoalTrackingOverviewWeekContract.Presenter mPresenter;

    /**
     * Maps a view id to its View. findCachedViewById fills it lazily and onDestroyView empties it.
     */
    private HashMap viewCache;

    /**
     * Set in onCreateView. The display methods read the binding through it and skip their work
     * when it yields null.
     */
    private AutoClearedValue<WeekChartBindingBase> mBinding;

    /**
     * Scoped to the activity, so other fragments of that activity share this instance. It stays
     * null if onCreateView ran with no activity.
     */
    private HeartRateViewModel mHomeDashboardViewModel;

    /**
     * Lets the anonymous click listener read the field at click time rather than capture it.
     */
    public static final HeartRateViewModel accessHomeDashboardViewModel(GoalTrackingOverviewWeekFragment goalTrackingOverviewWeekFragment) {
        return goalTrackingOverviewWeekFragment.mHomeDashboardViewModel;
    }

    /**
     * Only stores the reference. A presenter set while the fragment is resumed gets its first
     * start at the next onResume.
     */
    public void setPresenter(GoalTrackingOverviewWeekContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Casts to the contract's Presenter, so other objects throw ClassCastException, and null
     * clears the presenter.
     */
    public void attachPresenter(Object presenter) {
        setPresenter((GoalTrackingOverviewWeekContract.Presenter) presenter);
    }

    @Override
    public void showEmptyState(boolean z) {
        // True hides the chart and shows contentLayout, and false does the reverse. INVISIBLE
        // keeps the hidden view's layout space. GoalTrackingOverviewMonthFragment.setChartVisible
        // uses the opposite meaning for its boolean.
        AutoClearedValue<WeekChartBindingBase> fragmentValueHolder = this.mBinding;
        if (fragmentValueHolder != null) {
            WeekChartBindingBase binding = fragmentValueHolder.get();
            if (binding != null) {
                if (z) {
                    binding.weekChart.setVisibility(View.INVISIBLE);
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    return;
                }
                binding.weekChart.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public String getTAG() {
        return "GoalTrackingOverviewWeekFragment";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewWeekFragment", "onCreateView");
        // Inflated without attaching to viewGroup, so the fragment framework attaches the returned
        // root.
        WeekChartBindingBase binding = (WeekChartBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_goal_tracking_overview_week, viewGroup, false, getDataBindingComponent());
        FragmentActivity activity = getActivity();
        // With no activity no view model is fetched, and firstText stays without a listener.
        if (activity != null) {
            ViewModel viewModel = ViewModelProviders.of(activity).get(HeartRateViewModel.class);
            this.mHomeDashboardViewModel = (HeartRateViewModel) viewModel;
            binding.firstText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Sets the shared int LiveData to 1 on every tap. LiveData.setValue must run
                    // on the main thread, where click callbacks arrive.
                    GoalTrackingOverviewWeekFragment.accessHomeDashboardViewModel(GoalTrackingOverviewWeekFragment.this).getIntLiveData().setValue(1);
                }
            });
        }
        // The root is taken from the holder. If the holder yields no binding, null is returned and
        // the fragment has no view.
        this.mBinding = new AutoClearedValue<>(this, binding);
        AutoClearedValue<WeekChartBindingBase> fragmentValueHolder = this.mBinding;
        if (fragmentValueHolder != null) {
            WeekChartBindingBase holderBinding = fragmentValueHolder.get();
            if (holderBinding != null) {
                return holderBinding.getRoot();
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        // The id cache is emptied along with the view, so lookups after a recreate search the new
        // hierarchy.
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * The presenter starts on every resume and stops on every pause. Both are skipped until a
     * presenter is attached.
     */
    @Override
    public void onResume() {
        super.onResume();
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewWeekFragment", "onResume");
        GoalTrackingOverviewWeekContract.Presenter presenter = this.mPresenter;
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewWeekFragment", "onPause");
        GoalTrackingOverviewWeekContract.Presenter presenter = this.mPresenter;
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewWeekFragment", "onViewCreated");
    }

    @Override
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewWeekFragment", "onActivityBackPressed");
        return false;
    }

    /**
     * Does nothing when the cache was never created.
     */
    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * On a miss it searches getView() and stores the result. While the fragment has no view it
     * returns null and caches nothing. A stored null reads back as null, so that id is searched
     * again next time.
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
     * baseModel must be a BarChart.ChartModel, or the cast throws. Its max value is normalized
     * in place before the chart data is built from it, so the caller's model is changed.
     */
    @Override
    public void showWeekDetails(BarChartHelper baseModel) {
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewWeekFragment", "showWeekDetails");
        AutoClearedValue<WeekChartBindingBase> fragmentValueHolder = this.mBinding;
        if (fragmentValueHolder != null) {
            WeekChartBindingBase binding = fragmentValueHolder.get();
            if (binding != null) {
                OverviewWeekChart overviewWeekChart = binding.weekChart;
                if (overviewWeekChart != null) {
                    new ArrayList<>();
                    BarChart.ChartModel chartModel = (BarChart.ChartModel) baseModel;
                    // The max is rounded before buildLabels runs, so the legend texts come from
                    // the rounded value, not the original one.
                    chartModel.setMMaxValue(BarChartHelper.Companion.roundToNiceMax(chartModel.getMMaxValue()));
                    BarChartHelper.Companion companion = BarChartHelper.Companion;
                    Context context = overviewWeekChart.getContext();
                    BarChart.setLegendTexts$default(overviewWeekChart, companion.buildLabels(context, chartModel), false, 2, null);
                    // The model is set after its legend texts. It is the same object whose max was
                    // changed above.
                    overviewWeekChart.setModel(baseModel);
                }
            }
        }
    }

    /**
     * Has no members. The marker constructor ignores its argument and delegates to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
