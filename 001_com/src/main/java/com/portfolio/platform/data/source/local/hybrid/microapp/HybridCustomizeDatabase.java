package com.portfolio.platform.data.source.local.hybrid.microapp;

import androidx.room.RoomDatabase;

/**
 * Room database of the hybrid watch's customization (hybridCustomize.db);
 * HybridCustomizeDatabase_Impl holds its tables and DAOs.
 */
public abstract class HybridCustomizeDatabase extends RoomDatabase {
    public abstract HybridPresetDao presetDao();

    public abstract MicroAppDao microAppDao();

    public abstract MicroAppLastSettingDao microAppLastSettingDao();
}
