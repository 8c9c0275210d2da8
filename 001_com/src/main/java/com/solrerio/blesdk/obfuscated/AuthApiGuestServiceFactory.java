/*
 * Supplies AuthApiGuestService by calling AppModule.provideAuthApiGuestService on every get() and
 * rejecting a null result. It needs no other dependencies, so the only state is the module
 * reference given at construction, and create() and the constructor build equivalent factories.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import com.portfolio.platform.data.source.remote.AuthApiGuestService;

import dagger.internal.Factory;

public final class AuthApiGuestServiceFactory implements Factory<AuthApiGuestService> {
    private final AppModule appModule;

    public AuthApiGuestServiceFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public AuthApiGuestService get() {
        return provideAuthApiGuestService(appModule);
    }

    public static AuthApiGuestService provideAuthApiGuestService(AppModule instance) {
        return proxyProvideAuthApiGuestService(instance);
    }

    public static AuthApiGuestServiceFactory create(AppModule instance) {
        return new AuthApiGuestServiceFactory(instance);
    }

    public static AuthApiGuestService proxyProvideAuthApiGuestService(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.provideAuthApiGuestService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
