package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.NotificationsRepository;
import com.portfolio.platform.data.source.SleepSessionsRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.loader.NotificationsLoader;
import com.portfolio.platform.data.source.loader.NotificationsLoader_Factory;
import com.portfolio.platform.data.source.local.CustomizeRealDataDao;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDao;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;
import com.portfolio.platform.data.source.local.reminders.RemindersSettingsDatabase;
import com.portfolio.platform.data.source.remote.GuestApiService;
import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationapps.NotificationAppsActivity;
import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages.NotificationCallsAndMessagesActivity;
import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages.contacts.NotificationContactsActivity;
import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationwatchreminders.NotificationWatchRemindersActivity;
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.NotificationContactsAndAppsAssignedActivity;
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.NotificationDialLandingActivity;
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.app.NotificationHybridAppActivity;
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.contact.NotificationHybridContactActivity;
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.everyone.NotificationHybridEveryoneActivity;
import com.portfolio.platform.uirenew.login.LoginActivity;
import com.portfolio.platform.uirenew.onboarding.heightweight.OnboardingHeightWeightActivity;
import com.portfolio.platform.uirenew.pairing.scanning.PairingActivity;

import javax.inject.Provider;

/**
 * Holds the app-wide providers and builds each screen's injector as an inner class, so every
 * injector reaches the same providers through AppComponent.this. An injector cannot outlive or
 * exist without the AppComponent that created it.
 */
public final class AppComponent implements ComponentBuilder {
    /**
     * Each field is read only through get() at the moment a dependency is handed over. Whether two
     * get() calls return one shared instance or two depends on how each provider was bound, not on
     * this class.
     */
    private Provider<PortfolioApp> portfolioAppProvider;

    private Provider<DeviceRepository> deviceRepositoryProvider;

    private Provider<Context> provideApplicationContextProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    private Provider<MigrationManager> migrationManagerProvider;

    private Provider<DeviceDataStore> deviceDataStoreProvider;

    private Provider<FacebookLoginHelper> facebookLoginHelperProvider;

    private Provider<WeiboLoginHelper> weiboLoginHelperProvider;

    private Provider<LoginWechatManager> loginWechatManagerProvider;

    private Provider<CustomizeRealDataDao> customizeRealDataDaoProvider;

    private Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider;

    private Provider<NotificationsRepository> notificationsRepositoryProvider;

    private Provider<AnalyticsHelper> analyticsHelperProvider;

    private Provider<RemindersSettingsDatabase> remindersSettingsDatabaseProvider;

    private Provider<NotificationSettingsDao> notificationSettingsDaoProvider;

    private Provider<UseCaseHandler> useCaseHandlerProvider;

    private Provider<SummariesRepository> summariesRepositoryProvider;

    private Provider<SleepSessionsRepository> sleepSessionsRepositoryProvider;

    private Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider;

    private Provider<AlarmsRepository> alarmsRepositoryProvider;

    private Provider<GoalTrackingRepository> goalTrackingRepositoryProvider;

