/*
 * Factory that builds a new FindDevicePresenter from nine providers on every get call. get
 * delegates to createPresenter, which passes the stored providers to newInstanceFromProviders.
 * That method draws one value from each provider, constructs the presenter, then calls attachView
 * through the members injector. The static create method builds a presenter from ready values but
 * does not call attachView.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenterFactory implements Factory<FindDevicePresenter> {

    /**
     * Each field holds a provider, not a value, so every get draws fresh values from them; whether
     * those values are shared depends on the providers' own scoping.
     */
    private Provider<LocalBroadcastManager> componentStoreProvider;

    private Provider<LoadLocation> loadLocationProvider;

    private Provider<GetAddressUseCase> getAddressProvider;

    private Provider<GetDeviceLocationUseCase> getDeviceLocationUseCaseProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;

    private Provider<Analytics> getRssiProvider;
    private Provider<PortfolioApp> mAppProvider;

    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    private Provider<WatchSyncContract.View> viewModelProvider;

    public ProfilePresenterFactory(
            Provider<LocalBroadcastManager> componentStoreProvider,
            Provider<LoadLocation> loadLocationProvider,
            Provider<GetAddressUseCase> getAddressProvider,
            Provider<GetDeviceLocationUseCase> getDeviceLocationUseCaseProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<Analytics> getRssiProvider,
            Provider<PortfolioApp> mAppProvider,
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider,
            Provider<WatchSyncContract.View> viewModelProvider) {
        this.componentStoreProvider = componentStoreProvider;
        this.loadLocationProvider = loadLocationProvider;
        this.getAddressProvider = getAddressProvider;
        this.getDeviceLocationUseCaseProvider = getDeviceLocationUseCaseProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.getRssiProvider = getRssiProvider;
        this.mAppProvider = mAppProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.viewModelProvider = viewModelProvider;
    }

    /**
     * Providers are taken in the presenter constructor's order: broadcast manager, device
     * repository, preferences, view, location use case, location loader, address use case,
     * analytics, app. That is not the order the fields are declared in.
     */
    public static FindDevicePresenter newInstanceFromProviders(Provider<LocalBroadcastManager> componentStoreProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<WatchSyncContract.View> viewModelProvider, Provider<GetDeviceLocationUseCase> getDeviceLocationUseCaseProvider, Provider<LoadLocation> loadLocationProvider, Provider<GetAddressUseCase> getAddressProvider, Provider<Analytics> getRssiProvider, Provider<PortfolioApp> appProvider) {
        // Each provider's get is called exactly once, left to right in argument order, before the
        // constructor runs.
        FindDevicePresenter result = new FindDevicePresenter(componentStoreProvider.get(), deviceRepositoryProvider.get(), sharedPreferencesManagerProvider.get(), viewModelProvider.get(), getDeviceLocationUseCaseProvider.get(), loadLocationProvider.get(), getAddressProvider.get(), getRssiProvider.get(), appProvider.get());
        // attachView runs only after construction has finished, so the injector calls into a fully
        // built presenter.
        FindDevicePresenterMembersInjector.injectPresenter(result);
        return result;
    }

    /**
     * Builds the presenter from values the caller already holds. Unlike newInstanceFromProviders
     * it does not call attachView, so callers that need that step must invoke the injector
     * themselves.
     */
    public static FindDevicePresenter create(LocalBroadcastManager componentStore, DeviceRepository deviceRepository, SharedPreferencesManager sharedPreferencesManager, WatchSyncContract.View viewModel, GetDeviceLocationUseCase getDeviceLocationUseCase, LoadLocation loadLocation, GetAddressUseCase getAddress, Analytics getRssi, PortfolioApp app) {
        return new FindDevicePresenter(componentStore, deviceRepository, sharedPreferencesManager, viewModel, getDeviceLocationUseCase, loadLocation, getAddress, getRssi, app);
    }

    /**
     * Reorders the stored providers into the argument order newInstanceFromProviders expects.
     */
    public FindDevicePresenter createPresenter() {
        return newInstanceFromProviders(this.componentStoreProvider, this.deviceRepositoryProvider, this.mSharedPreferencesManagerProvider, this.viewModelProvider, this.getDeviceLocationUseCaseProvider, this.loadLocationProvider, this.getAddressProvider, this.getRssiProvider, this.mAppProvider);
    }

    @Override
    public FindDevicePresenter get() {
        return createPresenter();
    }
}
