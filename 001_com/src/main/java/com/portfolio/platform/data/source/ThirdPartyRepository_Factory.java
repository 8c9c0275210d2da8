/*
 * Produces ThirdPartyRepository objects from four providers: GoogleFitHelper, ThirdPartyDatabase,
 * ActivitiesRepository and the PortfolioApp application object. The providers are stored by the
 * constructor or by create. On each get() they go to the static provideInstance, which resolves
 * them in field order and passes the results to the repository constructor. Another repository is
 * among the dependencies, so a single get() can cause further objects to be resolved beneath it.
 * Each get() returns a newly constructed ThirdPartyRepository.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

public final class ThirdPartyRepository_Factory implements Factory<ThirdPartyRepository> {
	private final javax.inject.Provider<com.solrerio.blesdk.obfuscated.GoogleFitHelper> mGoogleFitHelperProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.local.thirdparty.ThirdPartyDatabase> mThirdPartyDatabaseProvider;

	/**
	 * This dependency is itself a repository. It is resolved only when get() runs, not when the
	 * factory is created.
	 */
	private final javax.inject.Provider<com.portfolio.platform.data.source.ActivitiesRepository> mActivitiesRepositoryProvider;

	/**
	 * The application object is supplied through a provider like the other dependencies, so this
	 * factory never reaches for it directly.
	 */
	private final javax.inject.Provider<com.portfolio.platform.PortfolioApp> mPortfolioAppProvider;

	public ThirdPartyRepository_Factory(javax.inject.Provider<com.solrerio.blesdk.obfuscated.GoogleFitHelper> mGoogleFitHelperProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.thirdparty.ThirdPartyDatabase> mThirdPartyDatabaseProvider, javax.inject.Provider<com.portfolio.platform.data.source.ActivitiesRepository> mActivitiesRepositoryProvider, javax.inject.Provider<com.portfolio.platform.PortfolioApp> mPortfolioAppProvider) {

		this.mGoogleFitHelperProvider = mGoogleFitHelperProvider;
		this.mThirdPartyDatabaseProvider = mThirdPartyDatabaseProvider;
		this.mActivitiesRepositoryProvider = mActivitiesRepositoryProvider;
		this.mPortfolioAppProvider = mPortfolioAppProvider;
	}

	@Override
	public ThirdPartyRepository get() {
		// The stored providers are forwarded unchanged, so get() and a direct call to
		// provideInstance with the same providers behave identically.
		return provideInstance(mGoogleFitHelperProvider, mThirdPartyDatabaseProvider, mActivitiesRepositoryProvider, mPortfolioAppProvider);
	}

	public static ThirdPartyRepository_Factory create(javax.inject.Provider<com.solrerio.blesdk.obfuscated.GoogleFitHelper> mGoogleFitHelperProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.thirdparty.ThirdPartyDatabase> mThirdPartyDatabaseProvider, javax.inject.Provider<com.portfolio.platform.data.source.ActivitiesRepository> mActivitiesRepositoryProvider, javax.inject.Provider<com.portfolio.platform.PortfolioApp> mPortfolioAppProvider) {

		return new ThirdPartyRepository_Factory(mGoogleFitHelperProvider, mThirdPartyDatabaseProvider, mActivitiesRepositoryProvider, mPortfolioAppProvider);
	}

	public static ThirdPartyRepository provideInstance(javax.inject.Provider<com.solrerio.blesdk.obfuscated.GoogleFitHelper> mGoogleFitHelperProvider, javax.inject.Provider<com.portfolio.platform.data.source.local.thirdparty.ThirdPartyDatabase> mThirdPartyDatabaseProvider, javax.inject.Provider<com.portfolio.platform.data.source.ActivitiesRepository> mActivitiesRepositoryProvider, javax.inject.Provider<com.portfolio.platform.PortfolioApp> mPortfolioAppProvider) {

		// Resolution order is helper, database, activities repository, then application. A failure
		// in any provider aborts construction before the ThirdPartyRepository constructor runs.
		return new ThirdPartyRepository(mGoogleFitHelperProvider.get(), mThirdPartyDatabaseProvider.get(), mActivitiesRepositoryProvider.get(), mPortfolioAppProvider.get());
	}

	/**
	 * Builds the repository from already-resolved objects given in constructor order, with no
	 * provider involved.
	 */
	public static ThirdPartyRepository newThirdPartyRepository(com.solrerio.blesdk.obfuscated.GoogleFitHelper mGoogleFitHelper, com.portfolio.platform.data.source.local.thirdparty.ThirdPartyDatabase mThirdPartyDatabase, com.portfolio.platform.data.source.ActivitiesRepository mActivitiesRepository, com.portfolio.platform.PortfolioApp mPortfolioApp) {

		return new ThirdPartyRepository(mGoogleFitHelper, mThirdPartyDatabase, mActivitiesRepository, mPortfolioApp);
	}
}
