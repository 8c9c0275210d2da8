package com.portfolio.platform.data.source.local.fitness;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.portfolio.platform.data.source.local.FitnessDataDao;
import com.portfolio.platform.data.source.local.diana.heartrate.HeartRateDailySummaryDao;
import com.portfolio.platform.data.source.local.diana.heartrate.HeartRateSampleDao;
import com.portfolio.platform.data.source.local.diana.workout.WorkoutDao;

/**
 * Room database of a user's fitness data; FitnessDatabase_Impl holds its tables and DAOs.
 */
public abstract class FitnessDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion();

    public abstract ActivitySummaryDao activitySummaryDao();

    public abstract ActivitySampleDao activitySampleDao();

    public abstract SampleRawDao sampleRawDao();

    public abstract HeartRateDailySummaryDao getHeartRateDailySummaryDao();

    public abstract HeartRateSampleDao getHeartRateDao();

    public abstract FitnessDataDao getFitnessDataDao();

    public abstract WorkoutDao getWorkoutDao();

    public static final class Companion {
        /**
         * A version 4 file holds none of the tables of version 21 in their present form: they are
         * dropped and made anew, empty, and the data comes back from the server.
         */
        private final Migration MIGRATION_FROM_4_TO_21 = new Migration(4, 21) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                FitnessDatabase_Impl.recreateTables(database);
            }
        };

        private Companion() {
        }

        public final Migration getMIGRATION_FROM_4_TO_21() {
            return MIGRATION_FROM_4_TO_21;
        }
    }
}
