package com.solrerio.blesdk.obfuscated;
import android.content.Context;
import com.evlaria.frameworks.buttonservice.source.FirmwareFileRepository;
import com.portfolio.platform.ApplicationEventListener;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.LocationSource;
import com.portfolio.platform.data.LocationSource_Factory;
import com.portfolio.platform.data.source.ActivitiesRepository;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.CategoryRepository_Factory;
import com.portfolio.platform.data.source.ComplicationLastSettingRepository_Factory;
import com.portfolio.platform.data.source.ComplicationRepository_Factory;
import com.portfolio.platform.data.source.DeviceDao;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.DianaPresetRepository;
import com.portfolio.platform.data.source.FitnessDataRepository_Factory;
import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.HeartRateSampleRepository;
import com.portfolio.platform.data.source.HeartRateSummaryRepository;
import com.portfolio.platform.data.source.HybridPresetRepository;
import com.portfolio.platform.data.source.MicroAppLastSettingRepository_Factory;
import com.portfolio.platform.data.source.MicroAppRepository;
import com.portfolio.platform.data.source.NotificationsRepository;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideInAppNotificationDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideInAppNotificationDatabaseFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideNotificationSettingsDaoFactory;
import com.portfolio.platform.data.source.RepositoriesModule_ProvideServerSettingLocalDataSourceFactory;
import com.portfolio.platform.data.source.RepositoriesModule_ProvideServerSettingRemoteDataSourceFactory;
import com.portfolio.platform.data.source.ServerSettingDataSource;
import com.portfolio.platform.data.source.SleepSessionsRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.ThirdPartyRepository;
import com.portfolio.platform.data.source.ThirdPartyRepository_Factory;
import com.portfolio.platform.data.source.UAppSystemVersionDataSource;
import com.portfolio.platform.data.source.UAppSystemVersionRepositoryModule_ProvideUserLocalDataSourceFactory;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.WatchAppLastSettingRepository_Factory;
import com.portfolio.platform.data.source.WatchAppRepository_Factory;
import com.portfolio.platform.data.source.WatchFaceRepository_Factory;
import com.portfolio.platform.data.source.WatchLocalizationRepository_Factory;
import com.portfolio.platform.data.source.interfaces.CustomizeRealDataRepository;
import com.portfolio.platform.data.source.local.FitnessDataDao;
import com.portfolio.platform.data.source.local.diana.ComplicationLastSettingDao;
import com.portfolio.platform.data.source.local.diana.WatchAppLastSettingDao;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDao;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase;
import com.portfolio.platform.data.source.local.hybrid.microapp.HybridCustomizeDatabase;
import com.portfolio.platform.data.source.local.hybrid.microapp.HybridPresetDao;
import com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppLastSettingDao;
import com.portfolio.platform.data.source.local.inapp.InAppNotificationDao;
import com.portfolio.platform.data.source.local.inapp.InAppNotificationDatabase;
import com.portfolio.platform.data.source.local.inapp.InAppNotificationRepository;
import com.portfolio.platform.data.source.local.inapp.InAppNotificationRepository_Factory;
import com.portfolio.platform.data.source.local.thirdparty.ThirdPartyDatabase;
import com.portfolio.platform.data.source.remote.ApiServiceV2;
import com.portfolio.platform.data.source.remote.GuestApiService;
import com.portfolio.platform.service.complicationapp.weather.ComplicationWeatherService;
import com.portfolio.platform.service.fcm.FossilFirebaseInstanceIDService;
import com.portfolio.platform.service.fcm.FossilFirebaseMessagingService;
import com.portfolio.platform.service.microapp.CommuteTimeService;
import com.portfolio.platform.service.notification.DianaNotificationComponent;
import com.portfolio.platform.ui.debug.DebugActivity;

import java.util.Map;

import javax.inject.Provider;

/**
 * Application-wide component. It holds the app-level providers and factories, creates each
 * screen-level subcomponent through a plus overload, and injects app-level services, helpers and
 * activities.
 */
