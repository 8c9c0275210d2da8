package com.solrerio.wearables.fsl.shared;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.solrerio.wearables.fsl.BaseProvider;

import java.io.File;
import java.sql.SQLException;
import java.util.Map;

/**
 * An ORMLite store in one SQLite file. The subclass names its tables (getDbEntities), its schema
 * version and the commands that lead to each version; the tables are created with the file.
 */
public abstract class BaseDbProvider implements BaseProvider {
    protected final String TAG = getClass().getSimpleName();
    protected final DatabaseHelper databaseHelper;

    public BaseDbProvider(Context context, String dbName) {
        databaseHelper = new DatabaseHelper(context, dbName);
    }

    /**
     * The file of one user, named by the user id under rootPath.
     */
    public BaseDbProvider(Context context, String currentUserId, String rootPath) {
        this(context, new File(rootPath, currentUserId).getPath());
    }

    public abstract Class<?>[] getDbEntities();

    public abstract Map<Integer, UpgradeCommand> getDbUpgrades();

    public abstract int getDbVersion();

    public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
        private final String dbPath;

        DatabaseHelper(Context context, String dbName) {
            super(context, dbName, null, getDbVersion());
            dbPath = context.getDatabasePath(dbName).getPath();
        }

        public String getDbPath() {
            return dbPath;
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            try {
                for (Class<?> entity : getDbEntities()) {
                    TableUtils.createTableIfNotExists(connectionSource, entity);
                }
            } catch (SQLException e) {
                throw new IllegalStateException("Cannot create the tables of " + TAG, e);
            }
        }

        /**
         * Runs, in order, the command registered for each version above oldVersion up to newVersion.
         */
        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            Map<Integer, UpgradeCommand> upgrades = getDbUpgrades();
            if (upgrades == null) {
                return;
            }
            for (int version = oldVersion + 1; version <= newVersion; version++) {
                UpgradeCommand command = upgrades.get(version);
                if (command != null) {
                    command.execute(database);
                }
            }
        }
    }
}
