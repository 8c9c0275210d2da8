/*
 * Renders a weekly active-time bar chart. showWeekDetails rounds the model's maximum, builds
 * legend labels from the model and the chart's context, and swaps the model into the chart. The
 * presenter is injected through setPresenter or onResult, started in onResume and stopped in
 * onPause. The binding created in onCreateView is held in an AutoClearedValue that every read
 * checks for null.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.ui.view.chart.base.BarChart;
import com.portfolio.platform.ui.view.chart.overview.OverviewWeekChart;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActiveTimeOverviewWeekFragment extends BaseFragment implements ActiveTimeWeekContract.WeekView {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Null until setPresenter or onResult runs; the lifecycle methods skip it while it is null.
     */
    private ActiveTimeWeekContract.WeekPresenter presenter;
    /**
     * Assigned in onCreateView; until then showWeekDetails does nothing.
     */
    private AutoClearedValue<AbstractOverviewWeekChartBinding> bindingHolder;
    /**
     * Id-to-view cache used by getCachedView and emptied by clearViewCache.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public void setPresenter(ActiveTimeWeekContract.WeekPresenter weekPresenter) {
        Intrinsics.checkParameterIsNotNull(weekPresenter, "presenter");
        this.presenter = weekPresenter;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns false, leaving the back press unhandled by this fragment.
     */
    @Override
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d(getTAG(), "onActivityBackPressed");
        return false;
    }

    /**
     * The argument is cast to BarChart.ChartModel, so a value of any other runtime type throws
     * ClassCastException once a chart is present.
     */
    @Override
    public void showWeekDetails(BarChartHelper baseModel) {
        Intrinsics.checkParameterIsNotNull(baseModel, "baseModel");
        FLogger.INSTANCE.getLocal().d(getTAG(), "showWeekDetails");
        AutoClearedValue<AbstractOverviewWeekChartBinding> autoClearedValue = this.bindingHolder;
        if (autoClearedValue != null) {
            AbstractOverviewWeekChartBinding abstractOverviewWeekChartBinding = (AbstractOverviewWeekChartBinding) autoClearedValue.get();
            if (abstractOverviewWeekChartBinding != null) {
                OverviewWeekChart overviewWeekChart = abstractOverviewWeekChartBinding.weekChart;
                if (overviewWeekChart != null) {
                    new ArrayList<>();
                    BarChart.ChartModel chartModel = (BarChart.ChartModel) baseModel;
                    // The passed object is changed in place, so the chart and the caller's model
                    // both end up holding the rounded maximum.
                    chartModel.setMMaxValue(BarChartHelper.Companion.roundToNiceMax(((BarChart.ChartModel) baseModel).getMMaxValue()));
                    BarChartHelper.Companion companion = BarChartHelper.Companion;
                    Intrinsics.checkExpressionValueIsNotNull(overviewWeekChart, "it");
                    Context context = overviewWeekChart.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                    BarChart.setLegendTexts$default(overviewWeekChart, companion.buildLabels(context, chartModel), false, 2, (Object) null);
                    overviewWeekChart.changeModel(baseModel);
                }
            }
        }
    }

    /**
     * Untyped entry point that casts to WeekPresenter; a wrong type throws ClassCastException.
     */
    public void onResult(Object obj) {
        setPresenter((ActiveTimeWeekContract.WeekPresenter) obj);
    }

    @Override
    public String getTAG() {
        return "ActiveTimeOverviewWeekFragment";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d(getTAG(), "onCreateView");
        // Inflated with attachToRoot false and returned for the framework to attach; returns null
        // if the holder yields no binding.
        AbstractOverviewWeekChartBinding abstractOverviewWeekChartBinding = (AbstractOverviewWeekChartBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_active_time_overview_week, viewGroup, false, getDataBindingComponent());
        this.bindingHolder = new AutoClearedValue<>(this, abstractOverviewWeekChartBinding);
        AutoClearedValue<AbstractOverviewWeekChartBinding> autoClearedValue = this.bindingHolder;
        if (autoClearedValue != null) {
            AbstractOverviewWeekChartBinding abstractOverviewWeekChartBinding2 = (AbstractOverviewWeekChartBinding) autoClearedValue.get();
            if (abstractOverviewWeekChartBinding2 != null) {
                return abstractOverviewWeekChartBinding2.getRoot();
            }
        }
        return null;
    }

    /**
     * Drops cached views so that nothing from the destroyed hierarchy is returned later.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        FLogger.INSTANCE.getLocal().d(getTAG(), "onResume");
        ActiveTimeWeekContract.WeekPresenter weekPresenter = this.presenter;
        // Skipped until setPresenter has run, and onPause mirrors this.
        if (weekPresenter != null) {
            weekPresenter.start();
        }
    }

    /**
     * Stops any presenter that is set, including one that was set after onResume and so was never
     * started.
     */
    @Override
    public void onPause() {
        super.onPause();
        FLogger.INSTANCE.getLocal().d(getTAG(), "onPause");
        ActiveTimeWeekContract.WeekPresenter weekPresenter = this.presenter;
        if (weekPresenter != null) {
            weekPresenter.stop();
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
        // A null from the map means either never looked up or cached as not found, so missing ids
        // are searched for again each time.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // With no root view, before onCreateView or after onDestroyView, returns null without
        // touching the cache.
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
