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
 * Field injector for LoginPresenter. LoginPresenterFactory also calls its static
 * setters, right after constructing a presenter. The instance methods do the same work for a
 * presenter built elsewhere.
 */
public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {

    /**
     * One provider per injected field. Each is queried once per injectFields call.
     */
    private Provider<LoginEmailUseCase> mLoginEmailUseCaseProvider;

    private Provider<LoginSocialUseCase> mLoginSocialUseCaseProvider;

    private Provider<DownloadUserInfoUseCase> mDownloadUserInfoUseCaseProvider;

    private Provider<ConnectDeviceUseCase> mReconnectDeviceUseCaseProvider;

    private Provider<DeviceUseCaseRouter> mDeviceSettingFactoryProvider;

    private Provider<UserRepository> mUserRepositoryProvider;

    private Provider<DeviceRepository> mDeviceRepositoryProvider;

    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    private Provider<FetchActivitiesUseCase> mFetchActivitiesUseCaseProvider;

    private Provider<FetchSummariesUseCase> mFetchSummariesUseCaseProvider;

    private Provider<UseCaseHandler> mAppSettingsRepositoryProvider;

    private Provider<FetchSleepSessionsUseCase> mFetchSleepSessionsUseCaseProvider;

    private Provider<FetchSleepSummariesUseCase> mFetchSleepSummariesUseCaseProvider;

    private Provider<FetchHeartRateSamplesUseCase> mFetchHeartRateSamplesUseCaseProvider;

    private Provider<FetchDailyHeartRateSummariesUseCase> mFetchDailyHeartRateSummariesUseCaseProvider;

    private Provider<LoginFacebookUseCase> mLoginFacebookUseCaseProvider;

    private Provider<WeiboLoginHelper> mLoginTrackerProvider;

    private Provider<LoginGoogleUseCase> mLoginGoogleUseCaseProvider;

    private Provider<LoginWeiboUseCase> mLoginWeiboUseCaseProvider;

    private Provider<LoginWechatUseCase> mLoginWechatUseCaseProvider;

    private Provider<CheckAuthenticationSocialExistingUseCase> mCheckSocialExistingUseCaseProvider;

    private Provider<AnalyticsHelper> mAnalyticsHelperProvider;

    private Provider<SummariesRepository> mSummariesRepositoryProvider;

    private Provider<SleepSummariesRepository> mSleepSummariesRepositoryProvider;

    private Provider<GoalTrackingRepository> mGoalTrackingRepositoryProvider;

    private Provider<FetchDailyGoalTrackingSummariesUseCase> mFetchDailyGoalTrackingSummariesUseCaseProvider;

    private Provider<FetchGoalTrackingDataUseCase> mFetchGoalTrackingDataUseCaseProvider;

    private Provider<GetSecretKeyUseCase> mGetSecretKeyUseCaseProvider;

    private Provider<WatchLocalizationRepository> mWatchLocalizationRepositoryProvider;

    private Provider<AlarmsRepository> mAlarmsRepositoryProvider;

    /**
     * Each static setter writes straight into a field of LoginPresenter with no null check, and
     * calling one again replaces the earlier value. The setters only assign; they never call
     * attachView.
     */
    public static void injectAppSettingsRepository(LoginPresenter loginPresenter2, UseCaseHandler appSettingsRepository) {
        loginPresenter2.appSettingsRepository = appSettingsRepository;
    }

    public static void injectDeviceSettingFactory(LoginPresenter loginPresenter2, DeviceUseCaseRouter deviceSettingFactory) {
        loginPresenter2.deviceSettingFactory = deviceSettingFactory;
    }

    public static void injectAnalyticsHelper(LoginPresenter loginPresenter2, AnalyticsHelper analyticsHelper) {
        loginPresenter2.analyticsHelper = analyticsHelper;
    }

    /**
     * The method name says SharePrefs, but the target is mSharedPreferencesManager. Both injection
     * paths use this name.
     */
    public static void injectSharePrefs(LoginPresenter loginPresenter2, SharedPreferencesManager sharedPreferencesManager) {
        loginPresenter2.sharePrefs = sharedPreferencesManager;
    }

    public static void injectLoginTracker(LoginPresenter loginPresenter2, WeiboLoginHelper loginTracker) {
        loginPresenter2.loginTracker = loginTracker;
    }

    public static void injectReconnectDeviceUseCase(LoginPresenter loginPresenter2, ConnectDeviceUseCase reconnectDeviceUseCase) {
        loginPresenter2.reconnectDeviceUseCase = reconnectDeviceUseCase;
    }

    public static void injectFetchDailyGoalTrackingSummariesUseCase(LoginPresenter loginPresenter2, FetchDailyGoalTrackingSummariesUseCase fetchDailyGoalTrackingSummariesUseCase) {
        loginPresenter2.fetchDailyGoalTrackingSummariesUseCase = fetchDailyGoalTrackingSummariesUseCase;
    }

    public static void injectFetchGoalTrackingDataUseCase(LoginPresenter loginPresenter2, FetchGoalTrackingDataUseCase fetchGoalTrackingDataUseCase) {
        loginPresenter2.fetchGoalTrackingDataUseCase = fetchGoalTrackingDataUseCase;
    }

    public static void injectFetchDailyHeartRateSummariesUseCase(LoginPresenter loginPresenter2, FetchDailyHeartRateSummariesUseCase fetchDailyHeartRateSummariesUseCase) {
        loginPresenter2.fetchDailyHeartRateSummariesUseCase = fetchDailyHeartRateSummariesUseCase;
    }

    public static void injectFetchHeartRateSamplesUseCase(LoginPresenter loginPresenter2, FetchHeartRateSamplesUseCase fetchHeartRateSamplesUseCase) {
        loginPresenter2.fetchHeartRateSamplesUseCase = fetchHeartRateSamplesUseCase;
    }

    public static void injectFetchActivitiesUseCase(LoginPresenter loginPresenter2, FetchActivitiesUseCase fetchActivitiesUseCase) {
        loginPresenter2.fetchActivitiesUseCase = fetchActivitiesUseCase;
    }

    public static void injectFetchSummariesUseCase(LoginPresenter loginPresenter2, FetchSummariesUseCase fetchSummariesUseCase) {
        loginPresenter2.fetchSummariesUseCase = fetchSummariesUseCase;
    }

    public static void injectFetchSleepSessionsUseCase(LoginPresenter loginPresenter2, FetchSleepSessionsUseCase fetchSleepSessionsUseCase) {
        loginPresenter2.fetchSleepSessionsUseCase = fetchSleepSessionsUseCase;
    }

    public static void injectFetchSleepSummariesUseCase(LoginPresenter loginPresenter2, FetchSleepSummariesUseCase fetchSleepSummariesUseCase) {
        loginPresenter2.fetchSleepSummariesUseCase = fetchSleepSummariesUseCase;
    }

    public static void injectDownloadUserInfoUseCase(LoginPresenter loginPresenter2, DownloadUserInfoUseCase downloadUserInfoUseCase) {
        loginPresenter2.downloadUserInfoUseCase = downloadUserInfoUseCase;
    }

    public static void injectLoginEmailUseCase(LoginPresenter loginPresenter2, LoginEmailUseCase loginEmailUseCase) {
        loginPresenter2.loginEmailUseCase = loginEmailUseCase;
    }

    public static void injectLoginFacebookUseCase(LoginPresenter loginPresenter2, LoginFacebookUseCase loginFacebookUseCase) {
        loginPresenter2.loginFacebookUseCase = loginFacebookUseCase;
    }

    public static void injectLoginGoogleUseCase(LoginPresenter loginPresenter2, LoginGoogleUseCase loginGoogleUseCase) {
        loginPresenter2.loginGoogleUseCase = loginGoogleUseCase;
    }

    public static void injectLoginSocialUseCase(LoginPresenter loginPresenter2, LoginSocialUseCase loginSocialUseCase) {
        loginPresenter2.loginSocialUseCase = loginSocialUseCase;
    }

    public static void injectLoginWechatUseCase(LoginPresenter loginPresenter2, LoginWechatUseCase loginWechatUseCase) {
        loginPresenter2.loginWechatUseCase = loginWechatUseCase;
    }

    public static void injectLoginWeiboUseCase(LoginPresenter loginPresenter2, LoginWeiboUseCase loginWeiboUseCase) {
        loginPresenter2.loginWeiboUseCase = loginWeiboUseCase;
    }

    public static void injectCheckSocialExistingUseCase(LoginPresenter loginPresenter2, CheckAuthenticationSocialExistingUseCase checkSocialExistingUseCase) {
        loginPresenter2.checkSocialExistingUseCase = checkSocialExistingUseCase;
    }

    public static void injectGetSecretKeyUseCase(LoginPresenter loginPresenter2, GetSecretKeyUseCase getSecretKeyUseCase) {
        loginPresenter2.getSecretKeyUseCase = getSecretKeyUseCase;
    }

    public static void injectAlarmsRepository(LoginPresenter loginPresenter2, AlarmsRepository alarmsRepository) {
        loginPresenter2.alarmsRepository = alarmsRepository;
    }

    public static void injectDeviceRepository(LoginPresenter loginPresenter2, DeviceRepository deviceRepository) {
        loginPresenter2.deviceRepository = deviceRepository;
    }

    public static void injectGoalTrackingRepository(LoginPresenter loginPresenter2, GoalTrackingRepository goalTrackingRepository) {
        loginPresenter2.goalTrackingRepository = goalTrackingRepository;
    }

    public static void injectSleepSummariesRepository(LoginPresenter loginPresenter2, SleepSummariesRepository sleepSummariesRepository) {
        loginPresenter2.sleepSummariesRepository = sleepSummariesRepository;
    }

    public static void injectSummariesRepository(LoginPresenter loginPresenter2, SummariesRepository summariesRepository) {
        loginPresenter2.summariesRepository = summariesRepository;
    }

    public static void injectUserRepository(LoginPresenter loginPresenter2, UserRepository userRepository) {
        loginPresenter2.userRepository = userRepository;
    }

    public static void injectWatchLocalizationRepository(LoginPresenter loginPresenter2, WatchLocalizationRepository watchLocalizationRepository) {
        loginPresenter2.watchLocalizationRepository = watchLocalizationRepository;
    }

    /**
     * Calls attachView on the presenter. This file and LoginPresenterFactory both invoke
     * it last, after every field is set.
     */
    public static void initialize(LoginPresenter loginPresenter2) {
        loginPresenter2.attachView();
    }

    /**
     * Same order as LoginPresenterFactory.createInstance: every field first, then
     * initialize. Keep the two sequences in step when a field is added or removed, or one path
     * will leave that field unset.
     */
    public void injectFields(LoginPresenter loginPresenter2) {
        // Each provider.get() runs just before its setter. An exception from any provider stops
        // injection partway, and initialize is never reached.
        injectLoginEmailUseCase(loginPresenter2, this.mLoginEmailUseCaseProvider.get());
        injectLoginSocialUseCase(loginPresenter2, this.mLoginSocialUseCaseProvider.get());
        injectDownloadUserInfoUseCase(loginPresenter2, this.mDownloadUserInfoUseCaseProvider.get());
        injectReconnectDeviceUseCase(loginPresenter2, this.mReconnectDeviceUseCaseProvider.get());
        injectDeviceSettingFactory(loginPresenter2, this.mDeviceSettingFactoryProvider.get());
        injectUserRepository(loginPresenter2, this.mUserRepositoryProvider.get());
        injectDeviceRepository(loginPresenter2, this.mDeviceRepositoryProvider.get());
        injectSharePrefs(loginPresenter2, this.mSharedPreferencesManagerProvider.get());
        injectFetchActivitiesUseCase(loginPresenter2, this.mFetchActivitiesUseCaseProvider.get());
        injectFetchSummariesUseCase(loginPresenter2, this.mFetchSummariesUseCaseProvider.get());
        injectAppSettingsRepository(loginPresenter2, this.mAppSettingsRepositoryProvider.get());
        injectFetchSleepSessionsUseCase(loginPresenter2, this.mFetchSleepSessionsUseCaseProvider.get());
        injectFetchSleepSummariesUseCase(loginPresenter2, this.mFetchSleepSummariesUseCaseProvider.get());
        injectFetchHeartRateSamplesUseCase(loginPresenter2, this.mFetchHeartRateSamplesUseCaseProvider.get());
        injectFetchDailyHeartRateSummariesUseCase(loginPresenter2, this.mFetchDailyHeartRateSummariesUseCaseProvider.get());
        injectLoginFacebookUseCase(loginPresenter2, this.mLoginFacebookUseCaseProvider.get());
        injectLoginTracker(loginPresenter2, this.mLoginTrackerProvider.get());
        injectLoginGoogleUseCase(loginPresenter2, this.mLoginGoogleUseCaseProvider.get());
        injectLoginWeiboUseCase(loginPresenter2, this.mLoginWeiboUseCaseProvider.get());
        injectLoginWechatUseCase(loginPresenter2, this.mLoginWechatUseCaseProvider.get());
        injectCheckSocialExistingUseCase(loginPresenter2, this.mCheckSocialExistingUseCaseProvider.get());
        injectAnalyticsHelper(loginPresenter2, this.mAnalyticsHelperProvider.get());
        injectSummariesRepository(loginPresenter2, this.mSummariesRepositoryProvider.get());
        injectSleepSummariesRepository(loginPresenter2, this.mSleepSummariesRepositoryProvider.get());
        injectGoalTrackingRepository(loginPresenter2, this.mGoalTrackingRepositoryProvider.get());
        injectFetchDailyGoalTrackingSummariesUseCase(loginPresenter2, this.mFetchDailyGoalTrackingSummariesUseCaseProvider.get());
        injectFetchGoalTrackingDataUseCase(loginPresenter2, this.mFetchGoalTrackingDataUseCaseProvider.get());
        injectGetSecretKeyUseCase(loginPresenter2, this.mGetSecretKeyUseCaseProvider.get());
        injectWatchLocalizationRepository(loginPresenter2, this.mWatchLocalizationRepositoryProvider.get());
        injectAlarmsRepository(loginPresenter2, this.mAlarmsRepositoryProvider.get());
        // Runs last so that attachView sees the presenter fully populated.
        initialize(loginPresenter2);
    }

    /**
     * Only forwards to injectFields. Injecting the same presenter twice therefore replaces every
     * field and calls attachView a second time.
     */
    @Override
    public void injectMembers(LoginPresenter loginPresenter2) {
        injectFields(loginPresenter2);
    }
}
