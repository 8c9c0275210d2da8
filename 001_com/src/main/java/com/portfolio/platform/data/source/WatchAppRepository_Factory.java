/*
 * Builds WatchAppRepository objects for Dagger injection from a local WatchAppDao, a
 * WatchAppRemoteDataSource and the PortfolioApp. The factory keeps one provider per dependency,
 * and get() passes all three to the static provideInstance, which takes one value from each
 * provider and calls the repository constructor. create() builds the factory from providers.
 * newWatchAppRepository builds the repository directly from objects the caller already holds, with
 * no providers involved.
 */
package com.portfolio.platform.data.source;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.local.diana.WatchAppDao;
import com.portfolio.platform.data.source.remote.WatchAppRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchAppRepository_Factory implements Factory<WatchAppRepository> {
  private final Provider<WatchAppDao> mWatchAppDaoProvider;

  private final Provider<WatchAppRemoteDataSource> mWatchAppRemoteDataSourceProvider;

  private final Provider<PortfolioApp> mPortfolioAppProvider;

  public WatchAppRepository_Factory(Provider<WatchAppDao> mWatchAppDaoProvider,
      Provider<WatchAppRemoteDataSource> mWatchAppRemoteDataSourceProvider,
      Provider<PortfolioApp> mPortfolioAppProvider) {
    this.mWatchAppDaoProvider = mWatchAppDaoProvider;
    this.mWatchAppRemoteDataSourceProvider = mWatchAppRemoteDataSourceProvider;
    this.mPortfolioAppProvider = mPortfolioAppProvider;
  }

  @Override
  public WatchAppRepository get() {
    // Every call constructs a new repository, and the providers are asked again each time, so
    // whether the DAO or app object is shared between repositories depends on how those providers
    // are bound.
    return provideInstance(mWatchAppDaoProvider, mWatchAppRemoteDataSourceProvider, mPortfolioAppProvider);
  }

  public static WatchAppRepository_Factory create(Provider<WatchAppDao> mWatchAppDaoProvider,
      Provider<WatchAppRemoteDataSource> mWatchAppRemoteDataSourceProvider,
      Provider<PortfolioApp> mPortfolioAppProvider) {
    return new WatchAppRepository_Factory(mWatchAppDaoProvider, mWatchAppRemoteDataSourceProvider, mPortfolioAppProvider);
  }

  public static WatchAppRepository provideInstance(
      Provider<WatchAppDao> mWatchAppDaoProvider,
      Provider<WatchAppRemoteDataSource> mWatchAppRemoteDataSourceProvider,
      Provider<PortfolioApp> mPortfolioAppProvider) {
    // Java evaluates the arguments left to right: DAO, then remote source, then app. If a provider
    // throws, no repository is built and later providers are not asked.
    return new WatchAppRepository(mWatchAppDaoProvider.get(), mWatchAppRemoteDataSourceProvider.get(), mPortfolioAppProvider.get());
  }

  public static WatchAppRepository newWatchAppRepository(WatchAppDao mWatchAppDao,
      WatchAppRemoteDataSource mWatchAppRemoteDataSource, PortfolioApp mPortfolioApp) {
    return new WatchAppRepository(mWatchAppDao, mWatchAppRemoteDataSource, mPortfolioApp);
  }
}
