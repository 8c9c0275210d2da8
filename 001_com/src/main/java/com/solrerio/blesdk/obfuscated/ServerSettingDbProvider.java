/*
 * Stores ServerSetting rows in a local ORMLite database reached through the inherited
 * databaseHelper, fetching the DAO again on every call. Writes go through createOrUpdate, so a row
 * whose id already exists is replaced rather than duplicated, and reads find one row by its key
 * column. Exceptions are caught and logged instead of thrown, so callers only see false, null or
 * no effect. The schema holds the single ServerSetting entity at version 1.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;

import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;
import com.j256.ormlite.dao.Dao;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.data.model.ServerSetting;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public final class ServerSettingDbProvider extends BaseDbProvider implements ServerSettingProvider {

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public ServerSettingDbProvider(Context context, String str) {
        super(context, str);
    }

    /**
     * Each call asks databaseHelper for the DAO, so a SQLException here lands in the caller's
     * catch block.
     */
    private final Dao<ServerSetting, String> getServerSettingDao() throws SQLException {
        return this.databaseHelper.getDao(ServerSetting.class);
    }

    @Override
    public boolean addOrUpdateServerSetting(ServerSetting serverSetting) {
        if (serverSetting == null) {
            FLogger.INSTANCE.getLocal().d(TAG, "serverSetting is null");
            return false;
        }
        try {
            // ORMLite reports whether the row was inserted or an existing one was changed; true is
            // returned if either happened.
            Dao.CreateOrUpdateStatus createOrUpdate = getServerSettingDao().createOrUpdate(serverSetting);
            if (createOrUpdate.isCreated()) {
                return true;
            }
            return createOrUpdate.isUpdated();
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "addOrUpdateServerSetting + e = " + e);
            return false;
        }
    }

    @Override
    public boolean clearAllServerSettings() {
        try {
            FLogger.INSTANCE.getLocal().d(TAG, "Inside .clearAllServerSettings");
            // A delete builder with no where clause removes every ServerSetting row.
            getServerSettingDao().deleteBuilder().delete();
            return true;
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "Error Inside e = " + e);
            return false;
        }
    }

    @Override
    public void addOrUpdateServerSettingList(List<ServerSetting> list) {
        // A null list leaves bool null, so both null and empty lists stop at the check below with
        // only a log line.
        Boolean bool = null;
        if (list != null) {
            bool = Boolean.valueOf(list.isEmpty());
        }
        if (bool == null || bool.booleanValue()) {
            FLogger.INSTANCE.getLocal().d(TAG, "serverSettingList is null or empty");
            return;
        }
        try {
            // The first failing item ends the loop, so later items are never written, and the
            // caller gets no signal.
            for (ServerSetting createOrUpdate : list) {
                getServerSettingDao().createOrUpdate(createOrUpdate);
            }
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "addOrUpdateServerSettingList + e = " + e);
        }
    }

    @Override
    public Class<?>[] getDbEntities() {
        // Only ServerSetting is declared as an entity of this database.
        return new Class[]{ServerSetting.class};
    }

    @Override
    public String getDbPath() {
        return this.databaseHelper.getDbPath();
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        // A null map together with version 1 means this provider supplies no upgrade commands.
        return null;
    }

    @Override
    public int getDbVersion() {
        return 1;
    }

    @Override
    public ServerSetting getServerSettingByKey(String str) {
        if (str == null) {
            return null;
        }
        try {
            // Matches on the key column; queryForFirst gives the first matching row, or null when
            // none matches.
            return (ServerSetting) getServerSettingDao().queryBuilder().where().eq("key", str).queryForFirst();
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "getServerSettingByKey + e = " + e);
            return null;
        }
    }
}
