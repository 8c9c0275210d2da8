package com.solrerio.blesdk.obfuscated;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.legacy.threedotzero.MicroAppSettingRepositoryModule;
import com.portfolio.platform.data.source.ActivitiesRepository;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.NotificationsRepositoryModule;
import com.portfolio.platform.data.source.PortfolioDatabaseModule;
import com.portfolio.platform.data.source.RepositoriesModule;
import com.portfolio.platform.data.source.SleepSessionsRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UAppSystemVersionRepositoryModule;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.WorkoutSessionRepository;
import com.portfolio.platform.data.source.local.FitnessDataDao;
import com.portfolio.platform.data.source.local.diana.workout.WorkoutDao;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;
import com.portfolio.platform.data.source.remote.GuestApiService;
import com.portfolio.platform.uirenew.alarm.AlarmActivity;
import com.portfolio.platform.uirenew.home.customize.diana.watchapps.detail.weather.WeatherSettingActivity;
import com.portfolio.platform.uirenew.home.customize.diana.watchapps.search.WatchAppSearchActivity;
import com.portfolio.platform.uirenew.home.details.activity.ActivityDetailActivity;
import com.portfolio.platform.uirenew.home.details.calories.CaloriesDetailActivity;
import com.portfolio.platform.uirenew.home.details.sleep.SleepDetailActivity;
import com.portfolio.platform.uirenew.ota.UpdateFirmwareActivity;
import com.portfolio.platform.uirenew.splash.SplashScreenActivity;
import com.portfolio.platform.uirenew.troubleshooting.TroubleshootingActivity;
import com.portfolio.platform.uirenew.watchsetting.calibration.CalibrationActivity;
import com.portfolio.platform.uirenew.welcome.WelcomeActivity;

import javax.inject.Provider;

/**
 * Top-level object graph. It holds one Provider per app-wide dependency, and the nested injectors
 * each serve one screen and build that screen's presenter from these providers. Nothing in this
 * class caches a provider's result, so whether two consumers share an instance is decided by the
 * providers alone.
 */
public final class ApplicationComponent implements PortfolioComponent {
    private Provider<AppExecutors> appExecutorsProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<AlarmsRepository> alarmsRepositoryProvider;
    /**
     * Held as a module instance, unlike the Provider fields around it.
     */
    private AppModule appModule;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<PortfolioApp> portfolioAppProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<ActivitiesRepository> activitiesRepositoryProvider;
    private Provider<SleepSessionsRepository> sleepSessionsRepositoryProvider;
    private Provider<FitnessDatabase> fitnessDatabaseProvider;
    private Provider<FitnessDataDao> fitnessDataDaoProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;
    private Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider;
    private Provider<AlarmHelper> alarmHelperProvider;
    private Provider<GuestApiService> guestApiServiceProvider;
    private Provider<MigrationManager> migrationManagerProvider;
    private Provider<WorkoutDao> workoutDaoProvider;
    private Provider<WorkoutSessionRepository> workoutSessionRepositoryProvider;
    /**
     * Supplies the ComponentStore passed to the calibration presenter.
     */
    private Provider<ComponentStore> containerProvider;
    private Provider<DeviceUtils> deviceUtilsProvider;
    /**
     * Read by the watch apps, watch setting and complications injectors.
     */
    private Provider<ViewModelFactory> analyticsHelper2;
    /**
     * Supplies the MigrationHelper argument of the splash presenter.
     */
    private Provider<MigrationHelper> challengeRepositoryProvider;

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
         * Argument order is app, view, the ComponentStore from containerProvider, then
         * DeviceUtils. The view comes through validateView.
         */
        private CalibrationPresenter injectCalibrationPresenter() {
            return injectMembers(CalibrationPresenterFactory.newInstance((PortfolioApp) portfolioAppProvider.get(), CalibrationViewModuleProvideViewFactory.validateView(calibrationModule), (ComponentStore) containerProvider.get(), (DeviceUtils) deviceUtilsProvider.get()));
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
            return injectMembers(WatchAppSearchPresenter_Factory.newInstance(WatchAppSearchModule_ProvideViewFactory.provideViewNonNull(watchAppSearchModule), createWatchAppRepository(), (SharedPreferencesManager) sharedPreferencesManagerProvider.get()));
        }