public final class ApplicationComponent implements PortfolioComponent {
    private Provider<AppExecutors> appExecutorsProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<AlarmsRepository> alarmsRepositoryProvider;
    private Provider<HybridPresetRepository> hybridPresetRepositoryProvider;
    private AppModule appModule;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<PortfolioApp> portfolioAppProvider;
    private Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider;
    private Provider<DianaNotificationComponent> dianaNotificationComponentProvider;
    private Provider<MicroAppRepository> microAppRepositoryProvider;
    private Provider<DianaPresetRepository> dianaPresetRepositoryProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<DeviceDao> deviceDaoProvider;
    private Provider<WeatherApiService> weatherApiServiceProvider;
    private Provider<HybridCustomizeDatabase> hybridCustomizeDatabaseProvider;
    private Provider<HybridPresetDao> hybridPresetDaoProvider;
    private Provider<ActivitiesRepository> activitiesRepositoryProvider;
    private Provider<SleepSessionsRepository> sleepSessionsRepositoryProvider;
    private Provider<GoalTrackingDatabase> goalTrackingDatabaseProvider;
    private Provider<GoalTrackingRepository> goalTrackingRepositoryProvider;
    private Provider<MicroAppLastSettingDao> microAppLastSettingDaoProvider;
    private Provider<ApiServiceV2> apiServiceV2Provider;
    private Provider<CustomizeRealDataRepository> customizeRealDataRepositoryProvider;
    private Provider<FitnessDataDao> fitnessDataDaoProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;
    private Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider;
    private Provider<GuestApiService> guestApiServiceProvider;
    /**
     * Fields typed as factories are handed as they are into later create calls. Most Provider
     * fields are assigned from glz.x instead.
     */
    private ComplicationSettingsSyncFactory complicationSettingsSyncFactory;
    private WatchFaceSyncFactory watchFaceSyncFactory;
    private DianaSyncUseCaseFactory dianaSyncUseCaseFactory;
    private DeviceSyncUseCaseFactory deviceSyncUseCaseFactory;
    private Provider<ApplicationEventListener> applicationEventListenerProvider;
    private Provider<UserProfileHelper> userProfileHelperProvider;
    private FitnessDataRepository_Factory fitnessDataRepositoryFactory;
    private AppModule_ProvideThirdPartyHelperFactory thirdPartyHelperFactory;
    private Provider<ThirdPartyRepository> thirdPartyRepositoryProvider;
    private UserDataCleanerFactory userDataCleanerFactory;
    private Provider<DianaNotificationHandler> dianaNotificationHandlerProvider;
    private Provider<NotificationDispatcher> notificationDispatcherProvider;
    private NotificationFiltersUseCaseFactory notificationFiltersUseCaseFactory;
    private Provider<HybridSyncManager> hybridSyncManagerProvider;
    private Provider<BackgroundTaskManager> backgroundTaskManagerProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<LocaleManager> localeManagerProvider;
    private Provider<PermissionManager> permissionManagerProvider;
    private Provider<UAppSystemVersionDataSource> uAppSystemVersionDataSourceProvider;
    private MicroAppLastSettingRepository_Factory microAppLastSettingRepositoryFactory;
    private Provider<MigrationManager> migrationManagerProvider;
    private Provider<FirmwareFileRepository> firmwareFileRepositoryProvider;
    private Provider<CommuteTimeHelper> commuteTimeHelperProvider;
    private Provider<LocationSource> locationSourceProvider;
    private Provider<InAppNotificationDatabase> inAppNotificationDatabaseProvider;
    private Provider<InAppNotificationDao> inAppNotificationDaoProvider;
    private Provider<ComplicationLastSettingDao> complicationLastSettingDaoProvider;
    private Provider<WatchAppLastSettingDao> watchAppLastSettingDaoProvider;
    private Provider<HeartRateSampleRepository> heartRateSampleRepositoryProvider;
    private Provider<HeartRateSummaryRepository> heartRateSummaryRepositoryProvider;
    private Provider<ThirdPartyDatabase> thirdPartyDatabaseProvider;
    private Provider<AnalyticsHelper> analyticsHelperProvider;
    private CategoryRepository_Factory categoryRepositoryFactory;
    private WatchAppRepository_Factory watchAppRepositoryFactory;
    private ComplicationRepository_Factory complicationRepositoryFactory;
    private WatchFaceRepository_Factory watchFaceRepositoryFactory;
    private NotificationAppsFactory notificationAppsFactory;
    private WatchLocalizationRepository_Factory watchLocalizationRepositoryFactory;
    private HybridSyncUseCaseFactory hybridSyncUseCaseFactory;
    private HybridPresetUseCaseFactory hybridPresetUseCaseFactory;
    private DeviceInfoUseCaseFactory deviceInfoUseCaseFactory;
    private Provider<InAppNotificationRepository> inAppNotificationRepositoryProvider;
    private Provider<InAppNotificationManager> inAppNotificationManagerProvider;
    private Provider<lu> frameworkHelperProvider;
    private Provider<CloudImageHelper> cloudImageHelperProvider;
    private Provider<AppScheduler> appSchedulerProvider;
    private ComplicationLastSettingRepository_Factory complicationLastSettingRepositoryFactory;
    private WatchAppLastSettingRepository_Factory watchAppLastSettingRepositoryFactory;
    private DianaCustomizeViewModel_Factory dianaCustomizeViewModelFactory;
    private HybridCustomizeViewModel_Factory hybridCustomizeViewModelFactory;
    private UpdateUserUseCaseFactory updateUserUseCaseFactory;
    private GetUserUseCaseFactory getUserUseCaseFactory;
    private ProfileViewModel_Factory profileViewModelFactory;
    private UnlinkDeviceUseCaseFactory unlinkDeviceUseCaseFactory;
    private SwitchActiveDeviceUseCaseFactory switchActiveDeviceUseCaseFactory;
    private LinkDeviceUseCaseFactory linkDeviceUseCaseFactory;
    private DeviceSettingsViewModel_Factory deviceSettingsViewModelFactory;
    /**
     * The map is filled in initialize2 with one entry per view model class, and
     * viewModelFactoryProvider is built from it.
     */
    private Provider<Map<Class<? extends ll>, Provider<ll>>> viewModelMapProvider;
    private Provider<ViewModelFactory> viewModelFactoryProvider;
    private Provider<NotificationSettingsDao> notificationSettingsDaoProvider;
    private Provider<LegacyMigrationManager> legacyMigrationManagerProvider;
    private Provider<MigrationHelper> migrationHelperProvider;
    /**
     * Both fields share the type ServerSettingDataSource and differ only by name. The local one is
     * built from repositoriesModule alone, while the remote one also takes apiServiceV2Provider.
     */
    private Provider<ServerSettingDataSource> serverSettingLocalDataSourceProvider;
    private Provider<ServerSettingDataSource> serverSettingRemoteDataSourceProvider;
    private Provider<AppNavigator> appNavigatorProvider;
    private Provider<NotificationsRepository> notificationsRepositoryProvider;
    private Provider<Context> provideApplicationContextProvider;

