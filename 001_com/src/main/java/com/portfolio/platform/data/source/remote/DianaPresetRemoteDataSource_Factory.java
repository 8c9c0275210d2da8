/*
 * Builds DianaPresetRemoteDataSource for Dagger from a provider of ApiServiceV2. get() delegates
 * to provideInstance, which calls the provider once per request and never reuses an earlier data
 * source.
 */
package com.portfolio.platform.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DianaPresetRemoteDataSource_Factory implements Factory<DianaPresetRemoteDataSource> {
  private final Provider<ApiServiceV2> mApiServiceV2Dot1Provider;

  public DianaPresetRemoteDataSource_Factory(Provider<ApiServiceV2> mApiServiceV2Dot1Provider) {
    this.mApiServiceV2Dot1Provider = mApiServiceV2Dot1Provider;
  }

  @Override
  public DianaPresetRemoteDataSource get() {
    return provideInstance(mApiServiceV2Dot1Provider);
  }

  public static DianaPresetRemoteDataSource_Factory create(
      Provider<ApiServiceV2> mApiServiceV2Dot1Provider) {
    return new DianaPresetRemoteDataSource_Factory(mApiServiceV2Dot1Provider);
  }

  /**
   * Whether two data sources share one service depends on what the provider returns, since the
   * provider is consulted again on every call.
   */
  public static DianaPresetRemoteDataSource provideInstance(
      Provider<ApiServiceV2> mApiServiceV2Dot1Provider) {
    return new DianaPresetRemoteDataSource(mApiServiceV2Dot1Provider.get());
  }

  public static DianaPresetRemoteDataSource newDianaPresetRemoteDataSource(
      ApiServiceV2 mApiServiceV2Dot1) {
    return new DianaPresetRemoteDataSource(mApiServiceV2Dot1);
  }
}
