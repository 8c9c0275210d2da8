package com.portfolio.platform.data.legacy.threedotzero;

import com.solrerio.blesdk.obfuscated.AppExecutors;

/**
 * The 3.0 micro app settings, from the phone's store and the server.
 */
public class MicroAppSettingRepository {
    private final MicroAppSettingDataSource mMicroAppSettingRemoteDataSource;
    private final MicroAppSettingDataSource mMicroAppSettingLocalDataSource;
    private final AppExecutors mAppExecutors;

    public MicroAppSettingRepository(MicroAppSettingDataSource remoteDataSource, MicroAppSettingDataSource localDataSource, AppExecutors appExecutors) {
        this.mMicroAppSettingRemoteDataSource = remoteDataSource;
        this.mMicroAppSettingLocalDataSource = localDataSource;
        this.mAppExecutors = appExecutors;
    }

    /** Forgets the settings kept on the phone (log-out). */
    public void clearData() {
        mMicroAppSettingLocalDataSource.clearData();
    }
}
