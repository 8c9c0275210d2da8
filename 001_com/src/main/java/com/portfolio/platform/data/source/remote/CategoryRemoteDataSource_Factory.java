/*
 * Dagger factory that builds CategoryRemoteDataSource from an ApiServiceV2 provider. get() asks
 * the provider for a service on every call and constructs a new data source each time, so any
 * sharing of instances must come from scoping outside this class. create wraps a provider, while
 * newCategoryRemoteDataSource skips the provider and takes a ready service.
 */
package com.portfolio.platform.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryRemoteDataSource_Factory implements Factory<CategoryRemoteDataSource> {
  private final Provider<ApiServiceV2> mApiServiceV2Provider;

  public CategoryRemoteDataSource_Factory(Provider<ApiServiceV2> mApiServiceV2Provider) {
    this.mApiServiceV2Provider = mApiServiceV2Provider;
  }

  @Override
  public CategoryRemoteDataSource get() {
    return provideInstance(mApiServiceV2Provider);
  }

  public static CategoryRemoteDataSource_Factory create(
      Provider<ApiServiceV2> mApiServiceV2Provider) {
    return new CategoryRemoteDataSource_Factory(mApiServiceV2Provider);
  }

  public static CategoryRemoteDataSource provideInstance(
      Provider<ApiServiceV2> mApiServiceV2Provider) {
    return new CategoryRemoteDataSource(mApiServiceV2Provider.get());
  }

  public static CategoryRemoteDataSource newCategoryRemoteDataSource(
      ApiServiceV2 mApiServiceV2) {
    return new CategoryRemoteDataSource(mApiServiceV2);
  }
}
