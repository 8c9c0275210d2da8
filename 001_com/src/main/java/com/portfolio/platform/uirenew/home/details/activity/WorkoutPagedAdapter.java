/*
 * Pages workout sessions into a RecyclerView, turning each session into display strings and
 * highlighting one chosen metric. setData stores the distance unit and submits a PagedList, and
 * the diff callback given to the constructor lets the paging base class work out which rows
 * changed. On bind, each holder asks the adapter's buildModel for a WorkoutModel of formatted
 * text, fills the header and the six item texts, then tints the icon and text of the metric named
 * by the adapter's WorkoutItem. The unit and the metric are adapter-wide state read by every
 * holder, so a unit change shows in rows bound after setData.
 */
package com.portfolio.platform.uirenew.home.details.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.core.content.ContextCompat;
import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.DateHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.solrerio.blesdk.obfuscated.DisplayValueFormatter;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.BaseDetailBinding;
import com.solrerio.blesdk.obfuscated.LanguageHelper;
import com.solrerio.blesdk.obfuscated.NumberFormatUtils;
import kotlin.jvm.internal.StringCompanionObject;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.model.diana.workout.WorkoutSession;
import com.portfolio.platform.data.source.local.diana.workout.WorkoutSessionDifference;
import com.portfolio.platform.enums.Unit;
import com.portfolio.platform.enums.WorkoutType;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.Triple;

public final class WorkoutPagedAdapter extends PagedListAdapter<WorkoutSession, RecyclerView.ViewHolder> {
    public static final Companion companion = new Companion(null);

    /**
     * Set once in the constructor. It decides which item icons and texts bind tints and which
     * color the header icon gets.
     */
    private WorkoutItem mWorkoutItem;
    /**
     * Read by buildModel for both the distance value and its unit label. setData replaces it
     * before it submits a new list.
     */
    private Unit mDistanceUnit;

    /**
     * The metric the list is shown for. In bind, each value maps to the item views it tints: first
     * for active time, third for steps, fourth for calories, and fifth and sixth for heart rate.
     */
    public enum WorkoutItem {
        ACTIVE_TIME,
        STEPS,
        CALORIES,
        HEART_RATE
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * One row's already formatted strings plus an icon resource id. There are no setters, so its
     * values are fixed when it is built, and bind builds a fresh one for every bind.
     */
    public static final class WorkoutModel {
        private int mResIconId;
        private String mTitle;
        private String mTime;
        private String mActiveMinute;
        private String mDistance;
        private String mSteps;
        private String mCalories;
        private String mHeartRateAvg;
        private String mHeartRateMax;

        /**
         * Every string argument must be non-null. The Kotlin checks throw on a null before any
         * field is assigned.
         */
        public WorkoutModel(int mResIconId, String mTitle, String mTime, String mActiveMinute, String mDistance, String mSteps, String mCalories, String mHeartRateAvg, String mHeartRateMax) {
            Intrinsics.checkParameterIsNotNull(mTitle, "mTitle");
            Intrinsics.checkParameterIsNotNull(mTime, "mTime");
            Intrinsics.checkParameterIsNotNull(mActiveMinute, "mActiveMinute");
            Intrinsics.checkParameterIsNotNull(mDistance, "mDistance");
            Intrinsics.checkParameterIsNotNull(mSteps, "mSteps");
            Intrinsics.checkParameterIsNotNull(mCalories, "mCalories");
            Intrinsics.checkParameterIsNotNull(mHeartRateAvg, "mHeartRateAvg");
            Intrinsics.checkParameterIsNotNull(mHeartRateMax, "mHeartRateMax");
            this.mResIconId = mResIconId;
            this.mTitle = mTitle;
            this.mTime = mTime;
            this.mActiveMinute = mActiveMinute;
            this.mDistance = mDistance;
            this.mSteps = mSteps;
            this.mCalories = mCalories;
            this.mHeartRateAvg = mHeartRateAvg;
            this.mHeartRateMax = mHeartRateMax;
        }

        public final int getIconResId() {
            return this.mResIconId;
        }

        public final String getTitle() {
            return this.mTitle;
        }

        public final String getTime() {
            return this.mTime;
        }

