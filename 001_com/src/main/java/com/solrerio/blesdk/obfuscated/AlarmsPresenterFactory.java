/*
 * Produces HomeAlertsPresenter objects for dependency injection from eleven providers. get() calls
 * getAlarmsPresenter, which hands the stored providers to the static createInstance.
 * createInstance takes one value from each provider and passes them in order to newInstance, which
 * runs the presenter constructor. It then calls AlarmsPresenterMembersInjector.initPresenter, so
 * attach() has run before the presenter is returned. No presenter is kept between calls, so every
 * get() builds and attaches a fresh one.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;
import com.portfolio.platform.data.source.local.dnd.DNDSettingsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmsPresenterFactory implements Factory<HomeAlertsPresenter> {
    /**
     * Each provider is read once per get() and never replaced after construction. Several names
     * differ from the types they yield: alarmSettingsProvider yields GetApp and
     * notificationHelperProvider yields SetAlarms. Match by type, not by name, when rewiring.
     */
    private Provider<AlarmsContract.AlarmsView> alarmsViewProvider;
    private Provider<UseCaseHandler> dataRepositoryProvider;
    private Provider<AlarmHelper> alarmHelperProvider;
    private Provider<GetApp> alarmSettingsProvider;
    private Provider<GetAllContactGroupsUseCase> alarmDataProvider;
    private Provider<SaveAppFiltersUseCase> notificationSettingsProvider;
    private Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider;
    private Provider<SetAlarms> notificationHelperProvider;
    private Provider<AlarmsRepository> alarmsRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<DNDSettingsDatabase> dndSettingsDatabaseProvider;

    /**
     * Only stores the providers. No provider is called until get(), so building the factory builds
     * no dependency.
     */
    public AlarmsPresenterFactory(Provider<AlarmsContract.AlarmsView> alarmsViewProvider,
            Provider<UseCaseHandler> dataRepositoryProvider, Provider<AlarmHelper> alarmHelperProvider,
            Provider<GetApp> alarmSettingsProvider, Provider<GetAllContactGroupsUseCase> alarmDataProvider,
            Provider<SaveAppFiltersUseCase> notificationSettingsProvider,
            Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider,
            Provider<SetAlarms> notificationHelperProvider,
            Provider<AlarmsRepository> alarmsRepositoryProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<DNDSettingsDatabase> dndSettingsDatabaseProvider) {
        this.alarmsViewProvider = alarmsViewProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.alarmHelperProvider = alarmHelperProvider;
        this.alarmSettingsProvider = alarmSettingsProvider;
        this.alarmDataProvider = alarmDataProvider;
        this.notificationSettingsProvider = notificationSettingsProvider;
        this.notificationSettingsDatabaseProvider = notificationSettingsDatabaseProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.alarmsRepositoryProvider = alarmsRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.dndSettingsDatabaseProvider = dndSettingsDatabaseProvider;
    }

    @Override
    public HomeAlertsPresenter get() {
        return getAlarmsPresenter();
    }

    /**
     * Constructs the presenter with the eleven values in this parameter order but does not call
     * attach(). A caller using it directly gets an unattached presenter, unlike with
     * createInstance.
     */
    public static HomeAlertsPresenter newInstance(AlarmsContract.AlarmsView alarmsView,
                                                  UseCaseHandler dataRepository,
                                                  AlarmHelper alarmHelper,
                                                  GetApp alarmSettings,
                                                  GetAllContactGroupsUseCase alarmData,
                                                  SaveAppFiltersUseCase notificationSettings,
                                                  NotificationSettingsDatabase notificationSettingsDatabase,
                                                  SetAlarms notificationHelper,
                                                  AlarmsRepository alarmsRepository,
                                                  SharedPreferencesManager sharedPreferencesManager,
                                                  DNDSettingsDatabase dndSettingsDatabase) {
        return new HomeAlertsPresenter(alarmsView,
                dataRepository,
                alarmHelper,
                alarmSettings,
                alarmData,
                notificationSettings,
                notificationSettingsDatabase,
                notificationHelper,
                alarmsRepository, sharedPreferencesManager,
                dndSettingsDatabase);
    }

    /**
     * Provider parameters follow newInstance's order. Java evaluates the get() calls left to
     * right, so each provider is asked exactly once per presenter. If one throws, the later
     * providers are not called and no presenter is built.
     */
    public static HomeAlertsPresenter createInstance(Provider<AlarmsContract.AlarmsView> alarmsViewProvider,
                                                     Provider<UseCaseHandler> dataRepositoryProvider,
                                                     Provider<AlarmHelper> alarmHelperProvider,
                                                     Provider<GetApp> alarmSettingsProvider,
                                                     Provider<GetAllContactGroupsUseCase> alarmDataProvider,
                                                     Provider<SaveAppFiltersUseCase> notificationSettingsProvider,
                                                     Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider,
                                                     Provider<SetAlarms> notificationHelperProvider,
                                                     Provider<AlarmsRepository> alarmsRepositoryProvider,
                                                     Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
                                                     Provider<DNDSettingsDatabase> dndSettingsDatabaseProvider) {
        // Example: one get() on the factory results in eleven provider get() calls, then one
        // constructor call, then one attach().
        HomeAlertsPresenter instance = newInstance(alarmsViewProvider.get(), dataRepositoryProvider.get(),
                alarmHelperProvider.get(), alarmSettingsProvider.get(), alarmDataProvider.get(),
                notificationSettingsProvider.get(), notificationSettingsDatabaseProvider.get(),
                notificationHelperProvider.get(), alarmsRepositoryProvider.get(),
                sharedPreferencesManagerProvider.get(), dndSettingsDatabaseProvider.get());
        // attach() runs only after the constructor returns, so the presenter receives it with all
        // eleven dependencies already in place.
        AlarmsPresenterMembersInjector.initPresenter(instance);
        return instance;
    }

    /**
     * get() delegates here. It forwards every stored provider to createInstance in the order
     * createInstance declares.
     */
    public HomeAlertsPresenter getAlarmsPresenter() {
        return createInstance(alarmsViewProvider, dataRepositoryProvider, alarmHelperProvider,
                alarmSettingsProvider, alarmDataProvider, notificationSettingsProvider,
                notificationSettingsDatabaseProvider, notificationHelperProvider, alarmsRepositoryProvider,
                sharedPreferencesManagerProvider, dndSettingsDatabaseProvider);
    }
}
