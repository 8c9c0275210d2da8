/*
 * Stores one row per device model in an ORMLite table. saveFirmware serializes the whole Firmware
 * with Gson into the row keyed by its model, and getFirmware looks that key up and deserializes
 * the JSON back. getDbEntities, getDbVersion and getDbPath describe this single table to the base
 * provider.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.portfolio.platform.data.model.Firmware;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.Map;

/**
 * Keeps the latest firmware known for each device model through ORMLite, the firmware as JSON. A
 * saved firmware replaces the one kept for its model. A failed query is logged; reads yield null.
 */
public class FirmwareProviderImp extends BaseDbProvider implements FirmwareProvider {
    private final Gson gson = new Gson();

    @DatabaseTable(tableName = "firmware")
    public static class FirmwareRow {
        /**
         * The model string is the primary key, so each model has at most one row and
         * createOrUpdate overwrites it.
         */
        @DatabaseField(id = true)
        String deviceModel;
        @DatabaseField
        String json;
    }

    public FirmwareProviderImp(Context context, String dbName) {
        super(context, dbName);
    }

    private Dao<FirmwareRow, String> getFirmwareDao() throws SQLException {
        return databaseHelper.getDao(FirmwareRow.class);
    }

    @Override
    public Firmware getFirmware(String deviceModel) {
        try {
            FirmwareRow row = getFirmwareDao().queryForId(deviceModel);
            // A missing row yields null, the same as a failed query, so callers cannot tell the
            // two apart.
            return row == null ? null : gson.fromJson(row.json, Firmware.class);
        } catch (SQLException e) {
            Log.e(TAG, "getFirmware - deviceModel=" + deviceModel + ", e=" + e);
            return null;
        }
    }

    @Override
    public void saveFirmware(Firmware firmware) {
        FirmwareRow row = new FirmwareRow();
        row.deviceModel = firmware.getDeviceModel();
        row.json = gson.toJson(firmware);
        try {
            // createOrUpdate inserts when no row has this model and updates that row otherwise. A
            // failure is only logged, and the caller is not told.
            getFirmwareDao().createOrUpdate(row);
        } catch (SQLException e) {
            Log.e(TAG, "saveFirmware - e=" + e);
        }
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class[]{FirmwareRow.class};
    }

    @Override
    public String getDbPath() {
        return databaseHelper.getDbPath();
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        // Version 1 declares no upgrade commands.
        return null;
    }

    @Override
    public int getDbVersion() {
        return 1;
    }
}
