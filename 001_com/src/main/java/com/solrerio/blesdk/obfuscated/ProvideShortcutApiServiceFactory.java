/*
 * Dagger factory for ShortcutApiService. get() fetches an AuthInterceptor and an AuthAuthenticator
 * from their Providers and passes both to AppModule.provideShortcutApiService, which builds the
 * service. A null service is rejected with an exception.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import com.portfolio.platform.data.source.remote.ShortcutApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideShortcutApiServiceFactory implements Factory<ShortcutApiService> {

    private final AppModule module;
    /**
     * Supplies the AuthInterceptor, the first argument to the module.
     */
    private final Provider<AuthInterceptor> retrofitProvider;
    /**
     * Supplies the AuthAuthenticator, the second argument to the module.
     */
    private final Provider<AuthAuthenticator> converterProvider;

    public ProvideShortcutApiServiceFactory(AppModule module
            , Provider<AuthInterceptor> retrofitProvider
            , Provider<AuthAuthenticator> converterProvider) {

        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.converterProvider = converterProvider;
    }

    /**
     * Use this overload when both collaborators are already resolved; it skips the Provider calls.
     */
    public static ShortcutApiService provideShortcutApiService(AppModule module
            , AuthInterceptor authInterceptor
            , AuthAuthenticator authAuthenticator) {
        return Preconditions.checkNotNull(module.provideShortcutApiService(authInterceptor, authAuthenticator), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ShortcutApiService provideShortcutApiServiceFromProviders(
            AppModule module,
            Provider<AuthInterceptor> retrofitProvider,
            Provider<AuthAuthenticator> converterProvider) {
        // The interceptor provider is called before the authenticator provider; if the first one
        // throws, the second is never called.
        return provideShortcutApiService(module, retrofitProvider.get(), converterProvider.get());
    }

    public static ProvideShortcutApiServiceFactory create(AppModule module,
                                                          Provider<AuthInterceptor> retrofitProvider,
                                                          Provider<AuthAuthenticator> converterProvider) {
        return new ProvideShortcutApiServiceFactory(module, retrofitProvider, converterProvider);
    }

    @Override
    public ShortcutApiService get() {
        return provideShortcutApiServiceFromProviders(module, retrofitProvider, converterProvider);
    }
}
