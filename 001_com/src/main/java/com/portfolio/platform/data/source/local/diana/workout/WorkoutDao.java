/*
 * Declares access to stored workout sessions. Sessions can be observed through LiveData over a
 * start and end date, with a Desc variant. They can also be read synchronously for one date, with
 * limited and keyed variants for paging, inserted singly, upserted as a list, or all deleted.
 */
package com.portfolio.platform.data.source.local.diana.workout;

import androidx.lifecycle.LiveData;

import com.portfolio.platform.data.model.diana.workout.WorkoutSession;

import java.util.Date;
import java.util.List;

public interface WorkoutDao {
    LiveData<List<WorkoutSession>> getWorkoutSessions(Date startDate, Date endDate);

    LiveData<List<WorkoutSession>> getWorkoutSessionsDesc(Date startDate, Date endDate);

    List<WorkoutSession> getWorkoutSessionsInDate(Date date);

    /**
     * The key marks where the previous page ended, and limit caps how many sessions are returned.
     */
    List<WorkoutSession> getWorkoutSessionsInDateAfterDesc(Date date, long key, int limit);

    List<WorkoutSession> getWorkoutSessionsInDateDesc(Date date, int limit);

    void insertWorkoutSession(WorkoutSession workoutSession);

    void upsertListWorkoutSession(List<WorkoutSession> list);

    public abstract void deleteAllWorkoutSession();
}
