package com.portfolio.platform.data.legacy.threedotzero;

import com.portfolio.platform.data.source.remote.ShortcutApiService;
import com.solrerio.blesdk.obfuscated.AppExecutors;

/**
 * The server side of the micro app settings, reached through the shortcut API.
 */
public class MicroAppSettingRemoteDataSource implements MicroAppSettingDataSource {
    private final ShortcutApiService mShortcutApiService;
    private final AppExecutors mAppExecutors;

    public MicroAppSettingRemoteDataSource(ShortcutApiService shortcutApiService, AppExecutors appExecutors) {
        this.mShortcutApiService = shortcutApiService;
        this.mAppExecutors = appExecutors;
    }
}
