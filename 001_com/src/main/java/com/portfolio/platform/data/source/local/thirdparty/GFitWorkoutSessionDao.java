/*
 * Declares the storage of Google Fit workout sessions: inserting one session or a list, deleting
 * one session, clearing all, and reading every stored session.
 */
package com.portfolio.platform.data.source.local.thirdparty;

import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWorkoutSession;
import java.util.List;

/**
 * Room DAO; GFitWorkoutSessionDao_Impl holds the SQL.
 */
public interface GFitWorkoutSessionDao {
    void insertListGFitWorkoutSession(List<GFitWorkoutSession> listSession);

    void insertGFitWorkoutSession(GFitWorkoutSession session);

    void deleteGFitWorkoutSession(GFitWorkoutSession session);

    void clearAll();

    List<GFitWorkoutSession> getAllGFitWorkoutSession();
}
