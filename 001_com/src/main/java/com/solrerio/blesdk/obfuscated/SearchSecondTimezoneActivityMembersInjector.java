/*
 * Applies field injection to a SearchSecondTimezoneActivity. injectMembers forwards to
 * injectFields, which takes one value from each of six providers. Five of them are written by the
 * same DeviceRepositoryMembersInjector static setters the complication search injector uses. The
 * presenter is written by this class's static injectPresenter. The providers are held for the
 * injector's lifetime and read again on every injection.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.customize.diana.complications.details.secondtimezone.search.SearchSecondTimezoneActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchSecondTimezoneActivityMembersInjector implements MembersInjector<SearchSecondTimezoneActivity> {
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    /**
     * Supplies the MigrationManager that injectFields hands to injectSettings.
     */
    private Provider<MigrationManager> timezoneHelperProvider;
    /**
     * Supplies the AppSettings that injectFields hands to injectSessionManager.
     */
    private Provider<AppSettings> analyticsProvider;
    private Provider<SearchSecondTimezonePresenter> presenterProvider;

    /**
     * Parameters arrive in the same order injectFields reads them: user repository, shared
     * preferences, device repository, MigrationManager, AppSettings and presenter. The
     * complication search injector differs here, because its constructor takes the device
     * repository first.
     */
    public SearchSecondTimezoneActivityMembersInjector(Provider<UserRepository> mUserRepositoryProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<DeviceRepository> deviceRepositoryProvider, Provider<MigrationManager> timezoneHelperProvider,
            Provider<AppSettings> analyticsProvider, Provider<SearchSecondTimezonePresenter> presenterProvider) {
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.timezoneHelperProvider = timezoneHelperProvider;
        this.analyticsProvider = analyticsProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Stores the given presenter in the activity's field as is, without checking it for null.
     */
    public static void injectPresenter(SearchSecondTimezoneActivity searchSecondTimezoneActivity, SearchSecondTimezonePresenter searchSecondTimezonePresenter) {
        searchSecondTimezoneActivity.presenter = searchSecondTimezonePresenter;
    }

    /**
     * Each provider's get() is called once, in this order. The presenter is set last, after the
     * shared DeviceRepositoryMembersInjector fields.
     */
    public void injectFields(SearchSecondTimezoneActivity searchSecondTimezoneActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(searchSecondTimezoneActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(searchSecondTimezoneActivity, this.sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(searchSecondTimezoneActivity, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(searchSecondTimezoneActivity, this.timezoneHelperProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(searchSecondTimezoneActivity, this.analyticsProvider.get());
        injectPresenter(searchSecondTimezoneActivity, this.presenterProvider.get());
    }

    @Override
    public void injectMembers(SearchSecondTimezoneActivity searchSecondTimezoneActivity) {
        // Adds nothing to injectFields; a repeat call reads every provider again and overwrites
        // all six fields.
        injectFields(searchSecondTimezoneActivity);
    }
}
