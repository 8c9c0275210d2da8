/*
 * Dagger factory for MicroAppRemoteDataSource. Each get() reads an ApiServiceV2 from the stored
 * provider and constructs a fresh data source around it without caching. create only wraps the
 * provider.
 */
package com.portfolio.platform.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MicroAppRemoteDataSource_Factory implements Factory<MicroAppRemoteDataSource> {
  private final Provider<ApiServiceV2> mApiServiceV2Provider;

  public MicroAppRemoteDataSource_Factory(Provider<ApiServiceV2> mApiServiceV2Provider) {
    this.mApiServiceV2Provider = mApiServiceV2Provider;
  }

  @Override
  public MicroAppRemoteDataSource get() {
    return provideInstance(mApiServiceV2Provider);
  }

  public static MicroAppRemoteDataSource_Factory create(
      Provider<ApiServiceV2> mApiServiceV2Provider) {
    return new MicroAppRemoteDataSource_Factory(mApiServiceV2Provider);
  }

  public static MicroAppRemoteDataSource provideInstance(
      Provider<ApiServiceV2> mApiServiceV2Provider) {
    return new MicroAppRemoteDataSource(mApiServiceV2Provider.get());
  }

  /**
   * Bypasses the provider and builds the data source straight from a service the caller already
   * holds.
   */
  public static MicroAppRemoteDataSource newMicroAppRemoteDataSource(
      ApiServiceV2 mApiServiceV2) {
    return new MicroAppRemoteDataSource(mApiServiceV2);
  }
}
