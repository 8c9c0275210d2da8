/*
 * Builds ServerSettingRepository from two ServerSettingDataSource providers, one local and one
 * remote, by calling its constructor directly rather than through a module. Calling get() resolves
 * both providers and constructs a new repository. newServerSettingRepository does the same from
 * sources that are already resolved.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerSettingRepository_Factory
  implements Factory<ServerSettingRepository>
{
  private final Provider<ServerSettingDataSource> mServerSettingLocalDataSourceProvider;
  private final Provider<ServerSettingDataSource> mServerSettingRemoteDataSourceProvider;
  
  /**
   * Both parameters share a type, so only their position separates local from remote. Swapping
   * them still compiles but wires the repository backwards.
   */
  public ServerSettingRepository_Factory(Provider<ServerSettingDataSource> localDataSourceProvider, Provider<ServerSettingDataSource> remoteDataSourceProvider)
  {
    mServerSettingLocalDataSourceProvider = localDataSourceProvider;
    mServerSettingRemoteDataSourceProvider = remoteDataSourceProvider;
  }
  
  public static ServerSettingRepository_Factory create(Provider<ServerSettingDataSource> localDataSourceProvider, Provider<ServerSettingDataSource> remoteDataSourceProvider)
  {
    return new ServerSettingRepository_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }
  
  /**
   * Takes resolved instances, for callers that already hold both data sources.
   */
  public static ServerSettingRepository newServerSettingRepository(ServerSettingDataSource localDataSource, ServerSettingDataSource remoteDataSource)
  {
    return new ServerSettingRepository(localDataSource, remoteDataSource);
  }
  
  public static ServerSettingRepository provideInstance(Provider<ServerSettingDataSource> localDataSourceProvider, Provider<ServerSettingDataSource> remoteDataSourceProvider)
  {
    // No null check is needed here, unlike the module factories, because a constructor cannot
    // return null. Local is resolved before remote.
    return new ServerSettingRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }
  
  @Override
  public ServerSettingRepository get()
  {
    // Each call creates a new repository.
    return provideInstance(mServerSettingLocalDataSourceProvider, mServerSettingRemoteDataSourceProvider);
  }
}
