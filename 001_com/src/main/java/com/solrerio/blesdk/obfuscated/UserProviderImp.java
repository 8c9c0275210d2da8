/*
 * Every read and write goes to the row whose id is CURRENT_USER_ID. insertUser and updateUser both
 * createOrUpdate that row, and getCurrentUser parses its JSON back with Gson. deleteUser clears
 * the table only when the given user's id matches the stored user's id.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.portfolio.platform.data.model.MFUser;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Keeps the signed-in user through ORMLite, one row, the user as JSON. Inserting a user replaces the
 * one kept, so the current user is the last one signed in. A failed query is logged; reads yield null.
 */
public class UserProviderImp extends BaseDbProvider implements UserProvider {
    /**
     * The fixed key that keeps the table to a single row.
     */
    private static final int CURRENT_USER_ID = 1;
    /**
     * The whole MFUser is stored as one JSON string, so the table needs no column for each user
     * field.
     */
    private final Gson gson = new Gson();

    @DatabaseTable(tableName = "user")
    public static class UserRow {
        @DatabaseField(id = true)
        int id;
        @DatabaseField
        String json;
    }

    public UserProviderImp(Context context, String dbName) {
        super(context, dbName);
    }

    private Dao<UserRow, Integer> getUserDao() throws SQLException {
        return databaseHelper.getDao(UserRow.class);
    }

    @Override
    public MFUser getCurrentUser() {
        try {
            UserRow row = getUserDao().queryForId(CURRENT_USER_ID);
            // A missing row gives null, the same as a failed query.
            return row == null ? null : gson.fromJson(row.json, MFUser.class);
        } catch (SQLException e) {
            Log.e(TAG, "getCurrentUser - e=" + e);
            return null;
        }
    }

    @Override
    public void insertUser(MFUser user) {
        UserRow row = new UserRow();
        row.id = CURRENT_USER_ID;
        row.json = gson.toJson(user);
        try {
            getUserDao().createOrUpdate(row);
        } catch (SQLException e) {
            Log.e(TAG, "insertUser - e=" + e);
        }
    }

    @Override
    public void updateUser(MFUser user) {
        insertUser(user);
    }

    @Override
    public void deleteUser(MFUser user) {
        MFUser current = getCurrentUser();
        // The table is left untouched when there is no stored user, the stored user has no id, or
        // the ids differ.
        if (current != null && current.getUserId() != null && current.getUserId().equals(user.getUserId())) {
            clearAllUser();
        }
    }

    @Override
    public void clearAllUser() {
        try {
            // Deletes every row, not just the one id, so a row under any other id is removed too.
            List<UserRow> rows = getUserDao().queryForAll();
            getUserDao().delete(rows);
        } catch (SQLException e) {
            Log.e(TAG, "clearAllUser - e=" + e);
        }
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class[]{UserRow.class};
    }

    @Override
    public String getDbPath() {
        return databaseHelper.getDbPath();
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        return null;
    }

    @Override
    public int getDbVersion() {
        return 1;
    }
}
