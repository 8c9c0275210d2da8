/*
 * Defines the Room database that keeps device files in a single DeviceFile table, built once
 * through Companion.getInstance and named after the SDK user id. Two migrations bring older files
 * up to version 3, and Room runs them in order. 1→2 drops ActivityFile and creates DeviceFile
 * keyed by address, type and index. 2→3 copies each row into a new table with an auto-increment id
 * and an isCompleted flag derived from a CRC check, then swaps it in under the old name. The
 * concrete subclass supplies the DAO and the schema checks.
 */
package com.solrerio.blesdk.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.solrerio.blesdk.obfuscated.ByteArraysKt;
import com.solrerio.blesdk.obfuscated.DeviceFileDao;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.migration.Migration;
import androidx.room.Room;
import com.solrerio.blesdk.obfuscated.SdkContext;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.solrerio.blesdk.utils.Crc32Calculator;

public abstract class SdkDatabase extends RoomDatabase {
    /**
     * Cached database, left null until getInstance finds an application context, so a later call
     * retries the build.
     */
    private static SdkDatabase instance;

    private final static Migration MIGRATION_1_2;
    private final static Migration MIGRATION_2_3;
    /**
     * Assigned in the static block from the user id read at class load, so each user gets a
     * separate database file. A user id that changes afterwards does not rename it.
     */
    private final static String databaseName;

    public abstract DeviceFileDao getDeviceFileDao();

    public final static Companion companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * Lazily builds the database; returns null while no application context is available.
         */
        public final synchronized SdkDatabase getInstance() {
            // The check and the assignment both run under this method's lock, so concurrent first
            // callers build at most one database.
            if (instance == null) {
                Context applicationContext = SdkContext.INSTANCE.getApplicationContext();
                if (applicationContext != null) {
                    // Registering both migrations lets a version 1 file run 1→2 and then 2→3.
                    // Allowing main-thread queries means DAO calls do not throw when made from the
                    // UI thread.
                    instance = Room.databaseBuilder(
                            applicationContext,
                            SdkDatabase.class,
                            SdkDatabase.databaseName)
                            .addMigrations(SdkDatabase.companion.getMigration1To2(),
                                    SdkDatabase.companion.getMigration2To3())
                            .allowMainThreadQueries().build();
                }

            }
            return instance;
        }

        public final Migration getMigration1To2() {
            return MIGRATION_1_2;
        }

        public final Migration getMigration2To3() {
            return MIGRATION_2_3;
        }
    }

    static {
        // ActivityFile rows are dropped, not copied, so its data does not survive the upgrade. The
        // new table's composite primary key rejects a second row with the same address, type and
        // index.
        MIGRATION_1_2 = new Migration(1, 2) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                Intrinsics.checkParameterIsNotNull(database, "database");
                database.execSQL("DROP TABLE ActivityFile");
                database.execSQL("CREATE TABLE DeviceFile(deviceMacAddress TEXT NOT NULL, fileType INTEGER NOT NULL, fileIndex INTEGER NOT NULL, rawData BLOB NOT NULL, fileLength INTEGER NOT NULL, fileCrc INTEGER NOT NULL, createdTimeStamp INTEGER NOT NULL, PRIMARY KEY(deviceMacAddress, fileType, fileIndex))");
            }
        };
        MIGRATION_2_3 = new Migration(2, 3) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                Intrinsics.checkParameterIsNotNull(database, "database");

                // The data goes into a new table because SQLite's ALTER TABLE cannot add an
                // auto-increment primary key to an existing table.
                String oldDatabaseTemp = "DeviceFile_New";

                String createOldDatabaseTempStr =
                        "CREATE TABLE " + oldDatabaseTemp + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, deviceMacAddress TEXT NOT NULL, fileType INTEGER NOT NULL, fileIndex INTEGER NOT NULL, rawData BLOB NOT NULL, fileLength INTEGER NOT NULL, fileCrc INTEGER NOT NULL, createdTimeStamp INTEGER NOT NULL, isCompleted INTEGER NOT NULL)";
                database.execSQL(createOldDatabaseTempStr);

                String oldDatabaseName = "DeviceFile";
                // The finally block closes the cursor even if an insert throws partway through the
                // copy.
                Cursor oldDataCursor = database.query("SELECT * from " + oldDatabaseName);
                try {

                final int deviceMacAddressColumnIndex = oldDataCursor.getColumnIndex("deviceMacAddress");
                final int fileTypeColumnIndex = oldDataCursor.getColumnIndex("fileType");
                final int fileIndexColumnIndex = oldDataCursor.getColumnIndex("fileIndex");
                final int rawDataColumnIndex = oldDataCursor.getColumnIndex("rawData");
                final int fileLengthColumnIndex = oldDataCursor.getColumnIndex("fileLength");
                final int fileCrcColumnIndex = oldDataCursor.getColumnIndex("fileCrc");
                final int createdTimeStampColumnIndex = oldDataCursor.getColumnIndex("createdTimeStamp");

                while (oldDataCursor.moveToNext()) {
                    String deviceMacAddress = oldDataCursor.getString(deviceMacAddressColumnIndex);
                    byte fileType = (byte) oldDataCursor.getShort(fileTypeColumnIndex);
                    byte fileIndex = (byte) oldDataCursor.getShort(fileIndexColumnIndex);
                    byte[] rawData = oldDataCursor.getBlob(rawDataColumnIndex);
                    long fileLength = oldDataCursor.getLong(fileLengthColumnIndex);
                    long fileCrc = oldDataCursor.getLong(fileCrcColumnIndex);
                    long createdTimeStamp = oldDataCursor.getLong(createdTimeStampColumnIndex);

                    // A file counts as completed when its stored CRC matches the CRC of its raw data.
                    boolean isCompleted = (fileCrc == Crc32Calculator.INSTANCE.calculate(rawData, Crc32Calculator.CrcType.CRC32));

                    // Each value is spliced into the SQL text. rawData goes in as a SQLite blob
                    // literal X'…' built from its hex form, and isCompleted is written as 1 or 0.
                    String insertString = "Insert into " + oldDatabaseTemp + "(deviceMacAddress, fileType, fileIndex, rawData, fileLength, fileCrc, createdTimeStamp, isCompleted) "
                            + "values ('" + deviceMacAddress + "', " + fileType +
                            ", " + fileIndex + ", " + "X'" + ByteArraysKt.toHexString(rawData, "") + "', " + fileLength +
                            ", " + fileCrc + ", " + createdTimeStamp + ", " + (isCompleted ? 1 : 0) + ')';

                    database.execSQL(insertString);
                }
                } finally {
                    oldDataCursor.close();
                }
                // The old table is dropped only after every row has been copied. Renaming first
                // would clash with the existing DeviceFile name.
                database.execSQL("DROP TABLE " + oldDatabaseName);
                database.execSQL("ALTER TABLE " + oldDatabaseTemp + " RENAME TO "  + oldDatabaseName);
            }
        };
        databaseName = "com.solrerio.blesdk.database." +  SdkContext.INSTANCE.getUserId();
    }
}
