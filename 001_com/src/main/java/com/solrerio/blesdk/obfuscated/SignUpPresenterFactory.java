/*
 * Builds one new SignUpPresenter for each get() call. The thirty-four providers are stored as
 * fields, passed by provideSignUpPresenter to the static provideInstance, and each read once while
 * the presenter is built. Every field write and the final attachView step go through
 * SignUpPresenterMembersInjector, so this factory and that injector fill the same presenter
 * fields. newSignUpPresenter is the bare path and runs only the two-argument constructor.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.WatchLocalizationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SignUpPresenter: view and context go through the constructor, and the other thirty-two
 * dependencies are assigned as fields afterwards.
 */
public final class SignUpPresenterFactory implements Factory {

    /**
     * Passed as provider1 and read second, as the constructor's context argument.
     */
    private Provider<BaseActivity> appContext;

    /**
     * Passed as provider and read first, as the constructor's view argument.
     */
    private Provider<SignUpContract.View2> view;

    /**
     * Passed as provider2; its LoginFacebookUseCase goes to the presenter's loginFacebookUseCase.
     */
    private Provider<LoginFacebookUseCase> fitnessUseCase;

    /**
     * Passed as provider4; its LoginGoogleUseCase goes to loginGoogleUseCase.
     */
    private Provider<LoginGoogleUseCase> healthUseCase;

    /**
     * Passed as provider6; its LoginWechatUseCase goes to loginWechatUseCase.
     */
    private Provider<LoginWechatUseCase> syncUseCase;

    /**
     * Passed as provider5; its LoginWeiboUseCase goes to loginWeiboUseCase.
     */
    private Provider<LoginWeiboUseCase> statisticsUseCase;

    /**
     * Passed as provider3; its WeiboLoginHelper goes to weiboLoginHelper.
     */
    private Provider<WeiboLoginHelper> activityRepository;

    /**
     * Passed as provider8; its value goes to userRepository.
     */
    private Provider<UserRepository> mUserRepositoryProvider;

    /**
     * Passed as provider9; its value goes to deviceRepository.
     */
    private Provider<DeviceRepository> deviceRepository;

    /**
     * Passed as provider10; its UseCaseHandler goes to the presenter's appSettingsRepository.
     */
    private Provider<UseCaseHandler> dataManager;

    /**
     * Passed as provider11; its value goes to fetchSleepSessionsUseCase.
     */
    private Provider<FetchSleepSessionsUseCase> challengeUseCase;

    /**
     * Passed as provider12; its value goes to fetchSleepSummariesUseCase.
     */
    private Provider<FetchSleepSummariesUseCase> goalUseCase;

    /**
     * Passed as provider13; its value goes to fetchActivitiesUseCase.
     */
    private Provider<FetchActivitiesUseCase> profileUseCase;

    /**
     * Passed as provider14; its value goes to fetchSummariesUseCase.
     */
    private Provider<FetchSummariesUseCase> calendarUseCase;

    /**
     * Passed as provider17; its value goes to alarmsRepository.
     */
    private Provider<AlarmsRepository> alarmsRepository;

    /**
     * Passed as provider15; its value goes to fetchHeartRateSamplesUseCase.
     */
    private Provider<FetchHeartRateSamplesUseCase> reminderUseCase;

    /**
     * Passed as provider16; its value goes to fetchDailyHeartRateSummariesUseCase.
     */
    private Provider<FetchDailyHeartRateSummariesUseCase> scheduleUseCase;

    /**
     * Passed as provider18; its ConnectDeviceUseCase goes to reconnectDeviceUseCase.
     */
    private Provider<ConnectDeviceUseCase> notificationRepository;

    /**
     * Passed as provider19; its DeviceUseCaseRouter goes to deviceSettingFactory.
     */
    private Provider<DeviceUseCaseRouter> analyticsManager;

    /**
     * Passed as provider20; its DownloadUserInfoUseCase goes to downloadUserInfoUseCase.
     */
    private Provider<DownloadUserInfoUseCase> appSettingsUseCase;

    /**
     * Passed as provider25; its GetUserUseCase goes to getUserUseCase.
     */
    private Provider<GetUserUseCase> settingsRepository;

    /**
     * Passed as provider21; its value goes to sharedPreferencesManager.
     */
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    /**
     * Passed as provider22; its value goes to checkAuthenticationEmailExistingUseCase.
     */
    private Provider<CheckAuthenticationEmailExistingUseCase> locationManager;

