/*
 * Supplies ActivitiesRepository instances to Dagger's dependency graph from seven providers. The
 * constructor only stores the providers. get() hands them to provideInstance, which resolves each
 * one and calls the repository constructor, so no dependency is fetched until a repository is
 * asked for. create() is the static way to build the factory, and newActivitiesRepository() builds
 * a repository from values already in hand, without going through the providers.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

/**
 * Builds ActivitiesRepository from its constructor's providers, in the generated shape of its neighbours. Nothing is
 * cached here: every get() creates a new repository.
 */
public final class ActivitiesRepository_Factory implements Factory<ActivitiesRepository> {
	/**
	 * The seven provider fields match the parameters of the ActivitiesRepository constructor one
	 * to one and in the same order. Adding or reordering a constructor parameter needs a matching
	 * field, constructor argument and get() call in each method below.
	 */
	private final javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.local.fitness.SampleRawDao> mSampleRawDaoProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.local.fitness.ActivitySampleDao> mActivitySampleDaoProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.local.fitness.FitnessDatabase> mFitnessDatabaseProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider;

	private final javax.inject.Provider<com.solrerio.blesdk.obfuscated.ActivityStepHelper> mFitnessHelperProvider;

	/**
	 * None of the providers is called here, so building the factory does no work. Each provider's
	 * own work waits until a repository is built.
	 */
	public ActivitiesRepository_Factory(javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.fitness.SampleRawDao> mSampleRawDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.fitness.ActivitySampleDao> mActivitySampleDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.fitness.FitnessDatabase> mFitnessDatabaseProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider, javax.inject.Provider<com.solrerio.blesdk.obfuscated.ActivityStepHelper> mFitnessHelperProvider) {
		this.mApiServiceProvider = mApiServiceProvider;
		this.mSampleRawDaoProvider = mSampleRawDaoProvider;
		this.mActivitySampleDaoProvider = mActivitySampleDaoProvider;
		this.mFitnessDatabaseProvider = mFitnessDatabaseProvider;
		this.mFitnessDataDaoProvider = mFitnessDataDaoProvider;
		this.mUserRepositoryProvider = mUserRepositoryProvider;
		this.mFitnessHelperProvider = mFitnessHelperProvider;
	}

	@Override
	public ActivitiesRepository get() {
		// Delegates to provideInstance with the stored providers, so the instance path and the
		// static path build a repository the same way.
		return provideInstance(mApiServiceProvider, mSampleRawDaoProvider, mActivitySampleDaoProvider, mFitnessDatabaseProvider, mFitnessDataDaoProvider, mUserRepositoryProvider, mFitnessHelperProvider);
	}

	/**
	 * The static counterpart of the constructor, taking the same providers in the same order.
	 */
	public static ActivitiesRepository_Factory create(javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.fitness.SampleRawDao> mSampleRawDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.fitness.ActivitySampleDao> mActivitySampleDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.fitness.FitnessDatabase> mFitnessDatabaseProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider, javax.inject.Provider<com.solrerio.blesdk.obfuscated.ActivityStepHelper> mFitnessHelperProvider) {
		return new ActivitiesRepository_Factory(mApiServiceProvider, mSampleRawDaoProvider, mActivitySampleDaoProvider, mFitnessDatabaseProvider, mFitnessDataDaoProvider, mUserRepositoryProvider, mFitnessHelperProvider);
	}

	/**
	 * Calls get() on each provider once per repository, in argument order. Whether two
	 * repositories share a DAO, the database or the user repository depends on how each provider
	 * is bound, not on this factory.
	 */
	public static ActivitiesRepository provideInstance(javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.fitness.SampleRawDao> mSampleRawDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.fitness.ActivitySampleDao> mActivitySampleDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.fitness.FitnessDatabase> mFitnessDatabaseProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.FitnessDataDao> mFitnessDataDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider, javax.inject.Provider<com.solrerio.blesdk.obfuscated.ActivityStepHelper> mFitnessHelperProvider) {
		return new ActivitiesRepository(mApiServiceProvider.get(), mSampleRawDaoProvider.get(), mActivitySampleDaoProvider.get(), mFitnessDatabaseProvider.get(), mFitnessDataDaoProvider.get(), mUserRepositoryProvider.get(), mFitnessHelperProvider.get());
	}

	/**
	 * Takes resolved dependencies instead of providers, for callers that already hold them. No
	 * provider is involved, so any scoping the providers would apply does not happen on this path.
	 */
	public static ActivitiesRepository newActivitiesRepository(com.portfolio.platform.data.source.remote.ApiServiceV2 mApiService, com.portfolio.platform.data.source.local.fitness.SampleRawDao mSampleRawDao, com.portfolio.platform.data.source.local.fitness.ActivitySampleDao mActivitySampleDao, com.portfolio.platform.data.source.local.fitness.FitnessDatabase mFitnessDatabase, com.portfolio.platform.data.source.local.FitnessDataDao mFitnessDataDao, com.portfolio.platform.data.source.UserRepository mUserRepository, com.solrerio.blesdk.obfuscated.ActivityStepHelper mFitnessHelper) {
		return new ActivitiesRepository(mApiService, mSampleRawDao, mActivitySampleDao, mFitnessDatabase, mFitnessDataDao, mUserRepository, mFitnessHelper);
	}
}