        public final String getActiveMinute() {
            return this.mActiveMinute;
        }

        public final String getDistance() {
            return this.mDistance;
        }

        public final String getSteps() {
            return this.mSteps;
        }

        public final String getCalories() {
            return this.mCalories;
        }

        public final String getHeartRateAvg() {
            return this.mHeartRateAvg;
        }

        public final String getHeartRateMax() {
            return this.mHeartRateMax;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WorkoutModel)) {
                return false;
            }
            WorkoutModel workoutModel = (WorkoutModel) obj;
            // Two models are equal only when the icon id matches and all eight strings match under
            // null-aware comparison.
            return this.mResIconId == workoutModel.mResIconId && Intrinsics.areEqual(this.mTitle, workoutModel.mTitle) && Intrinsics.areEqual(this.mTime, workoutModel.mTime) && Intrinsics.areEqual(this.mActiveMinute, workoutModel.mActiveMinute) && Intrinsics.areEqual(this.mDistance, workoutModel.mDistance) && Intrinsics.areEqual(this.mSteps, workoutModel.mSteps) && Intrinsics.areEqual(this.mCalories, workoutModel.mCalories) && Intrinsics.areEqual(this.mHeartRateAvg, workoutModel.mHeartRateAvg) && Intrinsics.areEqual(this.mHeartRateMax, workoutModel.mHeartRateMax);
        }

        @Override
        public int hashCode() {
            // Each field in declaration order goes through a multiply-by-31 chain, and a null
            // string adds 0, so equal models hash alike. For example, icon 1 and a title hashing
            // to 5 give (31 + 5) * 31 = 1116 before the time field is added.
            int result = this.mResIconId * 31;
            String title = this.mTitle;
            int lastHash = 0;
            int titleHash = (result + (title != null ? title.hashCode() : 0)) * 31;
            String time = this.mTime;
            int timeHash = (titleHash + (time != null ? time.hashCode() : 0)) * 31;
            String activeMinute = this.mActiveMinute;
            int activeMinuteHash = (timeHash + (activeMinute != null ? activeMinute.hashCode() : 0)) * 31;
            String distance = this.mDistance;
            int distanceHash = (activeMinuteHash + (distance != null ? distance.hashCode() : 0)) * 31;
            String steps = this.mSteps;
            int stepsHash = (distanceHash + (steps != null ? steps.hashCode() : 0)) * 31;
            String calories = this.mCalories;
            int caloriesHash = (stepsHash + (calories != null ? calories.hashCode() : 0)) * 31;
            String heartRateAvg = this.mHeartRateAvg;
            int heartRateAvgHash = (caloriesHash + (heartRateAvg != null ? heartRateAvg.hashCode() : 0)) * 31;
            String heartRateMax = this.mHeartRateMax;
            if (heartRateMax != null) {
                lastHash = heartRateMax.hashCode();
            }
            return heartRateAvgHash + lastHash;
        }

