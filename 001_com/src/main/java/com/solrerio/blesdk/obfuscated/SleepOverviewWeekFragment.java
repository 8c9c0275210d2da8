/*
 * Shows a weekly sleep bar chart fed by a SleepWeekContract presenter. onCreateView inflates the
 * chart layout and keeps the binding in an AutoClearedValue. The presenter is attached through
 * setPresenter or attachPresenter, started in onResume and stopped in onPause. It delivers data
 * through showWeekDetails, which rescales the chart's maximum, sets the legend labels and swaps in
 * the model. The id-keyed viewCache serves findCachedView and is emptied in onDestroyView.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.ui.view.chart.base.BarChart;
import com.portfolio.platform.ui.view.chart.overview.OverviewSleepWeekChart;

import java.util.ArrayList;
import java.util.HashMap;

public final class SleepOverviewWeekFragment extends BaseFragment implements SleepWeekContract.View2 {
    public static final SleepOverviewWeekFragment.Companion COMPANION = new SleepOverviewWeekFragment.Companion(null);
    /**
     * Null until a presenter is attached; the start and stop calls are skipped while it is null.
     */
    private SleepWeekContract.Presenter presenter;
    private HashMap viewCache;
    /**
     * Set in onCreateView; showWeekDetails does nothing when the holder or its binding is null.
     */
    private AutoClearedValue<AbstractSleepWeekChartBinding> binding;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public void setPresenter(SleepWeekContract.Presenter presenter2) {
        this.presenter = presenter2;
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d("SleepOverviewWeekFragment", "onActivityBackPressed");
        return false;
    }

    @Override
    public void showWeekDetails(BarChartHelper baseModel) {
        FLogger.INSTANCE.getLocal().d("SleepOverviewWeekFragment", "showWeekDetails");
        AutoClearedValue<AbstractSleepWeekChartBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            AbstractSleepWeekChartBinding chartBinding = autoClearedValue.get();
            if (chartBinding != null) {
                OverviewSleepWeekChart overviewSleepWeekChart = chartBinding.sleepWeekChart;
                if (overviewSleepWeekChart != null) {
                    new ArrayList<>();
                    // From here on, baseModel is used as a BarChart.ChartModel. changeModel later
                    // receives this same object, so the chart gets the rounded maximum.
                    BarChart.ChartModel chartModel = (BarChart.ChartModel) baseModel;
                    // The maximum is replaced with roundToNiceMax of its own value before the
                    // labels are built from the model.
                    chartModel.setMMaxValue(BarChartHelper.Companion.roundToNiceMax(chartModel.getMMaxValue()));
                    BarChartHelper.Companion companion = BarChartHelper.Companion;
                    Context context = overviewSleepWeekChart.getContext();
                    // Mask 2 makes the second argument take its default value.
                    BarChart.setLegendTexts$default(overviewSleepWeekChart, companion.buildLabels(context, chartModel), false, 2, null);
                    // The model is swapped in last, after the maximum and the legend are set.
                    overviewSleepWeekChart.changeModel(baseModel);
                }
            }
        }
    }

    public void attachPresenter(Object obj) {
        setPresenter((SleepWeekContract.Presenter) obj);
    }

    @Override
    public String getTAG() {
        return "SleepOverviewWeekFragment";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d("SleepOverviewWeekFragment", "onCreateView");
        AbstractSleepWeekChartBinding abstractSleepWeekChartBinding = (AbstractSleepWeekChartBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_sleep_overview_week, viewGroup, false, getDataBindingComponent());
        // The root is read back through the holder, so this method returns null if the holder
        // yields no binding.
        this.binding = new AutoClearedValue<>(this, abstractSleepWeekChartBinding);
        AutoClearedValue<AbstractSleepWeekChartBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            AbstractSleepWeekChartBinding chartBinding = autoClearedValue.get();
            if (chartBinding != null) {
                return chartBinding.getRoot();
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
        FLogger.INSTANCE.getLocal().d("SleepOverviewWeekFragment", "onResume");
        SleepWeekContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            // The presenter runs only between onResume and onPause.
            presenter2.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FLogger.INSTANCE.getLocal().d("SleepOverviewWeekFragment", "onPause");
        SleepWeekContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.stop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FLogger.INSTANCE.getLocal().d("SleepOverviewWeekFragment", "onViewCreated");
    }

    /**
     * Looks first in the cache, then runs findViewById on the current root and stores the result
     * under the id. Without a root view, it returns null and caches nothing. A stored null reads
     * as a miss, so the next call searches again.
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
