package com.solrerio.blesdk.obfuscated;

import android.content.ContentResolver;
import android.content.Context;
import com.evlaria.frameworks.buttonservice.source.FirmwareFileRepository;
import com.portfolio.platform.ApplicationEventListener;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.LocationSource;
import com.portfolio.platform.data.legacy.threedotzero.MicroAppSettingDataSource;
import com.portfolio.platform.data.legacy.threedotzero.MicroAppSettingRepository;
import com.portfolio.platform.data.source.ActivitiesRepository;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.CategoryRepository_Factory;
import com.portfolio.platform.data.source.ComplicationLastSettingRepository_Factory;
import com.portfolio.platform.data.source.ComplicationRepository_Factory;
import com.portfolio.platform.data.source.DeviceDao;
import com.portfolio.platform.data.source.DeviceDatabase;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.DianaPresetRepository;
import com.portfolio.platform.data.source.FitnessDataRepository_Factory;
import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.HeartRateSampleRepository;
import com.portfolio.platform.data.source.HeartRateSummaryRepository;
import com.portfolio.platform.data.source.HybridPresetRepository;
import com.portfolio.platform.data.source.MicroAppLastSettingRepository_Factory;
import com.portfolio.platform.data.source.MicroAppRepository;
import com.portfolio.platform.data.source.NotificationsDataSource;
import com.portfolio.platform.data.source.NotificationsRepository;
import com.portfolio.platform.data.source.ServerSettingDataSource;
import com.portfolio.platform.data.source.SkuDao;
import com.portfolio.platform.data.source.SleepSessionsRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.ThirdPartyRepository;
import com.portfolio.platform.data.source.UAppSystemVersionDataSource;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.WatchAppLastSettingRepository_Factory;
import com.portfolio.platform.data.source.WatchAppRepository_Factory;
import com.portfolio.platform.data.source.WatchFaceRepository_Factory;
import com.portfolio.platform.data.source.WatchLocalizationRepository_Factory;
import com.portfolio.platform.data.source.WorkoutSessionRepository;
import com.portfolio.platform.data.source.interfaces.CustomizeRealDataRepository;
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
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDao;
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
import com.portfolio.platform.data.source.local.inapp.InAppNotificationDao;
import com.portfolio.platform.data.source.local.inapp.InAppNotificationDatabase;
import com.portfolio.platform.data.source.local.inapp.InAppNotificationRepository;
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

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds the object graph behind PortfolioComponent: one field per dependency, each a
 * javax.inject.Provider or a concrete factory class. The constructor is private, so the only way
 * to get an instance is through Builder. Fields whose names do not match their types are used as
 * they stand; go by the declared type when rewiring.
 */
public final class ApplicationComponent implements PortfolioComponent {