        @Override
        public String toString() {
            return "WorkoutModel(mResIconId=" + this.mResIconId + ", mTitle=" + this.mTitle + ", mTime=" + this.mTime + ", mActiveMinute=" + this.mActiveMinute + ", mDistance=" + this.mDistance + ", mSteps=" + this.mSteps + ", mCalories=" + this.mCalories + ", mHeartRateAvg=" + this.mHeartRateAvg + ", mHeartRateMax=" + this.mHeartRateMax + ")";
        }
    }

    /**
     * Not static, so it can reach the enclosing adapter's metric and model builder through the
     * static bridges.
     */
    public final class WorkoutViewHolder extends RecyclerView.ViewHolder {
        private WorkoutSession mValue;
        private final BaseDetailBinding mBinding;

        public WorkoutViewHolder(BaseDetailBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkParameterIsNotNull(mBinding, "mBinding");
            this.mBinding = mBinding;
        }

        /**
         * Keeps the session and builds its model through the adapter. Each formatted string then
         * goes into its matching text view, and the tints are applied last.
         */
        public final void bind(WorkoutSession value) {
            Intrinsics.checkParameterIsNotNull(value, "value");
            this.mValue = value;
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            local.d("WorkoutAdapter", "build - value=" + value);
            Context context = mBinding.getRoot().getContext();
            // The model is rebuilt on every bind, so it always uses the adapter's current distance
            // unit.
            WorkoutModel model = WorkoutPagedAdapter.buildModelFor(WorkoutPagedAdapter.this, context, this.mValue);
            mBinding.headerIcon.setImageResource(model.getIconResId());
            mBinding.titleText.setText(model.getTitle());
            mBinding.subtitleText.setText(model.getTime());
            mBinding.firstItemText.setText(model.getActiveMinute());
            mBinding.secondItemText.setText(model.getDistance());
            mBinding.thirdItemText.setText(model.getSteps());
            mBinding.fourthItemText.setText(model.getCalories());
            mBinding.fifthItemText.setText(model.getHeartRateAvg());
            mBinding.sixthItemText.setText(model.getHeartRateMax());
            Context colorContext = mBinding.getRoot().getContext();
            // Highlight the icons and values of the metric this list is shown for
            ColorStateList tint = ColorStateList.valueOf(ContextCompat.getColor(colorContext, R.color.tint));
            // Each case replaces tint with the metric's color, so the header icon set after the
            // switch matches the highlighted fields. Heart rate colors both the average and the
            // max fields.
            switch (WorkoutPagedAdapter.getWorkoutItem(WorkoutPagedAdapter.this)) {
                case ACTIVE_TIME: {
                    int color = ContextCompat.getColor(colorContext, 2131099800);
                    tint = ColorStateList.valueOf(color);
                    mBinding.firstItemIcon.setImageTintList(tint);
                    mBinding.firstItemText.setTextColor(color);
                    break;
                }
                // Uses the same color as the starting tint, so the header color does not change
                // and only the steps icon and text take it.
                case STEPS: {
                    int color = ContextCompat.getColor(colorContext, R.color.tint);
                    tint = ColorStateList.valueOf(color);
                    mBinding.thirdItemIcon.setImageTintList(tint);
                    mBinding.thirdItemText.setTextColor(color);
                    break;
                }
                case CALORIES: {
                    int color = ContextCompat.getColor(colorContext, 2131099798);
                    tint = ColorStateList.valueOf(color);
                    mBinding.fourthItemIcon.setImageTintList(tint);
                    mBinding.fourthItemText.setTextColor(color);
                    break;
                }
                case HEART_RATE: {
                    int color = ContextCompat.getColor(colorContext, 2131099801);
                    tint = ColorStateList.valueOf(color);
                    mBinding.fifthItemIcon.setImageTintList(tint);
                    mBinding.sixthItemIcon.setImageTintList(tint);
                    mBinding.fifthItemText.setTextColor(color);
                    mBinding.sixthItemText.setTextColor(color);
                    break;
                }
                // The four enum values all have cases, so this branch keeps the starting tint.
                default:
                    break;
            }
            // Applied after the switch so the header takes whichever color the chosen case set.
            mBinding.headerIcon.setImageTintList(tint);
        }
    }

    /**
     * The diff callback goes to the base class, which uses it to compare items between submitted
     * lists. The unit given here is used until setData replaces it.
     */
    public WorkoutPagedAdapter(WorkoutItem workoutItem, Unit unit, WorkoutSessionDifference workoutSessionDifference) {
        super(workoutSessionDifference);
        Intrinsics.checkParameterIsNotNull(workoutItem, "mWorkoutItem");
        Intrinsics.checkParameterIsNotNull(unit, "mDistanceUnit");
        Intrinsics.checkParameterIsNotNull(workoutSessionDifference, "workoutSessionDiff");
        this.mWorkoutItem = workoutItem;
        this.mDistanceUnit = unit;
    }

    /**
     * Static bridge that lets the inner holder call the private buildModel on a given adapter.
     */
    public static final WorkoutModel buildModelFor(WorkoutPagedAdapter workoutPagedAdapter, Context context, WorkoutSession workoutSession) {
        return workoutPagedAdapter.buildModel(context, workoutSession);
    }

    /**
     * Static bridge that the holder uses to read the adapter's chosen metric.
     */
    public static final WorkoutItem getWorkoutItem(WorkoutPagedAdapter workoutPagedAdapter) {
        return workoutPagedAdapter.mWorkoutItem;
    }

    /**
     * Turns one session into the strings one row shows. Each label and format comes from
     * LanguageHelper with the given context. Numbers pass through DisplayValueFormatter or
     * NumberFormatUtils before a space and a unit label are added.
     */
    private final WorkoutModel buildModel(Context context, WorkoutSession workoutSession) {
        // The start time is formatted with the session's own stored offset in seconds, not the
        // device's zone.
        String time = DateHelper.formatTimeInZone(workoutSession.getStartTime().getMillis(), workoutSession.getTimezoneOffsetInSecond());
        Triple<Integer, Integer, Integer> timeValues = DateHelper.toHoursMinutesSeconds(workoutSession.getDuration());
        Intrinsics.checkExpressionValueIsNotNull(timeValues, "DateHelper.getTimeValues(workoutSession.duration)");
        String activeMinute;
        // Picks the largest part that is non-zero. With first, second and third as 1, 5 and 3, the
        // hours format gets all three. With 0, 5 and 3 the minutes format gets 5 and 3. With 0, 0
        // and 3 the seconds format gets only 3.
        if (timeValues.getFirst().intValue() > 0) {
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String hoursFormat = LanguageHelper.getString(context, R.string.hours_format);
            Intrinsics.checkExpressionValueIsNotNull(hoursFormat, "LanguageHelper.getString\u2026rHrsNumberMinsNumberSecs)");
            // The copy only packs the values into the varargs array that String.format expects, in
            // the order the format string consumes them.
            String formatted = String.format(hoursFormat, Arrays.copyOf(new Object[]{timeValues.getFirst(), timeValues.getSecond(), timeValues.getThird()}, 3));
            Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
            activeMinute = formatted;
        } else if (timeValues.getSecond().intValue() > 0) {
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String minutesFormat = LanguageHelper.getString(context, R.string.minutes_format);
            Intrinsics.checkExpressionValueIsNotNull(minutesFormat, "LanguageHelper.getString\u2026xt__NumberMinsNumberSecs)");
            String formatted = String.format(minutesFormat, Arrays.copyOf(new Object[]{timeValues.getSecond(), timeValues.getThird()}, 2));
            Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
            activeMinute = formatted;
        } else {
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String secondsFormat = LanguageHelper.getString(context, R.string.seconds_format);
            Intrinsics.checkExpressionValueIsNotNull(secondsFormat, "LanguageHelper.getString\u2026ailPage_Text__NumberSecs)");
            String formatted = String.format(secondsFormat, Arrays.copyOf(new Object[]{timeValues.getThird()}, 1));
            Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
            activeMinute = formatted;
        }
        String distanceValue;
        // Only running sessions show a measured distance. Every other workout type shows one fixed
        // string from resources instead.
        if (workoutSession.getWorkoutType() != WorkoutType.RUNNING) {
            distanceValue = LanguageHelper.getString(context, R.string.distance_value);
        } else {
            DisplayValueFormatter displayValueFormatter = DisplayValueFormatter.INSTANCE;
            Double totalDistance = workoutSession.getTotalDistance();
            // A null total distance is passed on as null for the formatter to handle. Otherwise
            // the double is narrowed to float first.
            distanceValue = displayValueFormatter.formatDistance(totalDistance != null ? Float.valueOf((float) totalDistance.doubleValue()) : null, this.mDistanceUnit);
        }
        String distance;
        // The unit label follows the adapter's unit for every workout type, including the
        // non-running ones that show the fixed string.
        if (this.mDistanceUnit == Unit.IMPERIAL) {
            StringBuilder sb = new StringBuilder();
            sb.append(distanceValue);
            sb.append(' ');
            sb.append(LanguageHelper.getString(context, 2131820812));
            distance = sb.toString();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(distanceValue);
            sb.append(' ');
            sb.append(LanguageHelper.getString(context, 2131820811));
            distance = sb.toString();
        }
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String stepsFormat = LanguageHelper.getString(context, R.string.steps_format);
        Intrinsics.checkExpressionValueIsNotNull(stepsFormat, "LanguageHelper.getString\u2026sToday_Text__NumberSteps)");
        Object[] stepsArgs = new Object[1];
        // The step total is passed through DisplayValueFormatter first, so the steps format
        // receives already formatted text as its only argument.
        stepsArgs[0] = DisplayValueFormatter.INSTANCE.format(workoutSession.getTotalSteps());
        String steps = String.format(stepsFormat, Arrays.copyOf(stepsArgs, 1));
        Intrinsics.checkExpressionValueIsNotNull(steps, "java.lang.String.format(format, *args)");
        StringBuilder caloriesBuilder = new StringBuilder();
        // Calories are formatted the same way as steps and then joined to their label with a
        // single space.
        caloriesBuilder.append(DisplayValueFormatter.INSTANCE.format(workoutSession.getTotalCalorie()));
        caloriesBuilder.append(' ');
        caloriesBuilder.append(LanguageHelper.getString(context, 2131820808));
        String calories = caloriesBuilder.toString();
        Float averageHeartRate = workoutSession.getAverageHeartRate();
        // A missing average heart rate shows as 0. It is formatted with zero decimal places, so
        // 72.6 would appear as a whole number.
        float averageValue = averageHeartRate != null ? averageHeartRate.floatValue() : 0.0f;
        StringBuilder averageBuilder = new StringBuilder();
        averageBuilder.append(NumberFormatUtils.formatNumber(averageValue, 0));
        averageBuilder.append(' ');
        averageBuilder.append(LanguageHelper.getString(context, 2131820809));
        String heartRateAvg = averageBuilder.toString();
        Integer maxHeartRate = workoutSession.getMaxHeartRate();
        // A missing max heart rate also shows as 0. The Integer is widened to float so it can use
        // the same number formatter as the average.
        float maxValue = maxHeartRate != null ? (float) maxHeartRate.intValue() : 0.0f;
        StringBuilder maxBuilder = new StringBuilder();
        maxBuilder.append(NumberFormatUtils.formatNumber(maxValue, 0));
        maxBuilder.append(' ');
        maxBuilder.append(LanguageHelper.getString(context, 2131820810));
        String heartRateMax = maxBuilder.toString();
        // The pair holds the icon resource id first and the title string resource id second.
        Pair<Integer, Integer> typeInfo = WorkoutType.Companion.getDisplayResources(workoutSession.getWorkoutType());
        String title = LanguageHelper.getString(context, typeInfo.getSecond().intValue());
        int iconResId = typeInfo.getFirst().intValue();
        // The Kotlin checks throw if the title or the time came back null, before a model is built
        // with them.
        Intrinsics.checkExpressionValueIsNotNull(title, "title");
        Intrinsics.checkExpressionValueIsNotNull(time, "time");
        return new WorkoutModel(iconResId, title, time, activeMinute, distance, steps, calories, heartRateAvg, heartRateMax);
    }

    public WorkoutViewHolder createWorkoutViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Inflated without attaching to the parent, because RecyclerView adds the row view itself.
        BaseDetailBinding binding = BaseDetailBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "ItemWorkoutBinding.infla\u2026.context), parent, false)");
        return new WorkoutViewHolder(binding);
    }

    /**
     * Sets the unit before submitList so that rows bound from this list use it. Rows already on
     * screen keep their old text until they are rebound.
     */
    public final void setData(Unit unit, PagedList<WorkoutSession> activitySummaryList) {
        Intrinsics.checkParameterIsNotNull(unit, "distanceUnit");
        Intrinsics.checkParameterIsNotNull(activitySummaryList, "data");
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        local.d("WorkoutAdapter", "setData - distanceUnit=" + unit + ", data=" + activitySummaryList.size());
        this.mDistanceUnit = unit;
        submitList(activitySummaryList);
    }

    public void bindViewHolder(WorkoutViewHolder workoutViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(workoutViewHolder, "holder");
        // getItem can return null for a position paging has not loaded yet. Such a row is not
        // rebound and keeps whatever it showed before.
        WorkoutSession workoutSession = getItem(i);
        if (workoutSession != null) {
            workoutViewHolder.bind(workoutSession);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates WorkoutViewHolder.
        bindViewHolder((WorkoutViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, because every row uses the same layout and holder.
        return createWorkoutViewHolder(viewGroup, i);
    }
}
