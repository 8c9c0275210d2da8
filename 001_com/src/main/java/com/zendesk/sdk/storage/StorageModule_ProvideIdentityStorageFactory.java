/*
 * Supplies IdentityStorage to Dagger. On each call, get() pulls a Context and a Gson from their
 * providers, passes them to StorageModule.provideIdentityStorage and refuses a null result.
 * create() builds the factory, and the static proxy calls the module method with arguments the
 * caller supplies.
 */
package com.zendesk.sdk.storage;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageModule_ProvideIdentityStorageFactory implements Factory<IdentityStorage> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvideIdentityStorageFactory(StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IdentityStorage get() {
    // Both providers are resolved at call time, so their own bindings decide whether the Context
    // and Gson are shared. A null storage becomes a NullPointerException.
    return Preconditions.checkNotNull(module.provideIdentityStorage(contextProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IdentityStorage> create(StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new StorageModule_ProvideIdentityStorageFactory(module, contextProvider, gsonProvider);
  }

  /** Proxies {@link StorageModule#provideIdentityStorage(Context,Gson)}. */
  public static IdentityStorage proxyProvideIdentityStorage(StorageModule instance, Context context, Gson gson) {
    return instance.provideIdentityStorage(context, gson);
  }
}