        private WatchAppSearchActivity injectWatchAppSearchActivity(WatchAppSearchActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            WatchAppSearchActivity_MembersInjector.setPresenter(instance, injectWatchAppSearchPresenter());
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
            return injectMembers(WeatherSettingPresenter_Factory.newInstance(WeatherSettingModule_ProvideViewFactory.provideViewNonNull(weatherSettingModule)));
        }

        private WeatherSettingActivity injectWeatherSettingActivity(WeatherSettingActivity instance) {
            DeviceRepositoryMembersInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, (SharedPreferencesManager) sharedPreferencesManagerProvider.get());
            DeviceRepositoryMembersInjector.injectDeviceRepository(instance, (DeviceRepository) deviceRepositoryProvider.get());
            DeviceRepositoryMembersInjector.injectSettings(instance, (MigrationManager) migrationManagerProvider.get());
            DeviceRepositoryMembersInjector.injectSessionManager(instance, new AppSettings());
            WeatherSettingActivity_MembersInjector.setPresenter(instance, injectWeatherSettingPresenter());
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
        private AlarmsDataSource createAlarmsDataSource() {
            return new AlarmsDataSource((PortfolioApp) portfolioAppProvider.get(), (AlarmsRepository) alarmsRepositoryProvider.get());
        }

        /**
         * Also backed by alarmsRepositoryProvider, so both alarm data sources reach alarms through
         * the same provider.
         */
        private AlarmsLocalDataSource createAlarmsLocalDataSource() {
            return new AlarmsLocalDataSource((AlarmsRepository) alarmsRepositoryProvider.get());
        }

