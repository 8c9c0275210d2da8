package com.solrerio.blesdk.obfuscated;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.DianaPresetRepository;
import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.HeartRateSummaryRepository;
import com.portfolio.platform.data.source.SleepSessionsRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.local.diana.heartrate.HeartRateDailySummaryDao;
import com.portfolio.platform.data.source.local.fitness.ActivitySummaryDao;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDao;
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase;
import com.portfolio.platform.data.source.local.sleep.SleepDao;
import com.portfolio.platform.data.source.local.sleep.SleepDatabase;
import com.portfolio.platform.data.source.remote.AuthApiGuestService;
import com.portfolio.platform.uirenew.connectedapps.ConnectedAppsActivity;
import com.portfolio.platform.uirenew.home.customize.diana.DianaCustomizeEditActivity;
import com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings.CommuteTimeSettingsActivity;
import com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings.CommuteTimeSettingsDefaultAddressActivity;
import com.portfolio.platform.uirenew.home.customize.diana.complications.search.ComplicationSearchActivity;
import com.portfolio.platform.uirenew.home.details.goaltracking.GoalTrackingDetailActivity;
import com.portfolio.platform.uirenew.home.profile.help.deleteaccount.DeleteAccountActivity;
import com.portfolio.platform.uirenew.onboarding.exploreWatch.ExploreWatchActivity;
import com.portfolio.platform.uirenew.onboarding.forgotPassword.ForgotPasswordActivity;
import com.portfolio.platform.uirenew.signup.verification.EmailOtpVerificationActivity;
import com.portfolio.platform.uirenew.watchsetting.finddevice.FindDeviceActivity;

import javax.inject.Provider;

// Dependency graph; each nested class injects one screen from the shared providers.
public final class ApplicationComponent implements PortfolioComponent {
    /**
     * Providers shared by every nested component. Nested components reach them through
     * ApplicationComponent.this, so each one stores at most its own module.
     */
    private Provider<AppExecutors> appExecutorsProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<PortfolioApp> portfolioAppProvider;
    private Provider<AuthApiGuestService> authApiGuestServiceProvider;
    private Provider<DianaPresetRepository> dianaPresetRepositoryProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<SleepSessionsRepository> sleepSessionsRepositoryProvider;
    private Provider<GoalTrackingDatabase> goalTrackingDatabaseProvider;
    private Provider<GoalTrackingDao> goalTrackingDaoProvider;
    private Provider<GoalTrackingRepository> goalTrackingRepositoryProvider;
    private Provider<FitnessDatabase> fitnessDatabaseProvider;
    private Provider<ActivitySummaryDao> activitySummaryDaoProvider;
    private Provider<GoalProgressCalculator> goalProgressCalculatorProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;
    private Provider<SleepDatabase> sleepDatabaseProvider;
    private Provider<SleepDao> sleepDaoProvider;
    private Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider;
    private Provider<AuthToken> authTokenProvider;
    private Provider<HeartRateDailySummaryDao> heartRateDailySummaryDaoProvider;
    private Provider<HeartRateSummaryRepository> heartRateSummaryRepositoryProvider;
    private Provider<AnalyticsHelper> analyticsHelperProvider;
    /**
     * These three are matched to their consumers by type, not by name: ComponentStore,
     * DeviceCategoryStore and ViewModelFactory. Check the type when wiring a new factory argument.
     */
    private Provider<ComponentStore> applicationContext;
    private Provider<DeviceCategoryStore> appIdProvider;
    /**
     * Supplies the ViewModelFactory set on CustomizeThemeFragment, DianaCustomizeFragment,
     * ComplicationsFragment and DianaCustomizeEditActivity.
     */
    private Provider<ViewModelFactory> analyticsHelper2;

    /**
     * Injects CaloriesOverviewFragment with its overview, week and month presenters. viewModule is
     * assigned only through setModule, and createMonthPresenter reads it, so setModule has to run
     * before onResult.
     */
    final class ActivityOverviewDayInjector implements Callback {
        private CaloriesOverviewViewModule viewModule;

