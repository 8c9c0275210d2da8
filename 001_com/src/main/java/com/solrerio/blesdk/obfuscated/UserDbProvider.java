package com.solrerio.blesdk.obfuscated;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.portfolio.platform.data.model.MFUser;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.Map;

/**
 * Stores the signed-in MFUser through ORMLite, one row per user id holding the user as JSON. The
 * current user is the one stored last. Like the other providers, each method logs its failures and
 * returns null or nothing instead of throwing.
 */
public final class UserDbProvider extends BaseDbProvider implements UserProvider {
    private final Gson gson = new Gson();

    public UserDbProvider(Context context, String dbName) {
        super(context, dbName);
    }

    @DatabaseTable(tableName = "user")
    public static final class UserRecord {
        @DatabaseField(id = true, columnName = "userId")
        String userId;
        @DatabaseField(columnName = "json")
        String json;
        @DatabaseField(columnName = "storedAt")
        long storedAt;

        public UserRecord() {
        }
    }

    private Dao<UserRecord, String> getUserDao() throws SQLException {
        return this.databaseHelper.getDao(UserRecord.class);
    }

    private UserRecord toRecord(MFUser user) {
        UserRecord record = new UserRecord();
        record.userId = user.getUserId() != null ? user.getUserId() : "";
        record.json = gson.toJson(user);
        record.storedAt = System.currentTimeMillis();
        return record;
    }

    @Override
    public void clearAllUser() {
        try {
            getUserDao().deleteBuilder().delete();
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "clearAllUser e=" + e);
        }
    }

    @Override
    public void deleteUser(MFUser user) {
        try {
            getUserDao().deleteById(user.getUserId() != null ? user.getUserId() : "");
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "deleteUser e=" + e);
        }
    }

    @Override
    public MFUser getCurrentUser() {
        try {
            UserRecord record = getUserDao().queryBuilder().orderBy("storedAt", false).queryForFirst();
            return record != null ? gson.fromJson(record.json, MFUser.class) : null;
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "getCurrentUser e=" + e);
            return null;
        }
    }

    @Override
    public void insertUser(MFUser user) {
        try {
            getUserDao().createOrUpdate(toRecord(user));
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "insertUser e=" + e);
        }
    }

    /**
     * Rewrites the stored user and keeps its place as current; a user not stored yet is inserted.
     */
    @Override
    public void updateUser(MFUser user) {
        try {
            UserRecord record = toRecord(user);
            UserRecord stored = getUserDao().queryForId(record.userId);
            if (stored != null) {
                record.storedAt = stored.storedAt;
            }
            getUserDao().createOrUpdate(record);
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "updateUser e=" + e);
        }
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class[]{UserRecord.class};
    }

    @Override
    public String getDbPath() {
        return this.databaseHelper.getDbPath();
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
