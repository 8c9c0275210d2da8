/*
 * Builds the local and remote micro app setting sources; the local one is marked @Local and the
 * remote one @Remote, since both return the same interface type.
 */
package com.portfolio.platform.data.legacy.threedotzero;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.remote.ShortcutApiService;
import com.portfolio.platform.data.source.scope.Local;
import com.portfolio.platform.data.source.scope.Remote;
import com.solrerio.blesdk.obfuscated.AppExecutors;

public final class MicroAppSettingRepositoryModule {

    @Local
    public final MicroAppSettingDataSource provideFavoriteMappingSetLocalDataSource() {
        // Each call opens a new local source on the app-wide context and the fixed database name.
        return new MicroAppSettingLocalDataSource(PortfolioApp.instance, MicroAppSettingLocalDataSource.DB_NAME);
    }

    @Remote
    public final MicroAppSettingDataSource provideFavoriteMappingSetRemoteDataSource(ShortcutApiService shortcutApiService, AppExecutors appExecutors) {
        return new MicroAppSettingRemoteDataSource(shortcutApiService, appExecutors);
    }
}
