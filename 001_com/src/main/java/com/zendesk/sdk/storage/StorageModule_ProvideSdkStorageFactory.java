/*
 * Dagger Factory over StorageModule.provideSdkStorage. Each get() asks the module for an
 * SdkStorage and throws NullPointerException if it returns null.
 */
package com.zendesk.sdk.storage;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

public final class StorageModule_ProvideSdkStorageFactory implements Factory<SdkStorage> {
  private final StorageModule module;

  public StorageModule_ProvideSdkStorageFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public SdkStorage get() {
    return Preconditions.checkNotNull(module.provideSdkStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SdkStorage> create(StorageModule module) {
    return new StorageModule_ProvideSdkStorageFactory(module);
  }

  /** Proxies {@link StorageModule#provideSdkStorage()}. */
  public static SdkStorage proxyProvideSdkStorage(StorageModule instance) {
    // Forwards straight to the module with no null check.
    return instance.provideSdkStorage();
  }
}
