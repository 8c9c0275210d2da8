/*
 * Supplies SdkSettingsStorage to Dagger. get() resolves a Context and a Gson from their providers
 * each time, passes them to StorageModule.provideSdkSettingsStorage and throws if the module
 * returns null. create() is the factory constructor. The proxy invokes the module with explicit
 * arguments and leaves any null unchecked.
 */
package com.zendesk.sdk.storage;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageModule_ProvideSdkSettingsStorageFactory implements Factory<SdkSettingsStorage> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvideSdkSettingsStorageFactory(
      StorageModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SdkSettingsStorage get() {
    // No instance is kept between calls, so repeated get() calls return whatever the module
    // produces each time. Null is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideSdkSettingsStorage(contextProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SdkSettingsStorage> create(
      StorageModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new StorageModule_ProvideSdkSettingsStorageFactory(module, contextProvider, gsonProvider);
  }

  /** Proxies {@link StorageModule#provideSdkSettingsStorage(Context,Gson)}. */
  public static SdkSettingsStorage proxyProvideSdkSettingsStorage(
      StorageModule instance,
      Context context,
      Gson gson) {
    return instance.provideSdkSettingsStorage(context, gson);
  }
}
