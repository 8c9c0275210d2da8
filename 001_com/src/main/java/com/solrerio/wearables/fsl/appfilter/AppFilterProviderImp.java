/*
 * Reads and writes AppFilter rows in the provider's own SQLite file. Each public method gets the
 * DAO from the helper that BaseDbProvider builds, runs one ORMLite call and turns a SQLException
 * into a log line. The table is created from getDbEntities when the file is first made.
 */
package com.solrerio.wearables.fsl.appfilter;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stores app filters through ORMLite. A failed query is logged and yields an empty list or null.
 */
public class AppFilterProviderImp extends BaseDbProvider implements AppFilterProvider {

    public AppFilterProviderImp(Context context, String dbName) {
        super(context, dbName);
    }

    /**
     * The DAO is keyed by the int generated row id, and its SQLException reaches each caller's
     * catch block.
     */
    private Dao<AppFilter, Integer> getAppFilterDao() throws SQLException {
        return databaseHelper.getDao(AppFilter.class);
    }

    @Override
    public List<AppFilter> getAllAppFilters() {
        try {
            return getAppFilterDao().queryForAll();
        } catch (SQLException e) {
            Log.e(TAG, "getAllAppFilters - e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public List<AppFilter> getAllAppFilters(int deviceFamily) {
        try {
            // Filters on the deviceFamily column that AppFilter inherits from BaseFeatureModel.
            return getAppFilterDao().queryForEq(AppFilter.COLUMN_DEVICE_FAMILY, deviceFamily);
        } catch (SQLException e) {
            Log.e(TAG, "getAllAppFilters - deviceFamily=" + deviceFamily + ", e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public AppFilter getAppFilterMatchingType(String type, int deviceFamily) {
        try {
            // Both conditions must hold, and queryForFirst gives null when no row matches, the
            // same value the catch returns.
            return getAppFilterDao().queryBuilder().where().eq(AppFilter.COLUMN_TYPE, type)
                    .and().eq(AppFilter.COLUMN_DEVICE_FAMILY, deviceFamily).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "getAppFilterMatchingType - type=" + type + ", e=" + e);
            return null;
        }
    }

    @Override
    public void saveAppFilter(AppFilter appFilter) {
        try {
            // A filter whose dbRowId is still 0 is inserted and gets its generated id, while one
            // with a known id has its row updated.
            getAppFilterDao().createOrUpdate(appFilter);
        } catch (SQLException e) {
            Log.e(TAG, "saveAppFilter - e=" + e);
        }
    }

    @Override
    public void removeAppFilter(AppFilter appFilter) {
        try {
            getAppFilterDao().delete(appFilter);
        } catch (SQLException e) {
            Log.e(TAG, "removeAppFilter - e=" + e);
        }
    }
    @Override
    public Class<?>[] getDbEntities() {
        return new Class[]{AppFilter.class};
    }

    @Override
    public String getDbPath() {
        return databaseHelper.getDbPath();
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        // Null makes the helper's onUpgrade return at once, so no schema step runs.
        return null;
    }

    @Override
    public int getDbVersion() {
        // The base constructor calls this before this object's own fields are set, so it returns a
        // constant.
        return 1;
    }
}
