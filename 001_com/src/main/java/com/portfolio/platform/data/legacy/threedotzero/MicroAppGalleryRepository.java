/*
 * Holds a remote and a local gallery source and the executors, all supplied by the constructor,
 * and exposes no operations on them.
 */
package com.portfolio.platform.data.legacy.threedotzero;

import com.solrerio.blesdk.obfuscated.AppExecutors;

/**
 * The 3.0 micro app gallery, from the phone's store and the server.
 */
public class MicroAppGalleryRepository {
    private final MicroAppGalleryDataSource mMicroAppSettingRemoteDataSource;
    private final MicroAppGalleryDataSource mMicroAppSettingLocalDataSource;
    private final AppExecutors mAppExecutors;

    /**
     * Both sources share one interface type, so the first argument must be the remote one and the
     * second the local one; swapping them still compiles.
     */
    public MicroAppGalleryRepository(MicroAppGalleryDataSource remoteDataSource, MicroAppGalleryDataSource localDataSource, AppExecutors appExecutors) {
        this.mMicroAppSettingRemoteDataSource = remoteDataSource;
        this.mMicroAppSettingLocalDataSource = localDataSource;
        this.mAppExecutors = appExecutors;
    }
}
