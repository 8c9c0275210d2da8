/*
 * Fills the thirty-two dependency fields of an already constructed SignUpPresenter and then calls
 * attachView. Each field has a static setter that SignUpPresenterFactory.provideInstance also
 * calls, so both build paths share the same writes. In that factory, the setter run nth in
 * injectMembers receives the value of provider n+1. The setters store their argument as given,
 * with no null check. The Object overload of injectMembers is the MembersInjector entry point.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.WatchLocalizationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns SignUpPresenter fields directly, so those fields must stay non-private and visible from
 * this package.
 */
public final class SignUpPresenterMembersInjector implements MembersInjector {

    /**
     * Read first by injectMembers; feeds loginFacebookUseCase.
     */
    private Provider<LoginFacebookUseCase> fitnessUseCase;

    /**
     * Read third by injectMembers; feeds loginGoogleUseCase.
     */
    private Provider<LoginGoogleUseCase> healthUseCase;

    /**
     * Read fifth by injectMembers; feeds loginWechatUseCase.
     */
    private Provider<LoginWechatUseCase> syncUseCase;

    /**
     * Read fourth by injectMembers; feeds loginWeiboUseCase.
     */
    private Provider<LoginWeiboUseCase> statisticsUseCase;

    /**
     * Read second by injectMembers; feeds weiboLoginHelper, even though it is declared fifth.
     */
    private Provider<WeiboLoginHelper> activityRepository;

    /**
     * Read seventh by injectMembers; feeds userRepository.
     */
    private Provider<UserRepository> mUserRepositoryProvider;

    /**
     * Read eighth by injectMembers; feeds deviceRepository.
     */
    private Provider<DeviceRepository> deviceRepository;

    /**
     * Read ninth by injectMembers; its UseCaseHandler feeds the presenter's appSettingsRepository.
     */
    private Provider<UseCaseHandler> dataManager;

    /**
     * Read tenth by injectMembers; feeds fetchSleepSessionsUseCase.
     */
    private Provider<FetchSleepSessionsUseCase> challengeUseCase;

    /**
     * Read eleventh by injectMembers; feeds fetchSleepSummariesUseCase.
     */
    private Provider<FetchSleepSummariesUseCase> goalUseCase;

    /**
     * Read twelfth by injectMembers; feeds fetchActivitiesUseCase.
     */
    private Provider<FetchActivitiesUseCase> profileUseCase;

    /**
     * Read thirteenth by injectMembers; feeds fetchSummariesUseCase.
     */
    private Provider<FetchSummariesUseCase> calendarUseCase;

    /**
     * Read sixteenth by injectMembers, after the two heart-rate use cases; feeds alarmsRepository.
     */
    private Provider<AlarmsRepository> alarmsRepository;

    /**
     * Read fourteenth by injectMembers; feeds fetchHeartRateSamplesUseCase.
     */
    private Provider<FetchHeartRateSamplesUseCase> reminderUseCase;

    /**
     * Read fifteenth by injectMembers; feeds fetchDailyHeartRateSummariesUseCase.
     */
    private Provider<FetchDailyHeartRateSummariesUseCase> scheduleUseCase;

    /**
     * Read seventeenth by injectMembers; its ConnectDeviceUseCase feeds reconnectDeviceUseCase.
     */
    private Provider<ConnectDeviceUseCase> notificationRepository;

    /**
     * Read eighteenth by injectMembers; its DeviceUseCaseRouter feeds deviceSettingFactory.
     */
    private Provider<DeviceUseCaseRouter> analyticsManager;

    /**
     * Read nineteenth by injectMembers; feeds downloadUserInfoUseCase.
     */
    private Provider<DownloadUserInfoUseCase> appSettingsUseCase;

    /**
     * Read twenty-fourth by injectMembers, after the AnalyticsHelper; feeds getUserUseCase.
     */
    private Provider<GetUserUseCase> settingsRepository;

