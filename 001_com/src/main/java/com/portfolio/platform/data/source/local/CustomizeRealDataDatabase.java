package com.portfolio.platform.data.source.local;

import androidx.room.RoomDatabase;

/**
 * Room database; CustomizeRealDataDatabase_Impl holds its tables and DAOs.
 */
public abstract class CustomizeRealDataDatabase extends RoomDatabase {
    public abstract CustomizeRealDataDao realDataDao();
}
