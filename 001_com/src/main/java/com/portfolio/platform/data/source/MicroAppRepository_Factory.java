/*
 * Wires a MicroAppRepository to a MicroAppDao, a MicroAppRemoteDataSource and the PortfolioApp.
 * Each get() sends the stored providers to provideInstance, which resolves them and calls the
 * three-argument constructor, so every call yields a new repository. create() only builds the
 * factory, and newMicroAppRepository builds a repository straight from ready-made instances.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

/**
 * Builds MicroAppRepository from its constructor's providers, in the generated shape of its neighbours. Nothing is
 * cached here: every get() creates a new repository.
 */
public final class MicroAppRepository_Factory implements Factory<MicroAppRepository> {
	private final javax.inject.Provider<com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppDao> mMicroAppDaoProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.remote.MicroAppRemoteDataSource> mMicroAppRemoteDataSourceProvider;

	/**
	 * Supplies the application object that is passed as the repository's third constructor
	 * argument.
	 */
	private final javax.inject.Provider<com.portfolio.platform.PortfolioApp> mPortfolioAppProvider;

	/**
	 * Stores the three providers as given, unchecked.
	 */
	public MicroAppRepository_Factory(javax.inject.Provider<com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppDao> mMicroAppDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.MicroAppRemoteDataSource> mMicroAppRemoteDataSourceProvider, javax.inject.Provider<com.portfolio.platform.PortfolioApp> mPortfolioAppProvider) {
		this.mMicroAppDaoProvider = mMicroAppDaoProvider;
		this.mMicroAppRemoteDataSourceProvider = mMicroAppRemoteDataSourceProvider;
		this.mPortfolioAppProvider = mPortfolioAppProvider;
	}

	@Override
	public MicroAppRepository get() {
		// No caching: repeated get() calls each build another repository.
		return provideInstance(mMicroAppDaoProvider, mMicroAppRemoteDataSourceProvider, mPortfolioAppProvider);
	}

	public static MicroAppRepository_Factory create(javax.inject.Provider<com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppDao> mMicroAppDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.MicroAppRemoteDataSource> mMicroAppRemoteDataSourceProvider, javax.inject.Provider<com.portfolio.platform.PortfolioApp> mPortfolioAppProvider) {
		return new MicroAppRepository_Factory(mMicroAppDaoProvider, mMicroAppRemoteDataSourceProvider, mPortfolioAppProvider);
	}

	/**
	 * Resolution order is DAO, then remote source, then app object. A throwing provider stops the
	 * later lookups, and no repository is returned.
	 */
	public static MicroAppRepository provideInstance(javax.inject.Provider<com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppDao> mMicroAppDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.MicroAppRemoteDataSource> mMicroAppRemoteDataSourceProvider, javax.inject.Provider<com.portfolio.platform.PortfolioApp> mPortfolioAppProvider) {
		return new MicroAppRepository(mMicroAppDaoProvider.get(), mMicroAppRemoteDataSourceProvider.get(), mPortfolioAppProvider.get());
	}

	/**
	 * Takes instances rather than providers, so no lookup happens and null arguments go straight
	 * to the constructor.
	 */
	public static MicroAppRepository newMicroAppRepository(com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppDao mMicroAppDao, com.portfolio.platform.data.source.remote.MicroAppRemoteDataSource mMicroAppRemoteDataSource, com.portfolio.platform.PortfolioApp mPortfolioApp) {
		return new MicroAppRepository(mMicroAppDao, mMicroAppRemoteDataSource, mPortfolioApp);
	}
}
