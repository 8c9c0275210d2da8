/*
 * Creates UAppSystemVersionRepository objects from a single UAppSystemVersionDataSource provider.
 * get() forwards the stored provider to provideInstance, which resolves it and constructs the
 * repository, so each call returns a new repository. newUAppSystemVersionRepository does the same
 * with a data source the caller already holds.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

public final class UAppSystemVersionRepository_Factory implements Factory<UAppSystemVersionRepository> {
	/**
	 * Only the type constrains this dependency, so the qualifier that decides which data source is
	 * bound comes from the graph that builds this factory.
	 */
	private final javax.inject.Provider<com.portfolio.platform.data.source.UAppSystemVersionDataSource> uAppSystemVersionDataSourceProvider;

	public UAppSystemVersionRepository_Factory(javax.inject.Provider<com.portfolio.platform.data.source.UAppSystemVersionDataSource> uAppSystemVersionDataSourceProvider) {

		this.uAppSystemVersionDataSourceProvider = uAppSystemVersionDataSourceProvider;
	}

	@Override
	public UAppSystemVersionRepository get() {
		return provideInstance(uAppSystemVersionDataSourceProvider);
	}

	public static UAppSystemVersionRepository_Factory create(javax.inject.Provider<com.portfolio.platform.data.source.UAppSystemVersionDataSource> uAppSystemVersionDataSourceProvider) {

		return new UAppSystemVersionRepository_Factory(uAppSystemVersionDataSourceProvider);
	}

	public static UAppSystemVersionRepository provideInstance(javax.inject.Provider<com.portfolio.platform.data.source.UAppSystemVersionDataSource> uAppSystemVersionDataSourceProvider) {

		// The provider is asked anew on each call. Whether repositories share one data source
		// depends on how that provider is scoped.
		return new UAppSystemVersionRepository(uAppSystemVersionDataSourceProvider.get());
	}

	public static UAppSystemVersionRepository newUAppSystemVersionRepository(com.portfolio.platform.data.source.UAppSystemVersionDataSource uAppSystemVersionDataSource) {

		return new UAppSystemVersionRepository(uAppSystemVersionDataSource);
	}
}
