/*
 * Shows one sleep-day card per SleepUiData item in a RecyclerView. Each card has a summary ratio
 * bar, percentage and hour/minute texts for the awake, light and deep stages, and a detailed sleep
 * chart. The adapter keeps the list handed to its constructor and changes that same list in
 * updateData rather than copying it. Every row uses one layout, so onCreateViewHolder ignores the
 * view type, and onBindViewHolder can cast each holder to SleepDayViewHolder, which looks up all
 * child views once. Binding writes every widget, so a recycled row never keeps values from its
 * previous item.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.R;
import com.portfolio.platform.ui.view.chart.base.BarChart;
import com.portfolio.platform.ui.view.chart.overview.OverviewSleepDayChart;
import com.portfolio.platform.ui.view.chart.overview.OverviewSleepDaySummary;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.ArrayList;
import java.util.List;

public final class SleepDayAdapter extends RecyclerView.Adapter {
    /**
     * The same list object the caller passed in: updateData changes the caller's list too, and
     * getItemCount follows its size.
     */
    private ArrayList<SleepUiData> sleepData;

    public SleepDayAdapter(ArrayList<SleepUiData> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.sleepData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createSleepViewHolder(viewGroup, viewType);
    }

    /**
     * Replaces every row and redraws them all through notifyDataSetChanged, with no per-item
     * change information; an empty list leaves zero rows.
     */
    public final void updateData(List<SleepUiData> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.sleepData.clear();
        this.sleepData.addAll(data);
        notifyDataSetChanged();
    }

    public SleepDayViewHolder createSleepViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView adds the row view itself; the parent is
        // still passed so the layout's root parameters are resolved against it.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sleep_session, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare\u2026p_session, parent, false)");
        return new SleepDayViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.sleepData.size();
    }

    /**
     * Each stage's minute total feeds both HourUtils.getHourPart and HourUtils.getMinutePart, so
     * the hour and minute fields show two parts of one value. The percentage texts and the summary
     * bar take the stored ratios without scaling here.
     */
    public void bindSleepViewHolder(SleepDayViewHolder sleepDayViewHolder, int position) {
        Intrinsics.checkNotNullParameter(sleepDayViewHolder, "holder");
        // position must be below getItemCount, or ArrayList.get throws.
        Object obj = this.sleepData.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "data[position]");
        SleepUiData sleepUiData = (SleepUiData) obj;
        sleepDayViewHolder.getSummaryChart().setRatios(sleepUiData.getAwakePer(), sleepUiData.getLightPer(), sleepUiData.getDeepPer());
        sleepDayViewHolder.getTvAwake().setText(DayOfWeekFormatter.INSTANCE.format(2131820893, sleepUiData.getAwakePer()));
        sleepDayViewHolder.getTvLight().setText(DayOfWeekFormatter.INSTANCE.format(2131820895, sleepUiData.getLightPer()));
        sleepDayViewHolder.getTvDeep().setText(DayOfWeekFormatter.INSTANCE.format(2131820894, sleepUiData.getDeepPer()));
        sleepDayViewHolder.getTvAwakeMin().setText(String.valueOf(HourUtils.getMinutePart(sleepUiData.getAwakeMin())));
        sleepDayViewHolder.getTvLightMin().setText(String.valueOf(HourUtils.getMinutePart(sleepUiData.getLightMin())));
        sleepDayViewHolder.getTvDeepMin().setText(String.valueOf(HourUtils.getMinutePart(sleepUiData.getDeepMin())));
        sleepDayViewHolder.getTvAwakeHour().setText(String.valueOf(HourUtils.getHourPart(sleepUiData.getAwakeMin())));
        sleepDayViewHolder.getTvLightHour().setText(String.valueOf(HourUtils.getHourPart(sleepUiData.getLightMin())));
        sleepDayViewHolder.getTvDeepHour().setText(String.valueOf(HourUtils.getHourPart(sleepUiData.getDeepMin())));
        OverviewSleepDayChart sleepChart = sleepDayViewHolder.getSleepChart();
        // Default-argument call: the mask 49 selects the arguments that keep their defaults
        BarChart.updateStyle$default(sleepChart, 0, ContextCompat.getColor(PortfolioApp.Companion.getInstance(), 2131099703), ContextCompat.getColor(PortfolioApp.Companion.getInstance(), 2131099877), ContextCompat.getColor(PortfolioApp.Companion.getInstance(), 2131099780), null, null, 49, null);
        // Set on every bind because the holder may last have shown a day with another offset,
        // before the new model replaces the previous chart data.
        sleepChart.setTimeZoneOffsetInSecond(sleepUiData.getTimeZoneOffsetInSecond());
        sleepChart.changeModel(sleepUiData.getSleepChartModel());
    }

    /**
     * Keeps direct references to the row's eleven child views, so binding never searches the
     * layout again.
     */
    public static final class SleepDayViewHolder extends RecyclerView.ViewHolder {
        private final OverviewSleepDayChart sleepChart;
        private final OverviewSleepDaySummary summaryChart;
        private final FlexibleTextView tvAwake;
        private final FlexibleTextView tvAwakeHour;
        private final FlexibleTextView tvAwakeMin;
        private final FlexibleTextView tvDeep;
        private final FlexibleTextView tvDeepHour;
        private final FlexibleTextView tvDeepMin;
        private final FlexibleTextView tvLight;
        private final FlexibleTextView tvLightHour;
        private final FlexibleTextView tvLightMin;

        /**
         * Each lookup is null-checked, so a layout missing any of these ids fails here rather than
         * during binding; each result is then cast to its widget type.
         */
        public SleepDayViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "item");
            View findViewById = view.findViewById(R.id.sleep_chart);
            Intrinsics.checkNotNullExpressionValue(findViewById, "item.findViewById(R.id.sleep_chart)");
            this.sleepChart = (OverviewSleepDayChart) findViewById;
            View findViewById2 = view.findViewById(R.id.v_summary_chart);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "item.findViewById(R.id.v_summary_chart)");
            this.summaryChart = (OverviewSleepDaySummary) findViewById2;
            View findViewById3 = view.findViewById(R.id.tv_awake);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "item.findViewById(R.id.tv_awake)");
            this.tvAwake = (FlexibleTextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tv_light);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "item.findViewById(R.id.tv_light)");
            this.tvLight = (FlexibleTextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.tv_deep);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "item.findViewById(R.id.tv_deep)");
            this.tvDeep = (FlexibleTextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.tv_awake_min);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "item.findViewById(R.id.tv_awake_min)");
            this.tvAwakeMin = (FlexibleTextView) findViewById6;
            View findViewById7 = view.findViewById(R.id.tv_light_min);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "item.findViewById(R.id.tv_light_min)");
            this.tvLightMin = (FlexibleTextView) findViewById7;
            View findViewById8 = view.findViewById(R.id.tv_deep_min);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "item.findViewById(R.id.tv_deep_min)");
            this.tvDeepMin = (FlexibleTextView) findViewById8;
            View findViewById9 = view.findViewById(R.id.tv_awake_hour);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "item.findViewById(R.id.tv_awake_hour)");
            this.tvAwakeHour = (FlexibleTextView) findViewById9;
            View findViewById10 = view.findViewById(R.id.tv_light_hour);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "item.findViewById(R.id.tv_light_hour)");
            this.tvLightHour = (FlexibleTextView) findViewById10;
            View findViewById11 = view.findViewById(R.id.tv_deep_hour);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "item.findViewById(R.id.tv_deep_hour)");
            this.tvDeepHour = (FlexibleTextView) findViewById11;
        }

        public final OverviewSleepDayChart getSleepChart() {
            return this.sleepChart;
        }

        public final OverviewSleepDaySummary getSummaryChart() {
            return this.summaryChart;
        }

        public final FlexibleTextView getTvAwake() {
            return this.tvAwake;
        }

        public final FlexibleTextView getTvLight() {
            return this.tvLight;
        }

        public final FlexibleTextView getTvDeep() {
            return this.tvDeep;
        }

        public final FlexibleTextView getTvAwakeMin() {
            return this.tvAwakeMin;
        }

        public final FlexibleTextView getTvLightMin() {
            return this.tvLightMin;
        }

        public final FlexibleTextView getTvDeepMin() {
            return this.tvDeepMin;
        }

        public final FlexibleTextView getTvAwakeHour() {
            return this.tvAwakeHour;
        }

        public final FlexibleTextView getTvLightHour() {
            return this.tvLightHour;
        }

        public final FlexibleTextView getTvDeepHour() {
            return this.tvDeepHour;
        }
    }

    /**
     * Row data for one day: three stage ratios, the awakeMin, lightMin and deepMin totals, the
     * chart model and a time zone offset in seconds.
     */
    public static final class SleepUiData {
        private final int awakeMin;
        private final float awakePer;
        private final int deepMin;
        private final float deepPer;
        private final int lightMin;
        private final float lightPer;
        private BarChartHelper sleepChartModel;
        private final int timeZoneOffsetInSecond;

        /**
         * Only the chart model is checked; ratios and totals are stored without range checks and
         * reach the charts as given.
         */
        public SleepUiData(BarChartHelper sleepChartModel, float awakePer, float lightPer, float deepPer, int awakeMin, int lightMin, int deepMin, int timeZoneOffsetInSecond) {
            Intrinsics.checkNotNullParameter(sleepChartModel, "sleepChartModel");
            this.sleepChartModel = sleepChartModel;
            this.awakePer = awakePer;
            this.lightPer = lightPer;
            this.deepPer = deepPer;
            this.awakeMin = awakeMin;
            this.lightMin = lightMin;
            this.deepMin = deepMin;
            this.timeZoneOffsetInSecond = timeZoneOffsetInSecond;
        }

        /**
         * Value equality over all eight fields. Float.compare makes NaN equal NaN while 0.0f and
         * -0.0f differ, which matches the floatToIntBits values used in hashCode.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof SleepUiData) {
                    SleepUiData sleepUiData = (SleepUiData) obj;
                    if (Intrinsics.areEqual(this.sleepChartModel, sleepUiData.sleepChartModel) && Float.compare(this.awakePer, sleepUiData.awakePer) == 0 && Float.compare(this.lightPer, sleepUiData.lightPer) == 0 && Float.compare(this.deepPer, sleepUiData.deepPer) == 0) {
                        if (this.awakeMin == sleepUiData.awakeMin) {
                            if (this.lightMin == sleepUiData.lightMin) {
                                if (this.deepMin == sleepUiData.deepMin) {
                                    if (this.timeZoneOffsetInSecond == sleepUiData.timeZoneOffsetInSecond) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
                return false;
            }
            return true;
        }

        public final int getAwakeMin() {
            return this.awakeMin;
        }

        public final float getAwakePer() {
            return this.awakePer;
        }

        public final int getDeepMin() {
            return this.deepMin;
        }

        public final float getDeepPer() {
            return this.deepPer;
        }

        public final int getLightMin() {
            return this.lightMin;
        }

        public final float getLightPer() {
            return this.lightPer;
        }

        public final BarChartHelper getSleepChartModel() {
            return this.sleepChartModel;
        }

        public final int getTimeZoneOffsetInSecond() {
            return this.timeZoneOffsetInSecond;
        }

        @Override
        public int hashCode() {
            BarChartHelper barChartHelper = this.sleepChartModel;
            // Folds the same eight fields with the multiplier 31, in the same order as equals, so
            // equal items hash equally.
            return ((((((((((((((barChartHelper != null ? barChartHelper.hashCode() : 0) * 31) + Float.floatToIntBits(this.awakePer)) * 31) + Float.floatToIntBits(this.lightPer)) * 31) + Float.floatToIntBits(this.deepPer)) * 31) + this.awakeMin) * 31) + this.lightMin) * 31) + this.deepMin) * 31) + this.timeZoneOffsetInSecond;
        }

        @Override
        public String toString() {
            return "SleepUIData(sleepChartModel=" + this.sleepChartModel + ", awakePer=" + this.awakePer + ", lightPer=" + this.lightPer + ", deepPer=" + this.deepPer + ", awakeMin=" + this.awakeMin + ", lightMin=" + this.lightMin + ", deepMin=" + this.deepMin + ", timeZoneOffsetInSecond=" + this.timeZoneOffsetInSecond + ")";
        }
    }

    /**
     * The cast holds because createSleepViewHolder is the only holder factory this adapter uses.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSleepViewHolder((SleepDayViewHolder) holder, position);
    }
}
