/*
 * Tells DiffUtil how to compare daily heart-rate summaries. Two entries are the same item when
 * their dates fall on the same day, and their contents match when the objects are equal.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.recyclerview.widget.DiffUtil;
import com.portfolio.platform.data.model.diana.heartrate.DailyHeartRateSummary;

public final class HeartRateSummaryDiffCallback extends DiffUtil.ItemCallback {
    /**
     * The casts throw if the list holds anything other than DailyHeartRateSummary.
     */
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return isSameContent((DailyHeartRateSummary) oldItem, (DailyHeartRateSummary) newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return isSameDate((DailyHeartRateSummary) oldItem, (DailyHeartRateSummary) newItem);
    }

    /**
     * Compares with equals through Intrinsics.areEqual, after the parameter checks have rejected
     * nulls.
     */
    public boolean isSameContent(com.portfolio.platform.data.model.diana.heartrate.DailyHeartRateSummary oldItem, com.portfolio.platform.data.model.diana.heartrate.DailyHeartRateSummary newItem) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return kotlin.jvm.internal.Intrinsics.areEqual((java.lang.Object) oldItem, (java.lang.Object) newItem);
    }

    /**
     * Compares only the day of the two dates, so a summary whose values change keeps its identity
     * and DiffUtil reports a change rather than a removal plus an insert.
     */
    public boolean isSameDate(com.portfolio.platform.data.model.diana.heartrate.DailyHeartRateSummary oldItem, com.portfolio.platform.data.model.diana.heartrate.DailyHeartRateSummary newItem) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return com.solrerio.blesdk.obfuscated.DateHelper.isSameDay(oldItem.getDate(), newItem.getDate());
    }
}