    /**
     * Passed as provider23; its value goes to checkSocialExistingUseCase.
     */
    private Provider<CheckAuthenticationSocialExistingUseCase> themeManager;

    /**
     * Passed as provider7; its LoginSocialUseCase goes to loginSocialUseCase, so it is set sixth
     * among the field writes.
     */
    private Provider<LoginSocialUseCase> contactUseCase;

    /**
     * Passed as provider24; its AnalyticsHelper goes to analyticsHelper.
     */
    private Provider<AnalyticsHelper> workoutRepository;

    /**
     * Passed as provider26; its value goes to summariesRepository.
     */
    private Provider<SummariesRepository> summariesRepository;

    /**
     * Passed as provider27; its value goes to sleepSummariesRepository.
     */
    private Provider<SleepSummariesRepository> sleepSummariesRepository;

    /**
     * Passed as provider28; its value goes to goalTrackingRepository.
     */
    private Provider<GoalTrackingRepository> goalTrackingRepository;

    /**
     * Passed as provider29; its value goes to fetchDailyGoalTrackingSummariesUseCase.
     */
    private Provider<FetchDailyGoalTrackingSummariesUseCase> watchUseCase;

    /**
     * Passed as provider30; its value goes to fetchGoalTrackingDataUseCase.
     */
    private Provider<FetchGoalTrackingDataUseCase> deviceUseCase;

    /**
     * Passed as provider31; its value goes to requestEmailOtpUseCase.
     */
    private Provider<RequestEmailOtpUseCase> authRepository;

    /**
     * Passed as provider32; its GetSecretKeyUseCase goes to getSecretKeyUseCase.
     */
    private Provider<GetSecretKeyUseCase> firmwareRepository;

    /**
     * Passed as provider33, the last slot; its value goes to watchLocalizationRepository.
     */
    private Provider<WatchLocalizationRepository> watchLocalizationRepository;

    /**
     * Takes the context provider first and the view second, the reverse of the constructor call in
     * provideInstance. A new dependency has to be added here, as a field, in
     * provideSignUpPresenter's argument list, in provideInstance's parameters, and as a setter on
     * SignUpPresenterMembersInjector.
     */
    public SignUpPresenterFactory(
            Provider<BaseActivity> appContext,
            Provider<SignUpContract.View2> view,
            Provider<LoginFacebookUseCase> fitnessUseCase,
            Provider<LoginGoogleUseCase> healthUseCase,
            Provider<LoginWechatUseCase> syncUseCase,
            Provider<LoginWeiboUseCase> statisticsUseCase,
            Provider<WeiboLoginHelper> activityRepository,
            Provider<UserRepository> mUserRepositoryProvider,
            Provider<DeviceRepository> deviceRepository,
            Provider<UseCaseHandler> dataManager,
            Provider<FetchSleepSessionsUseCase> challengeUseCase,
            Provider<FetchSleepSummariesUseCase> goalUseCase,
            Provider<FetchActivitiesUseCase> profileUseCase,
            Provider<FetchSummariesUseCase> calendarUseCase,
            Provider<AlarmsRepository> alarmsRepository,
            Provider<FetchHeartRateSamplesUseCase> reminderUseCase,
            Provider<FetchDailyHeartRateSummariesUseCase> scheduleUseCase,
            Provider<ConnectDeviceUseCase> notificationRepository,
            Provider<DeviceUseCaseRouter> analyticsManager,
            Provider<DownloadUserInfoUseCase> appSettingsUseCase,
            Provider<GetUserUseCase> settingsRepository,
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider,
            Provider<CheckAuthenticationEmailExistingUseCase> locationManager,
            Provider<CheckAuthenticationSocialExistingUseCase> themeManager,
            Provider<LoginSocialUseCase> contactUseCase,
            Provider<AnalyticsHelper> workoutRepository,
            Provider<SummariesRepository> summariesRepository,
            Provider<SleepSummariesRepository> sleepSummariesRepository,
            Provider<GoalTrackingRepository> goalTrackingRepository,
            Provider<FetchDailyGoalTrackingSummariesUseCase> watchUseCase,
            Provider<FetchGoalTrackingDataUseCase> deviceUseCase,
            Provider<RequestEmailOtpUseCase> authRepository,
            Provider<GetSecretKeyUseCase> firmwareRepository,
            Provider<WatchLocalizationRepository> watchLocalizationRepository) {
        this.appContext = appContext;
        this.view = view;
        this.fitnessUseCase = fitnessUseCase;
        this.healthUseCase = healthUseCase;
        this.syncUseCase = syncUseCase;
        this.statisticsUseCase = statisticsUseCase;
        this.activityRepository = activityRepository;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.deviceRepository = deviceRepository;
        this.dataManager = dataManager;
        this.challengeUseCase = challengeUseCase;
        this.goalUseCase = goalUseCase;
        this.profileUseCase = profileUseCase;
        this.calendarUseCase = calendarUseCase;
        this.alarmsRepository = alarmsRepository;
        this.reminderUseCase = reminderUseCase;
        this.scheduleUseCase = scheduleUseCase;
        this.notificationRepository = notificationRepository;
        this.analyticsManager = analyticsManager;
        this.appSettingsUseCase = appSettingsUseCase;
        this.settingsRepository = settingsRepository;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.locationManager = locationManager;
        this.themeManager = themeManager;
        this.contactUseCase = contactUseCase;
        this.workoutRepository = workoutRepository;
        this.summariesRepository = summariesRepository;
        this.sleepSummariesRepository = sleepSummariesRepository;
        this.goalTrackingRepository = goalTrackingRepository;
        this.watchUseCase = watchUseCase;
        this.deviceUseCase = deviceUseCase;
        this.authRepository = authRepository;
        this.firmwareRepository = firmwareRepository;
        this.watchLocalizationRepository = watchLocalizationRepository;
    }

