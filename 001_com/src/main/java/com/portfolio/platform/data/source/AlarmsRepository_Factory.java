/*
 * Supplies AlarmsRepository instances from two providers, one for the local alarm data source and
 * one for the remote one. get() passes the stored providers to provideInstance, which resolves
 * both and builds the repository. create() builds the factory statically, and
 * newAlarmsRepository() builds a repository from ready values.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

/**
 * Builds AlarmsRepository from its constructor's providers, in the generated shape of its neighbours. Nothing is
 * cached here: every get() creates a new repository.
 */
public final class AlarmsRepository_Factory implements Factory<AlarmsRepository> {
	/**
	 * The field order follows the AlarmsRepository constructor: the local source first, then the
	 * remote one.
	 */
	private final javax.inject.Provider<com.portfolio.platform.data.source.local.AlarmsLocalDataSource> mAlarmsLocalDataSourceProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.remote.AlarmsRemoteDataSource> mAlarmRemoteDataSourceProvider;

	public AlarmsRepository_Factory(javax.inject.Provider<com.portfolio.platform.data.source.local.AlarmsLocalDataSource> mAlarmsLocalDataSourceProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.AlarmsRemoteDataSource> mAlarmRemoteDataSourceProvider) {
		this.mAlarmsLocalDataSourceProvider = mAlarmsLocalDataSourceProvider;
		this.mAlarmRemoteDataSourceProvider = mAlarmRemoteDataSourceProvider;
	}

	@Override
	public AlarmsRepository get() {
		return provideInstance(mAlarmsLocalDataSourceProvider, mAlarmRemoteDataSourceProvider);
	}

	public static AlarmsRepository_Factory create(javax.inject.Provider<com.portfolio.platform.data.source.local.AlarmsLocalDataSource> mAlarmsLocalDataSourceProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.AlarmsRemoteDataSource> mAlarmRemoteDataSourceProvider) {
		return new AlarmsRepository_Factory(mAlarmsLocalDataSourceProvider, mAlarmRemoteDataSourceProvider);
	}

	/**
	 * Resolves the local provider before the remote one, each once per repository. Whether
	 * repositories share a source depends on how the providers are bound.
	 */
	public static AlarmsRepository provideInstance(javax.inject.Provider<com.portfolio.platform.data.source.local.AlarmsLocalDataSource> mAlarmsLocalDataSourceProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.AlarmsRemoteDataSource> mAlarmRemoteDataSourceProvider) {
		return new AlarmsRepository(mAlarmsLocalDataSourceProvider.get(), mAlarmRemoteDataSourceProvider.get());
	}

	/**
	 * Builds a repository straight from the two data sources, with no provider involved.
	 */
	public static AlarmsRepository newAlarmsRepository(com.portfolio.platform.data.source.local.AlarmsLocalDataSource mAlarmsLocalDataSource, com.portfolio.platform.data.source.remote.AlarmsRemoteDataSource mAlarmRemoteDataSource) {
		return new AlarmsRepository(mAlarmsLocalDataSource, mAlarmRemoteDataSource);
	}
}
