/*
 * Supplies ComplicationRemoteDataSource to Dagger by pulling an ApiServiceV2 from the stored
 * provider and passing it to the constructor. No instance is cached, so every get() returns a new
 * object.
 */
package com.portfolio.platform.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplicationRemoteDataSource_Factory implements Factory<ComplicationRemoteDataSource> {
  private final Provider<ApiServiceV2> mApiServiceV2Provider;

  public ComplicationRemoteDataSource_Factory(Provider<ApiServiceV2> mApiServiceV2Provider) {
    this.mApiServiceV2Provider = mApiServiceV2Provider;
  }

  @Override
  public ComplicationRemoteDataSource get() {
    return provideInstance(mApiServiceV2Provider);
  }

  public static ComplicationRemoteDataSource_Factory create(
      Provider<ApiServiceV2> mApiServiceV2Provider) {
    return new ComplicationRemoteDataSource_Factory(mApiServiceV2Provider);
  }

  /**
   * Resolves the provider at call time, so a service is fetched only when a data source is
   * requested. Being static, it lets a caller build one without creating a factory.
   */
  public static ComplicationRemoteDataSource provideInstance(
      Provider<ApiServiceV2> mApiServiceV2Provider) {
    return new ComplicationRemoteDataSource(mApiServiceV2Provider.get());
  }

  public static ComplicationRemoteDataSource newComplicationRemoteDataSource(
      ApiServiceV2 mApiServiceV2) {
    return new ComplicationRemoteDataSource(mApiServiceV2);
  }
}
