/*
 * Supplies RequestStorage to Dagger. On each get(), a Context and a Gson are taken from their
 * providers and handed to StorageModule.provideRequestStorage, and a null result is rejected.
 * create() builds the factory from the module and providers. The proxy calls the module with
 * caller-supplied arguments and no null check.
 */
package com.zendesk.sdk.storage;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageModule_ProvideRequestStorageFactory implements Factory<RequestStorage> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvideRequestStorageFactory(StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RequestStorage get() {
    // The providers are resolved on every call, in order: Context, then Gson. A null storage from
    // the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRequestStorage(contextProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestStorage> create(StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new StorageModule_ProvideRequestStorageFactory(module, contextProvider, gsonProvider);
  }

  /** Proxies {@link StorageModule#provideRequestStorage(Context,Gson)}. */
  public static RequestStorage proxyProvideRequestStorage(StorageModule instance, Context context, Gson gson) {
    return instance.provideRequestStorage(context, gson);
  }
}
