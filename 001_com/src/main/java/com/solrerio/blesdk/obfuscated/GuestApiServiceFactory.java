/*
 * Supplies GuestApiService from AppModule.provideGuestApiService. get() goes through
 * provideInstance to the proxy, which calls the module on every request.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import com.portfolio.platform.data.source.remote.GuestApiService;

import dagger.internal.Factory;

public final class GuestApiServiceFactory implements Factory<GuestApiService> {
    private final AppModule appModule;

    public GuestApiServiceFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public GuestApiService get() {
        return provideInstance(appModule);
    }

    public static GuestApiService provideInstance(AppModule instance) {
        return proxyProvideGuestApiService(instance);
    }

    public static GuestApiServiceFactory create(AppModule instance) {
        return new GuestApiServiceFactory(instance);
    }

    public static GuestApiService proxyProvideGuestApiService(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.provideGuestApiService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
