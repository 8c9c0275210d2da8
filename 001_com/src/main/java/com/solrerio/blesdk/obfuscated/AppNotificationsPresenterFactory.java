/*
 * Builds NotificationAppsPresenter objects from seven providers for dependency injection. get()
 * goes to getPresenter, which forwards the stored providers to the static createInstance.
 * createInstance reads each provider once, constructs through newInstance, then calls
 * AppNotificationsPresenterMembersInjector.initPresenter. So the presenter's bindView() has run by
 * the time it is returned.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds and attaches a new NotificationAppsPresenter, and no instance is reused.
 */
public final class AppNotificationsPresenterFactory implements Factory<NotificationAppsPresenter> {
    /**
     * Names differ from the provided types: alarmSettingsProvider yields GetApp and
     * alarmDataProvider yields GetAllContactGroupsUseCase.
     */
    private Provider<AppNotificationsContract.AppNotificationsView> viewProvider;
    private Provider<UseCaseHandler> dataRepositoryProvider;
    private Provider<GetApp> alarmSettingsProvider;
    private Provider<GetAllContactGroupsUseCase> alarmDataProvider;
    private Provider<SaveAppFiltersUseCase> notificationSettingsProvider;
    private Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    /**
     * The constructor takes notificationSettingsDatabaseProvider before
     * sharedPreferencesManagerProvider, but createInstance and newInstance take them in the
     * reverse order. getPresenter swaps them back, so keep both orders in step when adding a
     * dependency.
     */
    public AppNotificationsPresenterFactory(Provider<AppNotificationsContract.AppNotificationsView> viewProvider,
            Provider<UseCaseHandler> dataRepositoryProvider, Provider<GetApp> alarmSettingsProvider,
            Provider<GetAllContactGroupsUseCase> alarmDataProvider,
            Provider<SaveAppFiltersUseCase> notificationSettingsProvider,
            Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        this.viewProvider = viewProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.alarmSettingsProvider = alarmSettingsProvider;
        this.alarmDataProvider = alarmDataProvider;
        this.notificationSettingsProvider = notificationSettingsProvider;
        this.notificationSettingsDatabaseProvider = notificationSettingsDatabaseProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    }

    @Override
    public NotificationAppsPresenter get() {
        return getPresenter();
    }

    /**
     * Calls the NotificationAppsPresenter constructor without bindView(); use createInstance to
     * get a bound presenter.
     */
    public static NotificationAppsPresenter newInstance(AppNotificationsContract.AppNotificationsView view,
            UseCaseHandler dataRepository,
            GetApp alarmSettings,
            GetAllContactGroupsUseCase alarmData,
            SaveAppFiltersUseCase notificationSettings,
            SharedPreferencesManager sharedPreferencesManager,
            NotificationSettingsDatabase notificationSettingsDatabase) {
        return new NotificationAppsPresenter(view,
                dataRepository,
                alarmSettings,
                alarmData,
                notificationSettings, sharedPreferencesManager,
                notificationSettingsDatabase);
    }

    /**
     * Each provider's get() is called once, left to right. A provider that throws stops
     * construction before any presenter exists.
     */
    public static NotificationAppsPresenter createInstance(Provider<AppNotificationsContract.AppNotificationsView> viewProvider,
            Provider<UseCaseHandler> dataRepositoryProvider,
            Provider<GetApp> alarmSettingsProvider,
            Provider<GetAllContactGroupsUseCase> alarmDataProvider,
            Provider<SaveAppFiltersUseCase> notificationSettingsProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider) {
        NotificationAppsPresenter instance = newInstance(viewProvider.get(), dataRepositoryProvider.get(),
                alarmSettingsProvider.get(), alarmDataProvider.get(),
                notificationSettingsProvider.get(), sharedPreferencesManagerProvider.get(),
                notificationSettingsDatabaseProvider.get());
        // bindView() runs after construction and before the return, so this path never hands out
        // an unbound presenter.
        AppNotificationsPresenterMembersInjector.initPresenter(instance);
        return instance;
    }

    /**
     * sharedPreferencesManagerProvider is passed sixth and notificationSettingsDatabaseProvider
     * seventh, matching createInstance's declared order.
     */
    public NotificationAppsPresenter getPresenter() {
        return createInstance(viewProvider, dataRepositoryProvider, alarmSettingsProvider,
                alarmDataProvider, notificationSettingsProvider, sharedPreferencesManagerProvider,
                notificationSettingsDatabaseProvider);
    }
}
