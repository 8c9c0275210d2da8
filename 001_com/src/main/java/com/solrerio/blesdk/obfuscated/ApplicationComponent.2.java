package com.solrerio.blesdk.obfuscated;

import android.content.ContentResolver;
import android.content.Context;

import androidx.work.ListenableWorker;

import com.google.common.collect.ImmutableMap;
import com.evlaria.frameworks.buttonservice.source.FirmwareFileRepository;
import com.portfolio.platform.ApplicationEventListener;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.cloudimage.CloudImageHelper;
import com.portfolio.platform.cloudimage.CloudImageHelper_MembersInjector;
import com.portfolio.platform.cloudimage.URLRequestTaskHelper;
import com.portfolio.platform.cloudimage.URLRequestTaskHelper_MembersInjector;
import com.portfolio.platform.data.LocationSource;
import com.portfolio.platform.data.legacy.threedotzero.MicroAppSettingRepository;
import com.portfolio.platform.data.source.ActivitiesRepository;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.CategoryRepository;
import com.portfolio.platform.data.source.ComplicationLastSettingRepository;
import com.portfolio.platform.data.source.ComplicationRepository;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.DianaPresetRepository;
import com.portfolio.platform.data.source.FitnessDataRepository;
import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.HeartRateSampleRepository;
import com.portfolio.platform.data.source.HeartRateSummaryRepository;
import com.portfolio.platform.data.source.HybridPresetRepository;
import com.portfolio.platform.data.source.MicroAppLastSettingRepository;
import com.portfolio.platform.data.source.MicroAppRepository;
import com.portfolio.platform.data.source.NotificationsRepository;
import com.portfolio.platform.data.source.SleepSessionsRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.ThirdPartyRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.WatchAppLastSettingRepository;
import com.portfolio.platform.data.source.WatchAppRepository;
import com.portfolio.platform.data.source.WatchFaceRepository;
import com.portfolio.platform.data.source.WatchLocalizationRepository;
import com.portfolio.platform.data.source.WorkoutSessionRepository;
import com.portfolio.platform.data.source.interfaces.CustomizeRealDataRepository;
import com.portfolio.platform.data.source.local.CategoryDao;
import com.portfolio.platform.data.source.local.FitnessDataDao;
import com.portfolio.platform.data.source.local.diana.ComplicationDao;
import com.portfolio.platform.data.source.local.diana.ComplicationLastSettingDao;
import com.portfolio.platform.data.source.local.diana.WatchAppDao;
import com.portfolio.platform.data.source.local.diana.WatchAppLastSettingDao;
import com.portfolio.platform.data.source.local.diana.WatchFaceDao;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;
import com.portfolio.platform.data.source.local.dnd.DNDSettingsDatabase;
import com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppLastSettingDao;
import com.portfolio.platform.data.source.local.reminders.RemindersSettingsDatabase;
import com.portfolio.platform.data.source.local.thirdparty.ThirdPartyDatabase;
import com.portfolio.platform.data.source.remote.ApiServiceV2;
import com.portfolio.platform.data.source.remote.CategoryRemoteDataSource;
import com.portfolio.platform.data.source.remote.ComplicationRemoteDataSource;
import com.portfolio.platform.data.source.remote.GuestApiService;
import com.portfolio.platform.data.source.remote.WatchAppRemoteDataSource;
import com.portfolio.platform.data.source.remote.WatchFaceRemoteDataSource;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.news.notifications.NotificationReceiver;
import com.portfolio.platform.receiver.AlarmReceiver;
import com.portfolio.platform.receiver.AppPackageRemoveReceiver;
import com.portfolio.platform.receiver.BootReceiver;
import com.portfolio.platform.receiver.NetworkChangedReceiver;
import com.portfolio.platform.service.FossilNotificationListenerService;
import com.portfolio.platform.service.MFDeviceService;
import com.portfolio.platform.service.complicationapp.commute.ComplicationCommuteTimeService;
import com.portfolio.platform.service.notification.DianaNotificationComponent;
import com.portfolio.platform.workers.PushPendingDataWorker;

import java.util.Map;

import javax.inject.Provider;

