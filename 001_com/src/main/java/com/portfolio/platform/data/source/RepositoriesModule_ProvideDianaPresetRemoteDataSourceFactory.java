/*
 * Supplies a DianaPresetRemoteDataSource to the Dagger graph by delegating to
 * RepositoriesModule.provideDianaPresetRemoteDataSource. Calling get() passes the stored module
 * and ApiServiceV2 provider to provideInstance. That method resolves the service and hands it to
 * the static proxy method, which rejects a null result. The static create and provideInstance
 * methods let callers build the factory, or an instance, straight from providers.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.remote.ApiServiceV2;
import com.portfolio.platform.data.source.remote.DianaPresetRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideDianaPresetRemoteDataSourceFactory
  implements Factory<DianaPresetRemoteDataSource>
{
  private final Provider<ApiServiceV2> apiServiceV2Provider;
  private final RepositoriesModule module;
  
  public RepositoriesModule_ProvideDianaPresetRemoteDataSourceFactory(RepositoriesModule module, Provider<ApiServiceV2> apiServiceV2Provider)
  {
    this.module = module;
    this.apiServiceV2Provider = apiServiceV2Provider;
  }
  
  public static RepositoriesModule_ProvideDianaPresetRemoteDataSourceFactory create(RepositoriesModule module, Provider<ApiServiceV2> apiServiceV2Provider)
  {
    return new RepositoriesModule_ProvideDianaPresetRemoteDataSourceFactory(module, apiServiceV2Provider);
  }
  
  public static DianaPresetRemoteDataSource provideInstance(RepositoriesModule module, Provider<ApiServiceV2> apiServiceV2Provider)
  {
    // The ApiServiceV2 is fetched here, so its provider is consulted only when an instance is
    // actually requested.
    return proxyProvideDianaPresetRemoteDataSource(module, apiServiceV2Provider.get());
  }
  
  public static DianaPresetRemoteDataSource proxyProvideDianaPresetRemoteDataSource(RepositoriesModule module, ApiServiceV2 apiServiceV2)
  {
    // Throws NullPointerException with this message if the module returns null, so callers never
    // receive a null data source.
    return Preconditions.checkNotNull(module.provideDianaPresetRemoteDataSource(apiServiceV2), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public DianaPresetRemoteDataSource get()
  {
    return provideInstance(module, apiServiceV2Provider);
  }
}
