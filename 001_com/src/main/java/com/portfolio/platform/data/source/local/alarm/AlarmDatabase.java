package com.portfolio.platform.data.source.local.alarm;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room database; AlarmDatabase_Impl holds its tables and DAOs.
 */
public abstract class AlarmDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion();

    public abstract AlarmDao alarmDao();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The upgrade of a user's alarm file from version 3 or 4: no file keeps those versions'
         * tables, so the alarm table of version 5 (as AlarmDatabase_Impl makes it) is made anew,
         * empty, and the watch's alarms come back from the server.
         */
        public final Migration migrating3Or4To5(String userId, int fromVersion) {
            return new Migration(fromVersion, 5) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    database.execSQL("DROP TABLE IF EXISTS `alarm`");
                    database.execSQL("CREATE TABLE IF NOT EXISTS `alarm` (`id` TEXT, `uri` TEXT NOT NULL, `title` TEXT NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `days` TEXT, `isActive` INTEGER NOT NULL, `isRepeated` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT NOT NULL, `pinType` INTEGER NOT NULL, PRIMARY KEY(`uri`))");
                }
            };
        }
    }
}
