/*
 * Builds FitnessDataRepository for Dagger from a FitnessDataDao provider and an ApiServiceV2
 * provider. get() hands both providers to the static provideInstance, which resolves them at call
 * time and passes them to the constructor, DAO first. create() wraps providers in a new factory,
 * while newFitnessDataRepository() takes instances that are already built.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

/**
 * Builds FitnessDataRepository from its constructor's providers, in the generated shape of its neighbours. Nothing is
 * cached here: every get() creates a new repository.
 */
public final class FitnessDataRepository_Factory implements Factory<FitnessDataRepository> {
	private final javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider;

	/**
	 * The repository receives the API service itself, with no separate remote data source class
	 * between them.
	 */
	private final javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceV2Provider;

	public FitnessDataRepository_Factory(javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceV2Provider) {
		this.mFitnessDataDaoProvider = mFitnessDataDaoProvider;
		this.mApiServiceV2Provider = mApiServiceV2Provider;
	}

	@Override
	public FitnessDataRepository get() {
		// Construction sits in provideInstance, so get() and static callers build the repository
		// the same way.
		return provideInstance(mFitnessDataDaoProvider, mApiServiceV2Provider);
	}

	public static FitnessDataRepository_Factory create(javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceV2Provider) {
		return new FitnessDataRepository_Factory(mFitnessDataDaoProvider, mApiServiceV2Provider);
	}

	public static FitnessDataRepository provideInstance(javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceV2Provider) {
		// Both providers are asked again on each call, in the constructor's order: DAO, then API
		// service.
		return new FitnessDataRepository(mFitnessDataDaoProvider.get(), mApiServiceV2Provider.get());
	}

	public static FitnessDataRepository newFitnessDataRepository(com.portfolio.platform.data.source.local.FitnessDataDao mFitnessDataDao, com.portfolio.platform.data.source.remote.ApiServiceV2 mApiServiceV2) {
		// Skips providers and builds from the caller's own instances.
		return new FitnessDataRepository(mFitnessDataDao, mApiServiceV2);
	}
}
