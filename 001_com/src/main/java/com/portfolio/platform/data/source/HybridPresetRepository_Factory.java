/*
 * Wires a HybridPresetRepository to a local HybridPresetDao and a HybridPresetRemoteDataSource.
 * The two providers are stored at construction and resolved only inside provideInstance, on each
 * get(), so the factory itself holds no repository. newHybridPresetRepository takes the two
 * objects directly when no providers are at hand.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

/**
 * Builds HybridPresetRepository from its constructor's providers, in the generated shape of its neighbours. Nothing is
 * cached here: every get() creates a new repository.
 */
public final class HybridPresetRepository_Factory implements Factory<HybridPresetRepository> {
	/**
	 * Resolved first on each get(); its value becomes the repository's DAO argument.
	 */
	private final javax.inject.Provider<com.portfolio.platform.data.source.local.hybrid.microapp.HybridPresetDao> mHybridPresetDaoProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.remote.HybridPresetRemoteDataSource> mHybridPresetRemoteDataSourceProvider;

	/**
	 * Keeps both providers unchecked; a null provider fails only when get() reaches it.
	 */
	public HybridPresetRepository_Factory(javax.inject.Provider<com.portfolio.platform.data.source.local.hybrid.microapp.HybridPresetDao> mHybridPresetDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.HybridPresetRemoteDataSource> mHybridPresetRemoteDataSourceProvider) {
		this.mHybridPresetDaoProvider = mHybridPresetDaoProvider;
		this.mHybridPresetRemoteDataSourceProvider = mHybridPresetRemoteDataSourceProvider;
	}

	@Override
	public HybridPresetRepository get() {
		return provideInstance(mHybridPresetDaoProvider, mHybridPresetRemoteDataSourceProvider);
	}

	public static HybridPresetRepository_Factory create(javax.inject.Provider<com.portfolio.platform.data.source.local.hybrid.microapp.HybridPresetDao> mHybridPresetDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.HybridPresetRemoteDataSource> mHybridPresetRemoteDataSourceProvider) {
		return new HybridPresetRepository_Factory(mHybridPresetDaoProvider, mHybridPresetRemoteDataSourceProvider);
	}

	/**
	 * The DAO provider is called before the remote one, because Java evaluates arguments left to
	 * right. If the DAO lookup throws, the remote source is never requested.
	 */
	public static HybridPresetRepository provideInstance(javax.inject.Provider<com.portfolio.platform.data.source.local.hybrid.microapp.HybridPresetDao> mHybridPresetDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.HybridPresetRemoteDataSource> mHybridPresetRemoteDataSourceProvider) {
		return new HybridPresetRepository(mHybridPresetDaoProvider.get(), mHybridPresetRemoteDataSourceProvider.get());
	}

	/**
	 * Makes the same two-argument constructor call, minus the provider lookups.
	 */
	public static HybridPresetRepository newHybridPresetRepository(com.portfolio.platform.data.source.local.hybrid.microapp.HybridPresetDao mHybridPresetDao, com.portfolio.platform.data.source.remote.HybridPresetRemoteDataSource mHybridPresetRemoteDataSource) {
		return new HybridPresetRepository(mHybridPresetDao, mHybridPresetRemoteDataSource);
	}
}
