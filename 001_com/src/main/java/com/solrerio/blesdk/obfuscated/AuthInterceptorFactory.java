/*
 * Dagger factory that builds a new AuthInterceptor on each get(), pulling its four dependencies
 * from their providers at that moment. createFactory wraps the providers into a factory object.
 * The static create builds an instance directly from the same providers without one.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.remote.AuthApiGuestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptorFactory implements Factory {
    private final Provider<PortfolioApp> applicationProvider;
    private final Provider<AuthApiGuestService> authApiGuestServiceProvider;
    private final Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;
    private final Provider<ProviderManager> providerManagerProvider;

    public AuthInterceptorFactory(Provider<PortfolioApp> provider, Provider<ProviderManager> provider2, Provider<AuthApiGuestService> provider3, Provider<SharedPreferencesManager> provider4) {
        this.applicationProvider = provider;
        this.providerManagerProvider = provider2;
        this.authApiGuestServiceProvider = provider3;
        this.mSharedPreferencesManagerProvider = provider4;
    }

    public static AuthInterceptor create(Provider<PortfolioApp> provider, Provider<ProviderManager> provider2, Provider<AuthApiGuestService> provider3, Provider<SharedPreferencesManager> provider4) {
        // Providers are resolved on every call. Each interceptor gets the instances they hand out
        // at that time and has its own callCount and cachedAuth.
        return new AuthInterceptor(provider.get(), provider2.get(), provider3.get(), provider4.get());
    }

    public static AuthInterceptorFactory createFactory(Provider<PortfolioApp> provider, Provider<ProviderManager> provider2, Provider<AuthApiGuestService> provider3, Provider<SharedPreferencesManager> provider4) {
        return new AuthInterceptorFactory(provider, provider2, provider3, provider4);
    }

    public AuthInterceptor createInstance() {
        // Passes the providers in the order the constructor expects: application, provider
        // manager, guest service, preferences.
        return create(this.applicationProvider, this.providerManagerProvider, this.authApiGuestServiceProvider, this.mSharedPreferencesManagerProvider);
    }

    @Override
    public Object get() {
        // Returns a fresh interceptor each time; this class stores no instance.
        return createInstance();
    }
}
