/*
 * Stores and reads 3.0 micro app settings in an ORMLite table keyed by micro app id, through the
 * DAO of the inherited database helper. Every read or write catches any exception, logs it and
 * returns an empty list, null or false instead, so a caller cannot tell a failed query from an
 * empty result. The pending check and the pin-type update build on the basic get and save methods,
 * and clearData empties the table.
 */
package com.portfolio.platform.data.legacy.threedotzero;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.solrerio.blesdk.obfuscated.MicroAppSettingProvider;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The micro app settings kept on the phone ("microAppSetting.db", ORMLite). A setting whose pin
 * type is not 0 has changes the server does not have yet.
 */
public class MicroAppSettingLocalDataSource extends BaseDbProvider implements MicroAppSettingDataSource, MicroAppSettingProvider {
    public static final String DB_NAME = "microAppSetting.db";
    private static final String TAG = "MicroAppSettingLocalDataSource";

    public MicroAppSettingLocalDataSource(Context context, String dbName) {
        super(context, dbName);
    }

    /**
     * Fetched from the helper on each call rather than kept in a field; an SQLException thrown
     * here lands in the caller's catch block.
     */
    private Dao<MicroAppSetting, String> dao() throws SQLException {
        return databaseHelper.getDao(MicroAppSetting.class);
    }

    @Override
    public List<MicroAppSetting> getMicroAppSettings() {
        try {
            return dao().queryForAll();
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "getMicroAppSettings - e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public MicroAppSetting getMicroAppSetting(String microAppId) {
        try {
            return dao().queryForId(microAppId);
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "getMicroAppSetting " + microAppId + " - e=" + e);
            return null;
        }
    }

    @Override
    public List<MicroAppSetting> getPendingMicroAppSettings() {
        try {
            // Filters in SQL on the pinType column rather than loading every row and checking it
            // in Java.
            return dao().queryBuilder().where().ne(MicroAppSetting.COLUMN_PIN_TYPE, 0).query();
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "getPendingMicroAppSettings - e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public boolean hasPendingChanges() {
        // Built on the pending query, so a database error reads as "no pending changes".
        return !getPendingMicroAppSettings().isEmpty();
    }

    @Override
    public boolean saveMicroAppSetting(MicroAppSetting microAppSetting) {
        try {
            // createOrUpdate inserts when no row has this microAppId and overwrites that row
            // otherwise.
            dao().createOrUpdate(microAppSetting);
            return true;
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "saveMicroAppSetting - e=" + e);
            return false;
        }
    }

    @Override
    public void updateMicroAppSettingPinType(String microAppId, int pinType) {
        // Read-modify-write: an unknown id or a failed read leaves nothing changed, and a failed
        // save is only logged.
        MicroAppSetting setting = getMicroAppSetting(microAppId);
        if (setting != null) {
            setting.setPinType(pinType);
            saveMicroAppSetting(setting);
        }
    }

    @Override
    public void clearData() {
        try {
            // Deletes the rows but keeps the table, so later saves need no schema work.
            TableUtils.clearTable(databaseHelper.getConnectionSource(), MicroAppSetting.class);
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "clearData - e=" + e);
        }
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class[]{MicroAppSetting.class};
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        return new HashMap<>();
    }

    /**
     * Version 1 with an empty upgrade map, so no upgrade steps are defined for this database.
     */
    @Override
    public int getDbVersion() {
        return 1;
    }

    @Override
    public String getDbPath() {
        return databaseHelper.getDbPath();
    }
}
