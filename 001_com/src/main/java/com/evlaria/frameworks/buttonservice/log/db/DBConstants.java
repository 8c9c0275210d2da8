/*
 * Holds the log database's file name and schema version, plus a single INSTANCE created when the
 * class is loaded.
 */
package com.evlaria.frameworks.buttonservice.log.db;

public final class DBConstants {
    public static final com.evlaria.frameworks.buttonservice.log.db.DBConstants INSTANCE;

    public static final java.lang.String LOG_DB_NAME = "log_db.db";
    public static final int LOG_DB_VERSION = 1;

    static {
        DBConstants dBConstants = new DBConstants();
        INSTANCE = dBConstants;
    }

    private DBConstants() {
    }
}
