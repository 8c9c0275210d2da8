/*
 * Takes the day's data and draws it. showChartData hands the heart rate points and time-zone
 * changes to the TodayHeartRateChart, and showWorkoutSessions fills the workout cards through
 * bindWorkoutSession. Both methods read the binding that onCreateView inflates and wraps in an
 * AutoClearedValue, and both throw if they are called before it exists. onCreateView also wires
 * the content area to DayCardClickListener, and onDestroyView empties the view-id cache used by
 * findCachedViewById.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.R;
import com.portfolio.platform.data.model.diana.workout.WorkoutHeartRate;
import com.portfolio.platform.data.model.diana.workout.WorkoutSession;
import com.portfolio.platform.enums.WorkoutType;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.chart.TodayHeartRateChart;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;

/**
 * Day page of the heart rate overview. It shows the day's chart and up to two workout cards for
 * its HeartRateOverviewDayContract.Presenter, which runs only between onResume and onPause.
 */
public final class HeartRateOverviewDayFragment extends BaseFragment implements HeartRateOverviewDayContract.View {
    public static final Companion Companion = new Companion(null);
    /**
     * Maps view ids to the views found by findCachedViewById. It is created on the first lookup
     * and emptied by clearViewCache.
     */
    private HashMap viewCache;
    /**
     * Set only through setPresenter. onResume and onPause throw
     * UninitializedPropertyAccessException while it is null, so setPresenter must run before the
     * fragment resumes.
     */
    private HeartRateOverviewDayContract.Presenter presenter;
    /**
     * Assigned in onCreateView. The two show methods throw UninitializedPropertyAccessException
     * before then, and do nothing when the holder's get() returns null.
     */
    private AutoClearedValue<HeartRateWorkoutBinding> binding;

