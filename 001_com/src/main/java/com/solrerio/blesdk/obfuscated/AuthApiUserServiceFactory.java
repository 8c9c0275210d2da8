/*
 * Supplies AuthApiUserService. get() resolves an AuthInterceptor and an AuthAuthenticator from
 * their providers, passes both to AppModule.provideAuthApiUserService and checks the result for
 * null. The providers are stored unresolved, so nothing is created until get() runs, and each
 * get() resolves both providers again and calls the module again.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import com.portfolio.platform.data.source.remote.AuthApiUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthApiUserServiceFactory implements Factory<AuthApiUserService> {
    private final AppModule appModule;
    /**
     * Kept as providers rather than instances, so building this factory does not force either
     * dependency to be created.
     */
    private final Provider<AuthInterceptor> authInterceptorProvider;
    private final Provider<AuthAuthenticator> authAuthenticatorProvider;

    public AuthApiUserServiceFactory(
            AppModule appModule,
            Provider<AuthInterceptor> authInterceptorProvider,
            Provider<AuthAuthenticator> authAuthenticatorProvider) {
        this.appModule = appModule;
        this.authInterceptorProvider = authInterceptorProvider;
        this.authAuthenticatorProvider = authAuthenticatorProvider;
    }

    @Override
    public AuthApiUserService get() {
        return provideAuthApiUserService(appModule,
                authInterceptorProvider,
                authAuthenticatorProvider);
    }

    public static AuthApiUserService provideAuthApiUserService(
            AppModule instance,
            Provider<AuthInterceptor> authInterceptorProvider,
            Provider<AuthAuthenticator> authAuthenticatorProvider) {
        // Java evaluates arguments left to right, so the interceptor provider is asked before the
        // authenticator provider; if the first throws, the second is never asked and the module is
        // not called.
        return proxyProvideAuthApiUserService(instance,
                authInterceptorProvider.get(),
                authAuthenticatorProvider.get());
    }

    public static AuthApiUserServiceFactory create(
            AppModule instance,
            Provider<AuthInterceptor> authInterceptorProvider,
            Provider<AuthAuthenticator> authAuthenticatorProvider) {
        return new AuthApiUserServiceFactory(instance,
                authInterceptorProvider,
                authAuthenticatorProvider);
    }

    public static AuthApiUserService proxyProvideAuthApiUserService(
            AppModule instance,
            AuthInterceptor authInterceptor,
            AuthAuthenticator authAuthenticator) {
        // A null from provideAuthApiUserService fails here with the @Provides message.
        return Preconditions.checkNotNull(
                instance.provideAuthApiUserService(authInterceptor,
                        authAuthenticator),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
