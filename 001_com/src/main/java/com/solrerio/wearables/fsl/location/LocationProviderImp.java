/*
 * Looks up a device's stored location by device id in its own SQLite file, whose one table is
 * created from getDbEntities.
 */
package com.solrerio.wearables.fsl.location;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.Map;

/**
 * Stores device locations through ORMLite, one row per device id. A failed query is logged and
 * yields null.
 */
public class LocationProviderImp extends BaseDbProvider implements LocationProvider {

    public LocationProviderImp(Context context, String dbName) {
        super(context, dbName);
    }

    /**
     * The DAO is keyed by String, since DeviceLocation uses its device id as the primary key.
     */
    private Dao<DeviceLocation, String> getDeviceLocationDao() throws SQLException {
        return databaseHelper.getDao(DeviceLocation.class);
    }

    @Override
    public DeviceLocation getDeviceLocation(String deviceId) {
        // Returning before the query means a null id never reaches ORMLite.
        if (deviceId == null) {
            return null;
        }
        try {
            // queryForId returns null when no row has this id.
            return getDeviceLocationDao().queryForId(deviceId);
        } catch (SQLException e) {
            Log.e(TAG, "getDeviceLocation - deviceId=" + deviceId + ", e=" + e);
            return null;
        }
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class[]{DeviceLocation.class};
    }

    @Override
    public String getDbPath() {
        return databaseHelper.getDbPath();
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        // Null makes the helper's onUpgrade return at once.
        return null;
    }

    @Override
    public int getDbVersion() {
        // The base constructor reads this before this object's fields exist, hence the constant.
        return 1;
    }
}
