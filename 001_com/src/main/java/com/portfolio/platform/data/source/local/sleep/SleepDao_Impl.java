/*
 * Stores and reads sleep data in a Room database across five tables: sleep_session, sleep_date,
 * sleep_settings, sleepRecommendedGoals and sleep_statistic. Writes go through insertion adapters
 * or shared statements, each run in its own transaction that commits only when the statement
 * returns without throwing. Reads acquire a pooled query, bind their arguments, map each cursor
 * row to an entity by column index, with converters turning dates and JSON text back into objects,
 * and release cursor and query in a finally block. LiveData variants keep their query bound for
 * the observer's lifetime and re-run it whenever the named table changes. Summary reads walk
 * sleep_date twice and, between the passes, load the sessions whose day matches each date through
 * a chunked IN query, then pair each day with its sessions.
 */
package com.portfolio.platform.data.source.local.sleep;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.collection.ArrayMap;
import com.solrerio.blesdk.obfuscated.DateShortStringConverter;
import com.solrerio.blesdk.obfuscated.DateTimeMillisConverter;
import com.solrerio.blesdk.obfuscated.IntegerArrayConverter;
import com.solrerio.blesdk.obfuscated.SleepDistributionConverter;
import com.solrerio.blesdk.obfuscated.SleepSessionHeartRateConverter;
import com.solrerio.blesdk.obfuscated.SleepStatisticConverter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.SleepStatistic;
import com.portfolio.platform.data.SleepSummary;
import com.portfolio.platform.data.model.room.sleep.MFSleepDay;
import com.portfolio.platform.data.model.room.sleep.MFSleepSession;
import com.portfolio.platform.data.model.room.sleep.MFSleepSettings;
import com.portfolio.platform.data.model.room.sleep.SleepRecommendedGoal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements every abstract read and write of SleepDao against one RoomDatabase. The converter
 * instances and compiled statements below are built once per DAO and shared by all calls. No
 * method keeps a cursor open after it returns. Blocking methods run their SQL on the calling
 * thread, while LiveData methods defer it to Room's observer machinery.
 */
public final class SleepDao_Impl extends SleepDao {
    /**
     * Turns a date into the short string stored in sleep_session.day and sleep_date.date, and
     * back. Every date-range query in this class compares those strings, so ranges only work when
     * the stored format sorts in calendar order.
     */
    final DateShortStringConverter __dateShortStringConverter = new DateShortStringConverter();

    /**
     * Maps createdAt and updatedAt to epoch milliseconds for storage and back to date-time objects
     * on read, in every table that has those columns.
     */
    final DateTimeMillisConverter __dateTimeConverter = new DateTimeMillisConverter();

    /**
     * Database that owns the connection, the transactions and the invalidation tracker behind the
     * LiveData methods.
     */
    final RoomDatabase __db;

    /**
     * Reusable compiled statement that empties sleep_date; it is acquired and released around each
     * use in deleteAllSleepDays.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllSleepDays;

    /**
     * Reusable compiled statement that empties sleep_session, used only by deleteAllSleepSessions.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllSleepSessions;

    /**
     * Single-session insert that uses INSERT OR IGNORE, so a row that clashes with an existing key
     * is skipped and the stored row stays unchanged. upsertSleepSession uses this adapter.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMFSleepSession;

    /**
     * Binds exactly like the adapter above but uses INSERT OR REPLACE, so a clashing stored row is
     * removed and the new one written. upsertSleepSessionList uses this adapter.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMFSleepSession_1;

    /**
     * Writes sleep_date rows with INSERT OR REPLACE; both upsertSleepDay and upsertSleepDays go
     * through it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMFSleepDay;

    /**
     * Writes sleep_settings rows with INSERT OR FAIL, so a key clash raises an exception instead
     * of overwriting.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMFSleepSettings;

    /**
     * Writes the recommended goal with INSERT OR REPLACE, so a row with the same id is
     * overwritten.
     */
    private final EntityInsertionAdapter __insertionAdapterOfSleepRecommendedGoal;

    /**
     * Writes sleep_statistic rows with INSERT OR REPLACE and is used through insertAndReturnId so
     * the caller gets the row id.
     */
    private final EntityInsertionAdapter __insertionAdapterOfSleepStatistic;

    /**
     * Holds the one-parameter UPDATE that sets sleepGoal on the settings rows.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateSleepSettings;

    /**
     * Converts the sleep-state distribution objects of sessions and days to JSON text and back.
     */
    final SleepDistributionConverter __sleepDistributionConverter = new SleepDistributionConverter();

    /**
     * Converts a session's heart-rate object to JSON text for the heartRate column and back.
     */
    final SleepSessionHeartRateConverter __sleepSessionHeartRateConverter = new SleepSessionHeartRateConverter();

    /**
     * Converts the best-day and best-streak values of SleepStatistic to and from JSON text.
     */
    private final SleepStatisticConverter __sleepStatisticConverter = new SleepStatisticConverter();

    /**
     * Converts the integer array totalSleepStateDistInMinute to and from JSON text.
     */
    private final IntegerArrayConverter __integerArrayConverter = new IntegerArrayConverter();

