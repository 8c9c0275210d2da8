/*
 * Tells RecyclerView's DiffUtil how to match ActivitySummary entries between an old and a new
 * list. Two entries are the same item when their day, month and year match, and they are unchanged
 * when they are equal objects.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import com.portfolio.platform.data.model.room.fitness.ActivitySummary;

public final class ActivitySummaryDiffCallback extends DiffUtil.ItemCallback<ActivitySummary> {

    /**
     * True if two items represent the same day
     */
    public boolean isSameDay(ActivitySummary oldItem, ActivitySummary newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // A summary whose values changed but whose day, month and year match counts as the same
        // item, so DiffUtil reports a change in place instead of a removal plus an insertion.
        return oldItem.getDay() == newItem.getDay() && oldItem.getMonth() == newItem.getMonth() && oldItem.getYear() == newItem.getYear();
    }

    @Override
    public boolean areContentsTheSame(ActivitySummary o, ActivitySummary o1) {
        return isContentSame(o, o1);
    }

    @Override
    public boolean areItemsTheSame(ActivitySummary o, ActivitySummary o1) {
        return isSameDay(o, o1);
    }

    /**
     * Compares two items if they have the same data
     */
    public boolean isContentSame(ActivitySummary oldItem, ActivitySummary newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Intrinsics.areEqual is a null-safe equals, so the answer rests on
        // ActivitySummary.equals; any difference it detects makes DiffUtil rebind that row.
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