// Application component: factory methods that build repositories, use cases and helpers, and the
// member-injection methods for receivers, services, helpers and presenters.
public final class ApplicationComponent implements ComponentBuilder {
    /**
     * Each dependency is fetched with get() at the moment it is needed. Whether a get() returns a
     * shared or a new object is decided by that provider, not by this class.
     */
    private Provider<AppExecutors> appExecutorsProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<AlarmsRepository> alarmsRepositoryProvider;
    private Provider<HybridPresetRepository> hybridPresetRepositoryProvider;
    private AppModule appModule;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<PortfolioApp> portfolioAppProvider;
    private Provider<DNDSettingsDatabase> dndSettingsDatabaseProvider;
    private Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider;
    private Provider<DianaNotificationComponent> dianaNotificationComponentProvider;
    private Provider<MicroAppRepository> microAppRepositoryProvider;
    private Provider<DianaPresetRepository> dianaPresetRepositoryProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<UseCaseHandler> useCaseHandlerProvider;
    private Provider<ActivitiesRepository> activitiesRepositoryProvider;
    private Provider<SleepSessionsRepository> sleepSessionsRepositoryProvider;
    private Provider<GoalTrackingRepository> goalTrackingRepositoryProvider;
    private Provider<DeviceDataStore> deviceDataStoreProvider;
    private Provider<WatchAppDao> watchAppDaoProvider;
    private Provider<WatchAppRemoteDataSource> watchAppRemoteDataSourceProvider;
    private Provider<ComplicationDao> complicationDaoProvider;
    private Provider<ComplicationRemoteDataSource> complicationRemoteDataSourceProvider;
    private Provider<MicroAppLastSettingDao> microAppLastSettingDaoProvider;
    private Provider<ApiServiceV2> apiServiceV2Provider;
    private Provider<CustomizeRealDataRepository> customizeRealDataRepositoryProvider;
    private Provider<FitnessDataDao> fitnessDataDaoProvider;
    private Provider<ActivityStepHelper> activityStepHelperProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;
    private Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider;
    private Provider<AlarmHelper> alarmHelperProvider;
    private Provider<GuestApiService> guestApiServiceProvider;
    private Provider<ContentResolver> contentResolverProvider;
    private Provider<ApplicationEventListener> applicationEventListenerProvider;
    private Provider<DeviceCache> deviceCacheProvider;
    private Provider<ThirdPartyRepository> thirdPartyRepositoryProvider;
    /**
     * This is held as the factory itself rather than as a Provider field. It is the value stored
     * in the worker map, so its type must stay assignable to Provider<WorkerCreator<? extends
     * ListenableWorker>> for createWorkerMap to compile.
     */
    private PushPendingDataWorkerFactory pushPendingDataWorkerProvider;
    private Provider<NotificationService> notificationServiceProvider;
    private Provider<NotificationSetup> notificationSetupProvider;
    private Provider<EventTracking> eventTrackingProvider;
    private Provider<NotificationHelper> notificationHelperProvider;
    private Provider<FacebookLoginHelper> facebookLoginHelperProvider;
    private Provider<WeiboLoginHelper> weiboLoginHelperProvider;
    private Provider<LoginWechatManager> loginWechatManagerProvider;
    private Provider<MigrationManager> migrationManagerProvider;
    private Provider<FirmwareFileRepository> firmwareFileRepositoryProvider;
    /**
     * Supplies the TravelTimeUseCase given to the commute time service.
     */
    private Provider<TravelTimeUseCase> commuteTimeProvider;
    private Provider<LocationSource> locationSourceProvider;
    private Provider<ComplicationLastSettingDao> complicationLastSettingDaoProvider;
    private Provider<WatchAppLastSettingDao> watchAppLastSettingDaoProvider;
    private Provider<HeartRateSampleRepository> heartRateSampleRepositoryProvider;
    private Provider<HeartRateSummaryRepository> heartRateSummaryRepositoryProvider;
    private Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider;
    private Provider<RemindersSettingsDatabase> remindersSettingsDatabaseProvider;
    private Provider<ThirdPartyDatabase> thirdPartyDatabaseProvider;
    private Provider<AnalyticsHelper> analyticsHelperProvider;
    private Provider<CategoryDao> categoryDaoProvider;
    private Provider<WatchFaceDao> watchFaceDaoProvider;
    /**
     * This field supplies a ComponentStore, not a Context. Only the commute time service injection
     * reads it.
     */
    private Provider<ComponentStore> applicationContext;
    private Provider<MicroAppSettingRepository> microAppSettingRepositoryProvider;
    private Provider<NotificationsRepository> notificationsRepositoryProvider;
    /**
     * This Context is used by GetApp, the Google Fit helper and the watch face repository.
     * PortfolioApp arguments come from portfolioAppProvider instead.
     */
    private Provider<Context> provideApplicationContextProvider;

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
        // Builds its own GetApp and GetAllContactGroup; the remaining arguments come from
        // providers.
        return new SetNotificationUseCase(createGetApp(), new GetAllContactGroup(), notificationSettingsDatabaseProvider.get(),
                notificationsRepositoryProvider.get(), deviceRepositoryProvider.get(), sharedPreferencesManagerProvider.get());
    }

    private NotificationsPresenter createNotificationsPresenter() {
        // The factory builds the presenter, which is then member-injected before it is returned.
        // Callers therefore always receive it with its injected fields set.
        return injectNotificationsPresenter(NotificationsPresenterFactory.createNotificationsPresenter(portfolioAppProvider.get(),
                notificationsRepositoryProvider.get(), appExecutorsProvider.get(), contentResolverProvider.get(),
                createContactUpdater(), sharedPreferencesManagerProvider.get()));
    }

    private GoogleFitHelper createGoogleFitHelper() {
        // The module instance itself is passed in, so appModule must be assigned before this runs.
        // A new helper is built on each call.
        return GoogleFitHelperFactory.provideGoogleFitHelper(appModule, provideApplicationContextProvider.get(),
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

    private BuddyChallengeRepository createBuddyChallengeRepository() {
        return new BuddyChallengeRepository(deviceRepositoryProvider.get(), sharedPreferencesManagerProvider.get());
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
        // face and localization repositories, plus a new GetApp and GetAllContactGroup.
        return new GetDianaDeviceSettingUseCase(createWatchAppRepository(), createComplicationRepository(),
                dianaPresetRepositoryProvider.get(), createCategoryRepository(), createWatchFaceRepository(), createGetApp(),
                new GetAllContactGroup(), notificationSettingsDatabaseProvider.get(), sharedPreferencesManagerProvider.get(),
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
                new GetAllContactGroup(), createVerifySecretKeyUseCase(), createUpdateFirmwareUseCase(),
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
     * This lets a call wrap a factory call directly, as createNotificationsPresenter does.
     */
    private InjectionTarget injectInjectionTarget(InjectionTarget target) {
        RepositoryMembersInjector.setSharedPreferencesManager(target, sharedPreferencesManagerProvider.get());
        RepositoryMembersInjector.setDeviceRepository(target, deviceRepositoryProvider.get());
        RepositoryMembersInjector.setUserRepository(target, userRepositoryProvider.get());
        return target;
    }

    private ConfigurableTarget injectConfigurableTarget(ConfigurableTarget target) {
        ConfigurableTargetMembersInjector.setSharedPreferencesManager(target, sharedPreferencesManagerProvider.get());
        return target;
    }

    private DevicePresenter injectDevicePresenter(DevicePresenter presenter) {
        DeviceMembersInjector.injectDeviceRepository(presenter, deviceRepositoryProvider.get());
        DeviceMembersInjector.injectSharedPreferencesManager(presenter, sharedPreferencesManagerProvider.get());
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
        DeviceRepositoryMembersInjector.injectMigrationManager(appContext, migrationManagerProvider.get());
        // A new AppSettings is created on every injection, so no settings object is shared between
        // injected BaseActivity instances.
        DeviceRepositoryMembersInjector.injectAppSettings(appContext, new AppSettings());
        return appContext;
    }

    private LoginPresenter injectLoginPresenter(LoginPresenter presenter) {
        LoginPresenterMembersInjector.setLoginEmailUseCase(presenter, createLoginEmailUseCase());
        LoginPresenterMembersInjector.setLoginSocialUseCase(presenter, createLoginSocialUseCase());
        LoginPresenterMembersInjector.setDownloadUserInfoUseCase(presenter, createDownloadUserInfoUseCase());
        // ConnectDeviceUseCase takes no dependencies and is created anew for each presenter.
        LoginPresenterMembersInjector.setConnectDeviceUseCase(presenter, new ConnectDeviceUseCase());
        LoginPresenterMembersInjector.setDeviceUseCaseRouter(presenter, createDeviceUseCaseRouter());
        LoginPresenterMembersInjector.setUserRepository(presenter, userRepositoryProvider.get());
        LoginPresenterMembersInjector.setDeviceRepository(presenter, deviceRepositoryProvider.get());
        LoginPresenterMembersInjector.setSharedPreferencesManager(presenter, sharedPreferencesManagerProvider.get());
        LoginPresenterMembersInjector.setFetchActivitiesUseCase(presenter, createFetchActivitiesUseCase());
        LoginPresenterMembersInjector.setFetchSummariesUseCase(presenter, createFetchSummariesUseCase());
        LoginPresenterMembersInjector.setUseCaseHandler(presenter, useCaseHandlerProvider.get());
        LoginPresenterMembersInjector.setFetchSleepSessionsUseCase(presenter, createFetchSleepSessionsUseCase());
        LoginPresenterMembersInjector.setFetchSleepSummariesUseCase(presenter, createFetchSleepSummariesUseCase());
        LoginPresenterMembersInjector.setFetchHeartRateSamplesUseCase(presenter, createFetchHeartRateSamplesUseCase());
        LoginPresenterMembersInjector.setFetchDailyHeartRateSummariesUseCase(presenter,
                createFetchDailyHeartRateSummariesUseCase());
        LoginPresenterMembersInjector.setLoginFacebookUseCase(presenter, createLoginFacebookUseCase());
        LoginPresenterMembersInjector.setWeiboLoginHelper(presenter, weiboLoginHelperProvider.get());
        LoginPresenterMembersInjector.setLoginGoogleUseCase(presenter, createLoginGoogleUseCase());
        LoginPresenterMembersInjector.setLoginWeiboUseCase(presenter, createLoginWeiboUseCase());
        LoginPresenterMembersInjector.setLoginWechatUseCase(presenter, createLoginWechatUseCase());
        LoginPresenterMembersInjector.setCheckAuthenticationSocialExistingUseCase(presenter,
                createCheckAuthenticationSocialExistingUseCase());
        LoginPresenterMembersInjector.setAnalyticsHelper(presenter, analyticsHelperProvider.get());
        LoginPresenterMembersInjector.setSummariesRepository(presenter, summariesRepositoryProvider.get());
        LoginPresenterMembersInjector.setSleepSummariesRepository(presenter, sleepSummariesRepositoryProvider.get());
        LoginPresenterMembersInjector.setGoalTrackingRepository(presenter, goalTrackingRepositoryProvider.get());
        LoginPresenterMembersInjector.setFetchDailyGoalTrackingSummariesUseCase(presenter,
                createFetchDailyGoalTrackingSummariesUseCase());
        LoginPresenterMembersInjector.setFetchGoalTrackingDataUseCase(presenter, createFetchGoalTrackingDataUseCase());
        LoginPresenterMembersInjector.setGetSecretKeyUseCase(presenter, createGetSecretKeyUseCase());
        // Each injection builds a new localization repository. PortfolioApp, the login presenter
        // and the home presenter hold separate ones.
        LoginPresenterMembersInjector.setWatchLocalizationRepository(presenter, createWatchLocalizationRepository());
        LoginPresenterMembersInjector.setAlarmsRepository(presenter, alarmsRepositoryProvider.get());
        // initialize runs only after every setter above, so any injected field it reads is already
        // set. A setter moved below this line would leave its field null while initialize runs.
        LoginPresenterMembersInjector.initialize(presenter);
        return presenter;
    }

    private ProfileSetupPresenter injectProfileSetupPresenter(ProfileSetupPresenter presenter) {
        ProfileSetupPresenterMembersInjector.injectSignUpEmailUseCase(presenter, createSignUpEmailUseCase());
        ProfileSetupPresenterMembersInjector.injectSignUpSocialUseCase(presenter, createSignUpSocialUseCase());
        ProfileSetupPresenterMembersInjector.injectGetUserUseCase(presenter, createGetUserUseCase());
        ProfileSetupPresenterMembersInjector.injectAnalyticsHelper(presenter, analyticsHelperProvider.get());
        // initPresenter runs after the three use cases and the analytics helper are set. Setters
        // placed after it would not be in effect while it runs.
        ProfileSetupPresenterMembersInjector.initPresenter(presenter);
        return presenter;
    }

    private HomePresenter2 injectHomePresenter(HomePresenter2 presenter) {
        HomePresenterMembersInjector.setLoginFacebookUseCase(presenter, createLoginFacebookUseCase());
        HomePresenterMembersInjector.setWeiboLoginHelper(presenter, weiboLoginHelperProvider.get());
        HomePresenterMembersInjector.setLoginGoogleUseCase(presenter, createLoginGoogleUseCase());
        HomePresenterMembersInjector.setLoginWeiboUseCase(presenter, createLoginWeiboUseCase());
        HomePresenterMembersInjector.setLoginWechatUseCase(presenter, createLoginWechatUseCase());
        HomePresenterMembersInjector.setLoginSocialUseCase(presenter, createLoginSocialUseCase());
        HomePresenterMembersInjector.setUserRepository(presenter, userRepositoryProvider.get());
        HomePresenterMembersInjector.setDeviceRepository(presenter, deviceRepositoryProvider.get());
        HomePresenterMembersInjector.setUseCaseHandler(presenter, useCaseHandlerProvider.get());
        HomePresenterMembersInjector.setFetchSleepSessionsUseCase(presenter, createFetchSleepSessionsUseCase());
        HomePresenterMembersInjector.setFetchSleepSummariesUseCase(presenter, createFetchSleepSummariesUseCase());
        HomePresenterMembersInjector.setFetchActivitiesUseCase(presenter, createFetchActivitiesUseCase());
        HomePresenterMembersInjector.setFetchSummariesUseCase(presenter, createFetchSummariesUseCase());
        HomePresenterMembersInjector.setFetchHeartRateSamplesUseCase(presenter, createFetchHeartRateSamplesUseCase());
        HomePresenterMembersInjector.setFetchDailyHeartRateSummariesUseCase(presenter,
                createFetchDailyHeartRateSummariesUseCase());
        HomePresenterMembersInjector.setAlarmsRepository(presenter, alarmsRepositoryProvider.get());
        // As in the login presenter, a new ConnectDeviceUseCase and a new router are built for
        // this presenter alone.
        HomePresenterMembersInjector.setConnectDeviceUseCase(presenter, new ConnectDeviceUseCase());
        HomePresenterMembersInjector.setDeviceUseCaseRouter(presenter, createDeviceUseCaseRouter());
        HomePresenterMembersInjector.setDownloadUserInfoUseCase(presenter, createDownloadUserInfoUseCase());
        HomePresenterMembersInjector.setSharedPreferencesManager(presenter, sharedPreferencesManagerProvider.get());
        HomePresenterMembersInjector.setCheckAuthenticationEmailExistingUseCase(presenter,
                createCheckAuthenticationEmailExistingUseCase());
        HomePresenterMembersInjector.setCheckAuthenticationSocialExistingUseCase(presenter,
                createCheckAuthenticationSocialExistingUseCase());
        HomePresenterMembersInjector.setAnalyticsHelper(presenter, analyticsHelperProvider.get());
        HomePresenterMembersInjector.setGetUserUseCase(presenter, createGetUserUseCase());
        HomePresenterMembersInjector.setSummariesRepository(presenter, summariesRepositoryProvider.get());
        HomePresenterMembersInjector.setSleepSummariesRepository(presenter, sleepSummariesRepositoryProvider.get());
        HomePresenterMembersInjector.setGoalTrackingRepository(presenter, goalTrackingRepositoryProvider.get());
        HomePresenterMembersInjector.setFetchDailyGoalTrackingSummariesUseCase(presenter,
                createFetchDailyGoalTrackingSummariesUseCase());
        HomePresenterMembersInjector.setFetchGoalTrackingDataUseCase(presenter, createFetchGoalTrackingDataUseCase());
        HomePresenterMembersInjector.setRequestEmailOtpUseCase(presenter, createRequestEmailOtpUseCase());
        HomePresenterMembersInjector.setGetSecretKeyUseCase(presenter, createGetSecretKeyUseCase());
        HomePresenterMembersInjector.setWatchLocalizationRepository(presenter, createWatchLocalizationRepository());
        // postInject must stay last for the same reason as the other presenter initializers: every
        // field above is set before it runs.
        HomePresenterMembersInjector.postInject(presenter);
        return presenter;
    }

    private BackgroundSyncThread injectBackgroundSyncThread(BackgroundSyncThread thread) {
        ActivitiesRepositoryMembersInjector.injectActivitiesRepository(thread, activitiesRepositoryProvider.get());
        return thread;
    }

    private DeviceFirmwareHelper injectDeviceFirmwareHelper(DeviceFirmwareHelper helper) {
        // The firmware file repository and the guest API service are set alongside the device
        // repository. All four go through DeviceFragmentMembersInjector.
        DeviceFragmentMembersInjector.setDeviceRepository(helper, deviceRepositoryProvider.get());
        DeviceFragmentMembersInjector.setSharedPreferencesManager(helper, sharedPreferencesManagerProvider.get());
        DeviceFragmentMembersInjector.setGuestApiService(helper, guestApiServiceProvider.get());
        DeviceFragmentMembersInjector.setFirmwareFileRepository(helper, firmwareFileRepositoryProvider.get());
        return helper;
    }

    private HappyUserChecker injectHappyUserChecker(HappyUserChecker checker) {
        // The checker's only injected dependency is the SharedPreferencesManager.
        DependencyMembersInjector.setDependency(checker, sharedPreferencesManagerProvider.get());
        return checker;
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
        PortfolioAppMembersInjector.setNotificationsPresenter(app, createNotificationsPresenter());
        PortfolioAppMembersInjector.setUseCaseHandler(app, useCaseHandlerProvider.get());
        PortfolioAppMembersInjector.setDeleteLogoutUserUseCase(app, createDeleteLogoutUserUseCase());
        PortfolioAppMembersInjector.setAnalyticsHelper(app, analyticsHelperProvider.get());
        PortfolioAppMembersInjector.setApplicationEventListener(app, applicationEventListenerProvider.get());
        PortfolioAppMembersInjector.setDeviceRepository(app, deviceRepositoryProvider.get());
        PortfolioAppMembersInjector.setActivityStepHelper(app, activityStepHelperProvider.get());
        PortfolioAppMembersInjector.setDeviceCache(app, deviceCacheProvider.get());
        PortfolioAppMembersInjector.setDianaPresetRepository(app, dianaPresetRepositoryProvider.get());
        // The worker factory is built here from the worker map, in which PushPendingDataWorker is
        // the only registered worker.
        PortfolioAppMembersInjector.setProvidingWorkerFactory(app, createProvidingWorkerFactory());
        PortfolioAppMembersInjector.setWatchLocalizationRepository(app, createWatchLocalizationRepository());
        // UaCloudManager is created with no dependencies, new for each injection.
        PortfolioAppMembersInjector.setUaCloudManager(app, new UaCloudManager());
        PortfolioAppMembersInjector.setWatchFaceRepository(app, createWatchFaceRepository());
        PortfolioAppMembersInjector.setNotificationService(app, notificationServiceProvider.get());
        PortfolioAppMembersInjector.setNotificationSetup(app, notificationSetupProvider.get());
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
        NotificationReceiverMembersInjector.setDeviceUseCaseRouter(receiver, createDeviceUseCaseRouter());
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
        MFDeviceServiceMembersInjector.injectAnalyticsHelper(service, analyticsHelperProvider.get());
        MFDeviceServiceMembersInjector.injectApp(service, portfolioAppProvider.get());
        MFDeviceServiceMembersInjector.injectEventTracking(service, eventTrackingProvider.get());
        MFDeviceServiceMembersInjector.injectThirdPartyRepository(service, thirdPartyRepositoryProvider.get());
        MFDeviceServiceMembersInjector.injectEncryptValueKeyStoreUseCase(service, createEncryptValueKeyStoreUseCase());
        // Builds a new VerifySecretKeyUseCase with its own DecryptValueUseCase, apart from the one
        // any presenter holds.
        MFDeviceServiceMembersInjector.injectVerifySecretKeyUseCase(service, createVerifySecretKeyUseCase());
        MFDeviceServiceMembersInjector.injectActivityStepHelper(service, activityStepHelperProvider.get());
        return service;
    }

    private ComplicationCommuteTimeService injectComplicationCommuteTimeService(ComplicationCommuteTimeService service) {
        // The location source is set through LocationServiceMembersInjector before the remaining
        // fields, which go through the ComplicationCommuteTimeService injector.
        LocationServiceMembersInjector.injectLocationSource(service, locationSourceProvider.get());
        ComplicationCommuteTimeServiceMembersInjector.injectSharedPreferencesManager(service, sharedPreferencesManagerProvider.get());
        // The ComponentStore comes from the provider field named applicationContext.
        ComplicationCommuteTimeServiceMembersInjector.injectComponentStore(service, applicationContext.get());
        ComplicationCommuteTimeServiceMembersInjector.injectPortfolioApp(service, portfolioAppProvider.get());
        ComplicationCommuteTimeServiceMembersInjector.injectTravelTimeUseCase(service, commuteTimeProvider.get());
        ComplicationCommuteTimeServiceMembersInjector.injectDianaPresetRepository(service, dianaPresetRepositoryProvider.get());
        return service;
    }
}
