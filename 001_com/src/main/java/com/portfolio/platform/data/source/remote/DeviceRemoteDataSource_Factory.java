/*
 * Dagger factory for DeviceRemoteDataSource. Each get() fetches an ApiServiceV2 from the provider
 * and wraps it in a fresh data source, and newDeviceRemoteDataSource builds one directly from a
 * service already in hand.
 */
package com.portfolio.platform.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceRemoteDataSource_Factory implements Factory<DeviceRemoteDataSource> {
  private final Provider<ApiServiceV2> mApiServiceProvider;

  public DeviceRemoteDataSource_Factory(Provider<ApiServiceV2> mApiServiceProvider) {
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public DeviceRemoteDataSource get() {
    return provideInstance(mApiServiceProvider);
  }

  /**
   * create only stores the provider, and no service is fetched until get() runs.
   */
  public static DeviceRemoteDataSource_Factory create(
      Provider<ApiServiceV2> mApiServiceProvider) {
    return new DeviceRemoteDataSource_Factory(mApiServiceProvider);
  }

  public static DeviceRemoteDataSource provideInstance(
      Provider<ApiServiceV2> mApiServiceProvider) {
    return new DeviceRemoteDataSource(mApiServiceProvider.get());
  }

  public static DeviceRemoteDataSource newDeviceRemoteDataSource(
      ApiServiceV2 mApiService) {
    return new DeviceRemoteDataSource(mApiService);
  }
}
