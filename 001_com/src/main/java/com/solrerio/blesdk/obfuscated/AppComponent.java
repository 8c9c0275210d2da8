package com.solrerio.blesdk.obfuscated;

import android.content.ContentResolver;
import android.content.Context;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.legacy.threedotzero.MicroAppSettingDataSource;
import com.portfolio.platform.data.legacy.threedotzero.MicroAppSettingRepository;
import com.portfolio.platform.data.legacy.threedotzero.MicroAppSettingRepositoryModule_ProvideFavoriteMappingSetLocalDataSourceFactory;
import com.portfolio.platform.data.legacy.threedotzero.MicroAppSettingRepositoryModule_ProvideFavoriteMappingSetRemoteDataSourceFactory;
import com.portfolio.platform.data.legacy.threedotzero.MicroAppSettingRepository_Factory;
import com.portfolio.platform.data.source.ActivitiesRepository;
import com.portfolio.platform.data.source.ActivitiesRepository_Factory;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.AlarmsRepository_Factory;
import com.portfolio.platform.data.source.CategoryRepository_Factory;
import com.portfolio.platform.data.source.ComplicationRepository_Factory;
import com.portfolio.platform.data.source.DeviceDao;
import com.portfolio.platform.data.source.DeviceDatabase;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.DeviceRepository_Factory;
import com.portfolio.platform.data.source.DianaPresetRepository;
import com.portfolio.platform.data.source.DianaPresetRepository_Factory;
import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.GoalTrackingRepository_Factory;
import com.portfolio.platform.data.source.HeartRateSampleRepository;
import com.portfolio.platform.data.source.HeartRateSampleRepository_Factory;
import com.portfolio.platform.data.source.HeartRateSummaryRepository;
import com.portfolio.platform.data.source.HeartRateSummaryRepository_Factory;
import com.portfolio.platform.data.source.HybridPresetRepository;
import com.portfolio.platform.data.source.HybridPresetRepository_Factory;
import com.portfolio.platform.data.source.MicroAppRepository;
import com.portfolio.platform.data.source.MicroAppRepository_Factory;
import com.portfolio.platform.data.source.NotificationsDataSource;
import com.portfolio.platform.data.source.NotificationsRepository;
import com.portfolio.platform.data.source.NotificationsRepositoryModule_ProvideLocalNotificationsDataSourceFactory;
import com.portfolio.platform.data.source.NotificationsRepository_Factory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideActivitySampleDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideActivitySummaryDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideAlarmsLocalDataSourceFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideAlarmsRemoteDataSourceFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideCategoryDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideCategoryDatabaseFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideComplicationDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideComplicationSettingDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideCustomizeRealDataDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideCustomizeRealDataDatabaseFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideDNDSettingsDatabaseFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideDeviceDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideDeviceDatabaseFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideDianaCustomizeDatabaseFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideDianaPresetDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideFitnessDataDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideFitnessDatabaseFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideFitnessHelperFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideGoalTrackingDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideGoalTrackingDatabaseFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideHeartRateDailySummaryDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideHeartRateDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideHybridCustomizeDatabaseFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideMicroAppDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideMicroAppLastSettingDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideNotificationSettingsDatabaseFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvidePresetDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideRemindersSettingsDatabaseFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideSampleRawDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideSkuDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideSleepDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideSleepDatabaseFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideThirdPartyDatabaseFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideWatchAppDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideWatchAppSettingDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideWorkoutDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvidesAlarmDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvidesAlarmDatabaseFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvidesWatchFaceDaoFactory;
import com.portfolio.platform.data.source.RepositoriesModule_ProvideComplicationRemoteDataSourceFactory;
import com.portfolio.platform.data.source.RepositoriesModule_ProvideDianaPresetRemoteDataSourceFactory;
import com.portfolio.platform.data.source.RepositoriesModule_ProvideUserLocalDataSourceFactory;
import com.portfolio.platform.data.source.RepositoriesModule_ProvideUserRemoteDataSourceFactory;
import com.portfolio.platform.data.source.RepositoriesModule_ProvideWatchAppsRemoteDataSourceFactory;
import com.portfolio.platform.data.source.SkuDao;
import com.portfolio.platform.data.source.SleepSessionsRepository;
import com.portfolio.platform.data.source.SleepSessionsRepository_Factory;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository_Factory;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository_Factory;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.UserRepository_Factory;
import com.portfolio.platform.data.source.WatchAppRepository_Factory;
import com.portfolio.platform.data.source.WatchFaceRepository_Factory;
import com.portfolio.platform.data.source.WatchLocalizationRepository_Factory;
import com.portfolio.platform.data.source.WorkoutSessionRepository;
import com.portfolio.platform.data.source.WorkoutSessionRepository_Factory;
import com.portfolio.platform.data.source.interfaces.CustomizeRealDataRepository;
import com.portfolio.platform.data.source.interfaces.CustomizeRealDataRepository_Factory;
import com.portfolio.platform.data.source.local.AlarmsLocalDataSource;
import com.portfolio.platform.data.source.local.CategoryDao;
import com.portfolio.platform.data.source.local.CategoryDatabase;
import com.portfolio.platform.data.source.local.CustomizeRealDataDao;
import com.portfolio.platform.data.source.local.CustomizeRealDataDatabase;
import com.portfolio.platform.data.source.local.FitnessDataDao;
import com.portfolio.platform.data.source.local.alarm.AlarmDao;
import com.portfolio.platform.data.source.local.alarm.AlarmDatabase;
import com.portfolio.platform.data.source.local.diana.ComplicationDao;
import com.portfolio.platform.data.source.local.diana.ComplicationLastSettingDao;
import com.portfolio.platform.data.source.local.diana.DianaCustomizeDatabase;
import com.portfolio.platform.data.source.local.diana.DianaPresetDao;
import com.portfolio.platform.data.source.local.diana.WatchAppDao;
import com.portfolio.platform.data.source.local.diana.WatchAppLastSettingDao;
import com.portfolio.platform.data.source.local.diana.WatchFaceDao;
import com.portfolio.platform.data.source.local.diana.heartrate.HeartRateDailySummaryDao;
import com.portfolio.platform.data.source.local.diana.heartrate.HeartRateSampleDao;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;
import com.portfolio.platform.data.source.local.diana.workout.WorkoutDao;
import com.portfolio.platform.data.source.local.dnd.DNDSettingsDatabase;
import com.portfolio.platform.data.source.local.fitness.ActivitySampleDao;
import com.portfolio.platform.data.source.local.fitness.ActivitySummaryDao;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;
import com.portfolio.platform.data.source.local.fitness.SampleRawDao;
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDao;
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase;
import com.portfolio.platform.data.source.local.hybrid.microapp.HybridCustomizeDatabase;
import com.portfolio.platform.data.source.local.hybrid.microapp.HybridPresetDao;
import com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppDao;
import com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppLastSettingDao;
import com.portfolio.platform.data.source.local.reminders.RemindersSettingsDatabase;
import com.portfolio.platform.data.source.local.sleep.SleepDao;
import com.portfolio.platform.data.source.local.sleep.SleepDatabase;
import com.portfolio.platform.data.source.local.thirdparty.ThirdPartyDatabase;
import com.portfolio.platform.data.source.remote.AlarmsRemoteDataSource;
import com.portfolio.platform.data.source.remote.ApiServiceV2;
import com.portfolio.platform.data.source.remote.AuthApiGuestService;
import com.portfolio.platform.data.source.remote.AuthApiUserService;
import com.portfolio.platform.data.source.remote.CategoryRemoteDataSource_Factory;
import com.portfolio.platform.data.source.remote.ComplicationRemoteDataSource;
import com.portfolio.platform.data.source.remote.DeviceRemoteDataSource_Factory;
import com.portfolio.platform.data.source.remote.DianaPresetRemoteDataSource;
import com.portfolio.platform.data.source.remote.GuestApiService;
import com.portfolio.platform.data.source.remote.HybridPresetRemoteDataSource_Factory;
import com.portfolio.platform.data.source.remote.MicroAppRemoteDataSource_Factory;
import com.portfolio.platform.data.source.remote.ShortcutApiService;
import com.portfolio.platform.data.source.remote.WatchAppRemoteDataSource;
import com.portfolio.platform.data.source.remote.WatchFaceRemoteDataSource_Factory;
import com.portfolio.platform.service.notification.DianaNotificationComponent;

