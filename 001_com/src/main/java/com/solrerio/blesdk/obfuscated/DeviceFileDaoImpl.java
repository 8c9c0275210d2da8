/*
 * Stores and reads DeviceFile records in the DeviceFile table of a Room database. The constructor
 * prepares one insertion adapter and three reusable delete statements. Each delete acquires its
 * statement, binds the arguments, runs it inside a transaction and releases it afterwards. Each
 * query acquires a RoomSQLiteQuery, maps every cursor row to a new DeviceFile, then closes the
 * cursor and releases the query in a finally block. Every method calls
 * assertNotSuspendingTransaction before touching the database; null strings are bound as SQL NULL,
 * bytes widen to longs, and booleans are stored as 1 or 0.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solrerio.blesdk.database.entity.DeviceFile;

import java.util.ArrayList;
import java.util.List;

public final class DeviceFileDaoImpl implements DeviceFileDao {
    private final RoomDatabase database;
    /**
     * Used only by insert; its bind order must follow the column list in its createQuery.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * The three shared statements are built from fixed SQL and reused across calls, so each
     * acquire must be paired with a release, which the delete methods do in finally.
     */
    private final SharedSQLiteStatement deleteUncompletedStatement;
    private final SharedSQLiteStatement deleteByTypeStatement;
    private final SharedSQLiteStatement deleteByDeviceStatement;

    public DeviceFileDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<DeviceFile>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL and any other id as given. OR REPLACE
                // makes a row that collides on a unique key replace the old row instead of failing
                // the insert.
                return "INSERT OR REPLACE INTO `DeviceFile` (`id`,`deviceMacAddress`,`fileType`,`fileIndex`,`rawData`,`fileLength`,`fileCrc`,`createdTimeStamp`,`isCompleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceFile value) {
                // Indexes 1 to 9 match the nine columns of createQuery in order; changing either
                // side alone shifts values into the wrong columns.
                statement.bindLong(1, (long) value.getId());
                // A null address is bound as SQL NULL, because bindString is not passed null.
                if (value.getDeviceMacAddress() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDeviceMacAddress());
                }
                statement.bindLong(3, (long) value.getFileType());
                statement.bindLong(4, (long) value.getFileIndex());
                if (value.getRawData() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindBlob(5, value.getRawData());
                }
                statement.bindLong(6, value.getFileLength());
                statement.bindLong(7, value.getFileCrc());
                statement.bindLong(8, value.getCreatedTimeStamp());
                // True is stored as 1 and false as 0, and the isCompleted = 0 filters in the
                // queries and deletes pick exactly the false case.
                statement.bindLong(9, value.isCompleted() ? 1 : 0);
            }
        };
        this.deleteUncompletedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Only incomplete rows are removed; a completed file with the same device, type
                // and index is kept.
                return "delete from DeviceFile where deviceMacAddress = ? and fileType = ? and fileIndex = ? and isCompleted = 0";
            }
        };
        this.deleteByTypeStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "delete from DeviceFile where deviceMacAddress = ? and fileType = ?";
            }
        };
        this.deleteByDeviceStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "delete from DeviceFile where deviceMacAddress = ?";
            }
        };
    }

    @Override
    public long insert(DeviceFile deviceFile) {
        // The insert commits only if setTransactionSuccessful runs. If insertAndReturnId throws,
        // endTransaction in finally closes the transaction without it, so nothing is written.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(deviceFile);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<DeviceFile> getUncompletedFile(String deviceMacAddress, byte fileType, byte fileIndex) {
        // The 3 is the number of placeholders bound below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from DeviceFile where deviceMacAddress = ? and fileType = ? and fileIndex = ? and isCompleted = 0", 3);
        // In SQL a comparison with NULL is never true, so a null address matches no row and the
        // result is an empty list.
        if (deviceMacAddress == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, deviceMacAddress);
        }
        // Bytes widen with their sign, so (byte) 0xF0 is bound as -16, and reading it back through
        // getShort and a byte cast gives -16 again.
        query.bindLong(2, (long) fileType);
        query.bindLong(3, (long) fileIndex);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // Columns are found by name and a missing one throws, so the column order that select
            // * returns does not matter.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int macAddressColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceMacAddress");
            int fileTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileType");
            int fileIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileIndex");
            int rawDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rawData");
            int fileLengthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileLength");
            int fileCrcColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileCrc");
            int createdTimeStampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createdTimeStamp");
            int isCompletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isCompleted");
            // Sized to the row count; no rows gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (true) {
                if (!cursor.moveToNext()) {
                    break;
                }
                String macAddress = cursor.getString(macAddressColumn);
                // The byte cast keeps only the low 8 bits, so a stored 300 reads back as 44.
                byte type = (byte) cursor.getShort(fileTypeColumn);
                byte index = (byte) cursor.getShort(fileIndexColumn);
                byte[] blob = cursor.getBlob(rawDataColumn);
                long fileLength = cursor.getLong(fileLengthColumn);
                long fileCrc = cursor.getLong(fileCrcColumn);
                long createdTimeStamp = cursor.getLong(createdTimeStampColumn);
                boolean completed = true;
                // Any nonzero stored value reads as completed.
                if (cursor.getInt(isCompletedColumn) == 0) {
                    completed = false;
                }
                DeviceFile deviceFile = new DeviceFile(macAddress, type, index, blob, fileLength, fileCrc, createdTimeStamp, completed);
                // The id is not a constructor argument, so it is set afterwards from the id
                // column.
                deviceFile.setId(cursor.getInt(idColumn));
                arrayList.add(deviceFile);
            }
            return arrayList;
        } finally {
            // Runs even when a column lookup throws, so the cursor is closed and the query
            // released in every case.
            cursor.close();
            query.release();
        }
    }

    @Override
    public int deleteFilesByDevice(String deviceMacAddress) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByDeviceStatement.acquire();
        if (deviceMacAddress == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, deviceMacAddress);
        }
        // Arguments are bound before the transaction starts. The statement is released only after
        // endTransaction, in finally, so it returns for reuse even when execution throws.
        this.database.beginTransaction();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            this.deleteByDeviceStatement.release(statement);
        }
    }

    @Override
    public int deleteUncompletedFile(String deviceMacAddress, byte fileType, byte fileIndex) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteUncompletedStatement.acquire();
        if (deviceMacAddress == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, deviceMacAddress);
        }
        statement.bindLong(2, (long) fileType);
        statement.bindLong(3, (long) fileIndex);
        this.database.beginTransaction();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            this.deleteUncompletedStatement.release(statement);
        }
    }

    @Override
    public List<DeviceFile> getFiles(String deviceMacAddress, byte fileType) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from DeviceFile where deviceMacAddress = ? and fileType = ?", 2);
        if (deviceMacAddress == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, deviceMacAddress);
        }
        query.bindLong(2, (long) fileType);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int macAddressColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceMacAddress");
            int fileTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileType");
            int fileIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileIndex");
            int rawDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rawData");
            int fileLengthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileLength");
            int fileCrcColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileCrc");
            int createdTimeStampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createdTimeStamp");
            int isCompletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isCompleted");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (true) {
                if (!cursor.moveToNext()) {
                    break;
                }
                String macAddress = cursor.getString(macAddressColumn);
                byte type = (byte) cursor.getShort(fileTypeColumn);
                byte index = (byte) cursor.getShort(fileIndexColumn);
                byte[] blob = cursor.getBlob(rawDataColumn);
                long fileLength = cursor.getLong(fileLengthColumn);
                long fileCrc = cursor.getLong(fileCrcColumn);
                long createdTimeStamp = cursor.getLong(createdTimeStampColumn);
                boolean completed = true;
                if (cursor.getInt(isCompletedColumn) == 0) {
                    completed = false;
                }
                DeviceFile deviceFile = new DeviceFile(macAddress, type, index, blob, fileLength, fileCrc, createdTimeStamp, completed);
                deviceFile.setId(cursor.getInt(idColumn));
                arrayList.add(deviceFile);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<DeviceFile> getUncompletedFiles(String deviceMacAddress, byte fileType) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from DeviceFile where deviceMacAddress = ? and fileType = ? and isCompleted = 0", 2);
        if (deviceMacAddress == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, deviceMacAddress);
        }
        query.bindLong(2, (long) fileType);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int macAddressColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceMacAddress");
            int fileTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileType");
            int fileIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileIndex");
            int rawDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rawData");
            int fileLengthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileLength");
            int fileCrcColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileCrc");
            int createdTimeStampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createdTimeStamp");
            int isCompletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isCompleted");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (true) {
                if (!cursor.moveToNext()) {
                    break;
                }
                String macAddress = cursor.getString(macAddressColumn);
                byte type = (byte) cursor.getShort(fileTypeColumn);
                byte index = (byte) cursor.getShort(fileIndexColumn);
                byte[] blob = cursor.getBlob(rawDataColumn);
                long fileLength = cursor.getLong(fileLengthColumn);
                long fileCrc = cursor.getLong(fileCrcColumn);
                long createdTimeStamp = cursor.getLong(createdTimeStampColumn);
                boolean completed = true;
                if (cursor.getInt(isCompletedColumn) == 0) {
                    completed = false;
                }
                DeviceFile deviceFile = new DeviceFile(macAddress, type, index, blob, fileLength, fileCrc, createdTimeStamp, completed);
                deviceFile.setId(cursor.getInt(idColumn));
                arrayList.add(deviceFile);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int deleteFilesByType(String deviceMacAddress, byte fileType) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByTypeStatement.acquire();
        if (deviceMacAddress == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, deviceMacAddress);
        }
        statement.bindLong(2, (long) fileType);
        this.database.beginTransaction();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            this.deleteByTypeStatement.release(statement);
        }
    }
}
