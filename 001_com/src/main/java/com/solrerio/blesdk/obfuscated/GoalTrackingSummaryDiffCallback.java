/*
 * Tells the paging adapter how goal-tracking summaries compare. Two rows count as the same item
 * when their dates fall on the same day according to DateHelper, and their contents match when the
 * summaries are equal. Both overrides cast their arguments, so they accept only
 * GoalTrackingSummary objects.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary;

import java.util.Objects;

public final class GoalTrackingSummaryDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        return isSameContent((GoalTrackingSummary) obj, (GoalTrackingSummary) obj2);
    }

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        return isSameDate((GoalTrackingSummary) obj, (GoalTrackingSummary) obj2);
    }

    public boolean isSameDate(GoalTrackingSummary goalTrackingSummary, GoalTrackingSummary goalTrackingSummary2) {
        // Comparing by calendar day lets a changed summary for the same day update its row in
        // place instead of being treated as a new row.
        return DateHelper.isSameDay(goalTrackingSummary.getDate(), goalTrackingSummary2.getDate());
    }

    public boolean isSameContent(GoalTrackingSummary goalTrackingSummary, GoalTrackingSummary goalTrackingSummary2) {
        return Objects.equals(goalTrackingSummary, goalTrackingSummary2);
    }
}
