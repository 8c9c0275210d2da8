/*
 * Produces DianaPresetRepository for Dagger from a DianaPresetDao provider and a
 * DianaPresetRemoteDataSource provider. get() delegates to the static provideInstance, which
 * resolves both providers at call time and passes the local DAO before the remote source. create()
 * wraps the providers in a new factory, and newDianaPresetRepository() constructs the repository
 * from dependencies already in hand.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

/**
 * Builds DianaPresetRepository from its constructor's providers, in the generated shape of its neighbours. Nothing is
 * cached here: every get() creates a new repository.
 */
public final class DianaPresetRepository_Factory implements Factory<DianaPresetRepository> {
	/**
	 * Read only inside provideInstance. Whether repositories share a DAO depends on this
	 * provider's binding.
	 */
	private final javax.inject.Provider<com.portfolio.platform.data.source.local.diana.DianaPresetDao> mDianaPresetDaoProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.remote.DianaPresetRemoteDataSource> mDianaPresetRemoteDataSourceProvider;

	public DianaPresetRepository_Factory(javax.inject.Provider<com.portfolio.platform.data.source.local.diana.DianaPresetDao> mDianaPresetDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.DianaPresetRemoteDataSource> mDianaPresetRemoteDataSourceProvider) {
		this.mDianaPresetDaoProvider = mDianaPresetDaoProvider;
		this.mDianaPresetRemoteDataSourceProvider = mDianaPresetRemoteDataSourceProvider;
	}

	@Override
	public DianaPresetRepository get() {
		// Delegates to the static method so that all construction paths go through a single
		// constructor call.
		return provideInstance(mDianaPresetDaoProvider, mDianaPresetRemoteDataSourceProvider);
	}

	public static DianaPresetRepository_Factory create(javax.inject.Provider<com.portfolio.platform.data.source.local.diana.DianaPresetDao> mDianaPresetDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.DianaPresetRemoteDataSource> mDianaPresetRemoteDataSourceProvider) {
		return new DianaPresetRepository_Factory(mDianaPresetDaoProvider, mDianaPresetRemoteDataSourceProvider);
	}

	public static DianaPresetRepository provideInstance(javax.inject.Provider<com.portfolio.platform.data.source.local.diana.DianaPresetDao> mDianaPresetDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.DianaPresetRemoteDataSource> mDianaPresetRemoteDataSourceProvider) {
		// Each call queries both providers again, DAO first and remote source second, in the
		// constructor's parameter order.
		return new DianaPresetRepository(mDianaPresetDaoProvider.get(), mDianaPresetRemoteDataSourceProvider.get());
	}

	public static DianaPresetRepository newDianaPresetRepository(com.portfolio.platform.data.source.local.diana.DianaPresetDao mDianaPresetDao, com.portfolio.platform.data.source.remote.DianaPresetRemoteDataSource mDianaPresetRemoteDataSource) {
		// Uses the given instances directly, with no provider lookup.
		return new DianaPresetRepository(mDianaPresetDao, mDianaPresetRemoteDataSource);
	}
}
