/*
 * Supplies the remote UserDataSource, which needs three services: an ApiServiceV2 plus an
 * AuthApiGuestService and an AuthApiUserService. Calling get() makes provideInstance resolve all
 * three providers. The proxy method then passes them, in that order, to
 * RepositoriesModule.provideUserRemoteDataSource and rejects a null result. The static create and
 * provideInstance methods let callers build the factory, or an instance, straight from providers.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.remote.ApiServiceV2;
import com.portfolio.platform.data.source.remote.AuthApiGuestService;
import com.portfolio.platform.data.source.remote.AuthApiUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideUserRemoteDataSourceFactory
  implements Factory<UserDataSource>
{
  private final Provider<ApiServiceV2> apiServiceV2Provider;
  private final Provider<AuthApiGuestService> authApiGuestServiceProvider;
  private final Provider<AuthApiUserService> authApiUserServiceProvider;
  private final RepositoriesModule module;
  
  /**
   * Stores the module and the three providers without resolving them, so nothing is fetched until
   * get() runs.
   */
  public RepositoriesModule_ProvideUserRemoteDataSourceFactory(RepositoriesModule module, Provider<ApiServiceV2> apiServiceV2Provider, Provider<AuthApiGuestService> authApiGuestServiceProvider, Provider<AuthApiUserService> authApiUserServiceProvider)
  {
    this.module = module;
    this.apiServiceV2Provider = apiServiceV2Provider;
    this.authApiGuestServiceProvider = authApiGuestServiceProvider;
    this.authApiUserServiceProvider = authApiUserServiceProvider;
  }
  
  public static RepositoriesModule_ProvideUserRemoteDataSourceFactory create(RepositoriesModule module, Provider<ApiServiceV2> apiServiceV2Provider, Provider<AuthApiGuestService> authApiGuestServiceProvider, Provider<AuthApiUserService> authApiUserServiceProvider)
  {
    return new RepositoriesModule_ProvideUserRemoteDataSourceFactory(module, apiServiceV2Provider, authApiGuestServiceProvider, authApiUserServiceProvider);
  }
  
  public static UserDataSource provideInstance(RepositoriesModule module, Provider<ApiServiceV2> apiServiceV2Provider, Provider<AuthApiGuestService> authApiGuestServiceProvider, Provider<AuthApiUserService> authApiUserServiceProvider)
  {
    // Providers are resolved left to right, ApiServiceV2 first, so a failure building any of them
    // surfaces before the module method is called.
    return proxyProvideUserRemoteDataSource(module, apiServiceV2Provider.get(), authApiGuestServiceProvider.get(), authApiUserServiceProvider.get());
  }
  
  public static UserDataSource proxyProvideUserRemoteDataSource(RepositoriesModule module, ApiServiceV2 apiServiceV2, AuthApiGuestService authApiGuestService, AuthApiUserService authApiUserService)
  {
    // Argument order matches the module method's parameters. A null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideUserRemoteDataSource(apiServiceV2, authApiGuestService, authApiUserService), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public UserDataSource get()
  {
    // Passes the stored fields in the same order that create and the constructor received them.
    return provideInstance(module, apiServiceV2Provider, authApiGuestServiceProvider, authApiUserServiceProvider);
  }
}
