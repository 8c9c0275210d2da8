/*
 * Turns two providers, one for the local CategoryDao and one for the remote
 * CategoryRemoteDataSource, into CategoryRepository instances for Dagger. get() passes the stored
 * providers to the static provideInstance, which resolves both at that moment and hands the
 * results to the constructor. create() wraps providers in a new factory, while
 * newCategoryRepository() takes dependencies that are already built.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

/**
 * Builds CategoryRepository from its constructor's providers, in the generated shape of its neighbours. Nothing is
 * cached here: every get() creates a new repository.
 */
public final class CategoryRepository_Factory implements Factory<CategoryRepository> {
	/**
	 * Read only inside provideInstance, so this provider's own binding decides whether several
	 * repositories end up sharing one DAO.
	 */
	private final javax.inject.Provider<com.portfolio.platform.data.source.local.CategoryDao> mCategoryDaoProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.remote.CategoryRemoteDataSource> mCategoryRemoteDataSourceProvider;

	public CategoryRepository_Factory(javax.inject.Provider<com.portfolio.platform.data.source.local.CategoryDao> mCategoryDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.CategoryRemoteDataSource> mCategoryRemoteDataSourceProvider) {
		this.mCategoryDaoProvider = mCategoryDaoProvider;
		this.mCategoryRemoteDataSourceProvider = mCategoryRemoteDataSourceProvider;
	}

	@Override
	public CategoryRepository get() {
		// The construction logic lives in the static provideInstance, so get() and any direct
		// static caller build the repository the same way.
		return provideInstance(mCategoryDaoProvider, mCategoryRemoteDataSourceProvider);
	}

	public static CategoryRepository_Factory create(javax.inject.Provider<com.portfolio.platform.data.source.local.CategoryDao> mCategoryDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.CategoryRemoteDataSource> mCategoryRemoteDataSourceProvider) {
		return new CategoryRepository_Factory(mCategoryDaoProvider, mCategoryRemoteDataSourceProvider);
	}

	public static CategoryRepository provideInstance(javax.inject.Provider<com.portfolio.platform.data.source.local.CategoryDao> mCategoryDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.CategoryRemoteDataSource> mCategoryRemoteDataSourceProvider) {
		// Both providers are queried again on every call, local DAO first and remote source
		// second, in the constructor's parameter order.
		return new CategoryRepository(mCategoryDaoProvider.get(), mCategoryRemoteDataSourceProvider.get());
	}

	public static CategoryRepository newCategoryRepository(com.portfolio.platform.data.source.local.CategoryDao mCategoryDao, com.portfolio.platform.data.source.remote.CategoryRemoteDataSource mCategoryRemoteDataSource) {
		// Uses the given objects as they are, with no provider lookup.
		return new CategoryRepository(mCategoryDao, mCategoryRemoteDataSource);
	}
}
