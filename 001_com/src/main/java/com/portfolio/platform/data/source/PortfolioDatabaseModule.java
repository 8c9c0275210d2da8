/*
 * Builds the app's Room databases and hands out the DAOs and data sources taken from them, for the
 * factory classes that call these methods. The alarm, sleep and fitness databases get a per-user
 * file name made from the current user's id from ProviderManager, or "Anonymous" when no user is
 * known, so a database built before a user is known opens the Anonymous file. The other databases
 * use fixed file names shared by whoever is signed in. Each DAO method takes an already-built
 * database, so a database provider has to run before its DAOs can be obtained. Every builder falls
 * back to destructive migration, so a version with no migration path wipes that database instead
 * of failing.
 */
package com.portfolio.platform.data.source;

import androidx.room.RoomDatabase;

import com.solrerio.blesdk.obfuscated.ActivityStepHelper;
import com.solrerio.blesdk.obfuscated.ProviderManager;
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.MFUser;
import com.portfolio.platform.data.source.local.AlarmsLocalDataSource;
import com.portfolio.platform.data.source.local.CategoryDao;
import com.portfolio.platform.data.source.local.CategoryDatabase;
import com.portfolio.platform.data.source.local.CustomizeRealDataDao;
import com.portfolio.platform.data.source.local.CustomizeRealDataDatabase;
import com.portfolio.platform.data.source.local.FitnessDataDao;
import com.portfolio.platform.data.source.local.alarm.AlarmDao;
import com.portfolio.platform.data.source.local.alarm.AlarmDatabase;
import com.portfolio.platform.data.source.local.diana.ComplicationDao;
import com.portfolio.platform.data.source.local.diana.ComplicationLastSettingDao;
import com.portfolio.platform.data.source.local.diana.DianaCustomizeDatabase;
import com.portfolio.platform.data.source.local.diana.DianaPresetDao;
import com.portfolio.platform.data.source.local.diana.WatchAppDao;
import com.portfolio.platform.data.source.local.diana.WatchAppLastSettingDao;
import com.portfolio.platform.data.source.local.diana.WatchFaceDao;
import com.portfolio.platform.data.source.local.diana.heartrate.HeartRateDailySummaryDao;
import com.portfolio.platform.data.source.local.diana.heartrate.HeartRateSampleDao;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDao;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;
import com.portfolio.platform.data.source.local.diana.workout.WorkoutDao;
import com.portfolio.platform.data.source.local.dnd.DNDSettingsDatabase;
import com.portfolio.platform.data.source.local.fitness.ActivitySampleDao;
import com.portfolio.platform.data.source.local.fitness.ActivitySummaryDao;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;
import com.portfolio.platform.data.source.local.fitness.SampleRawDao;
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDao;
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase;
import com.portfolio.platform.data.source.local.hybrid.microapp.HybridCustomizeDatabase;
import com.portfolio.platform.data.source.local.hybrid.microapp.HybridPresetDao;
import com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppDao;
import com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppLastSettingDao;
import com.portfolio.platform.data.source.local.inapp.InAppNotificationDao;
import com.portfolio.platform.data.source.local.inapp.InAppNotificationDatabase;
import com.portfolio.platform.data.source.local.reminders.RemindersSettingsDatabase;
import com.portfolio.platform.data.source.local.sleep.SleepDao;
import com.portfolio.platform.data.source.local.sleep.SleepDatabase;
import com.portfolio.platform.data.source.local.thirdparty.ThirdPartyDatabase;
import com.portfolio.platform.data.source.remote.AlarmsRemoteDataSource;
import com.portfolio.platform.data.source.remote.ApiServiceV2;

