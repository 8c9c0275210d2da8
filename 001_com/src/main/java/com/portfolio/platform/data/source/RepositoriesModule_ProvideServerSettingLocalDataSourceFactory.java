/*
 * Supplies the local ServerSettingDataSource by calling
 * RepositoriesModule.provideServerSettingLocalDataSource, which takes no dependencies. Calls run
 * in a straight chain from get() through provideInstance to the proxy method, which null-checks
 * the result.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

public final class RepositoriesModule_ProvideServerSettingLocalDataSourceFactory
  implements Factory<ServerSettingDataSource>
{
  private final RepositoriesModule module;
  
  public RepositoriesModule_ProvideServerSettingLocalDataSourceFactory(RepositoriesModule module)
  {
    this.module = module;
  }
  
  public static RepositoriesModule_ProvideServerSettingLocalDataSourceFactory create(RepositoriesModule module)
  {
    return new RepositoriesModule_ProvideServerSettingLocalDataSourceFactory(module);
  }
  
  public static ServerSettingDataSource provideInstance(RepositoriesModule module)
  {
    return proxyProvideServerSettingLocalDataSource(module);
  }
  
  public static ServerSettingDataSource proxyProvideServerSettingLocalDataSource(RepositoriesModule module)
  {
    // A null from the module method becomes a NullPointerException carrying this message, rather
    // than a null binding.
    return Preconditions.checkNotNull(module.provideServerSettingLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public ServerSettingDataSource get()
  {
    // Each call goes back to the module, and this factory caches nothing.
    return provideInstance(module);
  }
}
