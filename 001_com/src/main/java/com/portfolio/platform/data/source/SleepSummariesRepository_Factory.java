/*
 * Builds SleepSummariesRepository objects for Dagger from three providers: a SleepDao, an
 * ApiServiceV2 and a FitnessDataDao. The constructor or create stores the providers. Each get()
 * passes them to the static provideInstance, which takes one value from each provider and calls
 * the repository constructor in that fixed order. The factory keeps no repository of its own, so
 * every get() constructs a new one, and any sharing has to come from whatever wraps this factory.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

public final class SleepSummariesRepository_Factory implements Factory<SleepSummariesRepository> {
	/**
	 * Providers are stored unresolved, so nothing is fetched when the factory is created; each
	 * get() asks every provider again.
	 */
	private final javax.inject.Provider<com.portfolio.platform.data.source.local.sleep.SleepDao> mSleepDaoProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider;

	public SleepSummariesRepository_Factory(javax.inject.Provider<com.portfolio.platform.data.source.local.sleep.SleepDao> mSleepDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider) {

		this.mSleepDaoProvider = mSleepDaoProvider;
		this.mApiServiceProvider = mApiServiceProvider;
		this.mFitnessDataDaoProvider = mFitnessDataDaoProvider;
	}

	@Override
	public SleepSummariesRepository get() {
		return provideInstance(mSleepDaoProvider, mApiServiceProvider, mFitnessDataDaoProvider);
	}

	public static SleepSummariesRepository_Factory create(javax.inject.Provider<com.portfolio.platform.data.source.local.sleep.SleepDao> mSleepDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider) {

		return new SleepSummariesRepository_Factory(mSleepDaoProvider, mApiServiceProvider, mFitnessDataDaoProvider);
	}

	public static SleepSummariesRepository provideInstance(javax.inject.Provider<com.portfolio.platform.data.source.local.sleep.SleepDao> mSleepDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider) {

		// Providers are called left to right in the order the repository constructor takes them:
		// sleep DAO, API service, fitness DAO. If any provider throws, no repository is built and
		// the exception reaches the caller of get().
		return new SleepSummariesRepository(mSleepDaoProvider.get(), mApiServiceProvider.get(), mFitnessDataDaoProvider.get());
	}

	/**
	 * Takes dependencies that are already resolved instead of providers, so no provider is
	 * consulted and the caller controls which instances are shared.
	 */
	public static SleepSummariesRepository newSleepSummariesRepository(com.portfolio.platform.data.source.local.sleep.SleepDao mSleepDao, com.portfolio.platform.data.source.remote.ApiServiceV2 mApiService, com.portfolio.platform.data.source.local.FitnessDataDao mFitnessDataDao) {

		return new SleepSummariesRepository(mSleepDao, mApiService, mFitnessDataDao);
	}
}
