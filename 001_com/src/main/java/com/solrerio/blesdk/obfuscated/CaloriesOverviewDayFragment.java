/*
 * Shows one day's calories: a bar chart with legend labels and up to two workout-session rows,
 * each with an icon, a type name, a calorie figure and a start time. A presenter pushes data in
 * through showDetails and showWorkoutSessions. The presenter is started in onResume and stopped in
 * onPause, but only once setPresenter has supplied it. The data-binding object is kept in an
 * AutoClearedValue created in onCreateView. Every update reads it back from there and does nothing
 * while the holder or its binding is null, so calls that arrive without a view are dropped.
 * findCachedView memoizes view lookups by id, and onDestroyView empties that map.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.R;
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

public final class CaloriesOverviewDayFragment extends BaseFragment implements WorkoutSessionContract.View2 {
    public static final Companion Companion = new Companion();

    /**
     * Assigned only by setPresenter; while it is null, onPause skips stop just as onResume skips
     * start.
     */
    private WorkoutSessionContract.Presenter presenter;
    /**
     * Created lazily by findCachedView and maps a view id to the View found for it.
     */
    private HashMap viewCache;
    /**
     * Null until onCreateView runs; showDetails and showWorkoutSessions reach the layout only
     * through this holder.
     */
    private AutoClearedValue<AbstractDayChartBinding> binding;

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Fills one session row: the icon and name come from the workout type, the title line gets the
     * calorie figure and the value line gets the start time. A null row binding is skipped
     * entirely.
     */
    private final void bindWorkoutSession(TextImageBinding textImageBinding, WorkoutSession workoutSession) {
        if (textImageBinding != null) {
            View root = textImageBinding.getRoot();
            Context context = root.getContext();
            // first: icon resource, second: title string resource
            Pair<Integer, Integer> iconAndTitle = WorkoutType.Companion.getDisplayResources(workoutSession.getWorkoutType());
            String title = LanguageHelper.getString(context, iconAndTitle.getSecond().intValue());
            textImageBinding.iconImage.setImageResource(iconAndTitle.getFirst().intValue());
            textImageBinding.unitText.setText(title);
            FlexibleTextView flexibleTextView2 = textImageBinding.titleText;
            // This resource string serves as a format pattern whose single argument is the
            // formatted calorie value.
            String string = LanguageHelper.getString(context, 2131820831);
            Float totalCalorie = workoutSession.getTotalCalorie();
            float calories;
            // A session with no calorie total is shown with 0 rather than being skipped.
            if (totalCalorie != null) {
                calories = totalCalorie;
            } else {
                calories = 0.0F;
            }
            // Arrays.copyOf only builds a fresh one-element varargs array for String.format.
            Object[] objArr = {NumberFormatUtils.formatNumber(calories, 1)};
            flexibleTextView2.setText(String.format(string, Arrays.copyOf(objArr, objArr.length)));
            // The start time is formatted from its epoch milliseconds together with the session's
            // own timezone offset in seconds.
            textImageBinding.valueText.setText(DateHelper.formatTimeInZone(workoutSession.getStartTime().getMillis(), workoutSession.getTimezoneOffsetInSecond()));
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public String getTAG() {
        return "CaloriesOverviewDayFragment";
    }

    @Override
    public boolean onActivityBackPressed() {
        FLogger.INSTANCE.getLocal().d(getTAG(), "onActivityBackPressed");
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        FLogger.INSTANCE.getLocal().d(getTAG(), "onCreateView");
        // attachToParent is false because the caller adds the returned root to the container
        // itself.
        AbstractDayChartBinding abstractDayChartBinding = (AbstractDayChartBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_calories_overview_day, viewGroup, false, getDataBindingComponent());
        abstractDayChartBinding.titleText.setOnClickListener(OpenActivityDetailClickListener.INSTANCE);
        // The root is returned through the holder, so null comes back if the holder yields no
        // binding.
        this.binding = new AutoClearedValue<>(this, abstractDayChartBinding);
        AutoClearedValue<AbstractDayChartBinding> fragmentValueHolder = this.binding;
        if (fragmentValueHolder != null) {
            AbstractDayChartBinding abstractDayChartBinding2 = (AbstractDayChartBinding) fragmentValueHolder.get();
            if (abstractDayChartBinding2 != null) {
                return abstractDayChartBinding2.getRoot();
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps findCachedView from handing out views of the destroyed
        // hierarchy.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        FLogger.INSTANCE.getLocal().d(getTAG(), "onResume");
        WorkoutSessionContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            // Presenter work is bound to onResume and onPause. Nothing starts until setPresenter
            // has been called.
            presenter2.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FLogger.INSTANCE.getLocal().d(getTAG(), "onPause");
        WorkoutSessionContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.stop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FLogger.INSTANCE.getLocal().d(getTAG(), "onViewCreated");
    }

    /**
     * Must run before onResume for the presenter to be started; a later call only takes effect on
     * the next resume.
     */
    public void setPresenter(WorkoutSessionContract.Presenter presenter2) {
        this.presenter = presenter2;
    }

    @Override
    public void showDetails(BarChartHelper barChartHelper, ArrayList<String> arrayList) {
        FLogger.INSTANCE.getLocal().d(getTAG(), "showDayDetails - baseModel=" + barChartHelper);
        AutoClearedValue<AbstractDayChartBinding> fragmentValueHolder = this.binding;
        if (fragmentValueHolder != null) {
            AbstractDayChartBinding abstractDayChartBinding = (AbstractDayChartBinding) fragmentValueHolder.get();
            if (abstractDayChartBinding != null) {
                OverviewDayChart overviewDayChart = abstractDayChartBinding.overviewDayChart;
                if (overviewDayChart != null) {
                    BarChart.ChartModel chartModel = (BarChart.ChartModel) barChartHelper;
                    chartModel.setMMaxValue(BarChartHelper.Companion.roundToNiceMax(chartModel.getMMaxValue()));
                    if (!arrayList.isEmpty()) {
                        BarChart.setLegendTexts$default(overviewDayChart, arrayList, false, 2, null);
                    } else {
                        BarChart.setLegendTexts$default(overviewDayChart, DayOfWeekFormatter.INSTANCE.getDayLegends(), false, 2, null);
                    }
                    // The model is handed over only after its max and the legends are set, so the
                    // chart draws with both.
                    overviewDayChart.changeModel(barChartHelper);
                }
            }
        }
    }

    /**
     * Returns the view with id i under this fragment's root. The first call looks it up and later
     * calls are served from the map. When the fragment has no view yet it returns null and caches
     * nothing. A null lookup result is stored, but because the map then returns null, the lookup
     * simply repeats.
     */
    public View findCachedView(int i) {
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

    @Override
    public void showWorkoutSessions(boolean z, List<WorkoutSession> list) {
        AutoClearedValue<AbstractDayChartBinding> fragmentValueHolder = this.binding;
        if (fragmentValueHolder != null) {
            AbstractDayChartBinding abstractDayChartBinding = (AbstractDayChartBinding) fragmentValueHolder.get();
            if (abstractDayChartBinding != null) {
                if (z) {
                    LinearLayout linearLayout = abstractDayChartBinding.contentLinearLayout;
                    linearLayout.setVisibility(View.VISIBLE);
                    int size = list.size();
                    bindWorkoutSession(abstractDayChartBinding.workoutCaloriesStart, list.get(0));
                    if (size != 1) {
                        TextImageBinding textImageBinding = abstractDayChartBinding.workoutCaloriesEnd;
                        if (textImageBinding != null) {
                            View root = textImageBinding.getRoot();
                            if (root != null) {
                                root.setVisibility(View.VISIBLE);
                            }
                        }
                        bindWorkoutSession(abstractDayChartBinding.workoutCaloriesEnd, list.get(1));
                        return;
                    }
                    TextImageBinding textImageBinding2 = abstractDayChartBinding.workoutCaloriesEnd;
                    if (textImageBinding2 != null) {
                        View root2 = textImageBinding2.getRoot();
                        if (root2 != null) {
                            // This keeps a slot from an earlier call from staying visible when only
                            // one session remains.
                            root2.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    return;
                }
                abstractDayChartBinding.contentLinearLayout.setVisibility(View.GONE);
            }
        }
    }
}