    /**
     * Read twentieth by injectMembers; feeds sharedPreferencesManager.
     */
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    /**
     * Read twenty-first by injectMembers; feeds checkAuthenticationEmailExistingUseCase.
     */
    private Provider<CheckAuthenticationEmailExistingUseCase> locationManager;

    /**
     * Read twenty-second by injectMembers; feeds checkSocialExistingUseCase.
     */
    private Provider<CheckAuthenticationSocialExistingUseCase> themeManager;

    /**
     * Read sixth by injectMembers, right after the other login providers; feeds
     * loginSocialUseCase.
     */
    private Provider<LoginSocialUseCase> contactUseCase;

    /**
     * Read twenty-third by injectMembers; its AnalyticsHelper feeds analyticsHelper.
     */
    private Provider<AnalyticsHelper> workoutRepository;

    /**
     * Read twenty-fifth by injectMembers; feeds summariesRepository.
     */
    private Provider<SummariesRepository> summariesRepository;

    /**
     * Read twenty-sixth by injectMembers; feeds sleepSummariesRepository.
     */
    private Provider<SleepSummariesRepository> sleepSummariesRepository;

    /**
     * Read twenty-seventh by injectMembers; feeds goalTrackingRepository.
     */
    private Provider<GoalTrackingRepository> goalTrackingRepository;

    /**
     * Read twenty-eighth by injectMembers; feeds fetchDailyGoalTrackingSummariesUseCase.
     */
    private Provider<FetchDailyGoalTrackingSummariesUseCase> watchUseCase;

    /**
     * Read twenty-ninth by injectMembers; feeds fetchGoalTrackingDataUseCase.
     */
    private Provider<FetchGoalTrackingDataUseCase> deviceUseCase;

    /**
     * Read thirtieth by injectMembers; feeds requestEmailOtpUseCase.
     */
    private Provider<RequestEmailOtpUseCase> authRepository;

    /**
     * Read thirty-first by injectMembers; its GetSecretKeyUseCase feeds getSecretKeyUseCase.
     */
    private Provider<GetSecretKeyUseCase> firmwareRepository;

    /**
     * Read last by injectMembers; feeds watchLocalizationRepository.
     */
    private Provider<WatchLocalizationRepository> watchLocalizationRepository;

