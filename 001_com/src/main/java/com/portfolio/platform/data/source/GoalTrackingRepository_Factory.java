/*
 * Builds GoalTrackingRepository for Dagger from five providers: the GoalTrackingDatabase, its
 * GoalTrackingDao, UserRepository, SharedPreferencesManager and ApiServiceV2. get() passes them to
 * the static provideInstance, which resolves all five at call time in that order and hands the
 * results to the constructor. newGoalTrackingRepository() does the same with dependencies already
 * built. Every provider is asked again on each get(), so whether two repositories share the
 * database, preferences or user repository depends on the providers' own bindings, not on this
 * factory.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

/**
 * Builds GoalTrackingRepository from its constructor's providers, in the generated shape of its neighbours. Nothing is
 * cached here: every get() creates a new repository.
 */
public final class GoalTrackingRepository_Factory implements Factory<GoalTrackingRepository> {
	/**
	 * The repository receives the database object itself as well as the DAO from the next
	 * provider.
	 */
	private final javax.inject.Provider<com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase> mGoalTrackingDatabaseProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDao> mGoalTrackingDaoProvider;

	/**
	 * Another repository is a dependency here, so building a GoalTrackingRepository also resolves
	 * a UserRepository through this provider on every call.
	 */
	private final javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider;

	/**
	 * Resolved at call time like the other four providers; this factory keeps no preferences state
	 * of its own.
	 */
	private final javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> mSharedPreferencesManagerProvider;

	/**
	 * The repository calls the API service directly, with no remote data source class between
	 * them.
	 */
	private final javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceV2Provider;

	public GoalTrackingRepository_Factory(javax.inject.Provider<com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase> mGoalTrackingDatabaseProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDao> mGoalTrackingDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider, javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> mSharedPreferencesManagerProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceV2Provider) {
		this.mGoalTrackingDatabaseProvider = mGoalTrackingDatabaseProvider;
		this.mGoalTrackingDaoProvider = mGoalTrackingDaoProvider;
		this.mUserRepositoryProvider = mUserRepositoryProvider;
		this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
		this.mApiServiceV2Provider = mApiServiceV2Provider;
	}

	@Override
	public GoalTrackingRepository get() {
		// Construction is kept in the static provideInstance, so get() and any direct static call
		// build the repository in the same way.
		return provideInstance(mGoalTrackingDatabaseProvider, mGoalTrackingDaoProvider, mUserRepositoryProvider, mSharedPreferencesManagerProvider, mApiServiceV2Provider);
	}

	public static GoalTrackingRepository_Factory create(javax.inject.Provider<com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase> mGoalTrackingDatabaseProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDao> mGoalTrackingDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider, javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> mSharedPreferencesManagerProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceV2Provider) {
		return new GoalTrackingRepository_Factory(mGoalTrackingDatabaseProvider, mGoalTrackingDaoProvider, mUserRepositoryProvider, mSharedPreferencesManagerProvider, mApiServiceV2Provider);
	}

	public static GoalTrackingRepository provideInstance(javax.inject.Provider<com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase> mGoalTrackingDatabaseProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDao> mGoalTrackingDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider, javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> mSharedPreferencesManagerProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.ApiServiceV2> mApiServiceV2Provider) {
		// The five arguments follow the constructor's fixed order: database, DAO, user repository,
		// preferences manager, API service. A change to that constructor must be mirrored here and
		// in newGoalTrackingRepository.
		return new GoalTrackingRepository(mGoalTrackingDatabaseProvider.get(), mGoalTrackingDaoProvider.get(), mUserRepositoryProvider.get(), mSharedPreferencesManagerProvider.get(), mApiServiceV2Provider.get());
	}

	public static GoalTrackingRepository newGoalTrackingRepository(com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase mGoalTrackingDatabase, com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDao mGoalTrackingDao, com.portfolio.platform.data.source.UserRepository mUserRepository, com.solrerio.blesdk.obfuscated.SharedPreferencesManager mSharedPreferencesManager, com.portfolio.platform.data.source.remote.ApiServiceV2 mApiServiceV2) {
		// Builds directly from instances the caller already holds, so none of the five providers
		// is consulted.
		return new GoalTrackingRepository(mGoalTrackingDatabase, mGoalTrackingDao, mUserRepository, mSharedPreferencesManager, mApiServiceV2);
	}
}
