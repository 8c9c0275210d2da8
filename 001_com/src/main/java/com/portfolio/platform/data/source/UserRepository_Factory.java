/*
 * Builds UserRepository objects from two UserDataSource providers and a SharedPreferencesManager
 * provider. The constructor or create stores them. get() forwards them to the static
 * provideInstance, which resolves each one and calls the repository constructor, so each get()
 * returns a new repository. The two data-source providers share one type, so only their position
 * tells the remote source from the local one; any caller of create or the constructor must keep
 * that order.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

public final class UserRepository_Factory implements Factory<UserRepository> {
	/**
	 * This field and the next have the same type. The first constructor argument always fills the
	 * remote slot and the second the local slot.
	 */
	private final javax.inject.Provider<com.portfolio.platform.data.source.UserDataSource> mUserRemoteDataSourceProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.UserDataSource> mUserLocalDataSourceProvider;

	private final javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> mSharedPreferencesManagerProvider;

	/**
	 * The arguments are stored exactly as given; a swapped pair would compile and run with the
	 * roles reversed.
	 */
	public UserRepository_Factory(javax.inject.Provider<com.portfolio.platform.data.source.UserDataSource> mUserRemoteDataSourceProvider, javax.inject.Provider<com.portfolio.platform.data.source.UserDataSource> mUserLocalDataSourceProvider, javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> mSharedPreferencesManagerProvider) {

		this.mUserRemoteDataSourceProvider = mUserRemoteDataSourceProvider;
		this.mUserLocalDataSourceProvider = mUserLocalDataSourceProvider;
		this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
	}

	@Override
	public UserRepository get() {
		return provideInstance(mUserRemoteDataSourceProvider, mUserLocalDataSourceProvider, mSharedPreferencesManagerProvider);
	}

	public static UserRepository_Factory create(javax.inject.Provider<com.portfolio.platform.data.source.UserDataSource> mUserRemoteDataSourceProvider, javax.inject.Provider<com.portfolio.platform.data.source.UserDataSource> mUserLocalDataSourceProvider, javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> mSharedPreferencesManagerProvider) {

		return new UserRepository_Factory(mUserRemoteDataSourceProvider, mUserLocalDataSourceProvider, mSharedPreferencesManagerProvider);
	}

	public static UserRepository provideInstance(javax.inject.Provider<com.portfolio.platform.data.source.UserDataSource> mUserRemoteDataSourceProvider, javax.inject.Provider<com.portfolio.platform.data.source.UserDataSource> mUserLocalDataSourceProvider, javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> mSharedPreferencesManagerProvider) {

		// Argument order is remote, local, then preferences. Because the first two have the same
		// type, the compiler cannot catch a swap here.
		return new UserRepository(mUserRemoteDataSourceProvider.get(), mUserLocalDataSourceProvider.get(), mSharedPreferencesManagerProvider.get());
	}

	/**
	 * Takes resolved objects in the same remote, local, preferences order, with the same risk that
	 * same-typed arguments could be swapped.
	 */
	public static UserRepository newUserRepository(com.portfolio.platform.data.source.UserDataSource mUserRemoteDataSource, com.portfolio.platform.data.source.UserDataSource mUserLocalDataSource, com.solrerio.blesdk.obfuscated.SharedPreferencesManager mSharedPreferencesManager) {

		return new UserRepository(mUserRemoteDataSource, mUserLocalDataSource, mSharedPreferencesManager);
	}
}
