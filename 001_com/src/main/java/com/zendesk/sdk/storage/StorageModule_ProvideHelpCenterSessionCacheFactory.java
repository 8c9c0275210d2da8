/*
 * Adapts StorageModule's help-center session cache method to Dagger's Factory interface. Each
 * get() asks the module again and rejects a null result.
 */
package com.zendesk.sdk.storage;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

public final class StorageModule_ProvideHelpCenterSessionCacheFactory implements Factory<HelpCenterSessionCache> {
  private final StorageModule module;

  public StorageModule_ProvideHelpCenterSessionCacheFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public HelpCenterSessionCache get() {
    // If the module returns null, a NullPointerException with this message is thrown instead of
    // null reaching the injection graph.
    return Preconditions.checkNotNull(module.provideHelpCenterSessionCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HelpCenterSessionCache> create(StorageModule module) {
    return new StorageModule_ProvideHelpCenterSessionCacheFactory(module);
  }

  /** Proxies {@link StorageModule#provideHelpCenterSessionCache()}. */
  public static HelpCenterSessionCache proxyProvideHelpCenterSessionCache(StorageModule instance) {
    // Calls the module directly, without the null check that get() applies.
    return instance.provideHelpCenterSessionCache();
  }
}
