/*
 * Fragment that shows one day's activity bar chart and up to two workout sessions. onCreateView
 * inflates the layout through data binding, attaches the shared detail-opening listener to the
 * summary text, and keeps the binding in an AutoClearedValue. The two View2 display methods read
 * the binding through that holder and do nothing while it is missing. The presenter arrives
 * through setPresenter or onResult and is started in onResume and stopped in onPause.
 * showDayDetails rescales the chart maximum and chooses legend labels. showWorkoutSessions shows
 * or hides the workout area and fills its first one or two rows through bindWorkout.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import com.portfolio.platform.R;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.data.model.diana.workout.WorkoutSession;
import com.portfolio.platform.enums.WorkoutType;
import com.portfolio.platform.ui.view.chart.base.BarChart;
import com.portfolio.platform.ui.view.chart.overview.OverviewDayChart;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

public final class OverviewDayFragment extends BaseFragment implements OverviewDayContract.View2 {
    public static final Companion Companion = new Companion(null);
    /**
     * Maps view ids to views for _$_findCachedViewById; onDestroyView clears it.
     */
    private HashMap _$_findViewCache;
    /**
     * Stays null until onCreateView runs, so the display methods check it before using it.
     */
    private AutoClearedValue<OverviewDayIncludeBinding> fragmentBinding;
    private OverviewDayContract.Presenter presenter;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Fills one workout row: icon, localized name, step count and start time. WorkoutType supplies
     * a pair whose first value is the icon resource and whose second is the name string resource.
     * A null binding skips the row entirely.
     */
    private final void bindWorkout(ActivityWorkoutDayBinding activityWorkoutDayBinding, WorkoutSession workoutSession) {
        if (activityWorkoutDayBinding != null) {
            View root = activityWorkoutDayBinding.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
            Context context = root.getContext();
            Pair iconAndName = WorkoutType.Companion.getDisplayResources(workoutSession.getWorkoutType());
            String workoutName = LanguageHelper.getString(context, ((Number) iconAndName.getSecond()).intValue());
            activityWorkoutDayBinding.ivWorkoutIcon.setImageResource(((Number) iconAndName.getFirst()).intValue());
            FlexibleTextView flexibleTextView = activityWorkoutDayBinding.ftvWorkoutTitle;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView, "it.ftvWorkoutTitle");
            flexibleTextView.setText(workoutName);
            FlexibleTextView flexibleTextView2 = activityWorkoutDayBinding.ftvWorkoutValue;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView2, "it.ftvWorkoutValue");
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String stepsFormat = LanguageHelper.getString(context, R.string.steps_format);
            Intrinsics.checkExpressionValueIsNotNull(stepsFormat, "LanguageHelper.getString\u2026sToday_Text__NumberSteps)");
            Object[] objArr = new Object[1];
            Integer totalSteps = workoutSession.getTotalSteps();
            // A session with no step total shows as 0.
            objArr[0] = NumberFormatUtils.formatNumber(totalSteps != null ? (float) totalSteps.intValue() : 0.0f, 1);
            String format = String.format(stepsFormat, Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            flexibleTextView2.setText(format);
            FlexibleTextView flexibleTextView3 = activityWorkoutDayBinding.ftvWorkoutTime;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView3, "it.ftvWorkoutTime");
            // The start time is formatted with the session's own offset in seconds, not with the
            // device's time zone.
            flexibleTextView3.setText(DateHelper.formatTimeInZone(workoutSession.getStartTime().getMillis(), workoutSession.getTimezoneOffsetInSecond()));
        }
    }

    @Override
    public void showDayDetails(BarChartHelper baseModel, ArrayList<String> arrayLegend) {
        Intrinsics.checkParameterIsNotNull(baseModel, "baseModel");
        Intrinsics.checkParameterIsNotNull(arrayLegend, "arrayLegend");
        FLogger.INSTANCE.getLocal().d("ActivityOverviewDayFragment", "showDayDetails - baseModel=" + baseModel);
        AutoClearedValue<OverviewDayIncludeBinding> fragmentValueHolder = this.fragmentBinding;
        if (fragmentValueHolder != null) {
            OverviewDayIncludeBinding binding = fragmentValueHolder.get();
            if (binding != null) {
                OverviewDayChart overviewDayChart = binding.dayChart;
                if (overviewDayChart != null) {
                    // The cast requires baseModel to be a BarChart.ChartModel at runtime; any
                    // other BarChartHelper subtype throws ClassCastException.
                    BarChart.ChartModel chartModel = (BarChart.ChartModel) baseModel;
                    // The chart's maximum is replaced by the roundToNiceMax result before the
                    // model is drawn, so bar heights scale against that rounded value.
                    chartModel.setMMaxValue(BarChartHelper.Companion.roundToNiceMax(chartModel.getMMaxValue()));
                    // An empty legend list falls back to the DayOfWeekFormatter legends. The mask
                    // 2 marks the boolean parameter as defaulted in Kotlin's $default convention,
                    // so the false passed here is replaced by the parameter's default.
                    if (!arrayLegend.isEmpty()) {
                        BarChart.setLegendTexts$default(overviewDayChart, arrayLegend, false, 2, null);
                    } else {
                        BarChart.setLegendTexts$default(overviewDayChart, DayOfWeekFormatter.INSTANCE.getDayLegends(), false, 2, null);
                    }
                    // The model is swapped in only after the legends are set.
                    overviewDayChart.changeModel(baseModel);
                }
            }
        }
    }

    public void setPresenter(OverviewDayContract.Presenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.presenter = presenter;
    }

    @Override
    public String getTAG() {
        return "ActivityOverviewDayFragment";
    }

    @Override
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d("ActivityOverviewDayFragment", "onActivityBackPressed");
        return false;
    }

    @Override
    public void showWorkoutSessions(boolean visible, List<WorkoutSession> workoutSessions) {
        Intrinsics.checkParameterIsNotNull(workoutSessions, "workoutSessions");
        AutoClearedValue<OverviewDayIncludeBinding> fragmentValueHolder = this.fragmentBinding;
        if (fragmentValueHolder != null) {
            OverviewDayIncludeBinding binding = fragmentValueHolder.get();
            if (binding != null) {
                if (!visible) {
                    LinearLayout linearLayout = binding.chartLegend;
                    Intrinsics.checkExpressionValueIsNotNull(linearLayout, "it.llWorkout");
                    linearLayout.setVisibility(View.GONE);
                    return;
                }
                LinearLayout linearLayout2 = binding.chartLegend;
                Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "it.llWorkout");
                linearLayout2.setVisibility(View.VISIBLE);
                int size = workoutSessions.size();
                bindWorkout(binding.firstWorkoutItem, workoutSessions.get(0));
                if (size == 1) {
                    ActivityWorkoutDayBinding activityWorkoutDayBinding = binding.secondWorkoutItem;
                    if (activityWorkoutDayBinding != null) {
                        View root = activityWorkoutDayBinding.getRoot();
                        if (root != null) {
                            root.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ActivityWorkoutDayBinding activityWorkoutDayBinding2 = binding.secondWorkoutItem;
                    if (activityWorkoutDayBinding2 != null) {
                        View root2 = activityWorkoutDayBinding2.getRoot();
                        if (root2 != null) {
                            root2.setVisibility(View.VISIBLE);
                        }
                    }
                    bindWorkout(binding.secondWorkoutItem, workoutSessions.get(1));
                }
            }
        }
    }

    /**
     * The object must be an OverviewDayContract.Presenter; the cast throws otherwise.
     */
    public void onResult(Object obj) {
        setPresenter((OverviewDayContract.Presenter) obj);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns a cached view or looks the view up in the fragment's root and caches it. Before the
     * view exists, getView() is null and it returns null without caching. A lookup that finds
     * nothing stores null, and the next call then searches again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d("ActivityOverviewDayFragment", "onCreateView");
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        OverviewDayIncludeBinding overviewDayIncludeBinding = (OverviewDayIncludeBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_activity_overview_day, viewGroup, false, getDataBindingComponent());
        overviewDayIncludeBinding.summaryText.setOnClickListener(OpenDetailClickListener.instance);
        // The holder is tied to this fragment, and the display methods reach the binding only
        // through it.
        this.fragmentBinding = new AutoClearedValue<>(this, overviewDayIncludeBinding);
        AutoClearedValue<OverviewDayIncludeBinding> fragmentValueHolder = this.fragmentBinding;
        if (fragmentValueHolder != null) {
            OverviewDayIncludeBinding binding = fragmentValueHolder.get();
            if (binding != null) {
                return binding.getRoot();
            }
        }
        // Returned only when the holder yields no binding right after being filled.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here stops views from the destroyed hierarchy being returned after
        // the view is recreated.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        FLogger.INSTANCE.getLocal().d("ActivityOverviewDayFragment", "onResume");
        // The presenter starts on every resume and stops on every pause; both are skipped while no
        // presenter has been set.
        OverviewDayContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FLogger.INSTANCE.getLocal().d("ActivityOverviewDayFragment", "onPause");
        OverviewDayContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.stop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        FLogger.INSTANCE.getLocal().d("ActivityOverviewDayFragment", "onViewCreated");
    }
}
