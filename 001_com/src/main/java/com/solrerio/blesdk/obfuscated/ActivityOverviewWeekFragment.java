/*
 * Shows the weekly activity summary in an OverviewWeekChart inflated through data binding and held
 * in an AutoClearedValue. A presenter arrives through attachPresenter or setPresenter and pushes
 * chart models into showWeekSummary, which rounds the model's maximum, builds legend labels from
 * it and hands the model to the chart. findCachedViewById keeps a lazily built id-to-view map that
 * onDestroyView empties.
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
 * Fragment for the weekly overview chart. The presenter is started in onResume and stopped in
 * onPause, so it runs only between those two callbacks.
 */
public final class ActivityOverviewWeekFragment extends BaseFragment implements
 ActivityOverviewWeekContract.View {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    // binding
    private AutoClearedValue<OverviewWeekChartBinding> binding;
    /**
     * Stays null until setPresenter runs; onResume and onPause skip the presenter call while it is
     * null.
     */
    private ActivityOverviewWeekContract.Presenter presenter;
    /**
     * Created lazily by findCachedViewById and keyed by view id.
     */
    private HashMap viewCache;

    public void setPresenter(ActivityOverviewWeekContract.Presenter presenter) {
        // Throws on null, so the presenter can be replaced but never cleared through this method.
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.presenter = presenter;
    }

    @Override
    public void clearViewCache() {
        // The cache is still null if findCachedViewById was never called, hence the check.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d("ActivityOverviewWeekFragment", "onActivityBackPressed");
        return false;
    }

    /**
     * Does nothing when the binding, its value or the chart is absent, for example before
     * onCreateView has run.
     */
    @Override
    public void showWeekSummary(BarChartHelper baseModel) {
        Intrinsics.checkParameterIsNotNull(baseModel, "baseModel");
        FLogger.INSTANCE.getLocal().d("ActivityOverviewWeekFragment", "showWeekDetails");
        AutoClearedValue<OverviewWeekChartBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            OverviewWeekChartBinding chartBinding = autoClearedValue.get();
            if (chartBinding != null) {
                OverviewWeekChart overviewWeekChart = chartBinding.weekChart;
                if (overviewWeekChart != null) {
                    ArrayList arrayList = new ArrayList();
                    // The model must be a BarChart.ChartModel; any other BarChartHelper throws
                    // ClassCastException here.
                    BarChart.ChartModel chartModel = (BarChart.ChartModel) baseModel;
                    // The maximum is rounded before the labels are built, so the labels are
                    // computed from the rounded maximum rather than the raw one.
                    chartModel.setMMaxValue(BarChartHelper.Companion.roundToNiceMax(chartModel.getMMaxValue()));
                    BarChartHelper.Companion companion = BarChartHelper.Companion;
                    Intrinsics.checkExpressionValueIsNotNull(overviewWeekChart, "it");
                    Context context = overviewWeekChart.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                    // Kotlin default-argument call: mask 2 marks the second parameter as
                    // defaulted, so the false passed here is replaced by that parameter's default.
                    BarChart.setLegendTexts$default(overviewWeekChart, companion.buildLabels(context, chartModel), false, 2, (Object) null);
                    // The model is applied after the legend texts are set.
                    overviewWeekChart.changeModel(baseModel);
                }
            }
        }
    }

    public void attachPresenter(Object o) {
        // Throws ClassCastException if the object is not an
        // ActivityOverviewWeekContract.Presenter.
        setPresenter((ActivityOverviewWeekContract.Presenter) o);
    }

    @Override
    public String getTAG() {
        return "ActivityOverviewWeekFragment";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d("ActivityOverviewWeekFragment", "onCreateView");
        // attachToRoot is false; the returned root view is added to the container by the fragment
        // machinery.
        OverviewWeekChartBinding overviewWeekChartBinding = (OverviewWeekChartBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_activity_overview_week, viewGroup, false, getDataBindingComponent());
        // The binding is kept only through this AutoClearedValue tied to this fragment, not in a
        // plain field.
        this.binding = new AutoClearedValue<>(this, overviewWeekChartBinding);
        AutoClearedValue<OverviewWeekChartBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            OverviewWeekChartBinding createdBinding = autoClearedValue.get();
            if (createdBinding != null) {
                return createdBinding.getRoot();
            }
        }
        // Reached only if the AutoClearedValue yields null, in which case the fragment has no
        // view.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops views from the destroyed hierarchy being returned after the
        // view is recreated.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        FLogger.INSTANCE.getLocal().d("ActivityOverviewWeekFragment", "onResume");
        ActivityOverviewWeekContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FLogger.INSTANCE.getLocal().d("ActivityOverviewWeekFragment", "onPause");
        ActivityOverviewWeekContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.stop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        FLogger.INSTANCE.getLocal().d("ActivityOverviewWeekFragment", "onViewCreated");
    }

    /**
     * Holds no members; the public constructor taking a DefaultConstructorMarker only delegates to
     * the private one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Looks up a view by id in the fragment's root view and caches the result.
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        // With no root view, null is returned without caching, so a later call tries the lookup
        // again.
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        // A missing id stores null, which the get above treats as a miss, so that id is looked up
        // again on every call.
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
