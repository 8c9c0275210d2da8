/*
 * Dagger factory that builds WatchAppRemoteDataSource from a Provider of ApiServiceV2. get
 * delegates to provideInstance, which asks the provider for a service and constructs a new data
 * source on every call.
 */
package com.portfolio.platform.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchAppRemoteDataSource_Factory implements Factory<WatchAppRemoteDataSource> {
  private final Provider<ApiServiceV2> mApiServiceV2Provider;

  public WatchAppRemoteDataSource_Factory(Provider<ApiServiceV2> mApiServiceV2Provider) {
    this.mApiServiceV2Provider = mApiServiceV2Provider;
  }

  @Override
  public WatchAppRemoteDataSource get() {
    return provideInstance(mApiServiceV2Provider);
  }

  public static WatchAppRemoteDataSource_Factory create(Provider<ApiServiceV2> mApiServiceV2Provider) {
    return new WatchAppRemoteDataSource_Factory(mApiServiceV2Provider);
  }

  /**
   * Skips the provider and wraps a service the caller already holds.
   */
  public static WatchAppRemoteDataSource newWatchAppRemoteDataSource(ApiServiceV2 mApiServiceV2) {
    return new WatchAppRemoteDataSource(mApiServiceV2);
  }

  public static WatchAppRemoteDataSource provideInstance(Provider<ApiServiceV2> mApiServiceV2Provider) {
    return new WatchAppRemoteDataSource(mApiServiceV2Provider.get());
  }
}
