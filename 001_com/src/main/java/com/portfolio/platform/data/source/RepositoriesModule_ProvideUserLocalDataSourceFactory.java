/*
 * Supplies the local UserDataSource through RepositoriesModule.provideUserLocalDataSource, which
 * takes no dependencies. Calls run from get() through provideInstance to the proxy method, which
 * null-checks the result.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

public final class RepositoriesModule_ProvideUserLocalDataSourceFactory
  implements Factory<UserDataSource>
{
  private final RepositoriesModule module;
  
  public RepositoriesModule_ProvideUserLocalDataSourceFactory(RepositoriesModule module)
  {
    this.module = module;
  }
  
  public static RepositoriesModule_ProvideUserLocalDataSourceFactory create(RepositoriesModule module)
  {
    return new RepositoriesModule_ProvideUserLocalDataSourceFactory(module);
  }
  
  public static UserDataSource provideInstance(RepositoriesModule module)
  {
    return proxyProvideUserLocalDataSource(module);
  }
  
  public static UserDataSource proxyProvideUserLocalDataSource(RepositoriesModule module)
  {
    // Fails fast with NullPointerException and this message when the module returns null.
    return Preconditions.checkNotNull(module.provideUserLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public UserDataSource get()
  {
    // Delegates to the module on every call, with no caching in this factory.
    return provideInstance(module);
  }
}
