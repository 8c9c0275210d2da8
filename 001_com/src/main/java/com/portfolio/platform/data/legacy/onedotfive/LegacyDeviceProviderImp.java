/*
 * Gives read access, through ORMLite DAOs, to the legacy device and favorite mapping set tables in
 * a database managed by BaseDbProvider. It declares the two entity classes, database version 10
 * and an empty upgrade map that the base class uses to set up the database. Query methods log
 * failures instead of throwing: list queries return an empty list and getDeviceById returns null.
 */
package com.portfolio.platform.data.legacy.onedotfive;

import android.content.Context;
import android.text.TextUtils;

import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.legacy.threedotzero.DeviceProviderImp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LegacyDeviceProviderImp extends BaseDbProvider implements LegacyDeviceProvider {
    public static final String DB_NAME = "device.db";
    private static final String TAG = DeviceProviderImp.class.getSimpleName();
    /**
     * Set only by the two-argument constructor; the three-argument constructor leaves it null, and
     * getDbPath returns it as is.
     */
    private String mCurrentDBPath;

    public LegacyDeviceProviderImp(Context context, String currentDBPath) {
        super(context, currentDBPath);
        mCurrentDBPath = currentDBPath;
    }

    public LegacyDeviceProviderImp(Context context, String currentUserId, String rootPath) {
        super(context, currentUserId, rootPath);
    }

    /**
     * Both DAOs come from the databaseHelper supplied by BaseDbProvider, with Integer as the
     * declared id type.
     */
    private Dao<LegacyDeviceModel, Integer> getDeviceSessionDao() throws SQLException {
        return databaseHelper.getDao(LegacyDeviceModel.class);
    }

    private Dao<FavoriteMappingSet, Integer> getMappingSetSessionDao() throws SQLException {
        return databaseHelper.getDao(FavoriteMappingSet.class);
    }

    @Override
    public List<LegacyDeviceModel> getAllDevice() {
        List<LegacyDeviceModel> result = new ArrayList<>();
        try {
            QueryBuilder qb = getDeviceSessionDao().queryBuilder();
            result = getDeviceSessionDao().query(qb.prepare());
        } catch (Exception e) {
            MFLogger.e(TAG, "Error when get all device " + e);
        }
        return result;
    }

    @Override
    public List<FavoriteMappingSet> getAllFavoriteMappingSet() {
        try {
            return getMappingSetSessionDao().queryForAll();
        } catch (Exception ex) {
            MFLogger.e(TAG, ".getListMappingSetByDeviceFamily - ex=" + ex.toString());
            ex.printStackTrace();
        }
        return new ArrayList<FavoriteMappingSet>();
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class[]{
                LegacyDeviceModel.class,
                FavoriteMappingSet.class,
        };
    }

    @Override
    public String getDbPath() {
        return mCurrentDBPath;
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        return new HashMap<Integer, UpgradeCommand>() {

        };
    }

    @Override
    public int getDbVersion() {
        return 10;
    }

    @Override
    public LegacyDeviceModel getDeviceById(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            MFLogger.e(TAG, "Error when get device, deviceId " + deviceId);
        }
        try {
            MFLogger.d(TAG, "---Inside .getDeviceById deviceId: " + deviceId);
            QueryBuilder<LegacyDeviceModel, Integer> qb = getDeviceSessionDao().queryBuilder();
            qb.where().eq(LegacyDeviceModel.COLUMN_DEVICE_ID, deviceId);
            LegacyDeviceModel localStorageData = qb.queryForFirst();
            return localStorageData;
        } catch (Exception e) {
            MFLogger.e(TAG, "Error inside " + TAG + ".getDeviceById - e=" + e);
            return null;
        }
    }
}
