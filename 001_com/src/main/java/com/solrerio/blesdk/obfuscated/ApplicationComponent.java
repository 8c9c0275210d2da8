package com.solrerio.blesdk.obfuscated;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.ContentResolver;
import android.content.Context;
import androidx.work.ListenableWorker;
import com.evlaria.frameworks.buttonservice.source.FirmwareFileRepository;
import com.google.common.collect.ImmutableMap;
import com.portfolio.platform.ApplicationEventListener;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.cloudimage.CloudImageHelper;
import com.portfolio.platform.cloudimage.CloudImageHelper_MembersInjector;
import com.portfolio.platform.cloudimage.URLRequestTaskHelper;
import com.portfolio.platform.cloudimage.URLRequestTaskHelper_MembersInjector;
import com.portfolio.platform.data.LocationSource;
import com.portfolio.platform.data.LocationSource_Factory;
import com.portfolio.platform.data.legacy.threedotzero.MicroAppSettingDataSource;
import com.portfolio.platform.data.legacy.threedotzero.MicroAppSettingRepository;
import com.portfolio.platform.data.legacy.threedotzero.MicroAppSettingRepositoryModule;
import com.portfolio.platform.data.legacy.threedotzero.MicroAppSettingRepositoryModule_ProvideFavoriteMappingSetLocalDataSourceFactory;
import com.portfolio.platform.data.legacy.threedotzero.MicroAppSettingRepositoryModule_ProvideFavoriteMappingSetRemoteDataSourceFactory;
import com.portfolio.platform.data.legacy.threedotzero.MicroAppSettingRepository_Factory;
import com.portfolio.platform.data.source.ActivitiesRepository;
import com.portfolio.platform.data.source.ActivitiesRepository_Factory;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.AlarmsRepository_Factory;
import com.portfolio.platform.data.source.CategoryRepository;
import com.portfolio.platform.data.source.CategoryRepository_Factory;
import com.portfolio.platform.data.source.ComplicationLastSettingRepository;
import com.portfolio.platform.data.source.ComplicationLastSettingRepository_Factory;
import com.portfolio.platform.data.source.ComplicationRepository;
import com.portfolio.platform.data.source.ComplicationRepository_Factory;
import com.portfolio.platform.data.source.DeviceDao;
import com.portfolio.platform.data.source.DeviceDatabase;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.DeviceRepository_Factory;
import com.portfolio.platform.data.source.DianaPresetRepository;
import com.portfolio.platform.data.source.DianaPresetRepository_Factory;
import com.portfolio.platform.data.source.FitnessDataRepository;
import com.portfolio.platform.data.source.FitnessDataRepository_Factory;
import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.GoalTrackingRepository_Factory;
import com.portfolio.platform.data.source.HeartRateSampleRepository;
import com.portfolio.platform.data.source.HeartRateSampleRepository_Factory;
import com.portfolio.platform.data.source.HeartRateSummaryRepository;
import com.portfolio.platform.data.source.HeartRateSummaryRepository_Factory;
import com.portfolio.platform.data.source.HybridPresetRepository;
import com.portfolio.platform.data.source.HybridPresetRepository_Factory;
import com.portfolio.platform.data.source.MicroAppLastSettingRepository;
import com.portfolio.platform.data.source.MicroAppLastSettingRepository_Factory;
import com.portfolio.platform.data.source.MicroAppRepository;
import com.portfolio.platform.data.source.MicroAppRepository_Factory;
import com.portfolio.platform.data.source.NotificationsDataSource;
import com.portfolio.platform.data.source.NotificationsRepository;
import com.portfolio.platform.data.source.NotificationsRepositoryModule;
import com.portfolio.platform.data.source.NotificationsRepositoryModule_ProvideLocalNotificationsDataSourceFactory;
import com.portfolio.platform.data.source.NotificationsRepository_Factory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule;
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
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideInAppNotificationDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideInAppNotificationDatabaseFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideMicroAppDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideMicroAppLastSettingDaoFactory;
import com.portfolio.platform.data.source.PortfolioDatabaseModule_ProvideNotificationSettingsDaoFactory;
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
import com.portfolio.platform.data.source.RepositoriesModule;
import com.portfolio.platform.data.source.RepositoriesModule_ProvideComplicationRemoteDataSourceFactory;
import com.portfolio.platform.data.source.RepositoriesModule_ProvideDianaPresetRemoteDataSourceFactory;
import com.portfolio.platform.data.source.RepositoriesModule_ProvideServerSettingLocalDataSourceFactory;
import com.portfolio.platform.data.source.RepositoriesModule_ProvideServerSettingRemoteDataSourceFactory;
import com.portfolio.platform.data.source.RepositoriesModule_ProvideUserLocalDataSourceFactory;
import com.portfolio.platform.data.source.RepositoriesModule_ProvideUserRemoteDataSourceFactory;
import com.portfolio.platform.data.source.RepositoriesModule_ProvideWatchAppsRemoteDataSourceFactory;
import com.portfolio.platform.data.source.ServerSettingDataSource;
import com.portfolio.platform.data.source.ServerSettingRepository;
import com.portfolio.platform.data.source.SkuDao;
import com.portfolio.platform.data.source.SleepSessionsRepository;
import com.portfolio.platform.data.source.SleepSessionsRepository_Factory;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository_Factory;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository_Factory;
import com.portfolio.platform.data.source.ThirdPartyRepository;
import com.portfolio.platform.data.source.ThirdPartyRepository_Factory;
import com.portfolio.platform.data.source.UAppSystemVersionDataSource;
import com.portfolio.platform.data.source.UAppSystemVersionRepositoryModule;
import com.portfolio.platform.data.source.UAppSystemVersionRepositoryModule_ProvideUserLocalDataSourceFactory;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.UserRepository_Factory;
import com.portfolio.platform.data.source.WatchAppLastSettingRepository;
import com.portfolio.platform.data.source.WatchAppLastSettingRepository_Factory;
import com.portfolio.platform.data.source.WatchAppRepository;
import com.portfolio.platform.data.source.WatchAppRepository_Factory;
import com.portfolio.platform.data.source.WatchFaceRepository;
import com.portfolio.platform.data.source.WatchFaceRepository_Factory;
import com.portfolio.platform.data.source.WatchLocalizationRepository;
import com.portfolio.platform.data.source.WatchLocalizationRepository_Factory;
import com.portfolio.platform.data.source.WorkoutSessionRepository;
import com.portfolio.platform.data.source.WorkoutSessionRepository_Factory;
import com.portfolio.platform.data.source.interfaces.CustomizeRealDataRepository;
import com.portfolio.platform.data.source.interfaces.CustomizeRealDataRepository_Factory;
import com.portfolio.platform.data.source.loader.NotificationsLoader;
import com.portfolio.platform.data.source.loader.NotificationsLoader_Factory;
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
import com.portfolio.platform.data.source.local.inapp.InAppNotificationRepository_Factory;
import com.portfolio.platform.data.source.local.reminders.RemindersSettingsDatabase;
import com.portfolio.platform.data.source.local.sleep.SleepDao;
import com.portfolio.platform.data.source.local.sleep.SleepDatabase;
import com.portfolio.platform.data.source.local.thirdparty.ThirdPartyDatabase;
import com.portfolio.platform.data.source.remote.AlarmsRemoteDataSource;
import com.portfolio.platform.data.source.remote.ApiServiceV2;
import com.portfolio.platform.data.source.remote.AuthApiGuestService;
import com.portfolio.platform.data.source.remote.AuthApiUserService;
import com.portfolio.platform.data.source.remote.CategoryRemoteDataSource;
import com.portfolio.platform.data.source.remote.CategoryRemoteDataSource_Factory;
import com.portfolio.platform.data.source.remote.ComplicationRemoteDataSource;
import com.portfolio.platform.data.source.remote.DeviceRemoteDataSource_Factory;
import com.portfolio.platform.data.source.remote.DianaPresetRemoteDataSource;
import com.portfolio.platform.data.source.remote.GuestApiService;
import com.portfolio.platform.data.source.remote.HybridPresetRemoteDataSource_Factory;
import com.portfolio.platform.data.source.remote.MicroAppRemoteDataSource_Factory;
import com.portfolio.platform.data.source.remote.ShortcutApiService;
import com.portfolio.platform.data.source.remote.WatchAppRemoteDataSource;
import com.portfolio.platform.data.source.remote.WatchFaceRemoteDataSource;
import com.portfolio.platform.data.source.remote.WatchFaceRemoteDataSource_Factory;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.news.notifications.NotificationReceiver;
import com.portfolio.platform.receiver.AlarmReceiver;
import com.portfolio.platform.receiver.AppPackageRemoveReceiver;
import com.portfolio.platform.receiver.BootReceiver;
import com.portfolio.platform.receiver.LocaleChangedReceiver;
import com.portfolio.platform.receiver.NetworkChangedReceiver;
import com.portfolio.platform.service.FossilNotificationListenerService;
import com.portfolio.platform.service.MFDeviceService;
import com.portfolio.platform.service.complicationapp.commute.ComplicationCommuteTimeService;
import com.portfolio.platform.service.complicationapp.weather.ComplicationWeatherService;
import com.portfolio.platform.service.fcm.FossilFirebaseInstanceIDService;
import com.portfolio.platform.service.fcm.FossilFirebaseMessagingService;
import com.portfolio.platform.service.microapp.CommuteTimeService;
import com.portfolio.platform.service.notification.DianaNotificationComponent;
import com.portfolio.platform.ui.debug.DebugActivity;
import com.portfolio.platform.uirenew.alarm.AlarmActivity;
import com.portfolio.platform.uirenew.connectedapps.ConnectedAppsActivity;
import com.portfolio.platform.uirenew.home.HomeActivity;
import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationapps.NotificationAppsActivity;
import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages.NotificationCallsAndMessagesActivity;
import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages.contacts.NotificationContactsActivity;
import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationwatchreminders.NotificationWatchRemindersActivity;
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.NotificationContactsAndAppsAssignedActivity;
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.NotificationDialLandingActivity;
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.app.NotificationHybridAppActivity;
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.contact.NotificationHybridContactActivity;
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.everyone.NotificationHybridEveryoneActivity;
import com.portfolio.platform.uirenew.home.customize.diana.DianaCustomizeEditActivity;
import com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings.CommuteTimeSettingsActivity;
import com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings.CommuteTimeSettingsDefaultAddressActivity;
import com.portfolio.platform.uirenew.home.customize.diana.complications.details.ringphone.SearchRingPhoneActivity;
import com.portfolio.platform.uirenew.home.customize.diana.complications.details.secondtimezone.search.SearchSecondTimezoneActivity;
import com.portfolio.platform.uirenew.home.customize.diana.complications.search.ComplicationSearchActivity;
import com.portfolio.platform.uirenew.home.customize.diana.watchapps.detail.weather.WeatherSettingActivity;
import com.portfolio.platform.uirenew.home.customize.diana.watchapps.search.WatchAppSearchActivity;
import com.portfolio.platform.uirenew.home.customize.hybrid.edit.HybridCustomizeEditActivity;
import com.portfolio.platform.uirenew.home.customize.hybrid.search.SearchMicroAppActivity;
import com.portfolio.platform.uirenew.home.details.activetime.ActiveTimeDetailActivity;
import com.portfolio.platform.uirenew.home.details.activity.ActivityDetailActivity;
import com.portfolio.platform.uirenew.home.details.calories.CaloriesDetailActivity;
import com.portfolio.platform.uirenew.home.details.goaltracking.GoalTrackingDetailActivity;
import com.portfolio.platform.uirenew.home.details.heartrate.HeartRateDetailActivity;
import com.portfolio.platform.uirenew.home.details.sleep.SleepDetailActivity;
import com.portfolio.platform.uirenew.home.profile.about.AboutActivity;
import com.portfolio.platform.uirenew.home.profile.battery.ReplaceBatteryActivity;
import com.portfolio.platform.uirenew.home.profile.goal.ProfileGoalEditActivity;
import com.portfolio.platform.uirenew.home.profile.help.HelpActivity;
import com.portfolio.platform.uirenew.home.profile.help.deleteaccount.DeleteAccountActivity;
import com.portfolio.platform.uirenew.home.profile.opt.ProfileOptInActivity;
import com.portfolio.platform.uirenew.home.profile.password.ProfileChangePasswordActivity;
import com.portfolio.platform.uirenew.home.profile.unit.PreferredUnitActivity;
import com.portfolio.platform.uirenew.login.LoginActivity;
import com.portfolio.platform.uirenew.onboarding.exploreWatch.ExploreWatchActivity;
import com.portfolio.platform.uirenew.onboarding.forgotPassword.ForgotPasswordActivity;
import com.portfolio.platform.uirenew.onboarding.heightweight.OnboardingHeightWeightActivity;
import com.portfolio.platform.uirenew.onboarding.profilesetup.ProfileSetupActivity;
import com.portfolio.platform.uirenew.ota.UpdateFirmwareActivity;
import com.portfolio.platform.uirenew.pairing.instructions.PairingInstructionsActivity;
import com.portfolio.platform.uirenew.pairing.scanning.PairingActivity;
import com.portfolio.platform.uirenew.permission.PermissionActivity;
import com.portfolio.platform.uirenew.signup.SignUpActivity;
import com.portfolio.platform.uirenew.signup.verification.EmailOtpVerificationActivity;
import com.portfolio.platform.uirenew.splash.SplashScreenActivity;
import com.portfolio.platform.uirenew.troubleshooting.TroubleshootingActivity;
import com.portfolio.platform.uirenew.watchsetting.calibration.CalibrationActivity;
import com.portfolio.platform.uirenew.watchsetting.finddevice.FindDeviceActivity;
import com.portfolio.platform.uirenew.welcome.WelcomeActivity;
import com.portfolio.platform.workers.PushPendingDataWorker;
import androidx.lifecycle.ViewModel;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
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
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<PortfolioApp> portfolioAppProvider;
    private Provider<DNDSettingsDatabase> dndSettingsDatabaseProvider;
    private Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider;
    private Provider<DianaNotificationComponent> dianaNotificationComponentProvider;
    private Provider<DianaCustomizeDatabase> dianaCustomizeDatabaseProvider;
    private Provider<DianaPresetDao> dianaPresetDaoProvider;
    private Provider<ProviderManager> remoteConfigProvider;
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
     * Same type as userDataSourceProviderAlt below. The compiler cannot catch the two being
     * mixed up when they are handed to a repository.
     */
    private Provider<UserDataSource> userDataSourceProvider;
    private Provider<FitnessDatabase> fitnessDatabaseProvider;
    private Provider<ActivitySummaryDao> activitySummaryDaoProvider;
    private Provider<FitnessDataDao> fitnessDataDaoProvider;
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
    private FitnessDataRepository_Factory fitnessDataRepositoryFactory;
    private Provider<ThirdPartyRepository> thirdPartyRepositoryProvider;
    private PushPendingDataWorkerFactory pushPendingDataWorkerProvider;
    private NotificationSettingsFactory notificationCoordinator;
    private Provider<UAppSystemVersionDataSource> uAppSystemVersionDataSourceProvider;
    private MicroAppLastSettingRepository_Factory microAppLastSettingRepositoryFactory;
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
    private DecryptValueUseCaseFactory deviceSyncHelper;
    private Provider<InAppNotificationRepository> inAppNotificationRepositoryProvider;
    private Provider<LocalBroadcastManager> applicationContext;
    private Provider<DeviceCategoryStore> appIdProvider;
    private ComplicationLastSettingRepository_Factory complicationLastSettingRepositoryFactory;
    private WatchAppLastSettingRepository_Factory watchAppLastSettingRepositoryFactory;
    private PresetPresenterFactory deviceSessionFactory;
    private UserRepositoryUseCaseFactory bluetoothHelper;
    private GetUserUseCaseFactory bluetoothManager;
    private WatchFaceSyncFactory commandHelper;
    private UserSyncUseCaseFactory communicationHelper;
    private WatchSyncPresenterFactory complicationHelper;
    /**
     * Maps each class key to a provider for that key. The map itself sits behind a Provider, so
     * both the map and each value are resolved only when asked for. A key with no entry simply has
     * no provider.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviderMap;
    /**
     * Needs the map above to exist before anything it builds is requested.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;
    private Provider<NotificationSettingsDao> notificationSettingsDaoProvider;
    private Provider<PresetDependencies> deviceMigrationProvider;
    /**
     * Remote and local server setting sources share the type ServerSettingDataSource. The field
     * name is the only marker of which is which.
     */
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

    private AppModule appModule;
    private Provider<UseCaseHandler> useCaseHandlerProvider;
    private Provider<ActivityStepHelper> activityStepHelperProvider;
    private Provider<HybridMessageNotificationComponent> notificationHelperProvider;
    private Provider<FacebookLoginHelper> facebookLoginHelperProvider;
    private Provider<WeiboLoginHelper> weiboLoginHelperProvider;
    private Provider<LoginWechatManager> loginWechatManagerProvider;
    private Provider<MigrationManager> migrationManagerProvider;

    /**
     * Static entry point. The provider fields and appModule default to null, so all of them must
     * be assigned before any create or inject method runs. A get() on an unassigned field throws
     * NullPointerException.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * A new use case is built per call, so each injected TimeTickReceiver gets its own.
     */
    private DstChangeUseCase createDstChangeUseCase() {
        return new DstChangeUseCase(dianaPresetRepositoryProvider.get(), customizeRealDataRepositoryProvider.get());
    }

    private ContactUpdater createContactUpdater() {
        return ContactUpdaterFactory.newInstance(notificationsRepositoryProvider.get());
    }

    /**
     * A new GetApp is built per call, so each use case that takes one holds its own instance.
     */
    private GetApp createGetApp() {
        return new GetApp(provideApplicationContextProvider.get());
    }

    private SetNotificationUseCase createSetNotificationUseCase() {
        // Builds its own GetApp and GetAllContactGroupsUseCase; the remaining arguments come from
        // providers.
        return new SetNotificationUseCase(createGetApp(), new GetAllContactGroupsUseCase(), notificationSettingsDatabaseProvider.get(),
                notificationsRepositoryProvider.get(), deviceRepositoryProvider.get(), sharedPreferencesManagerProvider.get());
    }

    private GoogleFitHelper createGoogleFitHelper() {
        // The module instance itself is passed in, so appModule must be assigned before this runs.
        // A new helper is built on each call.
        return GoogleFitHelperFactory.proxyProvideGoogleFitHelper(appModule, provideApplicationContextProvider.get(),
                appExecutorsProvider.get(), sharedPreferencesManagerProvider.get());
    }

    private WatchAppRepository createWatchAppRepository() {
        return new WatchAppRepository(watchAppDaoProvider.get(), watchAppRemoteDataSourceProvider.get(),
                portfolioAppProvider.get());
    }

    private ComplicationRepository createComplicationRepository() {
        return new ComplicationRepository(complicationDaoProvider.get(), complicationRemoteDataSourceProvider.get(),
                portfolioAppProvider.get());
    }

    private MicroAppLastSettingRepository createMicroAppLastSettingRepository() {
        return new MicroAppLastSettingRepository(microAppLastSettingDaoProvider.get());
    }

    private ComplicationLastSettingRepository createComplicationLastSettingRepository() {
        return new ComplicationLastSettingRepository(complicationLastSettingDaoProvider.get());
    }

    private WatchAppLastSettingRepository createWatchAppLastSettingRepository() {
        return new WatchAppLastSettingRepository(watchAppLastSettingDaoProvider.get());
    }

    /**
     * A new repository is built per call. The fetch use cases, the logout use case and
     * MFDeviceService each receive a separate instance over whatever DAO and API service the
     * providers return.
     */
    private FitnessDataRepository createFitnessDataRepository() {
        return new FitnessDataRepository(fitnessDataDaoProvider.get(), apiServiceV2Provider.get());
    }

    private DeleteLogoutUserUseCase createDeleteLogoutUserUseCase() {
        // Arguments are positional and must follow the constructor's parameter order exactly;
        // there are thirty of them. The Google Fit helper and the watch app, complication,
        // last-setting and fitness data repositories are built new for this use case. All other
        // arguments come from their providers.
        return new DeleteLogoutUserUseCase(userRepositoryProvider.get(), alarmsRepositoryProvider.get(),
                sharedPreferencesManagerProvider.get(), hybridPresetRepositoryProvider.get(), activitiesRepositoryProvider.get(),
                summariesRepositoryProvider.get(), microAppSettingRepositoryProvider.get(),
                notificationsRepositoryProvider.get(), deviceRepositoryProvider.get(), sleepSessionsRepositoryProvider.get(),
                goalTrackingRepositoryProvider.get(), deviceDataStoreProvider.get(), createGoogleFitHelper(),
                sleepSummariesRepositoryProvider.get(),
                dianaPresetRepositoryProvider.get(), createWatchAppRepository(), createComplicationRepository(),
                notificationSettingsDatabaseProvider.get(), dndSettingsDatabaseProvider.get(), microAppRepositoryProvider.get(),
                createMicroAppLastSettingRepository(), createComplicationLastSettingRepository(),
                createWatchAppLastSettingRepository(), createFitnessDataRepository(), heartRateSampleRepositoryProvider.get(),
                heartRateSummaryRepositoryProvider.get(), workoutSessionRepositoryProvider.get(),
                remindersSettingsDatabaseProvider.get(), thirdPartyDatabaseProvider.get(), portfolioAppProvider.get());
    }

    // Maps each worker class to the provider of the creator that builds it.
    private Map<Class<? extends ListenableWorker>, Provider<WorkerCreator<? extends ListenableWorker>>> createWorkerMap() {
        // ImmutableMap.of rejects null keys and values, so this throws NullPointerException if
        // pushPendingDataWorkerProvider has not been assigned. Adding a second entry with the same
        // worker class throws IllegalArgumentException. Each call returns a new map with exactly
        // one mapping.
        return ImmutableMap.of(PushPendingDataWorker.class, pushPendingDataWorkerProvider);
    }

    private ProvidingWorkerFactory createProvidingWorkerFactory() {
        // Each call builds a new factory over a new worker map. The map's entries decide which
        // worker classes it is given creators for.
        return new ProvidingWorkerFactory(createWorkerMap());
    }

    private WatchLocalizationRepository createWatchLocalizationRepository() {
        return new WatchLocalizationRepository(apiServiceV2Provider.get(), sharedPreferencesManagerProvider.get());
    }

    private WatchFaceRemoteDataSource createWatchFaceRemoteDataSource() {
        return new WatchFaceRemoteDataSource(apiServiceV2Provider.get());
    }

    private WatchFaceRepository createWatchFaceRepository() {
        // Builds a new remote data source each time, so every caller gets a separate watch face
        // repository.
        return new WatchFaceRepository(provideApplicationContextProvider.get(), watchFaceDaoProvider.get(),
                createWatchFaceRemoteDataSource());
    }

    private EncryptValueKeyStoreUseCase createEncryptValueKeyStoreUseCase() {
        return new EncryptValueKeyStoreUseCase(sharedPreferencesManagerProvider.get());
    }

    private DecryptValueUseCase createDecryptValueUseCase() {
        return new DecryptValueUseCase(sharedPreferencesManagerProvider.get());
    }

    private VerifySecretKeyUseCase createVerifySecretKeyUseCase() {
        // Builds its own DecryptValueUseCase rather than reusing one from another caller.
        return new VerifySecretKeyUseCase(deviceRepositoryProvider.get(), userRepositoryProvider.get(),
                createDecryptValueUseCase(), portfolioAppProvider.get());
    }

    private GetUserUseCase createGetUserUseCase() {
        return new GetUserUseCase(userRepositoryProvider.get());
    }

    private RequestEmailOtpUseCase createRequestEmailOtpUseCase() {
        return new RequestEmailOtpUseCase(userRepositoryProvider.get());
    }

    private SignUpEmailUseCase createSignUpEmailUseCase() {
        return new SignUpEmailUseCase(userRepositoryProvider.get(), sharedPreferencesManagerProvider.get());
    }

    private SignUpSocialUseCase createSignUpSocialUseCase() {
        return new SignUpSocialUseCase(userRepositoryProvider.get(), sharedPreferencesManagerProvider.get());
    }

    private OtaToSpecificFirmwareUseCase createOtaToSpecificFirmwareUseCase() {
        return new OtaToSpecificFirmwareUseCase(deviceRepositoryProvider.get());
    }

    private FetchWeatherUseCase createFetchWeatherUseCase() {
        return new FetchWeatherUseCase(apiServiceV2Provider.get());
    }

    private UpdateUserUseCase createUpdateUserUseCase() {
        return new UpdateUserUseCase(userRepositoryProvider.get());
    }

    private CategoryRemoteDataSource createCategoryRemoteDataSource() {
        return new CategoryRemoteDataSource(apiServiceV2Provider.get());
    }

    private CategoryRepository createCategoryRepository() {
        // A new remote data source is built on each call. The Diana and hybrid device setting use
        // cases each build a separate category repository.
        return new CategoryRepository(categoryDaoProvider.get(), createCategoryRemoteDataSource());
    }

    private GetDianaDeviceSettingUseCase createGetDianaDeviceSettingUseCase() {
        // Arguments are positional. Every call builds new watch app, complication, category, watch
        // face and localization repositories, plus a new GetApp and GetAllContactGroupsUseCase.
        return new GetDianaDeviceSettingUseCase(createWatchAppRepository(), createComplicationRepository(),
                dianaPresetRepositoryProvider.get(), createCategoryRepository(), createWatchFaceRepository(), createGetApp(),
                new GetAllContactGroupsUseCase(), notificationSettingsDatabaseProvider.get(), sharedPreferencesManagerProvider.get(),
                createWatchLocalizationRepository(), alarmsRepositoryProvider.get());
    }

    private GetHybridDeviceSettingUseCase createGetHybridDeviceSettingUseCase() {
        return new GetHybridDeviceSettingUseCase(hybridPresetRepositoryProvider.get(), microAppRepositoryProvider.get(),
                deviceRepositoryProvider.get(), notificationsRepositoryProvider.get(), createCategoryRepository(),
                alarmsRepositoryProvider.get());
    }

    private HybridSyncUseCase createHybridSyncUseCase() {
        return new HybridSyncUseCase(microAppRepositoryProvider.get(), sharedPreferencesManagerProvider.get(),
                deviceRepositoryProvider.get(), portfolioAppProvider.get(), hybridPresetRepositoryProvider.get(),
                notificationsRepositoryProvider.get(), analyticsHelperProvider.get(), alarmsRepositoryProvider.get());
    }

    private UpdateFirmwareUseCase createUpdateFirmwareUseCase() {
        return new UpdateFirmwareUseCase(deviceRepositoryProvider.get(), sharedPreferencesManagerProvider.get());
    }

    private DianaSyncUseCase createDianaSyncUseCase() {
        // Builds its own GetApp, VerifySecretKeyUseCase, UpdateFirmwareUseCase and
        // WatchFaceRepository. It shares nothing with the Diana device setting use case built
        // beside it in the router.
        return new DianaSyncUseCase(dianaPresetRepositoryProvider.get(), sharedPreferencesManagerProvider.get(), createGetApp(),
                portfolioAppProvider.get(), deviceRepositoryProvider.get(), notificationSettingsDatabaseProvider.get(),
                new GetAllContactGroupsUseCase(), createVerifySecretKeyUseCase(), createUpdateFirmwareUseCase(),
                analyticsHelperProvider.get(), createWatchFaceRepository(), alarmsRepositoryProvider.get());
    }

    /**
     * Every call builds all four use cases anew. Through them it also builds new watch app,
     * complication, category, watch face and localization repositories. The login presenter, the
     * home presenter and the notification receiver therefore each hold a separate router with
     * separate repository objects.
     */
    private DeviceUseCaseRouter createDeviceUseCaseRouter() {
        return new DeviceUseCaseRouter(createGetDianaDeviceSettingUseCase(), createGetHybridDeviceSettingUseCase(),
                createHybridSyncUseCase(), createDianaSyncUseCase());
    }

    private LoginEmailUseCase createLoginEmailUseCase() {
        return new LoginEmailUseCase(userRepositoryProvider.get());
    }

    private LoginSocialUseCase createLoginSocialUseCase() {
        return new LoginSocialUseCase(userRepositoryProvider.get());
    }

    private DownloadUserInfoUseCase createDownloadUserInfoUseCase() {
        return new DownloadUserInfoUseCase(userRepositoryProvider.get());
    }

    private FetchActivitiesUseCase createFetchActivitiesUseCase() {
        return new FetchActivitiesUseCase(activitiesRepositoryProvider.get(), userRepositoryProvider.get(),
                createFitnessDataRepository());
    }

    private FetchSummariesUseCase createFetchSummariesUseCase() {
        return new FetchSummariesUseCase(summariesRepositoryProvider.get(), createFitnessDataRepository(),
                userRepositoryProvider.get(), activitiesRepositoryProvider.get());
    }

    private FetchSleepSessionsUseCase createFetchSleepSessionsUseCase() {
        return new FetchSleepSessionsUseCase(sleepSessionsRepositoryProvider.get(), userRepositoryProvider.get(),
                createFitnessDataRepository());
    }

    private FetchSleepSummariesUseCase createFetchSleepSummariesUseCase() {
        return new FetchSleepSummariesUseCase(sleepSummariesRepositoryProvider.get(), userRepositoryProvider.get(),
                sleepSessionsRepositoryProvider.get(), createFitnessDataRepository());
    }

    private FetchHeartRateSamplesUseCase createFetchHeartRateSamplesUseCase() {
        return new FetchHeartRateSamplesUseCase(heartRateSampleRepositoryProvider.get(), createFitnessDataRepository(),
                userRepositoryProvider.get());
    }

    private FetchDailyHeartRateSummariesUseCase createFetchDailyHeartRateSummariesUseCase() {
        return new FetchDailyHeartRateSummariesUseCase(heartRateSummaryRepositoryProvider.get(),
                userRepositoryProvider.get(), createFitnessDataRepository());
    }

    private LoginFacebookUseCase createLoginFacebookUseCase() {
        return new LoginFacebookUseCase(facebookLoginHelperProvider.get());
    }

    private LoginGoogleUseCase createLoginGoogleUseCase() {
        return new LoginGoogleUseCase(deviceDataStoreProvider.get());
    }

    private LoginWeiboUseCase createLoginWeiboUseCase() {
        return new LoginWeiboUseCase(weiboLoginHelperProvider.get());
    }

    private LoginWechatUseCase createLoginWechatUseCase() {
        return new LoginWechatUseCase(loginWechatManagerProvider.get());
    }

    private CheckAuthenticationSocialExistingUseCase createCheckAuthenticationSocialExistingUseCase() {
        return new CheckAuthenticationSocialExistingUseCase(userRepositoryProvider.get());
    }

    private FetchDailyGoalTrackingSummariesUseCase createFetchDailyGoalTrackingSummariesUseCase() {
        return new FetchDailyGoalTrackingSummariesUseCase(goalTrackingRepositoryProvider.get(), userRepositoryProvider.get());
    }

    private FetchGoalTrackingDataUseCase createFetchGoalTrackingDataUseCase() {
        return new FetchGoalTrackingDataUseCase(goalTrackingRepositoryProvider.get(), userRepositoryProvider.get());
    }

    private GetSecretKeyUseCase createGetSecretKeyUseCase() {
        // This takes the encrypting use case, whereas VerifySecretKeyUseCase takes the decrypting
        // one. Both read the same SharedPreferencesManager provider.
        return new GetSecretKeyUseCase(createEncryptValueKeyStoreUseCase(), deviceRepositoryProvider.get());
    }

    private CheckAuthenticationEmailExistingUseCase createCheckAuthenticationEmailExistingUseCase() {
        return new CheckAuthenticationEmailExistingUseCase(userRepositoryProvider.get());
    }

    /**
     * Each inject method sets fields on the instance it is given and returns that same instance.
     * This lets a call wrap a factory call directly.
     */
    private DevicePresenter injectDevicePresenter(DevicePresenter presenter) {
        DeviceMembersInjector.injectDeviceRepository(presenter, deviceRepositoryProvider.get());
        DeviceMembersInjector.injectConfig(presenter, sharedPreferencesManagerProvider.get());
        return presenter;
    }

    private WeatherManager injectWeatherManager(WeatherManager manager) {
        ProviderMembersInjector.setPortfolioApp(manager, portfolioAppProvider.get());
        ProviderMembersInjector.setApiServiceV2(manager, apiServiceV2Provider.get());
        ProviderMembersInjector.setLocationSource(manager, locationSourceProvider.get());
        ProviderMembersInjector.setUserRepository(manager, userRepositoryProvider.get());
        ProviderMembersInjector.setCustomizeRealDataRepository(manager, customizeRealDataRepositoryProvider.get());
        ProviderMembersInjector.setDianaPresetRepository(manager, dianaPresetRepositoryProvider.get());
        return manager;
    }

    private TimeTickReceiver injectTimeTickReceiver(TimeTickReceiver receiver) {
        TimeTickReceiverMembersInjector.setMSharedPreferencesManager(receiver, sharedPreferencesManagerProvider.get());
        TimeTickReceiverMembersInjector.setDstChangeUseCase(receiver, createDstChangeUseCase());
        return receiver;
    }

    private BaseActivity injectAppContext(BaseActivity appContext) {
        DeviceRepositoryMembersInjector.injectUserRepository(appContext, userRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(appContext, sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(appContext, deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(appContext, migrationManagerProvider.get());
        // A new AppSettings is created on every injection, so no settings object is shared between
        // injected activities.
        DeviceRepositoryMembersInjector.injectSessionManager(appContext, new AppSettings());
        return appContext;
    }

    private LoginPresenter injectLoginPresenter(LoginPresenter presenter) {
        LoginPresenterMembersInjector.injectLoginEmailUseCase(presenter, createLoginEmailUseCase());
        LoginPresenterMembersInjector.injectLoginSocialUseCase(presenter, createLoginSocialUseCase());
        LoginPresenterMembersInjector.injectDownloadUserInfoUseCase(presenter, createDownloadUserInfoUseCase());
        // ConnectDeviceUseCase takes no dependencies and is created anew for each presenter.
        LoginPresenterMembersInjector.injectReconnectDeviceUseCase(presenter, new ConnectDeviceUseCase());
        LoginPresenterMembersInjector.injectDeviceSettingFactory(presenter, createDeviceUseCaseRouter());
        LoginPresenterMembersInjector.injectUserRepository(presenter, userRepositoryProvider.get());
        LoginPresenterMembersInjector.injectDeviceRepository(presenter, deviceRepositoryProvider.get());
        LoginPresenterMembersInjector.injectSharePrefs(presenter, sharedPreferencesManagerProvider.get());
        LoginPresenterMembersInjector.injectFetchActivitiesUseCase(presenter, createFetchActivitiesUseCase());
        LoginPresenterMembersInjector.injectFetchSummariesUseCase(presenter, createFetchSummariesUseCase());
        LoginPresenterMembersInjector.injectAppSettingsRepository(presenter, useCaseHandlerProvider.get());
        LoginPresenterMembersInjector.injectFetchSleepSessionsUseCase(presenter, createFetchSleepSessionsUseCase());
        LoginPresenterMembersInjector.injectFetchSleepSummariesUseCase(presenter, createFetchSleepSummariesUseCase());
        LoginPresenterMembersInjector.injectFetchHeartRateSamplesUseCase(presenter, createFetchHeartRateSamplesUseCase());
        LoginPresenterMembersInjector.injectFetchDailyHeartRateSummariesUseCase(presenter,
                createFetchDailyHeartRateSummariesUseCase());
        LoginPresenterMembersInjector.injectLoginFacebookUseCase(presenter, createLoginFacebookUseCase());
        LoginPresenterMembersInjector.injectLoginTracker(presenter, weiboLoginHelperProvider.get());
        LoginPresenterMembersInjector.injectLoginGoogleUseCase(presenter, createLoginGoogleUseCase());
        LoginPresenterMembersInjector.injectLoginWeiboUseCase(presenter, createLoginWeiboUseCase());
        LoginPresenterMembersInjector.injectLoginWechatUseCase(presenter, createLoginWechatUseCase());
        LoginPresenterMembersInjector.injectCheckSocialExistingUseCase(presenter,
                createCheckAuthenticationSocialExistingUseCase());
        LoginPresenterMembersInjector.injectAnalyticsHelper(presenter, analyticsHelperProvider.get());
        LoginPresenterMembersInjector.injectSummariesRepository(presenter, summariesRepositoryProvider.get());
        LoginPresenterMembersInjector.injectSleepSummariesRepository(presenter, sleepSummariesRepositoryProvider.get());
        LoginPresenterMembersInjector.injectGoalTrackingRepository(presenter, goalTrackingRepositoryProvider.get());
        LoginPresenterMembersInjector.injectFetchDailyGoalTrackingSummariesUseCase(presenter,
                createFetchDailyGoalTrackingSummariesUseCase());
        LoginPresenterMembersInjector.injectFetchGoalTrackingDataUseCase(presenter, createFetchGoalTrackingDataUseCase());
        LoginPresenterMembersInjector.injectGetSecretKeyUseCase(presenter, createGetSecretKeyUseCase());
        // Each injection builds a new localization repository. PortfolioApp, the login presenter
        // and the home presenter hold separate ones.
        LoginPresenterMembersInjector.injectWatchLocalizationRepository(presenter, createWatchLocalizationRepository());
        LoginPresenterMembersInjector.injectAlarmsRepository(presenter, alarmsRepositoryProvider.get());
        // initialize runs only after every setter above, so any injected field it reads is already
        // set. A setter moved below this line would leave its field null while initialize runs.
        LoginPresenterMembersInjector.initialize(presenter);
        return presenter;
    }

    private ProfileSetupPresenter injectProfileSetupPresenter(ProfileSetupPresenter presenter) {
        ProfileSetupPresenterMembersInjector.injectSync(presenter, createSignUpEmailUseCase());
        ProfileSetupPresenterMembersInjector.injectDb(presenter, createSignUpSocialUseCase());
        ProfileSetupPresenterMembersInjector.injectUnit(presenter, createGetUserUseCase());
        ProfileSetupPresenterMembersInjector.injectSettings(presenter, analyticsHelperProvider.get());
        // initPresenter runs after the three use cases and the analytics helper are set. Setters
        // placed after it would not be in effect while it runs.
        ProfileSetupPresenterMembersInjector.initPresenter(presenter);
        return presenter;
    }

    private SignUpPresenter injectSignUpPresenter(SignUpPresenter presenter) {
        SignUpPresenterMembersInjector.injectFitnessUseCase(presenter, createLoginFacebookUseCase());
        SignUpPresenterMembersInjector.injectActivityRepository(presenter, weiboLoginHelperProvider.get());
        SignUpPresenterMembersInjector.injectHealthUseCase(presenter, createLoginGoogleUseCase());
        SignUpPresenterMembersInjector.injectStatisticsUseCase(presenter, createLoginWeiboUseCase());
        SignUpPresenterMembersInjector.injectSyncUseCase(presenter, createLoginWechatUseCase());
        SignUpPresenterMembersInjector.injectContactUseCase(presenter, createLoginSocialUseCase());
        SignUpPresenterMembersInjector.injectUserRepository(presenter, userRepositoryProvider.get());
        SignUpPresenterMembersInjector.injectDeviceRepository(presenter, deviceRepositoryProvider.get());
        SignUpPresenterMembersInjector.injectDataManager(presenter, useCaseHandlerProvider.get());
        SignUpPresenterMembersInjector.injectChallengeUseCase(presenter, createFetchSleepSessionsUseCase());
        SignUpPresenterMembersInjector.injectGoalUseCase(presenter, createFetchSleepSummariesUseCase());
        SignUpPresenterMembersInjector.injectProfileUseCase(presenter, createFetchActivitiesUseCase());
        SignUpPresenterMembersInjector.injectCalendarUseCase(presenter, createFetchSummariesUseCase());
        SignUpPresenterMembersInjector.injectReminderUseCase(presenter, createFetchHeartRateSamplesUseCase());
        SignUpPresenterMembersInjector.injectScheduleUseCase(presenter,
                createFetchDailyHeartRateSummariesUseCase());
        SignUpPresenterMembersInjector.injectAlarmsRepository(presenter, alarmsRepositoryProvider.get());
        // As in the login presenter, a new ConnectDeviceUseCase and a new router are built for
        // this presenter alone.
        SignUpPresenterMembersInjector.injectNotificationRepository(presenter, new ConnectDeviceUseCase());
        SignUpPresenterMembersInjector.injectAnalyticsManager(presenter, createDeviceUseCaseRouter());
        SignUpPresenterMembersInjector.injectAppSettingsUseCase(presenter, createDownloadUserInfoUseCase());
        SignUpPresenterMembersInjector.injectSharedPreferencesManager(presenter, sharedPreferencesManagerProvider.get());
        SignUpPresenterMembersInjector.injectLocationManager(presenter,
                createCheckAuthenticationEmailExistingUseCase());
        SignUpPresenterMembersInjector.injectThemeManager(presenter,
                createCheckAuthenticationSocialExistingUseCase());
        SignUpPresenterMembersInjector.injectWorkoutRepository(presenter, analyticsHelperProvider.get());
        SignUpPresenterMembersInjector.injectSettingsRepository(presenter, createGetUserUseCase());
        SignUpPresenterMembersInjector.injectSummariesRepository(presenter, summariesRepositoryProvider.get());
        SignUpPresenterMembersInjector.injectSleepSummariesRepository(presenter, sleepSummariesRepositoryProvider.get());
        SignUpPresenterMembersInjector.injectGoalTrackingRepository(presenter, goalTrackingRepositoryProvider.get());
        SignUpPresenterMembersInjector.injectWatchUseCase(presenter,
                createFetchDailyGoalTrackingSummariesUseCase());
        SignUpPresenterMembersInjector.injectDeviceUseCase(presenter, createFetchGoalTrackingDataUseCase());
        SignUpPresenterMembersInjector.injectAuthRepository(presenter, createRequestEmailOtpUseCase());
        SignUpPresenterMembersInjector.injectFirmwareRepository(presenter, createGetSecretKeyUseCase());
        SignUpPresenterMembersInjector.injectWatchLocalizationRepository(presenter, createWatchLocalizationRepository());
        // postInject must stay last for the same reason as the other presenter initializers: every
        // field above is set before it runs.
        SignUpPresenterMembersInjector.postInject(presenter);
        return presenter;
    }

    @Override
    public void inject(BackgroundSyncThread thread) {
        injectBackgroundSyncThread(thread);
    }

    private BackgroundSyncThread injectBackgroundSyncThread(BackgroundSyncThread thread) {
        ActivitiesRepositoryMembersInjector.injectActivitiesRepository(thread, activitiesRepositoryProvider.get());
        return thread;
    }

    private SyncDevicesUseCase injectDeviceFirmwareHelper(SyncDevicesUseCase helper) {
        // The firmware file repository and the guest API service are set alongside the device
        // repository. All four go through DeviceFragmentMembersInjector.
        DeviceFragmentMembersInjector.setDeviceRepository(helper, deviceRepositoryProvider.get());
        DeviceFragmentMembersInjector.setSharedPreferencesManager(helper, sharedPreferencesManagerProvider.get());
        DeviceFragmentMembersInjector.setGuestApiService(helper, guestApiServiceProvider.get());
        DeviceFragmentMembersInjector.setFirmwareFileRepository(helper, firmwareFileRepositoryProvider.get());
        return helper;
    }

    private UserUtils injectHappyUserChecker(UserUtils checker) {
        // The checker's only injected dependency is the SharedPreferencesManager.
        DependencyMembersInjector.setDependency(checker, sharedPreferencesManagerProvider.get());
        return checker;
    }

    private BaseActivity injectBaseActivity(BaseActivity activity) {
        DeviceRepositoryMembersInjector.injectUserRepository(activity, userRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(activity, sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(activity, deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(activity, migrationManagerProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(activity, new AppSettings());
        return activity;
    }

    // AlarmHelper declares no injected members.
    private AlarmHelper injectAlarmHelper(AlarmHelper helper) {
        return helper;
    }

    private PortfolioApp injectPortfolioApp(PortfolioApp app) {
        PortfolioAppMembersInjector.setSharedPreferencesManager(app, sharedPreferencesManagerProvider.get());
        PortfolioAppMembersInjector.setUserRepository(app, userRepositoryProvider.get());
        PortfolioAppMembersInjector.setSummariesRepository(app, summariesRepositoryProvider.get());
        PortfolioAppMembersInjector.setSleepSummariesRepository(app, sleepSummariesRepositoryProvider.get());
        PortfolioAppMembersInjector.setAlarmHelper(app, alarmHelperProvider.get());
        PortfolioAppMembersInjector.setGuestApiService(app, guestApiServiceProvider.get());
        PortfolioAppMembersInjector.setAppExecutors(app, appExecutorsProvider.get());
        PortfolioAppMembersInjector.setApiService(app, apiServiceV2Provider.get());
        // Building this presenter also runs its own member injection. Together with the logout use
        // case below, this means a single PortfolioApp injection constructs a large graph of
        // objects in one pass.
        PortfolioAppMembersInjector.setUseCaseHandler(app, useCaseHandlerProvider.get());
        PortfolioAppMembersInjector.setDeleteLogoutUserUseCase(app, createDeleteLogoutUserUseCase());
        PortfolioAppMembersInjector.setAnalyticsHelper(app, analyticsHelperProvider.get());
        PortfolioAppMembersInjector.setApplicationEventListener(app, applicationEventListenerProvider.get());
        PortfolioAppMembersInjector.setDeviceRepository(app, deviceRepositoryProvider.get());
        PortfolioAppMembersInjector.setFitnessHelper(app, activityStepHelperProvider.get());
        PortfolioAppMembersInjector.setDianaPresetRepository(app, dianaPresetRepositoryProvider.get());
        // The worker factory is built here from the worker map, in which PushPendingDataWorker is
        // the only registered worker.
        PortfolioAppMembersInjector.setProvidingWorkerFactory(app, createProvidingWorkerFactory());
        PortfolioAppMembersInjector.setWatchLocalizationRepository(app, createWatchLocalizationRepository());
        // UaCloudManager is created with no dependencies, new for each injection.
        PortfolioAppMembersInjector.setUaCloudManager(app, new UaCloudManager());
        PortfolioAppMembersInjector.setWatchFaceRepository(app, createWatchFaceRepository());
        return app;
    }

    private CloudImageHelper injectCloudImageHelper(CloudImageHelper helper) {
        CloudImageHelper_MembersInjector.injectMAppExecutors(helper, appExecutorsProvider.get());
        CloudImageHelper_MembersInjector.injectMApp(helper, portfolioAppProvider.get());
        return helper;
    }

    private URLRequestTaskHelper injectUrlRequestTaskHelper(URLRequestTaskHelper helper) {
        URLRequestTaskHelper_MembersInjector.injectMApiService(helper, apiServiceV2Provider.get());
        return helper;
    }

    private DeviceHelper injectDeviceHelper(DeviceHelper helper) {
        DeviceHelper_MembersInjector.setSharedPreferencesManager(helper, sharedPreferencesManagerProvider.get());
        DeviceHelper_MembersInjector.setDeviceRepository(helper, deviceRepositoryProvider.get());
        return helper;
    }

    private NotificationReceiver injectNotificationReceiver(NotificationReceiver receiver) {
        NotificationReceiverMembersInjector.setMSharedPreferencesManager(receiver, sharedPreferencesManagerProvider.get());
        // The receiver gets its own router, built with all four device use cases and their
        // repositories.
        NotificationReceiverMembersInjector.setDeviceSettingFactory(receiver, createDeviceUseCaseRouter());
        return receiver;
    }

    private AlarmReceiver injectAlarmReceiver(AlarmReceiver receiver) {
        AlarmReceiverMembersInjector.injectUserRepository(receiver, userRepositoryProvider.get());
        AlarmReceiverMembersInjector.injectSharedPreferencesManager(receiver, sharedPreferencesManagerProvider.get());
        AlarmReceiverMembersInjector.injectDeviceRepository(receiver, deviceRepositoryProvider.get());
        AlarmReceiverMembersInjector.injectAlarmHelper(receiver, alarmHelperProvider.get());
        AlarmReceiverMembersInjector.injectAlarmsRepository(receiver, alarmsRepositoryProvider.get());
        return receiver;
    }

    private AppPackageRemoveReceiver injectAppPackageRemoveReceiver(AppPackageRemoveReceiver receiver) {
        AppPackageRemoveReceiverMembersInjector.injectNotificationsRepository(receiver, notificationsRepositoryProvider.get());
        return receiver;
    }

    private BootReceiver injectBootReceiver(BootReceiver receiver) {
        BootReceiverMembersInjector.injectAlarmHelper(receiver, alarmHelperProvider.get());
        return receiver;
    }

    private NetworkChangedReceiver injectNetworkChangedReceiver(NetworkChangedReceiver receiver) {
        NetworkChangedReceiverMembersInjector.injectUserRepository(receiver, userRepositoryProvider.get());
        return receiver;
    }

    private FossilNotificationListenerService injectFossilNotificationListenerService(FossilNotificationListenerService service) {
        FossilNotificationListenerServiceMembersInjector.injectDianaNotificationComponent(service, dianaNotificationComponentProvider.get());
        FossilNotificationListenerServiceMembersInjector.injectNotificationHelper(service, notificationHelperProvider.get());
        FossilNotificationListenerServiceMembersInjector.injectMAppExecutors(service, appExecutorsProvider.get());
        FossilNotificationListenerServiceMembersInjector.injectMSharedPreferencesManager(service, sharedPreferencesManagerProvider.get());
        return service;
    }

    private MFDeviceService injectMFDeviceService(MFDeviceService service) {
        MFDeviceServiceMembersInjector.injectSharedPreferencesManager(service, sharedPreferencesManagerProvider.get());
        MFDeviceServiceMembersInjector.injectDeviceRepository(service, deviceRepositoryProvider.get());
        MFDeviceServiceMembersInjector.injectActivitiesRepository(service, activitiesRepositoryProvider.get());
        MFDeviceServiceMembersInjector.injectSummariesRepository(service, summariesRepositoryProvider.get());
        MFDeviceServiceMembersInjector.injectSleepSessionsRepository(service, sleepSessionsRepositoryProvider.get());
        MFDeviceServiceMembersInjector.injectSleepSummariesRepository(service, sleepSummariesRepositoryProvider.get());
        MFDeviceServiceMembersInjector.injectUserRepository(service, userRepositoryProvider.get());
        MFDeviceServiceMembersInjector.injectHybridPresetRepository(service, hybridPresetRepositoryProvider.get());
        MFDeviceServiceMembersInjector.injectMicroAppRepository(service, microAppRepositoryProvider.get());
        MFDeviceServiceMembersInjector.injectHeartRateSampleRepository(service, heartRateSampleRepositoryProvider.get());
        MFDeviceServiceMembersInjector.injectHeartRateSummaryRepository(service, heartRateSummaryRepositoryProvider.get());
        MFDeviceServiceMembersInjector.injectWorkoutSessionRepository(service, workoutSessionRepositoryProvider.get());
        // This is a freshly built FitnessDataRepository rather than a provider-supplied one.
        MFDeviceServiceMembersInjector.injectFitnessDataRepository(service, createFitnessDataRepository());
        MFDeviceServiceMembersInjector.injectGoalTrackingRepository(service, goalTrackingRepositoryProvider.get());
        MFDeviceServiceMembersInjector.injectAppExecutors(service, appExecutorsProvider.get());
        MFDeviceServiceMembersInjector.injectEventTracking(service, analyticsHelperProvider.get());
        MFDeviceServiceMembersInjector.injectApp(service, portfolioAppProvider.get());
        MFDeviceServiceMembersInjector.injectThirdPartyRepository(service, thirdPartyRepositoryProvider.get());
        MFDeviceServiceMembersInjector.injectEncryptValueKeyStoreUseCase(service, createEncryptValueKeyStoreUseCase());
        // Builds a new VerifySecretKeyUseCase with its own DecryptValueUseCase, apart from the one
        // any presenter holds.
        MFDeviceServiceMembersInjector.injectVerifySecretKeyUseCase(service, createVerifySecretKeyUseCase());
        MFDeviceServiceMembersInjector.injectFitnessHelper(service, activityStepHelperProvider.get());
        return service;
    }

    private ComplicationCommuteTimeService injectComplicationCommuteTimeService(ComplicationCommuteTimeService service) {
        // The location source is set through LocationServiceMembersInjector before the remaining
        // fields, which go through the ComplicationCommuteTimeService injector.
        LocationServiceMembersInjector.injectLocationSource(service, locationSourceProvider.get());
        ComplicationCommuteTimeServiceMembersInjector.injectSharedPreferencesManager(service, sharedPreferencesManagerProvider.get());
        // The LocalBroadcastManager comes from the provider field named applicationContext.
        ComplicationCommuteTimeServiceMembersInjector.injectCommuteInfo(service, applicationContext.get());
        ComplicationCommuteTimeServiceMembersInjector.injectPortfolioApp(service, portfolioAppProvider.get());
        ComplicationCommuteTimeServiceMembersInjector.injectCommuteSettings(service, commuteTimeProvider.get());
        ComplicationCommuteTimeServiceMembersInjector.injectDianaPresetRepository(service, dianaPresetRepositoryProvider.get());
        return service;
    }
    /**
     * Fields typed as factories are handed as they are into later create calls. Most Provider
     * fields are assigned from DoubleCheck.provider instead.
     */
    private DianaPresetPresenterFactory dianaSyncUseCaseFactory;
    private DeviceUseCaseRouterFactory deviceSyncUseCaseFactory;
    private GoogleFitHelperFactory thirdPartyHelperFactory;
    private HybridSyncUseCaseFactory hybridSyncUseCaseFactory;
    private GetHybridDeviceSettingUseCaseFactory hybridPresetUseCaseFactory;
    private GetDianaDeviceSettingUseCaseFactory deviceInfoUseCaseFactory;
    private Provider<InAppNotificationManager> inAppNotificationManagerProvider;
    private PresetPresenterFactory dianaCustomizeViewModelFactory;
    private HybridCustomizeViewModel_Factory hybridCustomizeViewModelFactory;
    private UserRepositoryUseCaseFactory updateUserUseCaseFactory;
    private GetUserUseCaseFactory getUserUseCaseFactory;
    private EditProfileViewModelFactory profileViewModelFactory;
    private WatchFaceSyncFactory switchActiveDeviceUseCaseFactory;
    private UserSyncUseCaseFactory linkDeviceUseCaseFactory;
    private WatchSyncPresenterFactory deviceSettingsViewModelFactory;
    /**
     * The map is filled in initialize2 with one entry per view model class, and
     * viewModelFactoryProvider is built from it.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    private Provider<PresetDependencies> legacyMigrationManagerProvider;
    private Provider<MigrationHelper> migrationHelperProvider;
    /**
     * Both fields share the type ServerSettingDataSource and differ only by name. The local one is
     * built from repositoriesModule alone, while the remote one also takes apiServiceV2Provider.
     */
    private Provider<ServerSettingDataSource> serverSettingLocalDataSourceProvider;
    private Provider<ServerSettingDataSource> serverSettingRemoteDataSourceProvider;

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
            TroubleshootingPresenterMembersInjector.attachPresenter(presenter);
            return presenter;
        }

        // Builds the presenter around the view supplied by the module.
        private TroubleshootingPresenter getTroubleshootingPresenter() {
            // This runs on every inject call, so each activity gets the presenter built by its own
            // call.
            return injectTroubleshootingPresenter(TroubleshootingPresenterFactory.newInstance(
                    TroubleshootingModuleProvideViewFactory.validateView(troubleshootingModule)));
        }

        private TroubleshootingActivity injectTroubleshootingActivity(TroubleshootingActivity activity) {
            TroubleshootingActivityMembersInjector.setPresenter(activity, getTroubleshootingPresenter());
            return activity;
        }

        private void initialize(TroubleshootingModule module) {
            // The module passes through Preconditions.checkNotNull before it is kept, and every later
            // presenter is built from this field.
            troubleshootingModule = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(TroubleshootingActivity activity) {
            injectTroubleshootingActivity(activity);
        }
    }

    /**
     * The base class field (locationSource) is set before the weather service's own fields.
     */
    private ComplicationWeatherService injectComplicationWeatherService(ComplicationWeatherService service) {
        LocationServiceMembersInjector.injectLocationSource(service, locationSourceProvider.get());
        // The weather use case comes from createWeatherUseCase on every injection, not from a
        // stored provider.
        ComplicationWeatherServiceMembersInjector.injectWeatherSettings(service, createFetchWeatherUseCase());
        ComplicationWeatherServiceMembersInjector.injectWeatherInfo(service, useCaseHandlerProvider.get());
        ComplicationWeatherServiceMembersInjector.injectSharedPreferencesManager(service, sharedPreferencesManagerProvider.get());
        ComplicationWeatherServiceMembersInjector.injectPortfolioApp(service, portfolioAppProvider.get());
        ComplicationWeatherServiceMembersInjector.injectCustomizeRealDataRepository(service, customizeRealDataRepositoryProvider.get());
        ComplicationWeatherServiceMembersInjector.injectUserRepository(service, userRepositoryProvider.get());
        return service;
    }

    private FossilFirebaseInstanceIDService injectFossilFirebaseInstanceIDService(FossilFirebaseInstanceIDService service) {
        FossilInstanceIdServiceMembersInjector.injectSharedPreferencesManager(service, sharedPreferencesManagerProvider.get());
        return service;
    }

    private FossilFirebaseMessagingService injectFossilFirebaseMessagingService(FossilFirebaseMessagingService service) {
        FossilMessagingServiceMembersInjector.injectPushHandler(service, inAppNotificationManagerProvider.get());
        return service;
    }

    private CommuteTimeService injectCommuteTimeService(CommuteTimeService service) {
        CommuteTimeServiceMembersInjector.injectCommuteSettings(service, commuteTimeProvider.get());
        return service;
    }

    /**
     * Fields declared on BaseActivity are injected first, then the DebugActivity fields.
     */
    private DebugActivity injectDebugActivity(DebugActivity activity) {
        DeviceRepositoryMembersInjector.injectUserRepository(activity, userRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(activity, sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(activity, deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(activity, migrationManagerProvider.get());
        // A new AppSettings is constructed for every injected activity and is never shared.
        DeviceRepositoryMembersInjector.injectSessionManager(activity, new AppSettings());
        // get() is called again here, separately from the base-class field above. Both fields hold
        // the same object only if this provider hands out one shared instance.
        DebugActivityMembersInjector.injectSharedPreferencesManager(activity, sharedPreferencesManagerProvider.get());
        // The firmware use case and the device use-case router come from create methods on each
        // injection, not from stored providers.
        DebugActivityMembersInjector.injectBuddyChallengeRepository(activity, createOtaToSpecificFirmwareUseCase());
        DebugActivityMembersInjector.injectFirmwareFileRepository(activity, firmwareFileRepositoryProvider.get());
        DebugActivityMembersInjector.injectGuestApiService(activity, guestApiServiceProvider.get());
        DebugActivityMembersInjector.injectDianaPresetRepository(activity, dianaPresetRepositoryProvider.get());
        DebugActivityMembersInjector.injectDeviceSettingFactory(activity, createDeviceUseCaseRouter());
        DebugActivityMembersInjector.injectShakeFeedbackService(activity, new ShakeFeedbackService());
        return activity;
    }

    // Creates the remaining app-level providers and factories from the builder's modules.
    private void initializeRemaining(Builder builder) {
        // Many fields read in this method are not assigned here, among them
        // dianaPresetRepositoryProvider, alarmScheduler, backgroundWorker,
        // alarmHelper, analyticsHelperProvider, watchFaceRepositoryFactory and
        // alarmsRepositoryProvider. They must already be set when this runs, or null is passed
        // into the factories.
        dianaSyncUseCaseFactory = DianaPresetPresenterFactory.create(dianaPresetRepositoryProvider, sharedPreferencesManagerProvider,
                alarmScheduler, portfolioAppProvider, deviceRepositoryProvider, notificationSettingsDatabaseProvider,
                GetAllContactGroupsUseCaseFactory.create(), backgroundWorker, alarmHelper, analyticsHelperProvider,
                watchFaceRepositoryFactory, alarmsRepositoryProvider);
        // This must follow the line above because it reads dianaSyncUseCaseFactory. Several later
        // steps read deviceSyncUseCaseFactory: the event listener, migration manager,
        // switch-active-device and link-device use cases, and the device settings view model.
        deviceSyncUseCaseFactory = DeviceUseCaseRouterFactory.create(deviceInfoUseCaseFactory, hybridPresetUseCaseFactory,
                hybridSyncUseCaseFactory, dianaSyncUseCaseFactory);
        // This is built from builder.appModule, not from the appModule field.
        applicationEventListenerProvider = DoubleCheck.provider(EventListenerFactory.create(builder.appModule,
                portfolioAppProvider, sharedPreferencesManagerProvider, hybridPresetRepositoryProvider, categoryRepositoryFactory,
                watchAppRepositoryFactory, complicationRepositoryFactory, microAppRepositoryProvider, dianaPresetRepositoryProvider,
                deviceRepositoryProvider, userRepositoryProvider, alarmsRepositoryProvider, deviceSyncUseCaseFactory,
                watchFaceRepositoryFactory, watchLocalizationRepositoryFactory));
        // This must be set before pushPendingDataWorkerProvider, which takes it as an argument.
        fitnessDataRepositoryFactory = FitnessDataRepository_Factory.create(fitnessDataDaoProvider, apiServiceV2Provider);
        // Order is helper, then thirdPartyRepositoryProvider, then pushPendingDataWorkerProvider. Each
        // one reads the field set just before it.
        thirdPartyHelperFactory = GoogleFitHelperFactory.create(builder.appModule, provideApplicationContextProvider,
                appExecutorsProvider, sharedPreferencesManagerProvider);
        thirdPartyRepositoryProvider = DoubleCheck.provider(ThirdPartyRepository_Factory.create(thirdPartyHelperFactory, thirdPartyDatabaseProvider,
                activitiesRepositoryProvider, portfolioAppProvider));
        // The worker factory takes every activity, sleep, goal, heart rate, fitness, alarm and preset
        // repository, plus the third-party repository built just above.
        pushPendingDataWorkerProvider = PushPendingDataWorkerFactory.create(activitiesRepositoryProvider, summariesRepositoryProvider,
                sleepSessionsRepositoryProvider, sleepSummariesRepositoryProvider, goalTrackingRepositoryProvider,
                heartRateSampleRepositoryProvider, heartRateSummaryRepositoryProvider, fitnessDataRepositoryFactory,
                alarmsRepositoryProvider, sharedPreferencesManagerProvider, dianaPresetRepositoryProvider,
                hybridPresetRepositoryProvider, thirdPartyRepositoryProvider, portfolioAppProvider);
        notificationCoordinator = NotificationSettingsFactory.create(alarmScheduler,
                GetAllContactGroupsUseCaseFactory.create(), notificationSettingsDatabaseProvider, notificationsRepositoryProvider,
                deviceRepositoryProvider, sharedPreferencesManagerProvider);
        // This is the only provider here built from builder.uAppSystemVersionRepositoryModule.
        uAppSystemVersionDataSourceProvider = DoubleCheck.provider(UAppSystemVersionRepositoryModule_ProvideUserLocalDataSourceFactory.create(
                builder.uAppSystemVersionRepositoryModule));
        // This must be set before migrationManagerProvider and hybridCustomizeViewModelFactory,
        // both of which read it.
        microAppLastSettingRepositoryFactory = MicroAppLastSettingRepository_Factory.create(microAppLastSettingDaoProvider);
        // This reads deviceSyncUseCaseFactory and microAppLastSettingRepositoryFactory, which are
        // assigned earlier in this method. migrationHelperProvider below reads it in turn.
        migrationManagerProvider = DoubleCheck.provider(ProvideHybridPresetFactory.create(builder.appModule,
                sharedPreferencesManagerProvider, userRepositoryProvider, hybridPresetUseCaseFactory, notificationsRepositoryProvider,
                portfolioAppProvider, goalTrackingRepositoryProvider, goalTrackingDatabaseProvider, deviceDaoProvider,
                hybridCustomizeDatabaseProvider, microAppLastSettingRepositoryFactory, deviceSyncUseCaseFactory,
                alarmsRepositoryProvider));
        firmwareFileRepositoryProvider = DoubleCheck.provider(FirmwareFileRepositoryFactory.create(builder.appModule));
        commuteTimeProvider = DoubleCheck.provider(TravelTimeUseCaseFactory.getInstance());
        locationSourceProvider = DoubleCheck.provider(LocationSource_Factory.create());
        // These form a chain: database, then dao, then repository, then manager. Each step reads
        // the field assigned just before it, so the order cannot change.
        inAppNotificationDatabaseProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideInAppNotificationDatabaseFactory.create(
                builder.portfolioDatabaseModule, portfolioAppProvider));
        inAppNotificationDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideInAppNotificationDaoFactory.create(
                builder.portfolioDatabaseModule, inAppNotificationDatabaseProvider));
        inAppNotificationRepositoryProvider = DoubleCheck.provider(InAppNotificationRepository_Factory.create(inAppNotificationDaoProvider));
        inAppNotificationManagerProvider = DoubleCheck.provider(InAppNotificationFactory.create(builder.appModule,
                inAppNotificationRepositoryProvider));
        // Both last-setting repositories must exist before dianaCustomizeViewModelFactory, which
        // takes them.
        complicationLastSettingRepositoryFactory = ComplicationLastSettingRepository_Factory.create(complicationLastSettingDaoProvider);
        watchAppLastSettingRepositoryFactory = WatchAppLastSettingRepository_Factory.create(watchAppLastSettingDaoProvider);
        dianaCustomizeViewModelFactory = PresetPresenterFactory.create(dianaPresetRepositoryProvider,
                complicationRepositoryFactory, complicationLastSettingRepositoryFactory, watchAppRepositoryFactory,
                watchAppLastSettingRepositoryFactory, watchFaceRepositoryFactory);
        hybridCustomizeViewModelFactory = HybridCustomizeViewModel_Factory.create(hybridPresetRepositoryProvider,
                microAppLastSettingRepositoryFactory, microAppRepositoryProvider);
        // The update and get user use cases must be assigned before profileViewModelFactory reads
        // them.
        updateUserUseCaseFactory = UserRepositoryUseCaseFactory.newInstance(userRepositoryProvider);
        getUserUseCaseFactory = GetUserUseCaseFactory.newInstance(userRepositoryProvider);
        profileViewModelFactory = EditProfileViewModelFactory.create(updateUserUseCaseFactory, getUserUseCaseFactory);
        // The unlink, switch-active and link use cases must be assigned before
        // deviceSettingsViewModelFactory reads them.
        switchActiveDeviceUseCaseFactory = WatchFaceSyncFactory.create(deviceRepositoryProvider, deviceSyncUseCaseFactory,
                portfolioAppProvider, watchFaceRepositoryFactory);
        linkDeviceUseCaseFactory = UserSyncUseCaseFactory.create(userRepositoryProvider, deviceRepositoryProvider,
                deviceSyncUseCaseFactory, portfolioAppProvider, sharedPreferencesManagerProvider);
        deviceSettingsViewModelFactory = WatchSyncPresenterFactory.create(deviceRepositoryProvider, switchActiveDeviceUseCaseFactory,
                sharedPreferencesManagerProvider, linkDeviceUseCaseFactory, ConnectDeviceUseCaseFactory.create(),
                UpdateVibrationLevelUseCase_Factory.create(deviceRepositoryProvider));
        // Maps each view model class to the factory that creates it.
        viewModelMapProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(4)
                .put(DianaCustomizeViewModel.class, (Provider) dianaCustomizeViewModelFactory)
                .put(HybridCustomizeViewModel.class, (Provider) hybridCustomizeViewModelFactory)
                .put(EditProfileViewModel.class, (Provider) profileViewModelFactory)
                .put(WatchSettingViewModel.class, (Provider) deviceSettingsViewModelFactory).build();
        // This must follow the map. A view model class left out of the map has no entry for this
        // factory to find.
        viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelMapProvider));
        // notificationSettingsDatabaseProvider is not assigned in this method and must already be
        // set.
        notificationSettingsDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideNotificationSettingsDaoFactory.create(
                builder.portfolioDatabaseModule, notificationSettingsDatabaseProvider));
        // The legacy manager reads hybridPresetDaoProvider and deviceDaoProvider directly, while
        // migrationManagerProvider works through the repositories and use case factories.
        legacyMigrationManagerProvider = DoubleCheck.provider(PresetDependenciesFactory.create(builder.appModule,
                sharedPreferencesManagerProvider, userRepositoryProvider, hybridPresetDaoProvider, notificationsRepositoryProvider,
                deviceDaoProvider, portfolioAppProvider));
        // This must come after both migrationManagerProvider and legacyMigrationManagerProvider,
        // since it takes both.
        migrationHelperProvider = DoubleCheck.provider(ProvidePresetDataFactory.create(builder.appModule,
                sharedPreferencesManagerProvider, migrationManagerProvider, legacyMigrationManagerProvider));
        serverSettingLocalDataSourceProvider = DoubleCheck.provider(RepositoriesModule_ProvideServerSettingLocalDataSourceFactory.create(
                builder.repositoriesModule));
        serverSettingRemoteDataSourceProvider = DoubleCheck.provider(RepositoriesModule_ProvideServerSettingRemoteDataSourceFactory.create(
                builder.repositoriesModule, apiServiceV2Provider));
    }

    @Override
    public ActiveTimeOverviewCallback plus(ActivityOverviewViews module) {
        return new ActivityOverviewWeekInjector(module);
    }

    @Override
    public AlarmActivityInjector plus(AlarmModule module) {
        return new AlarmInjector(module);
    }

    @Override
    public CommuteTimeSettingsDefaultAddressActivityComponent plus(CommuteTimeSettingsDefaultAddressModule module) {
        return new CommuteTimeDefaultAddressComponent(module);
    }

    @Override
    public ComplicationSearchActivityComponent plus(ComplicationSearchModule module) {
        return new ComplicationSearchComponent(module);
    }

    @Override
    public ElementCallback plus(DashboardViews module) {
        return new SummaryFragmentComponent(module);
    }

    @Override
    public DoNotDisturbComponent plus(DndScheduledTimeModule module) {
        return new DoNotDisturbInjector(module);
    }

    @Override
    public HeartRateOverviewComponent plus(HeartRateOverviewModule module) {
        return new HeartRateOverviewInjector(module);
    }

    @Override
    public GoalTrackingComponent plus(GoalTrackingViewsModule module) {
        return new GoalTrackingInjector(module);
    }

    @Override
    public HeartRateDetailComponent plus(HeartRateSummaryViewModule module) {
        return new HeartRateDetailInjector(module);
    }

    @Override
    public FindDeviceActivityInjector plus(FindDeviceModule module) {
        return new FindDeviceComponent(module);
    }

    @Override
    public SearchMicroAppComponent plus(SearchMicroAppPresenterModule module) {
        return new SearchMicroAppInjector(module);
    }

    @Override
    public HybridCustomizeEditComponent plus(HybridCustomizeEditModule module) {
        return new HybridCustomizeEditInjector(module);
    }

    @Override
    public CustomizeFragmentComponent plus(DianaCustomizePresenterFactory module) {
        return new DianaCustomizeFragmentComponent(module);
    }

    @Override
    public NotificationContactsAndAppsAssignedComponent plus(NotificationContactsAndAppsAssignedModule module) {
        return new NotificationContactsAndAppsAssignedActivityComponent(module);
    }

    @Override
    public SearchRingPhoneActivityComponent plus(SearchRingPhoneModule module) {
        return new SearchRingPhoneInjector(module);
    }

    @Override
    public SearchSecondTimezoneActivityComponent plus(SearchSecondTimezoneModule module) {
        return new SearchSecondTimezoneInjector(module);
    }

    @Override
    public SignUpActivityInjector plus(SignUpDependencies module) {
        return new SignUpInjector(module);
    }

    @Override
    public ResultListener plus(SleepOverviewViews module) {
        return new SleepDetailFragmentInjector(module);
    }

    /**
     * Each inject overload forwards to the matching private inject method, which sets that
     * object's fields.
     */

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
    public void inject(BaseActivity activity) {
        injectBaseActivity(activity);
    }
    private Provider<UserUtils> happyUserCheckerProvider;

    /**
     * Non-static inner class. Each injector keeps a reference to its enclosing component and reads
     * the application-wide providers through it, so a live injector keeps the whole component
     * reachable.
     */
    final class SleepSettingsInjector implements SleepSettingsComponent {
        private SleepSettingsViewModule sleepSettingsViewModule;

        /**
         * Private, so only the enclosing component can create this injector. The module is checked
         * and stored before any inject call can use it.
         */
        private SleepSettingsInjector(SleepSettingsViewModule sleepSettingsViewModule) {
            setModule(sleepSettingsViewModule);
        }

        /**
         * Member injection runs after the factory has constructed the presenter, so it can reach
         * fields and methods but not constructor arguments.
         */
        private DatePickerPresenter injectDatePickerPresenter(DatePickerPresenter presenter) {
            DatePickerPresenterMembersInjector.injectFields(presenter);
            return presenter;
        }

        /**
         * A new presenter is built on every call and nothing caches it. Injecting the same
         * fragment twice replaces its presenter with a fresh one.
         */
        private DatePickerPresenter buildSleepSettingsFragmentPresenter() {
            return injectDatePickerPresenter(DatePickerPresenterFactory.newInstance(
                    SleepSettingsViewFactory.provideViewNonNull(sleepSettingsViewModule)));
        }

        /**
         * Only the presenter field is set; no other fragment members are touched.
         */
        private ProfileSetupFragment injectSleepSettingFragment(ProfileSetupFragment fragment) {
            ProfileFragmentMembersInjector.injectViewModelFactory(fragment, buildSleepSettingsFragmentPresenter());
            return fragment;
        }

        /**
         * The module must not be null. Checking it in the constructor makes a missing module fail
         * when the injector is created, not later when the first view is requested from it.
         */
        private void setModule(SleepSettingsViewModule sleepSettingsViewModule) {
            this.sleepSettingsViewModule = Preconditions.checkNotNull(sleepSettingsViewModule);
        }

        @Override
        public void inject(ProfileSetupFragment sleepSettingFragment) {
            injectSleepSettingFragment(sleepSettingFragment);
        }
    }

    /**
     * Holds no module. The view holder passed to the constructor is not stored, and injection
     * depends only on the component's providers.
     */
    final class FanInjector implements PresenterCallback {
        private FanInjector(ComplicationsViewHolder viewHolder) {}

        /**
         * The fragment receives only the view-model factory; this injector sets no presenter.
         */
        private ComplicationsFragment injectComplicationsFragment(ComplicationsFragment fragment) {
            ComplicationsPresenterMembersInjector.setDependency(fragment, ApplicationComponent.this.viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(ComplicationsFragment complicationsFragment) {
            injectComplicationsFragment(complicationsFragment);
        }
    }

    /**
     * Each inject overload is chosen at compile time from the argument's static type. A target
     * held through a wider reference type selects that type's overload, not the overload for its
     * runtime class.
     */
    @Override
    public void inject(ProfileSetupPresenter profileSetupPresenter) {
        injectProfileSetupPresenter(profileSetupPresenter);
    }

    @Override
    public void inject(SignUpPresenter signUpPresenter) {
        injectSignUpPresenter(signUpPresenter);
    }


    @Override
    public void inject(SyncDevicesUseCase deviceFirmwareHelper) {
        injectDeviceFirmwareHelper(deviceFirmwareHelper);
    }

    @Override
    public void inject(UserUtils happyUserChecker) {
        injectHappyUserChecker(happyUserChecker);
    }

    @Override
    public HelpComponent plus(HelpModule module) {
        return new HelpInjector(module);
    }

    @Override
    public HybridCustomizeCallback plus(ViewProvidersHolder module) {
        return new FeatureInjector(module);
    }

    @Override
    public ActivityScopedInjector plus(EditProfileModule module) {
        return new ProfileInjector(module);
    }

    @Override
    public NotificationDialLandingComponent plus(NotificationDialLandingModule module) {
        return new NotificationDialLandingActivityComponent(module);
    }

    @Override
    public CategoryEditComponent plus(MicroAppPresenter module) {
        return new CategoryEditInjector(module);
    }

    @Override
    public MicroAppsComponent plus(MicroAppPresenterModule module) {
        return new MicroAppsFragmentComponent(module);
    }

    @Override
    public void inject(TimeTickReceiver receiver) {
        injectTimeTickReceiver(receiver);
    }

    @Override
    public void inject(LoginPresenter loginPresenter) {
        injectLoginPresenter(loginPresenter);
    }

    @Override
    public void inject(PortfolioApp application) {
        injectPortfolioApp(application);
    }

    @Override
    public void inject(URLRequestTaskHelper urlRequestTaskHelper) {
        injectUrlRequestTaskHelper(urlRequestTaskHelper);
    }

    @Override
    public void inject(DeviceHelper deviceHelper) {
        injectDeviceHelper(deviceHelper);
    }

    @Override
    public void inject(NotificationReceiver notificationReceiver) {
        injectNotificationReceiver(notificationReceiver);
    }

    @Override
    public void inject(AlarmReceiver alarmReceiver) {
        injectAlarmReceiver(alarmReceiver);
    }

    @Override
    public void inject(AppPackageRemoveReceiver appPackageRemoveReceiver) {
        injectAppPackageRemoveReceiver(appPackageRemoveReceiver);
    }

    @Override
    public void inject(BootReceiver bootReceiver) {
        injectBootReceiver(bootReceiver);
    }

    @Override
    public void inject(LocaleChangedReceiver localeChangedReceiver) {}

    @Override
    public void inject(NetworkChangedReceiver networkChangedReceiver) {
        injectNetworkChangedReceiver(networkChangedReceiver);
    }

    @Override
    public void inject(FossilNotificationListenerService fossilNotificationListenerService) {
        injectFossilNotificationListenerService(fossilNotificationListenerService);
    }

    @Override
    public void inject(MFDeviceService mfDeviceService) {
        injectMFDeviceService(mfDeviceService);
    }

    @Override
    public void inject(ComplicationCommuteTimeService commuteTimeService) {
        injectComplicationCommuteTimeService(commuteTimeService);
    }

    @Override
    public void inject(ComplicationWeatherService weatherWatchAppService) {
        injectComplicationWeatherService(weatherWatchAppService);
    }

    @Override
    public void inject(FossilFirebaseInstanceIDService fossilFirebaseInstanceIDService) {
        injectFossilFirebaseInstanceIDService(fossilFirebaseInstanceIDService);
    }

    @Override
    public void inject(FossilFirebaseMessagingService fossilFirebaseMessagingService) {
        injectFossilFirebaseMessagingService(fossilFirebaseMessagingService);
    }

    @Override
    public void inject(CommuteTimeService commuteTimeService) {
        injectCommuteTimeService(commuteTimeService);
    }

    @Override
    public void inject(DebugActivity debugActivity) {
        injectDebugActivity(debugActivity);
    }

    /**
     * Wires the about screen: first the activity's shared base fields, then a presenter bound to
     * the view from the module.
     */
    final class AboutActivityInjector implements AboutComponent {
        private AboutModule aboutViewModule;

        private AboutActivityInjector(AboutModule aboutViewModule) {
            setModule(aboutViewModule);
        }

        private AboutPresenterImpl injectAboutPresenter(AboutPresenterImpl presenter) {
            AboutPresenter_MembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private AboutPresenterImpl buildAboutPresenter() {
            return injectAboutPresenter(AboutPresenter_Factory.newInstance(AboutModule_ProvideViewFactory.provideView(aboutViewModule)));
        }

        /**
         * These five base-field calls are repeated in every activity injector in this component:
         * about, heart rate detail, help, home and hybrid edit. A new shared dependency has to be
         * added to each of them, or the activities drift apart.
         */
        private AboutActivity injectAboutActivity(AboutActivity activity) {
            DeviceRepositoryMembersInjector.injectUserRepository(activity, ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(activity, ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(activity, ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(activity, ApplicationComponent.this.migrationManagerProvider.get());
            // A new AppSettings is created per injection rather than taken from a provider. Each
            // activity instance gets its own, so no state held in it is shared between screens.
            DeviceRepositoryMembersInjector.injectSessionManager(activity, new AppSettings());
            // The presenter is set last, after the base fields. It is built at this point, so
            // every provider it reads is called during activity injection.
            AboutActivityMembersInjector.setPresenter(activity, buildAboutPresenter());
            return activity;
        }

        private void setModule(AboutModule aboutViewModule) {
            this.aboutViewModule = Preconditions.checkNotNull(aboutViewModule);
        }

        @Override
        public void inject(AboutActivity activity) {
            injectAboutActivity(activity);
        }
    }

    /**
     * Wires the goal-tracking overview. It builds three presenters, day, week and month, each
     * bound to its own view from the same module.
     */
    final class GoalTrackingInjector implements GoalTrackingComponent {
        private GoalTrackingViewsModule goalTrackingViewsModule;

        private GoalTrackingInjector(GoalTrackingViewsModule goalTrackingViewsModule) {
            setModule(goalTrackingViewsModule);
        }

        private GoalTrackingOverviewDayPresenter injectDayPresenter(GoalTrackingOverviewDayPresenter presenter) {
            GoalTrackingOverviewDayPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private GoalTrackingOverviewWeekPresenter injectWeekPresenter(GoalTrackingOverviewWeekPresenter presenter) {
            GoalTrackingOverviewWeekPresenterMembersInjector.injectSetupPresenter(presenter);
            return presenter;
        }

        private GoalTrackingOverviewMonthPresenter injectMonthPresenter(GoalTrackingOverviewMonthPresenter presenter) {
            GoalTrackingOverviewMonthPresenterMembersInjector.injectSetupPresenter(presenter);
            return presenter;
        }

        /**
         * Arguments are positional: view, user repository, shared preferences, goal repository.
         * The week presenter uses the same order.
         */
        private GoalTrackingOverviewMonthPresenter buildMonthPresenter() {
            return injectMonthPresenter(GoalTrackingOverviewMonthPresenterFactory.newInstance(
                    GoalTrackingMonthViewFactory.provideMonthView(goalTrackingViewsModule),
                    ApplicationComponent.this.userRepositoryProvider.get(),
                    ApplicationComponent.this.sharedPreferencesManagerProvider.get(),
                    ApplicationComponent.this.goalTrackingRepositoryProvider.get()));
        }

        private GoalTrackingOverviewWeekPresenter buildWeekPresenter() {
            return injectWeekPresenter(GoalTrackingOverviewWeekPresenterFactory.newInstance(
                    GoalTrackingWeekViewFactory.provideWeekView(goalTrackingViewsModule),
                    ApplicationComponent.this.userRepositoryProvider.get(),
                    ApplicationComponent.this.sharedPreferencesManagerProvider.get(),
                    ApplicationComponent.this.goalTrackingRepositoryProvider.get()));
        }

        /**
         * Unlike week and month, the day presenter is created without the user repository.
         */
        private GoalTrackingOverviewDayPresenter buildDayPresenter() {
            return injectDayPresenter(GoalTrackingOverviewDayPresenterFactory.newInstance(
                    GoalTrackingDayViewFactory.provideDayView(goalTrackingViewsModule),
                    ApplicationComponent.this.sharedPreferencesManagerProvider.get(),
                    ApplicationComponent.this.goalTrackingRepositoryProvider.get()));
        }

        private GoalTrackingOverviewFragment injectGoalTrackingOverviewFragment(GoalTrackingOverviewFragment fragment) {
            // Presenters are built in day, month, week order. Each build calls the providers
            // again, so one fragment causes three get() calls on the goal repository provider.
            GoalTrackingOverviewFragmentMembersInjector.injectOverviewPresenter(fragment, buildDayPresenter());
            GoalTrackingOverviewFragmentMembersInjector.injectDetailPresenter(fragment, buildMonthPresenter());
            GoalTrackingOverviewFragmentMembersInjector.injectSummaryPresenter(fragment, buildWeekPresenter());
            return fragment;
        }

        private void setModule(GoalTrackingViewsModule goalTrackingViewsModule) {
            this.goalTrackingViewsModule = Preconditions.checkNotNull(goalTrackingViewsModule);
        }

        @Override
        public void inject(GoalTrackingOverviewFragment fragment) {
            injectGoalTrackingOverviewFragment(fragment);
        }
    }

    final class HeartRateDetailInjector implements HeartRateDetailComponent {
        private HeartRateSummaryViewModule heartRateSummaryViewModule;

        private HeartRateDetailInjector(HeartRateSummaryViewModule heartRateSummaryViewModule) {
            setModule(heartRateSummaryViewModule);
        }

        private HeartRatePresenter injectHeartRateDetailPresenter(HeartRatePresenter presenter) {
            HeartRatePresenterMembersInjector.initPresenter(presenter);
            return presenter;
        }

        /**
         * Reads summary, sample and workout data, plus the fitness DAOs, the fitness database and
         * the executors. The arguments are positional and must match the factory's parameter list
         * exactly.
         */
        private HeartRatePresenter buildHeartRateDetailPresenter() {
            return injectHeartRateDetailPresenter(HeartRatePresenterFactory.create(
                    HeartRateSummaryViewModuleProvideViewFactory.provideView(heartRateSummaryViewModule),
                    ApplicationComponent.this.heartRateSummaryRepositoryProvider.get(),
                    ApplicationComponent.this.heartRateSampleRepositoryProvider.get(),
                    ApplicationComponent.this.userRepositoryProvider.get(),
                    ApplicationComponent.this.workoutSessionRepositoryProvider.get(),
                    ApplicationComponent.this.fitnessDataDaoProvider.get(),
                    ApplicationComponent.this.workoutDaoProvider.get(),
                    ApplicationComponent.this.fitnessDatabaseProvider.get(),
                    ApplicationComponent.this.appExecutorsProvider.get()));
        }

        private HeartRateDetailActivity injectHeartRateDetailActivity(HeartRateDetailActivity activity) {
            DeviceRepositoryMembersInjector.injectUserRepository(activity, ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(activity, ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(activity, ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(activity, ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(activity, new AppSettings());
            HeartRateDetailActivityMembersInjector.setPresenter(activity, buildHeartRateDetailPresenter());
            return activity;
        }

        private void setModule(HeartRateSummaryViewModule heartRateSummaryViewModule) {
            this.heartRateSummaryViewModule = Preconditions.checkNotNull(heartRateSummaryViewModule);
        }

        @Override
        public void inject(HeartRateDetailActivity activity) {
            injectHeartRateDetailActivity(activity);
        }
    }

    final class HeartRateOverviewInjector implements HeartRateOverviewComponent {
        private HeartRateOverviewModule heartRateOverviewViewModule;

        private HeartRateOverviewInjector(HeartRateOverviewModule heartRateOverviewViewModule) {
            setModule(heartRateOverviewViewModule);
        }

        private HeartRateOverviewDayPresenter injectDayPresenter(HeartRateOverviewDayPresenter presenter) {
            HeartRateOverviewPresenterMembersInjector.injectPresenterFields(presenter);
            return presenter;
        }

        private HeartRateOverviewWeekPresenter injectWeekPresenter(HeartRateOverviewWeekPresenter presenter) {
            HeartRateWeekPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private HeartRateOverviewMonthPresenter injectMonthPresenter(HeartRateOverviewMonthPresenter presenter) {
            HeartRateMonthPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        /**
         * The day presenter reads sample and workout data. Week and month read only the user and
         * summary repositories, in the same order in both.
         */
        private HeartRateOverviewDayPresenter buildDayPresenter() {
            return injectDayPresenter(HeartRateOverviewPresenterFactory.proxyProvideInstance(
                    HeartRateOverviewModuleDayViewFactory.proxyProvideDayView(heartRateOverviewViewModule),
                    ApplicationComponent.this.heartRateSampleRepositoryProvider.get(),
                    ApplicationComponent.this.workoutSessionRepositoryProvider.get()));
        }

        private HeartRateOverviewMonthPresenter buildMonthPresenter() {
            return injectMonthPresenter(HeartRateMonthPresenterFactory.newInstance(
                    HeartRateOverviewModuleMonthViewFactory.proxyProvideMonthView(heartRateOverviewViewModule),
                    ApplicationComponent.this.userRepositoryProvider.get(),
                    ApplicationComponent.this.heartRateSummaryRepositoryProvider.get()));
        }

        private HeartRateOverviewWeekPresenter buildWeekPresenter() {
            return injectWeekPresenter(HeartRateWeekPresenterFactory.newInstance(
                    HeartRateOverviewModuleWeekViewFactory.proxyProvideWeekView(heartRateOverviewViewModule),
                    ApplicationComponent.this.userRepositoryProvider.get(),
                    ApplicationComponent.this.heartRateSummaryRepositoryProvider.get()));
        }

        private HeartRateOverviewFragment injectHeartRateOverviewFragment(HeartRateOverviewFragment fragment) {
            HeartRateOverviewFragmentMembersInjector.injectPresenter(fragment, buildDayPresenter());
            HeartRateOverviewFragmentMembersInjector.injectMonthPresenter(fragment, buildMonthPresenter());
            HeartRateOverviewFragmentMembersInjector.injectWeekPresenter(fragment, buildWeekPresenter());
            return fragment;
        }

        private void setModule(HeartRateOverviewModule heartRateOverviewViewModule) {
            this.heartRateOverviewViewModule = Preconditions.checkNotNull(heartRateOverviewViewModule);
        }

        @Override
        public void inject(HeartRateOverviewFragment fragment) {
            injectHeartRateOverviewFragment(fragment);
        }
    }

    final class HelpInjector implements HelpComponent {
        private HelpModule helpViewModule;

        private HelpInjector(HelpModule helpViewModule) {
            setModule(helpViewModule);
        }

        private HelpPresenter injectHelpPresenter(HelpPresenter presenter) {
            HelpPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        /**
         * The help presenter gets a freshly built SendFeedbackUseCase. The device repository
         * provider is read twice: once for the presenter and once inside the use case.
         */
        private HelpPresenter buildHelpPresenter() {
            return injectHelpPresenter(HelpPresenterFactory.newHelpPresenter(HelpModuleProvideViewFactory.provideView(helpViewModule),
                    ApplicationComponent.this.deviceRepositoryProvider.get(), buildSendFeedbackUseCase(),
                    ApplicationComponent.this.analyticsHelperProvider.get()));
        }

        /**
         * Built anew on each call. Argument order is user repository, device repository, shared
         * preferences, the same as buildDeviceHelper in the home injector.
         */
        private SendFeedbackUseCase buildSendFeedbackUseCase() {
            return new SendFeedbackUseCase(ApplicationComponent.this.userRepositoryProvider.get(),
                    ApplicationComponent.this.deviceRepositoryProvider.get(),
                    ApplicationComponent.this.sharedPreferencesManagerProvider.get());
        }

        private HelpActivity injectHelpActivity(HelpActivity activity) {
            DeviceRepositoryMembersInjector.injectUserRepository(activity, ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(activity, ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(activity, ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(activity, ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(activity, new AppSettings());
            HelpActivityMembersInjector.setPresenter(activity, buildHelpPresenter());
            return activity;
        }

        private void setModule(HelpModule helpViewModule) {
            this.helpViewModule = Preconditions.checkNotNull(helpViewModule);
        }

        @Override
        public void inject(HelpActivity activity) {
            injectHelpActivity(activity);
        }
    }

    final class DoNotDisturbInjector implements DoNotDisturbComponent {
        private DndScheduledTimeModule doNotDisturbViewModule;

        private DoNotDisturbInjector(DndScheduledTimeModule doNotDisturbViewModule) {
            setModule(doNotDisturbViewModule);
        }

        private DoNotDisturbScheduledTimePresenter injectDoNotDisturbPresenter(DoNotDisturbScheduledTimePresenter presenter) {
            DndSettingsPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        /**
         * The presenter's only data dependency is the do-not-disturb settings database.
         */
        private DoNotDisturbScheduledTimePresenter buildDoNotDisturbPresenter() {
            return injectDoNotDisturbPresenter(DndSettingsPresenterFactory.newInstance(
                    DndScheduledTimeViewFactory.provideDndScheduledTimeView(doNotDisturbViewModule),
                    ApplicationComponent.this.dndSettingsDatabaseProvider.get()));
        }

        private DoNotDisturbScheduledTimeFragment injectDoNotDisturbFragment(DoNotDisturbScheduledTimeFragment fragment) {
            fragment.setPresenter(buildDoNotDisturbPresenter());
            return fragment;
        }

        private void setModule(DndScheduledTimeModule doNotDisturbViewModule) {
            this.doNotDisturbViewModule = Preconditions.checkNotNull(doNotDisturbViewModule);
        }

        @Override
        public void inject(DoNotDisturbScheduledTimeFragment fragment) {
            injectDoNotDisturbFragment(fragment);
        }

        /**
         * The alerts tab holds the presenter of its schedule dialog, whose view is the module's.
         */
        @Override
        public void inject(HomeAlertsFragment fragment) {
            PresenterMembersInjector.setPresenter(fragment, buildDoNotDisturbPresenter());
        }
    }

    /**
     * Wires the home activity. Its presenter takes twelve positional dependencies, several of them
     * built fresh on each injection.
     */
    final class HomeActivityInjector implements HomeComponent {
        private ViewModule viewModule;

        private HomeActivityInjector(ViewModule viewModule) {
            setModule(viewModule);
        }

        private HomePresenter injectHomePresenter(HomePresenter presenter) {
            HybridCustomizePresenter_MembersInjector.injectPresenter(presenter);
            return presenter;
        }

        /**
         * A new repository object is created on every call. The data sources inside it come from
         * providers, remote first and local second.
         */
        private ServerSettingRepository buildServerSettingRepository() {
            return new ServerSettingRepository(ApplicationComponent.this.serverSettingRemoteDataSourceProvider.get(),
                    ApplicationComponent.this.serverSettingLocalDataSourceProvider.get());
        }

        /**
         * Wraps its own repository instance, separate from the one passed straight to the
         * presenter in buildHomePresenter.
         */
        private GetServerSettingUseCase buildServerSettingLocal() {
            return new GetServerSettingUseCase(buildServerSettingRepository());
        }

        /**
         * buildServerSettingRepository runs twice here, once inside the use case and once as a
         * direct argument. The presenter and its use case therefore hold two distinct repository
         * objects, which share data sources only if the providers return the same instances.
         */
        private HomePresenter buildHomePresenter() {
            return injectHomePresenter(HybridCustomizePresenterFactory.newInstance(
                    ViewModule_ProvideViewFactory.provideNonNullView(viewModule),
                    ApplicationComponent.this.sharedPreferencesManagerProvider.get(),
                    ApplicationComponent.this.deviceRepositoryProvider.get(),
                    ApplicationComponent.this.portfolioAppProvider.get(),
                    ApplicationComponent.this.createUpdateFirmwareUseCase(),
                    ApplicationComponent.this.useCaseHandlerProvider.get(),
                    ApplicationComponent.this.createDeviceUseCaseRouter(),
                    buildServerSettingLocal(),
                    ApplicationComponent.this.happyUserCheckerProvider.get(),
                    buildServerSettingRepository(),
                    buildDeviceHelper(),
                    ApplicationComponent.this.analyticsHelperProvider.get()));
        }

        /**
         * Returns a new SendFeedbackUseCase, built the same way as the one in the help injector.
         */
        private SendFeedbackUseCase buildDeviceHelper() {
            return new SendFeedbackUseCase(ApplicationComponent.this.userRepositoryProvider.get(),
                    ApplicationComponent.this.deviceRepositoryProvider.get(),
                    ApplicationComponent.this.sharedPreferencesManagerProvider.get());
        }

        private HomeActivity injectHomeActivity(HomeActivity activity) {
            DeviceRepositoryMembersInjector.injectUserRepository(activity, ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(activity, ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(activity, ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(activity, ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(activity, new AppSettings());
            HomeActivityMembersInjector.setPresenter(activity, buildHomePresenter());
            return activity;
        }

        private void setModule(ViewModule viewModule) {
            this.viewModule = Preconditions.checkNotNull(viewModule);
        }

        @Override
        public void inject(HomeActivity activity) {
            injectHomeActivity(activity);
        }
    }

    /**
     * Wires every presenter of a home fragment: dashboard, the two customize screens, profile,
     * alerts, hybrid alerts and firmware update. Each is bound to its own view from the holder.
     */
    final class FeatureInjector implements HybridCustomizeCallback {
        private ViewProvidersHolder viewProvidersHolder;

        private FeatureInjector(ViewProvidersHolder viewProvidersHolder) {
            setModule(viewProvidersHolder);
        }

        private HomeAlertsPresenter injectAlarmsFragment(HomeAlertsPresenter alarmsFragment) {
            AlarmsPresenterMembersInjector.initPresenter(alarmsFragment);
            return alarmsFragment;
        }

        private HomeAlertsHybridPresenter injectHomeAlertsHybridPresenter(HomeAlertsHybridPresenter presenter) {
            HomeAlertsHybridPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private HomeDianaCustomizePresenter injectHomeDianaCustomizePresenter(HomeDianaCustomizePresenter presenter) {
            HomeDianaCustomizePresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private HomeHybridCustomizePresenter injectHomeHybridCustomizePresenter(HomeHybridCustomizePresenter presenter) {
            HomeHybridCustomizePresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private HomeDashboardPresenter injectDashboardPresenter(HomeDashboardPresenter presenter) {
            DashboardPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private HomeUpdateFirmwarePresenter injectUpdateFirmwarePresenter(HomeUpdateFirmwarePresenter presenter) {
            HomeUpdateFirmwarePresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private HomeProfilePresenter injectHomeProfilePresenter(HomeProfilePresenter presenter) {
            BestPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        /**
         * A new SetAlarms on every call. The alerts presenter and the hybrid alerts presenter each
         * get their own instance.
         */
        private SetAlarms buildSetAlarms() {
            return new SetAlarms(ApplicationComponent.this.portfolioAppProvider.get(),
                    ApplicationComponent.this.alarmsRepositoryProvider.get());
        }

        private HomeDashboardPresenter buildDashboardPresenter() {
            // Besides the device repository and a sync use case, the dashboard reads four data
            // sources: summaries, goal tracking, sleep summaries and heart-rate samples.
            return injectDashboardPresenter(DashboardPresenterFactory.create(DashboardViewFactory.provideNonNullDashboardView(viewProvidersHolder),
                    ApplicationComponent.this.portfolioAppProvider.get(), ApplicationComponent.this.deviceRepositoryProvider.get(),
                    ApplicationComponent.this.createDeviceUseCaseRouter(), ApplicationComponent.this.summariesRepositoryProvider.get(),
                    ApplicationComponent.this.goalTrackingRepositoryProvider.get(), ApplicationComponent.this.sleepSummariesRepositoryProvider.get(),
                    ApplicationComponent.this.heartRateSampleRepositoryProvider.get()));
        }

        /**
         * CustomizeComplicationTextProvider is created here with no arguments, so each presenter gets its
         * own manager. The preset-to-watch use case is also built fresh.
         */
        private HomeDianaCustomizePresenter buildHomeDianaCustomizePresenter() {
            return injectHomeDianaCustomizePresenter(CustomizeDetailPresenterFactory.newPresenter(
                    DianaCustomizeViewFactory.provideNonNullDianaCustomizeView(viewProvidersHolder),
                    ApplicationComponent.this.createWatchAppRepository(),
                    ApplicationComponent.this.createComplicationRepository(),
                    ApplicationComponent.this.dianaPresetRepositoryProvider.get(),
                    buildSetDianaPresetToWatchUseCase(),
                    new CustomizeComplicationTextProvider(),
                    ApplicationComponent.this.customizeRealDataRepositoryProvider.get(),
                    ApplicationComponent.this.userRepositoryProvider.get(),
                    ApplicationComponent.this.createWatchFaceRepository(),
                    ApplicationComponent.this.portfolioAppProvider.get()));
        }

        /**
         * Same construction as in HybridCustomizeEditInjector. Both copies have to change together
         * if the use case's constructor changes.
         */
        private SetHybridPresetToWatchUseCase buildSetHybridPresetToWatchUseCase() {
            return new SetHybridPresetToWatchUseCase(ApplicationComponent.this.deviceRepositoryProvider.get(),
                    ApplicationComponent.this.hybridPresetRepositoryProvider.get(),
                    ApplicationComponent.this.microAppRepositoryProvider.get(),
                    ApplicationComponent.this.createMicroAppLastSettingRepository());
        }

        private HomeHybridCustomizePresenter buildHomeHybridCustomizePresenter() {
            // Here the app instance comes first and the view second, unlike the other factories in
            // this class, which take the view first.
            return injectHomeHybridCustomizePresenter(HomeHybridCustomizePresenterFactory.create(ApplicationComponent.this.portfolioAppProvider.get(),
                    HybridCustomizeViewFactory.provideNonNullHybridCustomizeView(viewProvidersHolder),
                    ApplicationComponent.this.microAppRepositoryProvider.get(), ApplicationComponent.this.hybridPresetRepositoryProvider.get(),
                    buildSetHybridPresetToWatchUseCase(), ApplicationComponent.this.sharedPreferencesManagerProvider.get()));
        }

        private HomeProfilePresenter buildWatchSettingFragmentPresenter() {
            return injectHomeProfilePresenter(
                    HomeProfilePresenter_Factory.newInstance(
                            ProfileViewFactory.provideNonNullProfileView(viewProvidersHolder),
                            ApplicationComponent.this.portfolioAppProvider.get(),
                            ApplicationComponent.this.createGetUserUseCase(),
                            ApplicationComponent.this.createUpdateUserUseCase(),
                            ApplicationComponent.this.deviceRepositoryProvider.get(),
                            ApplicationComponent.this.userRepositoryProvider.get(),
                            ApplicationComponent.this.summariesRepositoryProvider.get(),
                            ApplicationComponent.this.sleepSummariesRepositoryProvider.get(),
                            ApplicationComponent.this.createDeleteLogoutUserUseCase()
                    )
            );
        }

        private SaveAppFiltersUseCase buildNotificationAppHelper() {
            return new SaveAppFiltersUseCase(ApplicationComponent.this.notificationsRepositoryProvider.get());
        }

        /**
         * Eleven positional arguments. GetAllContactGroupsUseCase is created directly with no arguments,
         * and the app-filter use case is built fresh from the notifications repository. The
         * notification settings database and the do-not-disturb database come from separate
         * providers and are both passed.
         */
        private HomeAlertsPresenter buildAlarmsFragment() {
            return injectAlarmsFragment(
                    AlarmsPresenterFactory.newInstance(
                            AlertsViewFactory.provideNonNullAlertsView(viewProvidersHolder),
                            ApplicationComponent.this.useCaseHandlerProvider.get(),
                            ApplicationComponent.this.alarmHelperProvider.get(),
                            ApplicationComponent.this.createGetApp(),
                            new GetAllContactGroupsUseCase(),
                            buildNotificationAppHelper(),
                            ApplicationComponent.this.notificationSettingsDatabaseProvider.get(),
                            buildSetAlarms(),
                            ApplicationComponent.this.alarmsRepositoryProvider.get(),
                            ApplicationComponent.this.sharedPreferencesManagerProvider.get(),
                            ApplicationComponent.this.dndSettingsDatabaseProvider.get()
                    )
            );
        }

        private HomeAlertsHybridPresenter buildHomeAlertsHybridPresenter() {
            return injectHomeAlertsHybridPresenter(
                    HomeAlertsHybridPresenterFactory.newInstance(
                            AlertsHybridViewFactory.provideNonNullAlertsHybridView(viewProvidersHolder),
                            ApplicationComponent.this.alarmHelperProvider.get(),
                            buildSetAlarms(),
                            ApplicationComponent.this.alarmsRepositoryProvider.get(),
                            ApplicationComponent.this.sharedPreferencesManagerProvider.get()
                    )
            );
        }

        /**
         * The firmware-update presenter needs only its view.
         */
        private HomeUpdateFirmwarePresenter buildUpdateFirmwarePresenter() {
            return injectUpdateFirmwarePresenter(
                    HomeUpdateFirmwarePresenterFactory.create(
                            UpdateFirmwareViewFactory.provideNonNullUpdateFirmwareView(viewProvidersHolder)
                    ));
        }

        /**
         * Takes the preset repository, the last-setting repositories for complications and watch
         * apps, and the watch-face repository. The order must match the use case's constructor.
         */
        private SetDianaPresetToWatchUseCase buildSetDianaPresetToWatchUseCase() {
            return new SetDianaPresetToWatchUseCase(ApplicationComponent.this.dianaPresetRepositoryProvider.get(),
                    ApplicationComponent.this.createComplicationLastSettingRepository(),
                    ApplicationComponent.this.createWatchAppLastSettingRepository(),
                    ApplicationComponent.this.createWatchFaceRepository());
        }

        /**
         * All seven presenters are built each time a fragment is injected. Injecting the same
         * fragment again replaces every one of them with a new instance.
         */
        private HomeFragment injectCustomizeFragment(HomeFragment fragment) {
            DianaCustomizeFragment_MembersInjector.injectHomeDashboardPresenter(fragment, buildDashboardPresenter());
            DianaCustomizeFragment_MembersInjector.injectHomeDianaCustomizePresenter(fragment, buildHomeDianaCustomizePresenter());
            DianaCustomizeFragment_MembersInjector.injectHomeHybridCustomizePresenter(fragment, buildHomeHybridCustomizePresenter());
            DianaCustomizeFragment_MembersInjector.injectHomeProfilePresenter(fragment, buildWatchSettingFragmentPresenter());
            DianaCustomizeFragment_MembersInjector.injectHomeAlertsPresenter(fragment, buildAlarmsFragment());
            DianaCustomizeFragment_MembersInjector.injectHomeAlertsHybridPresenter(fragment, buildHomeAlertsHybridPresenter());
            DianaCustomizeFragment_MembersInjector.injectHomeUpdateFirmwarePresenter(fragment, buildUpdateFirmwarePresenter());
            return fragment;
        }

        private void setModule(ViewProvidersHolder viewProvidersHolder) {
            this.viewProvidersHolder = Preconditions.checkNotNull(viewProvidersHolder);
        }

        @Override
        public void inject(HomeFragment fragment) {
            injectCustomizeFragment(fragment);
        }
    }

    /**
     * Wires the hybrid edit activity in three steps: base fields, then the presenter, then the
     * analytics helper.
     */
    final class HybridCustomizeEditInjector implements HybridCustomizeEditComponent {
        private HybridCustomizeEditModule categoryEditViewModule;

        private HybridCustomizeEditInjector(HybridCustomizeEditModule categoryEditViewModule) {
            setModule(categoryEditViewModule);
        }

        private HybridCustomizeEditPresenter injectHybridCustomizeEditPresenter(HybridCustomizeEditPresenter presenter) {
            HybridCustomizeEditPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private SetHybridPresetToWatchUseCase buildSetHybridPresetToWatchUseCase() {
            return new SetHybridPresetToWatchUseCase(ApplicationComponent.this.deviceRepositoryProvider.get(),
                    ApplicationComponent.this.hybridPresetRepositoryProvider.get(),
                    ApplicationComponent.this.microAppRepositoryProvider.get(),
                    ApplicationComponent.this.createMicroAppLastSettingRepository());
        }

        private HybridCustomizeEditPresenter buildHybridCustomizeEditPresenter() {
            return injectHybridCustomizeEditPresenter(
                    HybridCustomizeEditPresenterFactory.create(
                            HybridCustomizeEditViewFactory.provideView(categoryEditViewModule),
                            buildSetHybridPresetToWatchUseCase(),
                            ApplicationComponent.this.sharedPreferencesManagerProvider.get()
                    )
            );
        }

        private HybridCustomizeEditActivity injectHybridCustomizeEditActivity(HybridCustomizeEditActivity editActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(editActivity, ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(editActivity, ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(editActivity, ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(editActivity, ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(editActivity, new AppSettings());
            HybridCustomizeEditActivityMembersInjector.setPresenter(editActivity, buildHybridCustomizeEditPresenter());
            // Set after the presenter. Unlike the other activity injectors here, this activity
            // also receives the analytics helper.
            HybridCustomizeEditActivityMembersInjector.setViewModelFactory(editActivity, ApplicationComponent.this.viewModelFactoryProvider.get());
            return editActivity;
        }

        private void setModule(HybridCustomizeEditModule categoryEditViewModule) {
            this.categoryEditViewModule = Preconditions.checkNotNull(categoryEditViewModule);
        }

        @Override
        public void inject(HybridCustomizeEditActivity editActivity) {
            injectHybridCustomizeEditActivity(editActivity);
        }
    }

    /**
     * Wires the edit fragment with a presenter bound to the view from the stored module, plus the
     * analytics helper.
     */
    final class CategoryEditInjector implements CategoryEditComponent {
        private MicroAppPresenter categoryEditViewModule;

        private CategoryEditInjector(MicroAppPresenter categoryEditViewModule) {
            setModule(categoryEditViewModule);
        }

        private MicroAppsPresenter injectCategoryEditPresenter(MicroAppsPresenter presenter) {
            MicroAppsPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        /**
         * The presenter takes the view and a repository obtained from createCategoryRepository on
         * each build.
         */
        private MicroAppsPresenter buildCategoryEditPresenter() {
            return injectCategoryEditPresenter(
                    MicroAppsPresenterFactory.newInstance(
                            CategoryEditViewFactory.provideView(categoryEditViewModule),
                            ApplicationComponent.this.createCategoryRepository()
                    )
            );
        }

        /**
         * Sets the presenter first, then the view-model factory; both are plain field sets on the
         * fragment.
         */
        private HybridCustomizeEditFragment injectCategoryEditFragment(HybridCustomizeEditFragment fragment) {
            HybridCustomizeEditFragmentMembersInjector.setPresenter(
                    fragment,
                    buildCategoryEditPresenter()
            );
            HybridCustomizeEditFragmentMembersInjector.setViewModelFactory(fragment, ApplicationComponent.this.viewModelFactoryProvider.get());
            return fragment;
        }

        private void setModule(MicroAppPresenter categoryEditViewModule) {
            this.categoryEditViewModule = Preconditions.checkNotNull(categoryEditViewModule);
        }

        @Override
        public void inject(HybridCustomizeEditFragment hybridCustomizeEditFragment) {
            injectCategoryEditFragment(hybridCustomizeEditFragment);
        }
    }

    /**
     * Nested injectors are inner, non-static classes, so they read the enclosing component's
     * providers directly. Their private constructors mean only ApplicationComponent can create
     * them.
     */
    final class ReplaceBatteryInjector implements ReplaceBatteryActivitySubcomponent {
        private BatteryModule module;

        /**
         * The module passes through Preconditions.checkNotNull in setModule before any presenter is built
         * from it.
         */
        private ReplaceBatteryInjector(BatteryModule module) {
            setModule(module);
        }

        /**
         * The five base fields are set before the presenter, each through its
         * DeviceRepositoryMembersInjector method. A new Analytics is constructed on every injection, so two
         * screens never share one. Whether provider values are shared depends on how each provider
         * is bound.
         */
        private ReplaceBatteryActivity injectReplaceBatteryActivity(ReplaceBatteryActivity replaceBatteryActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(replaceBatteryActivity, userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(replaceBatteryActivity, sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(replaceBatteryActivity, deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(replaceBatteryActivity, migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(replaceBatteryActivity, new AppSettings());
            ReplaceBatteryActivityMembersInjector.injectPresenter(replaceBatteryActivity, createPresenter());
            return replaceBatteryActivity;
        }

        /**
         * The view comes from the module captured at construction. Each call yields a separate
         * presenter.
         */
        private BatteryPresenter createPresenter() {
            return injectBatteryPresenter(BatteryPresenterFactory.create(BatteryModuleProvideViewFactory.provideView(module)));
        }

        /**
         * Members injection runs after the factory has built the presenter and before the activity
         * receives it.
         */
        private BatteryPresenter injectBatteryPresenter(BatteryPresenter presenter) {
            BatteryPresenterMembersInjector.injectFields(presenter);
            return presenter;
        }

        private void setModule(BatteryModule module) {
            this.module = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(ReplaceBatteryActivity arg0) {
            injectReplaceBatteryActivity(arg0);
        }
    }

    final class ProfileGoalEditInjector implements ProfileGoalEditActivitySubcomponent {
        private GoalModule module;

        private ProfileGoalEditInjector(GoalModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the goal-editing presenter.
         */
        private ProfileGoalEditActivity injectProfileGoalEditActivity(ProfileGoalEditActivity profileGoalEditActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(profileGoalEditActivity, userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(profileGoalEditActivity, sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(profileGoalEditActivity, deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(profileGoalEditActivity, migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(profileGoalEditActivity, new AppSettings());
            ProfileGoalEditActivityMembersInjector.injectPresenter(profileGoalEditActivity, createPresenter());
            return profileGoalEditActivity;
        }

        /**
         * Combines the module's view with the three summary and tracking repositories and the user
         * repository. Argument order follows ProfileGoalPresenterFactory.create.
         */
        private ProfileGoalEditPresenter createPresenter() {
            return injectProfileGoalEditPresenter(
                    ProfileGoalPresenterFactory.create(
                            GoalModuleProvideViewFactory.provideViewNonNull(module),
                            summariesRepositoryProvider.get(),
                            sleepSummariesRepositoryProvider.get(),
                            goalTrackingRepositoryProvider.get(),
                            userRepositoryProvider.get()));
        }

        /**
         * ScreenMembersInjector.initialize runs on the fully constructed presenter before it is
         * returned.
         */
        private ProfileGoalEditPresenter injectProfileGoalEditPresenter(ProfileGoalEditPresenter presenter) {
            ScreenMembersInjector.initialize(presenter);
            return presenter;
        }

        private void setModule(GoalModule module) {
            this.module = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(ProfileGoalEditActivity arg0) {
            injectProfileGoalEditActivity(arg0);
        }
    }

    final class SleepDetailActivityInjector implements SleepDetailInjector {
        private SleepDayViewModule module;

        private SleepDetailActivityInjector(SleepDayViewModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the sleep-detail presenter.
         */
        private SleepDetailActivity injectSleepDetailActivity(SleepDetailActivity sleepDetailActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(sleepDetailActivity, userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(sleepDetailActivity, sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(sleepDetailActivity, deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(sleepDetailActivity, migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(sleepDetailActivity, new AppSettings());
            SleepDetailActivityMembersInjector.setPresenter(sleepDetailActivity, createPresenter());
            return sleepDetailActivity;
        }

        /**
         * The view comes from the module. The two sleep repositories supply daily summaries and
         * sessions.
         */
        private SleepDetailPresenter createPresenter() {
            return injectSleepDetailPresenter(
                    SleepDayPresenterFactory.create(
                            SleepDayViewModuleProvideViewFactory.provideViewChecked(module),
                            sleepSummariesRepositoryProvider.get(),
                            sleepSessionsRepositoryProvider.get()));
        }

        /**
         * initPresenter runs after construction, so the presenter already holds its view and
         * repositories.
         */
        private SleepDetailPresenter injectSleepDetailPresenter(SleepDetailPresenter presenter) {
            SleepPresenterMembersInjector.initPresenter(presenter);
            return presenter;
        }

        @Override
        public void inject(SleepDetailActivity sleepDetailActivity) {
            injectSleepDetailActivity(sleepDetailActivity);
        }

        private void setModule(SleepDayViewModule sleepDayViewModule) {
            this.module = Preconditions.checkNotNull(sleepDayViewModule);
        }}

    final class ActiveTimeDetailInjector implements ActiveTimeDetailComponent {
        private ActiveTimeDetailModule module;

        private ActiveTimeDetailInjector(ActiveTimeDetailModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the active-time presenter.
         */
        private ActiveTimeDetailActivity injectActiveTimeDetailActivity(ActiveTimeDetailActivity activeTimeDetailActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(activeTimeDetailActivity, userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(activeTimeDetailActivity, sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(activeTimeDetailActivity, deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(activeTimeDetailActivity, migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(activeTimeDetailActivity, new AppSettings());
            ActiveTimeDetailActivityMembersInjector.setPresenter(activeTimeDetailActivity, createPresenter());
            return activeTimeDetailActivity;
        }

        /**
         * Builds the presenter from the module's view and eight providers, each read through its
         * own get() call.
         */
        private ActiveTimeDetailPresenter createPresenter() {
            return startPresenterOf(
                    ActiveTimeDetailPresenterFactory.newInstance(
                            ActiveTimeDetailViewFactory.provideViewNonNull(module),
                            summariesRepositoryProvider.get(),
                            activitiesRepositoryProvider.get(),
                            userRepositoryProvider.get(),
                            workoutSessionRepositoryProvider.get(),
                            fitnessDataDaoProvider.get(),
                            workoutDaoProvider.get(),
                            fitnessDatabaseProvider.get(),
                            appExecutorsProvider.get()));
        }

        /**
         * startPresenter runs on the constructed presenter before the activity receives it.
         */
        private ActiveTimeDetailPresenter startPresenterOf(ActiveTimeDetailPresenter presenter) {
            ActiveTimeDetailPresenterMembersInjector.startPresenter(presenter);
            return presenter;
        }

        private void setModule(ActiveTimeDetailModule module) {
            this.module = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(ActiveTimeDetailActivity arg0) {
            injectActiveTimeDetailActivity(arg0);
        }
    }

    final class ChangePasswordInjector implements ChangePasswordSubcomponent {
        private ChangePasswordModule module;

        private ChangePasswordInjector(ChangePasswordModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the change-password presenter.
         */
        private ProfileChangePasswordActivity injectProfileChangePasswordActivity(ProfileChangePasswordActivity profileChangePasswordActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(profileChangePasswordActivity, userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(profileChangePasswordActivity, sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(profileChangePasswordActivity, deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(profileChangePasswordActivity, migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(profileChangePasswordActivity, new AppSettings());
            ProfileChangePasswordActivityMembersInjector.inject(profileChangePasswordActivity, createPresenter());
            return profileChangePasswordActivity;
        }

        /**
         * A fresh ChangePasswordUseCase is built for each presenter, wrapping the auth API
         * service.
         */
        private ChangePasswordPresenter createPresenter() {
            return injectPresenter(
                    ChangePasswordPresenter_Factory.newInstance(
                            ChangePasswordModule_ProvideViewFactory.proxyProvideView(module),
                            createChangePasswordUseCase(),
                            useCaseHandlerProvider.get()));
        }

        private ChangePasswordPresenter injectPresenter(ChangePasswordPresenter presenter) {
            ChangePasswordPresenter_MembersInjector.injectPresenter(presenter);
            return presenter;
        }

        /**
         * Built with new on each call, so the use case is never shared between presenters.
         */
        private ChangePasswordUseCase createChangePasswordUseCase() {
            return new ChangePasswordUseCase(authApiUserServiceProvider.get());
        }

        private void setModule(ChangePasswordModule module) {
            this.module = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(ProfileChangePasswordActivity arg0) {
            injectProfileChangePasswordActivity(arg0);
        }
    }

    final class ProfileSetupInjector implements ProfileSetupComponent {
        private ProfileSetupViewModule module;

        private ProfileSetupInjector(ProfileSetupViewModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the profile-setup presenter.
         */
        private ProfileSetupActivity injectProfileSetupActivity(ProfileSetupActivity profileSetupActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(profileSetupActivity, userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(profileSetupActivity, sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(profileSetupActivity, deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(profileSetupActivity, migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(profileSetupActivity, new AppSettings());
            ProfileSetupActivityMembersInjector.injectPresenter(profileSetupActivity, createPresenter());
            return profileSetupActivity;
        }

        /**
         * The constructor takes the view, a fresh GetRecommendedGoalUseCase and the user repository. The
         * remaining dependencies arrive by field injection below.
         */
        private ProfileSetupPresenter createPresenter() {
            return injectProfileSetupPresenter(
                    ProfileSetupPresenterFactory.newInstance(
                            ProfileSetupViewFactory.provideViewNonNull(module),
                            createProfileSetupUseCase(),
                            userRepositoryProvider.get()));
        }

        /**
         * The same overload rule applies to ProfileSetupPresenterMembersInjector.inject: each
         * value reaches its field by argument type. initPresenter comes last so the three use
         * cases and the analytics helper are already set when it runs.
         */
        private ProfileSetupPresenter injectProfileSetupPresenter(ProfileSetupPresenter presenter) {
            ProfileSetupPresenterMembersInjector.injectSync(presenter, createSignUpEmailUseCase());
            ProfileSetupPresenterMembersInjector.injectDb(presenter, createSignUpSocialUseCase());
            ProfileSetupPresenterMembersInjector.injectUnit(presenter, createGetUserUseCase());
            ProfileSetupPresenterMembersInjector.injectSettings(presenter, analyticsHelperProvider.get());
            ProfileSetupPresenterMembersInjector.initPresenter(presenter);
            return presenter;
        }

        /**
         * Built with new on each call from the summary, sleep-summary and sleep-session
         * repositories.
         */
        private GetRecommendedGoalUseCase createProfileSetupUseCase() {
            return new GetRecommendedGoalUseCase(
                    summariesRepositoryProvider.get(),
                    sleepSummariesRepositoryProvider.get(),
                    sleepSessionsRepositoryProvider.get());
        }

        private void setModule(ProfileSetupViewModule module) {
            this.module = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(ProfileSetupActivity arg0) {
            injectProfileSetupActivity(arg0);
        }
    }

    final class PreferredUnitInjector implements PreferredUnitSubcomponent {
        private PreferredUnitModule module;

        private PreferredUnitInjector(PreferredUnitModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the preferred-unit presenter.
         */
        private PreferredUnitActivity injectPreferredUnitActivity(PreferredUnitActivity preferredUnitActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(preferredUnitActivity, userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(preferredUnitActivity, sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(preferredUnitActivity, deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(preferredUnitActivity, migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(preferredUnitActivity, new AppSettings());
            PreferredUnitActivity_MembersInjector.setPresenter(preferredUnitActivity, createPresenter());
            return preferredUnitActivity;
        }

        /**
         * The presenter receives use cases to update and to read the user, built for this call.
         */
        private PreferredUnitPresenter createPresenter() {
            return injectPresenter(
                    PreferredUnitPresenter_Factory.newInstance(
                            PreferredUnitModule_ProvideViewFactory.provideView(module),
                            createUpdateUserUseCase(),
                            createGetUserUseCase()));
        }

        /**
         * Members injection runs after the factory, before the activity receives the presenter.
         */
        private PreferredUnitPresenter injectPresenter(PreferredUnitPresenter presenter) {
            PreferredUnitPresenter_MembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private void setModule(PreferredUnitModule module) {
            this.module = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(PreferredUnitActivity arg0) {
            injectPreferredUnitActivity(arg0);
        }
    }

    /**
     * The constructor argument is accepted but never stored. This injector only sets the
     * fragment's view-model factory.
     */
    final class ProfileInjector implements ActivityScopedInjector {
        private ProfileInjector(EditProfileModule module) {
        }

        /**
         * Fragments receive none of the five base fields that activities get, only the factory.
         */
        private EditProfileFragment injectEditProfileFragment(EditProfileFragment editProfileFragment) {
            ActivityMembersInjector.injectViewModelFactory(editProfileFragment, viewModelFactoryProvider.get());
            return editProfileFragment;
        }

        @Override
        public void inject(EditProfileFragment arg0) {
            injectEditProfileFragment(arg0);
        }
    }

    final class ProfileOptInInjector implements ProfileOptInSubcomponent {
        private ProfileOptInModule module;

        private ProfileOptInInjector(ProfileOptInModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the opt-in presenter.
         */
        private ProfileOptInActivity injectProfileOptInActivity(ProfileOptInActivity profileOptInActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(profileOptInActivity, userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(profileOptInActivity, sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(profileOptInActivity, deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(profileOptInActivity, migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(profileOptInActivity, new AppSettings());
            ProfileOptInActivityMembersInjector.inject(profileOptInActivity, createPresenter());
            return profileOptInActivity;
        }

        /**
         * The presenter gets the module's view, a fresh update-user use case and the user
         * repository.
         */
        private ProfileOptInPresenter createPresenter() {
            return injectProfileOptInPresenter(
                    ProfileOptInPresenterFactory.create(
                            ProfileOptInModuleViewFactory.provideView(module),
                            createUpdateUserUseCase(),
                            userRepositoryProvider.get()));
        }

        private ProfileOptInPresenter injectProfileOptInPresenter(ProfileOptInPresenter presenter) {
            ProfileOptInPresenterMembersInjector.injectFields(presenter);
            return presenter;
        }

        private void setModule(ProfileOptInModule module) {
            this.module = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(ProfileOptInActivity arg0) {
            injectProfileOptInActivity(arg0);
        }
    }

    final class NotificationWatchRemindersInjector implements SecondaryRemindersInjector {
        private NudgeTimeModule module;

        private NotificationWatchRemindersInjector(NudgeTimeModule module) {
            setModule(module);
        }

        /**
         * The fragment gets two presenters. Both are built from the same module, and each reads
         * the reminders database through its own get() call.
         */
        private NotificationWatchReminderFragment injectNotificationWatchReminderFragment(
            NotificationWatchReminderFragment notificationWatchReminderFragment) {
            // The primary presenter is set before the secondary one. Each is fully
            // members-injected before it is assigned.
            RemindersSettingsPresenterMembersInjector.setPresenter(notificationWatchReminderFragment, createInactivityNudgeTimePresenter());
            RemindersSettingsPresenterMembersInjector.setSecondaryPresenter(notificationWatchReminderFragment, createRemindTimePresenter());
            return notificationWatchReminderFragment;
        }

        /**
         * Pairs the module's inactivity-nudge view with the reminders settings database.
         */
        private InactivityNudgeTimePresenter createInactivityNudgeTimePresenter() {
            return injectInactivityNudgeTimePresenter(
                    RemindersPresenterFactory.presenter(
                            InActivityNudgeTimeViewFactory.provideInActivityNudgeTimeView(module),
                            remindersSettingsDatabaseProvider.get()));
        }

        private InactivityNudgeTimePresenter injectInactivityNudgeTimePresenter(InactivityNudgeTimePresenter presenter) {
            RemindersPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        /**
         * Pairs the module's remind-time view with the same database provider the other presenter
         * uses.
         */
        private RemindTimePresenter createRemindTimePresenter() {
            return injectRemindTimePresenter(
                    SecondaryRemindersPresenterFactory.presenter(
                            RemindTimeViewFactory.provideRemindTimeView(module),
                            remindersSettingsDatabaseProvider.get()));
        }

        private RemindTimePresenter injectRemindTimePresenter(RemindTimePresenter presenter) {
            SecondaryRemindersPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private void setModule(NudgeTimeModule module) {
            this.module = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(NotificationWatchReminderFragment notificationWatchReminderFragment) {
            injectNotificationWatchReminderFragment(notificationWatchReminderFragment);
        }
    }

    final class PermissionInjector implements PermissionActivityInjector {
        private ItemListModule module;

        private PermissionInjector(ItemListModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the permission presenter.
         */
        private PermissionActivity injectPermissionActivity(PermissionActivity permissionActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(permissionActivity, userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(permissionActivity, sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(permissionActivity, deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(permissionActivity, migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(permissionActivity, new AppSettings());
            PermissionActivityMembersInjector.setPresenter(permissionActivity, createPresenter());
            return permissionActivity;
        }

        /**
         * The module supplies both the view and the id list, so it must provide each before
         * injection.
         */
        private PermissionPresenter createPresenter() {
            return injectPresenter(
                    PermissionPresenterFactory.newPresenter(
                            ItemListModuleProvideViewFactory.proxyProvideItemsView(module),
                            ProvideIdsFactory.proxyProvideRequestIds(module),
                            sharedPreferencesManagerProvider.get()));
        }

        /**
         * initPresenter runs once the view, ids and preferences manager are in place.
         */
        private PermissionPresenter injectPresenter(PermissionPresenter presenter) {
            PermissionPresenterMembersInjector.initPresenter(presenter);
            return presenter;
        }

        private void setModule(ItemListModule module) {
            this.module = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(PermissionActivity arg0) {
            injectPermissionActivity(arg0);
        }
    }

    final class SearchSecondTimezoneInjector implements SearchSecondTimezoneActivityComponent {
        private SearchSecondTimezoneModule module;

        private SearchSecondTimezoneInjector(SearchSecondTimezoneModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the second-timezone presenter.
         */
        private SearchSecondTimezoneActivity injectSearchSecondTimezoneActivity(SearchSecondTimezoneActivity searchSecondTimezoneActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(searchSecondTimezoneActivity, userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(searchSecondTimezoneActivity, sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(searchSecondTimezoneActivity, deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(searchSecondTimezoneActivity, migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(searchSecondTimezoneActivity, new AppSettings());
            SearchSecondTimezoneActivityMembersInjector.injectPresenter(searchSecondTimezoneActivity, createPresenter());
            return searchSecondTimezoneActivity;
        }

        /**
         * The presenter depends only on the module's view.
         */
        private SearchSecondTimezonePresenter createPresenter() {
            return injectSearchSecondTimezonePresenter(
                    SecondTimezonePresenterFactory.create(
                            SearchSecondTimezoneModuleProvideViewFactory.provideView(module)));
        }

        /**
         * initialize runs on the constructed presenter before it is returned.
         */
        private SearchSecondTimezonePresenter injectSearchSecondTimezonePresenter(SearchSecondTimezonePresenter presenter) {
            SecondTimezonePresenterMembersInjector.initialize(presenter);
            return presenter;
        }

        private void setModule(SearchSecondTimezoneModule module) {
            this.module = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(SearchSecondTimezoneActivity arg0) {
            injectSearchSecondTimezoneActivity(arg0);
        }
    }

    final class SearchRingPhoneInjector implements SearchRingPhoneActivityComponent {
        private SearchRingPhoneModule module;

        private SearchRingPhoneInjector(SearchRingPhoneModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the ring-phone presenter.
         */
        private SearchRingPhoneActivity injectSearchRingPhoneActivity(SearchRingPhoneActivity searchRingPhoneActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(searchRingPhoneActivity, userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(searchRingPhoneActivity, sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(searchRingPhoneActivity, deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(searchRingPhoneActivity, migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(searchRingPhoneActivity, new AppSettings());
            SearchRingPhoneActivityMembersInjector.setPresenter(searchRingPhoneActivity, createPresenter());
            return searchRingPhoneActivity;
        }

        /**
         * The presenter depends only on the module's view.
         */
        private SearchRingPhonePresenter createPresenter() {
            return injectSearchRingPhonePresenter(
                    SearchRingPhonePresenterFactory.createPresenter(
                            SearchRingPhoneModuleViewFactory.provideView(module)));
        }

        private SearchRingPhonePresenter injectSearchRingPhonePresenter(SearchRingPhonePresenter presenter) {
            SearchRingPhonePresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private void setModule(SearchRingPhoneModule module) {
            this.module = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(SearchRingPhoneActivity arg0) {
            injectSearchRingPhoneActivity(arg0);
        }
    }

    final class ProfileSetupFragmentInjector implements SleepDetailComponent {
        private SleepSettingsViewModule module;

        private ProfileSetupFragmentInjector(SleepSettingsViewModule module) {
            setModule(module);
        }

        /**
         * Fragments receive no base fields. Only the date-picker presenter is set.
         */
        private ProfileSetupFragment injectProfileSetupFragment(ProfileSetupFragment profileSetupFragment) {
            ProfileFragmentMembersInjector.injectViewModelFactory(profileSetupFragment, createPresenter());
            return profileSetupFragment;
        }

        /**
         * Members injection runs after the factory and before the fragment receives the presenter.
         */
        private DatePickerPresenter injectPresenter(DatePickerPresenter presenter) {
            DatePickerPresenterMembersInjector.injectFields(presenter);
            return presenter;
        }

        /**
         * The presenter depends only on the view from the module.
         */
        private DatePickerPresenter createPresenter() {
            return injectPresenter(
                    DatePickerPresenterFactory.newInstance(
                            SleepSettingsViewFactory.provideViewNonNull(module)));
        }

        private void setModule(SleepSettingsViewModule module) {
            this.module = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(ProfileSetupFragment arg0) {
            injectProfileSetupFragment(arg0);
        }

        private DatePickerPresenter injectMembers(DatePickerPresenter presenter) {
            DatePickerPresenterMembersInjector.injectFields(presenter);
            return presenter;
        }

        private DatePickerPresenter createDatePickerPresenter() {
            return injectMembers(DatePickerPresenterFactory.newInstance(SleepSettingsViewFactory.provideViewNonNull(module)));
        }}

    final class PairingInstructionsInjector implements PairingInstructionsComponent {
        private PairingInstructionsModule module;

        private PairingInstructionsInjector(PairingInstructionsModule module) {
            setModule(module);
        }

        /**
         * No outer provider is read here. The presenter depends only on this injector's module.
         */
        private PairingInstructionsPresenter createPairingInstructionsPresenter() {
            return injectPairingInstructionsPresenter(PairingInstructionsPresenter_Factory.newInstance(PairingInstructionsModule_ProvideViewFactory.provideView(this.module)));
        }

        private PairingInstructionsPresenter injectPairingInstructionsPresenter(PairingInstructionsPresenter pairingInstructionsPresenter) {
            PairingInstructionsPresenter_MembersInjector.injectPresenterFields(pairingInstructionsPresenter);
            return pairingInstructionsPresenter;
        }

        /**
         * Base fields first, then the pairing-instructions presenter.
         */
        private PairingInstructionsActivity injectPairingInstructionsActivity(PairingInstructionsActivity pairingInstructionsActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(pairingInstructionsActivity, userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(pairingInstructionsActivity, sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(pairingInstructionsActivity, deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(pairingInstructionsActivity, migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(pairingInstructionsActivity, new AppSettings());
            PairingInstructionsActivityMembersInjector.injectPresenter(pairingInstructionsActivity, createPairingInstructionsPresenter());
            return pairingInstructionsActivity;
        }

        private void setModule(PairingInstructionsModule module) {
            this.module = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(PairingInstructionsActivity arg0) {
            injectPairingInstructionsActivity(arg0);
        }
    }

    final class SignUpInjector implements SignUpActivityInjector {
        private SignUpDependencies dependencies;

        private SignUpInjector(SignUpDependencies dependencies) {
            setDependencies(dependencies);
        }

        /**
         * Base fields first, then the presenter and its helpers.
         */
        private SignUpActivity injectSignUpActivity(SignUpActivity signUpActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(signUpActivity, userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(signUpActivity, sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(signUpActivity, deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(signUpActivity, migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(signUpActivity, new AppSettings());
            // The presenter is set first, followed by the four helpers from the outer providers.
            // Every inject call builds a new SignUpPresenter along with all of its use cases.
            SignUpActivityMembersInjector.setPresenter(signUpActivity, createSignUpPresenter());
            SignUpActivityMembersInjector.setEmailAuthHelper(signUpActivity, facebookLoginHelperProvider.get());
            SignUpActivityMembersInjector.setSocialAuthHelper(signUpActivity, deviceDataStoreProvider.get());
            SignUpActivityMembersInjector.setSignUpHelper(signUpActivity, weiboLoginHelperProvider.get());
            SignUpActivityMembersInjector.setSignUpTask(signUpActivity, loginWechatManagerProvider.get());
            return signUpActivity;
        }

        /**
         * The home view and the app context both come from the same SignUpDependencies object, so
         * that object must supply both.
         */
        private SignUpPresenter createSignUpPresenter() {
            return injectSignUpPresenter(
                    SignUpPresenterFactory.newSignUpPresenter(
                            AppModuleHomeViewFactory.provideHomeViewNonNull(dependencies),
                            AppModuleContextFactory.provideAppContextNonNull(dependencies)));
        }

        /**
         * Every call here goes to the same overloaded SignUpPresenterMembersInjector.inject, so Java
         * picks the target by the static type of the argument. If a factory's return type changes,
         * its value can silently land in a different overload, or the call stops compiling.
         */
        private SignUpPresenter injectSignUpPresenter(SignUpPresenter presenter) {
            SignUpPresenterMembersInjector.injectFitnessUseCase(presenter, createLoginFacebookUseCase());
            SignUpPresenterMembersInjector.injectHealthUseCase(presenter, createLoginGoogleUseCase());
            SignUpPresenterMembersInjector.injectStatisticsUseCase(presenter, createLoginWeiboUseCase());
            SignUpPresenterMembersInjector.injectSyncUseCase(presenter, createLoginWechatUseCase());
            SignUpPresenterMembersInjector.injectActivityRepository(presenter, weiboLoginHelperProvider.get());
            SignUpPresenterMembersInjector.injectContactUseCase(presenter, createLoginSocialUseCase());
            SignUpPresenterMembersInjector.injectLocationManager(presenter, createCheckAuthenticationEmailExistingUseCase());
            SignUpPresenterMembersInjector.injectThemeManager(presenter, createCheckAuthenticationSocialExistingUseCase());
            SignUpPresenterMembersInjector.injectAppSettingsUseCase(presenter, createDownloadUserInfoUseCase());
            SignUpPresenterMembersInjector.injectUserRepository(presenter, userRepositoryProvider.get());
            SignUpPresenterMembersInjector.injectDeviceRepository(presenter, deviceRepositoryProvider.get());
            SignUpPresenterMembersInjector.injectDataManager(presenter, useCaseHandlerProvider.get());
            SignUpPresenterMembersInjector.injectProfileUseCase(presenter, createFetchActivitiesUseCase());
            SignUpPresenterMembersInjector.injectCalendarUseCase(presenter, createFetchSummariesUseCase());
            SignUpPresenterMembersInjector.injectChallengeUseCase(presenter, createFetchSleepSessionsUseCase());
            SignUpPresenterMembersInjector.injectGoalUseCase(presenter, createFetchSleepSummariesUseCase());
            SignUpPresenterMembersInjector.injectDeviceUseCase(presenter, createFetchGoalTrackingDataUseCase());
            SignUpPresenterMembersInjector.injectWatchUseCase(presenter, createFetchDailyGoalTrackingSummariesUseCase());
            SignUpPresenterMembersInjector.injectAlarmsRepository(presenter, alarmsRepositoryProvider.get());
            // Unlike its neighbours, this use case is built with new and not taken from a
            // provider, so every SignUpPresenter gets its own instance.
            SignUpPresenterMembersInjector.injectNotificationRepository(presenter, new ConnectDeviceUseCase());
            SignUpPresenterMembersInjector.injectAnalyticsManager(presenter, createDeviceUseCaseRouter());
            SignUpPresenterMembersInjector.injectFirmwareRepository(presenter, createGetSecretKeyUseCase());
            SignUpPresenterMembersInjector.injectSharedPreferencesManager(presenter, sharedPreferencesManagerProvider.get());
            SignUpPresenterMembersInjector.injectReminderUseCase(presenter, createFetchHeartRateSamplesUseCase());
            SignUpPresenterMembersInjector.injectScheduleUseCase(presenter, createFetchDailyHeartRateSummariesUseCase());
            SignUpPresenterMembersInjector.injectWorkoutRepository(presenter, analyticsHelperProvider.get());
            SignUpPresenterMembersInjector.injectSettingsRepository(presenter, createGetUserUseCase());
            SignUpPresenterMembersInjector.injectSummariesRepository(presenter, summariesRepositoryProvider.get());
            SignUpPresenterMembersInjector.injectSleepSummariesRepository(presenter, sleepSummariesRepositoryProvider.get());
            SignUpPresenterMembersInjector.injectGoalTrackingRepository(presenter, goalTrackingRepositoryProvider.get());
            SignUpPresenterMembersInjector.injectAuthRepository(presenter, createRequestEmailOtpUseCase());
            SignUpPresenterMembersInjector.injectWatchLocalizationRepository(presenter, createWatchLocalizationRepository());
            // initPresenter runs only after all thirty-two injections above. Moving it earlier
            // would run it against a presenter whose later fields are still unset.
            SignUpPresenterMembersInjector.postInject(presenter);
            return presenter;
        }

        /**
         * The dependencies pass through Preconditions.checkNotNull before either factory above reads them.
         */
        private void setDependencies(SignUpDependencies dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
        }

        @Override
        public void inject(SignUpActivity arg0) {
            injectSignUpActivity(arg0);
        }
    }

    final class SearchMicroAppInjector implements SearchMicroAppComponent {
        private SearchMicroAppPresenterModule module;

        private SearchMicroAppInjector(SearchMicroAppPresenterModule module) {
            setModule(module);
        }

        /**
         * Base fields first, then the micro-app search presenter.
         */
        private SearchMicroAppActivity injectSearchMicroAppActivity(SearchMicroAppActivity searchMicroAppActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(searchMicroAppActivity, userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(searchMicroAppActivity, sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(searchMicroAppActivity, deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(searchMicroAppActivity, migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(searchMicroAppActivity, new AppSettings());
            SearchMicroAppActivityMembersInjector.inject(searchMicroAppActivity, createPresenter());
            return searchMicroAppActivity;
        }

        /**
         * The presenter takes the module's view, the micro-app repository, the preferences manager
         * and the app instance, each read through get() at this call.
         */
        private SearchMicroAppPresenter createPresenter() {
            return injectSearchMicroAppPresenter(
                    SearchMicroAppPresenterFactory.create(
                            SearchMicroAppModuleViewFactory.provideView(module),
                            microAppRepositoryProvider.get(),
                            sharedPreferencesManagerProvider.get(),
                            portfolioAppProvider.get()));
        }

        /**
         * Members injection runs after construction, before the activity receives the presenter.
         */
        private SearchMicroAppPresenter injectSearchMicroAppPresenter(SearchMicroAppPresenter presenter) {
            SearchMicroAppPresenterMembersInjector.injectFields(presenter);
            return presenter;
        }

        private void setModule(SearchMicroAppPresenterModule module) {
            this.module = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(SearchMicroAppActivity arg0) {
            injectSearchMicroAppActivity(arg0);
        }
    }
    /**
     * Supplies the LocalBroadcastManager passed to the calibration presenter.
     */
    /**
     * Read by the watch apps, watch setting and complications injectors.
     */

    /**
     * Collects the modules for one component. appModule is required, and the rest default in
     * build().
     */
    public static final class Builder {
        private AppModule appModule;

        private RepositoriesModule repositoriesModule;

        private PortfolioDatabaseModule portfolioDatabaseModule;

        private MicroAppSettingRepositoryModule microAppSettingRepositoryModule;

        private NotificationsRepositoryModule notificationsRepositoryModule;

        private UAppSystemVersionRepositoryModule uAppSystemVersionRepositoryModule;

        /**
         * Private, so a Builder can only be created from code inside ApplicationComponent.
         */
        private Builder() {
        }

        /**
         * The argument goes through checkNotNull before it is stored. The method returns the same
         * builder so calls can be chained before build().
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * appModule is the only module without a default. A builder whose appModule was never set
         * fails here with an IllegalStateException naming AppModule, and nothing else is built.
         */
        public PortfolioComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // Defaults are created only for modules still null, so a module already set on the
            // builder is kept. After these checks all five remaining modules are non-null.
            if (this.portfolioDatabaseModule == null) {
                this.portfolioDatabaseModule = new PortfolioDatabaseModule();
            }
            if (this.repositoriesModule == null) {
                this.repositoriesModule = new RepositoriesModule();
            }
            if (this.notificationsRepositoryModule == null) {
                this.notificationsRepositoryModule = new NotificationsRepositoryModule();
            }
            if (this.microAppSettingRepositoryModule == null) {
                this.microAppSettingRepositoryModule = new MicroAppSettingRepositoryModule();
            }
            if (this.uAppSystemVersionRepositoryModule == null) {
                this.uAppSystemVersionRepositoryModule = new UAppSystemVersionRepositoryModule();
            }
            // Every module field is non-null at this point, either set by the caller or defaulted
            // above.
            return new ApplicationComponent(this);
        }
    }

    /**
     * Inner, not static: every injector reads the provider fields of the enclosing
     * ApplicationComponent. An injector therefore exists only together with the component that
     * created it and sees exactly that component's providers.
     */
    final class CaloriesDetailInjector implements CaloriesDetailComponent {
        private CaloriesDetailModule caloriesDetailModule;

        private CaloriesDetailInjector(CaloriesDetailModule caloriesDetailModule) {
            setModule(caloriesDetailModule);
        }

        @Override
        public void inject(CaloriesDetailActivity caloriesDetailActivity) {
            injectCaloriesDetailActivity(caloriesDetailActivity);
        }

        /**
         * Runs the presenter's post-construction hook before the presenter is handed to the
         * activity. The activity never holds a presenter that skipped this step.
         */
        private CaloriesDetailPresenter injectMembers(CaloriesDetailPresenter presenter) {
            CaloriesDetailPresenterMembersInjector.startPresenter(presenter);
            return presenter;
        }

        /**
         * Builds a new presenter on every call. Arguments are positional and must follow the
         * factory's parameter order: view, summaries, activities, user, workout sessions, fitness
         * data DAO, workout DAO, fitness database, executors. The activity detail presenter takes
         * the same list in the same order.
         */
        private CaloriesDetailPresenter injectCaloriesDetailPresenter() {
            return injectMembers(CaloriesDetailPresenterFactory.newInstance(
                CaloriesDetailViewFactory.provideViewNonNull(caloriesDetailModule), (SummariesRepository) summariesRepositoryProvider.get(), (ActivitiesRepository) activitiesRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (WorkoutSessionRepository) workoutSessionRepositoryProvider.get(), (FitnessDataDao) fitnessDataDaoProvider.get(), (WorkoutDao) workoutDaoProvider.get(), (FitnessDatabase) fitnessDatabaseProvider.get(), (AppExecutors) appExecutorsProvider.get()));
        }

        /**
         * Order per injection: the five shared activity fields are set first, and the presenter is
         * built and assigned last. One call reads userRepositoryProvider twice, once for the
         * activity field and once inside the presenter factory, so whether both get the same
         * repository depends on how that provider is bound.
         */
        private CaloriesDetailActivity injectCaloriesDetailActivity(CaloriesDetailActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) deviceRepositoryProvider.get());
            // The setter named injectSettings receives the MigrationManager from
            // migrationManagerProvider. The name and the type differ, so check both sides before
            // changing either.
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) migrationManagerProvider.get());
            // A new AppSettings is created for every injected activity instead of being taken from
            // a provider, so two activities injected through this path never share the same
            // session manager instance.
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            CaloriesDetailMembersInjector.setPresenter(instance, injectCaloriesDetailPresenter());
            return instance;
        }

        /**
         * Called from the constructor, so the module is checked and stored before inject can run.
         * Every later presenter build reads this field.
         */
        private void setModule(CaloriesDetailModule caloriesDetailModule) {
            this.caloriesDetailModule = Preconditions.checkNotNull(caloriesDetailModule);
        }
    }

    final class ActivityDetailInjector implements ActivityDetailComponent {
        private ActivityDetailModule activityDetailModule;

        private ActivityDetailInjector(ActivityDetailModule activityDetailModule) {
            setModule(activityDetailModule);
        }

        @Override
        public void inject(ActivityDetailActivity activityDetailActivity) {
            injectActivityDetailActivity(activityDetailActivity);
        }

        private ActivityDetailPresenter injectMembers(ActivityDetailPresenter presenter) {
            ActivityDetailPresenterMembersInjector.startPresenter(presenter);
            return presenter;
        }

        private ActivityDetailPresenter injectActivityDetailPresenter() {
            return injectMembers(ActivityDetailPresenterFactory.newInstance(
                ActivityDetailViewFactory.provideViewNonNull(activityDetailModule), (SummariesRepository) summariesRepositoryProvider.get(), (ActivitiesRepository) activitiesRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (WorkoutSessionRepository) workoutSessionRepositoryProvider.get(), (FitnessDataDao) fitnessDataDaoProvider.get(), (WorkoutDao) workoutDaoProvider.get(), (FitnessDatabase) fitnessDatabaseProvider.get(), (AppExecutors) appExecutorsProvider.get()));
        }

        private ActivityDetailActivity injectActivityDetailActivity(ActivityDetailActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            ActivityDetailMembersInjector.setPresenter(instance, injectActivityDetailPresenter());
            return instance;
        }

        private void setModule(ActivityDetailModule activityDetailModule) {
            this.activityDetailModule = Preconditions.checkNotNull(activityDetailModule);
        }
    }

    final class CalibrationInjector implements CalibrationActivityInjector {
        private CalibrationViewModule calibrationModule;

        private CalibrationInjector(CalibrationViewModule calibrationViewModule) {
            setModule(calibrationViewModule);
        }

        @Override
        public void inject(CalibrationActivity calibrationActivity) {
            injectCalibrationActivity(calibrationActivity);
        }

        private CalibrationPresenter injectMembers(CalibrationPresenter presenter) {
            CalibrationPresenterMembersInjector.attachPresenter(presenter);
            return presenter;
        }

        /**
         * Argument order is app, view, the LocalBroadcastManager from applicationContext, then
         * DeviceHelper. The view comes through validateView.
         */
        private CalibrationPresenter injectCalibrationPresenter() {
            return injectMembers(CalibrationPresenterFactory.newInstance((PortfolioApp) portfolioAppProvider.get(), CalibrationViewModuleProvideViewFactory.validateView(calibrationModule), (LocalBroadcastManager) applicationContext.get(), DeviceHelper.Companion.getInstanceOrCreate()));
        }

        private CalibrationActivity injectCalibrationActivity(CalibrationActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            CalibrationActivityMembersInjector.setPresenter(instance, injectCalibrationPresenter());
            return instance;
        }

        private void setModule(CalibrationViewModule calibrationViewModule) {
            this.calibrationModule = Preconditions.checkNotNull(calibrationViewModule);
        }
    }

    final class WatchAppSearchInjector implements WatchAppSearchSubcomponent {
        private WatchAppSearchModule watchAppSearchModule;

        private WatchAppSearchInjector(WatchAppSearchModule watchAppSearchModule) {
            setModule(watchAppSearchModule);
        }

        @Override
        public void inject(WatchAppSearchActivity watchAppSearchActivity) {
            injectWatchAppSearchActivity(watchAppSearchActivity);
        }

        private WatchAppSearchPresenter injectMembers(WatchAppSearchPresenter presenter) {
            WatchAppSearchPresenter_MembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private WatchAppSearchPresenter injectWatchAppSearchPresenter() {
            // Shared preferences are read here and again for the activity field, so one injection
            // calls sharedPreferencesManagerProvider.get() twice.
            return injectMembers(WatchAppSearchPresenter_Factory.newInstance(WatchAppSearchModule_ProvideViewFactory.provideView(watchAppSearchModule), createWatchAppRepository(), (SharedPreferencesManager) sharedPreferencesManagerProvider.get()));
        }

        private WatchAppSearchActivity injectWatchAppSearchActivity(WatchAppSearchActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            WatchAppSearchActivity_MembersInjector.injectPresenter(instance, injectWatchAppSearchPresenter());
            return instance;
        }

        private void setModule(WatchAppSearchModule watchAppSearchModule) {
            this.watchAppSearchModule = Preconditions.checkNotNull(watchAppSearchModule);
        }
    }

    final class WeatherSettingInjector implements WeatherSettingSubcomponent {
        private WeatherSettingModule weatherSettingModule;

        private WeatherSettingInjector(WeatherSettingModule weatherSettingModule) {
            setModule(weatherSettingModule);
        }

        @Override
        public void inject(WeatherSettingActivity weatherSettingActivity) {
            injectWeatherSettingActivity(weatherSettingActivity);
        }

        private WeatherSettingPresenter injectMembers(WeatherSettingPresenter presenter) {
            WeatherSettingPresenter_MembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private WeatherSettingPresenter injectWeatherSettingPresenter() {
            // The weather presenter depends only on its view. Repositories reach this screen
            // solely through the activity's shared fields.
            return injectMembers(WeatherSettingPresenter_Factory.newInstance(WeatherSettingModule_ProvideViewFactory.provideView(weatherSettingModule)));
        }

        private WeatherSettingActivity injectWeatherSettingActivity(WeatherSettingActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            WeatherSettingActivity_MembersInjector.injectWeatherSettingPresenter(instance, injectWeatherSettingPresenter());
            return instance;
        }

        private void setModule(WeatherSettingModule weatherSettingModule) {
            this.weatherSettingModule = Preconditions.checkNotNull(weatherSettingModule);
        }
    }

    final class AlarmInjector implements AlarmActivityInjector {
        private AlarmModule alarmModule;

        private AlarmInjector(AlarmModule alarmModule) {
            setModule(alarmModule);
        }

        @Override
        public void inject(AlarmActivity alarmActivity) {
            injectAlarmActivity(alarmActivity);
        }

        private AlarmPresenter injectMembers(AlarmPresenter presenter) {
            AlarmPresenterMembersInjector.inject(presenter);
            return presenter;
        }

        /**
         * Creates a new data source on every call from the app and the alarms repository provider.
         */
        private SetAlarms createAlarmsDataSource() {
            return new SetAlarms((PortfolioApp) portfolioAppProvider.get(), (AlarmsRepository) alarmsRepositoryProvider.get());
        }

        /**
         * Also backed by alarmsRepositoryProvider, so both alarm data sources reach alarms through
         * the same provider.
         */
        private DeleteAlarm createAlarmsLocalDataSource() {
            return new DeleteAlarm((AlarmsRepository) alarmsRepositoryProvider.get());
        }

        /**
         * Argument order follows the factory: editor, string and alarms from the module, then the
         * alarm from alarmModule.getAlarm(), a new SetAlarms, the AlarmHelper, a new
         * AlarmsLocalDataSource and the user repository. getAlarm() is read at the moment the
         * presenter is built.
         */
        private AlarmPresenter injectAlarmPresenter() {
            return injectMembers(AlarmPresenterFactory.newInstance(ProvidedEditorFactory.provideEditorChecked(alarmModule), ProvidedStringFactory.provideStringChecked(alarmModule), AlarmModuleProvideAlarmsFactory.provideAlarmsNonNull(alarmModule), alarmModule.getAlarm(), createAlarmsDataSource(), (AlarmHelper) alarmHelperProvider.get(), createAlarmsLocalDataSource(), (UserRepository) userRepositoryProvider.get()));
        }

        private AlarmActivity injectAlarmActivity(AlarmActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            AlarmActivityMembersInjector.injectAlarmPresenter(instance, injectAlarmPresenter());
            return instance;
        }

        private void setModule(AlarmModule alarmModule) {
            this.alarmModule = Preconditions.checkNotNull(alarmModule);
        }
    }

    final class ActivitiesOverviewInjector implements ActiveTimeOverviewComponent {
        private ActiveTimeOverviewModule activitiesOverviewModule;

        private ActivitiesOverviewInjector(ActiveTimeOverviewModule activeTimeOverviewModule) {
            setModule(activeTimeOverviewModule);
        }

        /**
         * Injection entry point for this injector despite the callback-style name. It fills the
         * fragment passed in and drops the returned reference.
         */
        @Override
        public void inject(ActiveTimeOverviewFragment activeTimeOverviewFragment) {
            injectActiveTimeOverviewFragment(activeTimeOverviewFragment);
        }

        /**
         * The three overloads differ only by presenter type. Java picks one from the presenter's
         * static type at compile time, so each factory's return type decides which members hook
         * runs.
         */
        private ActiveTimeOverviewPresenter injectMembers(ActiveTimeOverviewPresenter presenter) {
            ActiveTimeOverviewPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private ActiveTimeOverviewMonthPresenter injectMembers(ActiveTimeOverviewMonthPresenter presenter) {
            ActiveTimeMonthPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private ActiveTimeOverviewWeekPresenter injectMembers(ActiveTimeOverviewWeekPresenter presenter) {
            ActiveTimeWeekPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        /**
         * The overview, week and month presenters all take their view from the same
         * activitiesOverviewModule. Injecting one fragment builds three new presenters, and the
         * summaries repository is read three times.
         */
        private ActiveTimeOverviewPresenter injectActivitiesOverviewSummaries() {
            return injectMembers(ActiveTimeOverviewPresenterFactory.create(DayViewFactory.proxyProvideDayView(activitiesOverviewModule), (SummariesRepository) summariesRepositoryProvider.get(), (ActivitiesRepository) activitiesRepositoryProvider.get(), (WorkoutSessionRepository) workoutSessionRepositoryProvider.get()));
        }

        private ActiveTimeOverviewWeekPresenter injectActivitiesOverviewActivities() {
            return injectMembers(ActiveTimeWeekPresenterFactory.newInstance(WeekViewFactory.proxyProvideWeekView(activitiesOverviewModule), (UserRepository) userRepositoryProvider.get(), (SummariesRepository) summariesRepositoryProvider.get()));
        }

        private ActiveTimeOverviewMonthPresenter injectActivitiesOverviewWorkouts() {
            return injectMembers(ActiveTimeMonthPresenterFactory.newInstance(MonthViewFactory.proxyProvideMonthView(activitiesOverviewModule), (UserRepository) userRepositoryProvider.get(), (SummariesRepository) summariesRepositoryProvider.get()));
        }

        /**
         * Fields are set in the order day, week, month. Each presenter has already run its own
         * members hook before it is assigned.
         */
        private ActiveTimeOverviewFragment injectActiveTimeOverviewFragment(ActiveTimeOverviewFragment instance) {
            ActiveTimeOverviewFragmentMembersInjector.setOverviewPresenter(instance, injectActivitiesOverviewSummaries());
            ActiveTimeOverviewFragmentMembersInjector.setWeekPresenter(instance, injectActivitiesOverviewActivities());
            ActiveTimeOverviewFragmentMembersInjector.setMonthPresenter(instance, injectActivitiesOverviewWorkouts());
            return instance;
        }

        private void setModule(ActiveTimeOverviewModule activeTimeOverviewModule) {
            this.activitiesOverviewModule = Preconditions.checkNotNull(activeTimeOverviewModule);
        }
    }

    /**
     * Holds one CaloriesOverviewViewModule, checked on construction, and builds the calories day
     * and week presenters from it.
     */
    final class ActivityOverviewDayInjector implements CaloriesOverviewComponent {
        private ActivityOverviewDayInjector(CaloriesOverviewViewModule caloriesOverviewViewModule) {
            setModule(caloriesOverviewViewModule);
        }

        private CaloriesOverviewDayPresenter injectMembers(CaloriesOverviewDayPresenter presenter) {
            CaloriesOverviewPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private CaloriesOverviewMonthPresenter injectMembers(CaloriesOverviewMonthPresenter presenter) {
            MonthPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private CaloriesOverviewWeekPresenter injectMembers(CaloriesOverviewWeekPresenter presenter) {
            WeekPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        /**
         * The day presenter reads summaries, activities and workout sessions. The week presenter
         * built below takes the user and summaries repositories only.
         */
        private CaloriesOverviewDayPresenter injectActivityOverviewDaySummaries() {
            return injectMembers(CaloriesOverviewPresenterFactory.create(CaloriesOverviewDayViewFactory.requireDayView(viewModule), (SummariesRepository) summariesRepositoryProvider.get(), (ActivitiesRepository) activitiesRepositoryProvider.get(), (WorkoutSessionRepository) workoutSessionRepositoryProvider.get()));
        }

        private CaloriesOverviewWeekPresenter injectActivityOverviewDayActivities() {
            return injectMembers(WeekPresenterFactory.newInstance(WeekPresenterModuleFactory.providePresenterNonNull(viewModule), (UserRepository) userRepositoryProvider.get(), (SummariesRepository) summariesRepositoryProvider.get()));
        }
        private CaloriesOverviewViewModule viewModule;

        /**
         * checkNotNull stops a null module here, at assignment, rather than later inside a view
         * lookup.
         */
        private void setModule(CaloriesOverviewViewModule module) {
            this.viewModule = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(CaloriesOverviewFragment inst) {
            injectCaloriesOverviewFragment(inst);
        }

        private CaloriesOverviewFragment injectCaloriesOverviewFragment(CaloriesOverviewFragment instance) {
            CaloriesOverviewFragmentMembersInjector.injectOverviewPresenter(instance, injectActivityOverviewDaySummaries());
            CaloriesOverviewFragmentMembersInjector.injectWeekPresenter(instance, injectActivityOverviewDayActivities());
            CaloriesOverviewFragmentMembersInjector.injectMonthPresenter(instance, createMonthPresenter());
            return instance;
        }

        private CaloriesOverviewMonthPresenter createMonthPresenter() {
            // The month view is taken from viewModule. The user and summaries repositories come
            // from the shared providers.
            return injectMembers(MonthPresenterFactory.newInstance(CaloriesOverviewMonthViewFactory.requireMonthView(this.viewModule), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get(), (SummariesRepository) ApplicationComponent.this.summariesRepositoryProvider.get()));
        }}

    /**
     * Injector for ActivityOverviewFragment. onDataReady performs the injection and fills the day,
     * week and month presenters from one ActivityOverviewViews.
     */
    final class ActivityOverviewWeekInjector implements ActiveTimeOverviewCallback {
        private ActivityOverviewViews activityOverviewWeekModule;

        private ActivityOverviewWeekInjector(ActivityOverviewViews activityOverviewViews) {
            setModule(activityOverviewViews);
        }

        @Override
        public void inject(ActivityOverviewFragment activityOverviewFragment) {
            injectActivityOverviewFragment(activityOverviewFragment);
        }

        private ActivityOverviewDayPresenter injectMembers(ActivityOverviewDayPresenter presenter) {
            WorkoutPresenterMembersInjector.injectPresenterFields(presenter);
            return presenter;
        }

        private ActivityOverviewMonthPresenter injectMembers(ActivityOverviewMonthPresenter presenter) {
            ActivityOverviewPresenter_MembersInjector.initPresenter(presenter);
            return presenter;
        }

        private ActivityOverviewWeekPresenter injectMembers(ActivityOverviewWeekPresenter presenter) {
            ActivityOverviewWeekPresenterMembersInjector.injectFields(presenter);
            return presenter;
        }

        /**
         * All three presenters take their views from activityOverviewWeekModule, each validated by
         * its own factory before use.
         */
        private ActivityOverviewDayPresenter injectActivityOverviewWeekSummaries() {
            return injectMembers(WorkoutPresenterFactory.newInstance(ActivityOverviewDayViewModule_ProvideFactory.proxyDayView(activityOverviewWeekModule), (SummariesRepository) summariesRepositoryProvider.get(), (ActivitiesRepository) activitiesRepositoryProvider.get(), (WorkoutSessionRepository) workoutSessionRepositoryProvider.get()));
        }

        private ActivityOverviewWeekPresenter injectActivityOverviewWeekActivities() {
            return injectMembers(ActivityOverviewWeekPresenterFactory.create(ActivityOverviewWeekViewModule_ProvideFactory.proxyWeekView(activityOverviewWeekModule), (UserRepository) userRepositoryProvider.get(), (SummariesRepository) summariesRepositoryProvider.get()));
        }

        private ActivityOverviewMonthPresenter injectActivityOverviewWeekWorkouts() {
            return injectMembers(ActivityOverviewPresenter_Factory.newInstance(ActivityOverviewMonthViewModule_ProvideFactory.proxyMonthView(activityOverviewWeekModule), (UserRepository) userRepositoryProvider.get(), (SummariesRepository) summariesRepositoryProvider.get()));
        }

        private ActivityOverviewFragment injectActivityOverviewFragment(ActivityOverviewFragment instance) {
            ActivityOverviewFragmentMembersInjector.injectDayPresenter(instance, injectActivityOverviewWeekSummaries());
            ActivityOverviewFragmentMembersInjector.injectWeekPresenter(instance, injectActivityOverviewWeekActivities());
            ActivityOverviewFragmentMembersInjector.injectMonthPresenter(instance, injectActivityOverviewWeekWorkouts());
            return instance;
        }

        private void setModule(ActivityOverviewViews activityOverviewViews) {
            this.activityOverviewWeekModule = Preconditions.checkNotNull(activityOverviewViews);
        }
    }

    /**
     * Injector for SleepOverviewFragment. onResult fills the day, week and month presenter fields,
     * in that order.
     */
    final class SleepDetailFragmentInjector implements ResultListener {
        private SleepOverviewViews sleepDetailFragmentModule;

        private SleepDetailFragmentInjector(SleepOverviewViews sleepOverviewViews) {
            setModule(sleepOverviewViews);
        }

        @Override
        public void inject(SleepOverviewFragment sleepOverviewFragment) {
            injectSleepOverviewFragment(sleepOverviewFragment);
        }

        private SleepOverviewDayPresenter injectMembers(SleepOverviewDayPresenter presenter) {
            SleepOverviewDayPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private SleepOverviewMonthPresenter injectMembers(SleepOverviewMonthPresenter presenter) {
            SleepMonthPresenter_MembersInjector.inject(presenter);
            return presenter;
        }

        private SleepOverviewWeekPresenter injectMembers(SleepOverviewWeekPresenter presenter) {
            SleepWeekPresenter_MembersInjector.inject(presenter);
            return presenter;
        }

        /**
         * The day presenter reads both sleep repositories. The week and month presenters take the
         * user repository and sleep summaries only.
         */
        private SleepOverviewDayPresenter injectSleepSummaries() {
            return injectMembers(SleepOverviewDayPresenterFactory.newInstance(SleepOverviewDayViewFactory.provideNonNullDayView(sleepDetailFragmentModule), (SleepSummariesRepository) sleepSummariesRepositoryProvider.get(), (SleepSessionsRepository) sleepSessionsRepositoryProvider.get()));
        }

        private SleepOverviewWeekPresenter injectSleepSessions() {
            return injectMembers(SleepWeekPresenterFactory.newInstance(SleepWeekViewFactory.proxyProvideSleepWeekView(sleepDetailFragmentModule), (UserRepository) userRepositoryProvider.get(), (SleepSummariesRepository) sleepSummariesRepositoryProvider.get()));
        }

        private SleepOverviewMonthPresenter injectSleepStatistics() {
            return injectMembers(SleepMonthPresenterFactory.newInstance(SleepMonthViewFactory.proxyProvideSleepMonthView(sleepDetailFragmentModule), (UserRepository) userRepositoryProvider.get(), (SleepSummariesRepository) sleepSummariesRepositoryProvider.get()));
        }

        private SleepOverviewFragment injectSleepOverviewFragment(SleepOverviewFragment instance) {
            SleepOverviewFragmentMembersInjector.setSleepPresenter(instance, injectSleepSummaries());
            SleepOverviewFragmentMembersInjector.setWeekPresenter(instance, injectSleepSessions());
            SleepOverviewFragmentMembersInjector.setMonthPresenter(instance, injectSleepStatistics());
            return instance;
        }

        private void setModule(SleepOverviewViews sleepOverviewViews) {
            this.sleepDetailFragmentModule = Preconditions.checkNotNull(sleepOverviewViews);
        }
    }

    final class SplashScreenInjector implements SplashScreenComponent {
        private SplashModule splashScreenModule;

        private SplashScreenInjector(SplashModule splashModule) {
            setModule(splashModule);
        }

        @Override
        public void inject(SplashScreenActivity splashScreenActivity) {
            injectSplashScreenActivity(splashScreenActivity);
        }

        private SplashPresenter injectMembers(SplashPresenter presenter) {
            SplashPresenterMembersInjector.postInject(presenter);
            return presenter;
        }

        /**
         * The MigrationHelper passed here comes from migrationHelperProvider. Argument order
         * is view, user repository, that helper, then shared preferences.
         */
        private SplashPresenter injectSplashScreenPresenter() {
            return injectMembers(SplashPresenterFactory.newSplashPresenter(SplashModuleViewFactory.provideSplashViewNonNull(splashScreenModule), (UserRepository) userRepositoryProvider.get(), (MigrationHelper) migrationHelperProvider.get(), (SharedPreferencesManager) sharedPreferencesManagerProvider.get()));
        }

        private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            SplashScreenActivityMembersInjector.setPresenter(instance, injectSplashScreenPresenter());
            return instance;
        }

        private void setModule(SplashModule splashModule) {
            this.splashScreenModule = Preconditions.checkNotNull(splashModule);
        }
    }

    final class WelcomeInjector implements WelcomeComponent {
        private WelcomeModule welcomeModule;

        private WelcomeInjector(WelcomeModule welcomeModule) {
            setModule(welcomeModule);
        }

        @Override
        public void inject(WelcomeActivity welcomeActivity) {
            injectWelcomeActivity(welcomeActivity);
        }

        private WelcomePresenter injectMembers(WelcomePresenter presenter) {
            WelcomePresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        /**
         * The welcome presenter takes only its view.
         */
        private WelcomePresenter injectWelcomePresenter() {
            return injectMembers(WelcomePresenterFactory.newInstance(WelcomeModuleProvideViewFactory.provideViewChecked(welcomeModule)));
        }

        private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            WelcomeActivityMembersInjector.injectPresenter(instance, injectWelcomePresenter());
            return instance;
        }

        private void setModule(WelcomeModule welcomeModule) {
            this.welcomeModule = Preconditions.checkNotNull(welcomeModule);
        }
    }

    final class TroubleshootingInjector implements TroubleshootingActivityInjector {
        private TroubleshootingModule troubleshootingModule;

        private TroubleshootingInjector(TroubleshootingModule troubleshootingModule) {
            setModule(troubleshootingModule);
        }

        @Override
        public void inject(TroubleshootingActivity troubleshootingActivity) {
            injectTroubleshootingActivity(troubleshootingActivity);
        }

        private TroubleshootingPresenter injectMembers(TroubleshootingPresenter presenter) {
            TroubleshootingPresenterMembersInjector.attachPresenter(presenter);
            return presenter;
        }

        /**
         * The troubleshooting presenter takes only the view from TroubleshootingModule.
         */
        private TroubleshootingPresenter injectTroubleshootingPresenter() {
            return injectMembers(TroubleshootingPresenterFactory.newInstance(TroubleshootingModuleProvideViewFactory.validateView(troubleshootingModule)));
        }

        private TroubleshootingActivity injectTroubleshootingActivity(TroubleshootingActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            TroubleshootingActivityMembersInjector.setPresenter(instance, injectTroubleshootingPresenter());
            return instance;
        }

        private void setModule(TroubleshootingModule troubleshootingModule) {
            this.troubleshootingModule = Preconditions.checkNotNull(troubleshootingModule);
        }
    }

    final class UpdateFirmwareInjector implements UpdateFirmwareComponent {
        private UpdateFirmwareModule updateFirmwareModule;

        private UpdateFirmwareInjector(UpdateFirmwareModule module) {
            setModule(module);
        }

        @Override
        public void inject(UpdateFirmwareActivity updateFirmwareActivity) {
            injectUpdateFirmwareActivity(updateFirmwareActivity);
        }

        private UpdateFirmwarePresenter injectMembers(UpdateFirmwarePresenter presenter) {
            UpdateFirmwarePresenterMembersInjector.initPresenter(presenter);
            return presenter;
        }

        /**
         * Builds a new DownloadFirmwareByDeviceModelUsecase for each presenter from the app and
         * the GuestApiService.
         */
        private DownloadFirmwareByDeviceModelUsecase createDeviceDataSource() {
            return new DownloadFirmwareByDeviceModelUsecase((PortfolioApp) portfolioAppProvider.get(), (GuestApiService) guestApiServiceProvider.get());
        }

        /**
         * One injection of UpdateFirmwareActivity reads deviceRepositoryProvider,
         * userRepositoryProvider and sharedPreferencesManagerProvider twice each: once for the
         * activity fields and once here.
         */
        private UpdateFirmwarePresenter injectUpdateFirmwarePresenter() {
            return injectMembers(UpdateFirmwarePresenterFactory.newInstance(UpdateFirmwareModuleProvideViewFactory.provideViewNonNull(updateFirmwareModule), (DeviceRepository) deviceRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), createDeviceUseCaseRouter(), (SharedPreferencesManager) sharedPreferencesManagerProvider.get(), createUpdateFirmwareUseCase(), createDeviceDataSource()));
        }

        private UpdateFirmwareActivity injectUpdateFirmwareActivity(UpdateFirmwareActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            UpdateFirmwareActivityMembersInjector.setPresenter(instance, injectUpdateFirmwarePresenter());
            return instance;
        }

        private void setModule(UpdateFirmwareModule module) {
            this.updateFirmwareModule = Preconditions.checkNotNull(module);
        }
    }

    final class SettingsFragmentInjector implements WatchAppComponent {
        private SettingsFragmentInjector(WatchAppsModule watchAppsModule) {
        }

        @Override
        public void inject(WatchAppsFragment watchAppsFragment) {
            injectWatchAppsFragment(watchAppsFragment);
        }

        /**
         * No presenter is built here. The fragment receives only the ViewModelFactory from
         * viewModelFactoryProvider.
         */
        private WatchAppsFragment injectWatchAppsFragment(WatchAppsFragment instance) {
            WatchAppMembersInjector.injectSettings(instance, (ViewModelFactory) viewModelFactoryProvider.get());
            return instance;
        }
    }

    final class SettingsActivityInjector implements WatchSettingComponent {
        private SettingsActivityInjector(WatchSettingModule watchSettingModule) {
        }

        @Override
        public void inject(WatchSettingFragment watchSettingFragment) {
            injectWatchSettingFragment(watchSettingFragment);
        }

        /**
         * Same single dependency as the watch apps fragment: the ViewModelFactory from
         * viewModelFactoryProvider.
         */
        private WatchSettingFragment injectWatchSettingFragment(WatchSettingFragment instance) {
            SettingsPresenterMembersInjector.setSettingsPresenter(instance, (ViewModelFactory) viewModelFactoryProvider.get());
            return instance;
        }
    }

    final class ComplicationsFragmentInjector implements PresenterCallback {
        private ComplicationsFragmentInjector(ComplicationsViewHolder complicationsViewHolder) {
        }

        @Override
        public void inject(ComplicationsFragment complicationsFragment) {
            injectComplicationsFragment(complicationsFragment);
        }

        /**
         * Fills the complications fragment with the ViewModelFactory from viewModelFactoryProvider, and
         * nothing else.
         */
        private ComplicationsFragment injectComplicationsFragment(ComplicationsFragment instance) {
            ComplicationsPresenterMembersInjector.setDependency(instance, (ViewModelFactory) viewModelFactoryProvider.get());
            return instance;
        }
    }

    /**
     * Injects CommuteTimeSettingsDefaultAddressActivity. The module is required at construction
     * because createPresenter reads its view from it.
     */
    final class CommuteTimeDefaultAddressComponent implements CommuteTimeSettingsDefaultAddressActivityComponent {
        private CommuteTimeSettingsDefaultAddressModule events;

        private CommuteTimeDefaultAddressComponent(CommuteTimeSettingsDefaultAddressModule module) {
            setModule(module);
        }

        private void setModule(CommuteTimeSettingsDefaultAddressModule module) {
            this.events = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(CommuteTimeSettingsDefaultAddressActivity activity) {
            injectCommuteTimeSettingsDefaultAddressActivity(activity);
        }

        /**
         * The first five calls set the fields every activity in this component receives: user,
         * preferences, device, auth token and session. Only the last call is specific to this
         * screen. Each injection creates a new Analytics, so two activities never share one
         * through this path.
         */
        private CommuteTimeSettingsDefaultAddressActivity injectCommuteTimeSettingsDefaultAddressActivity(CommuteTimeSettingsDefaultAddressActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            CommuteTimeSettingsDefaultAddressActivityMembersInjector.setPresenter(instance, createPresenter());
            return instance;
        }

        /**
         * The factory builds the presenter with its view from the module. injectPresenter then
         * runs the presenter's member step before the activity receives it.
         */
        private CommuteTimeSettingsDefaultAddressPresenter createPresenter() {
            return injectPresenter(CommuteTimeSettingsDefaultAddressPresenterFactory.createPresenter(CommuteTimeSettingsDefaultAddressModuleViewFactory.provideViewChecked(this.events), (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get(), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get()));
        }

        /**
         * Runs on the fully constructed presenter. The activity is handed the presenter only after
         * this returns.
         */
        private CommuteTimeSettingsDefaultAddressPresenter injectPresenter(CommuteTimeSettingsDefaultAddressPresenter instance) {
            CommuteTimeSettingsDefaultAddressPresenterMembersInjector.injectPresenter(instance);
            return instance;
        }
    }

    /**
     * Same shape as the default-address component, but built with CommuteTimeSettingsModule and
     * its own presenter and factory types.
     */
    final class CommuteTimeSettingsComponent implements CommuteTimeSettingsActivityComponent {
        private CommuteTimeSettingsModule notify;

        private CommuteTimeSettingsComponent(CommuteTimeSettingsModule module) {
            setModule(module);
        }

        private void setModule(CommuteTimeSettingsModule module) {
            this.notify = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(CommuteTimeSettingsActivity activity) {
            injectCommuteTimeSettingsActivity(activity);
        }

        /**
         * The base five fields come first, then the presenter, matching every other activity
         * component here.
         */
        private CommuteTimeSettingsActivity injectCommuteTimeSettingsActivity(CommuteTimeSettingsActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            CommuteTimeSettingsActivityMembersInjector.setPresenter(instance, createPresenter());
            return instance;
        }

        private CommuteTimeSettingsPresenter createPresenter() {
            return injectPresenter(CommuteTimeSettingsPresenterFactory.createPresenter(CommuteTimeSettingsModuleViewFactory.provideViewChecked(this.notify), (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get(), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get()));
        }

        private CommuteTimeSettingsPresenter injectPresenter(CommuteTimeSettingsPresenter instance) {
            CommuteTimeSettingsPresenterMembersInjector.injectPresenter(instance);
            return instance;
        }
    }

    /**
     * The module is accepted but not stored. The fragment receives only the shared
     * ViewModelFactory.
     */
    final class ComplicationDetailComponent implements WatchFaceComponent {
        private ComplicationDetailComponent(WatchFaceListModule module) {
        }

        @Override
        public void inject(CustomizeThemeFragment fragment) {
            injectCustomizeThemeFragment(fragment);
        }

        private CustomizeThemeFragment injectCustomizeThemeFragment(CustomizeThemeFragment instance) {
            WatchFaceMembersInjector.injectSettings(instance, (ViewModelFactory) ApplicationComponent.this.viewModelFactoryProvider.get());
            return instance;
        }
    }

    /**
     * Injects ComplicationSearchActivity. Its presenter needs a complication repository as well as
     * preferences.
     */
    final class ComplicationSearchComponent implements ComplicationSearchActivityComponent {
        private ComplicationSearchModule complicationSearchModule;

        private ComplicationSearchComponent(ComplicationSearchModule module) {
            setModule(module);
        }

        private void setModule(ComplicationSearchModule module) {
            this.complicationSearchModule = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(ComplicationSearchActivity activity) {
            injectComplicationSearchActivity(activity);
        }

        private ComplicationSearchActivity injectComplicationSearchActivity(ComplicationSearchActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            ComplicationSearchActivityMembersInjector.injectPresenter(instance, createPresenter());
            return instance;
        }

        private ComplicationSearchPresenter createPresenter() {
            // createComplicationRepository is called on the outer component once for each
            // presenter built here.
            return initializePresenter(ComplicationSearchPresenterFactory.create(ComplicationSearchModuleProvideViewFactory.provideViewChecked(this.complicationSearchModule), ApplicationComponent.this.createComplicationRepository(), (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get()));
        }

        private ComplicationSearchPresenter initializePresenter(ComplicationSearchPresenter instance) {
            ComplicationSearchPresenterMembersInjector.initialize(instance);
            return instance;
        }
    }

    /**
     * Builds three presenters for DianaCustomizeFragment. All three take their views from the same
     * DianaCustomizeModule.
     */
    final class DianaCustomizeFragmentComponent implements CustomizeFragmentComponent {
        private DianaCustomizePresenterFactory customizeModule;

        private DianaCustomizeFragmentComponent(DianaCustomizePresenterFactory module) {
            setModule(module);
        }

        /**
         * Three overloads, chosen by the static presenter type. Changing a factory's return type
         * changes which member step runs.
         */
        private ComplicationsPresenter initializePresenter(ComplicationsPresenter instance) {
            CategoriesPresenterMembersInjector.injectPresenter(instance);
            return instance;
        }

        private CustomizeThemePresenter initializePresenter(CustomizeThemePresenter instance) {
            WatchFacePresenterMembersInjector.initialize(instance);
            return instance;
        }

        private WatchAppsPresenter initializePresenter(WatchAppsPresenter instance) {
            WatchAppsPresenterMembersInjector.initialize(instance);
            return instance;
        }

        private ComplicationsPresenter createComplicationsPresenter() {
            // Complications and watch apps each call createCategoryRepository separately, once per
            // presenter.
            return initializePresenter(CategoriesPresenterFactory.createPresenter(ProvideComplicationsViewFactory.provideComplicationsView(this.customizeModule), ApplicationComponent.this.createCategoryRepository()));
        }

        private WatchAppsPresenter createWatchAppsPresenter() {
            return initializePresenter(WatchAppsPresenterFactory.create(ProvideWatchAppsViewFactory.provideWatchAppsView(this.customizeModule), ApplicationComponent.this.createCategoryRepository()));
        }

        private CustomizeThemePresenter createThemePresenter() {
            // The theme presenter uses the watch face repository instead of the category
            // repository.
            return initializePresenter(WatchFacePresenterFactory.create(ProvideCustomizeThemeViewFactory.provideThemeView(this.customizeModule), ApplicationComponent.this.createWatchFaceRepository()));
        }

        /**
         * Presenters are created in complications, watch apps, theme order, and the view model
         * factory is set last. Each setter is paired with the create call in the same statement.
         */
        private DianaCustomizeEditFragment injectDianaCustomizeFragment(DianaCustomizeEditFragment instance) {
            CustomizeFragmentInjector.injectWatchAppRepository(instance, createComplicationsPresenter());
            CustomizeFragmentInjector.injectWatchAppPresenter(instance, createWatchAppsPresenter());
            CustomizeFragmentInjector.injectPresenter(instance, createThemePresenter());
            CustomizeFragmentInjector.injectPresetRepository(instance, (ViewModelFactory) ApplicationComponent.this.viewModelFactoryProvider.get());
            return instance;
        }

        private void setModule(DianaCustomizePresenterFactory module) {
            this.customizeModule = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(DianaCustomizeEditFragment fragment) {
            injectDianaCustomizeFragment(fragment);
        }
    }

    /**
     * Injects ConnectedAppsActivity. The presenter additionally needs PortfolioApp and a
     * connected-apps manager from the outer component.
     */
    final class ConnectedAppsComponentImpl implements ConnectedAppsComponent {
        private ConnectedAppsViewModule events;

        private ConnectedAppsComponentImpl(ConnectedAppsViewModule module) {
            setModule(module);
        }

        private void setModule(ConnectedAppsViewModule module) {
            this.events = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(ConnectedAppsActivity activity) {
            injectConnectedAppsActivity(activity);
        }

        private ConnectedAppsActivity injectConnectedAppsActivity(ConnectedAppsActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            ConnectedAppsActivityMembersInjector.setPresenter(instance, createPresenter());
            return instance;
        }

        private ConnectedAppsPresenter createPresenter() {
            // Arguments are positional: view, user repository, app, then manager.
            return injectPresenter(ConnectedAppsPresenterFactory.newInstance(ConnectedAppsViewFactory.provideViewChecked(this.events), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get(), (PortfolioApp) ApplicationComponent.this.portfolioAppProvider.get(), ApplicationComponent.this.createGoogleFitHelper()));
        }

        private ConnectedAppsPresenter injectPresenter(ConnectedAppsPresenter instance) {
            ConnectedAppsPresenterMembersInjector.inject(instance);
            return instance;
        }
    }

    /**
     * Injects DeleteAccountActivity. Its presenter combines a feedback use case built here with a
     * delete-account use case from the outer component.
     */
    final class DeleteAccountComponent implements DeleteAccountActivityInjector {
        private DeleteAccountModule events;

        private DeleteAccountComponent(DeleteAccountModule module) {
            setModule(module);
        }

        private void setModule(DeleteAccountModule module) {
            this.events = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(DeleteAccountActivity activity) {
            injectDeleteAccountActivity(activity);
        }

        private DeleteAccountActivity injectDeleteAccountActivity(DeleteAccountActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            DeleteAccountActivityMembersInjector.setPresenter(instance, createPresenter());
            return instance;
        }

        private DeleteAccountPresenter createPresenter() {
            // Argument order follows the factory: view, device repository, analytics helper,
            // feedback use case, delete-account use case.
            return injectPresenter(DeleteAccountPresenterFactory.newDeleteAccountPresenter(DeleteAccountModuleProvideViewFactory.provideViewChecked(this.events), (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get(), (AnalyticsHelper) ApplicationComponent.this.analyticsHelperProvider.get(), createSendFeedbackUseCase(), ApplicationComponent.this.createDeleteLogoutUserUseCase()));
        }

        private DeleteAccountPresenter injectPresenter(DeleteAccountPresenter instance) {
            DeleteAccountPresenterMembersInjector.injectPresenter(instance);
            return instance;
        }

        /**
         * A new use case is built for each presenter from the three shared providers.
         */
        private SendFeedbackUseCase createSendFeedbackUseCase() {
            return new SendFeedbackUseCase((UserRepository) ApplicationComponent.this.userRepositoryProvider.get(), (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get(), (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
        }
    }

    /**
     * Injects DianaCustomizeEditActivity. The module supplies both the preset view and the
     * position.
     */
    final class DianaCustomizeEditComponent implements CustomizeEditActivityComponent {
        private PresetViewParams eventList;

        private DianaCustomizeEditComponent(PresetViewParams module) {
            setModule(module);
        }

        private void setModule(PresetViewParams module) {
            this.eventList = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(DianaCustomizeEditActivity activity) {
            injectDianaCustomizeEditActivity(activity);
        }

        private DianaCustomizeEditActivity injectDianaCustomizeEditActivity(DianaCustomizeEditActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            CustomizeEditActivityInjector.injectPresenter(instance, createPresenter());
            // The view model factory is set after the presenter, in its own call.
            CustomizeEditActivityInjector.injectPresetSource(instance, (ViewModelFactory) ApplicationComponent.this.viewModelFactoryProvider.get());
            return instance;
        }

        private DianaCustomizeEditPresenter createPresenter() {
            // The position is read from the module rather than from a provider. Each edit screen
            // therefore gets the position of the module it was created with.
            return initializePresenter(CustomizePresenterFactory.newPresenter(ProvidePresetViewFactory.providePresetViewNonNull(this.eventList), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get(), this.eventList.getPosition(), createSetDianaPresetToWatchUseCase(), new CustomizeComplicationTextProvider()));
        }

        private SetDianaPresetToWatchUseCase createSetDianaPresetToWatchUseCase() {
            // The use case needs the preset repository, the last-setting repositories for
            // complications and watch apps, and the watch face repository.
            return new SetDianaPresetToWatchUseCase((DianaPresetRepository) ApplicationComponent.this.dianaPresetRepositoryProvider.get(), ApplicationComponent.this.createComplicationLastSettingRepository(), ApplicationComponent.this.createWatchAppLastSettingRepository(), ApplicationComponent.this.createWatchFaceRepository());
        }

        private DianaCustomizeEditPresenter initializePresenter(DianaCustomizeEditPresenter instance) {
            CustomizePresenterInjector.injectBindView(instance);
            return instance;
        }
    }

    /**
     * Injects EmailOtpVerificationActivity. Unlike the other presenters here, its presenter is
     * built with only a view, and the remaining dependencies are set afterwards.
     */
    final class EmailOtpVerificationComponentImpl implements EmailOtpVerificationComponent {
        private SignUpModule events;

        private EmailOtpVerificationComponentImpl(SignUpModule module) {
            setModule(module);
        }

        private void setModule(SignUpModule module) {
            this.events = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(EmailOtpVerificationActivity activity) {
            injectEmailOtpVerificationActivity(activity);
        }

        private EmailOtpVerificationActivity injectEmailOtpVerificationActivity(EmailOtpVerificationActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            EmailOtpVerificationActivityMembersInjector.injectSignUpPresenter(instance, createPresenter());
            return instance;
        }

        private SignUpEmailOtpPresenter createPresenter() {
            // Only the view is passed at construction. The auth repository and VerifyEmailOtp
            // arrive through setters in injectPresenter.
            return injectPresenter(SignUpEmailOtpPresenterFactory.newSignUpEmailOtpPresenter(SignUpModuleViewFactory.provideSignUpViewNonNull(this.events)));
        }

        private SignUpEmailOtpPresenter injectPresenter(SignUpEmailOtpPresenter instance) {
            // Both setters run before postInject, so postInject sees both fields assigned. Moving
            // postInject above them would run it with those fields unset.
            SignUpEmailOtpPresenterMembersInjector.injectAuthRepository(instance, ApplicationComponent.this.createRequestEmailOtpUseCase());
            SignUpEmailOtpPresenterMembersInjector.injectProfileRepository(instance, createVerifyEmailOtp());
            SignUpEmailOtpPresenterMembersInjector.postInject(instance);
            return instance;
        }

        private VerifyEmailOtp createVerifyEmailOtp() {
            // VerifyEmailOtp depends only on UserRepository.
            return new VerifyEmailOtp((UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
        }
    }

    /**
     * Injects ExploreWatchActivity. The presenter takes a use case from the outer component plus
     * the device repository.
     */
    final class ExploreWatchComponent implements ExploreWatchInjector {
        private ExploreViewModule exploreViewModule;

        private ExploreWatchComponent(ExploreViewModule module) {
            setModule(module);
        }

        private void setModule(ExploreViewModule module) {
            this.exploreViewModule = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(ExploreWatchActivity activity) {
            injectExploreWatchActivity(activity);
        }

        private ExploreWatchActivity injectExploreWatchActivity(ExploreWatchActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            ExploreWatchActivityMembersInjector.setPresenter(instance, createPresenter());
            return instance;
        }

        private ExplorePresenter createPresenter() {
            return initializePresenter(ExplorePresenterFactory.newInstance(ExploreViewFactory.provideViewNonNull(this.exploreViewModule), ApplicationComponent.this.createDeviceUseCaseRouter(), (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get()));
        }

        private ExplorePresenter initializePresenter(ExplorePresenter instance) {
            ExplorePresenterMembersInjector.initialize(instance);
            return instance;
        }
    }

    /**
     * The view holder is accepted but not stored. The fragment receives only the shared
     * ViewModelFactory.
     */
    final class ComplicationsComponent implements PresenterCallback {
        private ComplicationsComponent(ComplicationsViewHolder complicationsViewHolder) {
        }

        @Override
        public void inject(ComplicationsFragment fragment) {
            injectComplicationsFragment(fragment);
        }

        private ComplicationsFragment injectComplicationsFragment(ComplicationsFragment instance) {
            ComplicationsPresenterMembersInjector.setDependency(instance, (ViewModelFactory) ApplicationComponent.this.viewModelFactoryProvider.get());
            return instance;
        }
    }

    /**
     * Injects FindDeviceActivity. Its presenter has the longest argument list in this file.
     */
    final class FindDeviceComponent implements FindDeviceActivityInjector {
        private FindDeviceModule findDeviceViewModule;

        private FindDeviceComponent(FindDeviceModule module) {
            setModule(module);
        }

        private void setModule(FindDeviceModule module) {
            this.findDeviceViewModule = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(FindDeviceActivity activity) {
            injectFindDeviceActivity(activity);
        }

        private FindDeviceActivity injectFindDeviceActivity(FindDeviceActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            FindDeviceActivityMembersInjector.setPresenter(instance, createPresenter());
            return instance;
        }

        private FindDevicePresenter createPresenter() {
            // Nine positional arguments. GetDeviceLocationUseCase, GetAddressUseCase and Analytics
            // are created new here, so the presenter's Analytics is a different object from the
            // one given to the activity.
            return injectPresenter(ProfilePresenterFactory.create((LocalBroadcastManager) ApplicationComponent.this.applicationContext.get(), (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get(), (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get(), FindDeviceViewFactory.provideViewNonNull(this.findDeviceViewModule), new GetDeviceLocationUseCase(), createLoadLocation(), new GetAddressUseCase(), new Analytics(), (PortfolioApp) ApplicationComponent.this.portfolioAppProvider.get()));
        }

        private FindDevicePresenter injectPresenter(FindDevicePresenter instance) {
            FindDevicePresenterMembersInjector.injectPresenter(instance);
            return instance;
        }

        private LoadLocation createLoadLocation() {
            // LoadLocation is built from the DeviceCategoryStore held in appIdProvider.
            return new LoadLocation((DeviceCategoryStore) ApplicationComponent.this.appIdProvider.get());
        }
    }

    /**
     * Injects ForgotPasswordActivity.
     */
    final class ForgotPasswordComponent implements ForgotPasswordInjector {
        private ForgotPasswordViewModule forgotPasswordViewModule;

        private ForgotPasswordComponent(ForgotPasswordViewModule module) {
            setModule(module);
        }

        private void setModule(ForgotPasswordViewModule module) {
            this.forgotPasswordViewModule = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(ForgotPasswordActivity activity) {
            injectForgotPasswordActivity(activity);
        }

        private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            ForgotPasswordActivityMembersInjector.setPresenter(instance, createPresenter());
            return instance;
        }

        private ForgotPasswordPresenter createPresenter() {
            return initializePresenter(ForgotPasswordPresenterFactory.newInstance(ForgotPasswordViewFactory.provideViewNonNull(this.forgotPasswordViewModule), createResetPasswordUseCase()));
        }

        private ForgotPasswordPresenter initializePresenter(ForgotPasswordPresenter instance) {
            ForgotPasswordPresenterMembersInjector.initialize(instance);
            return instance;
        }

        private ResetPasswordUseCase createResetPasswordUseCase() {
            // The reset use case is built on the guest auth service, not on UserRepository.
            return new ResetPasswordUseCase((AuthApiGuestService) ApplicationComponent.this.authApiGuestServiceProvider.get());
        }
    }

    /**
     * Injects GoalTrackingDetailActivity. The presenter takes the goal tracking repository, dao,
     * database and executors.
     */
    final class GoalTrackingDetailComponent implements GoalTrackingDetailInjector {
        private GoalTrackingViewModule goalTrackingViewModule;

        private GoalTrackingDetailComponent(GoalTrackingViewModule module) {
            setModule(module);
        }

        private void setModule(GoalTrackingViewModule module) {
            this.goalTrackingViewModule = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(GoalTrackingDetailActivity activity) {
            injectGoalTrackingDetailActivity(activity);
        }

        private GoalTrackingDetailActivity injectGoalTrackingDetailActivity(GoalTrackingDetailActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            GoalTrackingDetailActivityMembersInjector.setPresenter(instance, createPresenter());
            return instance;
        }

        private GoalTrackingDetailPresenter createPresenter() {
            // Arguments are positional: view, repository, dao, database, executors.
            return initializePresenter(GoalTrackingDetailPresenterFactory.create(GoalTrackingViewModuleProvideViewFactory.provideViewChecked(this.goalTrackingViewModule), (GoalTrackingRepository) ApplicationComponent.this.goalTrackingRepositoryProvider.get(), (GoalTrackingDao) ApplicationComponent.this.goalTrackingDaoProvider.get(), (GoalTrackingDatabase) ApplicationComponent.this.goalTrackingDatabaseProvider.get(), (AppExecutors) ApplicationComponent.this.appExecutorsProvider.get()));
        }

        private GoalTrackingDetailPresenter initializePresenter(GoalTrackingDetailPresenter instance) {
            GoalTrackingDetailPresenterMembersInjector.initPresenter(instance);
            return instance;
        }
    }

    /**
     * Builds the six dashboard presenters for HomeDashboardFragment. All of them take their views
     * from one DashboardViews module.
     */
    final class SummaryFragmentComponent implements ElementCallback {
        private DashboardViews dashboardViews;

        private SummaryFragmentComponent(DashboardViews module) {
            setModule(module);
        }

        private void setModule(DashboardViews module) {
            this.dashboardViews = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(HomeDashboardFragment fragment) {
            injectHomeDashboardFragment(fragment);
        }

        /**
         * The setter names do not follow the presenter kinds. The pairing is fixed only by the
         * create call in each statement, so move each setter together with its argument.
         */
        private HomeDashboardFragment injectHomeDashboardFragment(HomeDashboardFragment instance) {
            FragmentMembersInjector.setNavigatorPresenter(instance, createActivityPresenter());
            FragmentMembersInjector.setAnalytics(instance, createActiveTimePresenter());
            FragmentMembersInjector.setSettings(instance, createActivityOverviewDayPresenter());
            FragmentMembersInjector.setNavigator(instance, createHeartRatePresenter());
            FragmentMembersInjector.setTracker(instance, createSleepPresenter());
            FragmentMembersInjector.setRouter(instance, createGoalTrackingPresenter());
            return instance;
        }

        private DashboardActivityPresenter createActivityPresenter() {
            // The activity, active-time and calories presenters take the same seven dependencies
            // in the same order. They differ only in view and factory. Each one calls
            // createFitnessDataRepository on its own.
            return injectPresenter(DashboardActivityPresenterFactory.newInstance(ActivityViewFactory.provideActivityView(this.dashboardViews), (SummariesRepository) ApplicationComponent.this.summariesRepositoryProvider.get(), ApplicationComponent.this.createFitnessDataRepository(), (ActivitySummaryDao) ApplicationComponent.this.activitySummaryDaoProvider.get(), (FitnessDatabase) ApplicationComponent.this.fitnessDatabaseProvider.get(), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get(), (AppExecutors) ApplicationComponent.this.appExecutorsProvider.get(), (ActivityStepHelper) ApplicationComponent.this.activityStepHelperProvider.get()));
        }

        /**
         * The injectPresenter overloads are told apart only by parameter type.
         */
        private DashboardActivityPresenter injectPresenter(DashboardActivityPresenter instance) {
            DashboardActivityPresenterMembersInjector.injectPresenter(instance);
            return instance;
        }

        private DashboardActiveTimePresenter createActiveTimePresenter() {
            return injectPresenter(ActiveTimePresenterFactory.create(ActiveTimeViewFactory.provideActiveTimeView(this.dashboardViews), (SummariesRepository) ApplicationComponent.this.summariesRepositoryProvider.get(), ApplicationComponent.this.createFitnessDataRepository(), (ActivitySummaryDao) ApplicationComponent.this.activitySummaryDaoProvider.get(), (FitnessDatabase) ApplicationComponent.this.fitnessDatabaseProvider.get(), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get(), (AppExecutors) ApplicationComponent.this.appExecutorsProvider.get(), (ActivityStepHelper) ApplicationComponent.this.activityStepHelperProvider.get()));
        }

        private DashboardActiveTimePresenter injectPresenter(DashboardActiveTimePresenter instance) {
            ActiveTimePresenterMembersInjector.injectPresenter(instance);
            return instance;
        }

        private Settings createActivityOverviewDayPresenter() {
            return injectFields(ActivityOverviewDayPresenterFactory.create(CaloriesViewFactory.provideCaloriesView(this.dashboardViews), (SummariesRepository) ApplicationComponent.this.summariesRepositoryProvider.get(), ApplicationComponent.this.createFitnessDataRepository(), (ActivitySummaryDao) ApplicationComponent.this.activitySummaryDaoProvider.get(), (FitnessDatabase) ApplicationComponent.this.fitnessDatabaseProvider.get(), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get(), (AppExecutors) ApplicationComponent.this.appExecutorsProvider.get(), (ActivityStepHelper) ApplicationComponent.this.activityStepHelperProvider.get()));
        }

        private Settings injectFields(Settings instance) {
            ActivityOverviewDayPresenterMembersInjector.injectFields(instance);
            return instance;
        }

        private DashboardHeartRatePresenter createHeartRatePresenter() {
            // Heart rate swaps in the heart-rate summary repository and daily summary dao, and
            // takes no ActivityStepHelper.
            return inject(HeartRateSummaryPresenterFactory.newInstance(HeartrateViewFactory.provideHeartrateView(this.dashboardViews), (HeartRateSummaryRepository) ApplicationComponent.this.heartRateSummaryRepositoryProvider.get(), ApplicationComponent.this.createFitnessDataRepository(), (HeartRateDailySummaryDao) ApplicationComponent.this.heartRateDailySummaryDaoProvider.get(), (FitnessDatabase) ApplicationComponent.this.fitnessDatabaseProvider.get(), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get(), (AppExecutors) ApplicationComponent.this.appExecutorsProvider.get()));
        }

        private DashboardHeartRatePresenter inject(DashboardHeartRatePresenter instance) {
            HeartRateSummaryPresenterMembersInjector.injectSetupPresenter(instance);
            return instance;
        }

        private DashboardSleepPresenter createSleepPresenter() {
            // Sleep takes both the summaries and sessions repositories, plus its own dao and
            // database, and no ActivityStepHelper.
            return injectPresenter(SleepOverviewPresenterFactory.newInstance(SleepViewFactory.provideSleepView(this.dashboardViews), (SleepSummariesRepository) ApplicationComponent.this.sleepSummariesRepositoryProvider.get(), (SleepSessionsRepository) ApplicationComponent.this.sleepSessionsRepositoryProvider.get(), ApplicationComponent.this.createFitnessDataRepository(), (SleepDao) ApplicationComponent.this.sleepDaoProvider.get(), (SleepDatabase) ApplicationComponent.this.sleepDatabaseProvider.get(), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get(), (AppExecutors) ApplicationComponent.this.appExecutorsProvider.get()));
        }

        private DashboardSleepPresenter injectPresenter(DashboardSleepPresenter instance) {
            SleepOverviewPresenterMembersInjector.injectPresenter(instance);
            return instance;
        }

        private Router createGoalTrackingPresenter() {
            // Goal tracking is the only dashboard presenter built without the fitness data
            // repository.
            return injectPresenter(GoalTrackingPresenterFactory.newInstance(GoalTrackingViewFactory.provideGoalTrackingView(this.dashboardViews), (GoalTrackingRepository) ApplicationComponent.this.goalTrackingRepositoryProvider.get(), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get(), (GoalTrackingDao) ApplicationComponent.this.goalTrackingDaoProvider.get(), (GoalTrackingDatabase) ApplicationComponent.this.goalTrackingDatabaseProvider.get(), (AppExecutors) ApplicationComponent.this.appExecutorsProvider.get()));
        }

        private Router injectPresenter(Router instance) {
            GoalTrackingPresenterMembersInjector.injectPresenter(instance);
            return instance;
        }
    }
    /**
     * This is the local user source. It has the same type as the field above, so the compiler
     * cannot tell them apart if they are swapped.
     */
    private Provider<UserDataSource> userDataSourceProviderAlt;
    private Provider<MicroAppSettingDataSource> microAppSettingDataSourceProviderAlt;

    /**
     * The order of the assignments is the dependency order. Each factory is created with the
     * current value of the fields it is passed. If a line is moved above the assignment of a field
     * it reads, that factory captures null instead of a provider. Every module comes from the
     * builder, so the builder's modules must be set before this runs.
     */
    private void initialize(Builder builder) {
        // The application context comes first because the shared preferences provider on the next
        // line is built from it.
        this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationContextFactory.create(builder.appModule));
        // The shared preferences manager is read by many later lines: notifications, auth, users,
        // fitness helper, goal tracking, localization and sync. So it has to be assigned this
        // early.
        this.sharedPreferencesManagerProvider = DoubleCheck.provider(ProvideSharedPrefsFactory.create(builder.appModule, this.provideApplicationContextProvider));
        this.portfolioAppProvider = DoubleCheck.provider(PortfolioAppFactory.create(builder.appModule));
        this.dndSettingsDatabaseProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideDNDSettingsDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.notificationSettingsDatabaseProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideNotificationSettingsDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.dianaNotificationComponentProvider = DoubleCheck.provider(DianaNotificationComponentFactory.create(this.sharedPreferencesManagerProvider, this.dndSettingsDatabaseProvider, this.notificationSettingsDatabaseProvider));
        this.notificationHelperProvider = DoubleCheck.provider(HybridMessageNotificationComponent::new);
        this.dianaCustomizeDatabaseProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideDianaCustomizeDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.dianaPresetDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideDianaPresetDaoFactory.create(builder.portfolioDatabaseModule, this.dianaCustomizeDatabaseProvider));
        this.remoteConfigProvider = DoubleCheck.provider(ProvideAppDatabaseFactory.create(builder.appModule));
        this.authApiGuestServiceProvider = DoubleCheck.provider(AuthApiGuestServiceFactory.create(builder.appModule));
        this.authInterceptorProvider = DoubleCheck.provider(AuthInterceptorFactory.createFactory(this.portfolioAppProvider, this.remoteConfigProvider, this.authApiGuestServiceProvider, this.sharedPreferencesManagerProvider));
        // The authenticator takes the same inputs minus the app. It must exist before any API
        // service that attaches it.
        this.authAuthenticatorProvider = DoubleCheck.provider(AuthAuthenticatorFactory.create(this.remoteConfigProvider, this.authApiGuestServiceProvider, this.sharedPreferencesManagerProvider));
        // ApiServiceV2 is built with the interceptor and authenticator from the two lines above.
        // Most remote data sources and repositories below take this provider.
        this.apiServiceV2Provider = DoubleCheck.provider(ApiServiceV2Factory.create(builder.appModule, this.authInterceptorProvider, this.authAuthenticatorProvider));
        this.dianaPresetRemoteDataSourceProvider = DoubleCheck.provider(RepositoriesModule_ProvideDianaPresetRemoteDataSourceFactory.create(builder.repositoriesModule, this.apiServiceV2Provider));
        this.dianaPresetRepositoryProvider = DoubleCheck.provider(DianaPresetRepository_Factory.create(this.dianaPresetDaoProvider, this.dianaPresetRemoteDataSourceProvider));
        this.customizeRealDataDatabaseProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideCustomizeRealDataDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.customizeRealDataDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideCustomizeRealDataDaoFactory.create(builder.portfolioDatabaseModule, this.customizeRealDataDatabaseProvider));
        this.customizeRealDataRepositoryProvider = DoubleCheck.provider(CustomizeRealDataRepository_Factory.create(this.customizeRealDataDaoProvider));
        // The user auth service reuses the same interceptor and authenticator instances as
        // ApiServiceV2.
        this.authApiUserServiceProvider = DoubleCheck.provider(AuthApiUserServiceFactory.create(builder.appModule, this.authInterceptorProvider, this.authAuthenticatorProvider));
        this.userDataSourceProvider = DoubleCheck.provider(RepositoriesModule_ProvideUserRemoteDataSourceFactory.create(builder.repositoriesModule, this.apiServiceV2Provider, this.authApiGuestServiceProvider, this.authApiUserServiceProvider));
        this.userDataSourceProviderAlt = DoubleCheck.provider(RepositoriesModule_ProvideUserLocalDataSourceFactory.create(builder.repositoriesModule));
        // The argument order is remote source, then local source, then prefs. The two sources
        // share a type, so swapping them compiles but swaps their roles.
        this.userRepositoryProvider = DoubleCheck.provider(UserRepository_Factory.create(this.userDataSourceProvider, this.userDataSourceProviderAlt, this.sharedPreferencesManagerProvider));
        this.fitnessDatabaseProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideFitnessDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.activitySummaryDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideActivitySummaryDaoFactory.create(builder.portfolioDatabaseModule, this.fitnessDatabaseProvider));
        this.fitnessDataDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideFitnessDataDaoFactory.create(builder.portfolioDatabaseModule, this.fitnessDatabaseProvider));
        // The step helper needs prefs and the activity summary DAO. It is used by both
        // SummariesRepository and ActivitiesRepository.
        this.activityStepHelperProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideFitnessHelperFactory.create(builder.portfolioDatabaseModule, this.sharedPreferencesManagerProvider, this.activitySummaryDaoProvider));
        this.summariesRepositoryProvider = DoubleCheck.provider(SummariesRepository_Factory.create(this.apiServiceV2Provider, this.activitySummaryDaoProvider, this.fitnessDataDaoProvider, this.activityStepHelperProvider));
        this.sleepDatabaseProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideSleepDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.sleepDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideSleepDaoFactory.create(builder.portfolioDatabaseModule, this.sleepDatabaseProvider));
        this.sleepSummariesRepositoryProvider = DoubleCheck.provider(SleepSummariesRepository_Factory.create(this.sleepDaoProvider, this.apiServiceV2Provider, this.fitnessDataDaoProvider));
        this.alarmDatabaseProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvidesAlarmDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.alarmDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvidesAlarmDaoFactory.create(builder.portfolioDatabaseModule, this.alarmDatabaseProvider));
        // The local and remote alarm sources are both built from the database module. The local
        // one wraps the DAO; the remote one wraps ApiServiceV2.
        this.alarmsLocalDataSourceProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideAlarmsLocalDataSourceFactory.create(builder.portfolioDatabaseModule, this.alarmDaoProvider));
        this.alarmsRemoteDataSourceProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideAlarmsRemoteDataSourceFactory.create(builder.portfolioDatabaseModule, this.apiServiceV2Provider));
        this.alarmsRepositoryProvider = DoubleCheck.provider(AlarmsRepository_Factory.create(this.alarmsLocalDataSourceProvider, this.alarmsRemoteDataSourceProvider));
        this.alarmHelperProvider = DoubleCheck.provider(UserSettingsManagerFactory.create(builder.appModule, this.provideApplicationContextProvider, this.sharedPreferencesManagerProvider, this.userRepositoryProvider, this.alarmsRepositoryProvider));
        this.guestApiServiceProvider = DoubleCheck.provider(GuestApiServiceFactory.create(builder.appModule));
        this.appExecutorsProvider = DoubleCheck.provider(AppExecutorsFactory.provideAppExecutors());
        this.notificationsDataSourceProvider = DoubleCheck.provider(NotificationsRepositoryModule_ProvideLocalNotificationsDataSourceFactory.create(builder.notificationsRepositoryModule));
        this.notificationsRepositoryProvider = DoubleCheck.provider(NotificationsRepository_Factory.create(this.notificationsDataSourceProvider));
        this.contentResolverProvider = DoubleCheck.provider(ContentResolverFactory.create(builder.appModule));
        // This device database backs both the device DAO and the SKU DAO.
        this.deviceDatabaseProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideDeviceDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.deviceDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideDeviceDaoFactory.create(builder.portfolioDatabaseModule, this.deviceDatabaseProvider));
        this.skuDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideSkuDaoFactory.create(builder.portfolioDatabaseModule, this.deviceDatabaseProvider));
        // Created unwrapped and passed as-is to DeviceRepository_Factory on the next line.
        this.deviceRemoteDataSourceFactory = DeviceRemoteDataSource_Factory.create(this.apiServiceV2Provider);
        this.deviceRepositoryProvider = DoubleCheck.provider(DeviceRepository_Factory.create(this.deviceDaoProvider, this.skuDaoProvider, this.deviceRemoteDataSourceFactory));
        // Built from the app module alone, not from the database module or PortfolioApp like the
        // database providers around it.
        this.useCaseHandlerProvider = DoubleCheck.provider(ProvideDeviceDatabaseFactory.create(builder.appModule));
        this.hybridCustomizeDatabaseProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideHybridCustomizeDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.hybridPresetDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvidePresetDaoFactory.create(builder.portfolioDatabaseModule, this.hybridCustomizeDatabaseProvider));
        this.hybridPresetRemoteDataSourceFactory = HybridPresetRemoteDataSource_Factory.create(this.apiServiceV2Provider);
        this.hybridPresetRepositoryProvider = DoubleCheck.provider(HybridPresetRepository_Factory.create(this.hybridPresetDaoProvider, this.hybridPresetRemoteDataSourceFactory));
        this.sampleRawDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideSampleRawDaoFactory.create(builder.portfolioDatabaseModule, this.fitnessDatabaseProvider));
        this.activitySampleDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideActivitySampleDaoFactory.create(builder.portfolioDatabaseModule, this.fitnessDatabaseProvider));
        this.activitiesRepositoryProvider = DoubleCheck.provider(ActivitiesRepository_Factory.create(this.apiServiceV2Provider, this.sampleRawDaoProvider, this.activitySampleDaoProvider, this.fitnessDatabaseProvider, this.fitnessDataDaoProvider, this.userRepositoryProvider, this.activityStepHelperProvider));
        // The shortcut API service uses the same interceptor and authenticator as the other
        // authenticated services. The micro-app setting remote source on the next line needs it.
        this.shortcutApiServiceProvider = DoubleCheck.provider(ProvideShortcutApiServiceFactory.create(builder.appModule, this.authInterceptorProvider, this.authAuthenticatorProvider));
        this.microAppSettingDataSourceProvider = DoubleCheck.provider(MicroAppSettingRepositoryModule_ProvideFavoriteMappingSetRemoteDataSourceFactory.create(builder.microAppSettingRepositoryModule, this.shortcutApiServiceProvider, this.appExecutorsProvider));
        this.microAppSettingDataSourceProviderAlt = DoubleCheck.provider(MicroAppSettingRepositoryModule_ProvideFavoriteMappingSetLocalDataSourceFactory.create(builder.microAppSettingRepositoryModule));
        // The argument order is remote, local, then executors. As with users, the two sources
        // share a type.
        this.microAppSettingRepositoryProvider = DoubleCheck.provider(MicroAppSettingRepository_Factory.create(this.microAppSettingDataSourceProvider, this.microAppSettingDataSourceProviderAlt, this.appExecutorsProvider));
        this.sleepSessionsRepositoryProvider = DoubleCheck.provider(SleepSessionsRepository_Factory.create(this.sleepDaoProvider, this.apiServiceV2Provider, this.sleepDatabaseProvider, this.fitnessDataDaoProvider));
        this.goalTrackingDatabaseProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideGoalTrackingDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.goalTrackingDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideGoalTrackingDaoFactory.create(builder.portfolioDatabaseModule, this.goalTrackingDatabaseProvider));
        // The goal tracking repository needs its own database and DAO plus the user repository,
        // prefs and ApiServiceV2.
        this.goalTrackingRepositoryProvider = DoubleCheck.provider(GoalTrackingRepository_Factory.create(this.goalTrackingDatabaseProvider, this.goalTrackingDaoProvider, this.userRepositoryProvider, this.sharedPreferencesManagerProvider, this.apiServiceV2Provider));
        this.deviceDataStoreProvider = DoubleCheck.provider(DeviceDataStoreFactory.create(builder.appModule));
        this.applicationContext = DoubleCheck.provider(ComponentStoreFactory.create(builder.appModule));
        this.appIdProvider = DoubleCheck.provider(DeviceCategoryStoreFactory.create(builder.appModule));
        this.happyUserCheckerProvider = DoubleCheck.provider(ProvideGoalTrackingDaoFactory.create(builder.appModule));
        this.facebookLoginHelperProvider = DoubleCheck.provider(FacebookLoginHelperFactory.create(builder.appModule));
        this.weiboLoginHelperProvider = DoubleCheck.provider(ProvideAlarmDaoFactory.create(builder.appModule));
        this.loginWechatManagerProvider = DoubleCheck.provider(ProvideMicroAppDaoFactory.create(builder.appModule));
        this.appModule = builder.appModule;
        this.watchAppDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideWatchAppDaoFactory.create(builder.portfolioDatabaseModule, this.dianaCustomizeDatabaseProvider));
        this.watchAppRemoteDataSourceProvider = DoubleCheck.provider(RepositoriesModule_ProvideWatchAppsRemoteDataSourceFactory.create(builder.repositoriesModule, this.apiServiceV2Provider));
        this.complicationDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideComplicationDaoFactory.create(builder.portfolioDatabaseModule, this.dianaCustomizeDatabaseProvider));
        this.complicationRemoteDataSourceProvider = DoubleCheck.provider(RepositoriesModule_ProvideComplicationRemoteDataSourceFactory.create(builder.repositoriesModule, this.apiServiceV2Provider));
        this.microAppDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideMicroAppDaoFactory.create(builder.portfolioDatabaseModule, this.hybridCustomizeDatabaseProvider));
        this.microAppRemoteDataSourceFactory = MicroAppRemoteDataSource_Factory.create(this.apiServiceV2Provider);
        // Takes the unwrapped remote factory from the line above, together with the DAO and the
        // app.
        this.microAppRepositoryProvider = DoubleCheck.provider(MicroAppRepository_Factory.create(this.microAppDaoProvider, this.microAppRemoteDataSourceFactory, this.portfolioAppProvider));
        this.microAppLastSettingDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideMicroAppLastSettingDaoFactory.create(builder.portfolioDatabaseModule, this.hybridCustomizeDatabaseProvider));
        this.complicationLastSettingDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideComplicationSettingDaoFactory.create(builder.portfolioDatabaseModule, this.dianaCustomizeDatabaseProvider));
        this.watchAppLastSettingDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideWatchAppSettingDaoFactory.create(builder.portfolioDatabaseModule, this.dianaCustomizeDatabaseProvider));
        this.heartRateSampleDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideHeartRateDaoFactory.create(builder.portfolioDatabaseModule, this.fitnessDatabaseProvider));
        this.heartRateSampleRepositoryProvider = DoubleCheck.provider(HeartRateSampleRepository_Factory.create(this.heartRateSampleDaoProvider, this.fitnessDataDaoProvider, this.apiServiceV2Provider));
        this.heartRateDailySummaryDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideHeartRateDailySummaryDaoFactory.create(builder.portfolioDatabaseModule, this.fitnessDatabaseProvider));
        this.heartRateSummaryRepositoryProvider = DoubleCheck.provider(HeartRateSummaryRepository_Factory.create(this.heartRateDailySummaryDaoProvider, this.fitnessDataDaoProvider, this.apiServiceV2Provider));
        this.workoutDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideWorkoutDaoFactory.create(builder.portfolioDatabaseModule, this.fitnessDatabaseProvider));
        this.workoutSessionRepositoryProvider = DoubleCheck.provider(WorkoutSessionRepository_Factory.create(this.workoutDaoProvider, this.fitnessDataDaoProvider, this.apiServiceV2Provider));
        this.remindersSettingsDatabaseProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideRemindersSettingsDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.thirdPartyDatabaseProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideThirdPartyDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.analyticsHelperProvider = DoubleCheck.provider(AppConfigFactory.create(builder.appModule));
        this.categoryDatabaseProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideCategoryDatabaseFactory.create(builder.portfolioDatabaseModule, this.portfolioAppProvider));
        this.categoryDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvideCategoryDaoFactory.create(builder.portfolioDatabaseModule, this.categoryDatabaseProvider));
        this.categoryRemoteDataSourceFactory = CategoryRemoteDataSource_Factory.create(this.apiServiceV2Provider);
        this.categoryRepositoryFactory = CategoryRepository_Factory.create(this.categoryDaoProvider, this.categoryRemoteDataSourceFactory);
        this.watchAppRepositoryFactory = WatchAppRepository_Factory.create(this.watchAppDaoProvider, this.watchAppRemoteDataSourceProvider, this.portfolioAppProvider);
        this.complicationRepositoryFactory = ComplicationRepository_Factory.create(this.complicationDaoProvider, this.complicationRemoteDataSourceProvider, this.portfolioAppProvider);
        this.watchFaceDaoProvider = DoubleCheck.provider(PortfolioDatabaseModule_ProvidesWatchFaceDaoFactory.create(builder.portfolioDatabaseModule, this.dianaCustomizeDatabaseProvider));
        this.watchFaceRemoteDataSourceFactory = WatchFaceRemoteDataSource_Factory.create(this.apiServiceV2Provider);
        // The watch face repository needs the application context in addition to its DAO and
        // remote factory.
        this.watchFaceRepositoryFactory = WatchFaceRepository_Factory.create(this.provideApplicationContextProvider, this.watchFaceDaoProvider, this.watchFaceRemoteDataSourceFactory);
        this.alarmScheduler = AppContextHelperFactory.create(this.provideApplicationContextProvider);
        this.watchLocalizationRepositoryFactory = WatchLocalizationRepository_Factory.create(this.apiServiceV2Provider, this.sharedPreferencesManagerProvider);
        // This takes eleven inputs. The watch app, complication, category, watch face and
        // localization repository factories and the context helper factory must all be assigned
        // above. GetAllContactGroupsUseCaseFactory is created inline and not kept in any field.
        this.deviceInfoUseCaseFactory = GetDianaDeviceSettingUseCaseFactory.create(this.watchAppRepositoryFactory, this.complicationRepositoryFactory, this.dianaPresetRepositoryProvider, this.categoryRepositoryFactory, this.watchFaceRepositoryFactory, this.alarmScheduler, GetAllContactGroupsUseCaseFactory.create(), this.notificationSettingsDatabaseProvider, this.sharedPreferencesManagerProvider, this.watchLocalizationRepositoryFactory, this.alarmsRepositoryProvider);
        // Reads the hybrid preset, micro-app, device, notifications, category and alarms sources,
        // so it belongs after all of them.
        this.hybridPresetUseCaseFactory = GetHybridDeviceSettingUseCaseFactory.create(this.hybridPresetRepositoryProvider, this.microAppRepositoryProvider, this.deviceRepositoryProvider, this.notificationsRepositoryProvider, this.categoryRepositoryFactory, this.alarmsRepositoryProvider);
        this.hybridSyncUseCaseFactory = HybridSyncUseCaseFactory.create(this.microAppRepositoryProvider, this.sharedPreferencesManagerProvider, this.deviceRepositoryProvider, this.portfolioAppProvider, this.hybridPresetRepositoryProvider, this.notificationsRepositoryProvider, this.analyticsHelperProvider, this.alarmsRepositoryProvider);
        this.deviceSyncHelper = DecryptValueUseCaseFactory.create(this.sharedPreferencesManagerProvider);
        // Takes the DecryptValueUseCaseFactory assigned on the previous line. Reordering these two
        // would pass null.
        this.backgroundWorker = DeviceUserFactory.create(this.deviceRepositoryProvider, this.userRepositoryProvider, this.deviceSyncHelper, this.portfolioAppProvider);
        // Needs only the device repository and prefs. It is last only because it comes at the end
        // of the sequence, not because of a dependency.
        this.alarmHelper = SyncFactory.create(this.deviceRepositoryProvider, this.sharedPreferencesManagerProvider);
    }

    /**
     * Injector for the notification settings fragments. Only NotificationCallsAndMessagesFragment
     * receives anything, and it gets a fresh settings presenter on each inject.
     */
    final class HybridNotificationSettingsSubcomponent implements NotificationSettingsCallback {
        private NotificationSettingsModule notificationSettingsModule;

        /**
         * The constructor is private, so only AppComponent can create this injector, and it needs
         * a module to exist.
         */
        private HybridNotificationSettingsSubcomponent(NotificationSettingsModule notificationSettingsModule) {
            initialize(notificationSettingsModule);
        }

        /**
         * The view comes from this injector's module, so every presenter built here is bound to
         * that same view. The database is read from the outer provider at the time of creation.
         */
        private NotificationSettingsTypePresenter createNotificationSettingsTypePresenter() {
            return injectNotificationSettingsTypePresenter(NotificationSettingsInteractorFactory.newInstance(NotificationSettingsViewModuleViewFactory.proxyProvideView(this.notificationSettingsModule), ApplicationComponent.this.notificationSettingsDatabaseProvider.get()));
        }

        /**
         * Runs the presenter's member injection before the presenter is handed to the fragment.
         */
        private NotificationSettingsTypePresenter injectNotificationSettingsTypePresenter(NotificationSettingsTypePresenter notificationSettingsTypePresenter) {
            NotificationSettingsInteractorMembersInjector.injectMDelegatesProvider(notificationSettingsTypePresenter);
            return notificationSettingsTypePresenter;
        }

        /**
         * Each call builds a new presenter. Injecting the same fragment twice gives it a second,
         * separate presenter.
         */
        private NotificationCallsAndMessagesFragment injectNotificationCallsAndMessagesFragment(NotificationCallsAndMessagesFragment notificationCallsAndMessagesFragment) {
            ContactGroupActivityMembersInjector.injectInteractor(notificationCallsAndMessagesFragment, createNotificationSettingsTypePresenter());
            return notificationCallsAndMessagesFragment;
        }

        /**
         * Stores the module that was passed through Preconditions.checkNotNull. Every later view lookup
         * reads this field.
         */
        private void initialize(NotificationSettingsModule notificationSettingsModule) {
            this.notificationSettingsModule = Preconditions.checkNotNull(notificationSettingsModule);
        }

        @Override
        public void inject(NotificationCallsAndMessagesFragment notificationCallsAndMessagesFragment) {
            injectNotificationCallsAndMessagesFragment(notificationCallsAndMessagesFragment);
        }

        // This fragment has nothing to inject.
        @Override
        public void inject(NotificationAppsFragment notificationAppsFragment) {
        }
    }

    /**
     * Injector for OnboardingHeightWeightActivity. It builds the activity's presenter together
     * with a summaries use case made for that presenter alone.
     */
    final class OnboardingHeightWeightActivityComponent implements HeightWeightComponent {
        private HeightWeightViewModule heightWeightViewModule;

        private OnboardingHeightWeightActivityComponent(HeightWeightViewModule heightWeightViewModule) {
            initialize(heightWeightViewModule);
        }

        /**
         * A new use case is built for each presenter from the summaries, sleep summaries and sleep
         * sessions repositories, in that positional order.
         */
        private GetRecommendedGoalUseCase createSummariesUseCase() {
            return new GetRecommendedGoalUseCase(ApplicationComponent.this.summariesRepositoryProvider.get(), ApplicationComponent.this.sleepSummariesRepositoryProvider.get(), ApplicationComponent.this.sleepSessionsRepositoryProvider.get());
        }

        /**
         * Arguments are positional: the view from the module, then the user repository, then the
         * use case just built.
         */
        private OnboardingHeightWeightPresenter createOnboardingHeightWeightPresenter() {
            return injectOnboardingHeightWeightPresenter(HeightWeightPresenterFactory.newInstance(HeightWeightViewFactory.provideView(this.heightWeightViewModule), ApplicationComponent.this.userRepositoryProvider.get(), createSummariesUseCase()));
        }

        private OnboardingHeightWeightPresenter injectOnboardingHeightWeightPresenter(OnboardingHeightWeightPresenter onboardingHeightWeightPresenter) {
            HeightWeightPresenterMembersInjector.initPresenter(onboardingHeightWeightPresenter);
            return onboardingHeightWeightPresenter;
        }

        /**
         * The shared base fields are set first, and the screen presenter is created and set last.
         */
        private OnboardingHeightWeightActivity injectOnboardingHeightWeightActivity(OnboardingHeightWeightActivity onboardingHeightWeightActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(onboardingHeightWeightActivity, ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(onboardingHeightWeightActivity, ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(onboardingHeightWeightActivity, ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(onboardingHeightWeightActivity, ApplicationComponent.this.migrationManagerProvider.get());
            // A new Analytics is built for each injected activity, so activities never share this
            // instance. The same holds in every activity injector below.
            DeviceRepositoryMembersInjector.injectSessionManager(onboardingHeightWeightActivity, new AppSettings());
            // The presenter is created here, during injection, so each activity instance gets its
            // own.
            HeightWeightActivityMembersInjector.injectPresenter(onboardingHeightWeightActivity, createOnboardingHeightWeightPresenter());
            return onboardingHeightWeightActivity;
        }

        private void initialize(HeightWeightViewModule heightWeightViewModule) {
            this.heightWeightViewModule = Preconditions.checkNotNull(heightWeightViewModule);
        }

        @Override
        public void inject(OnboardingHeightWeightActivity onboardingHeightWeightActivity) {
            injectOnboardingHeightWeightActivity(onboardingHeightWeightActivity);
        }
    }

    /**
     * Injector for LoginActivity. The presenter takes its view and base activity from the module,
     * and everything else from the outer component.
     */
    final class LoginActivityComponent implements LoginComponent {
        private LoginModule loginModule;

        private LoginActivityComponent(LoginModule loginModule) {
            initialize(loginModule);
        }

        /**
         * The presenter's view and base activity both come from the one LoginModule held by this
         * injector.
         */
        private LoginPresenter createLoginPresenter() {
            return injectLoginPresenter(LoginPresenterFactory.newInstance(LoginModule_ProvideViewFactory.provideNonNullView(this.loginModule), LoginModule_ProvideBaseActivityFactory.provideNonNullBaseActivity(this.loginModule)));
        }

        /**
         * Every line calls the same method name, and Java picks the overload at compile time from
         * each argument's static type. If a create method's return type changes, the value can be
         * routed to a different setter with no compile error, so check these calls whenever a
         * return type changes.
         */
        private LoginPresenter injectLoginPresenter(LoginPresenter loginPresenter) {
            LoginPresenterMembersInjector.injectLoginEmailUseCase(loginPresenter, ApplicationComponent.this.createLoginEmailUseCase());
            LoginPresenterMembersInjector.injectLoginSocialUseCase(loginPresenter, ApplicationComponent.this.createLoginSocialUseCase());
            LoginPresenterMembersInjector.injectDownloadUserInfoUseCase(loginPresenter, ApplicationComponent.this.createDownloadUserInfoUseCase());
            // ConnectDeviceUseCase is built with no arguments, so it takes nothing from this
            // component's providers.
            LoginPresenterMembersInjector.injectReconnectDeviceUseCase(loginPresenter, new ConnectDeviceUseCase());
            LoginPresenterMembersInjector.injectDeviceSettingFactory(loginPresenter, ApplicationComponent.this.createDeviceUseCaseRouter());
            LoginPresenterMembersInjector.injectUserRepository(loginPresenter, ApplicationComponent.this.userRepositoryProvider.get());
            LoginPresenterMembersInjector.injectDeviceRepository(loginPresenter, ApplicationComponent.this.deviceRepositoryProvider.get());
            LoginPresenterMembersInjector.injectSharePrefs(loginPresenter, ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            LoginPresenterMembersInjector.injectFetchActivitiesUseCase(loginPresenter, ApplicationComponent.this.createFetchActivitiesUseCase());
            LoginPresenterMembersInjector.injectFetchSummariesUseCase(loginPresenter, ApplicationComponent.this.createFetchSummariesUseCase());
            LoginPresenterMembersInjector.injectAppSettingsRepository(loginPresenter, ApplicationComponent.this.useCaseHandlerProvider.get());
            LoginPresenterMembersInjector.injectFetchSleepSessionsUseCase(loginPresenter, ApplicationComponent.this.createFetchSleepSessionsUseCase());
            LoginPresenterMembersInjector.injectFetchSleepSummariesUseCase(loginPresenter, ApplicationComponent.this.createFetchSleepSummariesUseCase());
            LoginPresenterMembersInjector.injectFetchHeartRateSamplesUseCase(loginPresenter, ApplicationComponent.this.createFetchHeartRateSamplesUseCase());
            LoginPresenterMembersInjector.injectFetchDailyHeartRateSummariesUseCase(loginPresenter, ApplicationComponent.this.createFetchDailyHeartRateSummariesUseCase());
            LoginPresenterMembersInjector.injectLoginFacebookUseCase(loginPresenter, ApplicationComponent.this.createLoginFacebookUseCase());
            LoginPresenterMembersInjector.injectLoginTracker(loginPresenter, ApplicationComponent.this.weiboLoginHelperProvider.get());
            LoginPresenterMembersInjector.injectLoginGoogleUseCase(loginPresenter, ApplicationComponent.this.createLoginGoogleUseCase());
            LoginPresenterMembersInjector.injectLoginWeiboUseCase(loginPresenter, ApplicationComponent.this.createLoginWeiboUseCase());
            LoginPresenterMembersInjector.injectLoginWechatUseCase(loginPresenter, ApplicationComponent.this.createLoginWechatUseCase());
            LoginPresenterMembersInjector.injectCheckSocialExistingUseCase(loginPresenter, ApplicationComponent.this.createCheckAuthenticationSocialExistingUseCase());
            LoginPresenterMembersInjector.injectAnalyticsHelper(loginPresenter, ApplicationComponent.this.analyticsHelperProvider.get());
            LoginPresenterMembersInjector.injectSummariesRepository(loginPresenter, ApplicationComponent.this.summariesRepositoryProvider.get());
            LoginPresenterMembersInjector.injectSleepSummariesRepository(loginPresenter, ApplicationComponent.this.sleepSummariesRepositoryProvider.get());
            LoginPresenterMembersInjector.injectGoalTrackingRepository(loginPresenter, ApplicationComponent.this.goalTrackingRepositoryProvider.get());
            LoginPresenterMembersInjector.injectFetchDailyGoalTrackingSummariesUseCase(loginPresenter, ApplicationComponent.this.createFetchDailyGoalTrackingSummariesUseCase());
            LoginPresenterMembersInjector.injectFetchGoalTrackingDataUseCase(loginPresenter, ApplicationComponent.this.createFetchGoalTrackingDataUseCase());
            LoginPresenterMembersInjector.injectGetSecretKeyUseCase(loginPresenter, ApplicationComponent.this.createGetSecretKeyUseCase());
            LoginPresenterMembersInjector.injectWatchLocalizationRepository(loginPresenter, ApplicationComponent.this.createWatchLocalizationRepository());
            LoginPresenterMembersInjector.injectAlarmsRepository(loginPresenter, ApplicationComponent.this.alarmsRepositoryProvider.get());
            // Kept after the last inject call so that it runs only once every dependency above has
            // been handed to the presenter. Moving it up would run it while some of those fields
            // are still unset.
            LoginPresenterMembersInjector.initialize(loginPresenter);
            return loginPresenter;
        }

        /**
         * The base fields are set first, then the login helpers from the outer providers, and the
         * presenter last.
         */
        private LoginActivity injectLoginActivity(LoginActivity loginActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(loginActivity, ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(loginActivity, ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(loginActivity, ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(loginActivity, ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(loginActivity, new AppSettings());
            LoginActivityMembersInjector.injectFacebookManager(loginActivity, ApplicationComponent.this.facebookLoginHelperProvider.get());
            LoginActivityMembersInjector.injectGoogleManager(loginActivity, ApplicationComponent.this.deviceDataStoreProvider.get());
            LoginActivityMembersInjector.injectWeiboManager(loginActivity, ApplicationComponent.this.weiboLoginHelperProvider.get());
            LoginActivityMembersInjector.injectWechatManager(loginActivity, ApplicationComponent.this.loginWechatManagerProvider.get());
            // Building the presenter here runs all of injectLoginPresenter, including its final
            // initialize call, before the activity holds the presenter.
            LoginActivityMembersInjector.injectPresenter(loginActivity, createLoginPresenter());
            return loginActivity;
        }

        /**
         * Stores the module passed through Preconditions.checkNotNull. createLoginPresenter reads it on
         * every injection.
         */
        private void initialize(LoginModule loginModule) {
            this.loginModule = Preconditions.checkNotNull(loginModule);
        }

        @Override
        public void inject(LoginActivity loginActivity) {
            injectLoginActivity(loginActivity);
        }
    }

    /**
     * Injector for ProfileSetupFragment. The fragment gets a DatePickerPresenter whose view comes
     * from a SleepSettingsViewModule.
     */
    final class ProfileSetupFragmentComponent implements SleepDetailComponent {
        private SleepSettingsViewModule sleepSettingsViewModule;

        private ProfileSetupFragmentComponent(SleepSettingsViewModule sleepSettingsViewModule) {
            initialize(sleepSettingsViewModule);
        }

        /**
         * Each injection creates a new date picker presenter for the fragment.
         */
        private ProfileSetupFragment injectProfileSetupFragment(ProfileSetupFragment profileSetupFragment) {
            ProfileFragmentMembersInjector.injectViewModelFactory(profileSetupFragment, createDatePickerPresenter());
            return profileSetupFragment;
        }

        /**
         * The view is taken from this injector's module, so all presenters built by one injector
         * share that view.
         */
        private DatePickerPresenter createDatePickerPresenter() {
            return injectDatePickerPresenter(DatePickerPresenterFactory.newInstance(SleepSettingsViewFactory.provideViewNonNull(this.sleepSettingsViewModule)));
        }

        /**
         * Field injection on the presenter happens before it is returned to the fragment.
         */
        private DatePickerPresenter injectDatePickerPresenter(DatePickerPresenter datePickerPresenter) {
            DatePickerPresenterMembersInjector.injectFields(datePickerPresenter);
            return datePickerPresenter;
        }

        private void initialize(SleepSettingsViewModule sleepSettingsViewModule) {
            this.sleepSettingsViewModule = Preconditions.checkNotNull(sleepSettingsViewModule);
        }

        @Override
        public void inject(ProfileSetupFragment profileSetupFragment) {
            injectProfileSetupFragment(profileSetupFragment);
        }
    }

    /**
     * Injector for NotificationCallsAndMessagesActivity. It builds the presenter with its contact
     * group use cases and the notification settings DAO.
     */
    final class NotificationCallsAndMessagesActivityComponent implements NotificationCallsAndMessagesInjector {
        private ContactGroupModule contactGroupModule;

        private NotificationCallsAndMessagesActivityComponent(ContactGroupModule contactGroupModule) {
            initialize(contactGroupModule);
        }

        /**
         * Reads the notifications repository separately from createRemoveContactGroup. Whether
         * both get one instance depends on the provider.
         */
        private RemoveContactGroupUseCase createLoadContactGroupUseCase() {
            return new RemoveContactGroupUseCase(ApplicationComponent.this.notificationsRepositoryProvider.get());
        }

        /**
         * Built fresh for each presenter, like the load use case above.
         */
        private SaveContactGroupsUseCase createRemoveContactGroup() {
            return new SaveContactGroupsUseCase(ApplicationComponent.this.notificationsRepositoryProvider.get());
        }

        /**
         * Positional arguments: the view, the use case handler, a new GetAllContactGroupsUseCase, the load
         * and remove use cases, the outer apps use case, then the DAO.
         */
        private NotificationCallsAndMessagesPresenter createNotificationCallsAndMessagesPresenter() {
            return injectNotificationCallsAndMessagesPresenter(NotificationContactsPresenterFactory.newInstance(ContactGroupModuleProvideViewFactory.provideView(this.contactGroupModule), ApplicationComponent.this.useCaseHandlerProvider.get(), new GetAllContactGroupsUseCase(), createLoadContactGroupUseCase(), createRemoveContactGroup(), ApplicationComponent.this.createGetApp(), ApplicationComponent.this.notificationSettingsDaoProvider.get()));
        }

        /**
         * initPresenter runs on the built presenter before the activity receives it.
         */
        private NotificationCallsAndMessagesPresenter injectNotificationCallsAndMessagesPresenter(NotificationCallsAndMessagesPresenter notificationCallsAndMessagesPresenter) {
            NotificationContactsPresenterMembersInjector.initPresenter(notificationCallsAndMessagesPresenter);
            return notificationCallsAndMessagesPresenter;
        }

        /**
         * The base fields go first, and the presenter is built and set last.
         */
        private NotificationCallsAndMessagesActivity injectNotificationCallsAndMessagesActivity(NotificationCallsAndMessagesActivity notificationCallsAndMessagesActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(notificationCallsAndMessagesActivity, ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(notificationCallsAndMessagesActivity, ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(notificationCallsAndMessagesActivity, ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(notificationCallsAndMessagesActivity, ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(notificationCallsAndMessagesActivity, new AppSettings());
            NotificationCallsAndMessagesActivityMembersInjector.injectPresenter(notificationCallsAndMessagesActivity, createNotificationCallsAndMessagesPresenter());
            return notificationCallsAndMessagesActivity;
        }

        private void initialize(ContactGroupModule contactGroupModule) {
            this.contactGroupModule = Preconditions.checkNotNull(contactGroupModule);
        }

        @Override
        public void inject(NotificationCallsAndMessagesActivity notificationCallsAndMessagesActivity) {
            injectNotificationCallsAndMessagesActivity(notificationCallsAndMessagesActivity);
        }
    }

    /**
     * Injector for NotificationWatchRemindersActivity. Its presenter reads the shared preferences
     * manager and the reminders settings database.
     */
    final class NotificationWatchRemindersActivityComponent implements NotificationWatchRemindersActivityInjector {
        private NotificationWatchRemindersViewModule notificationWatchRemindersViewModule;

        private NotificationWatchRemindersActivityComponent(NotificationWatchRemindersViewModule notificationWatchRemindersViewModule) {
            initialize(notificationWatchRemindersViewModule);
        }

        /**
         * The view comes from the module. The preferences manager and the reminders database come
         * from the outer providers at creation time.
         */
        private NotificationWatchRemindersPresenter createNotificationWatchRemindersPresenter() {
            return injectNotificationWatchRemindersPresenter(RemindersSettingsPresenterFactory.presenter(NotificationWatchRemindersViewFactory.proxyProvideView(this.notificationWatchRemindersViewModule), ApplicationComponent.this.sharedPreferencesManagerProvider.get(), ApplicationComponent.this.remindersSettingsDatabaseProvider.get()));
        }

        private NotificationWatchRemindersPresenter injectNotificationWatchRemindersPresenter(NotificationWatchRemindersPresenter notificationWatchRemindersPresenter) {
            RemindersSettingsPresenterInjector.injectPresenter(notificationWatchRemindersPresenter);
            return notificationWatchRemindersPresenter;
        }

        /**
         * The presenter is set through setPresenter after the base fields.
         */
        private NotificationWatchRemindersActivity injectNotificationWatchRemindersActivity(NotificationWatchRemindersActivity notificationWatchRemindersActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(notificationWatchRemindersActivity, ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(notificationWatchRemindersActivity, ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(notificationWatchRemindersActivity, ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(notificationWatchRemindersActivity, ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(notificationWatchRemindersActivity, new AppSettings());
            NotificationWatchRemindersActivityMembersInjector.setPresenter(notificationWatchRemindersActivity, createNotificationWatchRemindersPresenter());
            return notificationWatchRemindersActivity;
        }

        private void initialize(NotificationWatchRemindersViewModule notificationWatchRemindersViewModule) {
            this.notificationWatchRemindersViewModule = Preconditions.checkNotNull(notificationWatchRemindersViewModule);
        }

        @Override
        public void inject(NotificationWatchRemindersActivity notificationWatchRemindersActivity) {
            injectNotificationWatchRemindersActivity(notificationWatchRemindersActivity);
        }
    }

    /**
     * Injector for NotificationDialLandingActivity. Its presenter receives the view and loader
     * manager from the module and a notifications loader built here.
     */
    final class NotificationDialLandingActivityComponent implements NotificationDialLandingComponent {
        private NotificationDialLandingModule notificationDialLandingModule;

        private NotificationDialLandingActivityComponent(NotificationDialLandingModule notificationDialLandingModule) {
            initialize(notificationDialLandingModule);
        }

        /**
         * The loader gets the application-wide context from the outer provider. The view and the
         * loader manager come from the module.
         */
        private NotificationsLoader createNotificationsLoader() {
            return NotificationsLoader_Factory.newNotificationsLoader(ApplicationComponent.this.provideApplicationContextProvider.get(), ApplicationComponent.this.notificationsRepositoryProvider.get());
        }

        /**
         * Positional arguments: the view, a new notifications loader, then the module's loader
         * manager.
         */
        private NotificationDialLandingPresenter createNotificationDialLandingPresenter() {
            return injectNotificationDialLandingPresenter(NotificationAppsPresenterFactory.newInstance(NotificationSettingsViewFactory.proxyProvideView(this.notificationDialLandingModule), createNotificationsLoader(), NotificationSettingsLoaderManagerFactory.proxyProvideLoaderManager(this.notificationDialLandingModule)));
        }

        private NotificationDialLandingPresenter injectNotificationDialLandingPresenter(NotificationDialLandingPresenter notificationDialLandingPresenter) {
            NotificationAppsPresenterInjector.injectSetup(notificationDialLandingPresenter);
            return notificationDialLandingPresenter;
        }

        /**
         * Each injection builds a new loader and presenter for the activity.
         */
        private NotificationDialLandingActivity injectNotificationDialLandingActivity(NotificationDialLandingActivity notificationDialLandingActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(notificationDialLandingActivity, ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(notificationDialLandingActivity, ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(notificationDialLandingActivity, ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(notificationDialLandingActivity, ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(notificationDialLandingActivity, new AppSettings());
            NotificationDialLandingActivityInjector.injectPresenter(notificationDialLandingActivity, createNotificationDialLandingPresenter());
            return notificationDialLandingActivity;
        }

        private void initialize(NotificationDialLandingModule notificationDialLandingModule) {
            this.notificationDialLandingModule = Preconditions.checkNotNull(notificationDialLandingModule);
        }

        @Override
        public void inject(NotificationDialLandingActivity notificationDialLandingActivity) {
            injectNotificationDialLandingActivity(notificationDialLandingActivity);
        }
    }

    /**
     * Injector for NotificationHybridAppActivity. The presenter receives the hand group and the
     * selected apps held by the module.
     */
    final class NotificationHybridAppActivityComponent implements HybridAppComponent {
        private NotificationHybridAppModule notificationHybridAppModule;

        private NotificationHybridAppActivityComponent(NotificationHybridAppModule notificationHybridAppModule) {
            initialize(notificationHybridAppModule);
        }

        /**
         * The use case is built from the application context, not from the activity.
         */
        private GetHybridAppsUseCase createGetHybridAppsUseCase() {
            return new GetHybridAppsUseCase(ApplicationComponent.this.provideApplicationContextProvider.get());
        }

        private NotificationHybridAppPresenter createNotificationHybridAppPresenter() {
            // The hand group is read straight from the module's getter, while the view and the
            // selected apps go through their factory methods. All three come from the same module
            // instance.
            return injectNotificationHybridAppPresenter(NotificationHybridAppPresenterFactory.newInstance(ProvideViewFactory.proxyProvideView(this.notificationHybridAppModule), this.notificationHybridAppModule.getHandGroup(), ProvideSelectedAppsFactory.proxyProvideSelectedApps(this.notificationHybridAppModule), ApplicationComponent.this.useCaseHandlerProvider.get(), createGetHybridAppsUseCase()));
        }

        private NotificationHybridAppPresenter injectNotificationHybridAppPresenter(NotificationHybridAppPresenter notificationHybridAppPresenter) {
            NotificationHybridAppPresenterMembersInjector.injectInitialize(notificationHybridAppPresenter);
            return notificationHybridAppPresenter;
        }

        /**
         * The presenter is set through setPresenter after the base fields.
         */
        private NotificationHybridAppActivity injectNotificationHybridAppActivity(NotificationHybridAppActivity notificationHybridAppActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(notificationHybridAppActivity, ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(notificationHybridAppActivity, ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(notificationHybridAppActivity, ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(notificationHybridAppActivity, ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(notificationHybridAppActivity, new AppSettings());
            HybridAppActivityInjector.injectPresenter(notificationHybridAppActivity, createNotificationHybridAppPresenter());
            return notificationHybridAppActivity;
        }

        private void initialize(NotificationHybridAppModule notificationHybridAppModule) {
            this.notificationHybridAppModule = Preconditions.checkNotNull(notificationHybridAppModule);
        }

        @Override
        public void inject(NotificationHybridAppActivity notificationHybridAppActivity) {
            injectNotificationHybridAppActivity(notificationHybridAppActivity);
        }
    }

    /**
     * Injector for the pairing instructions screen. Its presenter takes only the view from the
     * module.
     */

    /**
     * Injector for NotificationContactsAndAppsAssignedActivity. The presenter combines the contact
     * groups, the hybrid apps, a notifications source and a filter factory for one hand group.
     */
    final class NotificationContactsAndAppsAssignedActivityComponent implements NotificationContactsAndAppsAssignedComponent {
        private NotificationContactsAndAppsAssignedModule notificationContactsAndAppsAssignedModule;

        private NotificationContactsAndAppsAssignedActivityComponent(NotificationContactsAndAppsAssignedModule notificationContactsAndAppsAssignedModule) {
            initialize(notificationContactsAndAppsAssignedModule);
        }

        /**
         * The source provider gets its own call to the notifications repository provider.
         */
        private SaveContactGroupsUseCase createNotificationsSourceProvider() {
            return new SaveContactGroupsUseCase(ApplicationComponent.this.notificationsRepositoryProvider.get());
        }

        /**
         * The filter factory reads the notifications and device repositories at creation time.
         */
        private SetNotificationFiltersUseCase createNotificationFilterFactory() {
            return new SetNotificationFiltersUseCase(ApplicationComponent.this.notificationsRepositoryProvider.get(), ApplicationComponent.this.deviceRepositoryProvider.get());
        }

        /**
         * Positional arguments: the view, the loader manager, the module's hand group, the use
         * case handler, then the four collaborators built here.
         */
        private NotificationContactsAndAppsAssignedPresenter createNotificationContactsAndAppsAssignedPresenter() {
            return injectNotificationContactsAndAppsAssignedPresenter(NotificationContactsAndAppsAssignedPresenterFactory.newInstance(this.notificationContactsAndAppsAssignedModule.provideLoaderManager(), this.notificationContactsAndAppsAssignedModule.provideView(), this.notificationContactsAndAppsAssignedModule.providePosition(), ApplicationComponent.this.useCaseHandlerProvider.get(), new GetAllContactGroupsUseCase(), createGetHybridAppsUseCase(), createNotificationsSourceProvider(), createNotificationFilterFactory()));
        }

        private NotificationContactsAndAppsAssignedPresenter injectNotificationContactsAndAppsAssignedPresenter(NotificationContactsAndAppsAssignedPresenter notificationContactsAndAppsAssignedPresenter) {
            NotificationContactsPresenterInjector.injectSetup(notificationContactsAndAppsAssignedPresenter);
            return notificationContactsAndAppsAssignedPresenter;
        }

        /**
         * Each injection creates a new presenter along with new helper objects.
         */
        private NotificationContactsAndAppsAssignedActivity injectNotificationContactsAndAppsAssignedActivity(NotificationContactsAndAppsAssignedActivity notificationContactsAndAppsAssignedActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(notificationContactsAndAppsAssignedActivity, ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(notificationContactsAndAppsAssignedActivity, ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(notificationContactsAndAppsAssignedActivity, ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(notificationContactsAndAppsAssignedActivity, ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(notificationContactsAndAppsAssignedActivity, new AppSettings());
            NotificationContactsAndAppsAssignedActivityInjector.injectPresenter(notificationContactsAndAppsAssignedActivity, createNotificationContactsAndAppsAssignedPresenter());
            return notificationContactsAndAppsAssignedActivity;
        }

        private void initialize(NotificationContactsAndAppsAssignedModule notificationContactsAndAppsAssignedModule) {
            this.notificationContactsAndAppsAssignedModule = Preconditions.checkNotNull(notificationContactsAndAppsAssignedModule);
        }

        @Override
        public void inject(NotificationContactsAndAppsAssignedActivity notificationContactsAndAppsAssignedActivity) {
            injectNotificationContactsAndAppsAssignedActivity(notificationContactsAndAppsAssignedActivity);
        }

        /**
         * Builds its own GetHybridAppsUseCase from the application context. The hybrid app
         * injector above has a separate copy of this method, and the two do not share an instance.
         */
        private GetHybridAppsUseCase createGetHybridAppsUseCase() {
            return new GetHybridAppsUseCase(ApplicationComponent.this.provideApplicationContextProvider.get());
        }
    }

    /**
     * Injector for NotificationAppsActivity. The presenter reads the apps use case, contact
     * groups, a notifications source, preferences and the settings database.
     */
    final class AppNotificationsActivityComponent implements AppNotificationsComponent {
        private AppNotificationsModule appNotificationsModule;

        private AppNotificationsActivityComponent(AppNotificationsModule appNotificationsModule) {
            initialize(appNotificationsModule);
        }

        /**
         * initPresenter runs before the presenter reaches the activity.
         */
        private NotificationAppsPresenter injectNotificationAppsPresenter(NotificationAppsPresenter notificationAppsPresenter) {
            AppNotificationsPresenterMembersInjector.initPresenter(notificationAppsPresenter);
            return notificationAppsPresenter;
        }

        private NotificationAppsActivity injectNotificationAppsActivity(NotificationAppsActivity notificationAppsActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(notificationAppsActivity, ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(notificationAppsActivity, ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(notificationAppsActivity, ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(notificationAppsActivity, ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(notificationAppsActivity, new AppSettings());
            NotificationAppsActivityMembersInjector.setPresenter(notificationAppsActivity, createNotificationAppsPresenter());
            return notificationAppsActivity;
        }

        private void initialize(AppNotificationsModule appNotificationsModule) {
            this.appNotificationsModule = Preconditions.checkNotNull(appNotificationsModule);
        }

        @Override
        public void inject(NotificationAppsActivity notificationAppsActivity) {
            injectNotificationAppsActivity(notificationAppsActivity);
        }

        /**
         * The view comes from the module. The remaining arguments come from the outer component or
         * are built new, in the positional order the factory expects.
         */
        private NotificationAppsPresenter createNotificationAppsPresenter() {
            return injectNotificationAppsPresenter(AppNotificationsPresenterFactory.newInstance(AppNotificationsViewFactory.provideNonNullView(this.appNotificationsModule), ApplicationComponent.this.useCaseHandlerProvider.get(), ApplicationComponent.this.createGetApp(), new GetAllContactGroupsUseCase(), createNotificationsSource(), ApplicationComponent.this.sharedPreferencesManagerProvider.get(), ApplicationComponent.this.notificationSettingsDatabaseProvider.get()));
        }

        /**
         * A new source is built for each presenter from the notifications repository provider.
         */
        private SaveAppFiltersUseCase createNotificationsSource() {
            return new SaveAppFiltersUseCase(ApplicationComponent.this.notificationsRepositoryProvider.get());
        }
    }

    /**
     * Injector for NotificationHybridContactActivity. The module supplies the view, the hand
     * group, the contacts and the loader manager.
     */
    final class HybridNotificationContactActivityComponent implements NotificationHybridContactComponent {
        private NotificationHybridContactModule notificationHybridContactModule;

        private HybridNotificationContactActivityComponent(NotificationHybridContactModule notificationHybridContactModule) {
            initialize(notificationHybridContactModule);
        }

        private NotificationHybridContactPresenter injectNotificationHybridContactPresenter(NotificationHybridContactPresenter notificationHybridContactPresenter) {
            NotificationHybridContactPresenterMembersInjector.injectInitialize(notificationHybridContactPresenter);
            return notificationHybridContactPresenter;
        }

        /**
         * Four of the arguments are read from the same module instance. The use case handler comes
         * from outside, and the contact groups use case is new.
         */
        private NotificationHybridContactPresenter createNotificationHybridContactPresenter() {
            return injectNotificationHybridContactPresenter(NotificationHybridContactPresenterFactory.newInstance(ProvideContactViewFactory.proxyProvideView(this.notificationHybridContactModule), this.notificationHybridContactModule.getHandGroup(), ProvideContactsFactory.proxyProvideContacts(this.notificationHybridContactModule), ProvideLoaderManagerFactory.proxyProvideLoaderManager(this.notificationHybridContactModule), ApplicationComponent.this.useCaseHandlerProvider.get(), new GetAllContactGroupsUseCase()));
        }

        /**
         * The base fields are set first, and the presenter last.
         */
        private NotificationHybridContactActivity injectNotificationHybridContactActivity(NotificationHybridContactActivity notificationHybridContactActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(notificationHybridContactActivity, ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(notificationHybridContactActivity, ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(notificationHybridContactActivity, ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(notificationHybridContactActivity, ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(notificationHybridContactActivity, new AppSettings());
            NotificationHybridContactActivityMembersInjector.injectPresenter(notificationHybridContactActivity, createNotificationHybridContactPresenter());
            return notificationHybridContactActivity;
        }

        private void initialize(NotificationHybridContactModule notificationHybridContactModule) {
            this.notificationHybridContactModule = Preconditions.checkNotNull(notificationHybridContactModule);
        }

        @Override
        public void inject(NotificationHybridContactActivity notificationHybridContactActivity) {
            injectNotificationHybridContactActivity(notificationHybridContactActivity);
        }
    }

    /**
     * Injector for NotificationHybridEveryoneActivity. The presenter takes the module's hand group
     * and contact wrappers.
     */
    final class NotificationHybridEveryoneActivityComponent implements NotificationHybridEveryoneInjector {
        private NotificationHybridEveryoneModule notificationHybridEveryoneModule;

        private NotificationHybridEveryoneActivityComponent(NotificationHybridEveryoneModule notificationHybridEveryoneModule) {
            initialize(notificationHybridEveryoneModule);
        }

        private NotificationHybridEveryonePresenter createNotificationHybridEveryonePresenter() {
            // The view, the hand group and the contact wrappers all come from this injector's
            // module. GetAllContactGroupsUseCase is built with no arguments.
            return injectNotificationHybridEveryonePresenter(AlertDetailsPresenterFactory.createPresenter(PresenterFactory.providePresenterNonNull(this.notificationHybridEveryoneModule), this.notificationHybridEveryoneModule.getHandGroup(), ContactWrapperListFactory.provideContactWrappers(this.notificationHybridEveryoneModule), ApplicationComponent.this.useCaseHandlerProvider.get(), new GetAllContactGroupsUseCase()));
        }

        private NotificationHybridEveryonePresenter injectNotificationHybridEveryonePresenter(NotificationHybridEveryonePresenter notificationHybridEveryonePresenter) {
            NotificationHybridEveryonePresenterMembersInjector.injectPresenter(notificationHybridEveryonePresenter);
            return notificationHybridEveryonePresenter;
        }

        /**
         * Each injection builds a new presenter for the activity.
         */
        private NotificationHybridEveryoneActivity injectNotificationHybridEveryoneActivity(NotificationHybridEveryoneActivity notificationHybridEveryoneActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(notificationHybridEveryoneActivity, ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(notificationHybridEveryoneActivity, ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(notificationHybridEveryoneActivity, ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(notificationHybridEveryoneActivity, ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(notificationHybridEveryoneActivity, new AppSettings());
            NotificationHybridEveryoneActivityMembersInjector.injectPresenter(notificationHybridEveryoneActivity, createNotificationHybridEveryonePresenter());
            return notificationHybridEveryoneActivity;
        }

        private void initialize(NotificationHybridEveryoneModule notificationHybridEveryoneModule) {
            this.notificationHybridEveryoneModule = Preconditions.checkNotNull(notificationHybridEveryoneModule);
        }

        @Override
        public void inject(NotificationHybridEveryoneActivity notificationHybridEveryoneActivity) {
            injectNotificationHybridEveryoneActivity(notificationHybridEveryoneActivity);
        }
    }

    /**
     * Injector for PairingActivity. It builds the pairing presenter and the use case chain that
     * links a device.
     */
    final class PairingActivityComponent implements PairingComponent {
        private PairingModule pairingModule;

        private PairingActivityComponent(PairingModule pairingModule) {
            initialize(pairingModule);
        }

        /**
         * Java evaluates these arguments left to right, so the view is fetched from the module
         * before the link-device use case and its firmware download use case are built. The
         * factory takes its arguments by position, so this list must match its parameter order.
         * Several entries share shapes, such as the repositories and use cases, and a swap among
         * them may still compile.
         */
        private PairingPresenter createPairingPresenter() {
            return injectPairingPresenter(PairingPresenterFactory.newInstance(PairingModule_ProvideViewFactory.provideView(this.pairingModule), createLinkDeviceUseCase(), ApplicationComponent.this.deviceRepositoryProvider.get(), ApplicationComponent.this.notificationsRepositoryProvider.get(), ApplicationComponent.this.createGetApp(), new GetAllContactGroupsUseCase(), ApplicationComponent.this.createDeviceUseCaseRouter(), ApplicationComponent.this.notificationSettingsDatabaseProvider.get(), ApplicationComponent.this.createSetNotificationUseCase(), ApplicationComponent.this.sharedPreferencesManagerProvider.get()));
        }

        /**
         * createDeviceHelper is called here and again in createPairingPresenter. The use case and
         * the presenter each get whatever a separate call returns, not one value passed to both.
         */
        private LinkDeviceUseCase createLinkDeviceUseCase() {
            return new LinkDeviceUseCase(ApplicationComponent.this.deviceRepositoryProvider.get(), createDownloadFirmwareByDeviceModelUsecase(), ApplicationComponent.this.sharedPreferencesManagerProvider.get(), ApplicationComponent.this.createDeviceUseCaseRouter());
        }

        /**
         * The firmware use case gets the PortfolioApp instance and the guest API service from the
         * outer providers.
         */
        private DownloadFirmwareByDeviceModelUsecase createDownloadFirmwareByDeviceModelUsecase() {
            return new DownloadFirmwareByDeviceModelUsecase(ApplicationComponent.this.portfolioAppProvider.get(), ApplicationComponent.this.guestApiServiceProvider.get());
        }

        /**
         * Member injection runs after the presenter and its whole use case chain are built.
         */
        private PairingPresenter injectPairingPresenter(PairingPresenter pairingPresenter) {
            PairingPresenterMembersInjector.attachView(pairingPresenter);
            return pairingPresenter;
        }

        /**
         * The base fields are set first, and the presenter last.
         */
        private PairingActivity injectPairingActivity(PairingActivity pairingActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(pairingActivity, ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(pairingActivity, ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(pairingActivity, ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(pairingActivity, ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(pairingActivity, new AppSettings());
            PairingActivityMembersInjector.injectPresenter(pairingActivity, createPairingPresenter());
            return pairingActivity;
        }

        private void initialize(PairingModule pairingModule) {
            this.pairingModule = Preconditions.checkNotNull(pairingModule);
        }

        @Override
        public void inject(PairingActivity pairingActivity) {
            injectPairingActivity(pairingActivity);
        }
    }

    /**
     * Injector for MicroAppsFragment. The only thing it hands over is the outer view-model
     * factory.
     */
    final class MicroAppsFragmentComponent implements MicroAppsComponent {
        @Override
        public void inject(MicroAppsFragment microAppsFragment) {
            injectMicroAppsFragment(microAppsFragment);
        }

        private MicroAppsFragment injectMicroAppsFragment(MicroAppsFragment microAppsFragment) {
            // The view-model factory is read from the outer provider on each injection.
            MicroAppsFragmentInjector.injectDianaCustomizeEdit(microAppsFragment, ApplicationComponent.this.viewModelFactoryProvider.get());
            return microAppsFragment;
        }

        /**
         * The module argument is not stored. This injector needs only the outer view-model
         * factory.
         */
        private MicroAppsFragmentComponent(MicroAppPresenterModule module) {
        }
    }

    /**
     * Injector for NotificationContactsActivity. Its presenter loads and removes contact groups
     * through a module loader manager.
     */
    final class NotificationContactsActivityComponent implements NotificationContactsComponent {
        private NotificationContactsModule notificationContactsModule;

        private NotificationContactsActivityComponent(NotificationContactsModule notificationContactsModule) {
            initialize(notificationContactsModule);
        }

        /**
         * Each presenter gets a new SaveContactGroupsUseCase built on the notifications repository
         * provider.
         */
        private SaveContactGroupsUseCase createRemoveContactGroup() {
            return new SaveContactGroupsUseCase(ApplicationComponent.this.notificationsRepositoryProvider.get());
        }

        /**
         * Positional arguments: the view, the use case handler, a new GetAllContactGroupsUseCase, the
         * remove use case, then the module's loader manager.
         */
        private NotificationContactsPresenter createNotificationContactsPresenter() {
            return injectNotificationContactsPresenter(NotificationSettingsPresenterFactory.newInstance(NotificationContactsModuleProvideViewFactory.provideView(this.notificationContactsModule), ApplicationComponent.this.useCaseHandlerProvider.get(), new GetAllContactGroupsUseCase(), createRemoveContactGroup(), NotificationContactsModuleProvideLoaderManagerFactory.provideLoaderManager(this.notificationContactsModule)));
        }

        private NotificationContactsPresenter injectNotificationContactsPresenter(NotificationContactsPresenter notificationContactsPresenter) {
            NotificationSettingsPresenterMembersInjector.injectMPresenterFlow(notificationContactsPresenter);
            return notificationContactsPresenter;
        }

        /**
         * The base fields are set first, and the presenter last.
         */
        private NotificationContactsActivity injectNotificationContactsActivity(NotificationContactsActivity notificationContactsActivity) {
            DeviceRepositoryMembersInjector.injectUserRepository(notificationContactsActivity, ApplicationComponent.this.userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(notificationContactsActivity, ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(notificationContactsActivity, ApplicationComponent.this.deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(notificationContactsActivity, ApplicationComponent.this.migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(notificationContactsActivity, new AppSettings());
            NotificationContactsActivityMembersInjector.injectPresenter(notificationContactsActivity, createNotificationContactsPresenter());
            return notificationContactsActivity;
        }

        private void initialize(NotificationContactsModule notificationContactsModule) {
            this.notificationContactsModule = Preconditions.checkNotNull(notificationContactsModule);
        }

        @Override
        public void inject(NotificationContactsActivity notificationContactsActivity) {
            injectNotificationContactsActivity(notificationContactsActivity);
        }
    }

    @Override
    public ActiveTimeDetailComponent plus(ActiveTimeDetailModule module) {
        return new ActiveTimeDetailInjector(module);
    }

    @Override
    public ActiveTimeOverviewComponent plus(ActiveTimeOverviewModule module) {
        return new ActivitiesOverviewInjector(module);
    }

    @Override
    public ActivityDetailComponent plus(ActivityDetailModule module) {
        return new ActivityDetailInjector(module);
    }

    @Override
    public AppNotificationsComponent plus(AppNotificationsModule module) {
        return new AppNotificationsActivityComponent(module);
    }

    @Override
    public CalibrationActivityInjector plus(CalibrationViewModule module) {
        return new CalibrationInjector(module);
    }

    @Override
    public CaloriesOverviewComponent plus(CaloriesOverviewViewModule module) {
        return new ActivityOverviewDayInjector(module);
    }

    @Override
    public ChangePasswordSubcomponent plus(ChangePasswordModule module) {
        return new ChangePasswordInjector(module);
    }

    @Override
    public CommuteTimeSettingsActivityComponent plus(CommuteTimeSettingsModule module) {
        return new CommuteTimeSettingsComponent(module);
    }

    @Override
    public ConnectedAppsComponent plus(ConnectedAppsViewModule module) {
        return new ConnectedAppsComponentImpl(module);
    }

    @Override
    public NotificationCallsAndMessagesInjector plus(ContactGroupModule module) {
        return new NotificationCallsAndMessagesActivityComponent(module);
    }

    @Override
    public DeleteAccountActivityInjector plus(DeleteAccountModule module) {
        return new DeleteAccountComponent(module);
    }

    @Override
    public ExploreWatchInjector plus(ExploreViewModule module) {
        return new ExploreWatchComponent(module);
    }

    @Override
    public UpdateFirmwareComponent plus(UpdateFirmwareModule module) {
        return new UpdateFirmwareInjector(module);
    }

    @Override
    public ForgotPasswordInjector plus(ForgotPasswordViewModule module) {
        return new ForgotPasswordComponent(module);
    }

    @Override
    public ProfileGoalEditActivitySubcomponent plus(GoalModule module) {
        return new ProfileGoalEditInjector(module);
    }

    @Override
    public HeightWeightComponent plus(HeightWeightViewModule module) {
        return new OnboardingHeightWeightActivityComponent(module);
    }

    @Override
    public TroubleshootingActivityInjector plus(TroubleshootingModule module) {
        return new TroubleshootingInjector(module);
    }

    @Override
    public PermissionActivityInjector plus(ItemListModule module) {
        return new PermissionInjector(module);
    }

    @Override
    public LoginComponent plus(LoginModule module) {
        return new LoginActivityComponent(module);
    }

    @Override
    public NotificationContactsComponent plus(NotificationContactsModule module) {
        return new NotificationContactsActivityComponent(module);
    }

    @Override
    public NotificationSettingsCallback plus(NotificationSettingsModule module) {
        return new HybridNotificationSettingsSubcomponent(module);
    }

    @Override
    public NotificationWatchRemindersActivityInjector plus(NotificationWatchRemindersViewModule module) {
        return new NotificationWatchRemindersActivityComponent(module);
    }

    @Override
    public SecondaryRemindersInjector plus(NudgeTimeModule module) {
        return new NotificationWatchRemindersInjector(module);
    }

    @Override
    public PairingInstructionsComponent plus(PairingInstructionsModule module) {
        return new PairingInstructionsInjector(module);
    }

    @Override
    public PairingComponent plus(PairingModule module) {
        return new PairingActivityComponent(module);
    }

    @Override
    public PreferredUnitSubcomponent plus(PreferredUnitModule module) {
        return new PreferredUnitInjector(module);
    }

    @Override
    public ProfileOptInSubcomponent plus(ProfileOptInModule module) {
        return new ProfileOptInInjector(module);
    }

    @Override
    public ProfileSetupComponent plus(ProfileSetupViewModule module) {
        return new ProfileSetupInjector(module);
    }

    @Override
    public EmailOtpVerificationComponent plus(SignUpModule module) {
        return new EmailOtpVerificationComponentImpl(module);
    }

    @Override
    public SplashScreenComponent plus(SplashModule module) {
        return new SplashScreenInjector(module);
    }

    @Override
    public HomeComponent plus(ViewModule module) {
        return new HomeActivityInjector(module);
    }

    @Override
    public WatchAppComponent plus(WatchAppsModule module) {
        return new SettingsFragmentInjector(module);
    }

    @Override
    public WatchFaceComponent plus(WatchFaceListModule module) {
        return new ComplicationDetailComponent(module);
    }

    @Override
    public WatchSettingComponent plus(WatchSettingModule module) {
        return new SettingsActivityInjector(module);
    }

    @Override
    public WelcomeComponent plus(WelcomeModule module) {
        return new WelcomeInjector(module);
    }

    @Override
    public WatchAppSearchSubcomponent plus(WatchAppSearchModule module) {
        return new WatchAppSearchInjector(module);
    }

    @Override
    public WeatherSettingSubcomponent plus(WeatherSettingModule module) {
        return new WeatherSettingInjector(module);
    }

    @Override
    public PresenterCallback plus(ComplicationsViewHolder module) {
        return new ComplicationsFragmentInjector(module);
    }

    @Override
    public CustomizeEditActivityComponent plus(PresetViewParams module) {
        return new DianaCustomizeEditComponent(module);
    }

    @Override
    public HybridAppComponent plus(NotificationHybridAppModule module) {
        return new NotificationHybridAppActivityComponent(module);
    }

    @Override
    public NotificationHybridContactComponent plus(NotificationHybridContactModule module) {
        return new HybridNotificationContactActivityComponent(module);
    }

    @Override
    public NotificationHybridEveryoneInjector plus(NotificationHybridEveryoneModule module) {
        return new NotificationHybridEveryoneActivityComponent(module);
    }

    @Override
    public AboutComponent plus(AboutModule module) {
        return new AboutActivityInjector(module);
    }

    @Override
    public ReplaceBatteryActivitySubcomponent plus(BatteryModule module) {
        return new ReplaceBatteryInjector(module);
    }

    @Override
    public SleepDetailInjector plus(SleepDayViewModule module) {
        return new SleepDetailActivityInjector(module);
    }

    @Override
    public CaloriesDetailComponent plus(CaloriesDetailModule module) {
        return new CaloriesDetailInjector(module);
    }

    @Override
    public GoalTrackingDetailInjector plus(GoalTrackingViewModule module) {
        return new GoalTrackingDetailComponent(module);
    }
}