    private Provider<GuestApiService> guestApiServiceProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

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
            return injectNotificationSettingsTypePresenter(NotificationSettingsInteractorFactory.create(NotificationSettingsViewModuleViewFactory.provideView(this.notificationSettingsModule), AppComponent.this.notificationSettingsDatabaseProvider.get()));
        }

        /**
         * Runs the presenter's member injection before the presenter is handed to the fragment.
         */
        private NotificationSettingsTypePresenter injectNotificationSettingsTypePresenter(NotificationSettingsTypePresenter notificationSettingsTypePresenter) {
            PresenterMembersInjector2.inject(notificationSettingsTypePresenter);
            return notificationSettingsTypePresenter;
        }

        /**
         * Each call builds a new presenter. Injecting the same fragment twice gives it a second,
         * separate presenter.
         */
        private NotificationCallsAndMessagesFragment injectNotificationCallsAndMessagesFragment(NotificationCallsAndMessagesFragment notificationCallsAndMessagesFragment) {
            NotificationCallsAndMessagesFragmentMembersInjector.injectPresenter(notificationCallsAndMessagesFragment, createNotificationSettingsTypePresenter());
            return notificationCallsAndMessagesFragment;
        }

        /**
         * Stores the module that was passed through gmc.checkNotNull. Every later view lookup
         * reads this field.
         */
        private void initialize(NotificationSettingsModule notificationSettingsModule) {
            this.notificationSettingsModule = gmc.checkNotNull(notificationSettingsModule);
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
        private SummariesUseCase createSummariesUseCase() {
            return new SummariesUseCase(AppComponent.this.summariesRepositoryProvider.get(), AppComponent.this.sleepSummariesRepositoryProvider.get(), AppComponent.this.sleepSessionsRepositoryProvider.get());
        }

        /**
         * Arguments are positional: the view from the module, then the user repository, then the
         * use case just built.
         */
        private OnboardingHeightWeightPresenter createOnboardingHeightWeightPresenter() {
            return injectOnboardingHeightWeightPresenter(HeightWeightPresenterFactory.newInstance(HeightWeightViewFactory.provideView(this.heightWeightViewModule), AppComponent.this.userRepositoryProvider.get(), createSummariesUseCase()));
        }

        private OnboardingHeightWeightPresenter injectOnboardingHeightWeightPresenter(OnboardingHeightWeightPresenter onboardingHeightWeightPresenter) {
            HeightWeightPresenterMembersInjector.inject(onboardingHeightWeightPresenter);
            return onboardingHeightWeightPresenter;
        }

        /**
         * The shared base fields are set first, and the screen presenter is created and set last.
         */
        private OnboardingHeightWeightActivity injectOnboardingHeightWeightActivity(OnboardingHeightWeightActivity onboardingHeightWeightActivity) {
            UserInjector.injectUserRepository(onboardingHeightWeightActivity, AppComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(onboardingHeightWeightActivity, AppComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(onboardingHeightWeightActivity, AppComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(onboardingHeightWeightActivity, AppComponent.this.migrationManagerProvider.get());
            // A new Analytics is built for each injected activity, so activities never share this
            // instance. The same holds in every activity injector below.
            UserInjector.injectSessionManager(onboardingHeightWeightActivity, new Analytics());
            // The presenter is created here, during injection, so each activity instance gets its
            // own.
            HeightWeightActivityMembersInjector.injectPresenter(onboardingHeightWeightActivity, createOnboardingHeightWeightPresenter());
            return onboardingHeightWeightActivity;
        }

        private void initialize(HeightWeightViewModule heightWeightViewModule) {
            this.heightWeightViewModule = gmc.checkNotNull(heightWeightViewModule);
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
            return injectLoginPresenter(LoginPresenter_Factory.newInstance(LoginModule_ProvideViewFactory.provideNonNullView(this.loginModule), LoginModule_ProvideBaseActivityFactory.provideNonNullBaseActivity(this.loginModule)));
        }

        /**
         * Every line calls the same method name, and Java picks the overload at compile time from
         * each argument's static type. If a create method's return type changes, the value can be
         * routed to a different setter with no compile error, so check these calls whenever a
         * return type changes.
         */
        private LoginPresenter injectLoginPresenter(LoginPresenter loginPresenter) {
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.createLoginEmailUseCase());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.createLoginSocialUseCase());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.createDownloadUserInfoUseCase());
            // ReconnectDeviceUseCase is built with no arguments, so it takes nothing from this
            // component's providers.
            PresenterMembersInjector4.inject(loginPresenter, new ReconnectDeviceUseCase());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.createDeviceHelper());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.userRepositoryProvider.get());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.deviceRepositoryProvider.get());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.sharedPreferencesManagerProvider.get());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.createFetchActivitiesUseCase());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.createFetchSummariesUseCase());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.useCaseHandlerProvider.get());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.createFetchSleepSessionsUseCase());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.createFetchSleepSummariesUseCase());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.createFetchHeartRateSamplesUseCase());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.createFetchDailyHeartRateSummariesUseCase());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.createLoginFacebookUseCase());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.weiboLoginHelperProvider.get());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.createLoginGoogleUseCase());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.createLoginWeiboUseCase());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.createLoginWechatUseCase());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.createCheckAuthenticationSocialExistingUseCase());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.analyticsHelperProvider.get());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.summariesRepositoryProvider.get());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.sleepSummariesRepositoryProvider.get());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.goalTrackingRepositoryProvider.get());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.createFetchDailyGoalTrackingSummariesUseCase());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.createFetchGoalTrackingDataUseCase());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.createGetSecretKeyUseCase());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.createWatchLocalizationRepository());
            PresenterMembersInjector4.inject(loginPresenter, AppComponent.this.alarmsRepositoryProvider.get());
            // Kept after the last inject call so that it runs only once every dependency above has
            // been handed to the presenter. Moving it up would run it while some of those fields
            // are still unset.
            PresenterMembersInjector4.initialize(loginPresenter);
            return loginPresenter;
        }

        /**
         * The base fields are set first, then the login helpers from the outer providers, and the
         * presenter last.
         */
        private LoginActivity injectLoginActivity(LoginActivity loginActivity) {
            UserInjector.injectUserRepository(loginActivity, AppComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(loginActivity, AppComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(loginActivity, AppComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(loginActivity, AppComponent.this.migrationManagerProvider.get());
            UserInjector.injectSessionManager(loginActivity, new Analytics());
            LoginActivityMembersInjector.injectLoginPresenter(loginActivity, AppComponent.this.facebookLoginHelperProvider.get());
            LoginActivityMembersInjector.injectLoginHelper(loginActivity, AppComponent.this.deviceDataStoreProvider.get());
            LoginActivityMembersInjector.injectLoginTracker(loginActivity, AppComponent.this.weiboLoginHelperProvider.get());
            LoginActivityMembersInjector.injectLoginValidator(loginActivity, AppComponent.this.loginWechatManagerProvider.get());
            // Building the presenter here runs all of injectLoginPresenter, including its final
            // initialize call, before the activity holds the presenter.
            LoginActivityMembersInjector.injectPresenter(loginActivity, createLoginPresenter());
            return loginActivity;
        }

        /**
         * Stores the module passed through gmc.checkNotNull. createLoginPresenter reads it on
         * every injection.
         */
        private void initialize(LoginModule loginModule) {
            this.loginModule = gmc.checkNotNull(loginModule);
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
            ProfileFragmentMembersInjector.inject(profileSetupFragment, createDatePickerPresenter());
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
            this.sleepSettingsViewModule = gmc.checkNotNull(sleepSettingsViewModule);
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
        private LoadContactGroupUseCase createLoadContactGroupUseCase() {
            return new LoadContactGroupUseCase(AppComponent.this.notificationsRepositoryProvider.get());
        }

        /**
         * Built fresh for each presenter, like the load use case above.
         */
        private RemoveContactGroup createRemoveContactGroup() {
            return new RemoveContactGroup(AppComponent.this.notificationsRepositoryProvider.get());
        }

        /**
         * Positional arguments: the view, the use case handler, a new GetAllContactGroup, the load
         * and remove use cases, the outer apps use case, then the DAO.
         */
        private NotificationCallsAndMessagesPresenter createNotificationCallsAndMessagesPresenter() {
            return injectNotificationCallsAndMessagesPresenter(NotificationCallsAndMessagesPresenterFactory.create(ContactGroupModuleProvideViewFactory.provideViewProxy(this.contactGroupModule), AppComponent.this.useCaseHandlerProvider.get(), new GetAllContactGroup(), createLoadContactGroupUseCase(), createRemoveContactGroup(), AppComponent.this.createGetAppsUseCase(), AppComponent.this.notificationSettingsDaoProvider.get()));
        }

        /**
         * initPresenter runs on the built presenter before the activity receives it.
         */
        private NotificationCallsAndMessagesPresenter injectNotificationCallsAndMessagesPresenter(NotificationCallsAndMessagesPresenter notificationCallsAndMessagesPresenter) {
            NotificationCallsAndMessagesPresenterMembersInjector.initPresenter(notificationCallsAndMessagesPresenter);
            return notificationCallsAndMessagesPresenter;
        }

        /**
         * The base fields go first, and the presenter is built and set last.
         */
        private NotificationCallsAndMessagesActivity injectNotificationCallsAndMessagesActivity(NotificationCallsAndMessagesActivity notificationCallsAndMessagesActivity) {
            UserInjector.injectUserRepository(notificationCallsAndMessagesActivity, AppComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(notificationCallsAndMessagesActivity, AppComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(notificationCallsAndMessagesActivity, AppComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(notificationCallsAndMessagesActivity, AppComponent.this.migrationManagerProvider.get());
            UserInjector.injectSessionManager(notificationCallsAndMessagesActivity, new Analytics());
            NotificationCallsAndMessagesActivityMembersInjector.injectPresenter(notificationCallsAndMessagesActivity, createNotificationCallsAndMessagesPresenter());
            return notificationCallsAndMessagesActivity;
        }

        private void initialize(ContactGroupModule contactGroupModule) {
            this.contactGroupModule = gmc.checkNotNull(contactGroupModule);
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
            return injectNotificationWatchRemindersPresenter(RemindersSettingsPresenterFactory.create(NotificationWatchRemindersViewFactory.provideView(this.notificationWatchRemindersViewModule), AppComponent.this.sharedPreferencesManagerProvider.get(), AppComponent.this.remindersSettingsDatabaseProvider.get()));
        }

        private NotificationWatchRemindersPresenter injectNotificationWatchRemindersPresenter(NotificationWatchRemindersPresenter notificationWatchRemindersPresenter) {
            RemindersSettingsPresenterInjector.injectPresenter(notificationWatchRemindersPresenter);
            return notificationWatchRemindersPresenter;
        }

        /**
         * The presenter is set through setPresenter after the base fields.
         */
        private NotificationWatchRemindersActivity injectNotificationWatchRemindersActivity(NotificationWatchRemindersActivity notificationWatchRemindersActivity) {
            UserInjector.injectUserRepository(notificationWatchRemindersActivity, AppComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(notificationWatchRemindersActivity, AppComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(notificationWatchRemindersActivity, AppComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(notificationWatchRemindersActivity, AppComponent.this.migrationManagerProvider.get());
            UserInjector.injectSessionManager(notificationWatchRemindersActivity, new Analytics());
            NotificationWatchRemindersActivityMembersInjector.setPresenter(notificationWatchRemindersActivity, createNotificationWatchRemindersPresenter());
            return notificationWatchRemindersActivity;
        }

        private void initialize(NotificationWatchRemindersViewModule notificationWatchRemindersViewModule) {
            this.notificationWatchRemindersViewModule = gmc.checkNotNull(notificationWatchRemindersViewModule);
        }

        @Override
        public void inject(NotificationWatchRemindersActivity notificationWatchRemindersActivity) {
            injectNotificationWatchRemindersActivity(notificationWatchRemindersActivity);
        }
    }

    /**
     * microAppPresenter is assigned only in initialize, so it stays null until initialize has been
     * called with a presenter.
     */
    final class CategoryEditInjector implements CategoryEditComponent {
        private MicroAppPresenter microAppPresenter;

        private void initialize(MicroAppPresenter microAppPresenter) {
            this.microAppPresenter = gmc.checkNotNull(microAppPresenter);
        }

        @Override
        public void inject(DianaCustomizeEditFragment dianaCustomizeEditFragment) {
            injectDianaCustomizeEditFragment(dianaCustomizeEditFragment);
        }
    }

    /**
     * Injector for NotificationDialLandingActivity. Its presenter receives the view and loader
     * manager from the module and a notifications loader built here.
     */
    final class NotificationDialLandingActivityComponent implements NotificationDialLandingComponent {
        private NotificationSettingsModule2 notificationSettingsModule2;

        private NotificationDialLandingActivityComponent(NotificationSettingsModule2 notificationSettingsModule2) {
            initialize(notificationSettingsModule2);
        }

        /**
         * The loader gets the application-wide context from the outer provider. The view and the
         * loader manager come from the module.
         */
        private NotificationsLoader createNotificationsLoader() {
            return NotificationsLoader_Factory.newNotificationsLoader(AppComponent.this.provideApplicationContextProvider.get(), AppComponent.this.notificationsRepositoryProvider.get());
        }

        /**
         * Positional arguments: the view, a new notifications loader, then the module's loader
         * manager.
         */
        private NotificationDialLandingPresenter createNotificationDialLandingPresenter() {
            return injectNotificationDialLandingPresenter(NotificationAppsPresenterFactory.create(NotificationSettingsViewFactory.provideView(this.notificationSettingsModule2), createNotificationsLoader(), NotificationSettingsLoaderManagerFactory.provideLoaderManager(this.notificationSettingsModule2)));
        }

        private NotificationDialLandingPresenter injectNotificationDialLandingPresenter(NotificationDialLandingPresenter notificationDialLandingPresenter) {
            NotificationAppsPresenterInjector.injectPresenter(notificationDialLandingPresenter);
            return notificationDialLandingPresenter;
        }

        /**
         * Each injection builds a new loader and presenter for the activity.
         */
        private NotificationDialLandingActivity injectNotificationDialLandingActivity(NotificationDialLandingActivity notificationDialLandingActivity) {
            UserInjector.injectUserRepository(notificationDialLandingActivity, AppComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(notificationDialLandingActivity, AppComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(notificationDialLandingActivity, AppComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(notificationDialLandingActivity, AppComponent.this.migrationManagerProvider.get());
            UserInjector.injectSessionManager(notificationDialLandingActivity, new Analytics());
            NotificationDialLandingActivityInjector.setPresenter(notificationDialLandingActivity, createNotificationDialLandingPresenter());
            return notificationDialLandingActivity;
        }

        private void initialize(NotificationSettingsModule2 notificationSettingsModule2) {
            this.notificationSettingsModule2 = gmc.checkNotNull(notificationSettingsModule2);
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
            return new GetHybridAppsUseCase(AppComponent.this.provideApplicationContextProvider.get());
        }

        private NotificationHybridAppPresenter createNotificationHybridAppPresenter() {
            // The hand group is read straight from the module's getter, while the view and the
            // selected apps go through their factory methods. All three come from the same module
            // instance.
            return injectNotificationHybridAppPresenter(NotificationHybridAppPresenterFactory.newInstance(ProvideViewFactory.provideView(this.notificationHybridAppModule), this.notificationHybridAppModule.getHandGroup(), ProvideSelectedAppsFactory.provideSelectedApps(this.notificationHybridAppModule), AppComponent.this.useCaseHandlerProvider.get(), createGetHybridAppsUseCase()));
        }

        private NotificationHybridAppPresenter injectNotificationHybridAppPresenter(NotificationHybridAppPresenter notificationHybridAppPresenter) {
            NotificationHybridAppPresenterMembersInjector.inject(notificationHybridAppPresenter);
            return notificationHybridAppPresenter;
        }

        /**
         * The presenter is set through setPresenter after the base fields.
         */
        private NotificationHybridAppActivity injectNotificationHybridAppActivity(NotificationHybridAppActivity notificationHybridAppActivity) {
            UserInjector.injectUserRepository(notificationHybridAppActivity, AppComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(notificationHybridAppActivity, AppComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(notificationHybridAppActivity, AppComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(notificationHybridAppActivity, AppComponent.this.migrationManagerProvider.get());
            UserInjector.injectSessionManager(notificationHybridAppActivity, new Analytics());
            HybridAppActivityInjector.setPresenter(notificationHybridAppActivity, createNotificationHybridAppPresenter());
            return notificationHybridAppActivity;
        }

        private void initialize(NotificationHybridAppModule notificationHybridAppModule) {
            this.notificationHybridAppModule = gmc.checkNotNull(notificationHybridAppModule);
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
    final class PairingInstructionsActivityComponent implements PairingInstructionsComponent {
        private PairingInstructionsModule pairingInstructionsModule;

        private PairingInstructionsActivityComponent(PairingInstructionsModule pairingInstructionsModule) {
            initializePairingInstructions(pairingInstructionsModule);
        }

        /**
         * No outer provider is read here. The presenter depends only on this injector's module.
         */
        private PairingInstructionsPresenter createPairingInstructionsPresenter() {
            return injectPairingInstructionsPresenter(PairingInstructionsPresenter_Factory.create(PairingInstructionsModule_ProvideViewFactory.provideView(this.pairingInstructionsModule)));
        }

        private PairingInstructionsPresenter injectPairingInstructionsPresenter(PairingInstructionsPresenter pairingInstructionsPresenter) {
            PairingInstructionsPresenter_MembersInjector.inject(pairingInstructionsPresenter);
            return pairingInstructionsPresenter;
        }
    }

    /**
     * Injector for NotificationContactsAndAppsAssignedActivity. The presenter combines the contact
     * groups, the hybrid apps, a notifications source and a filter factory for one hand group.
     */
    final class NotificationContactsAndAppsAssignedActivityComponent implements NotificationContactsAndAppsAssignedComponent {
        private NotificationContactsModule2 notificationContactsModule2;

        private NotificationContactsAndAppsAssignedActivityComponent(NotificationContactsModule2 notificationContactsModule2) {
            initialize(notificationContactsModule2);
        }

        /**
         * The source provider gets its own call to the notifications repository provider.
         */
        private NotificationsSourceProvider createNotificationsSourceProvider() {
            return new NotificationsSourceProvider(AppComponent.this.notificationsRepositoryProvider.get());
        }

        /**
         * The filter factory reads the notifications and device repositories at creation time.
         */
        private NotificationFilterFactory createNotificationFilterFactory() {
            return new NotificationFilterFactory(AppComponent.this.notificationsRepositoryProvider.get(), AppComponent.this.deviceRepositoryProvider.get());
        }

        /**
         * Positional arguments: the view, the loader manager, the module's hand group, the use
         * case handler, then the four collaborators built here.
         */
        private NotificationContactsAndAppsAssignedPresenter createNotificationContactsAndAppsAssignedPresenter() {
            return injectNotificationContactsAndAppsAssignedPresenter(NotificationContactsPresenterFactory2.create(NotificationContactsAndAppsAssignedViewFactory.provideView(this.notificationContactsModule2), NotificationContactsAndAppsAssignedLoaderManagerFactory.provideLoaderManager(this.notificationContactsModule2), this.notificationContactsModule2.getHandGroup(), AppComponent.this.useCaseHandlerProvider.get(), new GetAllContactGroupsUseCase(), createGetHybridAppsUseCase(), createNotificationsSourceProvider(), createNotificationFilterFactory()));
        }

        private NotificationContactsAndAppsAssignedPresenter injectNotificationContactsAndAppsAssignedPresenter(NotificationContactsAndAppsAssignedPresenter notificationContactsAndAppsAssignedPresenter) {
            NotificationContactsPresenterInjector.injectPresenter(notificationContactsAndAppsAssignedPresenter);
            return notificationContactsAndAppsAssignedPresenter;
        }

        /**
         * Each injection creates a new presenter along with new helper objects.
         */
        private NotificationContactsAndAppsAssignedActivity injectNotificationContactsAndAppsAssignedActivity(NotificationContactsAndAppsAssignedActivity notificationContactsAndAppsAssignedActivity) {
            UserInjector.injectUserRepository(notificationContactsAndAppsAssignedActivity, AppComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(notificationContactsAndAppsAssignedActivity, AppComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(notificationContactsAndAppsAssignedActivity, AppComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(notificationContactsAndAppsAssignedActivity, AppComponent.this.migrationManagerProvider.get());
            UserInjector.injectSessionManager(notificationContactsAndAppsAssignedActivity, new Analytics());
            NotificationContactsAndAppsAssignedActivityInjector.setPresenter(notificationContactsAndAppsAssignedActivity, createNotificationContactsAndAppsAssignedPresenter());
            return notificationContactsAndAppsAssignedActivity;
        }

        private void initialize(NotificationContactsModule2 notificationContactsModule2) {
            this.notificationContactsModule2 = gmc.checkNotNull(notificationContactsModule2);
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
            return new GetHybridAppsUseCase(AppComponent.this.provideApplicationContextProvider.get());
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
            UserInjector.injectUserRepository(notificationAppsActivity, AppComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(notificationAppsActivity, AppComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(notificationAppsActivity, AppComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(notificationAppsActivity, AppComponent.this.migrationManagerProvider.get());
            UserInjector.injectSessionManager(notificationAppsActivity, new Analytics());
            NotificationAppsActivityMembersInjector.setPresenter(notificationAppsActivity, createNotificationAppsPresenter());
            return notificationAppsActivity;
        }

        private void initialize(AppNotificationsModule appNotificationsModule) {
            this.appNotificationsModule = gmc.checkNotNull(appNotificationsModule);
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
            return injectNotificationAppsPresenter(AppNotificationsPresenterFactory.createInstance(AppNotificationsViewFactory.provideNonNullView(this.appNotificationsModule), AppComponent.this.useCaseHandlerProvider.get(), AppComponent.this.createGetAppsUseCase(), new GetAllContactGroup(), createNotificationsSource(), AppComponent.this.sharedPreferencesManagerProvider.get(), AppComponent.this.notificationSettingsDatabaseProvider.get()));
        }

        /**
         * A new source is built for each presenter from the notifications repository provider.
         */
        private NotificationsSource createNotificationsSource() {
            return new NotificationsSource(AppComponent.this.notificationsRepositoryProvider.get());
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
            NotificationHybridContactPresenterMembersInjector.inject(notificationHybridContactPresenter);
            return notificationHybridContactPresenter;
        }

        /**
         * Four of the arguments are read from the same module instance. The use case handler comes
         * from outside, and the contact groups use case is new.
         */
        private NotificationHybridContactPresenter createNotificationHybridContactPresenter() {
            return injectNotificationHybridContactPresenter(NotificationHybridContactPresenterFactory.newInstance(ProvideContactViewFactory.provideView(this.notificationHybridContactModule), this.notificationHybridContactModule.getHandGroup(), ProvideContactsFactory.provideContacts(this.notificationHybridContactModule), ProvideLoaderManagerFactory.provideLoaderManager(this.notificationHybridContactModule), AppComponent.this.useCaseHandlerProvider.get(), new GetAllContactGroupsUseCase()));
        }

        /**
         * The base fields are set first, and the presenter last.
         */
        private NotificationHybridContactActivity injectNotificationHybridContactActivity(NotificationHybridContactActivity notificationHybridContactActivity) {
            UserInjector.injectUserRepository(notificationHybridContactActivity, AppComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(notificationHybridContactActivity, AppComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(notificationHybridContactActivity, AppComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(notificationHybridContactActivity, AppComponent.this.migrationManagerProvider.get());
            UserInjector.injectSessionManager(notificationHybridContactActivity, new Analytics());
            NotificationHybridContactActivityMembersInjector.injectPresenter(notificationHybridContactActivity, createNotificationHybridContactPresenter());
            return notificationHybridContactActivity;
        }

        private void initialize(NotificationHybridContactModule notificationHybridContactModule) {
            this.notificationHybridContactModule = gmc.checkNotNull(notificationHybridContactModule);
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
            return injectNotificationHybridEveryonePresenter(AlertDetailsPresenterFactory.create(PresenterFactory.provideView(this.notificationHybridEveryoneModule), this.notificationHybridEveryoneModule.getHandGroup(), ContactWrapperListFactory.provideContactWrappers(this.notificationHybridEveryoneModule), AppComponent.this.useCaseHandlerProvider.get(), new GetAllContactGroupsUseCase()));
        }

        private NotificationHybridEveryonePresenter injectNotificationHybridEveryonePresenter(NotificationHybridEveryonePresenter notificationHybridEveryonePresenter) {
            NotificationHybridEveryonePresenterMembersInjector.inject(notificationHybridEveryonePresenter);
            return notificationHybridEveryonePresenter;
        }

        /**
         * Each injection builds a new presenter for the activity.
         */
        private NotificationHybridEveryoneActivity injectNotificationHybridEveryoneActivity(NotificationHybridEveryoneActivity notificationHybridEveryoneActivity) {
            UserInjector.injectUserRepository(notificationHybridEveryoneActivity, AppComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(notificationHybridEveryoneActivity, AppComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(notificationHybridEveryoneActivity, AppComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(notificationHybridEveryoneActivity, AppComponent.this.migrationManagerProvider.get());
            UserInjector.injectSessionManager(notificationHybridEveryoneActivity, new Analytics());
            NotificationHybridEveryoneActivityMembersInjector.injectPresenter(notificationHybridEveryoneActivity, createNotificationHybridEveryonePresenter());
            return notificationHybridEveryoneActivity;
        }

        private void initialize(NotificationHybridEveryoneModule notificationHybridEveryoneModule) {
            this.notificationHybridEveryoneModule = gmc.checkNotNull(notificationHybridEveryoneModule);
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
            return injectPairingPresenter(PairingPresenterFactory.create(PairingModule_ProvideViewFactory.provideView(this.pairingModule), createLinkDeviceUseCase(), AppComponent.this.deviceRepositoryProvider.get(), AppComponent.this.notificationsRepositoryProvider.get(), AppComponent.this.createGetAppsUseCase(), new GetAllContactGroup(), AppComponent.this.createDeviceHelper(), AppComponent.this.notificationSettingsDatabaseProvider.get(), AppComponent.this.createSetNotificationUseCase(), AppComponent.this.sharedPreferencesManagerProvider.get()));
        }

        /**
         * createDeviceHelper is called here and again in createPairingPresenter. The use case and
         * the presenter each get whatever a separate call returns, not one value passed to both.
         */
        private LinkDeviceUseCase createLinkDeviceUseCase() {
            return new LinkDeviceUseCase(AppComponent.this.deviceRepositoryProvider.get(), createDownloadFirmwareByDeviceModelUsecase(), AppComponent.this.sharedPreferencesManagerProvider.get(), AppComponent.this.createDeviceHelper());
        }

        /**
         * The firmware use case gets the PortfolioApp instance and the guest API service from the
         * outer providers.
         */
        private DownloadFirmwareByDeviceModelUsecase createDownloadFirmwareByDeviceModelUsecase() {
            return new DownloadFirmwareByDeviceModelUsecase(AppComponent.this.portfolioAppProvider.get(), AppComponent.this.guestApiServiceProvider.get());
        }

        /**
         * Member injection runs after the presenter and its whole use case chain are built.
         */
        private PairingPresenter injectPairingPresenter(PairingPresenter pairingPresenter) {
            PairingPresenterMembersInjector.inject(pairingPresenter);
            return pairingPresenter;
        }

        /**
         * The base fields are set first, and the presenter last.
         */
        private PairingActivity injectPairingActivity(PairingActivity pairingActivity) {
            UserInjector.injectUserRepository(pairingActivity, AppComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(pairingActivity, AppComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(pairingActivity, AppComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(pairingActivity, AppComponent.this.migrationManagerProvider.get());
            UserInjector.injectSessionManager(pairingActivity, new Analytics());
            PairingActivityMembersInjector.injectPresenter(pairingActivity, createPairingPresenter());
            return pairingActivity;
        }

        private void initialize(PairingModule pairingModule) {
            this.pairingModule = gmc.checkNotNull(pairingModule);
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
            MicroAppsFragmentInjector.injectDianaCustomizeEdit(microAppsFragment, AppComponent.this.viewModelFactoryProvider.get());
            return microAppsFragment;
        }

        /**
         * The module argument is not stored. This injector needs only the outer view-model
         * factory.
         */
        private MicroAppsFragmentComponent(MicroAppsModule module) {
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
         * Each presenter gets a new RemoveContactGroup built on the notifications repository
         * provider.
         */
        private RemoveContactGroup createRemoveContactGroup() {
            return new RemoveContactGroup(AppComponent.this.notificationsRepositoryProvider.get());
        }

        /**
         * Positional arguments: the view, the use case handler, a new GetAllContactGroup, the
         * remove use case, then the module's loader manager.
         */
        private NotificationContactsPresenter createNotificationContactsPresenter() {
            return injectNotificationContactsPresenter(NotificationSettingsPresenterFactory.create(NotificationContactsModuleProvideViewFactory.provideView(this.notificationContactsModule), AppComponent.this.useCaseHandlerProvider.get(), new GetAllContactGroup(), createRemoveContactGroup(), NotificationContactsModuleProvideLoaderManagerFactory.provideLoaderManager(this.notificationContactsModule)));
        }

        private NotificationContactsPresenter injectNotificationContactsPresenter(NotificationContactsPresenter notificationContactsPresenter) {
            NotificationContactsPresenterMembersInjector.initPresenter(notificationContactsPresenter);
            return notificationContactsPresenter;
        }

        /**
         * The base fields are set first, and the presenter last.
         */
        private NotificationContactsActivity injectNotificationContactsActivity(NotificationContactsActivity notificationContactsActivity) {
            UserInjector.injectUserRepository(notificationContactsActivity, AppComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(notificationContactsActivity, AppComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(notificationContactsActivity, AppComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(notificationContactsActivity, AppComponent.this.migrationManagerProvider.get());
            UserInjector.injectSessionManager(notificationContactsActivity, new Analytics());
            NotificationContactsActivityMembersInjector.injectPresenter(notificationContactsActivity, createNotificationContactsPresenter());
            return notificationContactsActivity;
        }

        private void initialize(NotificationContactsModule notificationContactsModule) {
            this.notificationContactsModule = gmc.checkNotNull(notificationContactsModule);
        }

        @Override
        public void inject(NotificationContactsActivity notificationContactsActivity) {
            injectNotificationContactsActivity(notificationContactsActivity);
        }
    }
}
