package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.cloudimage.CloudImageHelper;
import com.portfolio.platform.cloudimage.URLRequestTaskHelper;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.DianaPresetRepository;
import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.HeartRateSampleRepository;
import com.portfolio.platform.data.source.HeartRateSummaryRepository;
import com.portfolio.platform.data.source.HybridPresetRepository;
import com.portfolio.platform.data.source.MicroAppRepository;
import com.portfolio.platform.data.source.NotificationsRepository;
import com.portfolio.platform.data.source.ServerSettingDataSource;
import com.portfolio.platform.data.source.ServerSettingRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.WorkoutSessionRepository;
import com.portfolio.platform.data.source.interfaces.CustomizeRealDataRepository;
import com.portfolio.platform.data.source.local.CustomizeRealDataDao;
import com.portfolio.platform.data.source.local.FitnessDataDao;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;
import com.portfolio.platform.data.source.local.diana.workout.WorkoutDao;
import com.portfolio.platform.data.source.local.dnd.DNDSettingsDatabase;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;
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
import com.portfolio.platform.ui.debug.DebugActivity;
import com.portfolio.platform.uirenew.home.HomeActivity;
import com.portfolio.platform.uirenew.home.customize.hybrid.edit.HybridCustomizeEditActivity;
import com.portfolio.platform.uirenew.home.details.heartrate.HeartRateDetailActivity;
import com.portfolio.platform.uirenew.home.profile.about.AboutActivity;
import com.portfolio.platform.uirenew.home.profile.help.HelpActivity;

import javax.inject.Provider;

/**
 * Application dependency graph; each nested class wires the presenters of one screen.
 */
public final class ApplicationComponent implements PortfolioComponent {
    /**
     * Providers are read with get() only while a target is being injected. Whether two reads
     * return the same object depends on how each provider was created, so code here must assume
     * neither sharing nor separation.
     */
    private Provider<AppExecutors> appExecutorsProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<AlarmsRepository> alarmsRepositoryProvider;
    private Provider<HybridPresetRepository> hybridPresetRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<PortfolioApp> portfolioAppProvider;
    private Provider<DNDSettingsDatabase> dndSettingsDatabaseProvider;
    private Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider;
    private Provider<MicroAppRepository> microAppRepositoryProvider;
    private Provider<DianaPresetRepository> dianaPresetRepositoryProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<AppHelper> appHelperProvider;
    private Provider<GoalTrackingRepository> goalTrackingRepositoryProvider;
    private Provider<CustomizeRealDataDao> customizeRealDataDaoProvider;
    private Provider<CustomizeRealDataRepository> customizeRealDataRepositoryProvider;
    private Provider<FitnessDatabase> fitnessDatabaseProvider;
    private Provider<FitnessDataDao> fitnessDataDaoProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;
    private Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider;
    private Provider<AlarmHelper> alarmHelperProvider;
    private Provider<UserSettings> userSettingsProvider;
    private Provider<HeartRateSampleRepository> heartRateSampleRepositoryProvider;
    private Provider<HeartRateSummaryRepository> heartRateSummaryRepositoryProvider;
    private Provider<WorkoutDao> workoutDaoProvider;
    private Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider;
    private Provider<SupportHelper> supportHelperProvider;
    private Provider<Analytics> analyticsProvider;
    private Provider<AnalyticsHelper> analyticsHelperProvider;
    /**
     * Both data-source providers have the type ServerSettingDataSource, so the compiler cannot
     * tell them apart. Every constructor that takes the pair gets the remote one first and the
     * local one second; swapping them would still compile.
     */
    private Provider<ServerSettingDataSource> remoteServerSettingDataSourceProvider;
    private Provider<ServerSettingDataSource> localServerSettingDataSourceProvider;
    private Provider<HappyUserChecker> happyUserCheckerProvider;
    private Provider<NotificationsRepository> notificationsRepositoryProvider;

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
            ProfileFragmentMembersInjector.setPresenter(fragment, buildSleepSettingsFragmentPresenter());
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
         * The fragment receives only the analytics helper; this injector sets no presenter.
         */
        private ComplicationsFragment injectComplicationsFragment(ComplicationsFragment fragment) {
            ComplicationsPresenterMembersInjector.setDependency(fragment, ApplicationComponent.this.analyticsHelperProvider.get());
            return fragment;
        }

