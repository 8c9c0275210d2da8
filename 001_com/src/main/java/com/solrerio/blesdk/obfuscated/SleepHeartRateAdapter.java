/*
 * Feeds a RecyclerView with one heart rate chart row for each SleepHeartRateUIData in its list.
 * onCreateViewHolder inflates item_sleep_heart_rate and wraps it in a SleepHeartRateViewHolder,
 * which finds the chart once. onBindViewHolder copies the item's duration, minimum and maximum
 * heart rate, and points onto that chart. setData replaces the whole list and redraws every row.
 * SleepHeartRateUIData is an immutable value type whose equals and hashCode cover all four of its
 * fields.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.R;
import com.portfolio.platform.view.chart.HeartRateSleepSessionChart;

import java.util.ArrayList;

public final class SleepHeartRateAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference. Changes made to this list elsewhere are not reported to the RecyclerView;
     * setData is the path that calls notifyDataSetChanged.
     */
    private ArrayList<SleepHeartRateUIData> data;

    public static final class SleepHeartRateUIData {
        private final int duration;
        private final ArrayList<HeartRateSleepSessionModel> heartRateSessionData;
        private final short maxHR;
        private final short minHR;

        public SleepHeartRateUIData() {
            // Mask 15 is binary 1111 and sets all four bits. The null list is therefore replaced
            // by a new ArrayList before the checked constructor sees it.
            this((ArrayList<HeartRateSleepSessionModel>) null, 0, (short) 0, (short) 0, 15, (DefaultConstructorMarker) null);
        }

        public SleepHeartRateUIData(ArrayList<HeartRateSleepSessionModel> heartRateSessionData, int duration, short minHR, short maxHR) {
            // Throws if the list is null. The three numeric fields accept any value, including a
            // minHR larger than maxHR.
            Intrinsics.checkParameterIsNotNull(heartRateSessionData, "heartRateSessionData");
            this.heartRateSessionData = heartRateSessionData;
            this.duration = duration;
            this.minHR = minHR;
            this.maxHR = maxHR;
        }

        @Override
        public boolean equals(Object other) {
            // The same reference returns true at once. Otherwise all four fields must match, and
            // the lists are compared with their own equals, so two distinct list objects with
            // equal contents count as equal.
            if (this != other) {
                if (other instanceof SleepHeartRateUIData) {
                    SleepHeartRateUIData sleepHeartRateUIData = (SleepHeartRateUIData) other;
                    if (Intrinsics.areEqual(this.heartRateSessionData, sleepHeartRateUIData.heartRateSessionData)) {
                        boolean sameDuration = false;
                        if (this.duration == sleepHeartRateUIData.duration) {
                            sameDuration = true;
                        }
                        if (sameDuration) {
                            // Both shorts widen to int for the comparison, which does not change
                            // their values.
                            int ownMinHR = this.minHR;
                            int otherMinHR = sleepHeartRateUIData.minHR;
                            if (ownMinHR == otherMinHR) {
                                int ownMaxHR = this.maxHR;
                                int otherMaxHR = sleepHeartRateUIData.maxHR;
                                if (ownMaxHR == otherMaxHR) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
            return true;
        }

        public final int getDuration() {
            return this.duration;
        }

        public final ArrayList<HeartRateSleepSessionModel> getHeartRateSessionData() {
            return this.heartRateSessionData;
        }

        public final short getMaxHR() {
            return this.maxHR;
        }

        public final short getMinHR() {
            return this.minHR;
        }

        @Override
        public int hashCode() {
            ArrayList<HeartRateSleepSessionModel> sessionData = this.heartRateSessionData;
            // Combines the fields with multiplier 31, matching the fields equals compares. For the
            // default instance the empty list hashes to 1: 1*31+1 = 32, then 32*31 = 992, then
            // 992*31 = 30752.
            return ((((((sessionData != null ? sessionData.hashCode() : 0) * 31) + this.duration) * 31) + this.minHR) * 31) + this.maxHR;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("SleepHeartRateUIData(heartRateSessionData=");
            sb.append(this.heartRateSessionData);
            sb.append(", duration=");
            sb.append(this.duration);
            sb.append(", minHR=");
            sb.append(this.minHR);
            sb.append(", maxHR=");
            sb.append(this.maxHR);
            sb.append(")");
            return sb.toString();
        }

        // Bits of mask select the defaults: empty list, duration 1, minHR 0, maxHR 0
        public SleepHeartRateUIData(ArrayList heartRateSessionData, int duration, short minHR, short maxHR, int mask, DefaultConstructorMarker marker) {
            // Example: mask 2 keeps the given list, minHR and maxHR but replaces duration with 1,
            // whatever value was passed.
            this((mask & 1) != 0 ? new ArrayList() : heartRateSessionData, (mask & 2) != 0 ? 1 : duration, (mask & 4) != 0 ? 0 : minHR, (mask & 8) != 0 ? 0 : maxHR);
        }
    }

    public static final class SleepHeartRateViewHolder extends RecyclerView.ViewHolder {
        private final HeartRateSleepSessionChart chart;

        public SleepHeartRateViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            // Found once per holder rather than on each bind. A missing id throws
            // IllegalStateException at the check below, and a view of another type throws
            // ClassCastException at the cast.
            View chartView = itemView.findViewById(R.id.hrssc);
            Intrinsics.checkExpressionValueIsNotNull(chartView, "itemView.findViewById(R.id.hrssc)");
            this.chart = (HeartRateSleepSessionChart) chartView;
        }

        public final HeartRateSleepSessionChart getChart() {
            return this.chart;
        }
    }

    public SleepHeartRateAdapter(ArrayList<SleepHeartRateUIData> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.data = data;
    }

    public SleepHeartRateViewHolder createSleepHeartRateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // attachToRoot is false because the RecyclerView adds the row itself. Passing the parent
        // still gives the inflated root its layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sleep_heart_rate, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new SleepHeartRateViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list, so no rows are created.
        return this.data.size();
    }

    public final void setData(ArrayList<SleepHeartRateUIData> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.data = data;
        // Rebinds every visible row without diffing, even if only one item changed.
        notifyDataSetChanged();
    }

    public void bindSleepHeartRateViewHolder(SleepHeartRateViewHolder sleepHeartRateViewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(sleepHeartRateViewHolder, "holder");
        // position must be in the range 0 to size-1 of the current list; otherwise ArrayList.get
        // throws IndexOutOfBoundsException.
        Object item = this.data.get(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "data[position]");
        SleepHeartRateUIData sleepHeartRateUIData = (SleepHeartRateUIData) item;
        sleepHeartRateViewHolder.getChart().setMDuration(sleepHeartRateUIData.getDuration());
        sleepHeartRateViewHolder.getChart().setMMinHRValue(sleepHeartRateUIData.getMinHR());
        sleepHeartRateViewHolder.getChart().setMMaxHRValue(sleepHeartRateUIData.getMaxHR());
        sleepHeartRateViewHolder.getChart().setHeartRatePoints(sleepHeartRateUIData.getHeartRateSessionData());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The unchecked cast holds because onCreateViewHolder creates a SleepHeartRateViewHolder
        // for every view type.
        bindSleepHeartRateViewHolder((SleepHeartRateViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createSleepHeartRateViewHolder(viewGroup, viewType);
    }
}