    /**
     * Subcomponent for the troubleshooting screen. It keeps the module it was created with and
     * builds a presenter from it on each injection.
     */
    final class TroubleshootingComponentImpl implements TroubleshootingComponent {
        private TroubleshootingModule troubleshootingModule;

        /**
         * The module is stored by initialize before any inject call can read it.
         */
        private TroubleshootingComponentImpl(TroubleshootingModule module) {
            initialize(module);
        }

        /**
         * Setup runs on the presenter after construction and before it is handed to the activity.
         */
        private TroubleshootingPresenter injectTroubleshootingPresenter(TroubleshootingPresenter presenter) {
            TroubleshootingPresenter_MembersInjector.injectSetup(presenter);
            return presenter;
        }

        // Builds the presenter around the view supplied by the module.
        private TroubleshootingPresenter getTroubleshootingPresenter() {
            // This runs on every inject call, so each activity gets the presenter built by its own
            // call.
            return injectTroubleshootingPresenter(TroubleshootingPresenter_Factory.newInstance(
                    TroubleshootingModule_ProvideViewFactory.provideView(troubleshootingModule)));
        }

        private TroubleshootingActivity injectTroubleshootingActivity(TroubleshootingActivity activity) {
            TroubleshootingActivity_MembersInjector.injectPresenter(activity, getTroubleshootingPresenter());
            return activity;
        }

        private void initialize(TroubleshootingModule module) {
            // The module passes through gmc.checkNotNull before it is kept, and every later
            // presenter is built from this field.
            troubleshootingModule = gmc.checkNotNull(module);
        }

        @Override
        public void inject(TroubleshootingActivity activity) {
            injectTroubleshootingActivity(activity);
        }
    }

    /**
     * Subcomponent for the goal setting screen. It reads only the outer component's
     * viewModelFactoryProvider.
     */
    final class GoalSettingComponentImpl implements GoalSettingComponent {
        private GoalSettingComponentImpl(GoalSettingModule module) {}

