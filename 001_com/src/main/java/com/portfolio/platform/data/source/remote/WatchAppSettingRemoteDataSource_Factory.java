/*
 * Dagger factory for WatchAppSettingRemoteDataSource. It keeps the ApiServiceV2 provider it was
 * created with, and builds data sources from it through provideInstance.
 */
package com.portfolio.platform.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchAppSettingRemoteDataSource_Factory implements Factory<WatchAppSettingRemoteDataSource> {
  private final Provider<ApiServiceV2> mApiServiceV2Provider;

  public WatchAppSettingRemoteDataSource_Factory(Provider<ApiServiceV2> mApiServiceV2Provider) {
    this.mApiServiceV2Provider = mApiServiceV2Provider;
  }

  @Override
  public WatchAppSettingRemoteDataSource get() {
    // Each call pulls a service from the provider and builds a new instance; this factory caches
    // nothing.
    return provideInstance(mApiServiceV2Provider);
  }

  public static WatchAppSettingRemoteDataSource_Factory create(
      Provider<ApiServiceV2> mApiServiceV2Provider) {
    return new WatchAppSettingRemoteDataSource_Factory(mApiServiceV2Provider);
  }

  /**
   * Takes a ready service instead of a provider, for callers that already hold one.
   */
  public static WatchAppSettingRemoteDataSource newWatchAppSettingRemoteDataSource(
      ApiServiceV2 mApiServiceV2) {
    return new WatchAppSettingRemoteDataSource(mApiServiceV2);
  }

  public static WatchAppSettingRemoteDataSource provideInstance(
      Provider<ApiServiceV2> mApiServiceV2Provider) {
    return new WatchAppSettingRemoteDataSource(mApiServiceV2Provider.get());
  }
}
