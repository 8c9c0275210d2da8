/*
 * Supplies a WatchAppSettingRemoteDataSource by feeding an ApiServiceV2 into
 * RepositoriesModule.provideWatchAppSettingRemoteDataSource. Calling get() passes the stored
 * module and provider to provideInstance, which resolves the service and calls the proxy method.
 * The proxy turns a null result into a NullPointerException.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.remote.ApiServiceV2;
import com.portfolio.platform.data.source.remote.WatchAppSettingRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideWatchAppSettingRemoteDataSourceFactory
  implements Factory<WatchAppSettingRemoteDataSource>
{
  private final RepositoriesModule module;
  /**
   * Resolved only when an instance is requested, not when the factory is built.
   */
  private final Provider<ApiServiceV2> serviceV2Provider;
  
  public RepositoriesModule_ProvideWatchAppSettingRemoteDataSourceFactory(RepositoriesModule module, Provider<ApiServiceV2> serviceV2Provider)
  {
    this.module = module;
    this.serviceV2Provider = serviceV2Provider;
  }
  
  public static RepositoriesModule_ProvideWatchAppSettingRemoteDataSourceFactory create(RepositoriesModule module, Provider<ApiServiceV2> serviceV2Provider)
  {
    return new RepositoriesModule_ProvideWatchAppSettingRemoteDataSourceFactory(module, serviceV2Provider);
  }
  
  public static WatchAppSettingRemoteDataSource provideInstance(RepositoriesModule module, Provider<ApiServiceV2> serviceV2Provider)
  {
    // Fetches the service on each call before delegating, so a freshly resolved ApiServiceV2
    // reaches the module every time.
    return proxyProvideWatchAppSettingRemoteDataSource(module, serviceV2Provider.get());
  }
  
  public static WatchAppSettingRemoteDataSource proxyProvideWatchAppSettingRemoteDataSource(RepositoriesModule module, ApiServiceV2 serviceV2)
  {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(module.provideWatchAppSettingRemoteDataSource(serviceV2), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public WatchAppSettingRemoteDataSource get()
  {
    // Delegates with the fields captured at construction.
    return provideInstance(module, serviceV2Provider);
  }
}
