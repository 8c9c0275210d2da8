/*
 * Builds DeviceRepository for Dagger from three providers: DeviceDao and SkuDao for the local
 * device and SKU tables, and DeviceRemoteDataSource for the remote side. get() forwards its stored
 * providers to the static provideInstance, which resolves them in constructor order and builds the
 * repository. create() wraps providers in a new factory, while newDeviceRepository() skips
 * providers and takes the three dependencies directly.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;

/**
 * Builds DeviceRepository from its constructor's providers, in the generated shape of its neighbours. Nothing is
 * cached here: every get() creates a new repository.
 */
public final class DeviceRepository_Factory implements Factory<DeviceRepository> {
	private final javax.inject.Provider<com.portfolio.platform.data.source.DeviceDao> mDeviceDaoProvider;

	/**
	 * Resolved on every get(), like the other two providers, so the lifetime of the SkuDao each
	 * repository receives is set by this provider's binding.
	 */
	private final javax.inject.Provider<com.portfolio.platform.data.source.SkuDao> mSkuDaoProvider;

	private final javax.inject.Provider<com.portfolio.platform.data.source.remote.DeviceRemoteDataSource> mDeviceRemoteDataSourceProvider;

	public DeviceRepository_Factory(javax.inject.Provider<com.portfolio.platform.data.source.DeviceDao> mDeviceDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.SkuDao> mSkuDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.DeviceRemoteDataSource> mDeviceRemoteDataSourceProvider) {
		this.mDeviceDaoProvider = mDeviceDaoProvider;
		this.mSkuDaoProvider = mSkuDaoProvider;
		this.mDeviceRemoteDataSourceProvider = mDeviceRemoteDataSourceProvider;
	}

	@Override
	public DeviceRepository get() {
		// Construction sits in the static provideInstance, so this method and any direct static
		// call build the repository in the same way.
		return provideInstance(mDeviceDaoProvider, mSkuDaoProvider, mDeviceRemoteDataSourceProvider);
	}

	public static DeviceRepository_Factory create(javax.inject.Provider<com.portfolio.platform.data.source.DeviceDao> mDeviceDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.SkuDao> mSkuDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.DeviceRemoteDataSource> mDeviceRemoteDataSourceProvider) {
		return new DeviceRepository_Factory(mDeviceDaoProvider, mSkuDaoProvider, mDeviceRemoteDataSourceProvider);
	}

	public static DeviceRepository provideInstance(javax.inject.Provider<com.portfolio.platform.data.source.DeviceDao> mDeviceDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.SkuDao> mSkuDaoProvider, javax.inject.Provider<com.portfolio.platform.data.source.remote.DeviceRemoteDataSource> mDeviceRemoteDataSourceProvider) {
		// The order must match the constructor: device DAO first, SKU DAO second, remote source
		// last. A change to the constructor's parameters has to be mirrored here and in
		// newDeviceRepository.
		return new DeviceRepository(mDeviceDaoProvider.get(), mSkuDaoProvider.get(), mDeviceRemoteDataSourceProvider.get());
	}

	public static DeviceRepository newDeviceRepository(com.portfolio.platform.data.source.DeviceDao mDeviceDao, com.portfolio.platform.data.source.SkuDao mSkuDao, com.portfolio.platform.data.source.remote.DeviceRemoteDataSource mDeviceRemoteDataSource) {
		// Builds directly from objects the caller already holds, without touching any provider.
		return new DeviceRepository(mDeviceDao, mSkuDao, mDeviceRemoteDataSource);
	}
}