        /**
         * checkNotNull stops a null module here, at assignment, rather than later inside a view
         * lookup.
         */
        private void setModule(CaloriesOverviewViewModule module) {
            this.viewModule = Preconditions.checkNotNull(module);
        }

        @Override
        public void onResult(CaloriesOverviewFragment inst) {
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
            return injectMonthPresenter(MonthPresenterFactory.newInstance(CaloriesOverviewMonthViewFactory.requireMonthView(this.viewModule), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get(), (SummariesRepository) ApplicationComponent.this.summariesRepositoryProvider.get()));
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
            UserInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(instance, (AuthToken) ApplicationComponent.this.authTokenProvider.get());
            UserInjector.injectSessionManager(instance, new Analytics());
            CommuteTimeSettingsDefaultAddressActivityMembersInjector.setPresenter(instance, createPresenter());
            return instance;
        }

        /**
         * The factory builds the presenter with its view from the module. injectPresenter then
         * runs the presenter's member step before the activity receives it.
         */
        private CommuteTimeDefaultAddressPresenter createPresenter() {
            return injectPresenter(CommuteTimeSettingsDefaultAddressPresenterFactory.createPresenter(CommuteTimeSettingsDefaultAddressModuleViewFactory.provideViewChecked(this.events), (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get(), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get()));
        }

        /**
         * Runs on the fully constructed presenter. The activity is handed the presenter only after
         * this returns.
         */
        private CommuteTimeDefaultAddressPresenter injectPresenter(CommuteTimeDefaultAddressPresenter instance) {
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
            UserInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(instance, (AuthToken) ApplicationComponent.this.authTokenProvider.get());
            UserInjector.injectSessionManager(instance, new Analytics());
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
            WatchFaceMembersInjector.injectSettings(instance, (ViewModelFactory) ApplicationComponent.this.analyticsHelper2.get());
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
            UserInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(instance, (AuthToken) ApplicationComponent.this.authTokenProvider.get());
            UserInjector.injectSessionManager(instance, new Analytics());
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
        private DianaCustomizeModule customizeModule;

        private DianaCustomizeFragmentComponent(DianaCustomizeModule module) {
            setModule(module);
        }

        /**
         * Three overloads, chosen by the static presenter type. Changing a factory's return type
         * changes which member step runs.
         */
        private CustomizeComplicationsPresenter initializePresenter(CustomizeComplicationsPresenter instance) {
            CustomizeComplicationsPresenterMembersInjector.initialize(instance);
            return instance;
        }

        private CustomizeThemePresenter initializePresenter(CustomizeThemePresenter instance) {
            CustomizeThemePresenterMembersInjector.initialize(instance);
            return instance;
        }

        private CustomizeWatchAppsPresenter initializePresenter(CustomizeWatchAppsPresenter instance) {
            CustomizeWatchAppsPresenterMembersInjector.initialize(instance);
            return instance;
        }

        private CustomizeComplicationsPresenter createComplicationsPresenter() {
            // Complications and watch apps each call createCategoryRepository separately, once per
            // presenter.
            return initializePresenter(CustomizeComplicationsPresenterFactory.newInstance(CustomizeComplicationsViewFactory.provideComplicationsView(this.customizeModule), ApplicationComponent.this.createCategoryRepository()));
        }

        private CustomizeWatchAppsPresenter createWatchAppsPresenter() {
            return initializePresenter(CustomizeWatchAppsPresenterFactory.newInstance(CustomizeWatchAppsViewFactory.provideWatchAppsView(this.customizeModule), ApplicationComponent.this.createCategoryRepository()));
        }

        private CustomizeThemePresenter createThemePresenter() {
            // The theme presenter uses the watch face repository instead of the category
            // repository.
            return initializePresenter(CustomizeThemePresenterFactory.newInstance(CustomizeThemeViewFactory.provideThemeView(this.customizeModule), ApplicationComponent.this.createWatchFaceRepository()));
        }

        /**
         * Presenters are created in complications, watch apps, theme order, and the view model
         * factory is set last. Each setter is paired with the create call in the same statement.
         */
        private DianaCustomizeFragment injectDianaCustomizeFragment(DianaCustomizeFragment instance) {
            DianaCustomizeFragmentMembersInjector.injectComplicationsPresenter(instance, createComplicationsPresenter());
            DianaCustomizeFragmentMembersInjector.injectWatchAppsPresenter(instance, createWatchAppsPresenter());
            DianaCustomizeFragmentMembersInjector.injectThemePresenter(instance, createThemePresenter());
            DianaCustomizeFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) ApplicationComponent.this.analyticsHelper2.get());
            return instance;
        }

