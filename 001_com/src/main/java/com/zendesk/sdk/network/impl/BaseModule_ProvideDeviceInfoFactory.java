/*
 * Dagger factory that yields a new DeviceInfo on every get(), because BaseModule builds one per
 * call and this class caches nothing. The null check cannot trip, since the module returns a newly
 * constructed object.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

public final class BaseModule_ProvideDeviceInfoFactory implements Factory<DeviceInfo> {
  private final BaseModule module;

  public BaseModule_ProvideDeviceInfoFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public DeviceInfo get() {
    return Preconditions.checkNotNull(
        module.provideDeviceInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceInfo> create(BaseModule module) {
    return new BaseModule_ProvideDeviceInfoFactory(module);
  }

  /** Proxies {@link BaseModule#provideDeviceInfo()}. */
  public static DeviceInfo proxyProvideDeviceInfo(BaseModule instance) {
    return instance.provideDeviceInfo();
  }
}