    /**
     * Parameters follow the field declaration order, not the order injectMembers reads them in or
     * provideInstance's slots. For example, activityRepository is fifth here, second in
     * injectMembers, and provider3 in the factory.
     */
    public SignUpPresenterMembersInjector(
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
     * Called first by injectMembers and fed from provider2 in
     * SignUpPresenterFactory.provideInstance.
     */
    public static void injectFitnessUseCase(SignUpPresenter instance, LoginFacebookUseCase fitnessUseCase) {
        instance.loginFacebookUseCase = fitnessUseCase;
    }

    public static void injectHealthUseCase(SignUpPresenter instance, LoginGoogleUseCase healthUseCase) {
        instance.loginGoogleUseCase = healthUseCase;
    }

    public static void injectSyncUseCase(SignUpPresenter instance, LoginWechatUseCase syncUseCase) {
        instance.loginWechatUseCase = syncUseCase;
    }

    public static void injectStatisticsUseCase(SignUpPresenter instance, LoginWeiboUseCase statisticsUseCase) {
        instance.loginWeiboUseCase = statisticsUseCase;
    }

    /**
     * Called second on both build paths, so weiboLoginHelper is set before loginGoogleUseCase.
     */
    public static void injectActivityRepository(SignUpPresenter instance, WeiboLoginHelper activityRepository) {
        instance.weiboLoginHelper = activityRepository;
    }

    /**
     * Called sixth on both build paths, fed from provider7 in the factory.
     */
    public static void injectContactUseCase(SignUpPresenter instance, LoginSocialUseCase contactUseCase) {
        instance.loginSocialUseCase = contactUseCase;
    }

    public static void injectUserRepository(SignUpPresenter instance, UserRepository mUserRepository) {
        instance.userRepository = mUserRepository;
    }

    public static void injectDeviceRepository(SignUpPresenter instance, DeviceRepository deviceRepository) {
        instance.deviceRepository = deviceRepository;
    }

    public static void injectChallengeUseCase(SignUpPresenter instance, FetchSleepSessionsUseCase challengeUseCase) {
        instance.fetchSleepSessionsUseCase = challengeUseCase;
    }

    public static void injectGoalUseCase(SignUpPresenter instance, FetchSleepSummariesUseCase goalUseCase) {
        instance.fetchSleepSummariesUseCase = goalUseCase;
    }

    public static void injectProfileUseCase(SignUpPresenter instance, FetchActivitiesUseCase profileUseCase) {
        instance.fetchActivitiesUseCase = profileUseCase;
    }

    public static void injectCalendarUseCase(SignUpPresenter instance, FetchSummariesUseCase calendarUseCase) {
        instance.fetchSummariesUseCase = calendarUseCase;
    }

    public static void injectReminderUseCase(SignUpPresenter instance, FetchHeartRateSamplesUseCase reminderUseCase) {
        instance.fetchHeartRateSamplesUseCase = reminderUseCase;
    }

    public static void injectScheduleUseCase(SignUpPresenter instance, FetchDailyHeartRateSummariesUseCase scheduleUseCase) {
        instance.fetchDailyHeartRateSummariesUseCase = scheduleUseCase;
    }

    public static void injectAlarmsRepository(SignUpPresenter instance, AlarmsRepository alarmsRepository) {
        instance.alarmsRepository = alarmsRepository;
    }

    /**
     * The presenter's reconnectDeviceUseCase field has to accept a ConnectDeviceUseCase.
     */
    public static void injectNotificationRepository(SignUpPresenter instance, ConnectDeviceUseCase notificationRepository) {
        instance.reconnectDeviceUseCase = notificationRepository;
    }

    public static void injectAppSettingsUseCase(SignUpPresenter instance, DownloadUserInfoUseCase appSettingsUseCase) {
        instance.downloadUserInfoUseCase = appSettingsUseCase;
    }

    /**
     * The presenter's appSettingsRepository field has to accept a UseCaseHandler, since that is
     * the only type written here.
     */
    public static void injectDataManager(SignUpPresenter instance, UseCaseHandler dataManager) {
        instance.appSettingsRepository = dataManager;
    }

    public static void injectSettingsRepository(SignUpPresenter instance, GetUserUseCase settingsRepository) {
        instance.getUserUseCase = settingsRepository;
    }

    /**
     * The presenter's deviceSettingFactory field has to accept a DeviceUseCaseRouter.
     */
    public static void injectAnalyticsManager(SignUpPresenter instance, DeviceUseCaseRouter analyticsManager) {
        instance.deviceSettingFactory = analyticsManager;
    }

    public static void injectSharedPreferencesManager(SignUpPresenter instance, SharedPreferencesManager mSharedPreferencesManager) {
        instance.sharedPreferencesManager = mSharedPreferencesManager;
    }

    public static void injectLocationManager(SignUpPresenter instance, CheckAuthenticationEmailExistingUseCase locationManager) {
        instance.checkAuthenticationEmailExistingUseCase = locationManager;
    }

    public static void injectThemeManager(SignUpPresenter instance, CheckAuthenticationSocialExistingUseCase themeManager) {
        instance.checkSocialExistingUseCase = themeManager;
    }

    /**
     * Called twenty-third, one step before injectSettingsRepository, on both build paths.
     */
    public static void injectWorkoutRepository(SignUpPresenter instance, AnalyticsHelper workoutRepository) {
        instance.analyticsHelper = workoutRepository;
    }

    public static void injectSummariesRepository(SignUpPresenter instance, SummariesRepository mSummariesRepository) {
        instance.summariesRepository = mSummariesRepository;
    }

    public static void injectSleepSummariesRepository(SignUpPresenter instance, SleepSummariesRepository mSleepSummariesRepository) {
        instance.sleepSummariesRepository = mSleepSummariesRepository;
    }

    public static void injectGoalTrackingRepository(SignUpPresenter instance, GoalTrackingRepository mGoalTrackingRepository) {
        instance.goalTrackingRepository = mGoalTrackingRepository;
    }

    public static void injectWatchUseCase(SignUpPresenter instance, FetchDailyGoalTrackingSummariesUseCase watchUseCase) {
        instance.fetchDailyGoalTrackingSummariesUseCase = watchUseCase;
    }

    public static void injectDeviceUseCase(SignUpPresenter instance, FetchGoalTrackingDataUseCase deviceUseCase) {
        instance.fetchGoalTrackingDataUseCase = deviceUseCase;
    }

    public static void injectAuthRepository(SignUpPresenter instance, RequestEmailOtpUseCase authRepository) {
        instance.requestEmailOtpUseCase = authRepository;
    }

    public static void injectFirmwareRepository(SignUpPresenter instance, GetSecretKeyUseCase firmwareRepository) {
        instance.getSecretKeyUseCase = firmwareRepository;
    }

    public static void injectWatchLocalizationRepository(SignUpPresenter instance, WatchLocalizationRepository watchLocalizationRepository) {
        instance.watchLocalizationRepository = watchLocalizationRepository;
    }

    /**
     * Calls attachView. It is run after all field setters, both here and in SignUpPresenterFactory.
     */
    public static void postInject(SignUpPresenter instance) {
        instance.attachView();
    }

    /**
     * Casts without a check, so any instance other than SignUpPresenter throws ClassCastException.
     */
    @Override
    public void injectMembers(Object instance) {
        injectMembers((SignUpPresenter) instance);
    }

    /**
     * Re-reads every provider and overwrites each field. Calling this on a presenter built by
     * SignUpPresenterFactory replaces its dependencies and calls attachView a second time.
     */
    public void injectMembers(SignUpPresenter instance) {
        // Each get() runs right before its setter. A provider that throws leaves the earlier
        // fields overwritten, the later ones unchanged, and attachView not called.
        injectFitnessUseCase(instance, fitnessUseCase.get());
        injectActivityRepository(instance, activityRepository.get());
        injectHealthUseCase(instance, healthUseCase.get());
        injectStatisticsUseCase(instance, statisticsUseCase.get());
        injectSyncUseCase(instance, syncUseCase.get());
        injectContactUseCase(instance, contactUseCase.get());
        injectUserRepository(instance, mUserRepositoryProvider.get());
        injectDeviceRepository(instance, deviceRepository.get());
        injectDataManager(instance, dataManager.get());
        injectChallengeUseCase(instance, challengeUseCase.get());
        injectGoalUseCase(instance, goalUseCase.get());
        injectProfileUseCase(instance, profileUseCase.get());
        injectCalendarUseCase(instance, calendarUseCase.get());
        injectReminderUseCase(instance, reminderUseCase.get());
        injectScheduleUseCase(instance, scheduleUseCase.get());
        injectAlarmsRepository(instance, alarmsRepository.get());
        injectNotificationRepository(instance, notificationRepository.get());
        injectAnalyticsManager(instance, analyticsManager.get());
        injectAppSettingsUseCase(instance, appSettingsUseCase.get());
        injectSharedPreferencesManager(instance, mSharedPreferencesManagerProvider.get());
        injectLocationManager(instance, locationManager.get());
        injectThemeManager(instance, themeManager.get());
        injectWorkoutRepository(instance, workoutRepository.get());
        injectSettingsRepository(instance, settingsRepository.get());
        injectSummariesRepository(instance, summariesRepository.get());
        injectSleepSummariesRepository(instance, sleepSummariesRepository.get());
        injectGoalTrackingRepository(instance, goalTrackingRepository.get());
        injectWatchUseCase(instance, watchUseCase.get());
        injectDeviceUseCase(instance, deviceUseCase.get());
        injectAuthRepository(instance, authRepository.get());
        injectFirmwareRepository(instance, firmwareRepository.get());
        injectWatchLocalizationRepository(instance, watchLocalizationRepository.get());
        postInject(instance);
    }
}