        private void setModule(DianaCustomizeModule module) {
            this.customizeModule = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(DianaCustomizeFragment fragment) {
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
            UserInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(instance, (AuthToken) ApplicationComponent.this.authTokenProvider.get());
            UserInjector.injectSessionManager(instance, new Analytics());
            ConnectedAppsActivityMembersInjector.setPresenter(instance, createPresenter());
            return instance;
        }

        private ConnectedAppsPresenter createPresenter() {
            // Arguments are positional: view, user repository, app, then manager.
            return injectPresenter(ConnectedAppsPresenterFactory.newInstance(ConnectedAppsViewFactory.provideViewChecked(this.events), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get(), (PortfolioApp) ApplicationComponent.this.portfolioAppProvider.get(), ApplicationComponent.this.createConnectedAppsManager()));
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
            UserInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(instance, (AuthToken) ApplicationComponent.this.authTokenProvider.get());
            UserInjector.injectSessionManager(instance, new Analytics());
            DeleteAccountActivityMembersInjector.setPresenter(instance, createPresenter());
            return instance;
        }

        private DeleteAccountPresenter createPresenter() {
            // Argument order follows the factory: view, device repository, analytics helper,
            // feedback use case, delete-account use case.
            return injectPresenter(DeleteAccountPresenterFactory.newInstance(DeleteAccountModuleProvideViewFactory.provideViewChecked(this.events), (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get(), (AnalyticsHelper) ApplicationComponent.this.analyticsHelperProvider.get(), createSendFeedbackUseCase(), ApplicationComponent.this.createDeleteAccountUseCase()));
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
            UserInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(instance, (AuthToken) ApplicationComponent.this.authTokenProvider.get());
            UserInjector.injectSessionManager(instance, new Analytics());
            CustomizeEditActivityInjector.injectPresenter(instance, createPresenter());
            // The view model factory is set after the presenter, in its own call.
            CustomizeEditActivityInjector.injectPresetSource(instance, (ViewModelFactory) ApplicationComponent.this.analyticsHelper2.get());
            return instance;
        }

        private CustomizeEditPresenter createPresenter() {
            // The position is read from the module rather than from a provider. Each edit screen
            // therefore gets the position of the module it was created with.
            return initializePresenter(CustomizePresenterFactory.createPresenter(ProvidePresetViewFactory.providePresetViewNonNull(this.eventList), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get(), this.eventList.getPosition(), createSetDianaPresetToWatchUseCase(), new CustomizeComplicationTextProvider()));
        }

        private SetDianaPresetToWatchUseCase createSetDianaPresetToWatchUseCase() {
            // The use case needs the preset repository, the last-setting repositories for
            // complications and watch apps, and the watch face repository.
            return new SetDianaPresetToWatchUseCase((DianaPresetRepository) ApplicationComponent.this.dianaPresetRepositoryProvider.get(), ApplicationComponent.this.createComplicationLastSettingRepository(), ApplicationComponent.this.createWatchAppLastSettingRepository(), ApplicationComponent.this.createWatchFaceRepository());
        }

        private CustomizeEditPresenter initializePresenter(CustomizeEditPresenter instance) {
            CustomizePresenterInjector.initialize(instance);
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
            UserInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(instance, (AuthToken) ApplicationComponent.this.authTokenProvider.get());
            UserInjector.injectSessionManager(instance, new Analytics());
            EmailOtpVerificationActivityMembersInjector.setSignUpPresenter(instance, createPresenter());
            return instance;
        }

        private SignUpEmailOtpPresenter createPresenter() {
            // Only the view is passed at construction. The auth repository and VerifyEmailOtp
            // arrive through setters in injectPresenter.
            return injectPresenter(SignUpPresenterFactory.createSignUpPresenterBare(SignUpModuleViewFactory.provideSignUpViewNonNull(this.events)));
        }

        private SignUpEmailOtpPresenter injectPresenter(SignUpEmailOtpPresenter instance) {
            // Both setters run before postInject, so postInject sees both fields assigned. Moving
            // postInject above them would run it with those fields unset.
            SignUpPresenterMembersInjector.setAuthRepository(instance, ApplicationComponent.this.createAuthRepository());
            SignUpPresenterMembersInjector.setProfileRepository(instance, createVerifyEmailOtp());
            SignUpPresenterMembersInjector.postInject(instance);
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
            UserInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(instance, (AuthToken) ApplicationComponent.this.authTokenProvider.get());
            UserInjector.injectSessionManager(instance, new Analytics());
            ExploreWatchActivityMembersInjector.setPresenter(instance, createPresenter());
            return instance;
        }

        private ExplorePresenter createPresenter() {
            return initializePresenter(ExplorePresenterFactory.newInstance(ExploreViewFactory.provideViewNonNull(this.exploreViewModule), ApplicationComponent.this.createExploreWatchUseCase(), (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get()));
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
        public void onPresenterCreated(ComplicationsFragment fragment) {
            injectComplicationsFragment(fragment);
        }

        private ComplicationsFragment injectComplicationsFragment(ComplicationsFragment instance) {
            ComplicationsPresenterMembersInjector.setDependency(instance, (ViewModelFactory) ApplicationComponent.this.analyticsHelper2.get());
            return instance;
        }
    }

    /**
     * Injects FindDeviceActivity. Its presenter has the longest argument list in this file.
     */
    final class FindDeviceComponent implements FindDeviceActivityInjector {
        private FindDeviceViewModule findDeviceViewModule;

        private FindDeviceComponent(FindDeviceViewModule module) {
            setModule(module);
        }

        private void setModule(FindDeviceViewModule module) {
            this.findDeviceViewModule = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(FindDeviceActivity activity) {
            injectFindDeviceActivity(activity);
        }

        private FindDeviceActivity injectFindDeviceActivity(FindDeviceActivity instance) {
            UserInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(instance, (AuthToken) ApplicationComponent.this.authTokenProvider.get());
            UserInjector.injectSessionManager(instance, new Analytics());
            FindDeviceActivityMembersInjector.setPresenter(instance, createPresenter());
            return instance;
        }

        private FindDevicePresenter createPresenter() {
            // Nine positional arguments. GetDeviceLocationUseCase, GetAddressUseCase and Analytics
            // are created new here, so the presenter's Analytics is a different object from the
            // one given to the activity.
            return injectPresenter(ProfilePresenterFactory.create((ComponentStore) ApplicationComponent.this.applicationContext.get(), (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get(), (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get(), FindDeviceViewFactory.provideViewNonNull(this.findDeviceViewModule), new GetDeviceLocationUseCase(), createLoadLocation(), new GetAddressUseCase(), new Analytics(), (PortfolioApp) ApplicationComponent.this.portfolioAppProvider.get()));
        }

        private FindDevicePresenter injectPresenter(FindDevicePresenter instance) {
            PresenterMembersInjector6.injectPresenter(instance);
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
            UserInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(instance, (AuthToken) ApplicationComponent.this.authTokenProvider.get());
            UserInjector.injectSessionManager(instance, new Analytics());
            ForgotPasswordActivityMembersInjector.setPresenter(instance, createPresenter());
            return instance;
        }

        private ForgotPasswordPresenter createPresenter() {
            return initializePresenter(ForgotPasswordPresenterFactory2.newInstance(ForgotPasswordViewFactory.provideViewNonNull(this.forgotPasswordViewModule), createResetPasswordUseCase()));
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
            UserInjector.injectUserRepository(instance, (UserRepository) ApplicationComponent.this.userRepositoryProvider.get());
            UserInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) ApplicationComponent.this.sharedPreferencesManagerProvider.get());
            UserInjector.injectDeviceRepository(instance, (DeviceRepository) ApplicationComponent.this.deviceRepositoryProvider.get());
            UserInjector.injectSettings(instance, (AuthToken) ApplicationComponent.this.authTokenProvider.get());
            UserInjector.injectSessionManager(instance, new Analytics());
            GoalTrackingDetailActivityMembersInjector.setPresenter(instance, createPresenter());
            return instance;
        }

        private GoalTrackingDetailPresenter createPresenter() {
            // Arguments are positional: view, repository, dao, database, executors.
            return initializePresenter(GoalTrackingPresenterFactory2.create(GoalTrackingViewModuleProvideViewFactory.provideViewChecked(this.goalTrackingViewModule), (GoalTrackingRepository) ApplicationComponent.this.goalTrackingRepositoryProvider.get(), (GoalTrackingDao) ApplicationComponent.this.goalTrackingDaoProvider.get(), (GoalTrackingDatabase) ApplicationComponent.this.goalTrackingDatabaseProvider.get(), (AppExecutors) ApplicationComponent.this.appExecutorsProvider.get()));
        }

        private GoalTrackingDetailPresenter initializePresenter(GoalTrackingDetailPresenter instance) {
            GoalTrackingPresenterMembersInjector2.initPresenter(instance);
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
        public void onEvent(HomeDashboardFragment fragment) {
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
            return injectPresenter(ActiveTimeDetailPresenterFactory.create(ActivityViewFactory.provideActivityView(this.dashboardViews), (SummariesRepository) ApplicationComponent.this.summariesRepositoryProvider.get(), ApplicationComponent.this.createFitnessDataRepository(), (ActivitySummaryDao) ApplicationComponent.this.activitySummaryDaoProvider.get(), (FitnessDatabase) ApplicationComponent.this.fitnessDatabaseProvider.get(), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get(), (AppExecutors) ApplicationComponent.this.appExecutorsProvider.get(), (GoalProgressCalculator) ApplicationComponent.this.goalProgressCalculatorProvider.get()));
        }

        /**
         * The injectPresenter overloads are told apart only by parameter type.
         */
        private DashboardActivityPresenter injectPresenter(DashboardActivityPresenter instance) {
            ActiveTimeDetailPresenterMembersInjector.injectPresenter(instance);
            return instance;
        }

        private DashboardActiveTimePresenter createActiveTimePresenter() {
            return injectPresenter(ActiveTimePresenterFactory.create(ActiveTimeViewFactory.provideActiveTimeView(this.dashboardViews), (SummariesRepository) ApplicationComponent.this.summariesRepositoryProvider.get(), ApplicationComponent.this.createFitnessDataRepository(), (ActivitySummaryDao) ApplicationComponent.this.activitySummaryDaoProvider.get(), (FitnessDatabase) ApplicationComponent.this.fitnessDatabaseProvider.get(), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get(), (AppExecutors) ApplicationComponent.this.appExecutorsProvider.get(), (GoalProgressCalculator) ApplicationComponent.this.goalProgressCalculatorProvider.get()));
        }

        private DashboardActiveTimePresenter injectPresenter(DashboardActiveTimePresenter instance) {
            ActiveTimePresenterMembersInjector.injectPresenter(instance);
            return instance;
        }

        private CaloriesOverviewDayPresenter createActivityOverviewDayPresenter() {
            return injectFields(ActivityOverviewDayPresenterFactory.create(CaloriesViewFactory.provideCaloriesView(this.dashboardViews), (SummariesRepository) ApplicationComponent.this.summariesRepositoryProvider.get(), ApplicationComponent.this.createFitnessDataRepository(), (ActivitySummaryDao) ApplicationComponent.this.activitySummaryDaoProvider.get(), (FitnessDatabase) ApplicationComponent.this.fitnessDatabaseProvider.get(), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get(), (AppExecutors) ApplicationComponent.this.appExecutorsProvider.get(), (GoalProgressCalculator) ApplicationComponent.this.goalProgressCalculatorProvider.get()));
        }

        private CaloriesOverviewDayPresenter injectFields(CaloriesOverviewDayPresenter instance) {
            ActivityOverviewDayPresenterMembersInjector.injectFields(instance);
            return instance;
        }

        private DashboardHeartRatePresenter createHeartRatePresenter() {
            // Heart rate swaps in the heart-rate summary repository and daily summary dao, and
            // takes no GoalProgressCalculator.
            return inject(HeartRateSummaryPresenterFactory.create(HeartrateViewFactory.provideHeartrateView(this.dashboardViews), (HeartRateSummaryRepository) ApplicationComponent.this.heartRateSummaryRepositoryProvider.get(), ApplicationComponent.this.createFitnessDataRepository(), (HeartRateDailySummaryDao) ApplicationComponent.this.heartRateDailySummaryDaoProvider.get(), (FitnessDatabase) ApplicationComponent.this.fitnessDatabaseProvider.get(), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get(), (AppExecutors) ApplicationComponent.this.appExecutorsProvider.get()));
        }

        private DashboardHeartRatePresenter inject(DashboardHeartRatePresenter instance) {
            HeartRateSummaryPresenterMembersInjector.inject(instance);
            return instance;
        }

        private DashboardSleepPresenter createSleepPresenter() {
            // Sleep takes both the summaries and sessions repositories, plus its own dao and
            // database, and no GoalProgressCalculator.
            return injectPresenter(SleepOverviewPresenterFactory.newInstance(SleepViewFactory.provideSleepView(this.dashboardViews), (SleepSummariesRepository) ApplicationComponent.this.sleepSummariesRepositoryProvider.get(), (SleepSessionsRepository) ApplicationComponent.this.sleepSessionsRepositoryProvider.get(), ApplicationComponent.this.createFitnessDataRepository(), (SleepDao) ApplicationComponent.this.sleepDaoProvider.get(), (SleepDatabase) ApplicationComponent.this.sleepDatabaseProvider.get(), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get(), (AppExecutors) ApplicationComponent.this.appExecutorsProvider.get()));
        }

        private DashboardSleepPresenter injectPresenter(DashboardSleepPresenter instance) {
            SleepOverviewPresenterMembersInjector.injectPresenter(instance);
            return instance;
        }

        private GoalTrackingPresenter createGoalTrackingPresenter() {
            // Goal tracking is the only dashboard presenter built without the fitness data
            // repository.
            return injectPresenter(GoalTrackingPresenterFactory.newInstance(GoalTrackingViewFactory.provideGoalTrackingView(this.dashboardViews), (GoalTrackingRepository) ApplicationComponent.this.goalTrackingRepositoryProvider.get(), (UserRepository) ApplicationComponent.this.userRepositoryProvider.get(), (GoalTrackingDao) ApplicationComponent.this.goalTrackingDaoProvider.get(), (GoalTrackingDatabase) ApplicationComponent.this.goalTrackingDatabaseProvider.get(), (AppExecutors) ApplicationComponent.this.appExecutorsProvider.get()));
        }

        private GoalTrackingPresenter injectPresenter(GoalTrackingPresenter instance) {
            GoalTrackingPresenterMembersInjector.injectPresenter(instance);
            return instance;
        }
    }
}
