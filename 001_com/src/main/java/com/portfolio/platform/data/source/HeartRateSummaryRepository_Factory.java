/*
 * Wires a HeartRateSummaryRepository to a HeartRateDailySummaryDao, a fitness data DAO and the
 * ApiServiceV2 client. create() and the constructor only store the three providers. Each get()
 * routes them through provideInstance, which resolves them and calls the repository constructor.
 * newHeartRateSummaryRepository is the provider-free path for callers that hold ready instances.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

/**
 * Builds HeartRateSummaryRepository from its constructor's providers, in the generated shape of its neighbours. Nothing is
 * cached here: every get() creates a new repository.
 */
public final class HeartRateSummaryRepository_Factory implements Factory<HeartRateSummaryRepository> {
	/**
	 * Supplies the HeartRateDailySummaryDao that becomes the repository's first constructor
	 * argument.
	 */
	private final javax.inject.Provider<com.portfolio.platform.data.source.local.diana.heartrate.HeartRateDailySummaryDao> mHeartRateSummaryDaoProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceProvider;

	/**
	 * Stores the providers as given, unchecked; a null one surfaces as a NullPointerException on
	 * the first get().
	 */
	public HeartRateSummaryRepository_Factory(javax.inject.Provider<com.portfolio.platform.data.source.local.diana.heartrate.HeartRateDailySummaryDao> mHeartRateSummaryDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceProvider) {
		this.mHeartRateSummaryDaoProvider = mHeartRateSummaryDaoProvider;
		this.mFitnessDataDaoProvider = mFitnessDataDaoProvider;
		this.mApiServiceProvider = mApiServiceProvider;
	}

	@Override
	public HeartRateSummaryRepository get() {
		// Nothing is remembered between calls, so two get() calls give two distinct repositories,
		// each built from whatever the providers return at that moment.
		return provideInstance(mHeartRateSummaryDaoProvider, mFitnessDataDaoProvider, mApiServiceProvider);
	}

	public static HeartRateSummaryRepository_Factory create(javax.inject.Provider<com.portfolio.platform.data.source.local.diana.heartrate.HeartRateDailySummaryDao> mHeartRateSummaryDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceProvider) {
		return new HeartRateSummaryRepository_Factory(mHeartRateSummaryDaoProvider, mFitnessDataDaoProvider, mApiServiceProvider);
	}

	/**
	 * Arguments resolve left to right: the daily-summary DAO, then the fitness DAO, then the API
	 * service. An exception from one stops the rest, and no repository results.
	 */
	public static HeartRateSummaryRepository provideInstance(javax.inject.Provider<com.portfolio.platform.data.source.local.diana.heartrate.HeartRateDailySummaryDao> mHeartRateSummaryDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceProvider) {
		return new HeartRateSummaryRepository(mHeartRateSummaryDaoProvider.get(), mFitnessDataDaoProvider.get(), mApiServiceProvider.get());
	}

	/**
	 * Bypasses the providers entirely; the caller owns the three instances and whether they are
	 * null.
	 */
	public static HeartRateSummaryRepository newHeartRateSummaryRepository(com.portfolio.platform.data.source.local.diana.heartrate.HeartRateDailySummaryDao mHeartRateSummaryDao, com.portfolio.platform.data.source.local.FitnessDataDao mFitnessDataDao, com.portfolio.platform.data.source.remote.ApiServiceV2 mApiService) {
		return new HeartRateSummaryRepository(mHeartRateSummaryDao, mFitnessDataDao, mApiService);
	}
}