    /**
     * A Provider defers creation until get() is called. Holding a provider here does not build the
     * dependency. Whether repeated get() calls share one instance depends on how each provider is
     * built, not on this field.
     */
    private Provider<AppExecutors> appExecutorsProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<AlarmsRepository> alarmsRepositoryProvider;
    private Provider<HybridPresetRepository> hybridPresetRepositoryProvider;
    /**
     * This is the one dependency kept as a module object rather than a provider or factory. Code
     * that needs it reads the field directly, so it must be assigned before any provider built
     * from it is used.
     */
    private ApplicationModule applicationModule;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<PortfolioApp> portfolioAppProvider;
    private Provider<DNDSettingsDatabase> dndSettingsDatabaseProvider;
    private Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider;
    private Provider<DianaNotificationComponent> dianaNotificationComponentProvider;
    private Provider<DianaCustomizeDatabase> dianaCustomizeDatabaseProvider;
    private Provider<DianaPresetDao> dianaPresetDaoProvider;
    private Provider<AppDatabaseProvider> remoteConfigProvider;
    private Provider<AuthApiGuestService> authApiGuestServiceProvider;
    private Provider<MicroAppRepository> microAppRepositoryProvider;
    private Provider<DianaPresetRepository> dianaPresetRepositoryProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<DeviceDatabase> deviceDatabaseProvider;
    private Provider<DeviceDao> deviceDaoProvider;
    private Provider<SkuDao> skuDaoProvider;
    /**
     * Several dependencies are held as their concrete factory class rather than as Provider.
     * Changing such a field to Provider means changing every place that passes it on, because the
     * declared type differs.
     */
    private DeviceRemoteDataSource_Factory deviceRemoteDataSourceFactory;
    private Provider<AppSettingsRepository> appSettingsRepositoryProvider;
    private Provider<HybridCustomizeDatabase> hybridCustomizeDatabaseProvider;
    private Provider<HybridPresetDao> hybridPresetDaoProvider;
    private HybridPresetRemoteDataSource_Factory hybridPresetRemoteDataSourceFactory;
    private Provider<SampleRawDao> sampleRawDaoProvider;
    private Provider<ActivitySampleDao> activitySampleDaoProvider;
    private Provider<ActivitiesRepository> activitiesRepositoryProvider;
    private Provider<ShortcutApiService> shortcutApiServiceProvider;
    /**
     * This field and the next have the same type, MicroAppSettingDataSource, and only the field
     * name tells them apart. Swapping them still compiles, so check which one a consumer takes by
     * name.
     */
    private Provider<MicroAppSettingDataSource> microAppSettingDataSourceProvider;
    private Provider<MicroAppSettingDataSource> localMicroAppSettingDataSourceProvider;
    private Provider<SleepSessionsRepository> sleepSessionsRepositoryProvider;
    private Provider<GoalTrackingDatabase> goalTrackingDatabaseProvider;
    private Provider<GoalTrackingDao> goalTrackingDaoProvider;
    private Provider<GoalTrackingRepository> goalTrackingRepositoryProvider;
    private Provider<DeviceDataStore> deviceDataStoreProvider;
    private Provider<WatchAppDao> watchAppDaoProvider;
    private Provider<WatchAppRemoteDataSource> watchAppRemoteDataSourceProvider;
    private Provider<ComplicationDao> complicationDaoProvider;
    private Provider<ComplicationRemoteDataSource> complicationRemoteDataSourceProvider;
    private Provider<MicroAppDao> microAppDaoProvider;
    private MicroAppRemoteDataSource_Factory microAppRemoteDataSourceFactory;
    private Provider<MicroAppLastSettingDao> microAppLastSettingDaoProvider;
    private Provider<AuthInterceptor> authInterceptorProvider;
    private Provider<AuthAuthenticator> authAuthenticatorProvider;
    private Provider<ApiServiceV2> apiServiceV2Provider;
    private Provider<DianaPresetRemoteDataSource> dianaPresetRemoteDataSourceProvider;
    private Provider<CustomizeRealDataDatabase> customizeRealDataDatabaseProvider;
    private Provider<CustomizeRealDataDao> customizeRealDataDaoProvider;
    private Provider<CustomizeRealDataRepository> customizeRealDataRepositoryProvider;
    private Provider<AuthApiUserService> authApiUserServiceProvider;
    /**
     * Same type as localUserDataSourceProvider below. The compiler cannot catch the two being
     * mixed up when they are handed to a repository.
     */
    private Provider<UserDataSource> userDataSourceProvider;
    private Provider<UserDataSource> localUserDataSourceProvider;
    private Provider<FitnessDatabase> fitnessDatabaseProvider;
    private Provider<ActivitySummaryDao> activitySummaryDaoProvider;
    private Provider<FitnessDataDao> fitnessDataDaoProvider;
    private Provider<GoalProgressCalculator> goalProgressCalculatorProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;
    private Provider<SleepDatabase> sleepDatabaseProvider;
    private Provider<SleepDao> sleepDaoProvider;
    private Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider;
    private Provider<AlarmDatabase> alarmDatabaseProvider;
    private Provider<AlarmDao> alarmDaoProvider;
    private Provider<AlarmsLocalDataSource> alarmsLocalDataSourceProvider;
    private Provider<AlarmsRemoteDataSource> alarmsRemoteDataSourceProvider;
    private Provider<AlarmHelper> alarmHelperProvider;
    private Provider<GuestApiService> guestApiServiceProvider;
    private Provider<NotificationsDataSource> notificationsDataSourceProvider;
    private Provider<ContentResolver> contentResolverProvider;
    private DeviceUserFactory backgroundWorker;
    private SyncFactory alarmHelper;
    private DianaPresetPresenterFactory syncUseCase;
    private DeviceUseCaseRouterFactory workflowFactory;
    private Provider<ApplicationEventListener> applicationEventListenerProvider;
    private Provider<DeviceCache> deviceCacheProvider;
    private FitnessDataRepository_Factory fitnessDataRepositoryFactory;
    private ThirdPartyLocalSourceFactory thirdPartyLocalSource;
    private Provider<ThirdPartyRepository> thirdPartyRepositoryProvider;
    private PushPendingDataWorkerFactory pushPendingDataWorkerProvider;
    private Provider<NotificationService> notificationServiceProvider;
    private Provider<NotificationSetup> notificationSetupProvider;
    private NotificationSettingsFactory notificationCoordinator;
    private Provider<PreferenceStore> preferenceStoreProvider;
    private Provider<NetworkHelper> networkHelperProvider;
    private Provider<LoginPresenter> loginPresenterProvider;
    private Provider<LoginTracker> loginTrackerProvider;
    private Provider<LoginValidator> loginValidatorProvider;
    private Provider<UAppSystemVersionDataSource> uAppSystemVersionDataSourceProvider;
    private MicroAppLastSettingRepository_Factory microAppLastSettingRepositoryFactory;
    private Provider<AuthToken> authTokenProvider;
    private Provider<FirmwareFileRepository> firmwareFileRepositoryProvider;
    private Provider<TravelTimeUseCase> commuteTimeProvider;
    private Provider<LocationSource> locationSourceProvider;
    private Provider<InAppNotificationDatabase> inAppNotificationDatabaseProvider;
    private Provider<InAppNotificationDao> inAppNotificationDaoProvider;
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
    private AppContextHelperFactory alarmScheduler;
    private WatchLocalizationRepository_Factory watchLocalizationRepositoryFactory;
    private ChunkProcessorFactory chunkProcessor;
    private AnalyticsHelperFactory analyticsHelper;
    private DataSyncUseCaseFactory dataSyncUseCase;
    private DecryptValueUseCaseFactory deviceSyncHelper;
    private Provider<InAppNotificationRepository> inAppNotificationRepositoryProvider;
    private Provider<AnalyticsTracker> analyticsProvider;
    private Provider<ComponentStore> applicationContext;
    private Provider<DeviceUtils> deviceUtilsProvider;
    private Provider<DeviceCategoryStore> appIdProvider;
    private ComplicationLastSettingRepository_Factory complicationLastSettingRepositoryFactory;
    private WatchAppLastSettingRepository_Factory watchAppLastSettingRepositoryFactory;
    private PresetPresenterFactory deviceSessionFactory;
    private MicroAppPresetFactory microAppPresetFactory;
    private UserRepositoryUseCaseFactory bluetoothHelper;
    private GetUserUseCaseFactory bluetoothManager;
    private BluetoothControllerFactory bluetoothController;
    private DeviceSyncFactory commandFactory;
    private WatchFaceSyncFactory commandHelper;
    private UserSyncUseCaseFactory communicationHelper;
    private WatchSyncPresenterFactory complicationHelper;
    /**
     * Maps each class key to a provider for that key. The map itself sits behind a Provider, so
     * both the map and each value are resolved only when asked for. A key with no entry simply has
     * no provider.
     */
    private Provider<Map<Class<? extends ll>, Provider<ll>>> viewModelProviderMap;
    /**
     * Needs the map above to exist before anything it builds is requested.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;
    private Provider<NotificationSettingsDao> notificationSettingsDaoProvider;
    private Provider<LegacyMigrationManager> deviceMigrationProvider;
    private Provider<MigrationHelper> challengeRepositoryProvider;
    /**
     * Remote and local server setting sources share the type ServerSettingDataSource. The field
     * name is the only marker of which is which.
     */
    private Provider<ServerSettingDataSource> remoteServerSettingDataSourceProvider;
    private Provider<ServerSettingDataSource> localServerSettingDataSourceProvider;
    private Provider<HappyUserChecker> fileDownloadProvider;
    private Provider<MicroAppSettingRepository> microAppSettingRepositoryProvider;
    private Provider<NotificationsRepository> notificationsRepositoryProvider;
    private Provider<Context> provideApplicationContextProvider;

    /**
     * Wiring is split into two passes that run in a fixed order. initializeRemaining runs only
     * after initialize returns, so it can read fields the first pass set, but not the other way
     * round. Reordering the calls or moving a field's setup into the other pass can leave a field
     * null when it is read.
     */
    private ApplicationComponent(Builder builder) {
        initialize(builder);
        // Must stay after initialize(builder). Fields set in the first pass may be inputs to
        // providers built here.
        initializeRemaining(builder);
    }

    /**
     * Fills the presenter's notification settings through its members injector and returns the
     * same instance it was given, so a caller can inject and use it in one expression.
     * getNotificationSettings() runs on every call, so two presenters injected one after the other
     * each take whatever that method returns at the time.
     */
    private NotificationsPresenter injectNotificationsPresenter(NotificationsPresenter notificationsPresenter) {
        // This is the only member set here. Any other field on the presenter keeps the value it
        // had before the call.
        NotificationsPresenterMembersInjector
                .setNotificationSettings(notificationsPresenter, getNotificationSettings());
        return notificationsPresenter;
    }

}
