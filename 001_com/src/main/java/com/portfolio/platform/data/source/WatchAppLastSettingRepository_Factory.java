/*
 * Creates WatchAppLastSettingRepository objects from a single WatchAppLastSettingDao provider. The
 * provider is stored on construction or create. On each get() it goes to provideInstance, which
 * resolves the DAO and constructs a new repository around it. newWatchAppLastSettingRepository
 * wraps a DAO the caller already holds.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

public final class WatchAppLastSettingRepository_Factory implements Factory<WatchAppLastSettingRepository> {
	private final javax.inject.Provider<com.portfolio.platform.data.source.local.diana.WatchAppLastSettingDao> mWatchAppLastSettingDaoProvider;

	public WatchAppLastSettingRepository_Factory(javax.inject.Provider<com.portfolio.platform.data.source.local.diana.WatchAppLastSettingDao> mWatchAppLastSettingDaoProvider) {

		this.mWatchAppLastSettingDaoProvider = mWatchAppLastSettingDaoProvider;
	}

	@Override
	public WatchAppLastSettingRepository get() {
		return provideInstance(mWatchAppLastSettingDaoProvider);
	}

	public static WatchAppLastSettingRepository_Factory create(javax.inject.Provider<com.portfolio.platform.data.source.local.diana.WatchAppLastSettingDao> mWatchAppLastSettingDaoProvider) {

		return new WatchAppLastSettingRepository_Factory(mWatchAppLastSettingDaoProvider);
	}

	public static WatchAppLastSettingRepository provideInstance(javax.inject.Provider<com.portfolio.platform.data.source.local.diana.WatchAppLastSettingDao> mWatchAppLastSettingDaoProvider) {

		// The DAO is fetched anew on each call. A provider that yields null makes the repository
		// constructor's null check throw.
		return new WatchAppLastSettingRepository(mWatchAppLastSettingDaoProvider.get());
	}

	public static WatchAppLastSettingRepository newWatchAppLastSettingRepository(com.portfolio.platform.data.source.local.diana.WatchAppLastSettingDao mWatchAppLastSettingDao) {

		// A null DAO passed here triggers the same constructor check.
		return new WatchAppLastSettingRepository(mWatchAppLastSettingDao);
	}
}
