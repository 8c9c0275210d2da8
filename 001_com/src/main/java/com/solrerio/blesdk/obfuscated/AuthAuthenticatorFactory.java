/*
 * Dagger factory that builds an AuthAuthenticator from three providers of its dependencies. create
 * only stores the providers. Each get or provideInstance call reads every provider and constructs
 * a new AuthAuthenticator, with nothing cached here.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.remote.AuthApiGuestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthAuthenticatorFactory implements Factory {
    private final Provider<AuthApiGuestService> authApiGuestServiceProvider;
    private final Provider<ProviderManager> providerManagerProvider;
    private final Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    /**
     * Takes the ProviderManager, AuthApiGuestService and SharedPreferencesManager providers in
     * that order, the same order newInstance passes their values to the constructor.
     */
    public AuthAuthenticatorFactory(Provider<ProviderManager> provider, Provider<AuthApiGuestService> provider2, Provider<SharedPreferencesManager> provider3) {
        this.providerManagerProvider = provider;
        this.authApiGuestServiceProvider = provider2;
        this.mSharedPreferencesManagerProvider = provider3;
    }

    /**
     * Calls get() on each provider once, in argument order.
     */
    public static AuthAuthenticator newInstance(Provider<ProviderManager> provider, Provider<AuthApiGuestService> provider2, Provider<SharedPreferencesManager> provider3) {
        return new AuthAuthenticator(provider.get(), provider2.get(), provider3.get());
    }

    public static AuthAuthenticatorFactory create(Provider<ProviderManager> provider, Provider<AuthApiGuestService> provider2, Provider<SharedPreferencesManager> provider3) {
        return new AuthAuthenticatorFactory(provider, provider2, provider3);
    }

    public AuthAuthenticator provideInstance() {
        return newInstance(this.providerManagerProvider, this.authApiGuestServiceProvider, this.mSharedPreferencesManagerProvider);
    }

    @Override
    public Object get() {
        return provideInstance();
    }
}
