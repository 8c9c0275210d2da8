/*
 * Fills the fields of a ProfileSetupActivity from six providers. The user repository, preferences,
 * device repository, MigrationManager and AppSettings go through the static helpers of
 * DeviceRepositoryMembersInjector, and the ProfileSetupPresenter is set directly. Each injection
 * asks every provider again, in that order, so each provider's scoping decides whether instances
 * are shared. injectMembers only delegates to injectActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.onboarding.profilesetup.ProfileSetupActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileSetupActivityMembersInjector implements MembersInjector<ProfileSetupActivity> {
    /**
     * Provider order matters: the MigrationManager provider is passed to injectSettings and the
     * AppSettings provider to injectSessionManager, whatever the field names suggest.
     */
    public ProfileSetupActivityMembersInjector(Provider<UserRepository> mUserRepositoryProvider, Provider<SharedPreferencesManager> provider, Provider<DeviceRepository> provider2, Provider<MigrationManager> provider3, Provider<AppSettings> provider4, Provider<ProfileSetupPresenter> provider5) {
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.preferencesManagerProvider = provider;
        this.deviceRepositoryProvider = provider2;
        this.appHelperProvider = provider3;
        this.analyticsManagerProvider = provider4;
        this.presenterProvider = provider5;
    }

    private Provider<UserRepository> mUserRepositoryProvider;

    private Provider<SharedPreferencesManager> preferencesManagerProvider;

    private Provider<DeviceRepository> deviceRepositoryProvider;

    private Provider<MigrationManager> appHelperProvider;

    private Provider<AppSettings> analyticsManagerProvider;

    private Provider<ProfileSetupPresenter> presenterProvider;
    public void injectActivity(ProfileSetupActivity fragment) {
        DeviceRepositoryMembersInjector.injectUserRepository(fragment, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(fragment, this.preferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(fragment, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(fragment, this.appHelperProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(fragment, this.analyticsManagerProvider.get());
        // The presenter comes last and is written straight to the activity's presenter field.
        injectPresenter(fragment, this.presenterProvider.get());
    }


    /**
     * This is static so a caller that already holds a presenter can set it without the providers,
     * and whatever is passed, null included, is stored.
     */
    public static void injectPresenter(ProfileSetupActivity fragment, ProfileSetupPresenter presenter) {
        fragment.presenter = presenter;
    }

    @Override
    public void injectMembers(ProfileSetupActivity instance) {
        injectActivity(instance);
    }
}
