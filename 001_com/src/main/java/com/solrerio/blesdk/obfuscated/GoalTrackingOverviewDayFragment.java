/*
 * Shows the one-day goal tracking chart and acts as the DetailContract view that its presenter
 * drives. onCreateView inflates the layout, ties a tap on firstText to the activity-wide view
 * model and keeps the binding in an AutoClearedValue. The presenter, set through setPresenter, is
 * started in onResume and stopped in onPause. showDetail and setEnabled write to the chart and the
 * content layout through that binding and do nothing once it reads back null. A small cache from
 * view id to view is filled on demand and emptied in onDestroyView.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.ViewModel;
import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.ui.view.chart.base.BarChart;
import com.portfolio.platform.ui.view.chart.overview.OverviewDayGoalChart;

import java.util.ArrayList;
import java.util.HashMap;

public final class GoalTrackingOverviewDayFragment extends BaseFragment implements DetailContract.View {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Set in onCreateView only when the fragment has an activity. Reads go through the accessor
     * below, which throws while the field is still unset.
     */
    private HeartRateViewModel homeDashboardViewModel;

    private DetailContract.Presenter presenter;
    /**
     * Maps view ids to found views. It is created on the first lookup and cleared when the view is
     * destroyed.
     */
    private HashMap viewCache;
    private AutoClearedValue<OverviewChartBindingBase> binding;

    /**
     * Used by the click listener. It throws an uninitialized-property exception instead of
     * returning null, so a tap only works after onCreateView has found an activity.
     */
    public static final HeartRateViewModel access$getMHomeDashboardViewModel$p(GoalTrackingOverviewDayFragment goalTrackingOverviewDayFragment) {
        HeartRateViewModel heartRateViewModel = goalTrackingOverviewDayFragment.homeDashboardViewModel;
        if (heartRateViewModel != null) {
            return heartRateViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mHomeDashboardViewModel");
        throw null;
    }

    @Override // com.solrerio.blesdk.obfuscated.BaseFragment
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // com.solrerio.blesdk.obfuscated.BaseFragment
    public String getTAG() {
        return "GoalTrackingOverviewDayFragment";
    }

    @Override // com.solrerio.blesdk.obfuscated.BaseFragment
    public boolean onActivityBackPressed() {
        // Returns false, so the back press is left to the caller.
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewDayFragment", "onActivityBackPressed");
        return false;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewDayFragment", "onCreateView");
        // Inflated without attaching to the container; the root returned below is added by the
        // fragment framework.
        OverviewChartBindingBase instance = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_goal_tracking_overview_day, viewGroup, false, getDataBindingComponent());
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Scoped to the activity rather than to this fragment, so other fragments in the same
            // activity share this instance and its int live data.
            ViewModel viewModel = ViewModelProviders.of(activity).get(HeartRateViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(it\u2026ardViewModel::class.java)");
            this.homeDashboardViewModel = (HeartRateViewModel) viewModel;
            instance.firstText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Posting 1 to the shared live data is the only effect of the tap inside this
                    // fragment.
                    GoalTrackingOverviewDayFragment.access$getMHomeDashboardViewModel$p(GoalTrackingOverviewDayFragment.this).getIntLiveData().setValue(1);
                }
            });
        }
        // AutoClearedValue ties the binding to this fragment. Every later read goes through get()
        // and must allow for null.
        this.binding = new AutoClearedValue<>(this, instance);
        AutoClearedValue<OverviewChartBindingBase> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            OverviewChartBindingBase overviewChartBindingBase = autoClearedValue.get();
            if (overviewChartBindingBase != null) {
                return overviewChartBindingBase.getRoot();
            }
        }
        // Reached only if the wrapped binding reads back as null.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the id cache so it keeps no views from the destroyed hierarchy.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewDayFragment", "onResume");
        // The presenter starts on resume and stops in onPause. If no presenter was set, both are
        // skipped.
        DetailContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewDayFragment", "onPause");
        DetailContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.stop();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewDayFragment", "onViewCreated");
    }

    /**
     * false shows the content layout and hides the chart; true does the reverse. 4 is INVISIBLE
     * and 0 is VISIBLE, so the hidden view keeps its space. Does nothing without a live binding.
     */
    @Override
    public void setEnabled(boolean z) {
        AutoClearedValue<OverviewChartBindingBase> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            OverviewChartBindingBase overviewChartBindingBase = autoClearedValue.get();
            if (overviewChartBindingBase != null) {
                if (!z) {
                    OverviewDayGoalChart overviewDayGoalChart = overviewChartBindingBase.dayGoalChart;
                    Intrinsics.checkExpressionValueIsNotNull(overviewDayGoalChart, "binding.dayChart");
                    overviewDayGoalChart.setVisibility(View.INVISIBLE);
                    ConstraintLayout constraintLayout = overviewChartBindingBase.contentLayout;
                    Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "binding.clTracking");
                    constraintLayout.setVisibility(View.VISIBLE);
                    return;
                }
                OverviewDayGoalChart overviewDayGoalChart2 = overviewChartBindingBase.dayGoalChart;
                Intrinsics.checkExpressionValueIsNotNull(overviewDayGoalChart2, "binding.dayChart");
                overviewDayGoalChart2.setVisibility(View.VISIBLE);
                ConstraintLayout constraintLayout2 = overviewChartBindingBase.contentLayout;
                Intrinsics.checkExpressionValueIsNotNull(constraintLayout2, "binding.clTracking");
                constraintLayout2.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setPresenter(DetailContract.Presenter presenter) {
        // Only stores the presenter; it starts at the next onResume.
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.presenter = presenter;
    }

    @Override
    public void showDetail(BarChartHelper baseModel, ArrayList<String> arrayLegend) {
        OverviewDayGoalChart overviewDayGoalChart;
        Intrinsics.checkParameterIsNotNull(baseModel, "baseModel");
        Intrinsics.checkParameterIsNotNull(arrayLegend, "arrayLegend");
        FLogger.INSTANCE.getLocal().d("GoalTrackingOverviewDayFragment", "showDayDetailChart - baseModel=" + baseModel);
        AutoClearedValue<OverviewChartBindingBase> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            OverviewChartBindingBase overviewChartBindingBase = autoClearedValue.get();
            if (overviewChartBindingBase != null && (overviewDayGoalChart = overviewChartBindingBase.dayGoalChart) != null) {
                // The cast requires baseModel to be a BarChart.ChartModel; any other object fails
                // here with a ClassCastException.
                BarChart.ChartModel chartModel = (BarChart.ChartModel) baseModel;
                // The maximum is replaced by BarChartHelper's rounded value before the chart sees
                // the model. The top of the scale therefore comes from that rounding, not from the
                // raw largest bar.
                chartModel.setMMaxValue(BarChartHelper.Companion.roundToNiceMax(chartModel.getMMaxValue()));
                // Mask 2: the flag argument falls back to its default value.
                if (!arrayLegend.isEmpty()) {
                    BarChart.setLegendTexts$default(overviewDayGoalChart, arrayLegend, false, 2, null);
                } else {
                    BarChart.setLegendTexts$default(overviewDayGoalChart, DayOfWeekFormatter.INSTANCE.getDayLegends(), false, 2, null);
                }
                // The model is handed over last, after its maximum and the legends are in place.
                overviewDayGoalChart.changeModel(baseModel);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Returns the view with id i, found under the fragment's root once and then cached. With no
     * root view it returns null and caches nothing. Example: the first call for an id runs
     * findViewById and stores the result, and a second call returns the stored view. A lookup that
     * found nothing stores null, which reads as a miss, so the lookup is tried again next time.
     */
    public View findCachedViewById(int i) {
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
}
