/*
 * Tells DiffUtil when two GoalTrackingData entries are the same item, by equal id, and when their
 * contents match, by whole-object equality, so a list update can show moves and changes rather
 * than redraw every row.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

import com.portfolio.platform.data.model.goaltracking.GoalTrackingData;

public final class GoalTrackingDiffCallback extends DiffUtil.ItemCallback<GoalTrackingData> {
    public boolean areItemsSame(GoalTrackingData oldItem, GoalTrackingData newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // Intrinsics.areEqual is null-safe, so two items whose ids are both null count as the same
        // item.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(GoalTrackingData oldItem, GoalTrackingData newItem) {
        return areContentsSame(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(GoalTrackingData oldItem, GoalTrackingData newItem) {
        return areItemsSame(oldItem, newItem);
    }

    public boolean areContentsSame(
        GoalTrackingData oldItem,
        GoalTrackingData newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // The result depends on GoalTrackingData.equals; if that is not overridden, only the same
        // instance matches.
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
