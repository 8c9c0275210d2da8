/*
 * Displays one day of active time. The view inflates a layout holding a bar chart and two workout
 * rows, and the presenter given through setPresenter is started on resume and stopped on pause.
 * The presenter sends results back through showWorkoutDetail, which rescales and draws the chart,
 * and through showWorkouts, which fills or hides the workout rows. Both callbacks read the layout
 * through the AutoClearedValue field and do nothing while it or its value is null, so calls that
 * arrive before onCreateView or after the view is gone are dropped. Tapping the title opens the
 * detail screen for the current date.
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
import android.widget.LinearLayout;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.data.model.diana.workout.WorkoutSession;
import com.portfolio.platform.enums.WorkoutType;
import com.portfolio.platform.ui.view.chart.base.BarChart;
import com.portfolio.platform.ui.view.chart.overview.OverviewDayChart;
import com.portfolio.platform.uirenew.home.details.activetime.ActiveTimeDetailActivity;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;

/**
 * Day tab of the active-time overview. It shows the day bar chart and up to two workout rows, and
 * its data arrives from the presenter through the WorkoutContract.View2 callbacks.
 */
public final class ActiveTimeOverviewDayFragment extends BaseFragment implements WorkoutContract.View2 {

    /**
     * Shared instance of the empty Companion; it carries no state.
     */
    public static final Companion COMPANION = new Companion(null);

    /**
     * Assigned only through setPresenter and may stay null, in which case resume and pause skip
     * start and stop.
     */
    private WorkoutContract.Presenter presenter;
    /**
     * Set in onCreateView and wrapped in AutoClearedValue together with this fragment, so every
     * callback reads it through get() and must handle null.
     */
    private AutoClearedValue<AbstractDayChartBinding> binding;
    /**
     * Lazily created map from view id to looked-up View; findCachedView fills it and onDestroyView
     * empties it.
     */
    private HashMap viewCache;