        private GoalSettingFragment injectGoalSettingFragment(GoalSettingFragment fragment) {
            // viewModelFactoryProvider is assigned in initialize2. Injecting before that has run
            // calls get() on a null field.
            GoalSettingFragment_MembersInjector.injectViewModelFactory(fragment, ApplicationComponent.this.viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(GoalSettingFragment fragment) {
            injectGoalSettingFragment(fragment);
        }
    }

    /**
     * The base class field (locationSource) is set before the weather service's own fields.
     */
    private ComplicationWeatherService injectComplicationWeatherService(ComplicationWeatherService service) {
        BaseComplicationService_MembersInjector.injectLocationSource(service, locationSourceProvider.get());
        // The weather use case comes from createWeatherUseCase on every injection, not from a
        // stored provider.
        ComplicationWeatherService_MembersInjector.injectWeatherUseCase(service, createWeatherUseCase());
        ComplicationWeatherService_MembersInjector.injectWeatherApiService(service, weatherApiServiceProvider.get());
        ComplicationWeatherService_MembersInjector.injectSharedPreferencesManager(service, sharedPreferencesManagerProvider.get());
        ComplicationWeatherService_MembersInjector.injectPortfolioApp(service, portfolioAppProvider.get());
        ComplicationWeatherService_MembersInjector.injectCustomizeRealDataRepository(service, customizeRealDataRepositoryProvider.get());
        ComplicationWeatherService_MembersInjector.injectUserRepository(service, userRepositoryProvider.get());
        return service;
    }

    private FossilFirebaseInstanceIDService injectFossilFirebaseInstanceIDService(FossilFirebaseInstanceIDService service) {
        FossilFirebaseInstanceIDService_MembersInjector.injectSharedPreferencesManager(service, sharedPreferencesManagerProvider.get());
        return service;
    }

    private FossilFirebaseMessagingService injectFossilFirebaseMessagingService(FossilFirebaseMessagingService service) {
        FossilFirebaseMessagingService_MembersInjector.injectInAppNotificationManager(service, inAppNotificationManagerProvider.get());
        return service;
    }

    private CommuteTimeService injectCommuteTimeService(CommuteTimeService service) {
        CommuteTimeService_MembersInjector.injectCommuteTimeHelper(service, commuteTimeHelperProvider.get());
        return service;
    }

    /**
     * Fields declared on BaseActivity are injected first, then the DebugActivity fields.
     */
    private DebugActivity injectDebugActivity(DebugActivity activity) {
        BaseActivity_MembersInjector.injectUserRepository(activity, userRepositoryProvider.get());
        BaseActivity_MembersInjector.injectSharedPreferencesManager(activity, sharedPreferencesManagerProvider.get());
        BaseActivity_MembersInjector.injectDeviceRepository(activity, deviceRepositoryProvider.get());
        BaseActivity_MembersInjector.injectMigrationManager(activity, migrationManagerProvider.get());
        // A new ActivityHelper is constructed for every injected activity and is never shared.
        BaseActivity_MembersInjector.injectActivityHelper(activity, new ActivityHelper());
        // get() is called again here, separately from the base-class field above. Both fields hold
        // the same object only if this provider hands out one shared instance.
        DebugActivity_MembersInjector.injectSharedPreferencesManager(activity, sharedPreferencesManagerProvider.get());
        // The firmware update use case and device sync helper come from create methods on each
        // injection, not from stored providers.
        DebugActivity_MembersInjector.injectFirmwareUpdateUseCase(activity, createFirmwareUpdateUseCase());
        DebugActivity_MembersInjector.injectFirmwareFileRepository(activity, firmwareFileRepositoryProvider.get());
        DebugActivity_MembersInjector.injectGuestApiService(activity, guestApiServiceProvider.get());
        DebugActivity_MembersInjector.injectDianaPresetRepository(activity, dianaPresetRepositoryProvider.get());
        DebugActivity_MembersInjector.injectUserProfileHelper(activity, userProfileHelperProvider.get());
        DebugActivity_MembersInjector.injectDeviceSyncHelper(activity, createDeviceSyncHelper());
        return activity;
    }

    // Creates the remaining app-level providers and factories from the builder's modules.
    private void initialize2(Builder builder) {
        // Many fields read in this method are not assigned here, among them
        // dianaPresetRepositoryProvider, notificationAppsFactory, complicationSettingsSyncFactory,
        // watchFaceSyncFactory, analyticsHelperProvider, watchFaceRepositoryFactory and
        // alarmsRepositoryProvider. They must already be set when this runs, or null is passed
        // into the factories.
        dianaSyncUseCaseFactory = DianaSyncUseCaseFactory.create(dianaPresetRepositoryProvider, sharedPreferencesManagerProvider,
                notificationAppsFactory, portfolioAppProvider, deviceRepositoryProvider, notificationSettingsDatabaseProvider,
                NotificationContactsFactory.create(), complicationSettingsSyncFactory, watchFaceSyncFactory, analyticsHelperProvider,
                watchFaceRepositoryFactory, alarmsRepositoryProvider);
        // This must follow the line above because it reads dianaSyncUseCaseFactory. Several later
        // steps read deviceSyncUseCaseFactory: the event listener, migration manager,
        // switch-active-device and link-device use cases, and the device settings view model.
        deviceSyncUseCaseFactory = DeviceSyncUseCaseFactory.create(hybridSyncUseCaseFactory, hybridPresetUseCaseFactory,
                deviceInfoUseCaseFactory, dianaSyncUseCaseFactory);
        // This is built from builder.appModule, not from the appModule field.
        applicationEventListenerProvider = glz.x(AppModule_ProvideApplicationEventListenerFactory.create(builder.appModule,
                portfolioAppProvider, sharedPreferencesManagerProvider, hybridPresetRepositoryProvider, categoryRepositoryFactory,
                watchAppRepositoryFactory, complicationRepositoryFactory, microAppRepositoryProvider, dianaPresetRepositoryProvider,
                deviceRepositoryProvider, userRepositoryProvider, alarmsRepositoryProvider, deviceSyncUseCaseFactory,
                watchFaceRepositoryFactory, watchLocalizationRepositoryFactory));
        userProfileHelperProvider = glz.x(UserProfileHelper_Factory.create(userRepositoryProvider));
        // This must be set before userDataCleanerFactory, which takes it as an argument.
        fitnessDataRepositoryFactory = FitnessDataRepository_Factory.create(fitnessDataDaoProvider, apiServiceV2Provider);
        // Order is helper, then thirdPartyRepositoryProvider, then userDataCleanerFactory. Each
        // one reads the field set just before it.
        thirdPartyHelperFactory = AppModule_ProvideThirdPartyHelperFactory.create(builder.appModule, provideApplicationContextProvider,
                appExecutorsProvider, sharedPreferencesManagerProvider);
        thirdPartyRepositoryProvider = glz.x(ThirdPartyRepository_Factory.create(thirdPartyHelperFactory, thirdPartyDatabaseProvider,
                activitiesRepositoryProvider, portfolioAppProvider));
        // The cleaner takes every activity, sleep, goal, heart rate, fitness, alarm and preset
        // repository, plus the third-party repository built just above.
        userDataCleanerFactory = UserDataCleanerFactory.create(activitiesRepositoryProvider, summariesRepositoryProvider,
                sleepSessionsRepositoryProvider, sleepSummariesRepositoryProvider, goalTrackingRepositoryProvider,
                heartRateSampleRepositoryProvider, heartRateSummaryRepositoryProvider, fitnessDataRepositoryFactory,
                alarmsRepositoryProvider, sharedPreferencesManagerProvider, dianaPresetRepositoryProvider,
                hybridPresetRepositoryProvider, thirdPartyRepositoryProvider, portfolioAppProvider);
        // The handler and the dispatcher are built from the same two providers but are held in
        // separate fields.
        dianaNotificationHandlerProvider = glz.x(DianaNotificationHandler_Factory.create(dianaNotificationComponentProvider,
                sharedPreferencesManagerProvider));
        notificationDispatcherProvider = glz.x(NotificationDispatcher_Factory.create(dianaNotificationComponentProvider,
                sharedPreferencesManagerProvider));
        // This must be set before hybridSyncManagerProvider, which takes it as its last argument.
        notificationFiltersUseCaseFactory = NotificationFiltersUseCaseFactory.create(notificationAppsFactory,
                NotificationContactsFactory.create(), notificationSettingsDatabaseProvider, notificationsRepositoryProvider,
                deviceRepositoryProvider, sharedPreferencesManagerProvider);
        hybridSyncManagerProvider = glz.x(AppModule_ProvideHybridSyncManagerFactory.create(builder.appModule,
                hybridPresetRepositoryProvider, notificationAppsFactory, NotificationContactsFactory.create(),
                notificationSettingsDatabaseProvider, notificationsRepositoryProvider, deviceRepositoryProvider,
                sharedPreferencesManagerProvider, alarmsRepositoryProvider, notificationFiltersUseCaseFactory));
        backgroundTaskManagerProvider = glz.x(BackgroundTaskManager_Factory.create());
        analyticsTrackerProvider = glz.x(AppModule_ProvideAnalyticsTrackerFactory.create(builder.appModule));
        localeManagerProvider = glz.x(AppModule_ProvideLocaleManagerFactory.create(builder.appModule));
        permissionManagerProvider = glz.x(AppModule_ProvidePermissionManagerFactory.create(builder.appModule));
        // This is the only provider here built from builder.uAppSystemVersionRepositoryModule.
        uAppSystemVersionDataSourceProvider = glz.x(UAppSystemVersionRepositoryModule_ProvideUserLocalDataSourceFactory.create(
                builder.uAppSystemVersionRepositoryModule));
        // This must be set before migrationManagerProvider and hybridCustomizeViewModelFactory,
        // both of which read it.
        microAppLastSettingRepositoryFactory = MicroAppLastSettingRepository_Factory.create(microAppLastSettingDaoProvider);
        // This reads deviceSyncUseCaseFactory and microAppLastSettingRepositoryFactory, which are
        // assigned earlier in this method. migrationHelperProvider below reads it in turn.
        migrationManagerProvider = glz.x(AppModule_ProvideMigrationManagerFactory.create(builder.appModule,
                sharedPreferencesManagerProvider, userRepositoryProvider, hybridPresetUseCaseFactory, notificationsRepositoryProvider,
                portfolioAppProvider, goalTrackingRepositoryProvider, goalTrackingDatabaseProvider, deviceDaoProvider,
                hybridCustomizeDatabaseProvider, microAppLastSettingRepositoryFactory, deviceSyncUseCaseFactory,
                alarmsRepositoryProvider));
        firmwareFileRepositoryProvider = glz.x(AppModule_ProvideFirmwareFileRepositoryFactory.create(builder.appModule));
        commuteTimeHelperProvider = glz.x(CommuteTimeHelper_Factory.create());
        locationSourceProvider = glz.x(LocationSource_Factory.create());
        // These form a chain: database, then dao, then repository, then manager. Each step reads
        // the field assigned just before it, so the order cannot change.
        inAppNotificationDatabaseProvider = glz.x(PortfolioDatabaseModule_ProvideInAppNotificationDatabaseFactory.create(
                builder.portfolioDatabaseModule, portfolioAppProvider));
        inAppNotificationDaoProvider = glz.x(PortfolioDatabaseModule_ProvideInAppNotificationDaoFactory.create(
                builder.portfolioDatabaseModule, inAppNotificationDatabaseProvider));
        inAppNotificationRepositoryProvider = glz.x(InAppNotificationRepository_Factory.create(inAppNotificationDaoProvider));
        inAppNotificationManagerProvider = glz.x(AppModule_ProvideInAppNotificationManagerFactory.create(builder.appModule,
                inAppNotificationRepositoryProvider));
        // The field has type Provider<lu> and is built from builder.appModule.
        frameworkHelperProvider = glz.x(AppModule_ProvideFrameworkHelperFactory.create(builder.appModule));
        cloudImageHelperProvider = glz.x(AppModule_ProvideCloudImageHelperFactory.create(builder.appModule));
        appSchedulerProvider = glz.x(AppModule_ProvideAppSchedulerFactory.create(builder.appModule));
        // Both last-setting repositories must exist before dianaCustomizeViewModelFactory, which
        // takes them.
        complicationLastSettingRepositoryFactory = ComplicationLastSettingRepository_Factory.create(complicationLastSettingDaoProvider);
        watchAppLastSettingRepositoryFactory = WatchAppLastSettingRepository_Factory.create(watchAppLastSettingDaoProvider);
        dianaCustomizeViewModelFactory = DianaCustomizeViewModel_Factory.create(dianaPresetRepositoryProvider,
                complicationRepositoryFactory, complicationLastSettingRepositoryFactory, watchAppRepositoryFactory,
                watchAppLastSettingRepositoryFactory, watchFaceRepositoryFactory);
        hybridCustomizeViewModelFactory = HybridCustomizeViewModel_Factory.create(hybridPresetRepositoryProvider,
                microAppLastSettingRepositoryFactory, microAppRepositoryProvider);
        // The update and get user use cases must be assigned before profileViewModelFactory reads
        // them.
        updateUserUseCaseFactory = UpdateUserUseCaseFactory.create(userRepositoryProvider);
        getUserUseCaseFactory = GetUserUseCaseFactory.create(userRepositoryProvider);
        profileViewModelFactory = ProfileViewModel_Factory.create(updateUserUseCaseFactory, getUserUseCaseFactory);
        // The unlink, switch-active and link use cases must be assigned before
        // deviceSettingsViewModelFactory reads them.
        unlinkDeviceUseCaseFactory = UnlinkDeviceUseCaseFactory.create(deviceRepositoryProvider, sharedPreferencesManagerProvider);
        switchActiveDeviceUseCaseFactory = SwitchActiveDeviceUseCaseFactory.create(deviceRepositoryProvider, deviceSyncUseCaseFactory,
                portfolioAppProvider, watchFaceRepositoryFactory);
        linkDeviceUseCaseFactory = LinkDeviceUseCaseFactory.create(userRepositoryProvider, deviceRepositoryProvider,
                deviceSyncUseCaseFactory, portfolioAppProvider, sharedPreferencesManagerProvider);
        deviceSettingsViewModelFactory = DeviceSettingsViewModel_Factory.create(deviceRepositoryProvider, unlinkDeviceUseCaseFactory,
                switchActiveDeviceUseCaseFactory, deviceSyncUseCaseFactory, sharedPreferencesManagerProvider,
                linkDeviceUseCaseFactory, ReconnectDeviceUseCaseFactory.create(), portfolioAppProvider);
        // Maps each view model class to the factory that creates it.
        viewModelMapProvider = gma.tO(4).a(DianaCustomizeViewModel.class, dianaCustomizeViewModelFactory)
                .a(HybridCustomizeViewModel.class, hybridCustomizeViewModelFactory)
                .a(ProfileViewModel.class, profileViewModelFactory)
                .a(DeviceSettingsViewModel.class, deviceSettingsViewModelFactory).bgQ();
        // This must follow the map. A view model class left out of the map has no entry for this
        // factory to find.
        viewModelFactoryProvider = glz.x(ViewModelFactory_Factory.create(viewModelMapProvider));
        // notificationSettingsDatabaseProvider is not assigned in this method and must already be
        // set.
        notificationSettingsDaoProvider = glz.x(PortfolioDatabaseModule_ProvideNotificationSettingsDaoFactory.create(
                builder.portfolioDatabaseModule, notificationSettingsDatabaseProvider));
        // The legacy manager reads hybridPresetDaoProvider and deviceDaoProvider directly, while
        // migrationManagerProvider works through the repositories and use case factories.
        legacyMigrationManagerProvider = glz.x(AppModule_ProvideLegacyMigrationManagerFactory.create(builder.appModule,
                sharedPreferencesManagerProvider, userRepositoryProvider, hybridPresetDaoProvider, notificationsRepositoryProvider,
                deviceDaoProvider, portfolioAppProvider));
        // This must come after both migrationManagerProvider and legacyMigrationManagerProvider,
        // since it takes both.
        migrationHelperProvider = glz.x(AppModule_ProvideMigrationHelperFactory.create(builder.appModule,
                sharedPreferencesManagerProvider, migrationManagerProvider, legacyMigrationManagerProvider));
        serverSettingLocalDataSourceProvider = glz.x(RepositoriesModule_ProvideServerSettingLocalDataSourceFactory.create(
                builder.repositoriesModule));
        serverSettingRemoteDataSourceProvider = glz.x(RepositoriesModule_ProvideServerSettingRemoteDataSourceFactory.create(
                builder.repositoriesModule, apiServiceV2Provider));
        appNavigatorProvider = glz.x(AppModule_ProvideAppNavigatorFactory.create(builder.appModule));
    }

    /**
     * Each plus overload returns a new subcomponent over the given module. The returned objects
     * are inner classes that read this component's fields, so they depend on initialization having
     * already run.
     */
    @Override
    public AlarmComponent plus(AlarmModule module) {
        return new AlarmComponentImpl(module);
    }

    @Override
    public AlarmSettingComponent plus(AlarmSettingModule module) {
        return new AlarmSettingComponentImpl(module);
    }

    @Override
    public AllowNotificationComponent plus(AllowNotificationModule module) {
        return new AllowNotificationComponentImpl(module);
    }

    @Override
    public AppNotificationFilterComponent plus(AppNotificationFilterModule module) {
        return new AppNotificationFilterComponentImpl(module);
    }

    @Override
    public CalibrationComponent plus(CalibrationModule module) {
        return new CalibrationComponentImpl(module);
    }

    @Override
    public CallMessageFilterComponent plus(CallMessageFilterModule module) {
        return new CallMessageFilterComponentImpl(module);
    }

    @Override
    public CommuteTimeSettingComponent plus(CommuteTimeSettingModule module) {
        return new CommuteTimeSettingComponentImpl(module);
    }

    @Override
    public CommuteTimeSearchComponent plus(CommuteTimeSearchModule module) {
        return new CommuteTimeSearchComponentImpl(module);
    }

    @Override
    public ComplicationSearchComponent plus(ComplicationSearchModule module) {
        return new ComplicationSearchComponentImpl(module);
    }

    @Override
    public ConnectedAppsComponent plus(ConnectedAppsModule module) {
        return new ConnectedAppsComponentImpl(module);
    }

    @Override
    public ContactSearchComponent plus(ContactSearchModule module) {
        return new ContactSearchComponentImpl(module);
    }

    @Override
    public CountdownSettingComponent plus(CountdownSettingModule module) {
        return new CountdownSettingComponentImpl(module);
    }

    @Override
    public DailyGoalComponent plus(DailyGoalModule module) {
        return new DailyGoalComponentImpl(module);
    }

    @Override
    public DeleteAccountComponent plus(DeleteAccountModule module) {
        return new DeleteAccountComponentImpl(module);
    }

    @Override
    public DeviceSearchComponent plus(DeviceSearchModule module) {
        return new DeviceSearchComponentImpl(module);
    }

    @Override
    public DianaCustomizeComponent plus(DianaCustomizeModule module) {
        return new DianaCustomizeComponentImpl(module);
    }

    @Override
    public DianaCustomizeEditComponent plus(DianaCustomizeEditModule module) {
        return new DianaCustomizeEditComponentImpl(module);
    }

    @Override
    public DianaPresetListComponent plus(DianaPresetListModule module) {
        return new DianaPresetListComponentImpl(module);
    }

    @Override
    public DianaThemeEditComponent plus(DianaThemeEditModule module) {
        return new DianaThemeEditComponentImpl(module);
    }

    @Override
    public DoNotDisturbComponent plus(DoNotDisturbModule module) {
        return new DoNotDisturbComponentImpl(module);
    }

    @Override
    public EmailVerificationComponent plus(EmailVerificationModule module) {
        return new EmailVerificationComponentImpl(module);
    }

    @Override
    public FindDeviceComponent plus(FindDeviceModule module) {
        return new FindDeviceComponentImpl(module);
    }

    @Override
    public FirmwareUpdateComponent plus(FirmwareUpdateModule module) {
        return new FirmwareUpdateComponentImpl(module);
    }

    @Override
    public ForgotPasswordComponent plus(ForgotPasswordModule module) {
        return new ForgotPasswordComponentImpl(module);
    }

    @Override
    public GoalSettingComponent plus(GoalSettingModule module) {
        return new GoalSettingComponentImpl(module);
    }

    @Override
    public GoalTrackingDetailComponent plus(GoalTrackingDetailModule module) {
        return new GoalTrackingDetailComponentImpl(module);
    }

    @Override
    public HeartRateDetailComponent plus(HeartRateDetailModule module) {
        return new HeartRateDetailComponentImpl(module);
    }

    @Override
    public HelpComponent plus(HelpModule module) {
        return new HelpComponentImpl(module);
    }

    @Override
    public HybridCustomizeComponent plus(HybridCustomizeModule module) {
        return new HybridCustomizeComponentImpl(module);
    }

    @Override
    public HybridCustomizeEditComponent plus(HybridCustomizeEditModule module) {
        return new HybridCustomizeEditComponentImpl(module);
    }

    @Override
    public HybridPresetListComponent plus(HybridPresetListModule module) {
        return new HybridPresetListComponentImpl(module);
    }

    @Override
    public HomeActivityComponent plus(HomeActivityModule module) {
        return new HomeActivityComponentImpl(module);
    }

    @Override
    public HomeAlertsComponent plus(HomeAlertsModule module) {
        return new HomeAlertsComponentImpl(module);
    }

    @Override
    public HomeDashboardComponent plus(HomeDashboardModule module) {
        return new HomeDashboardComponentImpl(module);
    }

    @Override
    public HomeProfileComponent plus(HomeProfileModule module) {
        return new HomeProfileComponentImpl(module);
    }

    @Override
    public HomeSleepComponent plus(HomeSleepModule module) {
        return new HomeSleepComponentImpl(module);
    }

    @Override
    public HomeGoalTrackingComponent plus(HomeGoalTrackingModule module) {
        return new HomeGoalTrackingComponentImpl(module);
    }

    @Override
    public HomeHeartRateComponent plus(HomeHeartRateModule module) {
        return new HomeHeartRateComponentImpl(module);
    }

    @Override
    public InactivityNudgeComponent plus(InactivityNudgeModule module) {
        return new InactivityNudgeComponentImpl(module);
    }

    @Override
    public LoginComponent plus(LoginModule module) {
        return new LoginComponentImpl(module);
    }

    @Override
    public MicroAppSearchComponent plus(MicroAppSearchModule module) {
        return new MicroAppSearchComponentImpl(module);
    }

    @Override
    public MusicControlComponent plus(MusicControlModule module) {
        return new MusicControlComponentImpl(module);
    }

    @Override
    public NotificationContactsComponent plus(NotificationContactsModule module) {
        return new NotificationContactsComponentImpl(module);
    }

    @Override
    public NotificationAppsComponent plus(NotificationAppsModule module) {
        return new NotificationAppsComponentImpl(module);
    }

    @Override
    public NotificationSettingsComponent plus(NotificationSettingsModule module) {
        return new NotificationSettingsComponentImpl(module);
    }

    @Override
    public OnboardingComponent plus(OnboardingModule module) {
        return new OnboardingComponentImpl(module);
    }

    @Override
    public PermissionComponent plus(PermissionModule module) {
        return new PermissionComponentImpl(module);
    }

    @Override
    public PreferredUnitComponent plus(PreferredUnitModule module) {
        return new PreferredUnitComponentImpl(module);
    }

    @Override
    public ProfileEditComponent plus(ProfileEditModule module) {
        return new ProfileEditComponentImpl(module);
    }

    @Override
    public ProfileGoalComponent plus(ProfileGoalModule module) {
        return new ProfileGoalComponentImpl(module);
    }

    @Override
    public QuickResponseComponent plus(QuickResponseModule module) {
        return new QuickResponseComponentImpl(module);
    }

    @Override
    public RemindTimeComponent plus(RemindTimeModule module) {
        return new RemindTimeComponentImpl(module);
    }

    @Override
    public ReplaceBatteryComponent plus(ReplaceBatteryModule module) {
        return new ReplaceBatteryComponentImpl(module);
    }

    @Override
    public RingPhoneComponent plus(RingPhoneModule module) {
        return new RingPhoneComponentImpl(module);
    }

    @Override
    public SecondTimezoneComponent plus(SecondTimezoneModule module) {
        return new SecondTimezoneComponentImpl(module);
    }

    @Override
    public SettingAboutComponent plus(SettingAboutModule module) {
        return new SettingAboutComponentImpl(module);
    }

    @Override
    public SignUpComponent plus(SignUpModule module) {
        return new SignUpComponentImpl(module);
    }

    @Override
    public SleepDetailComponent plus(SleepDetailModule module) {
        return new SleepDetailComponentImpl(module);
    }

    @Override
    public StepDetailComponent plus(StepDetailModule module) {
        return new StepDetailComponentImpl(module);
    }

    @Override
    public SupportComponent plus(SupportModule module) {
        return new SupportComponentImpl(module);
    }

    @Override
    public TroubleshootingComponent plus(TroubleshootingModule module) {
        // Each call builds a new troubleshooting subcomponent. Its constructor stores the module
        // through initialize.
        return new TroubleshootingComponentImpl(module);
    }

    @Override
    public TermsOfUseComponent plus(TermsOfUseModule module) {
        return new TermsOfUseComponentImpl(module);
    }

    @Override
    public TutorialComponent plus(TutorialModule module) {
        return new TutorialComponentImpl(module);
    }

    @Override
    public WatchAppSearchComponent plus(WatchAppSearchModule module) {
        return new WatchAppSearchComponentImpl(module);
    }

    @Override
    public WatchSettingComponent plus(WatchSettingModule module) {
        return new WatchSettingComponentImpl(module);
    }

    @Override
    public WatchFaceEditComponent plus(WatchFaceEditModule module) {
        return new WatchFaceEditComponentImpl(module);
    }

    @Override
    public WeatherSettingComponent plus(WeatherSettingModule module) {
        return new WeatherSettingComponentImpl(module);
    }

    @Override
    public WelcomeComponent plus(WelcomeModule module) {
        return new WelcomeComponentImpl(module);
    }

    @Override
    public PairingDeviceComponent plus(PairingDeviceModule module) {
        return new PairingDeviceComponentImpl(module);
    }

    @Override
    public PairingInstructionComponent plus(PairingInstructionModule module) {
        return new PairingInstructionComponentImpl(module);
    }

    @Override
    public WorkoutSettingComponent plus(WorkoutSettingModule module) {
        return new WorkoutSettingComponentImpl(module);
    }

    @Override
    public WorkoutDetailComponent plus(WorkoutDetailModule module) {
        return new WorkoutDetailComponentImpl(module);
    }

    /**
     * Each inject overload forwards to the matching private inject method, which sets that
     * object's fields.
     */
    @Override
    public void inject(DeviceConnectionHelper helper) {
        injectDeviceConnectionHelper(helper);
    }

    @Override
    public void inject(CloudImageHelper helper) {
        injectCloudImageHelper(helper);
    }

    @Override
    public void inject(AlarmHelper helper) {
        injectAlarmHelper(helper);
    }

    @Override
    public void inject(WeatherManager weatherManager) {
        injectWeatherManager(weatherManager);
    }

    @Override
    public void inject(MusicControlHelper helper) {
        injectMusicControlHelper(helper);
    }

    @Override
    public void inject(BaseActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void inject(SettingsHelper helper) {
        injectSettingsHelper(helper);
    }
}
