/*
 * Drives the weekly calories bar chart. onCreateView inflates the layout through data binding and
 * keeps the binding in an auto-cleared holder. When the presenter pushes a model, showWeekDetails
 * rounds the model's maximum, builds legend labels from the rounded model, and only then swaps the
 * model into the chart. The presenter arrives through setPresenter or attachPresenter and is
 * null-checked in onResume and onPause. Each binding read is skipped when the holder, the binding
 * or the chart is null. An id-to-view cache is filled lazily and emptied in onDestroyView.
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

/**
 * Weekly calories bar chart. It shows models pushed by the presenter and starts and stops the
 * presenter on resume and pause.
 */
public final class CaloriesWeekFragment extends BaseFragment implements CaloriesWeekContract.View {
    public static final Companion Companion = new Companion(null);
    /**
     * Null until onCreateView; every reader checks it before calling get().
     */
    private AutoClearedValue<AbstractWeekChartBinding> binding;
    /**
     * Null until setPresenter runs, and onResume and onPause skip it while null.
     */
    private CaloriesWeekContract.Presenter presenter;
    /**
     * Lookup cache for _$_findCachedViewById, created on the first lookup.
     */
    private HashMap viewCache;

    public void setPresenter(CaloriesWeekContract.Presenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.presenter = presenter;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d("CaloriesOverviewWeekFragment", "onActivityBackPressed");
        return false;
    }

    /**
     * Mutates the caller's model before showing it. Its max value is replaced by BarChartHelper's
     * rounded value, legend labels are built from the updated model, and then changeModel receives
     * it. Because the rounding happens first, both the labels and the chart see the rounded
     * maximum. The Kotlin null check rejects a null model even when no binding exists.
     */
    @Override
    public void showWeekDetails(BarChartHelper baseModel) {
        Intrinsics.checkParameterIsNotNull(baseModel, "baseModel");
        FLogger.INSTANCE.getLocal().d("CaloriesOverviewWeekFragment", "showWeekDetails");
        AutoClearedValue<AbstractWeekChartBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            AbstractWeekChartBinding abstractWeekChartBinding = (AbstractWeekChartBinding) autoClearedValue.get();
            if (abstractWeekChartBinding != null) {
                OverviewWeekChart overviewWeekChart = abstractWeekChartBinding.weekChart;
                if (overviewWeekChart != null) {
                    new ArrayList<>();
                    // The cast sits inside the binding checks, so while no chart exists the model
                    // is not cast or touched at all.
                    BarChart.ChartModel chartModel = (BarChart.ChartModel) baseModel;
                    // The rounded value is written back into the same object, so passing the same
                    // model again rounds the already rounded value.
                    chartModel.setMMaxValue(BarChartHelper.Companion.roundToNiceMax(chartModel.getMMaxValue()));
                    BarChartHelper.Companion companion = BarChartHelper.Companion;
                    Intrinsics.checkExpressionValueIsNotNull(overviewWeekChart, "it");
                    Context context = overviewWeekChart.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                    // Default-argument variant: the flag argument is left to its default
                    BarChart.setLegendTexts$default(overviewWeekChart, companion.buildLabels(context, chartModel), false, 2, null);
                    // baseModel and chartModel are the same object, so the chart receives the
                    // model with the rounded maximum.
                    overviewWeekChart.changeModel(baseModel);
                }
            }
        }
    }

    /**
     * The untyped argument is cast to the week presenter, so any other type throws
     * ClassCastException here.
     */
    public void attachPresenter(Object o) {
        setPresenter((CaloriesWeekContract.Presenter) o);
    }

    @Override
    public String getTAG() {
        return "CaloriesOverviewWeekFragment";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d("CaloriesOverviewWeekFragment", "onCreateView");
        // Inflation and wrapping happen in one statement, and the binding is then read back out of
        // the holder to return its root.
        this.binding = new AutoClearedValue<>(this, (AbstractWeekChartBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_calories_overview_week, viewGroup, false, getDataBindingComponent()));
        AutoClearedValue<AbstractWeekChartBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            AbstractWeekChartBinding abstractWeekChartBinding = (AbstractWeekChartBinding) autoClearedValue.get();
            if (abstractWeekChartBinding != null) {
                return abstractWeekChartBinding.getRoot();
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView means a later _$_findCachedViewById searches the new
        // view hierarchy.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        FLogger.INSTANCE.getLocal().d("CaloriesOverviewWeekFragment", "onResume");
        CaloriesWeekContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            // Paired with stop in onPause, so the presenter runs only while the fragment is
            // resumed.
            presenter2.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FLogger.INSTANCE.getLocal().d("CaloriesOverviewWeekFragment", "onPause");
        CaloriesWeekContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.stop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        FLogger.INSTANCE.getLocal().d("CaloriesOverviewWeekFragment", "onViewCreated");
    }

    /**
     * A cached null counts as a miss and is looked up again each time. With no fragment view the
     * method returns null without caching anything.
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
