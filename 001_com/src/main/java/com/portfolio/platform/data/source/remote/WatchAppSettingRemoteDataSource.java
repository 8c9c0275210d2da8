/*
 * Holds an ApiServiceV2 passed at construction and rejects null. upsertWatchAppSetting throws on a
 * null argument, naming it watchAppLastSetting in the message. fetchAllWatchAppSetting returns a
 * new, empty, mutable list each time it is called.
 */
package com.portfolio.platform.data.source.remote;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class WatchAppSettingRemoteDataSource {
    private final com.portfolio.platform.data.source.remote.ApiServiceV2 mApiServiceV2;
    
    public final void upsertWatchAppSetting(com.portfolio.platform.data.model.diana.WatchAppLastSetting watchAppSettings) {
        Intrinsics.checkParameterIsNotNull(watchAppSettings, "watchAppLastSetting");
    }
    
    public final java.util.List<com.portfolio.platform.data.model.diana.WatchAppLastSetting> fetchAllWatchAppSetting() {
        return new ArrayList<>();
    }
    
    public WatchAppSettingRemoteDataSource(com.portfolio.platform.data.source.remote.ApiServiceV2 mApiServiceV2) {
        super();
        Intrinsics.checkParameterIsNotNull(mApiServiceV2, "mApiServiceV2");
        this.mApiServiceV2 = mApiServiceV2;
    }
}
