/*
 * Runs a prepared query on the DAO's database and maps its first row to a
 * NotificationSettingsModel, returning null when the result is empty. The owning
 * NotificationSettingsDao_Impl supplies both the database handle and the bound statement. The
 * statement outlives each call() and is released only when the callable is finalised.
 */
package com.portfolio.platform.data.source.local.diana.notification;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.portfolio.platform.data.model.NotificationSettingsModel;

import java.util.concurrent.Callable;

class NotificationSettingsModelCallable implements Callable<NotificationSettingsModel> {
    final NotificationSettingsDao_Impl outer;
    final RoomSQLiteQuery statement;

    NotificationSettingsModelCallable(NotificationSettingsDao_Impl notificationSettingsDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.outer = notificationSettingsDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public NotificationSettingsModel call() throws Exception {
        NotificationSettingsModel notificationSettingsModel;
        Boolean isCall;
        Cursor cursor = DBUtil.query(this.outer.__db, this.statement, false);
        try {
            // Columns are located by name, so their order in the query does not matter; a missing
            // column throws before any row is read.
            int settingsNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingsName");
            int settingsTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingsType");
            int isCallIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCall");
            // Only the first row is mapped and any further rows are ignored; with zero rows the
            // result is null.
            if (cursor.moveToFirst()) {
                String settingsName = cursor.getString(settingsNameIndex);
                int settingsType = cursor.getInt(settingsTypeIndex);
                // Any nonzero stored value maps to true; for example, 1 gives true and 0 gives
                // false.
                if (cursor.getInt(isCallIndex) != 0) {
                    isCall = true;
                } else {
                    isCall = false;
                }
                notificationSettingsModel = new NotificationSettingsModel(settingsName, settingsType, isCall.booleanValue());
            } else {
                notificationSettingsModel = null;
            }
            return notificationSettingsModel;
        } finally {
            // The finally block closes the cursor whether mapping succeeds or throws.
            cursor.close();
        }
    }

    // Releases the query once this callable is garbage collected.
    @Override
    protected void finalize() {
        // Returning the statement to Room's pool inside call() would leave it unusable for a later
        // call on this same instance.
        this.statement.release();
    }
}
