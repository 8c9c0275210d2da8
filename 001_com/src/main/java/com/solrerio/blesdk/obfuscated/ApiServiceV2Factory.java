/*
 * Produces the ApiServiceV2 client for the injection graph: get() reads one AuthInterceptor and
 * one AuthAuthenticator from their providers, passes them to AppModule.provideApiServiceV2, and
 * throws if that returns null. The static create method builds the factory, and the two static
 * provide methods let callers run the same path with either ready values or providers.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import com.portfolio.platform.data.source.remote.ApiServiceV2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory without a type argument, so get() is declared to return Object even though it
 * yields an ApiServiceV2 or throws.
 */
public final class ApiServiceV2Factory implements Factory {
  private final AppModule appModule;

  private final Provider<AuthInterceptor> interceptorProvider;

  private final Provider<AuthAuthenticator> authenticatorProvider;

  public ApiServiceV2Factory(AppModule appModule, Provider<AuthInterceptor> interceptorProvider,
      Provider<AuthAuthenticator> authenticatorProvider) {
    this.appModule = appModule;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  public ApiServiceV2 getApiServiceV2() {
    return provideApiServiceV2FromProviders(this.appModule, this.interceptorProvider, this.authenticatorProvider);
  }

  @Override
  public Object get() {
    return getApiServiceV2();
  }

  public static ApiServiceV2Factory create(AppModule appModule,
      Provider<AuthInterceptor> interceptorProvider,
      Provider<AuthAuthenticator> authenticatorProvider) {
    return new ApiServiceV2Factory(appModule, interceptorProvider, authenticatorProvider);
  }

  public static ApiServiceV2 provideApiServiceV2(AppModule instance, AuthInterceptor interceptor,
      AuthAuthenticator authenticator) {
    return Preconditions.checkNotNull(instance.provideApiServiceV2(interceptor, authenticator), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceV2 provideApiServiceV2FromProviders(AppModule instance,
      Provider<AuthInterceptor> interceptorProvider,
      Provider<AuthAuthenticator> authenticatorProvider) {
    // The providers are read on every call, in argument order: the interceptor first, then the
    // authenticator.
    return provideApiServiceV2(instance, interceptorProvider.get(), authenticatorProvider.get());
  }
}