public final class PortfolioDatabaseModule {
    /**
     * Each call builds a new alarm database object; nothing here caches it. For a user id of "u42"
     * the file is "u42_alarm.db".
     */
    public final AlarmDatabase providesAlarmDatabase(PortfolioApp app) {
        Intrinsics.checkNotNullParameter(app, "app");
        MFUser currentUser = ProviderManager.instance.getUserProvider().getCurrentUser();
        String userId = currentUser != null ? currentUser.getUserId() : null;
        // Without a logged-in user the database file is named after an anonymous user
        if (userId == null) {
            userId = "Anonymous";
        }
        // The two migrations come from the same companion function, one for start version 3 and
        // one for start version 4, and both get the user id. Room tries registered migrations
        // first and only drops and recreates the database when no registered path reaches the
        // current version, so any other old version loses its alarms.
        RoomDatabase database = Room.databaseBuilder(app, AlarmDatabase.class, userId + '_' + "alarm.db")
                .addMigrations(AlarmDatabase.Companion.migrating3Or4To5(userId, 3), AlarmDatabase.Companion.migrating3Or4To5(userId, 4))
                .fallbackToDestructiveMigration()
                .build();
        // Throws if build() returned null; the string only labels the failure and is not parsed.
        Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(app\u2026\n                .build()");
        // The cast holds because the builder was given AlarmDatabase.class, so build() creates
        // that class.
        return (AlarmDatabase) database;
    }

    /**
     * Returns the DAO belonging to the given database, so alarm reads and writes go to that user's
     * alarm file.
     */
    public final AlarmDao providesAlarmDao(AlarmDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        return db.alarmDao();
    }

    /**
     * The file name has no user id, so this database is not split by user and keeps its rows
     * across sign-ins.
     */
    public final HybridCustomizeDatabase provideHybridCustomizeDatabase(PortfolioApp app) {
        Intrinsics.checkNotNullParameter(app, "app");
        RoomDatabase database = Room.databaseBuilder(app, HybridCustomizeDatabase.class, "hybridCustomize.db")
                .fallbackToDestructiveMigration()
                .build();
        Intrinsics.checkNotNullExpressionValue(database, "Room\n                .da\u2026\n                .build()");
        return (HybridCustomizeDatabase) database;
    }

    /**
     * Uses a fixed file name like the hybrid database. A schema change without a migration clears
     * it.
     */
    public final CustomizeRealDataDatabase provideCustomizeRealDataDatabase(PortfolioApp app) {
        Intrinsics.checkNotNullParameter(app, "app");
        RoomDatabase database = Room.databaseBuilder(app, CustomizeRealDataDatabase.class, "customizeRealData.db")
                .fallbackToDestructiveMigration()
                .build();
        Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(app\u2026\n                .build()");
        return (CustomizeRealDataDatabase) database;
    }

    public final CustomizeRealDataDao provideCustomizeRealDataDao(CustomizeRealDataDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        return db.realDataDao();
    }

    /**
     * Uses a fixed file name. The preset, complication, watch app, watch face and setting DAOs
     * below all read from this one file.
     */
    public final DianaCustomizeDatabase provideDianaCustomizeDatabase(PortfolioApp app) {
        Intrinsics.checkNotNullParameter(app, "app");
        RoomDatabase database = Room.databaseBuilder(app, DianaCustomizeDatabase.class, "dianaCustomize.db")
                .fallbackToDestructiveMigration()
                .build();
        Intrinsics.checkNotNullExpressionValue(database, "Room\n                .da\u2026\n                .build()");
        return (DianaCustomizeDatabase) database;
    }

    /**
     * Uses a fixed file name and gets no migrations, so any version change recreates it empty.
     */
    public final ThirdPartyDatabase provideThirdPartyDatabase(PortfolioApp app) {
        Intrinsics.checkNotNullParameter(app, "app");
        RoomDatabase database = Room.databaseBuilder(app, ThirdPartyDatabase.class, "thirdParty.db")
                .fallbackToDestructiveMigration()
                .build();
        Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(app\u2026\n                .build()");
        return (ThirdPartyDatabase) database;
    }

    /**
     * Uses a fixed file name with destructive fallback. It is not keyed by user.
     */
    public final DNDSettingsDatabase provideDNDSettingsDatabase(PortfolioApp app) {
        Intrinsics.checkNotNullParameter(app, "app");
        RoomDatabase database = Room.databaseBuilder(app, DNDSettingsDatabase.class, "dndSettings.db")
                .fallbackToDestructiveMigration()
                .build();
        Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(app\u2026\n                .build()");
        return (DNDSettingsDatabase) database;
    }

    /**
     * Uses a fixed file name with destructive fallback. It is not keyed by user.
     */
    public final RemindersSettingsDatabase provideRemindersSettingsDatabase(PortfolioApp app) {
        Intrinsics.checkNotNullParameter(app, "app");
        RoomDatabase database = Room.databaseBuilder(app, RemindersSettingsDatabase.class, "remindersSettings.db")
                .fallbackToDestructiveMigration()
                .build();
        Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(app\u2026\n                .build()");
        return (RemindersSettingsDatabase) database;
    }

    /**
     * Uses a fixed file name. Its only DAO in this module is provideNotificationSettingsDao.
     */
    public final NotificationSettingsDatabase provideNotificationSettingsDatabase(PortfolioApp app) {
        Intrinsics.checkNotNullParameter(app, "app");
        RoomDatabase database = Room.databaseBuilder(app, NotificationSettingsDatabase.class, "notificationSettings.db")
                .fallbackToDestructiveMigration()
                .build();
        Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(app\u2026\n                .build()");
        return (NotificationSettingsDatabase) database;
    }

    /**
     * The synchronized block locks on this module instance, the same lock as the sleep and fitness
     * providers and the fitness DAO providers, so these calls run one at a time. Each call still
     * builds a new database object; the lock does not make it a singleton.
     */
    public final CategoryDatabase provideCategoryDatabase(PortfolioApp app) {
        CategoryDatabase categoryDatabase;
        synchronized (this) {
            Intrinsics.checkNotNullParameter(app, "app");
            RoomDatabase database = Room.databaseBuilder(app, CategoryDatabase.class, "category.db")
                    .fallbackToDestructiveMigration()
                    .build();
            Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(app\u2026\n                .build()");
            categoryDatabase = (CategoryDatabase) database;
        }
        return categoryDatabase;
    }

    /**
     * Holds both the device DAO and the SKU DAO provided below, in one fixed "devices.db" file.
     */
    public final DeviceDatabase provideDeviceDatabase(PortfolioApp app) {
        Intrinsics.checkNotNullParameter(app, "app");
        RoomDatabase database = Room.databaseBuilder(app, DeviceDatabase.class, "devices.db")
                .fallbackToDestructiveMigration()
                .build();
        Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(app\u2026\n                .build()");
        return (DeviceDatabase) database;
    }

    /**
     * Builds the per-user sleep database under the shared module lock. For user "u42" the name
     * becomes "u42_sleep.db", and "Anonymous_sleep.db" when no user is known.
     */
    public final SleepDatabase provideSleepDatabase(PortfolioApp app) {
        SleepDatabase sleepDatabase;
        synchronized (this) {
            Intrinsics.checkNotNullParameter(app, "app");
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            local.d("PortfolioDatabaseModule", "provideSleepDatabase");
            MFUser currentUser = ProviderManager.instance.getUserProvider().getCurrentUser();
            String userId = currentUser != null ? currentUser.getUserId() : null;
            StringBuilder sb = new StringBuilder();
            // Without a logged-in user the database file is named after an anonymous user
            if (userId == null) {
                userId = "Anonymous";
            }
            // Logs the resolved id, after the Anonymous substitution, so the log shows which file
            // is about to open.
            local.d("PortfolioDatabaseModule", "provideSleepDatabase: userID " + userId);
            sb.append(userId);
            sb.append('_');
            sb.append("sleep.db");
            // Registers the one migration the SleepDatabase companion exposes. Start versions it
            // does not cover fall through to destructive migration.
            RoomDatabase database = Room.databaseBuilder(app, SleepDatabase.class, sb.toString())
                    .addMigrations(SleepDatabase.Companion.getMIGRATION_FROM_3_TO_9())
                    .fallbackToDestructiveMigration()
                    .build();
            Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder<Sle\u2026\n                .build()");
            sleepDatabase = (SleepDatabase) database;
        }
        return sleepDatabase;
    }

    /**
     * Uses a fixed file name. Goal tracking data is therefore not separated per user.
     */
    public final GoalTrackingDatabase provideGoalTrackingDatabase(PortfolioApp app) {
        Intrinsics.checkNotNullParameter(app, "app");
        RoomDatabase database = Room.databaseBuilder(app, GoalTrackingDatabase.class, "goalTracking.db")
                .fallbackToDestructiveMigration()
                .build();
        Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(app\u2026\n                .build()");
        return (GoalTrackingDatabase) database;
    }

    /**
     * Uses a fixed file name. The single DAO is taken in provideInAppNotificationDao.
     */
    public final InAppNotificationDatabase provideInAppNotificationDatabase(PortfolioApp app) {
        Intrinsics.checkNotNullParameter(app, "app");
        RoomDatabase database = Room.databaseBuilder(app, InAppNotificationDatabase.class, "inAppNotification.db")
                .fallbackToDestructiveMigration()
                .build();
        Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(app\u2026\n                .build()");
        return (InAppNotificationDatabase) database;
    }

    /**
     * Builds the per-user fitness database under the shared module lock. For user "u42" the file
     * is "u42_fitness.db". The activity, sample, heart rate, fitness data and workout DAOs below
     * all come from this one file.
     */
    public final FitnessDatabase provideFitnessDatabase(PortfolioApp app) {
        FitnessDatabase fitnessDatabase;
        synchronized (this) {
            Intrinsics.checkNotNullParameter(app, "app");
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = "PortfolioDatabaseModule";
            local.d(tag, "provideFitnessDatabase");
            MFUser currentUser = ProviderManager.instance.getUserProvider().getCurrentUser();
            String userId = currentUser != null ? currentUser.getUserId() : null;
            // Without a logged-in user the database file is named after an anonymous user
            if (userId == null) {
                userId = "Anonymous";
            }
            local.d(tag, "provideFitnessDatabase userId " + userId);
            StringBuilder sb = new StringBuilder();
            sb.append(userId);
            sb.append('_');
            sb.append("fitness.db");
            // Besides the companion's migration and the destructive fallback, this is the only
            // builder here with allowMainThreadQueries. Without it Room throws
            // IllegalStateException when one of these DAOs is queried on the main thread.
            RoomDatabase database = Room.databaseBuilder(app, FitnessDatabase.class, sb.toString())
                    .addMigrations(FitnessDatabase.Companion.getMIGRATION_FROM_4_TO_21())
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build();
            Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder<Fit\u2026\n                .build()");
            fitnessDatabase = (FitnessDatabase) database;
        }
        return fitnessDatabase;
    }

    /**
     * Logs the open helper's file name before returning the DAO, for example
     * "provideActivitySummaryDao: DBNAME=u42_fitness.db", so logs show which user's file the DAO
     * reads. This runs under the same lock as provideFitnessDatabase.
     */
    public final ActivitySummaryDao provideActivitySummaryDao(FitnessDatabase db) {
        ActivitySummaryDao activitySummaryDao;
        synchronized (this) {
            Intrinsics.checkNotNullParameter(db, "db");
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            StringBuilder sb = new StringBuilder();
            sb.append("provideActivitySummaryDao: DBNAME=");
            SupportSQLiteOpenHelper openHelper = db.getOpenHelper();
            Intrinsics.checkNotNullExpressionValue(openHelper, "db.openHelper");
            sb.append(openHelper.getDatabaseName());
            local.d("PortfolioDatabaseModule", sb.toString());
            activitySummaryDao = db.activitySummaryDao();
        }
        return activitySummaryDao;
    }

    /**
     * Same pattern as provideActivitySummaryDao: it logs the fitness file name and returns the DAO
     * from the given database.
     */
    public final ActivitySampleDao provideActivitySampleDao(FitnessDatabase db) {
        ActivitySampleDao activitySampleDao;
        synchronized (this) {
            Intrinsics.checkNotNullParameter(db, "db");
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            StringBuilder sb = new StringBuilder();
            sb.append("provideActivitySampleDao: DBNAME=");
            SupportSQLiteOpenHelper openHelper = db.getOpenHelper();
            Intrinsics.checkNotNullExpressionValue(openHelper, "db.openHelper");
            sb.append(openHelper.getDatabaseName());
            local.d("PortfolioDatabaseModule", sb.toString());
            activitySampleDao = db.activitySampleDao();
        }
        return activitySampleDao;
    }

    /**
     * Same logging pattern. Raw samples live in the same per-user fitness file as the summaries.
     */
    public final SampleRawDao provideSampleRawDao(FitnessDatabase db) {
        SampleRawDao sampleRawDao;
        synchronized (this) {
            Intrinsics.checkNotNullParameter(db, "db");
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            StringBuilder sb = new StringBuilder();
            sb.append("provideSampleRawDao: DBNAME=");
            SupportSQLiteOpenHelper openHelper = db.getOpenHelper();
            Intrinsics.checkNotNullExpressionValue(openHelper, "db.openHelper");
            sb.append(openHelper.getDatabaseName());
            local.d("PortfolioDatabaseModule", sb.toString());
            sampleRawDao = db.sampleRawDao();
        }
        return sampleRawDao;
    }

    /**
     * Logs the sleep database's file name, for example "u42_sleep.db", under the same lock as the
     * fitness providers, then returns its DAO.
     */
    public final SleepDao provideSleepDao(SleepDatabase db) {
        SleepDao sleepDao;
        synchronized (this) {
            Intrinsics.checkNotNullParameter(db, "db");
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            StringBuilder sb = new StringBuilder();
            sb.append("provideFitnessDao: DBNAME=");
            SupportSQLiteOpenHelper openHelper = db.getOpenHelper();
            Intrinsics.checkNotNullExpressionValue(openHelper, "db.openHelper");
            sb.append(openHelper.getDatabaseName());
            local.d("PortfolioDatabaseModule", sb.toString());
            sleepDao = db.sleepDao();
        }
        return sleepDao;
    }

    /**
     * This DAO and the three below are served by the fitness database, so heart rate, fitness data
     * and workouts share the per-user fitness file. They take the module lock but write no log
     * line.
     */
    public final HeartRateDailySummaryDao provideHeartRateDailySummaryDao(FitnessDatabase db) {
        HeartRateDailySummaryDao heartRateDailySummaryDao;
        synchronized (this) {
            Intrinsics.checkNotNullParameter(db, "db");
            heartRateDailySummaryDao = db.getHeartRateDailySummaryDao();
        }
        return heartRateDailySummaryDao;
    }

    /**
     * Taken from the same fitness database passed in. The lock only orders this call against the
     * other synchronized providers.
     */
    public final FitnessDataDao provideFitnessDataDao(FitnessDatabase db) {
        FitnessDataDao fitnessDataDao;
        synchronized (this) {
            Intrinsics.checkNotNullParameter(db, "db");
            fitnessDataDao = db.getFitnessDataDao();
        }
        return fitnessDataDao;
    }

    /**
     * Samples come from the fitness database object passed in, not from a separate heart rate
     * database.
     */
    public final HeartRateSampleDao provideHeartRateDao(FitnessDatabase db) {
        HeartRateSampleDao heartRateDao;
        synchronized (this) {
            Intrinsics.checkNotNullParameter(db, "db");
            heartRateDao = db.getHeartRateDao();
        }
        return heartRateDao;
    }

    /**
     * Workouts are read from the fitness database given here. No database is built in this call.
     */
    public final WorkoutDao provideWorkoutDao(FitnessDatabase db) {
        WorkoutDao workoutDao;
        synchronized (this) {
            Intrinsics.checkNotNullParameter(db, "db");
            workoutDao = db.getWorkoutDao();
        }
        return workoutDao;
    }

    /**
     * No lock here; the DAO comes straight from the given database.
     */
    public final InAppNotificationDao provideInAppNotificationDao(InAppNotificationDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        return db.inAppNotificationDao();
    }

    public final CategoryDao provideCategoryDao(CategoryDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        return db.categoryDao();
    }

    /**
     * This DAO and the SKU DAO below are obtained from the same device database.
     */
    public final DeviceDao provideDeviceDao(DeviceDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        return db.deviceDao();
    }

    /**
     * Shares the devices.db file with the device DAO.
     */
    public final SkuDao provideSkuDao(DeviceDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        return db.skuDao();
    }

    /**
     * This DAO and the two micro app DAOs below all come from the fixed hybridCustomize.db file.
     */
    public final HybridPresetDao providePresetDao(HybridCustomizeDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        return db.presetDao();
    }

    public final MicroAppLastSettingDao provideMicroAppLastSettingDao(HybridCustomizeDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        return db.microAppLastSettingDao();
    }

    public final MicroAppDao provideMicroAppDao(HybridCustomizeDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        return db.microAppDao();
    }

    /**
     * The Diana DAOs here and below are all backed by the single dianaCustomize.db file.
     */
    public final DianaPresetDao provideDianaPresetDao(DianaCustomizeDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        return db.getPresetDao();
    }

    public final ComplicationDao provideComplicationDao(DianaCustomizeDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        return db.getComplicationDao();
    }

    /**
     * The method name says setting, but it returns the complication last-setting DAO from the same
     * database.
     */
    public final ComplicationLastSettingDao provideComplicationSettingDao(DianaCustomizeDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        return db.getComplicationSettingDao();
    }

    public final WatchAppDao provideWatchAppDao(DianaCustomizeDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        return db.getWatchAppDao();
    }

    public final WatchFaceDao providesWatchFaceDao(DianaCustomizeDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        return db.getWatchFaceDao();
    }

    /**
     * Returns the watch app last-setting DAO from the Diana customize database.
     */
    public final WatchAppLastSettingDao provideWatchAppSettingDao(DianaCustomizeDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        return db.getWatchAppSettingDao();
    }

    /**
     * Goal tracking reads and writes go to the fixed goalTracking.db file.
     */
    public final GoalTrackingDao provideGoalTrackingDao(GoalTrackingDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        return db.getGoalTrackingDao();
    }

    public final NotificationSettingsDao provideNotificationSettingsDao(NotificationSettingsDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        return db.getNotificationSettingsDao();
    }

    /**
     * Wraps the alarm DAO, so the local alarm source works on whichever user's alarm file that DAO
     * came from.
     */
    public final AlarmsLocalDataSource provideAlarmsLocalDataSource(AlarmDao alarmDao) {
        Intrinsics.checkNotNullParameter(alarmDao, "alarmDao");
        return new AlarmsLocalDataSource(alarmDao);
    }

    /**
     * The remote alarm source talks only to the given API service; no database is involved.
     */
    public final AlarmsRemoteDataSource provideAlarmsRemoteDataSource(ApiServiceV2 apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        return new AlarmsRemoteDataSource(apiService);
    }

    /**
     * The helper is given the activity summary DAO, so it depends on the fitness database having
     * been built for the current user. It also gets the shared preferences manager passed in.
     */
    public final ActivityStepHelper provideFitnessHelper(SharedPreferencesManager sharedPreferencesManager, ActivitySummaryDao activitySummaryDao) {
        Intrinsics.checkNotNullParameter(sharedPreferencesManager, "sharedPreferencesManager");
        Intrinsics.checkNotNullParameter(activitySummaryDao, "activitySummaryDao");
        return new ActivityStepHelper(sharedPreferencesManager, activitySummaryDao);
    }
}