import javax.inject.Provider;

/**
 * Component that wires the app's shared settings, per-feature databases, their DAOs, the
 * authenticated API services and the repositories built on them. Every field is assigned only
 * inside initialize, so none holds a value before it has run.
 */
public final class AppComponent implements ComponentBuilder {
    /**
     * The fields appear in roughly the order initialize assigns them, which is also the order
     * their dependencies allow.
     */
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<Context> provideApplicationContextProvider;
    private Provider<PortfolioApp> portfolioAppProvider;
    private Provider<DNDSettingsDatabase> dndSettingsDatabaseProvider;
    private Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider;
    private Provider<DianaNotificationComponent> dianaNotificationComponentProvider;
    private Provider<DianaCustomizeDatabase> dianaCustomizeDatabaseProvider;
    private Provider<DianaPresetDao> dianaPresetDaoProvider;
    private Provider<ProviderManager> remoteConfigProvider;
    private Provider<AuthApiGuestService> authApiGuestServiceProvider;
    private Provider<AuthInterceptor> authInterceptorProvider;
    private Provider<AuthAuthenticator> authAuthenticatorProvider;
    private Provider<ApiServiceV2> apiServiceV2Provider;
    private Provider<DianaPresetRemoteDataSource> dianaPresetRemoteDataSourceProvider;
    private Provider<DianaPresetRepository> dianaPresetRepositoryProvider;
    private Provider<CustomizeRealDataDatabase> customizeRealDataDatabaseProvider;
    private Provider<CustomizeRealDataDao> customizeRealDataDaoProvider;
    private Provider<CustomizeRealDataRepository> customizeRealDataRepositoryProvider;
    private Provider<AuthApiUserService> authApiUserServiceProvider;
    private Provider<UserDataSource> userDataSourceProvider;
    /**
     * This is the local user source. It has the same type as the field above, so the compiler
     * cannot tell them apart if they are swapped.
     */
    private Provider<UserDataSource> userDataSourceProviderAlt;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<FitnessDatabase> fitnessDatabaseProvider;
    private Provider<ActivitySummaryDao> activitySummaryDaoProvider;
    private Provider<FitnessDataDao> fitnessDataDaoProvider;
    private Provider<ActivityStepHelper> activityStepHelperProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;
    private Provider<SleepDatabase> sleepDatabaseProvider;
    private Provider<SleepDao> sleepDaoProvider;
    private Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider;
    private Provider<AlarmDatabase> alarmDatabaseProvider;
    private Provider<AlarmDao> alarmDaoProvider;
    private Provider<AlarmsLocalDataSource> alarmsLocalDataSourceProvider;
    private Provider<AlarmsRemoteDataSource> alarmsRemoteDataSourceProvider;
    private Provider<AlarmsRepository> alarmsRepositoryProvider;
    private Provider<AlarmHelper> alarmHelperProvider;
    private Provider<GuestApiService> guestApiServiceProvider;
    private Provider<ShortcutApiService> shortcutApiServiceProvider;
    private Provider<AppExecutors> appExecutorsProvider;
    private Provider<NotificationsDataSource> notificationsDataSourceProvider;
    private Provider<NotificationsRepository> notificationsRepositoryProvider;
    private Provider<ContentResolver> contentResolverProvider;
    private Provider<DeviceDatabase> deviceDatabaseProvider;
    private Provider<DeviceDao> deviceDaoProvider;
    private Provider<SkuDao> skuDaoProvider;
    private DeviceRemoteDataSource_Factory deviceRemoteDataSourceFactory;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<PortfolioDatabase> portfolioDatabaseProvider;
    private Provider<DeviceDataStore> deviceDataStoreProvider;
    private Provider<HybridCustomizeDatabase> hybridCustomizeDatabaseProvider;
    private Provider<HybridPresetDao> hybridPresetDaoProvider;
    /**
     * Not wrapped. It is passed directly to HybridPresetRepository_Factory.
     */
    private HybridPresetRemoteDataSource_Factory hybridPresetRemoteDataSourceFactory;
    private Provider<HybridPresetRepository> hybridPresetRepositoryProvider;
    private Provider<SampleRawDao> sampleRawDaoProvider;
    private Provider<ActivitySampleDao> activitySampleDaoProvider;
    private Provider<ActivitiesRepository> activitiesRepositoryProvider;
    /**
     * This is the remote micro-app setting source (shortcut API plus executors). The Alt field
     * below holds the local one, and both have the same type.
     */
    private Provider<MicroAppSettingDataSource> microAppSettingDataSourceProvider;
    private Provider<MicroAppSettingDataSource> microAppSettingDataSourceProviderAlt;
    private Provider<MicroAppSettingRepository> microAppSettingRepositoryProvider;
    private Provider<SleepSessionsRepository> sleepSessionsRepositoryProvider;
    private Provider<GoalTrackingDatabase> goalTrackingDatabaseProvider;
    private Provider<GoalTrackingDao> goalTrackingDaoProvider;
    private Provider<GoalTrackingRepository> goalTrackingRepositoryProvider;
    /**
     * The module itself is kept on the component, not only the factories built from it.
     */
    private AppModule appModule;
    private Provider<WatchAppDao> watchAppDaoProvider;
    private Provider<WatchAppRemoteDataSource> watchAppRemoteDataSourceProvider;
    private Provider<ComplicationDao> complicationDaoProvider;
    private Provider<ComplicationRemoteDataSource> complicationRemoteDataSourceProvider;
    private Provider<MicroAppDao> microAppDaoProvider;
    private MicroAppRemoteDataSource_Factory microAppRemoteDataSourceFactory;
    private Provider<MicroAppRepository> microAppRepositoryProvider;
    private Provider<MicroAppLastSettingDao> microAppLastSettingDaoProvider;
    private Provider<ComplicationLastSettingDao> complicationLastSettingDaoProvider;
    private Provider<WatchAppLastSettingDao> watchAppLastSettingDaoProvider;
    private Provider<HeartRateSampleDao> heartRateSampleDaoProvider;
    private Provider<HeartRateSampleRepository> heartRateSampleRepositoryProvider;
    private Provider<HeartRateDailySummaryDao> heartRateDailySummaryDaoProvider;
    private Provider<HeartRateSummaryRepository> heartRateSummaryRepositoryProvider;
    private Provider<WorkoutDao> workoutDaoProvider;
    private Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider;
    private Provider<RemindersSettingsDatabase> remindersSettingsDatabaseProvider;
    private Provider<ThirdPartyDatabase> thirdPartyDatabaseProvider;
    private Provider<AnalyticsHelper> analyticsHelperProvider;
    private Provider<CategoryDatabase> categoryDatabaseProvider;
    private Provider<CategoryDao> categoryDaoProvider;
    private CategoryRemoteDataSource_Factory categoryRemoteDataSourceFactory;
    private CategoryRepository_Factory categoryRepositoryFactory;
    private WatchAppRepository_Factory watchAppRepositoryFactory;
    private ComplicationRepository_Factory complicationRepositoryFactory;
    private Provider<WatchFaceDao> watchFaceDaoProvider;
    private WatchFaceRemoteDataSource_Factory watchFaceRemoteDataSourceFactory;
    private WatchFaceRepository_Factory watchFaceRepositoryFactory;
    /**
     * This field holds the AppContextHelperFactory built from the application context. It feeds
     * ChunkProcessorFactory.
     */
    private AppContextHelperFactory alarmScheduler;
    private WatchLocalizationRepository_Factory watchLocalizationRepositoryFactory;
    private ChunkProcessorFactory chunkProcessor;
    private AnalyticsHelperFactory analyticsHelper;
    private DataSyncUseCaseFactory dataSyncUseCase;
    /**
     * This field holds the DecryptValueUseCaseFactory. It must exist before DeviceUserFactory is
     * created, because that factory takes it as an argument.
     */
    private DecryptValueUseCaseFactory deviceSyncHelper;
    private DeviceUserFactory backgroundWorker;
    private SyncFactory alarmHelper;

