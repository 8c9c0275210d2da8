/*
 * DiffUtil callback for WorkoutSession lists. Two entries count as the same item when their ids
 * are equal, with null ids handled by Intrinsics.areEqual. Their contents count as unchanged only
 * when the sessions are equal by equals().
 */
package com.portfolio.platform.data.source.local.diana.workout;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;
import com.portfolio.platform.data.model.diana.workout.WorkoutSession;

public final class WorkoutSessionDifference extends DiffUtil.ItemCallback<WorkoutSession> {
    @Override
    public boolean areItemsTheSame(WorkoutSession oldItem, WorkoutSession newItem) {
        return Intrinsics.areEqual((Object) oldItem.getId(), (Object) newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(WorkoutSession oldItem, WorkoutSession newItem) {
        return Intrinsics.areEqual((Object) oldItem, (Object) newItem);
    }
}
