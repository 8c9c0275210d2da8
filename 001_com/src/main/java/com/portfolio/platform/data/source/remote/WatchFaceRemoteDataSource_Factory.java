/*
 * Dagger factory that builds WatchFaceRemoteDataSource, taking its ApiServiceV2 from the stored
 * provider.
 */
package com.portfolio.platform.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchFaceRemoteDataSource_Factory implements Factory<WatchFaceRemoteDataSource> {
  private final Provider<ApiServiceV2> apiProvider;

  public WatchFaceRemoteDataSource_Factory(Provider<ApiServiceV2> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WatchFaceRemoteDataSource get() {
    return provideInstance(apiProvider);
  }

  public static WatchFaceRemoteDataSource_Factory create(Provider<ApiServiceV2> apiProvider) {
    return new WatchFaceRemoteDataSource_Factory(apiProvider);
  }

  public static WatchFaceRemoteDataSource newWatchFaceRemoteDataSource(ApiServiceV2 api) {
    return new WatchFaceRemoteDataSource(api);
  }

  /**
   * Asks the provider for a service on every call and wraps it in a new data source, so two calls
   * never share an instance.
   */
  public static WatchFaceRemoteDataSource provideInstance(Provider<ApiServiceV2> apiProvider) {
    return new WatchFaceRemoteDataSource(apiProvider.get());
  }
}