        @Override
        public void onPresenterCreated(ComplicationsFragment complicationsFragment) {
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
    public void inject(HomePresenter2 homePresenter2) {
        injectHomePresenter2(homePresenter2);
    }

    @Override
    public void inject(FirmwareUpdateHelper firmwareUpdateHelper) {
        injectFirmwareUpdateHelper(firmwareUpdateHelper);
    }

    @Override
    public void inject(DeviceFirmwareHelper deviceFirmwareHelper) {
        injectDeviceFirmwareHelper(deviceFirmwareHelper);
    }

    @Override
    public void inject(HappyUserChecker happyUserChecker) {
        injectHappyUserChecker(happyUserChecker);
    }

    @Override
    public void inject(PortfolioApp application) {
        injectPortfolioApp(application);
    }

    @Override
    public void inject(CloudImageHelper cloudImageHelper) {
        injectCloudImageHelper(cloudImageHelper);
    }

    @Override
    public void inject(URLRequestTaskHelper urlRequestTaskHelper) {
        injectURLRequestTaskHelper(urlRequestTaskHelper);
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
        private AboutViewModule aboutViewModule;

        private AboutActivityInjector(AboutViewModule aboutViewModule) {
            setModule(aboutViewModule);
        }

        private AboutPresenter injectAboutPresenter(AboutPresenter presenter) {
            AboutPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private AboutPresenter buildAboutPresenter() {
            return injectAboutPresenter(AboutPresenterFactory.create(AboutViewFactory.provideView(aboutViewModule)));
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
            DeviceRepositoryMembersInjector.injectSettings(activity, ApplicationComponent.this.userSettingsProvider.get());
            // A new AppSettings is created per injection rather than taken from a provider. Each
            // activity instance gets its own, so no state held in it is shared between screens.
            DeviceRepositoryMembersInjector.injectSessionManager(activity, new AppSettings());
            // The presenter is set last, after the base fields. It is built at this point, so
            // every provider it reads is called during activity injection.
            AboutActivityMembersInjector.setPresenter(activity, buildAboutPresenter());
            return activity;
        }

        private void setModule(AboutViewModule aboutViewModule) {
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
        private GoalTrackingViewModule goalTrackingViewModule;

        private GoalTrackingInjector(GoalTrackingViewModule goalTrackingViewModule) {
            setModule(goalTrackingViewModule);
        }

        private GoalTrackingDayPresenter injectDayPresenter(GoalTrackingDayPresenter presenter) {
            GoalTrackingDayPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private GoalTrackingWeekPresenter injectWeekPresenter(GoalTrackingWeekPresenter presenter) {
            GoalTrackingWeekPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private GoalTrackingMonthPresenter injectMonthPresenter(GoalTrackingMonthPresenter presenter) {
            GoalTrackingMonthPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        /**
         * Arguments are positional: view, user repository, shared preferences, goal repository.
         * The week presenter uses the same order.
         */
        private GoalTrackingMonthPresenter buildMonthPresenter() {
            return injectMonthPresenter(GoalTrackingMonthPresenterFactory.create(
                    GoalTrackingViewFactory.provideMonthView(goalTrackingViewModule),
                    ApplicationComponent.this.userRepositoryProvider.get(),
                    ApplicationComponent.this.sharedPreferencesManagerProvider.get(),
                    ApplicationComponent.this.goalTrackingRepositoryProvider.get()));
        }

        private GoalTrackingWeekPresenter buildWeekPresenter() {
            return injectWeekPresenter(GoalTrackingWeekPresenterFactory.create(
                    GoalTrackingViewFactory.provideWeekView(goalTrackingViewModule),
                    ApplicationComponent.this.userRepositoryProvider.get(),
                    ApplicationComponent.this.sharedPreferencesManagerProvider.get(),
                    ApplicationComponent.this.goalTrackingRepositoryProvider.get()));
        }

        /**
         * Unlike week and month, the day presenter is created without the user repository.
         */
        private GoalTrackingDayPresenter buildDayPresenter() {
            return injectDayPresenter(GoalTrackingDayPresenterFactory.create(
                    GoalTrackingViewFactory.provideDayView(goalTrackingViewModule),
                    ApplicationComponent.this.sharedPreferencesManagerProvider.get(),
                    ApplicationComponent.this.goalTrackingRepositoryProvider.get()));
        }

        private GoalTrackingOverviewFragment injectGoalTrackingOverviewFragment(GoalTrackingOverviewFragment fragment) {
            // Presenters are built in day, month, week order. Each build calls the providers
            // again, so one fragment causes three get() calls on the goal repository provider.
            GoalTrackingOverviewFragmentMembersInjector.injectDayPresenter(fragment, buildDayPresenter());
            GoalTrackingOverviewFragmentMembersInjector.injectMonthPresenter(fragment, buildMonthPresenter());
            GoalTrackingOverviewFragmentMembersInjector.injectWeekPresenter(fragment, buildWeekPresenter());
            return fragment;
        }

        private void setModule(GoalTrackingViewModule goalTrackingViewModule) {
            this.goalTrackingViewModule = Preconditions.checkNotNull(goalTrackingViewModule);
        }

        @Override
        public void inject(GoalTrackingOverviewFragment fragment) {
            injectGoalTrackingOverviewFragment(fragment);
        }
    }

    final class HeartRateDetailInjector implements HeartRateDetailComponent {
        private HeartRateDetailViewModule heartRateDetailViewModule;

        private HeartRateDetailInjector(HeartRateDetailViewModule heartRateDetailViewModule) {
            setModule(heartRateDetailViewModule);
        }

        private HeartRateDetailPresenter injectHeartRateDetailPresenter(HeartRateDetailPresenter presenter) {
            HeartRateDetailPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        /**
         * Reads summary, sample and workout data, plus the fitness DAOs, the fitness database and
         * the executors. The arguments are positional and must match the factory's parameter list
         * exactly.
         */
        private HeartRateDetailPresenter buildHeartRateDetailPresenter() {
            return injectHeartRateDetailPresenter(HeartRateDetailPresenterFactory.create(
                    HeartRateDetailViewFactory.provideView(heartRateDetailViewModule),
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
            DeviceRepositoryMembersInjector.injectSettings(activity, ApplicationComponent.this.userSettingsProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(activity, new AppSettings());
            HeartRateDetailActivityMembersInjector.setPresenter(activity, buildHeartRateDetailPresenter());
            return activity;
        }

        private void setModule(HeartRateDetailViewModule heartRateDetailViewModule) {
            this.heartRateDetailViewModule = Preconditions.checkNotNull(heartRateDetailViewModule);
        }

        @Override
        public void inject(HeartRateDetailActivity activity) {
            injectHeartRateDetailActivity(activity);
        }
    }

    final class HeartRateOverviewInjector implements HeartRateOverviewComponent {
        private HeartRateOverviewViewModule heartRateOverviewViewModule;

        private HeartRateOverviewInjector(HeartRateOverviewViewModule heartRateOverviewViewModule) {
            setModule(heartRateOverviewViewModule);
        }

        private HeartRateDayPresenter injectDayPresenter(HeartRateDayPresenter presenter) {
            HeartRateDayPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private HeartRateWeekPresenter injectWeekPresenter(HeartRateWeekPresenter presenter) {
            HeartRateWeekPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private HeartRateMonthPresenter injectMonthPresenter(HeartRateMonthPresenter presenter) {
            HeartRateMonthPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        /**
         * The day presenter reads sample and workout data. Week and month read only the user and
         * summary repositories, in the same order in both.
         */
        private HeartRateDayPresenter buildDayPresenter() {
            return injectDayPresenter(HeartRateDayPresenterFactory.create(
                    HeartRateViewFactory.provideDayView(heartRateOverviewViewModule),
                    ApplicationComponent.this.heartRateSampleRepositoryProvider.get(),
                    ApplicationComponent.this.workoutSessionRepositoryProvider.get()));
        }

        private HeartRateMonthPresenter buildMonthPresenter() {
            return injectMonthPresenter(HeartRateMonthPresenterFactory.create(
                    HeartRateViewFactory.provideMonthView(heartRateOverviewViewModule),
                    ApplicationComponent.this.userRepositoryProvider.get(),
                    ApplicationComponent.this.heartRateSummaryRepositoryProvider.get()));
        }

        private HeartRateWeekPresenter buildWeekPresenter() {
            return injectWeekPresenter(HeartRateWeekPresenterFactory.create(
                    HeartRateViewFactory.provideWeekView(heartRateOverviewViewModule),
                    ApplicationComponent.this.userRepositoryProvider.get(),
                    ApplicationComponent.this.heartRateSummaryRepositoryProvider.get()));
        }

        private HeartRateOverviewFragment injectHeartRateOverviewFragment(HeartRateOverviewFragment fragment) {
            HeartRateOverviewFragmentMembersInjector.injectDayPresenter(fragment, buildDayPresenter());
            HeartRateOverviewFragmentMembersInjector.injectMonthPresenter(fragment, buildMonthPresenter());
            HeartRateOverviewFragmentMembersInjector.injectWeekPresenter(fragment, buildWeekPresenter());
            return fragment;
        }

        private void setModule(HeartRateOverviewViewModule heartRateOverviewViewModule) {
            this.heartRateOverviewViewModule = Preconditions.checkNotNull(heartRateOverviewViewModule);
        }

        @Override
        public void inject(HeartRateOverviewFragment fragment) {
            injectHeartRateOverviewFragment(fragment);
        }
    }

    final class HelpInjector implements HelpComponent {
        private HelpViewModule helpViewModule;

        private HelpInjector(HelpViewModule helpViewModule) {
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
            return injectHelpPresenter(HelpPresenterFactory.create(HelpViewFactory.provideView(helpViewModule),
                    ApplicationComponent.this.deviceRepositoryProvider.get(), buildSendFeedbackUseCase(),
                    ApplicationComponent.this.supportHelperProvider.get()));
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
            DeviceRepositoryMembersInjector.injectSettings(activity, ApplicationComponent.this.userSettingsProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(activity, new AppSettings());
            HelpActivityMembersInjector.setPresenter(activity, buildHelpPresenter());
            return activity;
        }

        private void setModule(HelpViewModule helpViewModule) {
            this.helpViewModule = Preconditions.checkNotNull(helpViewModule);
        }

        @Override
        public void inject(HelpActivity activity) {
            injectHelpActivity(activity);
        }
    }

    final class DoNotDisturbInjector implements DoNotDisturbComponent {
        private DoNotDisturbViewModule doNotDisturbViewModule;

        private DoNotDisturbInjector(DoNotDisturbViewModule doNotDisturbViewModule) {
            setModule(doNotDisturbViewModule);
        }

        private DoNotDisturbPresenter injectDoNotDisturbPresenter(DoNotDisturbPresenter presenter) {
            DoNotDisturbPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        /**
         * The presenter's only data dependency is the do-not-disturb settings database.
         */
        private DoNotDisturbPresenter buildDoNotDisturbPresenter() {
            return injectDoNotDisturbPresenter(DoNotDisturbPresenterFactory.create(
                    DoNotDisturbViewFactory.provideView(doNotDisturbViewModule),
                    ApplicationComponent.this.dndSettingsDatabaseProvider.get()));
        }

        private DoNotDisturbFragment injectDoNotDisturbFragment(DoNotDisturbFragment fragment) {
            DoNotDisturbFragmentMembersInjector.setPresenter(fragment, buildDoNotDisturbPresenter());
            return fragment;
        }

        private void setModule(DoNotDisturbViewModule doNotDisturbViewModule) {
            this.doNotDisturbViewModule = Preconditions.checkNotNull(doNotDisturbViewModule);
        }

        @Override
        public void inject(DoNotDisturbFragment fragment) {
            injectDoNotDisturbFragment(fragment);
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
            return new ServerSettingRepository(ApplicationComponent.this.remoteServerSettingDataSourceProvider.get(),
                    ApplicationComponent.this.localServerSettingDataSourceProvider.get());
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
                    ApplicationComponent.this.createFirmwareUseCase(),
                    ApplicationComponent.this.appHelperProvider.get(),
                    ApplicationComponent.this.createSyncUseCase(),
                    buildServerSettingLocal(),
                    ApplicationComponent.this.happyUserCheckerProvider.get(),
                    buildServerSettingRepository(),
                    buildDeviceHelper(),
                    ApplicationComponent.this.analyticsProvider.get()));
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
            DeviceRepositoryMembersInjector.injectSettings(activity, ApplicationComponent.this.userSettingsProvider.get());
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

        private EventListener2 injectAlarmsFragment(EventListener2 alarmsFragment) {
            AlarmsPresenterMembersInjector.initPresenter(alarmsFragment);
            return alarmsFragment;
        }

        private HomeAlertsHybridPresenter injectHomeAlertsHybridPresenter(HomeAlertsHybridPresenter presenter) {
            AlarmPresenterMembersInjector2.injectPresenter(presenter);
            return presenter;
        }

        private HomeDianaCustomizePresenter injectHomeDianaCustomizePresenter(HomeDianaCustomizePresenter presenter) {
            PresenterMembersInjector3.injectPresenter(presenter);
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
                    ApplicationComponent.this.createSyncUseCase(), ApplicationComponent.this.summariesRepositoryProvider.get(),
                    ApplicationComponent.this.goalTrackingRepositoryProvider.get(), ApplicationComponent.this.sleepSummariesRepositoryProvider.get(),
                    ApplicationComponent.this.heartRateSampleRepositoryProvider.get()));
        }

        /**
         * CustomizeRealDataManager is created here with no arguments, so each presenter gets its
         * own manager. The preset-to-watch use case is also built fresh.
         */
        private HomeDianaCustomizePresenter buildHomeDianaCustomizePresenter() {
            return injectHomeDianaCustomizePresenter(CustomizeDetailPresenterFactory.createPresenter(
                    DianaCustomizeViewFactory.provideNonNullDianaCustomizeView(viewProvidersHolder),
                    ApplicationComponent.this.createWatchAppRepository(),
                    ApplicationComponent.this.createComplicationRepository(),
                    ApplicationComponent.this.dianaPresetRepositoryProvider.get(),
                    buildSetDianaPresetToWatchUseCase(),
                    new CustomizeRealDataManager(),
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
                    HomeProfilePresenterFactory.create(
                            ProfileViewFactory.provideNonNullProfileView(viewProvidersHolder),
                            ApplicationComponent.this.portfolioAppProvider.get(),
                            ApplicationComponent.this.createProfileDataUseCase(),
                            ApplicationComponent.this.createProfileDeviceUseCase(),
                            ApplicationComponent.this.deviceRepositoryProvider.get(),
                            ApplicationComponent.this.userRepositoryProvider.get(),
                            ApplicationComponent.this.summariesRepositoryProvider.get(),
                            ApplicationComponent.this.sleepSummariesRepositoryProvider.get(),
                            ApplicationComponent.this.createProfileSummaryUseCase()
                    )
            );
        }

        private SaveAppFiltersUseCase buildNotificationAppHelper() {
            return new SaveAppFiltersUseCase(ApplicationComponent.this.notificationsRepositoryProvider.get());
        }

        /**
         * Eleven positional arguments. GetAllContactGroup is created directly with no arguments,
         * and the app-filter use case is built fresh from the notifications repository. The
         * notification settings database and the do-not-disturb database come from separate
         * providers and are both passed.
         */
        private EventListener2 buildAlarmsFragment() {
            return injectAlarmsFragment(
                    AlarmsPresenterFactory.create(
                            AlertsViewFactory.provideNonNullAlertsView(viewProvidersHolder),
                            ApplicationComponent.this.appHelperProvider.get(),
                            ApplicationComponent.this.alarmHelperProvider.get(),
                            ApplicationComponent.this.createNotificationSettingsUseCase(),
                            new GetAllContactGroup(),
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
                    HomeAlertsHybridPresenterFactory.create(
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
            DianaCustomizeFragment_MembersInjector.injectDashboardPresenter(fragment, buildDashboardPresenter());
            DianaCustomizeFragment_MembersInjector.injectDianaCustomizePresenter(fragment, buildHomeDianaCustomizePresenter());
            DianaCustomizeFragment_MembersInjector.injectHybridCustomizePresenter(fragment, buildHomeHybridCustomizePresenter());
            DianaCustomizeFragment_MembersInjector.injectProfilePresenter(fragment, buildWatchSettingFragmentPresenter());
            DianaCustomizeFragment_MembersInjector.injectAlertsPresenter(fragment, buildAlarmsFragment());
            DianaCustomizeFragment_MembersInjector.injectAlertsHybridPresenter(fragment, buildHomeAlertsHybridPresenter());
            DianaCustomizeFragment_MembersInjector.injectUpdateFirmwarePresenter(fragment, buildUpdateFirmwarePresenter());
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
        private HybridCustomizeEditViewModule categoryEditViewModule;

        private HybridCustomizeEditInjector(HybridCustomizeEditViewModule categoryEditViewModule) {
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
            DeviceRepositoryMembersInjector.injectSettings(editActivity, ApplicationComponent.this.userSettingsProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(editActivity, new AppSettings());
            HybridCustomizeEditActivityMembersInjector.setPresenter(editActivity, buildHybridCustomizeEditPresenter());
            // Set after the presenter. Unlike the other activity injectors here, this activity
            // also receives the analytics helper.
            HybridCustomizeEditActivityMembersInjector.setAnalyticsHelper(editActivity, ApplicationComponent.this.analyticsHelperProvider.get());
            return editActivity;
        }

        private void setModule(HybridCustomizeEditViewModule categoryEditViewModule) {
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

        private MicroAppPresenter2 injectCategoryEditPresenter(MicroAppPresenter2 presenter) {
            MicroAppPresenter2MembersInjector.injectPresenter(presenter);
            return presenter;
        }

        /**
         * The presenter takes the view and a repository obtained from createCategoryRepository on
         * each build.
         */
        private MicroAppPresenter2 buildCategoryEditPresenter() {
            return injectCategoryEditPresenter(
                    MicroAppPresenter2Factory.create(
                            CategoryEditViewFactory.provideView(categoryEditViewModule),
                            ApplicationComponent.this.createCategoryRepository()
                    )
            );
        }

        /**
         * Sets the presenter first, then the analytics helper; both are plain field sets on the
         * fragment.
         */
        private DianaCustomizeEditFragment injectCategoryEditFragment(DianaCustomizeEditFragment fragment) {
            DianaCustomizeEditFragmentMembersInjector.setPresenter(
                    fragment,
                    buildCategoryEditPresenter()
            );
            DianaCustomizeEditFragmentMembersInjector.setAnalyticsHelper(fragment, ApplicationComponent.this.analyticsHelperProvider.get());
            return fragment;
        }

        private void setModule(MicroAppPresenter categoryEditViewModule) {
            this.categoryEditViewModule = Preconditions.checkNotNull(categoryEditViewModule);
        }
    }

}
