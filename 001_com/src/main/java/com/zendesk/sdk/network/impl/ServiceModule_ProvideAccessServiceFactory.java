/*
 * A dagger Factory that produces the AccessService proxy from ServiceModule, getting the Retrofit
 * adapter from its provider only when get() is called.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.network.AccessService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideAccessServiceFactory
    implements Factory<AccessService> {

  private final ServiceModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideAccessServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<AccessService> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    // Building the factory only stores the module and the Retrofit provider, so no adapter is
    // created at this point.
    return new ServiceModule_ProvideAccessServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideAccessService(Retrofit)}. */
  public static AccessService proxyProvideAccessService(
      ServiceModule instance, Retrofit retrofitAdapter) {
    return instance.provideAccessService(retrofitAdapter);
  }

  @Override
  public AccessService get() {
    // Every get() asks for Retrofit again and creates a new AccessService proxy from it. A null
    // result throws with the standard message.
    return Preconditions.checkNotNull(
        module.provideAccessService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
