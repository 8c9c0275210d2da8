/*
 * Dagger factory that turns an ApiServiceV2 provider into HybridPresetRemoteDataSource instances.
 * get() and provideInstance construct a new data source per call, and the static
 * newHybridPresetRemoteDataSource covers callers that already hold the service.
 */
package com.portfolio.platform.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HybridPresetRemoteDataSource_Factory implements Factory<HybridPresetRemoteDataSource> {
  private final Provider<ApiServiceV2> mApiServiceV2Provider;

  public HybridPresetRemoteDataSource_Factory(Provider<ApiServiceV2> mApiServiceV2Provider) {
    this.mApiServiceV2Provider = mApiServiceV2Provider;
  }

  @Override
  public HybridPresetRemoteDataSource get() {
    return provideInstance(mApiServiceV2Provider);
  }

  public static HybridPresetRemoteDataSource_Factory create(
      Provider<ApiServiceV2> mApiServiceV2Provider) {
    return new HybridPresetRemoteDataSource_Factory(mApiServiceV2Provider);
  }

  /**
   * The provider is read here rather than in the constructor, so no service is fetched until a
   * data source is requested.
   */
  public static HybridPresetRemoteDataSource provideInstance(
      Provider<ApiServiceV2> mApiServiceV2Provider) {
    return new HybridPresetRemoteDataSource(mApiServiceV2Provider.get());
  }

  public static HybridPresetRemoteDataSource newHybridPresetRemoteDataSource(
      ApiServiceV2 mApiServiceV2) {
    return new HybridPresetRemoteDataSource(mApiServiceV2);
  }
}
