/*
 * Wires a HeartRateSampleRepository to a heart-rate sample DAO, a fitness data DAO and the
 * ApiServiceV2 client. The constructor and create() only store the three providers. On each get(),
 * provideInstance pulls one value from each provider and passes them to the repository constructor
 * in that order. newHeartRateSampleRepository skips the providers for callers that already hold
 * the three objects.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

/**
 * Builds HeartRateSampleRepository from its constructor's providers, in the generated shape of its neighbours. Nothing is
 * cached here: every get() creates a new repository.
 */
public final class HeartRateSampleRepository_Factory implements Factory<HeartRateSampleRepository> {
	/**
	 * Read once per get(); its value becomes the repository's first constructor argument.
	 */
	private final javax.inject.Provider<com.portfolio.platform.data.source.local.diana.heartrate.HeartRateSampleDao> mHeartRateSampleDaoProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceProvider;

	/**
	 * No argument is checked here, so a null provider fails with a NullPointerException only when
	 * get() runs.
	 */
	public HeartRateSampleRepository_Factory(javax.inject.Provider<com.portfolio.platform.data.source.local.diana.heartrate.HeartRateSampleDao> mHeartRateSampleDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceProvider) {
		this.mHeartRateSampleDaoProvider = mHeartRateSampleDaoProvider;
		this.mFitnessDataDaoProvider = mFitnessDataDaoProvider;
		this.mApiServiceProvider = mApiServiceProvider;
	}

	@Override
	public HeartRateSampleRepository get() {
		return provideInstance(mHeartRateSampleDaoProvider, mFitnessDataDaoProvider, mApiServiceProvider);
	}

	public static HeartRateSampleRepository_Factory create(javax.inject.Provider<com.portfolio.platform.data.source.local.diana.heartrate.HeartRateSampleDao> mHeartRateSampleDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceProvider) {
		return new HeartRateSampleRepository_Factory(mHeartRateSampleDaoProvider, mFitnessDataDaoProvider, mApiServiceProvider);
	}

	/**
	 * Java evaluates the three get() calls left to right, so the sample DAO is fetched first. If
	 * any provider throws, the later ones are not asked and no repository is built.
	 */
	public static HeartRateSampleRepository provideInstance(javax.inject.Provider<com.portfolio.platform.data.source.local.diana.heartrate.HeartRateSampleDao> mHeartRateSampleDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceProvider) {
		return new HeartRateSampleRepository(mHeartRateSampleDaoProvider.get(), mFitnessDataDaoProvider.get(), mApiServiceProvider.get());
	}

	/**
	 * Makes the same constructor call without providers, for callers that already have the
	 * dependencies; nothing is checked for null.
	 */
	public static HeartRateSampleRepository newHeartRateSampleRepository(com.portfolio.platform.data.source.local.diana.heartrate.HeartRateSampleDao mHeartRateSampleDao, com.portfolio.platform.data.source.local.FitnessDataDao mFitnessDataDao, com.portfolio.platform.data.source.remote.ApiServiceV2 mApiService) {
		return new HeartRateSampleRepository(mHeartRateSampleDao, mFitnessDataDao, mApiService);
	}
}
