package com.portfolio.platform.data.source;

import androidx.room.RoomDatabase;

/**
 * Room database of the linked watches and the supported watch models (devices.db);
 * DeviceDatabase_Impl holds its tables and DAOs.
 */
public abstract class DeviceDatabase extends RoomDatabase {
    public abstract DeviceDao deviceDao();

    public abstract SkuDao skuDao();
}