    @Override
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d("ActiveTimeOverviewDayFragment", "onActivityBackPressed");
        return false;
    }

    @Override
    public void showWorkoutDetail(BarChartHelper baseModel, ArrayList<String> arrayLegend) {
        FLogger.INSTANCE.getLocal().d("ActiveTimeOverviewDayFragment", "showDayDetails - baseModel=" + baseModel);
        AutoClearedValue<AbstractDayChartBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            AbstractDayChartBinding activeTimeOverviewDayBinding = autoClearedValue.get();
            if (activeTimeOverviewDayBinding != null) {
                OverviewDayChart overviewDayChart = activeTimeOverviewDayBinding.overviewDayChart;
                if (overviewDayChart != null) {
                    // The model must be a BarChart.ChartModel, otherwise this cast throws
                    // ClassCastException; the same object is changed below and then handed to the
                    // chart.
                    BarChart.ChartModel chartModel = (BarChart.ChartModel) baseModel;
                    // Replaces the model's maximum with the value BarChartHelper.roundToNiceMax
                    // returns for it, before the chart sees the model.
                    chartModel.setMMaxValue(BarChartHelper.Companion.roundToNiceMax(chartModel.getMMaxValue()));
                    // An empty legend list from the presenter falls back to the day-of-week labels
                    // from DayOfWeekFormatter.
                    if (!arrayLegend.isEmpty()) {
                        overviewDayChart.setLegendTexts(arrayLegend, false);
                    } else {
                        overviewDayChart.setLegendTexts(DayOfWeekFormatter.INSTANCE.getDayLegends(), false);
                    }
                    // Called last, so the chart receives the model only after its maximum and the
                    // legends are updated.
                    overviewDayChart.changeModel(baseModel);
                }
            }
        }
    }

    @Override
    public void setPresenter(WorkoutContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void showWorkouts(boolean hasWorkoutSessions, List<WorkoutSession> workoutSessions) {
        AutoClearedValue<AbstractDayChartBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            AbstractDayChartBinding activeTimeOverviewDayBinding = autoClearedValue.get();
            if (activeTimeOverviewDayBinding != null) {
                // When hasWorkoutSessions is true the list must hold at least one session, because
                // get(0) is called without a size check. Only the first two sessions are shown and
                // any further ones are ignored.
                if (hasWorkoutSessions) {
                    LinearLayout linearLayout = activeTimeOverviewDayBinding.contentLinearLayout;
                    linearLayout.setVisibility(View.VISIBLE);
                    int size = workoutSessions.size();
                    bindWorkout(activeTimeOverviewDayBinding.workoutCaloriesStart, workoutSessions.get(0));
                    // Example: three sessions give a size of 3, so the second row is made visible
                    // and bound to index 1. A single session takes the path below, which hides the
                    // second row.
                    if (size != 1) {
                        TextImageBinding workoutItemBinding = activeTimeOverviewDayBinding.workoutCaloriesEnd;
                        if (workoutItemBinding != null) {
                            View root = workoutItemBinding.getRoot();
                            if (root != null) {
                                root.setVisibility(View.VISIBLE);
                            }
                        }
                        bindWorkout(activeTimeOverviewDayBinding.workoutCaloriesEnd, workoutSessions.get(1));
                        return;
                    }
                    // Only the single-session case hides the second row, so a row that was shown
                    // for an earlier two-session list is hidden again here.
                    TextImageBinding workoutItemBinding2 = activeTimeOverviewDayBinding.workoutCaloriesEnd;
                    if (workoutItemBinding2 != null) {
                        View root2 = workoutItemBinding2.getRoot();
                        if (root2 != null) {
                            root2.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // With no sessions the whole content layout is hidden, and the second row's own
                // visibility is left as it was.
                activeTimeOverviewDayBinding.contentLinearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills one workout row. The icon and name come from the workout type, the value text is the
     * duration, and the unit text is the start time. A null row binding is skipped.
     */
    private final void bindWorkout(TextImageBinding workoutItemBinding, WorkoutSession workoutSession) {
        if (workoutItemBinding != null) {
            Context context = workoutItemBinding.getRoot().getContext();
            // first: icon resource, second: name string resource
            Pair<Integer, Integer> typeResources = WorkoutType.Companion.getDisplayResources(workoutSession.getWorkoutType());
            String workoutName = LanguageHelper.getString(context, typeResources.getSecond().intValue());
            workoutItemBinding.iconImage.setImageResource(typeResources.getFirst().intValue());
            workoutItemBinding.titleText.setText(workoutName);
            // hours, minutes, seconds
            Triple<Integer, Integer, Integer> timeValues = DateHelper.toHoursMinutesSeconds(workoutSession.getDuration());
            FlexibleTextView flexibleTextView2 = workoutItemBinding.valueText;
            String str;
            // Picks the largest non-zero unit. For example, a triple of (1, 5, 30) uses
            // hours_format with all three values, (0, 12, 4) uses minutes_format with 12 and 4,
            // and (0, 0, 45) uses seconds_format with 45 alone. A zero duration also ends in the
            // seconds branch.
            if (timeValues.getFirst().compareTo(0) > 0) {
                str = LanguageHelper.getString(context, R.string.hours_format);
                Object[] objArr = {timeValues.getFirst(), timeValues.getSecond(), timeValues.getThird()};
                str = String.format(str, Arrays.copyOf(objArr, objArr.length));
            } else if (timeValues.getSecond().compareTo(0) > 0) {
                str = LanguageHelper.getString(context, R.string.minutes_format);
                Object[] objArr2 = {timeValues.getSecond(), timeValues.getThird()};
                str = String.format(str, Arrays.copyOf(objArr2, objArr2.length));
            } else {
                str = LanguageHelper.getString(context, R.string.seconds_format);
                Object[] objArr3 = {timeValues.getThird()};
                str = String.format(str, Arrays.copyOf(objArr3, objArr3.length));
            }
            flexibleTextView2.setText(str);
            // The start time in milliseconds is formatted together with the session's own timezone
            // offset in seconds.
            workoutItemBinding.unitText.setText(DateHelper.formatTimeInZone(workoutSession.getStartTime().getMillis(), workoutSession.getTimezoneOffsetInSecond()));
        }
    }

    /**
     * Stateless click handler shared through INSTANCE. Each click opens ActiveTimeDetailActivity
     * with the clicked view's context.
     */
    private static final class DayClickListener implements View.OnClickListener {
        public static final DayClickListener INSTANCE = new DayClickListener();

        DayClickListener() {
        }

        @Override
        public final void onClick(View view) {
            ActiveTimeDetailActivity.Launcher launcher = ActiveTimeDetailActivity.launcher;
            // The date is taken at click time, not when the fragment was created.
            Date date = new Date();
            Context context = view.getContext();
            launcher.start(date, context);
        }
    }

    @Override
    public String getTAG() {
        return "ActiveTimeOverviewDayFragment";
    }

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d("ActiveTimeOverviewDayFragment", "onCreateView");
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root view itself.
        AbstractDayChartBinding activeTimeOverviewDayBinding = (AbstractDayChartBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_active_time_overview_day, viewGroup, false, getDataBindingComponent());
        // Uses the shared DayClickListener, so the title opens the detail screen for the current
        // date.
        activeTimeOverviewDayBinding.titleText.setOnClickListener(DayClickListener.INSTANCE);
        // The binding is wrapped first and then read back, so the returned root belongs to the
        // same binding that the callbacks later reach through get().
        this.binding = new AutoClearedValue<>(this, activeTimeOverviewDayBinding);
        AutoClearedValue<AbstractDayChartBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            AbstractDayChartBinding activeTimeOverviewDayBinding2 = autoClearedValue.get();
            if (activeTimeOverviewDayBinding2 != null) {
                return activeTimeOverviewDayBinding2.getRoot();
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the id-to-view cache, so findCachedView does not return views from the destroyed
        // layout after a new one is inflated.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        FLogger.INSTANCE.getLocal().d("ActiveTimeOverviewDayFragment", "onResume");
        // The presenter is started on every resume and stopped on every pause. Nothing happens if
        // setPresenter has not been called yet.
        WorkoutContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FLogger.INSTANCE.getLocal().d("ActiveTimeOverviewDayFragment", "onPause");
        WorkoutContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.stop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FLogger.INSTANCE.getLocal().d("ActiveTimeOverviewDayFragment", "onViewCreated");
    }

    /**
     * Looks up a view by id in the current fragment view and caches the result. It returns null
     * while getView() is null, without caching anything. A lookup that finds nothing stores null,
     * so the next call for that id searches again.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }
}
