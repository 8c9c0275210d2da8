/*
 * Creates SummariesRepository objects from four injected providers: ApiServiceV2,
 * ActivitySummaryDao, FitnessDataDao and ActivityStepHelper. Data flows from create or the
 * constructor into four final fields. get() then hands those fields to the static provideInstance,
 * which resolves each provider once and calls the repository constructor. newSummariesRepository
 * builds the same object from values the caller already holds. Every get() constructs a new
 * SummariesRepository, and keeping a single instance is left to whatever wraps this factory.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

public final class SummariesRepository_Factory implements Factory<SummariesRepository> {
	private final javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceV2Provider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.local.fitness.ActivitySummaryDao> mActivitySummaryDaoProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider;

	/**
	 * The field is named as a fitness helper, but its type is ActivityStepHelper. It becomes the
	 * fourth constructor argument.
	 */
	private final javax.inject.Provider<com.solrerio.blesdk.obfuscated.ActivityStepHelper> mFitnessHelperProvider;

	public SummariesRepository_Factory(javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceV2Provider, javax.inject.Provider<com.portfolio.platform.data.source.local.fitness.ActivitySummaryDao> mActivitySummaryDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider, javax.inject.Provider<com.solrerio.blesdk.obfuscated.ActivityStepHelper> mFitnessHelperProvider) {

		this.mApiServiceV2Provider = mApiServiceV2Provider;
		this.mActivitySummaryDaoProvider = mActivitySummaryDaoProvider;
		this.mFitnessDataDaoProvider = mFitnessDataDaoProvider;
		this.mFitnessHelperProvider = mFitnessHelperProvider;
	}

	@Override
	public SummariesRepository get() {
		// Delegates to the static form, so the instance path and the static path build the
		// repository in exactly the same way.
		return provideInstance(mApiServiceV2Provider, mActivitySummaryDaoProvider, mFitnessDataDaoProvider, mFitnessHelperProvider);
	}

	public static SummariesRepository_Factory create(javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceV2Provider, javax.inject.Provider<com.portfolio.platform.data.source.local.fitness.ActivitySummaryDao> mActivitySummaryDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider, javax.inject.Provider<com.solrerio.blesdk.obfuscated.ActivityStepHelper> mFitnessHelperProvider) {

		return new SummariesRepository_Factory(mApiServiceV2Provider, mActivitySummaryDaoProvider, mFitnessDataDaoProvider, mFitnessHelperProvider);
	}

	public static SummariesRepository provideInstance(javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceV2Provider, javax.inject.Provider<com.portfolio.platform.data.source.local.fitness.ActivitySummaryDao> mActivitySummaryDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider, javax.inject.Provider<com.solrerio.blesdk.obfuscated.ActivityStepHelper> mFitnessHelperProvider) {

		// Providers are resolved left to right, so the API service is obtained before the DAOs and
		// the helper. A provider that throws stops construction, and the exception reaches the
		// caller of get().
		return new SummariesRepository(mApiServiceV2Provider.get(), mActivitySummaryDaoProvider.get(), mFitnessDataDaoProvider.get(), mFitnessHelperProvider.get());
	}

	/**
	 * Skips provider lookup entirely. The caller supplies resolved objects in the order the
	 * constructor expects, and each call still creates a new repository.
	 */
	public static SummariesRepository newSummariesRepository(com.portfolio.platform.data.source.remote.ApiServiceV2 mApiServiceV2, com.portfolio.platform.data.source.local.fitness.ActivitySummaryDao mActivitySummaryDao, com.portfolio.platform.data.source.local.FitnessDataDao mFitnessDataDao, com.solrerio.blesdk.obfuscated.ActivityStepHelper mFitnessHelper) {

		return new SummariesRepository(mApiServiceV2, mActivitySummaryDao, mFitnessDataDao, mFitnessHelper);
	}
}
