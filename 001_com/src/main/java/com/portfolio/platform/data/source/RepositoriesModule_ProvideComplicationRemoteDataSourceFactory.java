/*
 * Supplies a ComplicationRemoteDataSource by taking an ApiServiceV2 from its provider and passing
 * it to RepositoriesModule.provideComplicationRemoteDataSource, which wraps that service in a new
 * data source. A call runs from get to provideInstance to the proxy method, and a null result is
 * rejected.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.remote.ApiServiceV2;
import com.portfolio.platform.data.source.remote.ComplicationRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideComplicationRemoteDataSourceFactory
        implements Factory<ComplicationRemoteDataSource> {
  private final RepositoriesModule module;

  private final Provider<ApiServiceV2> apiServiceV2Provider;

  public RepositoriesModule_ProvideComplicationRemoteDataSourceFactory(
      RepositoriesModule module, Provider<ApiServiceV2> apiServiceV2Provider) {
    this.module = module;
    this.apiServiceV2Provider = apiServiceV2Provider;
  }

  @Override
  public ComplicationRemoteDataSource get() {
    // Every get yields a fresh data source, because the module method builds a new object on each
    // call and nothing is cached here.
    return provideInstance(module, apiServiceV2Provider);
  }

  public static ComplicationRemoteDataSource provideInstance(
      RepositoriesModule module, Provider<ApiServiceV2> apiServiceV2Provider) {
    return proxyProvideComplicationRemoteDataSource(module, apiServiceV2Provider.get());
  }

  public static ComplicationRemoteDataSource proxyProvideComplicationRemoteDataSource(
      RepositoriesModule instance, ApiServiceV2 apiServiceV2) {
    // A null return raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideComplicationRemoteDataSource(apiServiceV2), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoriesModule_ProvideComplicationRemoteDataSourceFactory create(
      RepositoriesModule module, Provider<ApiServiceV2> apiServiceV2Provider) {
    return new RepositoriesModule_ProvideComplicationRemoteDataSourceFactory(module, apiServiceV2Provider);
  }
}
