/*
 * Builds ExplorePresenter objects for Dagger. get() goes through createPresenter to
 * createInstance, which reads the view, DeviceUseCaseRouter and DeviceRepository providers,
 * constructs the presenter, and runs ExplorePresenterMembersInjector.initialize on it before
 * returning. Each get() call constructs a new presenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExplorePresenterFactory implements Factory<ExplorePresenter> {

    private Provider<ExploreContract.View2> mViewProvider;

    private Provider<DeviceUseCaseRouter> mDeviceSettingFactoryProvider;

    private Provider<DeviceRepository> mDeviceRepositoryProvider;

    public ExplorePresenterFactory(Provider<ExploreContract.View2> provider, Provider<DeviceUseCaseRouter> provider2, Provider<DeviceRepository> provider3) {
        this.mViewProvider = provider;
        this.mDeviceSettingFactoryProvider = provider2;
        this.mDeviceRepositoryProvider = provider3;
    }

    /**
     * Plain construction with no initialize step, so a caller that uses it alone gets a presenter
     * that has not been initialized.
     */
    public static ExplorePresenter newInstance(ExploreContract.View2 view2, DeviceUseCaseRouter deviceSettingFactory, DeviceRepository deviceRepository) {
        return new ExplorePresenter(view2, deviceSettingFactory, deviceRepository);
    }

    /**
     * Reads each provider once, in the order view, router, repository. The initialize step runs
     * after the constructor, so callers only ever receive presenters that are already initialized.
     */
    public static ExplorePresenter createInstance(Provider<ExploreContract.View2> provider, Provider<DeviceUseCaseRouter> provider2, Provider<DeviceRepository> provider3) {
        ExplorePresenter newInstance = newInstance(provider.get(), provider2.get(), provider3.get());
        ExplorePresenterMembersInjector.initialize(newInstance);
        return newInstance;
    }

    public ExplorePresenter createPresenter() {
        return createInstance(this.mViewProvider, this.mDeviceSettingFactoryProvider, this.mDeviceRepositoryProvider);
    }

    @Override
    public ExplorePresenter get() {
        return createPresenter();
    }
}
