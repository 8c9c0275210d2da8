/*
 * Fills a DianaCustomizeEditActivity's injectable fields from seven providers. injectMembers
 * forwards to inject. inject first sets the user repository, preferences, device repository,
 * settings and session fields through DeviceRepositoryMembersInjector, then the presenter and
 * viewModelFactory through this class's static setters. The static setters assign public fields
 * directly, so they also work on an activity without any providers.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.customize.diana.DianaCustomizeEditActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomizeEditActivityInjector implements MembersInjector<DianaCustomizeEditActivity> {
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<ViewModelFactory> mViewModelFactoryProvider;
    private Provider<DianaCustomizeEditPresenter> mPresenterProvider;
    private Provider<DeviceRepository> mDeviceRepositoryProvider;
    /**
     * mAuthTokenProvider supplies the MigrationManager that inject hands to injectSettings.
     * mAnalyticsProvider supplies the AppSettings handed to injectSessionManager.
     */
    private Provider<MigrationManager> mAuthTokenProvider;
    private Provider<AppSettings> mAnalyticsProvider;

    /**
     * Only stores the providers; none is queried until inject runs.
     */
    public CustomizeEditActivityInjector(Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider,
            Provider<UserRepository> mUserRepositoryProvider,
            Provider<ViewModelFactory> mViewModelFactoryProvider,
            Provider<DianaCustomizeEditPresenter> mPresenterProvider,
            Provider<DeviceRepository> mDeviceRepositoryProvider,
            Provider<MigrationManager> mAuthTokenProvider, Provider<AppSettings> mAnalyticsProvider) {
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.mViewModelFactoryProvider = mViewModelFactoryProvider;
        this.mPresenterProvider = mPresenterProvider;
        this.mDeviceRepositoryProvider = mDeviceRepositoryProvider;
        this.mAuthTokenProvider = mAuthTokenProvider;
        this.mAnalyticsProvider = mAnalyticsProvider;
    }

    /**
     * MembersInjector entry point; behaves exactly like calling inject.
     */
    @Override
    public void injectMembers(DianaCustomizeEditActivity dianaCustomizeEditActivity) {
        inject(dianaCustomizeEditActivity);
    }

    /**
     * Inherited fields go in through DeviceRepositoryMembersInjector first, then the activity's own presenter and
     * viewModelFactory. Each provider's get() is called once per injection.
     */
    public void inject(DianaCustomizeEditActivity dianaCustomizeEditActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(dianaCustomizeEditActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(dianaCustomizeEditActivity, this.mSharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(dianaCustomizeEditActivity, this.mDeviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(dianaCustomizeEditActivity, this.mAuthTokenProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(dianaCustomizeEditActivity, this.mAnalyticsProvider.get());
        injectPresenter(dianaCustomizeEditActivity, this.mPresenterProvider.get());
        injectPresetSource(dianaCustomizeEditActivity, this.mViewModelFactoryProvider.get());
    }

    /**
     * Assigns the activity's viewModelFactory field directly, replacing any earlier value; a null
     * argument is stored as is.
     */
    public static void injectPresetSource(DianaCustomizeEditActivity dianaCustomizeEditActivity, ViewModelFactory viewModelFactory) {
        dianaCustomizeEditActivity.viewModelFactory = viewModelFactory;
    }

    /**
     * Assigns the presenter field. inject calls this after the DeviceRepositoryMembersInjector
     * steps, so the inherited fields are already set when the presenter is written.
     */
    public static void injectPresenter(DianaCustomizeEditActivity dianaCustomizeEditActivity, DianaCustomizeEditPresenter dianaCustomizeEditPresenter) {
        dianaCustomizeEditActivity.presenter = dianaCustomizeEditPresenter;
    }
}
