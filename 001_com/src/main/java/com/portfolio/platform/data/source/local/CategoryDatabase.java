package com.portfolio.platform.data.source.local;

import androidx.room.RoomDatabase;

/**
 * Room database; CategoryDatabase_Impl holds its tables and DAOs.
 */
public abstract class CategoryDatabase extends RoomDatabase {
    public abstract CategoryDao categoryDao();
}
