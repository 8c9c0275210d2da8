/*
 * Stores the data source given to its constructor in a final field; the class declares nothing
 * else.
 */
package com.portfolio.platform.data.source;

/**
 * The micro apps' system versions.
 */
public class UAppSystemVersionRepository {
    private final UAppSystemVersionDataSource mUAppSystemVersionDataSource;

    public UAppSystemVersionRepository(UAppSystemVersionDataSource uAppSystemVersionDataSource) {
        this.mUAppSystemVersionDataSource = uAppSystemVersionDataSource;
    }
}
