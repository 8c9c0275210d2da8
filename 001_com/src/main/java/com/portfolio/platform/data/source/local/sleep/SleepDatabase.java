/*
 * Declares the sleep Room database with its one DAO. A companion object holds the migration from
 * version 3 straight to version 9. That migration drops each of the five sleep tables if present
 * and recreates them with version-9 columns and keys, copying no rows, and it is exposed through
 * getMIGRATION_FROM_3_TO_9.
 */
package com.portfolio.platform.data.source.local.sleep;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room database; SleepDatabase_Impl holds its tables and DAOs.
 */
public abstract class SleepDatabase extends RoomDatabase {
    /**
     * A single instance holds the migration, so every caller gets the same Migration object.
     */
    public static final Companion Companion = new Companion();

    public abstract SleepDao sleepDao();

    public static final class Companion {
        /**
         * The upgrade from version 3: no file keeps that version's tables, so the tables of
         * version 9 (as SleepDatabase_Impl makes them) are made anew, empty, and the sleep data
         * come back from the server.
         */
        private final Migration MIGRATION_FROM_3_TO_9 = new Migration(3, 9) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                // The drop has to come first: CREATE TABLE IF NOT EXISTS below skips a table that
                // already exists, so without the drop a version-3 table would be kept with its old
                // columns.
                for (String table : new String[]{"sleep_session", "sleep_date", "sleep_settings", "sleepRecommendedGoals", "sleep_statistic"}) {
                    database.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                // Sessions are keyed by realEndTime, so two sessions with the same end time share
                // one row.
                database.execSQL("CREATE TABLE IF NOT EXISTS `sleep_session` (`pinType` INTEGER NOT NULL, `date` INTEGER NOT NULL, `day` TEXT NOT NULL, `deviceSerialNumber` TEXT, `syncTime` INTEGER, `bookmarkTime` INTEGER, `normalizedSleepQuality` REAL NOT NULL, `source` INTEGER NOT NULL, `realStartTime` INTEGER NOT NULL, `realEndTime` INTEGER NOT NULL, `realSleepMinutes` INTEGER NOT NULL, `realSleepStateDistInMinute` TEXT NOT NULL, `editedStartTime` INTEGER, `editedEndTime` INTEGER, `editedSleepMinutes` INTEGER, `editedSleepStateDistInMinute` TEXT, `sleepStates` TEXT NOT NULL, `heartRate` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `timezoneOffset` INTEGER NOT NULL, PRIMARY KEY(`realEndTime`))");
                // One row per date string, so a day holds a single summary.
                database.execSQL("CREATE TABLE IF NOT EXISTS `sleep_date` (`pinType` INTEGER NOT NULL, `timezoneOffset` INTEGER NOT NULL, `date` TEXT NOT NULL, `goalMinutes` INTEGER NOT NULL, `sleepMinutes` INTEGER NOT NULL, `sleepStateDistInMinute` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, PRIMARY KEY(`date`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `sleep_settings` (`id` INTEGER NOT NULL, `sleepGoal` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `sleepRecommendedGoals` (`id` INTEGER NOT NULL, `recommendedSleepGoal` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `sleep_statistic` (`id` TEXT NOT NULL, `uid` TEXT NOT NULL, `sleepTimeBestDay` TEXT, `sleepTimeBestStreak` TEXT, `totalDays` INTEGER NOT NULL, `totalSleeps` INTEGER NOT NULL, `totalSleepMinutes` INTEGER NOT NULL, `totalSleepStateDistInMinute` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            }
        };

        /**
         * Private, so the static field is the only instance.
         */
        private Companion() {
        }

        public final Migration getMIGRATION_FROM_3_TO_9() {
            return MIGRATION_FROM_3_TO_9;
        }
    }
}
