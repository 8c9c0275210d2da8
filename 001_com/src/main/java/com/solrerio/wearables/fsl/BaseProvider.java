package com.solrerio.wearables.fsl;

/**
 * A local store of the SDK: each provider keeps its rows in one database file.
 */
public interface BaseProvider {
    String getDbPath();
}
