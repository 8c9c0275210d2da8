/*
 * Lists the five data access objects this Room database exposes; callers obtain each one through
 * these abstract getters instead of constructing a DAO themselves.
 */
package com.portfolio.platform.data.source.local.thirdparty;

import androidx.room.RoomDatabase;

public abstract class ThirdPartyDatabase extends RoomDatabase {
    public abstract GFitSampleDao getGFitSampleDao();

    public abstract GFitWorkoutSessionDao getGFitWorkoutSessionDao();

    public abstract GFitActiveTimeDao getGFitActiveTimeDao();

    public abstract GFitHeartRateDao getGFitHeartRateDao();

    public abstract UASampleDao getUASampleDao();
}