    // Fills one workout card with the session's type, heart rate values and start time.
    private final void bindWorkoutSession(DailySummaryBinding dailySummaryBinding, WorkoutSession workoutSession) {
        if (dailySummaryBinding != null) {
            View rootView = dailySummaryBinding.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(rootView, "binding.root");
            Context context = rootView.getContext();
            // The first value of the pair is used as the icon drawable resource and the second as
            // the title string resource.
            Pair workoutTypeRes = WorkoutType.Companion.getDisplayResources(workoutSession.getWorkoutType());
            String workoutTypeName = LanguageHelper.getString(context, ((Number) workoutTypeRes.getSecond()).intValue());
            dailySummaryBinding.icon.setImageResource(((Number) workoutTypeRes.getFirst()).intValue());
            FlexibleTextView flexibleTextView = dailySummaryBinding.statusLabel;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView, "it.ftvWorkoutTitle");
            flexibleTextView.setText((CharSequence) workoutTypeName);
            FlexibleTextView flexibleTextView2 = dailySummaryBinding.unitLabel;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView2, "it.ftvRestingValue");
            WorkoutHeartRate heartRate = workoutSession.getHeartRate();
            // The average is rounded to a whole number, so 72.6 shows as "73". A session with no
            // heart rate data shows "0".
            flexibleTextView2.setText((CharSequence) String.valueOf(heartRate != null ? kotlin.math.MathKt.roundToInt(heartRate.getAverage()) : 0));
            FlexibleTextView flexibleTextView3 = dailySummaryBinding.subtitleLabel;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView3, "it.ftvMaxValue");
            WorkoutHeartRate heartRate2 = workoutSession.getHeartRate();
            // The maximum is printed as returned, without rounding, and is also "0" when there is
            // no heart rate data.
            flexibleTextView3.setText((CharSequence) String.valueOf(heartRate2 != null ? heartRate2.getMax() : 0));
            FlexibleTextView flexibleTextView4 = dailySummaryBinding.detailLabel;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView4, "it.ftvWorkoutTime");
            // DateHelper formats the start instant in milliseconds together with the session's
            // stored timezone offset in seconds.
            flexibleTextView4.setText((CharSequence) DateHelper.formatTimeInZone(workoutSession.getStartTime().getMillis(), workoutSession.getTimezoneOffsetInSecond()));
        }
    }

    /**
     * Passes i to setDayInMinuteWithTimeZone, then hands the time-zone change triples and the
     * heart rate points to the chart unchanged. A null list fails its check before the chart is
     * touched.
     */
    @Override
    public void showChartData(int i, List<TodayHeartRateModel> listTodayHeartRateModel, List<Triple<Integer, Pair<Integer, Float>, String>> listTimeZoneChange) {
        Intrinsics.checkParameterIsNotNull(listTodayHeartRateModel, "listTodayHeartRateModel");
        Intrinsics.checkParameterIsNotNull(listTimeZoneChange, "listTimeZoneChange");
        AutoClearedValue<HeartRateWorkoutBinding> autoClearedValue = this.binding;
        if (autoClearedValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        HeartRateWorkoutBinding heartRateWorkoutBinding = (HeartRateWorkoutBinding) autoClearedValue.get();
        if (heartRateWorkoutBinding != null) {
            TodayHeartRateChart heartRateChart = heartRateWorkoutBinding.heartRateChart;
            if (heartRateChart != null) {
                heartRateChart.setDayInMinuteWithTimeZone(i);
                heartRateChart.setListTimeZoneChange(listTimeZoneChange);
                heartRateChart.setHeartRatePoints(listTodayHeartRateModel);
            }
        }
    }

    /**
     * Stores the presenter that onResume and onPause drive. A null argument throws before the
     * field changes.
     */
    @Override
    public void setPresenter(HeartRateOverviewDayContract.Presenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.presenter = presenter;
    }

    /**
     * Also the log tag in onCreateView. It equals the tag HeartRateOverviewFragment.initUI looks
     * up to reuse an existing day fragment.
     */
    @Override
    public String getTAG() {
        return "HeartRateOverviewDayFragment";
    }

    /**
     * Empties the id cache but keeps the map. A cache that was never created stays null.
     */
    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Shows the first one or two workout sessions, or hides the workout section when z is false.
     */
    @Override
    public void showWorkoutSessions(boolean z, List<WorkoutSession> workoutSessions) {
        Intrinsics.checkParameterIsNotNull(workoutSessions, "workoutSessions");
        AutoClearedValue<HeartRateWorkoutBinding> autoClearedValue = this.binding;
        if (autoClearedValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        HeartRateWorkoutBinding heartRateWorkoutBinding = (HeartRateWorkoutBinding) autoClearedValue.get();
        if (heartRateWorkoutBinding != null) {
            // When z is true the list must hold at least one session, because get(0) throws
            // IndexOutOfBoundsException on an empty list.
            if (z) {
                LinearLayout linearLayout = heartRateWorkoutBinding.summaryLayout;
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "it.llWorkout");
                linearLayout.setVisibility(View.VISIBLE);
                int size = workoutSessions.size();
                bindWorkoutSession(heartRateWorkoutBinding.firstChild, workoutSessions.get(0));
                // Any size other than one reaches here with two or more sessions, since an empty
                // list already failed at get(0). Index 1 fills the second card, and later sessions
                // are not shown.
                if (size != 1) {
                    DailySummaryBinding dailySummaryBinding = heartRateWorkoutBinding.secondChild;
                    if (dailySummaryBinding != null) {
                        View root = dailySummaryBinding.getRoot();
                        if (root != null) {
                            // The card is made visible before binding, which undoes a GONE left by
                            // an earlier one-session call.
                            root.setVisibility(View.VISIBLE);
                        }
                    }
                    bindWorkoutSession(heartRateWorkoutBinding.secondChild, workoutSessions.get(1));
                    return;
                }
                // With exactly one session the second card is hidden, so content from an earlier
                // two-session call does not stay on screen.
                DailySummaryBinding dailySummaryBinding2 = heartRateWorkoutBinding.secondChild;
                if (dailySummaryBinding2 != null) {
                    View root2 = dailySummaryBinding2.getRoot();
                    if (root2 != null) {
                        root2.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            }
            // When z is false only the section is hidden. The cards keep the values they were last
            // given.
            LinearLayout linearLayout2 = heartRateWorkoutBinding.summaryLayout;
            Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "it.llWorkout");
            linearLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the day layout, points the content click at DayCardClickListener, and wraps the
     * binding. The root is then read back through the holder, so a null from get() makes this
     * return null.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        MFLogger.d(getTAG(), "onCreateView");
        HeartRateWorkoutBinding heartRateWorkoutBinding = (HeartRateWorkoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_heartrate_overview_day, viewGroup, false, getDataBindingComponent());
        // One shared listener is enough because it keeps no state and takes the context from the
        // clicked view.
        heartRateWorkoutBinding.llContent.setOnClickListener(DayCardClickListener.INSTANCE);
        this.binding = new AutoClearedValue<>(this, heartRateWorkoutBinding);
        AutoClearedValue<HeartRateWorkoutBinding> autoClearedValue = this.binding;
        if (autoClearedValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        HeartRateWorkoutBinding heartRateWorkoutBinding2 = (HeartRateWorkoutBinding) autoClearedValue.get();
        if (heartRateWorkoutBinding2 != null) {
            return heartRateWorkoutBinding2.getRoot();
        }
        return null;
    }

    /**
     * Emptying the cache stops findCachedViewById from returning views of the destroyed hierarchy
     * once a new view exists.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Stops the presenter before the base pause runs. onResume does the reverse and starts it
     * after the base resume.
     */
    @Override
    public void onPause() {
        HeartRateOverviewDayContract.Presenter presenter2 = this.presenter;
        if (presenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        presenter2.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        HeartRateOverviewDayContract.Presenter presenter2 = this.presenter;
        if (presenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        presenter2.start();
    }

    /**
     * Returns the view for id i from the cache, or searches the current view only on a miss. With
     * no view it returns null and caches nothing. A failed search stores null, which reads back as
     * a miss, so an absent id is searched again on every call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(Integer.valueOf(i));
        if (cachedView != null) {
            return cachedView;
        }
        View view = getView();
        if (view == null) {
            return null;
        }
        View findViewById = view.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Has no members. The public constructor ignores its DefaultConstructorMarker and only
     * delegates to the private one, so the static Companion field can be built.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
