/*
 * Stores and reads the user's linked watches in the `device` table, keyed by deviceId. All writes
 * go through one insertion adapter that replaces any row with the same deviceId, or through two
 * shared delete statements. Each write runs in its own transaction and is committed only if no
 * exception escapes. All four reads share readDevices, which maps rows to Device objects. The
 * blocking reads release their query right away, while the LiveData reads keep it so they can
 * rerun on table changes.
 */
package com.portfolio.platform.data.source;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.portfolio.platform.data.model.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the device table, keyed by deviceId (the watch's serial number).
 */
public final class DeviceDao_Impl implements DeviceDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor. Because it uses INSERT OR REPLACE, adding a device whose
   * deviceId already exists overwrites that whole row instead of failing.
   */
  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  /**
   * A SharedSQLiteStatement reuses one compiled statement across calls. Each user must acquire it
   * and release it when done, as removeDeviceByDeviceId and cleanUp do in their finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveDeviceByDeviceId;

  private final SharedSQLiteStatement __preparedStmtOfCleanUp;

  public DeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `device` (`deviceId`,`macAddress`,`sku`,`firmwareRevision`,`batteryLevel`,`vibrationStrength`,`isActive`,`major`,`minor`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        // Bound without a null check because deviceId is the NOT NULL primary key, so the id must
        // be non-null here.
        stmt.bindString(1, value.getDeviceId());
        bindNullable(stmt, 2, value.getMacAddress());
        bindNullable(stmt, 3, value.getSku());
        bindNullable(stmt, 4, value.getFirmwareRevision());
        // batteryLevel, major and minor are bound as plain longs with no null branch, matching
        // their NOT NULL columns.
        stmt.bindLong(5, value.getBatteryLevel());
        // vibrationStrength is the only nullable number. A null stores SQL NULL, and readDevices
        // turns NULL back into null, so an unset value survives the round trip instead of becoming
        // 0.
        if (value.getVibrationStrength() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getVibrationStrength());
        }
        // SQLite has no boolean type, so isActive is stored as 1 or 0, and readDevices reads any
        // nonzero value as true.
        stmt.bindLong(7, value.isActive() ? 1 : 0);
        stmt.bindLong(8, value.getMajor());
        stmt.bindLong(9, value.getMinor());
        bindNullable(stmt, 10, value.getCreatedAt());
        bindNullable(stmt, 11, value.getUpdatedAt());
      }
    };
    this.__preparedStmtOfRemoveDeviceByDeviceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM device WHERE deviceId = ?";
      }
    };
    this.__preparedStmtOfCleanUp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM device";
      }
    };
  }

  /**
   * Used for the optional TEXT columns 2, 3, 4, 10 and 11. It binds SQL NULL for a null string and
   * the string itself otherwise.
   */
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void addOrUpdateDevice(Device device) {
    // Fails fast if a suspending Room transaction is open, as Room requires for blocking DAO
    // calls.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful is reached only if insert returns normally. Otherwise
    // endTransaction in the finally block rolls the insert back.
    try {
      __insertionAdapterOfDevice.insert(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addAllDevice(List<Device> devices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: either every device is stored or, on an
      // exception, none is. An empty list commits without changing anything.
      __insertionAdapterOfDevice.insert(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Device> getAllDevice() {
    __db.assertNotSuspendingTransaction();
    // Passing true makes readDevices release the freshly acquired query after this single read.
    return readDevices(RoomSQLiteQuery.acquire("SELECT * FROM device", 0), true);
  }

  @Override
  public LiveData<List<Device>> getAllDeviceAsLiveData() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device", 0);
    // Observes only the `device` table and does not wrap the query in a transaction. The callable
    // reruns after each change to the table, so it passes false and keeps the query acquired.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, new Callable<List<Device>>() {
      @Override
      public List<Device> call() {
        return readDevices(_statement, false);
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is garbage-collected, because every
        // rerun before that reuses the same statement and binding.
        _statement.release();
      }
    });
  }

  @Override
  public Device getDeviceByDeviceId(String deviceId) {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device WHERE deviceId = ?", 1);
    _statement.bindString(1, deviceId);
    final List<Device> _result = readDevices(_statement, true);
    // deviceId is the primary key, so at most one row matches. No match gives null, not an
    // exception.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public LiveData<Device> getDeviceBySerialAsLiveData(String deviceId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device WHERE deviceId = ?", 1);
    // Bound once here, so every rerun after a table change tracks this same deviceId.
    _statement.bindString(1, deviceId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, new Callable<Device>() {
      @Override
      public Device call() {
        final List<Device> _result = readDevices(_statement, false);
        return _result.isEmpty() ? null : _result.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void removeDeviceByDeviceId(String deviceId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction begins. It is released in finally after
    // endTransaction, so it goes back to the pool even if the delete throws. An unknown deviceId
    // deletes nothing and is not treated as an error.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDeviceByDeviceId.acquire();
    _stmt.bindString(1, deviceId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveDeviceByDeviceId.release(_stmt);
    }
  }

  @Override
  public void cleanUp() {
    __db.assertNotSuspendingTransaction();
    // Empties only the device table; the SKU table is left as it is, unlike
    // DeviceDatabase_Impl.clearAllTables.
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanUp.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanUp.release(_stmt);
    }
  }

  /**
   * Reads every row of the query; the query is released afterwards only when release is set
   * (a LiveData keeps its query for each run).
   */
  private List<Device> readDevices(RoomSQLiteQuery _statement, boolean release) {
    // The query runs outside a transaction and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query rather than once per row. A missing
      // column throws instead of yielding an index of -1.
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfFirmwareRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareRevision");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel");
      final int _cursorIndexOfVibrationStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrationStrength");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "major");
      final int _cursorIndexOfMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "minor");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The constructor takes the first six columns. isActive, major, minor and the two
        // timestamps are set afterwards through setters.
        final Device _item = new Device(_cursor.getString(_cursorIndexOfDeviceId),
            _cursor.getString(_cursorIndexOfMacAddress), _cursor.getString(_cursorIndexOfSku),
            _cursor.getString(_cursorIndexOfFirmwareRevision), _cursor.getInt(_cursorIndexOfBatteryLevel),
            _cursor.isNull(_cursorIndexOfVibrationStrength) ? null : _cursor.getInt(_cursorIndexOfVibrationStrength));
        _item.setActive(_cursor.getInt(_cursorIndexOfIsActive) != 0);
        _item.setMajor(_cursor.getInt(_cursorIndexOfMajor));
        _item.setMinor(_cursor.getInt(_cursorIndexOfMinor));
        _item.setCreatedAt(_cursor.getString(_cursorIndexOfCreatedAt));
        _item.setUpdatedAt(_cursor.getString(_cursorIndexOfUpdatedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even if mapping throws. The query is released only on the blocking
      // path, where release is true.
      _cursor.close();
      if (release) {
        _statement.release();
      }
    }
  }
}