    /**
     * Builds all insertion adapters and shared statements up front against the given database.
     * Each adapter pairs a bind method with its SQL, and the order of bind positions must match
     * the column list in that SQL exactly.
     */
    public SleepDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfMFSleepSession = new EntityInsertionAdapter<MFSleepSession>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, MFSleepSession mFSleepSession) {
                // Positions 1 to 21 follow the column list in createQuery one to one; adding,
                // removing or reordering a column means changing both places together.
                supportSQLiteStatement.bindLong(1, mFSleepSession.getPinType());
                supportSQLiteStatement.bindLong(2, mFSleepSession.getDate());
                // The converter result may be null, and null becomes SQL NULL rather than a
                // string, which the exact-match and IN queries on day will never match.
                String dateShortString = SleepDao_Impl.this.__dateShortStringConverter.fromDate(mFSleepSession.getDay());
                if (dateShortString == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, dateShortString);
                }
                // Nullable text columns are bound with bindNull when absent, because bindString
                // rejects a null value.
                if (mFSleepSession.getDeviceSerialNumber() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, mFSleepSession.getDeviceSerialNumber());
                }
                if (mFSleepSession.getSyncTime() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    // Nullable Integer fields are unboxed only after the null check and then
                    // widened to a long for binding; unboxing a null here would throw.
                    supportSQLiteStatement.bindLong(5, mFSleepSession.getSyncTime().intValue());
                }
                if (mFSleepSession.getBookmarkTime() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, mFSleepSession.getBookmarkTime().intValue());
                }
                // Quality is a floating-point value, so it is bound with bindDouble and read back
                // later with getDouble.
                supportSQLiteStatement.bindDouble(7, mFSleepSession.getNormalizedSleepQuality());
                supportSQLiteStatement.bindLong(8, mFSleepSession.getSource());
                supportSQLiteStatement.bindLong(9, mFSleepSession.getRealStartTime());
                supportSQLiteStatement.bindLong(10, mFSleepSession.getRealEndTime());
                supportSQLiteStatement.bindLong(11, mFSleepSession.getRealSleepMinutes());
                // The real sleep-state distribution is stored as JSON text; a null result from the
                // converter is stored as NULL, and reads pass that NULL back to
                // fromJsonSleepDistribution.
                String jsonSleepDistribution = SleepDao_Impl.this.__sleepDistributionConverter.toJsonSleepDistribution(mFSleepSession.getRealSleepStateDistInMinute());
                if (jsonSleepDistribution == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, jsonSleepDistribution);
                }
                if (mFSleepSession.getEditedStartTime() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, mFSleepSession.getEditedStartTime().intValue());
                }
                if (mFSleepSession.getEditedEndTime() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindLong(14, mFSleepSession.getEditedEndTime().intValue());
                }
                if (mFSleepSession.getEditedSleepMinutes() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindLong(15, mFSleepSession.getEditedSleepMinutes().intValue());
                }
                // The edited distribution uses the same converter as the real one, so both columns
                // share one JSON shape.
                String jsonSleepDistribution2 = SleepDao_Impl.this.__sleepDistributionConverter.toJsonSleepDistribution(mFSleepSession.getEditedSleepStateDistInMinute());
                if (jsonSleepDistribution2 == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, jsonSleepDistribution2);
                }
                if (mFSleepSession.getSleepStates() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, mFSleepSession.getSleepStates());
                }
                // Heart-rate data is likewise serialized to JSON text, with NULL when the
                // converter returns null.
                String jsonSleepSessionHeartRate = SleepDao_Impl.this.__sleepSessionHeartRateConverter.toJsonSleepSessionHeartRate(mFSleepSession.getHeartRate());
                if (jsonSleepSessionHeartRate == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, jsonSleepSessionHeartRate);
                }
                // createdAt and updatedAt go straight through toMillis with no null check, so the
                // entity is expected to carry both timestamps when it is written.
                supportSQLiteStatement.bindLong(19, SleepDao_Impl.this.__dateTimeConverter.toMillis(mFSleepSession.getCreatedAt()));
                supportSQLiteStatement.bindLong(20, SleepDao_Impl.this.__dateTimeConverter.toMillis(mFSleepSession.getUpdatedAt()));
                // timezoneOffset is the last column, position 21, and is read back by name on
                // every session read.
                supportSQLiteStatement.bindLong(21, mFSleepSession.getTimezoneOffset());
            }

            @Override
            public String createQuery() {
                // With OR IGNORE, a clash on a unique or primary-key constraint skips the row
                // without an error, so calling upsertSleepSession on an already stored session
                // leaves the old values in place.
                return "INSERT OR IGNORE INTO `sleep_session`(`pinType`,`date`,`day`,`deviceSerialNumber`,`syncTime`,`bookmarkTime`,`normalizedSleepQuality`,`source`,`realStartTime`,`realEndTime`,`realSleepMinutes`,`realSleepStateDistInMinute`,`editedStartTime`,`editedEndTime`,`editedSleepMinutes`,`editedSleepStateDistInMinute`,`sleepStates`,`heartRate`,`createdAt`,`updatedAt`,`timezoneOffset`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Same bindings as the adapter above; only the conflict clause in createQuery differs,
        // which is what separates single-session writes from list writes.
        this.__insertionAdapterOfMFSleepSession_1 = new EntityInsertionAdapter<MFSleepSession>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, MFSleepSession mFSleepSession) {
                supportSQLiteStatement.bindLong(1, mFSleepSession.getPinType());
                supportSQLiteStatement.bindLong(2, mFSleepSession.getDate());
                String dateShortString = SleepDao_Impl.this.__dateShortStringConverter.fromDate(mFSleepSession.getDay());
                if (dateShortString == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, dateShortString);
                }
                if (mFSleepSession.getDeviceSerialNumber() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, mFSleepSession.getDeviceSerialNumber());
                }
                if (mFSleepSession.getSyncTime() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, mFSleepSession.getSyncTime().intValue());
                }
                if (mFSleepSession.getBookmarkTime() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, mFSleepSession.getBookmarkTime().intValue());
                }
                supportSQLiteStatement.bindDouble(7, mFSleepSession.getNormalizedSleepQuality());
                supportSQLiteStatement.bindLong(8, mFSleepSession.getSource());
                supportSQLiteStatement.bindLong(9, mFSleepSession.getRealStartTime());
                supportSQLiteStatement.bindLong(10, mFSleepSession.getRealEndTime());
                supportSQLiteStatement.bindLong(11, mFSleepSession.getRealSleepMinutes());
                String jsonSleepDistribution = SleepDao_Impl.this.__sleepDistributionConverter.toJsonSleepDistribution(mFSleepSession.getRealSleepStateDistInMinute());
                if (jsonSleepDistribution == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, jsonSleepDistribution);
                }
                if (mFSleepSession.getEditedStartTime() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, mFSleepSession.getEditedStartTime().intValue());
                }
                if (mFSleepSession.getEditedEndTime() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindLong(14, mFSleepSession.getEditedEndTime().intValue());
                }
                if (mFSleepSession.getEditedSleepMinutes() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindLong(15, mFSleepSession.getEditedSleepMinutes().intValue());
                }
                String jsonSleepDistribution2 = SleepDao_Impl.this.__sleepDistributionConverter.toJsonSleepDistribution(mFSleepSession.getEditedSleepStateDistInMinute());
                if (jsonSleepDistribution2 == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, jsonSleepDistribution2);
                }
                if (mFSleepSession.getSleepStates() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, mFSleepSession.getSleepStates());
                }
                String jsonSleepSessionHeartRate = SleepDao_Impl.this.__sleepSessionHeartRateConverter.toJsonSleepSessionHeartRate(mFSleepSession.getHeartRate());
                if (jsonSleepSessionHeartRate == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, jsonSleepSessionHeartRate);
                }
                supportSQLiteStatement.bindLong(19, SleepDao_Impl.this.__dateTimeConverter.toMillis(mFSleepSession.getCreatedAt()));
                supportSQLiteStatement.bindLong(20, SleepDao_Impl.this.__dateTimeConverter.toMillis(mFSleepSession.getUpdatedAt()));
                supportSQLiteStatement.bindLong(21, mFSleepSession.getTimezoneOffset());
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, SQLite deletes any row that clashes on a unique or primary-key
                // constraint and then inserts this one, so the stored session takes every new
                // value, NULLs included.
                return "INSERT OR REPLACE INTO `sleep_session`(`pinType`,`date`,`day`,`deviceSerialNumber`,`syncTime`,`bookmarkTime`,`normalizedSleepQuality`,`source`,`realStartTime`,`realEndTime`,`realSleepMinutes`,`realSleepStateDistInMinute`,`editedStartTime`,`editedEndTime`,`editedSleepMinutes`,`editedSleepStateDistInMinute`,`sleepStates`,`heartRate`,`createdAt`,`updatedAt`,`timezoneOffset`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds a day summary into sleep_date; its date column is the short string form that all
        // sleep_date range queries compare.
        this.__insertionAdapterOfMFSleepDay = new EntityInsertionAdapter<MFSleepDay>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, MFSleepDay mFSleepDay) {
                supportSQLiteStatement.bindLong(1, mFSleepDay.getPinType());
                supportSQLiteStatement.bindLong(2, mFSleepDay.getTimezoneOffset());
                // A null date string is stored as NULL, and such a row can never satisfy the date
                // comparisons in the read queries.
                String dateShortString = SleepDao_Impl.this.__dateShortStringConverter.fromDate(mFSleepDay.getDate());
                if (dateShortString == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, dateShortString);
                }
                supportSQLiteStatement.bindLong(4, mFSleepDay.getGoalMinutes());
                supportSQLiteStatement.bindLong(5, mFSleepDay.getSleepMinutes());
                // The day's distribution is stored as JSON text in the same format as the session
                // distributions.
                String jsonSleepDistribution = SleepDao_Impl.this.__sleepDistributionConverter.toJsonSleepDistribution(mFSleepDay.getSleepStateDistInMinute());
                if (jsonSleepDistribution == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, jsonSleepDistribution);
                }
                supportSQLiteStatement.bindLong(7, SleepDao_Impl.this.__dateTimeConverter.toMillis(mFSleepDay.getCreatedAt()));
                supportSQLiteStatement.bindLong(8, SleepDao_Impl.this.__dateTimeConverter.toMillis(mFSleepDay.getUpdatedAt()));
            }

            @Override
            public String createQuery() {
                // Eight columns in the same order as the binds above; OR REPLACE overwrites the
                // stored day when its key clashes.
                return "INSERT OR REPLACE INTO `sleep_date`(`pinType`,`timezoneOffset`,`date`,`goalMinutes`,`sleepMinutes`,`sleepStateDistInMinute`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        this.__insertionAdapterOfMFSleepSettings = new EntityInsertionAdapter<MFSleepSettings>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, MFSleepSettings mFSleepSettings) {
                // Settings carry an explicit id, which is the value the OR FAIL clause below
                // checks for clashes.
                supportSQLiteStatement.bindLong(1, mFSleepSettings.getId());
                supportSQLiteStatement.bindLong(2, mFSleepSettings.getSleepGoal());
            }

            @Override
            public String createQuery() {
                // OR FAIL stops the statement on a constraint clash and throws, and
                // insertSleepSettings then ends its transaction without marking it successful.
                return "INSERT OR FAIL INTO `sleep_settings`(`id`,`sleepGoal`) VALUES (?,?)";
            }
        };
        this.__insertionAdapterOfSleepRecommendedGoal = new EntityInsertionAdapter<SleepRecommendedGoal>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SleepRecommendedGoal sleepRecommendedGoal) {
                // The id is bound explicitly, so writing the same id again replaces the stored
                // goal instead of adding a second row.
                supportSQLiteStatement.bindLong(1, sleepRecommendedGoal.getId());
                supportSQLiteStatement.bindLong(2, sleepRecommendedGoal.getRecommendedSleepGoal());
            }

            @Override
            public String createQuery() {
                // getSleepRecommendedGoalLiveData reads with LIMIT 1, so when several ids are
                // stored only one row is shown.
                return "INSERT OR REPLACE INTO `sleepRecommendedGoals`(`id`,`recommendedSleepGoal`) VALUES (?,?)";
            }
        };
        this.__insertionAdapterOfSleepStatistic = new EntityInsertionAdapter<SleepStatistic>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SleepStatistic sleepStatistic) {
                // id and uid are nullable strings; a null id is bound as SQL NULL.
                if (sleepStatistic.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, sleepStatistic.getId());
                }
                if (sleepStatistic.getUid() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, sleepStatistic.getUid());
                }
                // Best day and best streak both go through toJsonSleepDailyBest, so they share one
                // JSON shape and one reader, fromJsonSleepDailyBest.
                String jsonSleepDailyBest = SleepDao_Impl.this.__sleepStatisticConverter.toJsonSleepDailyBest(sleepStatistic.getSleepTimeBestDay());
                if (jsonSleepDailyBest == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, jsonSleepDailyBest);
                }
                String jsonSleepDailyBest2 = SleepDao_Impl.this.__sleepStatisticConverter.toJsonSleepDailyBest(sleepStatistic.getSleepTimeBestStreak());
                if (jsonSleepDailyBest2 == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, jsonSleepDailyBest2);
                }
                // The three totals are plain integers bound as longs without null checks.
                supportSQLiteStatement.bindLong(5, sleepStatistic.getTotalDays());
                supportSQLiteStatement.bindLong(6, sleepStatistic.getTotalSleeps());
                supportSQLiteStatement.bindLong(7, sleepStatistic.getTotalSleepMinutes());
                // The per-state minute totals are stored as a JSON integer array, or NULL when the
                // converter returns null.
                String json = SleepDao_Impl.this.__integerArrayConverter.toJson(sleepStatistic.getTotalSleepStateDistInMinute());
                if (json == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, json);
                }
                // Timestamps are stored as epoch milliseconds, matching how every reader in this
                // class decodes them.
                supportSQLiteStatement.bindLong(9, SleepDao_Impl.this.__dateTimeConverter.toMillis(sleepStatistic.getCreatedAt()));
                supportSQLiteStatement.bindLong(10, SleepDao_Impl.this.__dateTimeConverter.toMillis(sleepStatistic.getUpdatedAt()));
            }

            @Override
            public String createQuery() {
                // OR REPLACE, so writing a statistic whose key clashes overwrites the stored one;
                // readers fetch only one row with LIMIT 1.
                return "INSERT OR REPLACE INTO `sleep_statistic`(`id`,`uid`,`sleepTimeBestDay`,`sleepTimeBestStreak`,`totalDays`,`totalSleeps`,`totalSleepMinutes`,`totalSleepStateDistInMinute`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteAllSleepSessions = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every session row is removed.
                return "DELETE FROM sleep_session";
            }
        };
        this.__preparedStmtOfDeleteAllSleepDays = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Removes every day row; sessions are in a separate table and are not touched.
                return "DELETE FROM sleep_date";
            }
        };
        this.__preparedStmtOfUpdateSleepSettings = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every settings row gets the new goal, and when the table is
                // empty nothing is written.
                return "UPDATE sleep_settings SET sleepGoal = ?";
            }
        };
    }

    /**
     * Fills the lists in the given map, keyed by short-date string, with every sleep_session row
     * whose day equals that key. Results go into the lists already held by the map, not into a new
     * structure, so callers read them back from their own map. Keys with no matching session keep
     * an empty list, and an empty key set returns at once without a query.
     */
    private void __fetchRelationshipsleepSessionAscomPortfolioPlatformDataModelRoomSleepMFSleepSession(ArrayMap<String, ArrayList<MFSleepSession>> arrayMapWrapper) {
        ArrayMap<String, ArrayList<MFSleepSession>> arrayMapWrapper2 = arrayMapWrapper;
        // The key set drives both the placeholder count and the bind order below, so both stay in
        // step with the map.
        Set arraySet = arrayMapWrapper.keySet();
        if (!arraySet.isEmpty()) {
            int i = 0;
            int i2 = 0;
            // SQLite limits bound variables, so large key sets are fetched in chunks of 999
            if (arrayMapWrapper.size() > 999) {
                // Splits the work into sub-maps of at most 999 keys and recurses on each. Example:
                // 2500 keys run three queries, with 999, 999 and 502 keys.
                ArrayMap arrayMapWrapper3 = new ArrayMap(999);
                int size = arrayMapWrapper.size();
                while (i < size) {
                    // The sub-map holds the same ArrayList objects as the caller's map, so
                    // sessions added in the recursive call show up in the caller's lists.
                    arrayMapWrapper3.put(arrayMapWrapper2.keyAt(i), arrayMapWrapper2.valueAt(i));
                    i++;
                    i2++;
                    // When a chunk is full it is processed and a fresh sub-map started; i2 counts
                    // keys in the current chunk, while i walks the whole map.
                    if (i2 == 999) {
                        __fetchRelationshipsleepSessionAscomPortfolioPlatformDataModelRoomSleepMFSleepSession(arrayMapWrapper3);
                        arrayMapWrapper3 = new ArrayMap(999);
                        i2 = 0;
                    }
                }
                // Handles the last partial chunk. Without this, keys after the final full chunk of
                // 999 would get no sessions; when the size is an exact multiple of 999, i2 is 0
                // here and no extra query runs.
                if (i2 > 0) {
                    __fetchRelationshipsleepSessionAscomPortfolioPlatformDataModelRoomSleepMFSleepSession(arrayMapWrapper3);
                    return;
                }
                // The large-map path stops here so the single IN query below runs only for maps of
                // at most 999 keys.
                return;
            }
            // Builds SELECT ... WHERE day IN (?,?,...) with one placeholder per key; for 3 keys
            // the tail is IN (?,?,?).
            StringBuilder newStringBuilder = StringUtil.newStringBuilder();
            newStringBuilder.append("SELECT `pinType`,`date`,`day`,`deviceSerialNumber`,`syncTime`,`bookmarkTime`,`normalizedSleepQuality`,`source`,`realStartTime`,`realEndTime`,`realSleepMinutes`,`realSleepStateDistInMinute`,`editedStartTime`,`editedEndTime`,`editedSleepMinutes`,`editedSleepStateDistInMinute`,`sleepStates`,`heartRate`,`createdAt`,`updatedAt`,`timezoneOffset` FROM `sleep_session` WHERE `day` IN (");
            int size2 = arraySet.size() + 0;
            StringUtil.appendPlaceholders(newStringBuilder, size2);
            newStringBuilder.append(")");
            // The acquired query is sized to the placeholder count so each key below has a bind
            // slot.
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), size2);
            int i5 = 1;
            // Binds keys in key-set iteration order starting at index 1; a null key would be bound
            // as NULL and could match no row.
            for (String str4 : (Set<String>) arraySet) {
                if (str4 == null) {
                    acquire.bindNull(i5);
                } else {
                    acquire.bindString(i5, str4);
                }
                i5++;
            }
            // The cursor is not copied; it is read once, forward, and closed in the finally block.
            Cursor query = DBUtil.query(this.__db, acquire, false);
            try {
                // The non-throwing lookup returns -1 when the day column is absent, and in that
                // case no session is attached to any key.
                int keyIndex = CursorUtil.getColumnIndex(query, "day");
                if (keyIndex != -1) {
                    int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "pinType");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int dayIndex = CursorUtil.getColumnIndexOrThrow(query, "day");
                    int deviceSerialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "deviceSerialNumber");
                    int syncTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "syncTime");
                    int bookmarkTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "bookmarkTime");
                    int normalizedSleepQualityIndex = CursorUtil.getColumnIndexOrThrow(query, "normalizedSleepQuality");
                    int sourceIndex = CursorUtil.getColumnIndexOrThrow(query, "source");
                    int realStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "realStartTime");
                    int realEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "realEndTime");
                    int realSleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "realSleepMinutes");
                    int realSleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "realSleepStateDistInMinute");
                    int editedStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "editedStartTime");
                    int editedEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "editedEndTime");
                    int editedSleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "editedSleepMinutes");
                    int editedSleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "editedSleepStateDistInMinute");
                    int sleepStatesIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepStates");
                    int heartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "heartRate");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
                    int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(query, "timezoneOffset");
                    // Each session row is attached to the list for its day; rows with a NULL day
                    // are skipped since they have no key.
                    while (query.moveToNext()) {
                        if (!query.isNull(keyIndex)) {
                            // The lookup uses the raw string from the row, so it works only when
                            // stored day text equals the key text exactly.
                            ArrayList arrayList = arrayMapWrapper2.get(query.getString(keyIndex));
                            if (arrayList != null) {
                                // The session constructor takes every column except pinType;
                                // Integer columns become null when NULL, while plain int columns
                                // read NULL as 0 through getInt.
                                MFSleepSession mFSleepSession = new MFSleepSession(query.getLong(dateIndex), this.__dateShortStringConverter.toDate(query.getString(dayIndex)), query.getString(deviceSerialNumberIndex), query.isNull(syncTimeIndex) ? null : query.getInt(syncTimeIndex), query.isNull(bookmarkTimeIndex) ? null : query.getInt(bookmarkTimeIndex), query.getDouble(normalizedSleepQualityIndex), query.getInt(sourceIndex), query.getInt(realStartTimeIndex), query.getInt(realEndTimeIndex), query.getInt(realSleepMinutesIndex), this.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(realSleepStateDistInMinuteIndex)), query.isNull(editedStartTimeIndex) ? null : query.getInt(editedStartTimeIndex), query.isNull(editedEndTimeIndex) ? null : query.getInt(editedEndTimeIndex), query.isNull(editedSleepMinutesIndex) ? null : query.getInt(editedSleepMinutesIndex), this.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(editedSleepStateDistInMinuteIndex)), query.getString(sleepStatesIndex), this.__sleepSessionHeartRateConverter.fromJsonSleepSessionHeartRate(query.getString(heartRateIndex)), this.__dateTimeConverter.toDateTime(query.getLong(createdAtIndex)), this.__dateTimeConverter.toDateTime(query.getLong(updatedAtIndex)), query.getInt(timezoneOffsetIndex));
                                // pinType is not a constructor argument, so it is set afterwards;
                                // leaving this out would give every loaded session the
                                // constructor's default pinType.
                                mFSleepSession.setPinType(query.getInt(pinTypeIndex));
                                arrayList.add(mFSleepSession);
                            }
                        }
                    }
                }
            } finally {
                // Only the cursor is closed here; the query object is not released back to the
                // pool.
                query.close();
            }
        }
    }

    @Override
    public void deleteAllSleepDays() {
        // Room's guard against running this blocking call from within a suspending transaction on
        // the wrong thread.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllSleepDays.acquire();
        this.__db.beginTransaction();
        try {
            // Runs the DELETE; the count of removed rows is not returned to the caller.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // Ends the transaction before releasing the shared statement, so the statement is back
            // in the pool for the next caller even on failure.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllSleepDays.release(acquire);
        }
    }

    @Override
    public void deleteAllSleepSessions() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllSleepSessions.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllSleepSessions.release(acquire);
        }
    }

    @Override
    public MFSleepDay getLastSleepDay() {
        MFSleepDay mFSleepDay;
        // A query with no arguments; the 0 tells the pool that no bind slots are needed.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sleep_date ORDER BY date ASC LIMIT 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            // Column positions are looked up by name, so reordering columns in the table does not
            // break the mapping, but a missing column throws.
            int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "pinType");
            int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(query, "timezoneOffset");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
            int goalMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "goalMinutes");
            int sleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepMinutes");
            int sleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepStateDistInMinute");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            // moveToFirst is false on an empty result, which is how the null return arises.
            if (query.moveToFirst()) {
                // The day is built from date, goal, minutes, distribution and timestamps; pinType
                // and timezoneOffset are set through setters because the constructor does not take
                // them.
                MFSleepDay mFSleepDay2 = new MFSleepDay(this.__dateShortStringConverter.toDate(query.getString(dateIndex)), query.getInt(goalMinutesIndex), query.getInt(sleepMinutesIndex), this.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(sleepStateDistInMinuteIndex)), this.__dateTimeConverter.toDateTime(query.getLong(createdAtIndex)), this.__dateTimeConverter.toDateTime(query.getLong(updatedAtIndex)));
                mFSleepDay2.setPinType(query.getInt(pinTypeIndex));
                mFSleepDay2.setTimezoneOffset(query.getInt(timezoneOffsetIndex));
                mFSleepDay = mFSleepDay2;
            } else {
                mFSleepDay = null;
            }
            return mFSleepDay;
        } finally {
            query.close();
            // The query is released to Room's pool only after the cursor is closed, in the finally
            // block so it happens on every path.
            acquire.release();
        }
    }

    @Override
    public LiveData<Integer> getLastSleepGoal() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT sleepGoal FROM sleep_settings LIMIT 1", 0);
        // Room re-runs the callable whenever sleep_settings is invalidated by a write, and does
        // not wrap it in a transaction since it passes false.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"sleep_settings"}, false, new Callable<Integer>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public Integer call() throws Exception {
                Integer num = null;
                Cursor query = DBUtil.query(SleepDao_Impl.this.__db, acquire, false);
                try {
                    if (query.moveToFirst()) {
                        // A NULL goal is checked before getInt, which would otherwise return 0 and
                        // hide the difference between no goal and a zero goal.
                        if (!query.isNull(0)) {
                            num = query.getInt(0);
                        }
                    }
                    return num;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Among the rows with date <= the given date, compared as strings, returns the one with the
     * largest date. Returns null when none qualifies, or when date is null, since a comparison with NULL is
     * never true.
     */
    @Override
    public MFSleepDay getNearestSleepDayFromDate(String date) {
        MFSleepDay mFSleepDay;
        // LIMIT 1 after the descending sort keeps only the nearest earlier or equal date. Example:
        // stored dates sorted as strings a < b < d with a query of c gives b.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sleep_date WHERE date <= ? ORDER BY date DESC LIMIT 1", 1);
        // Binding NULL instead of a string is allowed, but the comparison then matches no row, as
        // the method comment says.
        if (date == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, date);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "pinType");
            int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(query, "timezoneOffset");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
            int goalMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "goalMinutes");
            int sleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepMinutes");
            int sleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepStateDistInMinute");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            if (query.moveToFirst()) {
                MFSleepDay mFSleepDay2 = new MFSleepDay(this.__dateShortStringConverter.toDate(query.getString(dateIndex)), query.getInt(goalMinutesIndex), query.getInt(sleepMinutesIndex), this.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(sleepStateDistInMinuteIndex)), this.__dateTimeConverter.toDateTime(query.getLong(createdAtIndex)), this.__dateTimeConverter.toDateTime(query.getLong(updatedAtIndex)));
                mFSleepDay2.setPinType(query.getInt(pinTypeIndex));
                mFSleepDay2.setTimezoneOffset(query.getInt(timezoneOffsetIndex));
                mFSleepDay = mFSleepDay2;
            } else {
                mFSleepDay = null;
            }
            return mFSleepDay;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<MFSleepSession> getPendingSleepSessions() {
        // A local alias for this; field access through it behaves the same as through this.
        SleepDao_Impl sleepDao_Impl = this;
        // pinType <> 0 is the only filter; rows with pinType 0 are left out and rows with any
        // other value are returned.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sleep_session WHERE pinType <> 0", 0);
        sleepDao_Impl.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(sleepDao_Impl.__db, acquire, false);
        try {
            int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "pinType");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
            int dayIndex = CursorUtil.getColumnIndexOrThrow(query, "day");
            int deviceSerialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "deviceSerialNumber");
            int syncTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "syncTime");
            int bookmarkTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "bookmarkTime");
            int normalizedSleepQualityIndex = CursorUtil.getColumnIndexOrThrow(query, "normalizedSleepQuality");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(query, "source");
            int realStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "realStartTime");
            int realEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "realEndTime");
            int realSleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "realSleepMinutes");
            int realSleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "realSleepStateDistInMinute");
            int editedStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "editedStartTime");
            int editedEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "editedEndTime");
            int editedSleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "editedSleepMinutes");
            int editedSleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "editedSleepStateDistInMinute");
            int sleepStatesIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepStates");
            int heartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "heartRate");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(query, "timezoneOffset");
            // The list is pre-sized to the row count; query.getCount may walk the cursor once to
            // count rows.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Same row mapping as the relation loader: nullable Integer columns stay null,
                // other numeric columns read NULL as 0, and JSON columns go through their
                // converters.
                MFSleepSession mFSleepSession = new MFSleepSession(query.getLong(dateIndex), sleepDao_Impl.__dateShortStringConverter.toDate(query.getString(dayIndex)), query.getString(deviceSerialNumberIndex), query.isNull(syncTimeIndex) ? null : query.getInt(syncTimeIndex), query.isNull(bookmarkTimeIndex) ? null : query.getInt(bookmarkTimeIndex), query.getDouble(normalizedSleepQualityIndex), query.getInt(sourceIndex), query.getInt(realStartTimeIndex), query.getInt(realEndTimeIndex), query.getInt(realSleepMinutesIndex), sleepDao_Impl.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(realSleepStateDistInMinuteIndex)), query.isNull(editedStartTimeIndex) ? null : query.getInt(editedStartTimeIndex), query.isNull(editedEndTimeIndex) ? null : query.getInt(editedEndTimeIndex), query.isNull(editedSleepMinutesIndex) ? null : query.getInt(editedSleepMinutesIndex), sleepDao_Impl.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(editedSleepStateDistInMinuteIndex)), query.getString(sleepStatesIndex), sleepDao_Impl.__sleepSessionHeartRateConverter.fromJsonSleepSessionHeartRate(query.getString(heartRateIndex)), sleepDao_Impl.__dateTimeConverter.toDateTime(query.getLong(createdAtIndex)), sleepDao_Impl.__dateTimeConverter.toDateTime(query.getLong(updatedAtIndex)), query.getInt(timezoneOffsetIndex));
                // pinType is set after construction, since the constructor does not take it.
                mFSleepSession.setPinType(query.getInt(pinTypeIndex));
                arrayList.add(mFSleepSession);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns sessions with pinType not 0 and date in the inclusive range from startTime to endTime, ordered by
     * editedStartTime. SQLite sorts NULL first in ascending order, so sessions without an edited
     * start time lead the list.
     */
    @Override
    public List<MFSleepSession> getPendingSleepSessions(long startTime, long endTime) {
        SleepDao_Impl sleepDao_Impl = this;
        // date in sleep_session is a long bound with bindLong, unlike the string dates of
        // sleep_date; both bounds are inclusive.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sleep_session WHERE date >= ? AND date <= ? AND pinType <> 0 ORDER BY editedStartTime ASC", 2);
        acquire.bindLong(1, startTime);
        acquire.bindLong(2, endTime);
        sleepDao_Impl.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(sleepDao_Impl.__db, acquire, false);
        try {
            int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "pinType");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
            int dayIndex = CursorUtil.getColumnIndexOrThrow(query, "day");
            int deviceSerialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "deviceSerialNumber");
            int syncTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "syncTime");
            int bookmarkTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "bookmarkTime");
            int normalizedSleepQualityIndex = CursorUtil.getColumnIndexOrThrow(query, "normalizedSleepQuality");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(query, "source");
            int realStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "realStartTime");
            int realEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "realEndTime");
            int realSleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "realSleepMinutes");
            int realSleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "realSleepStateDistInMinute");
            int editedStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "editedStartTime");
            int editedEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "editedEndTime");
            int editedSleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "editedSleepMinutes");
            int editedSleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "editedSleepStateDistInMinute");
            int sleepStatesIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepStates");
            int heartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "heartRate");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(query, "timezoneOffset");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                MFSleepSession mFSleepSession = new MFSleepSession(query.getLong(dateIndex), sleepDao_Impl.__dateShortStringConverter.toDate(query.getString(dayIndex)), query.getString(deviceSerialNumberIndex), query.isNull(syncTimeIndex) ? null : query.getInt(syncTimeIndex), query.isNull(bookmarkTimeIndex) ? null : query.getInt(bookmarkTimeIndex), query.getDouble(normalizedSleepQualityIndex), query.getInt(sourceIndex), query.getInt(realStartTimeIndex), query.getInt(realEndTimeIndex), query.getInt(realSleepMinutesIndex), sleepDao_Impl.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(realSleepStateDistInMinuteIndex)), query.isNull(editedStartTimeIndex) ? null : query.getInt(editedStartTimeIndex), query.isNull(editedEndTimeIndex) ? null : query.getInt(editedEndTimeIndex), query.isNull(editedSleepMinutesIndex) ? null : query.getInt(editedSleepMinutesIndex), sleepDao_Impl.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(editedSleepStateDistInMinuteIndex)), query.getString(sleepStatesIndex), sleepDao_Impl.__sleepSessionHeartRateConverter.fromJsonSleepSessionHeartRate(query.getString(heartRateIndex)), sleepDao_Impl.__dateTimeConverter.toDateTime(query.getLong(createdAtIndex)), sleepDao_Impl.__dateTimeConverter.toDateTime(query.getLong(updatedAtIndex)), query.getInt(timezoneOffsetIndex));
                mFSleepSession.setPinType(query.getInt(pinTypeIndex));
                arrayList.add(mFSleepSession);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Exact match on the date string. Returns the first matching row, or null; a null date never
     * matches.
     */
    @Override
    public MFSleepDay getSleepDay(String date) {
        MFSleepDay mFSleepDay;
        // Uses == which SQLite treats the same as =; with more than one match only the row first
        // returned by SQLite is mapped.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sleep_date WHERE date == ?", 1);
        if (date == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, date);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "pinType");
            int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(query, "timezoneOffset");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
            int goalMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "goalMinutes");
            int sleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepMinutes");
            int sleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepStateDistInMinute");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            if (query.moveToFirst()) {
                MFSleepDay mFSleepDay2 = new MFSleepDay(this.__dateShortStringConverter.toDate(query.getString(dateIndex)), query.getInt(goalMinutesIndex), query.getInt(sleepMinutesIndex), this.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(sleepStateDistInMinuteIndex)), this.__dateTimeConverter.toDateTime(query.getLong(createdAtIndex)), this.__dateTimeConverter.toDateTime(query.getLong(updatedAtIndex)));
                mFSleepDay2.setPinType(query.getInt(pinTypeIndex));
                mFSleepDay2.setTimezoneOffset(query.getInt(timezoneOffsetIndex));
                mFSleepDay = mFSleepDay2;
            } else {
                mFSleepDay = null;
            }
            return mFSleepDay;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public LiveData<MFSleepDay> getSleepDayLiveData(String date) {
        // Arguments are bound once here and reused for every re-run of the callable below.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sleep_date WHERE date == ?", 1);
        if (date == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, date);
        }
        // Any write to sleep_date invalidates this LiveData, even one for another date, which
        // leads to a re-query.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"sleep_date"}, false, new Callable<MFSleepDay>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public MFSleepDay call() throws Exception {
                MFSleepDay mFSleepDay;
                Cursor query = DBUtil.query(SleepDao_Impl.this.__db, acquire, false);
                try {
                    int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "pinType");
                    int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(query, "timezoneOffset");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int goalMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "goalMinutes");
                    int sleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepMinutes");
                    int sleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepStateDistInMinute");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
                    if (query.moveToFirst()) {
                        // Maps the first row just as getSleepDay does, with pinType and
                        // timezoneOffset set afterwards.
                        MFSleepDay mFSleepDay2 = new MFSleepDay(SleepDao_Impl.this.__dateShortStringConverter.toDate(query.getString(dateIndex)), query.getInt(goalMinutesIndex), query.getInt(sleepMinutesIndex), SleepDao_Impl.this.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(sleepStateDistInMinuteIndex)), SleepDao_Impl.this.__dateTimeConverter.toDateTime(query.getLong(createdAtIndex)), SleepDao_Impl.this.__dateTimeConverter.toDateTime(query.getLong(updatedAtIndex)));
                        mFSleepDay2.setPinType(query.getInt(pinTypeIndex));
                        mFSleepDay2.setTimezoneOffset(query.getInt(timezoneOffsetIndex));
                        mFSleepDay = mFSleepDay2;
                    } else {
                        mFSleepDay = null;
                    }
                    return mFSleepDay;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Returns the days in the inclusive range from startDate to endDate, compared as strings, in ascending
     * order. Bounds must use the stored short-date format. A null bound gives an empty list, never
     * null.
     */
    @Override
    public List<MFSleepDay> getSleepDays(String startDate, String endDate) {
        // Both bounds compare as strings, so a startDate that sorts after endDate gives an empty
        // list.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sleep_date WHERE date >= ? AND date <= ? ORDER BY date ASC", 2);
        if (startDate == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, startDate);
        }
        if (endDate == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, endDate);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "pinType");
            int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(query, "timezoneOffset");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
            int goalMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "goalMinutes");
            int sleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepMinutes");
            int sleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepStateDistInMinute");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            ArrayList arrayList = new ArrayList(query.getCount());
            // Each row becomes an MFSleepDay in ascending date order, matching the ORDER BY.
            while (query.moveToNext()) {
                MFSleepDay mFSleepDay = new MFSleepDay(this.__dateShortStringConverter.toDate(query.getString(dateIndex)), query.getInt(goalMinutesIndex), query.getInt(sleepMinutesIndex), this.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(sleepStateDistInMinuteIndex)), this.__dateTimeConverter.toDateTime(query.getLong(createdAtIndex)), this.__dateTimeConverter.toDateTime(query.getLong(updatedAtIndex)));
                mFSleepDay.setPinType(query.getInt(pinTypeIndex));
                mFSleepDay.setTimezoneOffset(query.getInt(timezoneOffsetIndex));
                arrayList.add(mFSleepDay);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public LiveData<List<MFSleepDay>> getSleepDaysLiveData(String startDate, String endDate) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sleep_date WHERE date >= ? AND date <= ? ORDER BY date ASC", 2);
        if (startDate == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, startDate);
        }
        if (endDate == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, endDate);
        }
        // Only sleep_date is observed; changes to sleep_session do not trigger a refresh here.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"sleep_date"}, false, new Callable<List<MFSleepDay>>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public List<MFSleepDay> call() throws Exception {
                Cursor query = DBUtil.query(SleepDao_Impl.this.__db, acquire, false);
                try {
                    int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "pinType");
                    int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(query, "timezoneOffset");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int goalMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "goalMinutes");
                    int sleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepMinutes");
                    int sleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepStateDistInMinute");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        MFSleepDay mFSleepDay = new MFSleepDay(SleepDao_Impl.this.__dateShortStringConverter.toDate(query.getString(dateIndex)), query.getInt(goalMinutesIndex), query.getInt(sleepMinutesIndex), SleepDao_Impl.this.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(sleepStateDistInMinuteIndex)), SleepDao_Impl.this.__dateTimeConverter.toDateTime(query.getLong(createdAtIndex)), SleepDao_Impl.this.__dateTimeConverter.toDateTime(query.getLong(updatedAtIndex)));
                        mFSleepDay.setPinType(query.getInt(pinTypeIndex));
                        mFSleepDay.setTimezoneOffset(query.getInt(timezoneOffsetIndex));
                        arrayList.add(mFSleepDay);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public LiveData<SleepRecommendedGoal> getSleepRecommendedGoalLiveData() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sleepRecommendedGoals LIMIT 1", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"sleepRecommendedGoals"}, false, new Callable<SleepRecommendedGoal>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public SleepRecommendedGoal call() throws Exception {
                SleepRecommendedGoal sleepRecommendedGoal;
                Cursor query = DBUtil.query(SleepDao_Impl.this.__db, acquire, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int recommendedSleepGoalIndex = CursorUtil.getColumnIndexOrThrow(query, "recommendedSleepGoal");
                    if (query.moveToFirst()) {
                        // The goal is the only constructor argument; the id is copied in through
                        // the setter.
                        sleepRecommendedGoal = new SleepRecommendedGoal(query.getInt(recommendedSleepGoalIndex));
                        sleepRecommendedGoal.setId(query.getInt(idIndex));
                    } else {
                        sleepRecommendedGoal = null;
                    }
                    return sleepRecommendedGoal;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public MFSleepSession getSleepSession(long realEndTime) {
        MFSleepSession mFSleepSession;
        // realEndTime is written as an int but the argument here is a long, which SQLite compares
        // numerically.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sleep_session WHERE realEndTime = ?", 1);
        acquire.bindLong(1, realEndTime);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "pinType");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
            int dayIndex = CursorUtil.getColumnIndexOrThrow(query, "day");
            int deviceSerialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "deviceSerialNumber");
            int syncTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "syncTime");
            int bookmarkTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "bookmarkTime");
            int normalizedSleepQualityIndex = CursorUtil.getColumnIndexOrThrow(query, "normalizedSleepQuality");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(query, "source");
            int realStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "realStartTime");
            int realEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "realEndTime");
            int realSleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "realSleepMinutes");
            int realSleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "realSleepStateDistInMinute");
            int editedStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "editedStartTime");
            int editedEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "editedEndTime");
            int editedSleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "editedSleepMinutes");
            int editedSleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "editedSleepStateDistInMinute");
            int sleepStatesIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepStates");
            int heartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "heartRate");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(query, "timezoneOffset");
            // Only the first row is read, so callers cannot tell whether more rows matched.
            if (query.moveToFirst()) {
                mFSleepSession = new MFSleepSession(query.getLong(dateIndex), this.__dateShortStringConverter.toDate(query.getString(dayIndex)), query.getString(deviceSerialNumberIndex), query.isNull(syncTimeIndex) ? null : query.getInt(syncTimeIndex), query.isNull(bookmarkTimeIndex) ? null : query.getInt(bookmarkTimeIndex), query.getDouble(normalizedSleepQualityIndex), query.getInt(sourceIndex), query.getInt(realStartTimeIndex), query.getInt(realEndTimeIndex), query.getInt(realSleepMinutesIndex), this.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(realSleepStateDistInMinuteIndex)), query.isNull(editedStartTimeIndex) ? null : query.getInt(editedStartTimeIndex), query.isNull(editedEndTimeIndex) ? null : query.getInt(editedEndTimeIndex), query.isNull(editedSleepMinutesIndex) ? null : query.getInt(editedSleepMinutesIndex), this.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(editedSleepStateDistInMinuteIndex)), query.getString(sleepStatesIndex), this.__sleepSessionHeartRateConverter.fromJsonSleepSessionHeartRate(query.getString(heartRateIndex)), this.__dateTimeConverter.toDateTime(query.getLong(createdAtIndex)), this.__dateTimeConverter.toDateTime(query.getLong(updatedAtIndex)), query.getInt(timezoneOffsetIndex));
                mFSleepSession.setPinType(query.getInt(pinTypeIndex));
            } else {
                mFSleepSession = null;
            }
            return mFSleepSession;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the sessions with date in the inclusive range from startTime to endTime, ordered by
     * editedStartTime, with NULL values first. Returns an empty list when none match.
     */
    @Override
    public List<MFSleepSession> getSleepSessions(long startTime, long endTime) {
        SleepDao_Impl sleepDao_Impl = this;
        // Same range and order as the pending variant but without the pinType filter, so sessions
        // with pinType 0 are included.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sleep_session WHERE date >= ? AND date <= ? ORDER BY editedStartTime ASC", 2);
        acquire.bindLong(1, startTime);
        acquire.bindLong(2, endTime);
        sleepDao_Impl.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(sleepDao_Impl.__db, acquire, false);
        try {
            int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "pinType");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
            int dayIndex = CursorUtil.getColumnIndexOrThrow(query, "day");
            int deviceSerialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "deviceSerialNumber");
            int syncTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "syncTime");
            int bookmarkTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "bookmarkTime");
            int normalizedSleepQualityIndex = CursorUtil.getColumnIndexOrThrow(query, "normalizedSleepQuality");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(query, "source");
            int realStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "realStartTime");
            int realEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "realEndTime");
            int realSleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "realSleepMinutes");
            int realSleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "realSleepStateDistInMinute");
            int editedStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "editedStartTime");
            int editedEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "editedEndTime");
            int editedSleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "editedSleepMinutes");
            int editedSleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "editedSleepStateDistInMinute");
            int sleepStatesIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepStates");
            int heartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "heartRate");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(query, "timezoneOffset");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                MFSleepSession mFSleepSession = new MFSleepSession(query.getLong(dateIndex), sleepDao_Impl.__dateShortStringConverter.toDate(query.getString(dayIndex)), query.getString(deviceSerialNumberIndex), query.isNull(syncTimeIndex) ? null : query.getInt(syncTimeIndex), query.isNull(bookmarkTimeIndex) ? null : query.getInt(bookmarkTimeIndex), query.getDouble(normalizedSleepQualityIndex), query.getInt(sourceIndex), query.getInt(realStartTimeIndex), query.getInt(realEndTimeIndex), query.getInt(realSleepMinutesIndex), sleepDao_Impl.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(realSleepStateDistInMinuteIndex)), query.isNull(editedStartTimeIndex) ? null : query.getInt(editedStartTimeIndex), query.isNull(editedEndTimeIndex) ? null : query.getInt(editedEndTimeIndex), query.isNull(editedSleepMinutesIndex) ? null : query.getInt(editedSleepMinutesIndex), sleepDao_Impl.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(editedSleepStateDistInMinuteIndex)), query.getString(sleepStatesIndex), sleepDao_Impl.__sleepSessionHeartRateConverter.fromJsonSleepSessionHeartRate(query.getString(heartRateIndex)), sleepDao_Impl.__dateTimeConverter.toDateTime(query.getLong(createdAtIndex)), sleepDao_Impl.__dateTimeConverter.toDateTime(query.getLong(updatedAtIndex)), query.getInt(timezoneOffsetIndex));
                mFSleepSession.setPinType(query.getInt(pinTypeIndex));
                arrayList.add(mFSleepSession);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the sessions whose day equals date exactly. A null date matches nothing and gives an
     * empty list.
     */
    @Override
    public List<MFSleepSession> getSleepSessions(String date) {
        SleepDao_Impl sleepDao_Impl = this;
        // day is the short date string written by the session adapters, so the argument has to be
        // in that same format to match.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sleep_session WHERE day = ?", 1);
        if (date == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, date);
        }
        sleepDao_Impl.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(sleepDao_Impl.__db, acquire, false);
        try {
            int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "pinType");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
            int dayIndex = CursorUtil.getColumnIndexOrThrow(query, "day");
            int deviceSerialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "deviceSerialNumber");
            int syncTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "syncTime");
            int bookmarkTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "bookmarkTime");
            int normalizedSleepQualityIndex = CursorUtil.getColumnIndexOrThrow(query, "normalizedSleepQuality");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(query, "source");
            int realStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "realStartTime");
            int realEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "realEndTime");
            int realSleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "realSleepMinutes");
            int realSleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "realSleepStateDistInMinute");
            int editedStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "editedStartTime");
            int editedEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "editedEndTime");
            int editedSleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "editedSleepMinutes");
            int editedSleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "editedSleepStateDistInMinute");
            int sleepStatesIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepStates");
            int heartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "heartRate");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(query, "timezoneOffset");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                MFSleepSession mFSleepSession = new MFSleepSession(query.getLong(dateIndex), sleepDao_Impl.__dateShortStringConverter.toDate(query.getString(dayIndex)), query.getString(deviceSerialNumberIndex), query.isNull(syncTimeIndex) ? null : query.getInt(syncTimeIndex), query.isNull(bookmarkTimeIndex) ? null : query.getInt(bookmarkTimeIndex), query.getDouble(normalizedSleepQualityIndex), query.getInt(sourceIndex), query.getInt(realStartTimeIndex), query.getInt(realEndTimeIndex), query.getInt(realSleepMinutesIndex), sleepDao_Impl.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(realSleepStateDistInMinuteIndex)), query.isNull(editedStartTimeIndex) ? null : query.getInt(editedStartTimeIndex), query.isNull(editedEndTimeIndex) ? null : query.getInt(editedEndTimeIndex), query.isNull(editedSleepMinutesIndex) ? null : query.getInt(editedSleepMinutesIndex), sleepDao_Impl.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(editedSleepStateDistInMinuteIndex)), query.getString(sleepStatesIndex), sleepDao_Impl.__sleepSessionHeartRateConverter.fromJsonSleepSessionHeartRate(query.getString(heartRateIndex)), sleepDao_Impl.__dateTimeConverter.toDateTime(query.getLong(createdAtIndex)), sleepDao_Impl.__dateTimeConverter.toDateTime(query.getLong(updatedAtIndex)), query.getInt(timezoneOffsetIndex));
                mFSleepSession.setPinType(query.getInt(pinTypeIndex));
                arrayList.add(mFSleepSession);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public LiveData<List<MFSleepSession>> getSleepSessionsLiveData(long startTime, long endTime) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sleep_session WHERE date >= ? AND date <= ? ORDER BY editedStartTime ASC", 2);
        acquire.bindLong(1, startTime);
        acquire.bindLong(2, endTime);
        // Only sleep_session is observed, so writes to sleep_date do not refresh this list.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"sleep_session"}, false, new Callable<List<MFSleepSession>>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public List<MFSleepSession> call() throws Exception {
                Cursor query = DBUtil.query(SleepDao_Impl.this.__db, acquire, false);
                try {
                    int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "pinType");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int dayIndex = CursorUtil.getColumnIndexOrThrow(query, "day");
                    int deviceSerialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "deviceSerialNumber");
                    int syncTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "syncTime");
                    int bookmarkTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "bookmarkTime");
                    int normalizedSleepQualityIndex = CursorUtil.getColumnIndexOrThrow(query, "normalizedSleepQuality");
                    int sourceIndex = CursorUtil.getColumnIndexOrThrow(query, "source");
                    int realStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "realStartTime");
                    int realEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "realEndTime");
                    int realSleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "realSleepMinutes");
                    int realSleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "realSleepStateDistInMinute");
                    int editedStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "editedStartTime");
                    int editedEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "editedEndTime");
                    int editedSleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "editedSleepMinutes");
                    int editedSleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "editedSleepStateDistInMinute");
                    int sleepStatesIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepStates");
                    int heartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "heartRate");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
                    int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(query, "timezoneOffset");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        MFSleepSession mFSleepSession = new MFSleepSession(query.getLong(dateIndex), SleepDao_Impl.this.__dateShortStringConverter.toDate(query.getString(dayIndex)), query.getString(deviceSerialNumberIndex), query.isNull(syncTimeIndex) ? null : query.getInt(syncTimeIndex), query.isNull(bookmarkTimeIndex) ? null : query.getInt(bookmarkTimeIndex), query.getDouble(normalizedSleepQualityIndex), query.getInt(sourceIndex), query.getInt(realStartTimeIndex), query.getInt(realEndTimeIndex), query.getInt(realSleepMinutesIndex), SleepDao_Impl.this.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(realSleepStateDistInMinuteIndex)), query.isNull(editedStartTimeIndex) ? null : query.getInt(editedStartTimeIndex), query.isNull(editedEndTimeIndex) ? null : query.getInt(editedEndTimeIndex), query.isNull(editedSleepMinutesIndex) ? null : query.getInt(editedSleepMinutesIndex), SleepDao_Impl.this.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(editedSleepStateDistInMinuteIndex)), query.getString(sleepStatesIndex), SleepDao_Impl.this.__sleepSessionHeartRateConverter.fromJsonSleepSessionHeartRate(query.getString(heartRateIndex)), SleepDao_Impl.this.__dateTimeConverter.toDateTime(query.getLong(createdAtIndex)), SleepDao_Impl.this.__dateTimeConverter.toDateTime(query.getLong(updatedAtIndex)), query.getInt(timezoneOffsetIndex));
                        mFSleepSession.setPinType(query.getInt(pinTypeIndex));
                        arrayList.add(mFSleepSession);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public MFSleepSettings getSleepSettings() {
        MFSleepSettings mFSleepSettings;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sleep_settings LIMIT 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int sleepGoalIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepGoal");
            if (query.moveToFirst()) {
                // Settings are built from sleepGoal, with the id set afterwards through the
                // setter.
                mFSleepSettings = new MFSleepSettings(query.getInt(sleepGoalIndex));
                mFSleepSettings.setId(query.getInt(idIndex));
            } else {
                mFSleepSettings = null;
            }
            return mFSleepSettings;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Loads the sleep_date row for one date together with its sessions. Returns null when no row
     * matches; a null date never matches, since date == NULL is never true. The cursor is walked
     * twice: once to collect date keys, then once to build the result. Only the first row becomes
     * a summary.
     */
    @Override
    protected SleepSummary getSleepSummary(String date) {
        String str2;
        SleepSummary sleepSummary = null;
        // The same exact-match query as getSleepDay; the difference is that sessions are attached
        // below.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sleep_date WHERE date == ?", 1);
        if (date == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, date);
        }
        this.__db.assertNotSuspendingTransaction();
        // Passing true lets Room copy the cursor when it judges that necessary; this cursor is
        // rewound and read again after another query has run.
        Cursor query = DBUtil.query(this.__db, acquire, true);
        try {
            int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "pinType");
            int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(query, "timezoneOffset");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
            int goalMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "goalMinutes");
            int sleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepMinutes");
            int sleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepStateDistInMinute");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            // Maps each distinct date to a list that the relation loader fills with that day's
            // sessions.
            ArrayMap arrayMapWrapper = new ArrayMap();
            while (query.moveToNext()) {
                // NULL dates are not added as keys, so such a row ends up with an empty session
                // list.
                if (!query.isNull(dateIndex)) {
                    String string = query.getString(dateIndex);
                    // Adds a key only once, so duplicate dates share one list and the sessions are
                    // fetched once.
                    if (((ArrayList) arrayMapWrapper.get(string)) == null) {
                        arrayMapWrapper.put(string, new ArrayList());
                    }
                }
            }
            // Rewinds to before the first row so the second pass can start from the beginning.
            query.moveToPosition(-1);
            // Runs the session query before any summary is built, so the lists are full by the
            // time they are paired with days.
            __fetchRelationshipsleepSessionAscomPortfolioPlatformDataModelRoomSleepMFSleepSession(arrayMapWrapper);
            // Only the first row is turned into a summary; any further rows with the same date are
            // ignored.
            if (query.moveToFirst()) {
                MFSleepDay mFSleepDay = null;
                // The day object is left null only when all eight columns are NULL; otherwise it
                // is built even if some columns are NULL.
                if (!(query.isNull(pinTypeIndex) && query.isNull(timezoneOffsetIndex) && query.isNull(dateIndex) && query.isNull(goalMinutesIndex) && query.isNull(sleepMinutesIndex) && query.isNull(sleepStateDistInMinuteIndex) && query.isNull(createdAtIndex) && query.isNull(updatedAtIndex))) {
                    MFSleepDay mFSleepDay2 = new MFSleepDay(this.__dateShortStringConverter.toDate(query.getString(dateIndex)), query.getInt(goalMinutesIndex), query.getInt(sleepMinutesIndex), this.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(sleepStateDistInMinuteIndex)), this.__dateTimeConverter.toDateTime(query.getLong(createdAtIndex)), this.__dateTimeConverter.toDateTime(query.getLong(updatedAtIndex)));
                    mFSleepDay2.setPinType(query.getInt(pinTypeIndex));
                    mFSleepDay2.setTimezoneOffset(query.getInt(timezoneOffsetIndex));
                    mFSleepDay = mFSleepDay2;
                }
                // Recomputes the key the same way as the first pass so that the lookup finds the
                // list filled for this date.
                if (query.isNull(dateIndex)) {
                    str2 = null;
                } else {
                    str2 = query.getString(dateIndex);
                }
                // A missing list, as with a NULL date, becomes an empty list, so the summary never
                // holds a null session list.
                ArrayList arrayList = (ArrayList) arrayMapWrapper.get(str2);
                if (arrayList == null) {
                    arrayList = new ArrayList();
                }
                // The summary pairs the day, which may be null, with its sessions.
                sleepSummary = new SleepSummary(mFSleepDay, arrayList);
            }
            return sleepSummary;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public SleepStatistic getSleepStatistic() {
        SleepStatistic sleepStatistic;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sleep_statistic LIMIT 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int sleepTimeBestDayIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepTimeBestDay");
            int sleepTimeBestStreakIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepTimeBestStreak");
            int totalDaysIndex = CursorUtil.getColumnIndexOrThrow(query, "totalDays");
            int totalSleepsIndex = CursorUtil.getColumnIndexOrThrow(query, "totalSleeps");
            int totalSleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "totalSleepMinutes");
            int totalSleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "totalSleepStateDistInMinute");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            if (query.moveToFirst()) {
                // All ten columns go into the constructor, with no setters afterwards; the JSON
                // columns are decoded by their converters.
                SleepStatistic sleepStatistic2 = new SleepStatistic(query.getString(idIndex), query.getString(uidIndex), this.__sleepStatisticConverter.fromJsonSleepDailyBest(query.getString(sleepTimeBestDayIndex)), this.__sleepStatisticConverter.fromJsonSleepDailyBest(query.getString(sleepTimeBestStreakIndex)), query.getInt(totalDaysIndex), query.getInt(totalSleepsIndex), query.getInt(totalSleepMinutesIndex), this.__integerArrayConverter.fromJson(query.getString(totalSleepStateDistInMinuteIndex)), this.__dateTimeConverter.toDateTime(query.getLong(createdAtIndex)), this.__dateTimeConverter.toDateTime(query.getLong(updatedAtIndex)));
                sleepStatistic = sleepStatistic2;
            } else {
                sleepStatistic = null;
            }
            return sleepStatistic;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public LiveData<SleepStatistic> getSleepStatisticLiveData() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sleep_statistic LIMIT 1", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"sleep_statistic"}, false, new Callable<SleepStatistic>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public SleepStatistic call() throws Exception {
                SleepStatistic sleepStatistic;
                Cursor query = DBUtil.query(SleepDao_Impl.this.__db, acquire, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int uidIndex = CursorUtil.getColumnIndexOrThrow(query, "uid");
                    int sleepTimeBestDayIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepTimeBestDay");
                    int sleepTimeBestStreakIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepTimeBestStreak");
                    int totalDaysIndex = CursorUtil.getColumnIndexOrThrow(query, "totalDays");
                    int totalSleepsIndex = CursorUtil.getColumnIndexOrThrow(query, "totalSleeps");
                    int totalSleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "totalSleepMinutes");
                    int totalSleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "totalSleepStateDistInMinute");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
                    if (query.moveToFirst()) {
                        SleepStatistic sleepStatistic2 = new SleepStatistic(query.getString(idIndex), query.getString(uidIndex), SleepDao_Impl.this.__sleepStatisticConverter.fromJsonSleepDailyBest(query.getString(sleepTimeBestDayIndex)), SleepDao_Impl.this.__sleepStatisticConverter.fromJsonSleepDailyBest(query.getString(sleepTimeBestStreakIndex)), query.getInt(totalDaysIndex), query.getInt(totalSleepsIndex), query.getInt(totalSleepMinutesIndex), SleepDao_Impl.this.__integerArrayConverter.fromJson(query.getString(totalSleepStateDistInMinuteIndex)), SleepDao_Impl.this.__dateTimeConverter.toDateTime(query.getLong(createdAtIndex)), SleepDao_Impl.this.__dateTimeConverter.toDateTime(query.getLong(updatedAtIndex)));
                        sleepStatistic = sleepStatistic2;
                    } else {
                        sleepStatistic = null;
                    }
                    return sleepStatistic;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Uses the same two-pass scheme as getSleepSummary, over the inclusive range from startDate to endDate
     * with the newest date first. Returns an empty list, never null, when nothing matches or a
     * bound is null.
     */
    @Override
    protected List<SleepSummary> getSleepSummariesDesc(String startDate, String endDate) {
        String str3;
        // Results are newest first because of ORDER BY date DESC, and each row becomes one
        // summary.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sleep_date WHERE date >= ? AND date <= ? ORDER BY date DESC", 2);
        // Holds the name of the date column, looked up by name below.
        String str4 = "date";
        if (startDate == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, startDate);
        }
        if (endDate == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, endDate);
        }
        this.__db.assertNotSuspendingTransaction();
        // Copy allowed for the same reason as in getSleepSummary: the cursor is walked twice
        // around a second query.
        Cursor query = DBUtil.query(this.__db, acquire, true);
        try {
            int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "pinType");
            int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(query, "timezoneOffset");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(query, str4);
            int goalMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "goalMinutes");
            int sleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepMinutes");
            int sleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepStateDistInMinute");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            // Collects each distinct date across the whole range so one chunked relation load
            // covers every day.
            ArrayMap arrayMapWrapper = new ArrayMap();
            while (query.moveToNext()) {
                if (!query.isNull(dateIndex)) {
                    String string = query.getString(dateIndex);
                    if (((ArrayList) arrayMapWrapper.get(string)) == null) {
                        arrayMapWrapper.put(string, new ArrayList());
                    }
                }
            }
            // Rewinds after collecting keys; without it the second loop would find the cursor
            // already past the end and return an empty list.
            query.moveToPosition(-1);
            // Loads all sessions for the collected dates in batches of at most 999 keys.
            __fetchRelationshipsleepSessionAscomPortfolioPlatformDataModelRoomSleepMFSleepSession(arrayMapWrapper);
            // Sized to the row count, since every row in the range yields exactly one summary.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                MFSleepDay mFSleepDay = null;
                // Same all-columns-NULL check as in getSleepSummary: the day is null only when
                // every column is NULL.
                if (!(query.isNull(pinTypeIndex) && query.isNull(timezoneOffsetIndex) && query.isNull(dateIndex) && query.isNull(goalMinutesIndex) && query.isNull(sleepMinutesIndex) && query.isNull(sleepStateDistInMinuteIndex) && query.isNull(createdAtIndex) && query.isNull(updatedAtIndex))) {
                    MFSleepDay mFSleepDay2 = new MFSleepDay(this.__dateShortStringConverter.toDate(query.getString(dateIndex)), query.getInt(goalMinutesIndex), query.getInt(sleepMinutesIndex), this.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(sleepStateDistInMinuteIndex)), this.__dateTimeConverter.toDateTime(query.getLong(createdAtIndex)), this.__dateTimeConverter.toDateTime(query.getLong(updatedAtIndex)));
                    mFSleepDay2.setPinType(query.getInt(pinTypeIndex));
                    mFSleepDay2.setTimezoneOffset(query.getInt(timezoneOffsetIndex));
                    mFSleepDay = mFSleepDay2;
                }
                // Copies the day into a separate local before the key lookup; the value does not
                // change.
                MFSleepDay mFSleepDay3 = mFSleepDay;
                if (query.isNull(dateIndex)) {
                    str3 = null;
                } else {
                    str3 = query.getString(dateIndex);
                }
                // Two rows with the same date get the same list object, since the map holds one
                // list per date.
                ArrayList arrayList2 = (ArrayList) arrayMapWrapper.get(str3);
                if (arrayList2 == null) {
                    arrayList2 = new ArrayList();
                }
                // Rows are added in cursor order, so the list keeps the descending date order of
                // the query.
                arrayList.add(new SleepSummary(mFSleepDay3, arrayList2));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the sum of sleepMinutes over the inclusive range from startDate to endDate, compared as
     * strings. Example: two days with 420 and 380 minutes give 800. SUM over zero matching rows
     * still yields one row, holding NULL rather than 0. In that case the value comes from getInt
     * on a NULL column. A null bound makes the range match nothing.
     */
    @Override
    protected int getTotalSleep(String startDate, String endDate) {
        int i = 0;
        // Only one row comes back from the aggregate, and its single column holds the sum.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT SUM(sleepMinutes) FROM sleep_date WHERE date >= ? AND date <= ? ORDER BY date ASC", 2);
        if (startDate == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, startDate);
        }
        if (endDate == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, endDate);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            // Reads column 0 of that one row; i stays 0 only if the cursor has no row at all.
            if (query.moveToFirst()) {
                i = query.getInt(0);
            }
            return i;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void insertSleepSettings(MFSleepSettings mFSleepSettings) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter binds the entity, runs the INSERT OR FAIL, and releases its statement
            // itself.
            this.__insertionAdapterOfMFSleepSettings.insert(mFSleepSettings);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateSleepSettings(int i) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateSleepSettings.acquire();
        // The new goal goes into the only placeholder of the UPDATE statement.
        acquire.bindLong(1, i);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateSleepSettings.release(acquire);
        }
    }

    @Override
    public void upsertSleepDay(MFSleepDay mFSleepDay) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfMFSleepDay.insert(mFSleepDay);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void upsertSleepDays(List<MFSleepDay> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each entity is bound and run through the same compiled statement in list order, so a
            // later duplicate replaces an earlier one.
            this.__insertionAdapterOfMFSleepDay.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void upsertSleepRecommendedGoal(SleepRecommendedGoal sleepRecommendedGoal) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSleepRecommendedGoal.insert(sleepRecommendedGoal);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void upsertSleepSession(MFSleepSession mFSleepSession) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Goes through the ignore adapter, unlike upsertSleepSessionList, which uses the
            // replace adapter.
            this.__insertionAdapterOfMFSleepSession.insert(mFSleepSession);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void upsertSleepSessionList(List<MFSleepSession> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All rows share one transaction; if any insert throws, endTransaction in finally
            // rolls back the whole list.
            this.__insertionAdapterOfMFSleepSession_1.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long upsertSleepStatistic(SleepStatistic sleepStatistic) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The id is taken before the commit; the return inside try still runs the finally
            // block, so the transaction always ends.
            long insertAndReturnId = this.__insertionAdapterOfSleepStatistic.insertAndReturnId(sleepStatistic);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }
}
