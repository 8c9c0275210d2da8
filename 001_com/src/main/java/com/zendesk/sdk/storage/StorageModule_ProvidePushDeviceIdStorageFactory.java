/*
 * Supplies PushRegistrationResponseStorage to Dagger by calling
 * StorageModule.providePushDeviceIdStorage with a Context and a Gson taken from providers on each
 * get(). create() wraps the three dependencies in a new factory. The proxy forwards explicit
 * arguments to the module without the null check.
 */
package com.zendesk.sdk.storage;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageModule_ProvidePushDeviceIdStorageFactory implements Factory<PushRegistrationResponseStorage> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvidePushDeviceIdStorageFactory(StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PushRegistrationResponseStorage get() {
    // The Context is fetched before the Gson. A null from the module then becomes a
    // NullPointerException with this message rather than an injected null.
    return Preconditions.checkNotNull(module.providePushDeviceIdStorage(contextProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushRegistrationResponseStorage> create(StorageModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new StorageModule_ProvidePushDeviceIdStorageFactory(module, contextProvider, gsonProvider);
  }

  /** Proxies {@link StorageModule#providePushDeviceIdStorage(Context,Gson)}. */
  public static PushRegistrationResponseStorage proxyProvidePushDeviceIdStorage(StorageModule instance, Context context,
      Gson gson) {
    return instance.providePushDeviceIdStorage(context, gson);
  }
}