    /**
     * The order of the assignments is the dependency order. Each factory is created with the
     * current value of the fields it is passed. If a line is moved above the assignment of a field
     * it reads, that factory captures null instead of a provider. Every module comes from the
     * builder, so the builder's modules must be set before this runs.
     */
    private void initialize(Builder builder) {
        // The application context comes first because the shared preferences provider on the next
        // line is built from it.
        this.provideApplicationContextProvider = ProviderHelper.wrap(ApplicationContextFactory.create(builder.appModule));
        // The shared preferences manager is read by many later lines: notifications, auth, users,
        // fitness helper, goal tracking, localization and sync. So it has to be assigned this
        // early.
        this.sharedPreferencesManagerProvider = ProviderHelper.wrap(ProvideSharedPrefsFactory.create(builder.appModule, this.provideApplicationContextProvider));
        this.portfolioAppProvider = ProviderHelper.wrap(PortfolioAppFactory.create(builder.appModule));
        this.dndSettingsDatabaseProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideDNDSettingsDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.notificationSettingsDatabaseProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideNotificationSettingsDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.dianaNotificationComponentProvider = ProviderHelper.wrap(DianaNotificationComponentFactory2.create(this.sharedPreferencesManagerProvider, this.dndSettingsDatabaseProvider, this.notificationSettingsDatabaseProvider));
        this.dianaCustomizeDatabaseProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideDianaCustomizeDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.dianaPresetDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideDianaPresetDaoFactory.create(builder.portfolioDatabaseModule, this.dianaCustomizeDatabaseProvider));
        this.remoteConfigProvider = ProviderHelper.wrap(ProvideAppDatabaseFactory.create(builder.appModule));
        this.authApiGuestServiceProvider = ProviderHelper.wrap(AuthApiGuestServiceFactory.create(builder.appModule));
        this.authInterceptorProvider = ProviderHelper.wrap(AuthInterceptorFactory.createFactory(this.portfolioAppProvider, this.remoteConfigProvider, this.authApiGuestServiceProvider, this.sharedPreferencesManagerProvider));
        // The authenticator takes the same inputs minus the app. It must exist before any API
        // service that attaches it.
        this.authAuthenticatorProvider = ProviderHelper.wrap(AuthAuthenticatorFactory.create(this.remoteConfigProvider, this.authApiGuestServiceProvider, this.sharedPreferencesManagerProvider));
        // ApiServiceV2 is built with the interceptor and authenticator from the two lines above.
        // Most remote data sources and repositories below take this provider.
        this.apiServiceV2Provider = ProviderHelper.wrap(ApiServiceV2Factory.create(builder.appModule, this.authInterceptorProvider, this.authAuthenticatorProvider));
        this.dianaPresetRemoteDataSourceProvider = ProviderHelper.wrap(RepositoriesModule_ProvideDianaPresetRemoteDataSourceFactory.create(builder.repositoriesModule, this.apiServiceV2Provider));
        this.dianaPresetRepositoryProvider = ProviderHelper.wrap(DianaPresetRepository_Factory.create(this.dianaPresetDaoProvider, this.dianaPresetRemoteDataSourceProvider));
        this.customizeRealDataDatabaseProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideCustomizeRealDataDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.customizeRealDataDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideCustomizeRealDataDaoFactory.create(builder.portfolioDatabaseModule, this.customizeRealDataDatabaseProvider));
        this.customizeRealDataRepositoryProvider = ProviderHelper.wrap(CustomizeRealDataRepository_Factory.create(this.customizeRealDataDaoProvider));
        // The user auth service reuses the same interceptor and authenticator instances as
        // ApiServiceV2.
        this.authApiUserServiceProvider = ProviderHelper.wrap(AuthApiUserServiceFactory.create(builder.appModule, this.authInterceptorProvider, this.authAuthenticatorProvider));
        this.userDataSourceProvider = ProviderHelper.wrap(RepositoriesModule_ProvideUserRemoteDataSourceFactory.create(builder.repositoriesModule, this.apiServiceV2Provider, this.authApiGuestServiceProvider, this.authApiUserServiceProvider));
        this.userDataSourceProviderAlt = ProviderHelper.wrap(RepositoriesModule_ProvideUserLocalDataSourceFactory.create(builder.repositoriesModule));
        // The argument order is remote source, then local source, then prefs. The two sources
        // share a type, so swapping them compiles but swaps their roles.
        this.userRepositoryProvider = ProviderHelper.wrap(UserRepository_Factory.create(this.userDataSourceProvider, this.userDataSourceProviderAlt, this.sharedPreferencesManagerProvider));
        this.fitnessDatabaseProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideFitnessDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.activitySummaryDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideActivitySummaryDaoFactory.create(builder.portfolioDatabaseModule, this.fitnessDatabaseProvider));
        this.fitnessDataDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideFitnessDataDaoFactory.create(builder.portfolioDatabaseModule, this.fitnessDatabaseProvider));
        // The step helper needs prefs and the activity summary DAO. It is used by both
        // SummariesRepository and ActivitiesRepository.
        this.activityStepHelperProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideFitnessHelperFactory.create(builder.portfolioDatabaseModule, this.sharedPreferencesManagerProvider, this.activitySummaryDaoProvider));
        this.summariesRepositoryProvider = ProviderHelper.wrap(SummariesRepository_Factory.create(this.apiServiceV2Provider, this.activitySummaryDaoProvider, this.fitnessDataDaoProvider, this.activityStepHelperProvider));
        this.sleepDatabaseProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideSleepDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.sleepDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideSleepDaoFactory.create(builder.portfolioDatabaseModule, this.sleepDatabaseProvider));
        this.sleepSummariesRepositoryProvider = ProviderHelper.wrap(SleepSummariesRepository_Factory.create(this.sleepDaoProvider, this.apiServiceV2Provider, this.fitnessDataDaoProvider));
        this.alarmDatabaseProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvidesAlarmDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.alarmDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvidesAlarmDaoFactory.create(builder.portfolioDatabaseModule, this.alarmDatabaseProvider));
        // The local and remote alarm sources are both built from the database module. The local
        // one wraps the DAO; the remote one wraps ApiServiceV2.
        this.alarmsLocalDataSourceProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideAlarmsLocalDataSourceFactory.create(builder.portfolioDatabaseModule, this.alarmDaoProvider));
        this.alarmsRemoteDataSourceProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideAlarmsRemoteDataSourceFactory.create(builder.portfolioDatabaseModule, this.apiServiceV2Provider));
        this.alarmsRepositoryProvider = ProviderHelper.wrap(AlarmsRepository_Factory.create(this.alarmsLocalDataSourceProvider, this.alarmsRemoteDataSourceProvider));
        this.alarmHelperProvider = ProviderHelper.wrap(UserSettingsManagerFactory.create(builder.appModule, this.provideApplicationContextProvider, this.sharedPreferencesManagerProvider, this.userRepositoryProvider, this.alarmsRepositoryProvider));
        this.guestApiServiceProvider = ProviderHelper.wrap(GuestApiServiceFactory.create(builder.appModule));
        this.appExecutorsProvider = ProviderHelper.wrap(AppExecutorsFactory.provideAppExecutors());
        this.notificationsDataSourceProvider = ProviderHelper.wrap(NotificationsRepositoryModule_ProvideLocalNotificationsDataSourceFactory.create(builder.notificationsRepositoryModule));
        this.notificationsRepositoryProvider = ProviderHelper.wrap(NotificationsRepository_Factory.create(this.notificationsDataSourceProvider));
        this.contentResolverProvider = ProviderHelper.wrap(ContentResolverFactory.create(builder.appModule));
        // This device database backs both the device DAO and the SKU DAO.
        this.deviceDatabaseProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideDeviceDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.deviceDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideDeviceDaoFactory.create(builder.portfolioDatabaseModule, this.deviceDatabaseProvider));
        this.skuDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideSkuDaoFactory.create(builder.portfolioDatabaseModule, this.deviceDatabaseProvider));
        // Created unwrapped and passed as-is to DeviceRepository_Factory on the next line.
        this.deviceRemoteDataSourceFactory = DeviceRemoteDataSource_Factory.create(this.apiServiceV2Provider);
        this.deviceRepositoryProvider = ProviderHelper.wrap(DeviceRepository_Factory.create(this.deviceDaoProvider, this.skuDaoProvider, this.deviceRemoteDataSourceFactory));
        // Built from the app module alone, not from the database module or PortfolioApp like the
        // database providers around it.
        this.portfolioDatabaseProvider = ProviderHelper.wrap(ProvideDeviceDatabaseFactory.create(builder.appModule));
        this.hybridCustomizeDatabaseProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideHybridCustomizeDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.hybridPresetDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvidePresetDaoFactory.create(builder.portfolioDatabaseModule, this.hybridCustomizeDatabaseProvider));
        this.hybridPresetRemoteDataSourceFactory = HybridPresetRemoteDataSource_Factory.create(this.apiServiceV2Provider);
        this.hybridPresetRepositoryProvider = ProviderHelper.wrap(HybridPresetRepository_Factory.create(this.hybridPresetDaoProvider, this.hybridPresetRemoteDataSourceFactory));
        this.sampleRawDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideSampleRawDaoFactory.create(builder.portfolioDatabaseModule, this.fitnessDatabaseProvider));
        this.activitySampleDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideActivitySampleDaoFactory.create(builder.portfolioDatabaseModule, this.fitnessDatabaseProvider));
        this.activitiesRepositoryProvider = ProviderHelper.wrap(ActivitiesRepository_Factory.create(this.apiServiceV2Provider, this.sampleRawDaoProvider, this.activitySampleDaoProvider, this.fitnessDatabaseProvider, this.fitnessDataDaoProvider, this.userRepositoryProvider, this.activityStepHelperProvider));
        // The shortcut API service uses the same interceptor and authenticator as the other
        // authenticated services. The micro-app setting remote source on the next line needs it.
        this.shortcutApiServiceProvider = ProviderHelper.wrap(ProvideShortcutApiServiceFactory.create(builder.appModule, this.authInterceptorProvider, this.authAuthenticatorProvider));
        this.microAppSettingDataSourceProvider = ProviderHelper.wrap(MicroAppSettingRepositoryModule_ProvideFavoriteMappingSetRemoteDataSourceFactory.create(builder.microAppSettingRepositoryModule, this.shortcutApiServiceProvider, this.appExecutorsProvider));
        this.microAppSettingDataSourceProviderAlt = ProviderHelper.wrap(MicroAppSettingRepositoryModule_ProvideFavoriteMappingSetLocalDataSourceFactory.create(builder.microAppSettingRepositoryModule));
        // The argument order is remote, local, then executors. As with users, the two sources
        // share a type.
        this.microAppSettingRepositoryProvider = ProviderHelper.wrap(MicroAppSettingRepository_Factory.create(this.microAppSettingDataSourceProvider, this.microAppSettingDataSourceProviderAlt, this.appExecutorsProvider));
        this.sleepSessionsRepositoryProvider = ProviderHelper.wrap(SleepSessionsRepository_Factory.create(this.sleepDaoProvider, this.apiServiceV2Provider, this.sleepDatabaseProvider, this.fitnessDataDaoProvider));
        this.goalTrackingDatabaseProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideGoalTrackingDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.goalTrackingDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideGoalTrackingDaoFactory.create(builder.portfolioDatabaseModule, this.goalTrackingDatabaseProvider));
        // The goal tracking repository needs its own database and DAO plus the user repository,
        // prefs and ApiServiceV2.
        this.goalTrackingRepositoryProvider = ProviderHelper.wrap(GoalTrackingRepository_Factory.create(this.goalTrackingDatabaseProvider, this.goalTrackingDaoProvider, this.userRepositoryProvider, this.sharedPreferencesManagerProvider, this.apiServiceV2Provider));
        this.deviceDataStoreProvider = ProviderHelper.wrap(DeviceDataStoreFactory.create(builder.appModule));
        this.appModule = builder.appModule;
        this.watchAppDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideWatchAppDaoFactory.create(builder.portfolioDatabaseModule, this.dianaCustomizeDatabaseProvider));
        this.watchAppRemoteDataSourceProvider = ProviderHelper.wrap(RepositoriesModule_ProvideWatchAppsRemoteDataSourceFactory.create(builder.repositoriesModule, this.apiServiceV2Provider));
        this.complicationDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideComplicationDaoFactory.create(builder.portfolioDatabaseModule, this.dianaCustomizeDatabaseProvider));
        this.complicationRemoteDataSourceProvider = ProviderHelper.wrap(RepositoriesModule_ProvideComplicationRemoteDataSourceFactory.create(builder.repositoriesModule, this.apiServiceV2Provider));
        this.microAppDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideMicroAppDaoFactory.create(builder.portfolioDatabaseModule, this.hybridCustomizeDatabaseProvider));
        this.microAppRemoteDataSourceFactory = MicroAppRemoteDataSource_Factory.create(this.apiServiceV2Provider);
        // Takes the unwrapped remote factory from the line above, together with the DAO and the
        // app.
        this.microAppRepositoryProvider = ProviderHelper.wrap(MicroAppRepository_Factory.create(this.microAppDaoProvider, this.microAppRemoteDataSourceFactory, this.portfolioAppProvider));
        this.microAppLastSettingDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideMicroAppLastSettingDaoFactory.create(builder.portfolioDatabaseModule, this.hybridCustomizeDatabaseProvider));
        this.complicationLastSettingDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideComplicationSettingDaoFactory.create(builder.portfolioDatabaseModule, this.dianaCustomizeDatabaseProvider));
        this.watchAppLastSettingDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideWatchAppSettingDaoFactory.create(builder.portfolioDatabaseModule, this.dianaCustomizeDatabaseProvider));
        this.heartRateSampleDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideHeartRateDaoFactory.create(builder.portfolioDatabaseModule, this.fitnessDatabaseProvider));
        this.heartRateSampleRepositoryProvider = ProviderHelper.wrap(HeartRateSampleRepository_Factory.create(this.heartRateSampleDaoProvider, this.fitnessDataDaoProvider, this.apiServiceV2Provider));
        this.heartRateDailySummaryDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideHeartRateDailySummaryDaoFactory.create(builder.portfolioDatabaseModule, this.fitnessDatabaseProvider));
        this.heartRateSummaryRepositoryProvider = ProviderHelper.wrap(HeartRateSummaryRepository_Factory.create(this.heartRateDailySummaryDaoProvider, this.fitnessDataDaoProvider, this.apiServiceV2Provider));
        this.workoutDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideWorkoutDaoFactory.create(builder.portfolioDatabaseModule, this.fitnessDatabaseProvider));
        this.workoutSessionRepositoryProvider = ProviderHelper.wrap(WorkoutSessionRepository_Factory.create(this.workoutDaoProvider, this.fitnessDataDaoProvider, this.apiServiceV2Provider));
        this.remindersSettingsDatabaseProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideRemindersSettingsDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.thirdPartyDatabaseProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideThirdPartyDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.analyticsHelperProvider = ProviderHelper.wrap(AppConfigFactory.create(builder.appModule));
        this.categoryDatabaseProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideCategoryDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.categoryDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvideCategoryDaoFactory.create(builder.portfolioDatabaseModule, this.categoryDatabaseProvider));
        this.categoryRemoteDataSourceFactory = CategoryRemoteDataSource_Factory.create(this.apiServiceV2Provider);
        this.categoryRepositoryFactory = CategoryRepository_Factory.create(this.categoryDaoProvider, this.categoryRemoteDataSourceFactory);
        this.watchAppRepositoryFactory = WatchAppRepository_Factory.create(this.watchAppDaoProvider, this.watchAppRemoteDataSourceProvider, this.portfolioAppProvider);
        this.complicationRepositoryFactory = ComplicationRepository_Factory.create(this.complicationDaoProvider, this.complicationRemoteDataSourceProvider, this.portfolioAppProvider);
        this.watchFaceDaoProvider = ProviderHelper.wrap(PortfolioDatabaseModule_ProvidesWatchFaceDaoFactory.create(builder.portfolioDatabaseModule, this.dianaCustomizeDatabaseProvider));
        this.watchFaceRemoteDataSourceFactory = WatchFaceRemoteDataSource_Factory.create(this.apiServiceV2Provider);
        // The watch face repository needs the application context in addition to its DAO and
        // remote factory.
        this.watchFaceRepositoryFactory = WatchFaceRepository_Factory.create(this.provideApplicationContextProvider, this.watchFaceDaoProvider, this.watchFaceRemoteDataSourceFactory);
        this.alarmScheduler = AppContextHelperFactory.create(this.provideApplicationContextProvider);
        this.watchLocalizationRepositoryFactory = WatchLocalizationRepository_Factory.create(this.apiServiceV2Provider, this.sharedPreferencesManagerProvider);
        // This takes eleven inputs. The watch app, complication, category, watch face and
        // localization repository factories and the context helper factory must all be assigned
        // above. GetAllContactGroupsUseCaseFactory is created inline and not kept in any field.
        this.chunkProcessor = ChunkProcessorFactory.create(this.watchAppRepositoryFactory, this.complicationRepositoryFactory, this.dianaPresetRepositoryProvider, this.categoryRepositoryFactory, this.watchFaceRepositoryFactory, this.alarmScheduler, GetAllContactGroupsUseCaseFactory.create(), this.notificationSettingsDatabaseProvider, this.sharedPreferencesManagerProvider, this.watchLocalizationRepositoryFactory, this.alarmsRepositoryProvider);
        // Reads the hybrid preset, micro-app, device, notifications, category and alarms sources,
        // so it belongs after all of them.
        this.analyticsHelper = AnalyticsHelperFactory.create(this.hybridPresetRepositoryProvider, this.microAppRepositoryProvider, this.deviceRepositoryProvider, this.notificationsRepositoryProvider, this.categoryRepositoryFactory, this.alarmsRepositoryProvider);
        this.dataSyncUseCase = DataSyncUseCaseFactory.create(this.microAppRepositoryProvider, this.sharedPreferencesManagerProvider, this.deviceRepositoryProvider, this.portfolioAppProvider, this.hybridPresetRepositoryProvider, this.notificationsRepositoryProvider, this.analyticsHelperProvider, this.alarmsRepositoryProvider);
        this.deviceSyncHelper = DecryptValueUseCaseFactory.create(this.sharedPreferencesManagerProvider);
        // Takes the DecryptValueUseCaseFactory assigned on the previous line. Reordering these two
        // would pass null.
        this.backgroundWorker = DeviceUserFactory.create(this.deviceRepositoryProvider, this.userRepositoryProvider, this.deviceSyncHelper, this.portfolioAppProvider);
        // Needs only the device repository and prefs. It is last only because it comes at the end
        // of the sequence, not because of a dependency.
        this.alarmHelper = SyncFactory.create(this.deviceRepositoryProvider, this.sharedPreferencesManagerProvider);
    }
}
