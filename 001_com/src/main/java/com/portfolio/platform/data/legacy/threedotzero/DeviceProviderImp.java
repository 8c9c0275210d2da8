/*
 * Each reading method asks dao() for the ORMLite DAO of one entity, runs a single query and
 * catches any exception. Callers therefore never see SQLException and cannot tell a failed query
 * from a query with no rows. Single-row lookups use queryForFirst, which gives null both when
 * nothing matches and on error. The last four overrides give the base provider this database's
 * entity classes, version, upgrade steps and path.
 */
package com.portfolio.platform.data.legacy.threedotzero;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.j256.ormlite.dao.Dao;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The 3.0 app's "device.db" (ORMLite): watches, mapping sets, the micro apps of each watch and the
 * presets. A failed query is logged and reads as empty (or null for a single row).
 */
public class DeviceProviderImp extends BaseDbProvider implements DeviceProvider {
    /**
     * This is the file name callers can pass as dbName; the constructor itself accepts any name.
     */
    public static final String DB_NAME = "device.db";
    private static final String TAG = "DeviceProviderImp";

    public DeviceProviderImp(Context context, String dbName) {
        super(context, dbName);
    }

    /**
     * Both getDao and the later query can throw SQLException. The throws clause passes it to the
     * caller, whose catch handles it.
     */
    private <T> Dao<T, String> dao(Class<T> entity) throws SQLException {
        return databaseHelper.getDao(entity);
    }

    @Override
    public List<DeviceModel> getAllDevice() {
        try {
            return dao(DeviceModel.class).queryForAll();
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "getAllDevice - e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public void removeDevice(String deviceId) {
        try {
            dao(DeviceModel.class).deleteById(deviceId);
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "removeDevice " + deviceId + " - e=" + e);
        }
    }

    @Override
    public List<MappingSet> getMappingSetByType(MappingSet.MappingSetType type) {
        try {
            // The column is compared to type.getValue(), so rows match only if they were stored
            // with that value form of the enum.
            return dao(MappingSet.class).queryForEq(MappingSet.COLUMN_TYPE, type.getValue());
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "getMappingSetByType " + type + " - e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public MappingSet getActiveMappingSetByDeviceFamily(MFDeviceFamily deviceFamily) {
        try {
            // Both conditions must hold. No order is set, so if several active sets share one
            // family, the row returned is whichever the database gives first.
            return dao(MappingSet.class).queryBuilder().where()
                    .eq(MappingSet.COLUMN_DEVICE_FAMILY, deviceFamily.getValue())
                    .and().eq(MappingSet.COLUMN_IS_ACTIVE, true).queryForFirst();
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "getActiveMappingSetByDeviceFamily " + deviceFamily + " - e=" + e);
            return null;
        }
    }

    @Override
    public List<MicroApp> getListMicroApp(String serialNumber) {
        try {
            return dao(MicroApp.class).queryForEq(MicroApp.COLUMN_SERIAL_NUMBER, serialNumber);
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "getListMicroApp " + serialNumber + " - e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public ActivePreset getActivePreset(String serialNumber) {
        try {
            return dao(ActivePreset.class).queryBuilder().where()
                    .eq(ActivePreset.COLUMN_SERIAL_NUMBER, serialNumber).queryForFirst();
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "getActivePreset " + serialNumber + " - e=" + e);
            return null;
        }
    }

    @Override
    public List<SavedPreset> getAllSavedPresets() {
        try {
            return dao(SavedPreset.class).queryForAll();
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "getAllSavedPresets - e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public RecommendedPreset getDefaultPreset(String serialNumber) {
        try {
            // This follows the same pattern as getActiveMappingSetByDeviceFamily. It returns the
            // default recommended preset of one watch, or null when the watch has none or the
            // query fails.
            return dao(RecommendedPreset.class).queryBuilder().where()
                    .eq(RecommendedPreset.COLUMN_SERIAL_NUMBER, serialNumber)
                    .and().eq(RecommendedPreset.COLUMN_IS_DEFAULT, true).queryForFirst();
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "getDefaultPreset " + serialNumber + " - e=" + e);
            return null;
        }
    }

    @Override
    public Class<?>[] getDbEntities() {
        // DeviceModel and ActivePreset extend LegacyDeviceModel and SavedPreset, but each is
        // listed as a separate entity with its own table name.
        return new Class[]{DeviceModel.class, MappingSet.class, MicroApp.class, SavedPreset.class,
                ActivePreset.class, RecommendedPreset.class};
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        // The database is version 1 with an empty upgrade map, so no migration step exists between
        // versions of this file.
        return new HashMap<>();
    }

    @Override
    public int getDbVersion() {
        return 1;
    }

    @Override
    public String getDbPath() {
        return databaseHelper.getDbPath();
    }
}
