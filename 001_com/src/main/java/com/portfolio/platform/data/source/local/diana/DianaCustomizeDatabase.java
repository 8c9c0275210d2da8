/*
 * Declares a Room database that exposes six abstract DAO getters, covering presets, watch faces,
 * complications, watch apps and their last settings; subclasses implement each getter.
 */
package com.portfolio.platform.data.source.local.diana;

import androidx.room.RoomDatabase;

public abstract class DianaCustomizeDatabase extends RoomDatabase {
    public abstract DianaPresetDao getPresetDao();

    public abstract WatchFaceDao getWatchFaceDao();

    public abstract ComplicationLastSettingDao getComplicationSettingDao();

    public abstract WatchAppLastSettingDao getWatchAppSettingDao();

    public abstract ComplicationDao getComplicationDao();

    public abstract WatchAppDao getWatchAppDao();
}