        /**
         * Argument order follows the factory: editor, string and alarms from the module, then the
         * alarm from alarmModule.getAlarm(), a new AlarmsDataSource, the AlarmHelper, a new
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

    final class ActivitiesOverviewInjector implements ResultCallback2 {
        private ActiveTimeOverviewModule activitiesOverviewModule;

        private ActivitiesOverviewInjector(ActiveTimeOverviewModule activeTimeOverviewModule) {
            setModule(activeTimeOverviewModule);
        }

        /**
         * Injection entry point for this injector despite the callback-style name. It fills the
         * fragment passed in and drops the returned reference.
         */
        @Override
        public void onEvent(ActiveTimeOverviewFragment activeTimeOverviewFragment) {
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

        private ActiveTimeMonthPresenter injectMembers(ActiveTimeMonthPresenter presenter) {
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
            return injectMembers(ActiveTimeOverviewPresenterFactory.create(DayViewFactory.provideDayViewChecked(activitiesOverviewModule), (SummariesRepository) summariesRepositoryProvider.get(), (ActivitiesRepository) activitiesRepositoryProvider.get(), (WorkoutSessionRepository) workoutSessionRepositoryProvider.get()));
        }

        private ActiveTimeOverviewWeekPresenter injectActivitiesOverviewActivities() {
            return injectMembers(ActiveTimeWeekPresenterFactory.newInstance(WeekViewFactory.provideWeekViewChecked(activitiesOverviewModule), (UserRepository) userRepositoryProvider.get(), (SummariesRepository) summariesRepositoryProvider.get()));
        }

        private ActiveTimeMonthPresenter injectActivitiesOverviewWorkouts() {
            return injectMembers(ActiveTimeMonthPresenterFactory.newInstance(MonthViewFactory.provideMonthViewChecked(activitiesOverviewModule), (UserRepository) userRepositoryProvider.get(), (SummariesRepository) summariesRepositoryProvider.get()));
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
    final class ActivityOverviewDayInjector implements Callback {
        private CaloriesOverviewViewModule activityOverviewDayModule;

        private ActivityOverviewDayInjector(CaloriesOverviewViewModule caloriesOverviewViewModule) {
            setModule(caloriesOverviewViewModule);
        }

        private CaloriesOverviewDayPresenter injectMembers(CaloriesOverviewDayPresenter presenter) {
            CaloriesOverviewPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private CaloriesOverviewMonthPresenter injectMembers(CaloriesOverviewMonthPresenter presenter) {
            CaloriesOverviewMonthPresenterMembersInjector.injectPresenter(presenter);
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
            return injectMembers(CaloriesOverviewPresenterFactory.create(CaloriesOverviewDayViewFactory.requireDayView(activityOverviewDayModule), (SummariesRepository) summariesRepositoryProvider.get(), (ActivitiesRepository) activitiesRepositoryProvider.get(), (WorkoutSessionRepository) workoutSessionRepositoryProvider.get()));
        }

        private CaloriesOverviewWeekPresenter injectActivityOverviewDayActivities() {
            return injectMembers(WeekPresenterFactory.newInstance(WeekPresenterModuleFactory.providePresenterNonNull(activityOverviewDayModule), (UserRepository) userRepositoryProvider.get(), (SummariesRepository) summariesRepositoryProvider.get()));
        }
    }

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
        public void onDataReady(ActivityOverviewFragment activityOverviewFragment) {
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
            return injectMembers(WorkoutPresenterFactory.newInstance(ActivityOverviewDayViewModule_ProvideFactory.validateDayView(activityOverviewWeekModule), (SummariesRepository) summariesRepositoryProvider.get(), (ActivitiesRepository) activitiesRepositoryProvider.get(), (WorkoutSessionRepository) workoutSessionRepositoryProvider.get()));
        }

        private ActivityOverviewWeekPresenter injectActivityOverviewWeekActivities() {
            return injectMembers(ActivityOverviewWeekPresenterFactory.create(ActivityOverviewWeekViewModule_ProvideFactory.validateWeekView(activityOverviewWeekModule), (UserRepository) userRepositoryProvider.get(), (SummariesRepository) summariesRepositoryProvider.get()));
        }

        private ActivityOverviewMonthPresenter injectActivityOverviewWeekWorkouts() {
            return injectMembers(ActivityOverviewPresenter_Factory.createPresenter(ActivityOverviewMonthViewModule_ProvideFactory.validateMonthView(activityOverviewWeekModule), (UserRepository) userRepositoryProvider.get(), (SummariesRepository) summariesRepositoryProvider.get()));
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
        public void onResult(SleepOverviewFragment sleepOverviewFragment) {
            injectSleepOverviewFragment(sleepOverviewFragment);
        }

        private SleepOverviewDayPresenter injectMembers(SleepOverviewDayPresenter presenter) {
            SleepOverviewPresenterMembersInjector.injectPresenter(presenter);
            return presenter;
        }

        private SleepOverviewMonthPresenter injectMembers(SleepOverviewMonthPresenter presenter) {
            SleepMonthPresenter_MembersInjector.injectPresenter(presenter);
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
            return injectMembers(SleepOverviewPresenterFactory.newInstance(SleepDayViewFactory.provideNonNullDayView(sleepDetailFragmentModule), (SleepSummariesRepository) sleepSummariesRepositoryProvider.get(), (SleepSessionsRepository) sleepSessionsRepositoryProvider.get()));
        }

        private SleepOverviewWeekPresenter injectSleepSessions() {
            return injectMembers(SleepWeekPresenterFactory.newInstance(SleepWeekViewFactory.provideSleepWeekViewNonNull(sleepDetailFragmentModule), (UserRepository) userRepositoryProvider.get(), (SleepSummariesRepository) sleepSummariesRepositoryProvider.get()));
        }

        private SleepOverviewMonthPresenter injectSleepStatistics() {
            return injectMembers(SleepMonthPresenterFactory.newInstance(SleepMonthViewFactory.provideSleepMonthViewNonNull(sleepDetailFragmentModule), (UserRepository) userRepositoryProvider.get(), (SleepSummariesRepository) sleepSummariesRepositoryProvider.get()));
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

    final class SleepDetailActivityInjector implements SleepDetailInjector {
        private SleepDayViewModule sleepDetailInjectorField;

        @Override
        public void inject(SleepDetailActivity sleepDetailActivity) {
            injectSleepDetailActivity(sleepDetailActivity);
        }

        private void setModule(SleepDayViewModule sleepDayViewModule) {
            this.sleepDetailInjectorField = Preconditions.checkNotNull(sleepDayViewModule);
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
         * The MigrationHelper passed here comes from challengeRepositoryProvider. Argument order
         * is view, user repository, that helper, then shared preferences.
         */
        private SplashPresenter injectSplashScreenPresenter() {
            return injectMembers(SplashPresenterFactory.newInstance(SplashModuleViewFactory.provideSplashViewNonNull(splashScreenModule), (UserRepository) userRepositoryProvider.get(), (MigrationHelper) challengeRepositoryProvider.get(), (SharedPreferencesManager) sharedPreferencesManagerProvider.get()));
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
        private HelpViewModule troubleshootingModule;

        private TroubleshootingInjector(HelpViewModule helpViewModule) {
            setModule(helpViewModule);
        }

        @Override
        public void inject(TroubleshootingActivity troubleshootingActivity) {
            injectTroubleshootingActivity(troubleshootingActivity);
        }

        private HelpPresenter2 injectMembers(HelpPresenter2 presenter) {
            HelpPresenterMembersInjector2.attachPresenter(presenter);
            return presenter;
        }

        /**
         * The troubleshooting presenter takes only the view from HelpViewModule.
         */
        private HelpPresenter2 injectTroubleshootingPresenter() {
            return injectMembers(HelpPresenterFactory2.newInstance(HelpViewModuleProvideViewFactory.validateView(troubleshootingModule)));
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

        private void setModule(HelpViewModule helpViewModule) {
            this.troubleshootingModule = Preconditions.checkNotNull(helpViewModule);
        }
    }

    final class UpdateFirmwareInjector implements UpdateFirmwareComponent {
        private ExploreViewModule2 updateFirmwareModule;

        private UpdateFirmwareInjector(ExploreViewModule2 exploreViewModule) {
            setModule(exploreViewModule);
        }

        @Override
        public void inject(UpdateFirmwareActivity updateFirmwareActivity) {
            injectUpdateFirmwareActivity(updateFirmwareActivity);
        }

        private UpdateFirmwarePresenter injectMembers(UpdateFirmwarePresenter presenter) {
            ExplorePresenterMembersInjector2.initPresenter(presenter);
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
            return injectMembers(ExplorePresenterFactory2.newInstance(ExploreViewFactory2.provideViewNonNull(updateFirmwareModule), (DeviceRepository) deviceRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), createFirmwareUpdateHelper(), (SharedPreferencesManager) sharedPreferencesManagerProvider.get(), createFirmwareUpdateUseCase(), createDeviceDataSource()));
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

        private void setModule(ExploreViewModule2 exploreViewModule) {
            this.updateFirmwareModule = Preconditions.checkNotNull(exploreViewModule);
        }
    }

    /**
     * Injects ProfileSetupFragment through the SleepDetailComponent interface, and the date
     * picker's view comes from SleepSettingsViewModule.
     */
    final class ProfileSetupInjector implements SleepDetailComponent {
        private SleepSettingsViewModule module;

        private ProfileSetupInjector(SleepSettingsViewModule sleepSettingsViewModule) {
            setModule(sleepSettingsViewModule);
        }

        @Override
        public void inject(ProfileSetupFragment profileSetupFragment) {
            injectProfileSetupFragment(profileSetupFragment);
        }

        private DatePickerPresenter injectMembers(DatePickerPresenter presenter) {
            DatePickerPresenterMembersInjector.injectFields(presenter);
            return presenter;
        }

        private DatePickerPresenter createDatePickerPresenter() {
            return injectMembers(DatePickerPresenterFactory.newInstance(SleepSettingsViewFactory.provideViewNonNull(module)));
        }

        /**
         * A fragment, so none of the five activity fields are set here. The only member filled is
         * the date picker presenter.
         */
        private ProfileSetupFragment injectProfileSetupFragment(ProfileSetupFragment instance) {
            ProfileFragmentMembersInjector.setPresenter(instance, createDatePickerPresenter());
            return instance;
        }

        private void setModule(SleepSettingsViewModule sleepSettingsViewModule) {
            this.module = Preconditions.checkNotNull(sleepSettingsViewModule);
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
         * analyticsHelper2.
         */
        private WatchAppsFragment injectWatchAppsFragment(WatchAppsFragment instance) {
            WatchAppMembersInjector.injectSettings(instance, (ViewModelFactory) analyticsHelper2.get());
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
         * analyticsHelper2.
         */
        private WatchSettingFragment injectWatchSettingFragment(WatchSettingFragment instance) {
            SettingsPresenterMembersInjector.setSettingsPresenter(instance, (ViewModelFactory) analyticsHelper2.get());
            return instance;
        }
    }

    final class ComplicationsFragmentInjector implements PresenterCallback {
        private ComplicationsFragmentInjector(ComplicationsViewHolder complicationsViewHolder) {
        }

        @Override
        public void onPresenterCreated(ComplicationsFragment complicationsFragment) {
            injectComplicationsFragment(complicationsFragment);
        }

        /**
         * Fills the complications fragment with the ViewModelFactory from analyticsHelper2, and
         * nothing else.
         */
        private ComplicationsFragment injectComplicationsFragment(ComplicationsFragment instance) {
            ComplicationsPresenterMembersInjector.setDependency(instance, (ViewModelFactory) analyticsHelper2.get());
            return instance;
        }
    }

}
