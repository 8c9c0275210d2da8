/*
 * Supplies a WatchAppRemoteDataSource by passing an ApiServiceV2 to
 * RepositoriesModule.provideWatchAppsRemoteDataSource. Calling get() makes provideInstance resolve
 * the service, and the proxy method then calls the module and null-checks the result. The static
 * entry points let callers skip creating a factory object.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.remote.ApiServiceV2;
import com.portfolio.platform.data.source.remote.WatchAppRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideWatchAppsRemoteDataSourceFactory
  implements Factory<WatchAppRemoteDataSource>
{
  private final Provider<ApiServiceV2> apiServiceV2Provider;
  private final RepositoriesModule module;
  
  public RepositoriesModule_ProvideWatchAppsRemoteDataSourceFactory(RepositoriesModule module, Provider<ApiServiceV2> apiServiceV2Provider)
  {
    this.module = module;
    this.apiServiceV2Provider = apiServiceV2Provider;
  }
  
  public static RepositoriesModule_ProvideWatchAppsRemoteDataSourceFactory create(RepositoriesModule module, Provider<ApiServiceV2> apiServiceV2Provider)
  {
    return new RepositoriesModule_ProvideWatchAppsRemoteDataSourceFactory(module, apiServiceV2Provider);
  }
  
  public static WatchAppRemoteDataSource provideInstance(RepositoriesModule module, Provider<ApiServiceV2> apiServiceV2Provider)
  {
    // The service provider is consulted here on every request, not when the factory is created.
    return proxyProvideWatchAppsRemoteDataSource(module, apiServiceV2Provider.get());
  }
  
  public static WatchAppRemoteDataSource proxyProvideWatchAppsRemoteDataSource(RepositoriesModule module, ApiServiceV2 apiServiceV2)
  {
    // The module method name is plural while the returned type is singular. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideWatchAppsRemoteDataSource(apiServiceV2), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public WatchAppRemoteDataSource get()
  {
    // Uses the module and provider stored at construction.
    return provideInstance(module, apiServiceV2Provider);
  }
}
