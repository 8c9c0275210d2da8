/*
 * Builds the two gallery data sources: a local one with no dependencies and a remote one that
 * wraps a shortcut API service and an executor set. The @Local and @Remote annotations tell apart
 * two methods that both return the same MicroAppGalleryDataSource type.
 */
package com.portfolio.platform.data.legacy.threedotzero;

import com.solrerio.blesdk.obfuscated.AppExecutors;
import kotlin.jvm.internal.Intrinsics;
import com.portfolio.platform.data.source.remote.ShortcutApiService;
import com.portfolio.platform.data.source.scope.Local;
import com.portfolio.platform.data.source.scope.Remote;

public final class MicroAppGalleryRepositoryModule {

    /**
     * Returns a new local data source on every call, so the method itself never shares one between
     * callers.
     */
    @Local
    public final MicroAppGalleryDataSource provideGalleryLocalDataSource$blesdk_productionRelease() {
        return new MicroAppGalleryLocalDataSource();
    }

    @Remote
    public final MicroAppGalleryDataSource provideGalleryRemoteDataSource$blesdk_productionRelease(ShortcutApiService shortcutApiService, AppExecutors appExecutors) {
        // Both arguments are checked before construction, so a null fails here with an exception
        // naming the parameter.
        Intrinsics.checkParameterIsNotNull(shortcutApiService, "shortcutApiService");
        Intrinsics.checkParameterIsNotNull(appExecutors, "appExecutors");
        return new MicroAppGalleryRemoteDataSource(shortcutApiService, appExecutors);
    }
}
