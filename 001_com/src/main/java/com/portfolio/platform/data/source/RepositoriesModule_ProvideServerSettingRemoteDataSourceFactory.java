/*
 * Supplies the remote ServerSettingDataSource by passing an ApiServiceV2 from its provider into
 * RepositoriesModule.provideServerSettingRemoteDataSource. It returns the same
 * ServerSettingDataSource type as the local-source factory. ServerSettingRepository_Factory takes
 * two providers of that type, one local and one remote.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.remote.ApiServiceV2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideServerSettingRemoteDataSourceFactory
  implements Factory<ServerSettingDataSource>
{
  private final Provider<ApiServiceV2> apiServiceProvider;
  private final RepositoriesModule module;
  
  public RepositoriesModule_ProvideServerSettingRemoteDataSourceFactory(RepositoriesModule module, Provider<ApiServiceV2> apiServiceProvider)
  {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }
  
  public static RepositoriesModule_ProvideServerSettingRemoteDataSourceFactory create(RepositoriesModule module, Provider<ApiServiceV2> apiServiceProvider)
  {
    return new RepositoriesModule_ProvideServerSettingRemoteDataSourceFactory(module, apiServiceProvider);
  }
  
  public static ServerSettingDataSource provideInstance(RepositoriesModule module, Provider<ApiServiceV2> apiServiceProvider)
  {
    // The provider is resolved once per request and its result goes straight to the proxy.
    return proxyProvideServerSettingRemoteDataSource(module, apiServiceProvider.get());
  }
  
  public static ServerSettingDataSource proxyProvideServerSettingRemoteDataSource(RepositoriesModule module, ApiServiceV2 apiService)
  {
    // A null data source from the module throws NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(module.provideServerSettingRemoteDataSource(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public ServerSettingDataSource get()
  {
    // Uses the module and provider stored at construction, so every call reaches the same module
    // instance.
    return provideInstance(module, apiServiceProvider);
  }
}
