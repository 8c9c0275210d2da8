/*
 * Room database exposing the goal tracking DAO through its one abstract accessor.
 */
package com.portfolio.platform.data.source.local.hybrid.goaltracking;

import androidx.room.RoomDatabase;

public abstract class GoalTrackingDatabase extends RoomDatabase {
    public abstract GoalTrackingDao getGoalTrackingDao();
}
