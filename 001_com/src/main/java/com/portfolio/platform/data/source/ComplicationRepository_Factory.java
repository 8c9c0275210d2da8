/*
 * Builds ComplicationRepository for Dagger from three providers: the local ComplicationDao, the
 * remote ComplicationRemoteDataSource and the PortfolioApp application object. get() passes the
 * stored providers to the static provideInstance, which calls get() on each in that order and
 * hands the results to the constructor. create() wraps providers in a new factory, while
 * newComplicationRepository() takes dependencies that are already built and bypasses providers
 * entirely.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

/**
 * Builds ComplicationRepository from its constructor's providers, in the generated shape of its neighbours. Nothing is
 * cached here: every get() creates a new repository.
 */
public final class ComplicationRepository_Factory implements Factory<ComplicationRepository> {
	private final javax.inject.Provider<com.portfolio.platform.data.source.local.diana.ComplicationDao> mComplicationDaoProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.remote.ComplicationRemoteDataSource> mComplicationRemoteDataSourceProvider;

	/**
	 * The third dependency, the application object. Like the other two, it is resolved on each
	 * get(), so the repository receives whatever instance this provider yields at that moment.
	 */
	private final javax.inject.Provider<com.portfolio.platform.PortfolioApp> mPortfolioAppProvider;

	public ComplicationRepository_Factory(javax.inject.Provider<com.portfolio.platform.data.source.local.diana.ComplicationDao> mComplicationDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.ComplicationRemoteDataSource> mComplicationRemoteDataSourceProvider, javax.inject.Provider<com.portfolio.platform.PortfolioApp> mPortfolioAppProvider) {
		this.mComplicationDaoProvider = mComplicationDaoProvider;
		this.mComplicationRemoteDataSourceProvider = mComplicationRemoteDataSourceProvider;
		this.mPortfolioAppProvider = mPortfolioAppProvider;
	}

	@Override
	public ComplicationRepository get() {
		// Construction is kept in the static provideInstance, so this method and any direct static
		// call build the repository identically.
		return provideInstance(mComplicationDaoProvider, mComplicationRemoteDataSourceProvider, mPortfolioAppProvider);
	}

	public static ComplicationRepository_Factory create(javax.inject.Provider<com.portfolio.platform.data.source.local.diana.ComplicationDao> mComplicationDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.ComplicationRemoteDataSource> mComplicationRemoteDataSourceProvider, javax.inject.Provider<com.portfolio.platform.PortfolioApp> mPortfolioAppProvider) {
		return new ComplicationRepository_Factory(mComplicationDaoProvider, mComplicationRemoteDataSourceProvider, mPortfolioAppProvider);
	}

	public static ComplicationRepository provideInstance(javax.inject.Provider<com.portfolio.platform.data.source.local.diana.ComplicationDao> mComplicationDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.ComplicationRemoteDataSource> mComplicationRemoteDataSourceProvider, javax.inject.Provider<com.portfolio.platform.PortfolioApp> mPortfolioAppProvider) {
		// The argument order must match the constructor: DAO, then remote source, then app. The
		// providers are queried left to right in that order.
		return new ComplicationRepository(mComplicationDaoProvider.get(), mComplicationRemoteDataSourceProvider.get(), mPortfolioAppProvider.get());
	}

	public static ComplicationRepository newComplicationRepository(com.portfolio.platform.data.source.local.diana.ComplicationDao mComplicationDao, com.portfolio.platform.data.source.remote.ComplicationRemoteDataSource mComplicationRemoteDataSource, com.portfolio.platform.PortfolioApp mPortfolioApp) {
		// Skips the providers altogether and builds directly from instances the caller already
		// holds.
		return new ComplicationRepository(mComplicationDao, mComplicationRemoteDataSource, mPortfolioApp);
	}
}
