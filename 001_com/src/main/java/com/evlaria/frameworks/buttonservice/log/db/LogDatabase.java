package com.evlaria.frameworks.buttonservice.log.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * The log database (log_db.db): the one `log` table that DBLogWriter fills; LogDatabase_Impl is
 * its Room implementation.
 */
@Database(entities = {Log.class}, version = 1, exportSchema = false)
@TypeConverters(LogFlagConverter.class)
public abstract class LogDatabase extends RoomDatabase {
    public abstract LogDao getLogDao();
}
