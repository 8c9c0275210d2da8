/*
 * A dagger Factory that produces the BlipsService proxy from ServiceModule. Its structure matches
 * the AccessService factory; it takes the Retrofit adapter from its provider only inside get().
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideBlipsServiceFactory
    implements Factory<BlipsService> {

  private final ServiceModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideBlipsServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<BlipsService> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideBlipsServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideBlipsService(Retrofit)}. */
  public static BlipsService proxyProvideBlipsService(
      ServiceModule instance, Retrofit retrofitAdapter) {
    return instance.provideBlipsService(retrofitAdapter);
  }

  @Override
  public BlipsService get() {
    // Each call resolves Retrofit and builds a new BlipsService proxy, and checkNotNull throws if
    // the module returns null.
    return Preconditions.checkNotNull(
        module.provideBlipsService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
