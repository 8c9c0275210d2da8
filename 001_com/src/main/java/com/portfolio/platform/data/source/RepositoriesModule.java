/*
 * Builds the user, server-setting, watch-app, preset, watch-app-setting and complication data
 * sources. The remote sources all take ApiServiceV2, and the user remote source also takes the
 * guest and user auth services. The local sources take no arguments. The user and server-setting
 * data sources each come in a local and a remote form with the same return type, told apart only
 * by the @Local and @Remote annotations.
 */
package com.portfolio.platform.data.source;

import com.portfolio.platform.data.source.local.ServerSettingLocalDataSource;
import com.portfolio.platform.data.source.local.UserLocalDataSource;
import com.portfolio.platform.data.source.remote.ApiServiceV2;
import com.portfolio.platform.data.source.remote.AuthApiGuestService;
import com.portfolio.platform.data.source.remote.AuthApiUserService;
import com.portfolio.platform.data.source.remote.ComplicationRemoteDataSource;
import com.portfolio.platform.data.source.remote.DianaPresetRemoteDataSource;
import com.portfolio.platform.data.source.remote.ServerSettingRemoteDataSource;
import com.portfolio.platform.data.source.remote.UserRemoteDataSource;
import com.portfolio.platform.data.source.remote.WatchAppRemoteDataSource;
import com.portfolio.platform.data.source.remote.WatchAppSettingRemoteDataSource;
import com.portfolio.platform.data.source.scope.Local;
import com.portfolio.platform.data.source.scope.Remote;

/**
 * Every method returns a new object on each call. The class has no fields, so it keeps no instance
 * between calls.
 */
public class RepositoriesModule {
    @Local
    UserDataSource provideUserLocalDataSource() {
        return new UserLocalDataSource();
    }

    @Remote
    UserDataSource provideUserRemoteDataSource(ApiServiceV2 apiServiceV2, AuthApiGuestService authApiGuestService, AuthApiUserService authApiUserService) {
        return new UserRemoteDataSource(apiServiceV2, authApiGuestService, authApiUserService);
    }

    WatchAppRemoteDataSource provideWatchAppsRemoteDataSource(ApiServiceV2 apiServiceV2) {
        return new WatchAppRemoteDataSource(apiServiceV2);
    }

    DianaPresetRemoteDataSource provideDianaPresetRemoteDataSource(ApiServiceV2 apiServiceV2) {
        return new DianaPresetRemoteDataSource(apiServiceV2);
    }

    WatchAppSettingRemoteDataSource provideWatchAppSettingRemoteDataSource(ApiServiceV2 apiServiceV2) {
        return new WatchAppSettingRemoteDataSource(apiServiceV2);
    }

    ComplicationRemoteDataSource provideComplicationRemoteDataSource(ApiServiceV2 apiServiceV2) {
        return new ComplicationRemoteDataSource(apiServiceV2);
    }

    @Local
    ServerSettingDataSource provideServerSettingLocalDataSource() {
        return new ServerSettingLocalDataSource();
    }

    @Remote
    ServerSettingDataSource provideServerSettingRemoteDataSource(ApiServiceV2 apiServiceV2) {
        return new ServerSettingRemoteDataSource(apiServiceV2);
    }
}