    /**
     * Passes the view before the context, matching SignUpPresenter's constructor. The presenter
     * returned has none of its thirty-two injected fields set, and attachView has not run.
     */
    public static SignUpPresenter newSignUpPresenter(
            SignUpContract.View2 view,
            BaseActivity appContext) {
        return new SignUpPresenter(view, appContext);
    }

    /**
     * The parameters are typed, so each provider must match its slot by type; the field names
     * carry no meaning. The order here differs from the field declaration order, with WeiboLoginHelper
     * fourth.
     */
    public static SignUpPresenter provideInstance(
            Provider<SignUpContract.View2> provider,
            Provider<BaseActivity> provider1,
            Provider<LoginFacebookUseCase> provider2,
            Provider<WeiboLoginHelper> provider3,
            Provider<LoginGoogleUseCase> provider4,
            Provider<LoginWeiboUseCase> provider5,
            Provider<LoginWechatUseCase> provider6,
            Provider<LoginSocialUseCase> provider7,
            Provider<UserRepository> provider8,
            Provider<DeviceRepository> provider9,
            Provider<UseCaseHandler> provider10,
            Provider<FetchSleepSessionsUseCase> provider11,
            Provider<FetchSleepSummariesUseCase> provider12,
            Provider<FetchActivitiesUseCase> provider13,
            Provider<FetchSummariesUseCase> provider14,
            Provider<FetchHeartRateSamplesUseCase> provider15,
            Provider<FetchDailyHeartRateSummariesUseCase> provider16,
            Provider<AlarmsRepository> provider17,
            Provider<ConnectDeviceUseCase> provider18,
            Provider<DeviceUseCaseRouter> provider19,
            Provider<DownloadUserInfoUseCase> provider20,
            Provider<SharedPreferencesManager> provider21,
            Provider<CheckAuthenticationEmailExistingUseCase> provider22,
            Provider<CheckAuthenticationSocialExistingUseCase> provider23,
            Provider<AnalyticsHelper> provider24,
            Provider<GetUserUseCase> provider25,
            Provider<SummariesRepository> provider26,
            Provider<SleepSummariesRepository> provider27,
            Provider<GoalTrackingRepository> provider28,
            Provider<FetchDailyGoalTrackingSummariesUseCase> provider29,
            Provider<FetchGoalTrackingDataUseCase> provider30,
            Provider<RequestEmailOtpUseCase> provider31,
            Provider<GetSecretKeyUseCase> provider32,
            Provider<WatchLocalizationRepository> provider33) {
        // Both constructor providers are read before any field is set. If any get() throws, this
        // local presenter is dropped, never attached and never returned.
        SignUpPresenter signUpPresenter = new SignUpPresenter(
                provider.get(),
                provider1.get());
        // Field assignments follow the same order as SignUpPresenterMembersInjector.injectMembers.
        // Each provider's get() is called exactly once per build, so any sharing between builds
        // depends on the providers.
        SignUpPresenterMembersInjector.injectFitnessUseCase(signUpPresenter, provider2.get());
        SignUpPresenterMembersInjector.injectActivityRepository(signUpPresenter, provider3.get());
        SignUpPresenterMembersInjector.injectHealthUseCase(signUpPresenter, provider4.get());
        SignUpPresenterMembersInjector.injectStatisticsUseCase(signUpPresenter, provider5.get());
        SignUpPresenterMembersInjector.injectSyncUseCase(signUpPresenter, provider6.get());
        SignUpPresenterMembersInjector.injectContactUseCase(signUpPresenter, provider7.get());
        SignUpPresenterMembersInjector.injectUserRepository(signUpPresenter, provider8.get());
        SignUpPresenterMembersInjector.injectDeviceRepository(signUpPresenter, provider9.get());
        SignUpPresenterMembersInjector.injectDataManager(signUpPresenter, provider10.get());
        SignUpPresenterMembersInjector.injectChallengeUseCase(signUpPresenter, provider11.get());
        SignUpPresenterMembersInjector.injectGoalUseCase(signUpPresenter, provider12.get());
        SignUpPresenterMembersInjector.injectProfileUseCase(signUpPresenter, provider13.get());
        SignUpPresenterMembersInjector.injectCalendarUseCase(signUpPresenter, provider14.get());
        SignUpPresenterMembersInjector.injectReminderUseCase(signUpPresenter, provider15.get());
        SignUpPresenterMembersInjector.injectScheduleUseCase(signUpPresenter, provider16.get());
        SignUpPresenterMembersInjector.injectAlarmsRepository(signUpPresenter, provider17.get());
        SignUpPresenterMembersInjector.injectNotificationRepository(signUpPresenter, provider18.get());
        SignUpPresenterMembersInjector.injectAnalyticsManager(signUpPresenter, provider19.get());
        SignUpPresenterMembersInjector.injectAppSettingsUseCase(signUpPresenter, provider20.get());
        SignUpPresenterMembersInjector.injectSharedPreferencesManager(signUpPresenter, provider21.get());
        SignUpPresenterMembersInjector.injectLocationManager(signUpPresenter, provider22.get());
        SignUpPresenterMembersInjector.injectThemeManager(signUpPresenter, provider23.get());
        SignUpPresenterMembersInjector.injectWorkoutRepository(signUpPresenter, provider24.get());
        SignUpPresenterMembersInjector.injectSettingsRepository(signUpPresenter, provider25.get());
        SignUpPresenterMembersInjector.injectSummariesRepository(signUpPresenter, provider26.get());
        SignUpPresenterMembersInjector.injectSleepSummariesRepository(signUpPresenter, provider27.get());
        SignUpPresenterMembersInjector.injectGoalTrackingRepository(signUpPresenter, provider28.get());
        SignUpPresenterMembersInjector.injectWatchUseCase(signUpPresenter, provider29.get());
        SignUpPresenterMembersInjector.injectDeviceUseCase(signUpPresenter, provider30.get());
        SignUpPresenterMembersInjector.injectAuthRepository(signUpPresenter, provider31.get());
        SignUpPresenterMembersInjector.injectFirmwareRepository(signUpPresenter, provider32.get());
        SignUpPresenterMembersInjector.injectWatchLocalizationRepository(signUpPresenter, provider33.get());
        SignUpPresenterMembersInjector.postInject(signUpPresenter);
        return signUpPresenter;
    }

    /**
     * Lists the fields in provideInstance's parameter order rather than in declaration order. That
     * is why activityRepository comes fourth and contactUseCase eighth here, though they are
     * declared seventh and twenty-fifth.
     */
    public SignUpPresenter provideSignUpPresenter() {
        return provideInstance(
                view,
                appContext,
                fitnessUseCase,
                activityRepository,
                healthUseCase,
                statisticsUseCase,
                syncUseCase,
                contactUseCase,
                mUserRepositoryProvider,
                deviceRepository,
                dataManager,
                challengeUseCase,
                goalUseCase,
                profileUseCase,
                calendarUseCase,
                reminderUseCase,
                scheduleUseCase,
                alarmsRepository,
                notificationRepository,
                analyticsManager,
                appSettingsUseCase,
                mSharedPreferencesManagerProvider,
                locationManager,
                themeManager,
                workoutRepository,
                settingsRepository,
                summariesRepository,
                sleepSummariesRepository,
                goalTrackingRepository,
                watchUseCase,
                deviceUseCase,
                authRepository,
                firmwareRepository,
                watchLocalizationRepository);
    }

    @Override
    public Object get() {
        // Each call builds and attaches a fresh presenter; nothing is cached in this factory.
        return provideSignUpPresenter();
    }
}
