/*
 * Fills a LoginPresenter's thirty dependency fields from javax.inject providers and then calls its
 * attachView. The constructor stores one provider per dependency. injectMembers passes the
 * presenter to injectFields, which calls get on each provider in constructor order and hands each
 * result to the matching static setter, then calls initialize last. The static setters and
 * initialize are public, so code that builds a presenter itself can reuse them one field at a
 * time. The only state is the thirty provider references; they are assigned only in the
 * constructor, and nothing is cached between passes.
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
 * Field injector for LoginPresenter. LoginPresenterFactory also calls its static
 * setters, right after constructing a presenter. The instance methods do the same work for a
 * presenter built elsewhere.
 */
public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {

    /**
     * One provider per injected field. Each is queried once per injectFields call.
     */
    private Provider<LoginEmailUseCase> mLoginEmailUseCaseProvider;

    /**
     * Supplies the presenter's loginSocialUseCase. Like every provider field, it is assigned only
     * in the constructor and read only in injectFields, with one get call per pass.
     */
    private Provider<LoginSocialUseCase> mLoginSocialUseCaseProvider;

    private Provider<DownloadUserInfoUseCase> mDownloadUserInfoUseCaseProvider;

    /**
     * Provides a ConnectDeviceUseCase, which the presenter receives under the field name
     * reconnectDeviceUseCase. The provider field is named after the presenter field, not after the
     * type.
     */
    private Provider<ConnectDeviceUseCase> mReconnectDeviceUseCaseProvider;

    /**
     * Provides a DeviceUseCaseRouter that ends up in the presenter field deviceSettingFactory, so
     * searching for the type by this name will not find it.
     */
    private Provider<DeviceUseCaseRouter> mDeviceSettingFactoryProvider;

    /**
     * Seven of the thirty provided types are imported from com.portfolio.platform.data.source. The
     * rest have no import and so resolve from this class's own package.
     */
    private Provider<UserRepository> mUserRepositoryProvider;

    private Provider<DeviceRepository> mDeviceRepositoryProvider;

    /**
     * Its SharedPreferencesManager goes into the presenter field sharePrefs through
     * injectSharePrefs, the one setter whose name does not follow this field's name.
     */
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    private Provider<FetchActivitiesUseCase> mFetchActivitiesUseCaseProvider;

    private Provider<FetchSummariesUseCase> mFetchSummariesUseCaseProvider;

    /**
     * Provides a UseCaseHandler, not a repository, and injectFields stores it in the presenter
     * field appSettingsRepository.
     */
    private Provider<UseCaseHandler> mAppSettingsRepositoryProvider;

    private Provider<FetchSleepSessionsUseCase> mFetchSleepSessionsUseCaseProvider;

    private Provider<FetchSleepSummariesUseCase> mFetchSleepSummariesUseCaseProvider;

    private Provider<FetchHeartRateSamplesUseCase> mFetchHeartRateSamplesUseCaseProvider;

    private Provider<FetchDailyHeartRateSummariesUseCase> mFetchDailyHeartRateSummariesUseCaseProvider;

    private Provider<LoginFacebookUseCase> mLoginFacebookUseCaseProvider;

    /**
     * Provides a WeiboLoginHelper, stored in the presenter field loginTracker. It is separate from
     * the LoginWeiboUseCase that goes into loginWeiboUseCase.
     */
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

    /**
     * Last of the thirty providers, matching the last constructor parameter and the last setter
     * call in injectFields.
     */
    private Provider<AlarmsRepository> mAlarmsRepositoryProvider;

    public LoginPresenterMembersInjector(Provider<LoginEmailUseCase> mLoginEmailUseCaseProvider,
            Provider<LoginSocialUseCase> mLoginSocialUseCaseProvider,
            Provider<DownloadUserInfoUseCase> mDownloadUserInfoUseCaseProvider,
            Provider<ConnectDeviceUseCase> mReconnectDeviceUseCaseProvider,
            Provider<DeviceUseCaseRouter> mDeviceSettingFactoryProvider,
            Provider<UserRepository> mUserRepositoryProvider,
            Provider<DeviceRepository> mDeviceRepositoryProvider,
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider,
            Provider<FetchActivitiesUseCase> mFetchActivitiesUseCaseProvider,
            Provider<FetchSummariesUseCase> mFetchSummariesUseCaseProvider,
            Provider<UseCaseHandler> mAppSettingsRepositoryProvider,
            Provider<FetchSleepSessionsUseCase> mFetchSleepSessionsUseCaseProvider,
            Provider<FetchSleepSummariesUseCase> mFetchSleepSummariesUseCaseProvider,
            Provider<FetchHeartRateSamplesUseCase> mFetchHeartRateSamplesUseCaseProvider,
            Provider<FetchDailyHeartRateSummariesUseCase> mFetchDailyHeartRateSummariesUseCaseProvider,
            Provider<LoginFacebookUseCase> mLoginFacebookUseCaseProvider,
            Provider<WeiboLoginHelper> mLoginTrackerProvider,
            Provider<LoginGoogleUseCase> mLoginGoogleUseCaseProvider,
            Provider<LoginWeiboUseCase> mLoginWeiboUseCaseProvider,
            Provider<LoginWechatUseCase> mLoginWechatUseCaseProvider,
            Provider<CheckAuthenticationSocialExistingUseCase> mCheckSocialExistingUseCaseProvider,
            Provider<AnalyticsHelper> mAnalyticsHelperProvider,
            Provider<SummariesRepository> mSummariesRepositoryProvider,
            Provider<SleepSummariesRepository> mSleepSummariesRepositoryProvider,
            Provider<GoalTrackingRepository> mGoalTrackingRepositoryProvider,
            Provider<FetchDailyGoalTrackingSummariesUseCase> mFetchDailyGoalTrackingSummariesUseCaseProvider,
            Provider<FetchGoalTrackingDataUseCase> mFetchGoalTrackingDataUseCaseProvider,
            Provider<GetSecretKeyUseCase> mGetSecretKeyUseCaseProvider,
            Provider<WatchLocalizationRepository> mWatchLocalizationRepositoryProvider,
            Provider<AlarmsRepository> mAlarmsRepositoryProvider) {
        // Each provider is stored as given, with no null check. A null one only shows up as an
        // exception when injectFields calls get on it, and by then every field before it has
        // already been written. Every parameter has a distinct type, so passing two arguments in
        // swapped order fails to compile instead of crossing dependencies.
        this.mLoginEmailUseCaseProvider = mLoginEmailUseCaseProvider;
        this.mLoginSocialUseCaseProvider = mLoginSocialUseCaseProvider;
        this.mDownloadUserInfoUseCaseProvider = mDownloadUserInfoUseCaseProvider;
        this.mReconnectDeviceUseCaseProvider = mReconnectDeviceUseCaseProvider;
        this.mDeviceSettingFactoryProvider = mDeviceSettingFactoryProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.mDeviceRepositoryProvider = mDeviceRepositoryProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.mFetchActivitiesUseCaseProvider = mFetchActivitiesUseCaseProvider;
        this.mFetchSummariesUseCaseProvider = mFetchSummariesUseCaseProvider;
        this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
        this.mFetchSleepSessionsUseCaseProvider = mFetchSleepSessionsUseCaseProvider;
        this.mFetchSleepSummariesUseCaseProvider = mFetchSleepSummariesUseCaseProvider;
        this.mFetchHeartRateSamplesUseCaseProvider = mFetchHeartRateSamplesUseCaseProvider;
        this.mFetchDailyHeartRateSummariesUseCaseProvider = mFetchDailyHeartRateSummariesUseCaseProvider;
        this.mLoginFacebookUseCaseProvider = mLoginFacebookUseCaseProvider;
        this.mLoginTrackerProvider = mLoginTrackerProvider;
        this.mLoginGoogleUseCaseProvider = mLoginGoogleUseCaseProvider;
        this.mLoginWeiboUseCaseProvider = mLoginWeiboUseCaseProvider;
        this.mLoginWechatUseCaseProvider = mLoginWechatUseCaseProvider;
        this.mCheckSocialExistingUseCaseProvider = mCheckSocialExistingUseCaseProvider;
        this.mAnalyticsHelperProvider = mAnalyticsHelperProvider;
        this.mSummariesRepositoryProvider = mSummariesRepositoryProvider;
        this.mSleepSummariesRepositoryProvider = mSleepSummariesRepositoryProvider;
        this.mGoalTrackingRepositoryProvider = mGoalTrackingRepositoryProvider;
        this.mFetchDailyGoalTrackingSummariesUseCaseProvider = mFetchDailyGoalTrackingSummariesUseCaseProvider;
        this.mFetchGoalTrackingDataUseCaseProvider = mFetchGoalTrackingDataUseCaseProvider;
        this.mGetSecretKeyUseCaseProvider = mGetSecretKeyUseCaseProvider;
        this.mWatchLocalizationRepositoryProvider = mWatchLocalizationRepositoryProvider;
        this.mAlarmsRepositoryProvider = mAlarmsRepositoryProvider;
    }

    /**
     * Each static setter writes straight into a field of LoginPresenter with no null check, and
     * calling one again replaces the earlier value. The setters only assign; they never call
     * attachView.
     */
    public static void injectAppSettingsRepository(LoginPresenter loginPresenter, UseCaseHandler appSettingsRepository) {
        // Direct field access compiles only while appSettingsRepository on LoginPresenter is
        // visible from this package. Making any such presenter field private breaks its setter
        // here.
        loginPresenter.appSettingsRepository = appSettingsRepository;
    }

    public static void injectDeviceSettingFactory(LoginPresenter loginPresenter, DeviceUseCaseRouter deviceSettingFactory) {
        loginPresenter.deviceSettingFactory = deviceSettingFactory;
    }

    public static void injectAnalyticsHelper(LoginPresenter loginPresenter, AnalyticsHelper analyticsHelper) {
        loginPresenter.analyticsHelper = analyticsHelper;
    }

    public static void injectSharePrefs(LoginPresenter loginPresenter, SharedPreferencesManager sharedPreferencesManager) {
        loginPresenter.sharePrefs = sharedPreferencesManager;
    }

    public static void injectLoginTracker(LoginPresenter loginPresenter, WeiboLoginHelper loginTracker) {
        loginPresenter.loginTracker = loginTracker;
    }

    public static void injectReconnectDeviceUseCase(LoginPresenter loginPresenter, ConnectDeviceUseCase reconnectDeviceUseCase) {
        loginPresenter.reconnectDeviceUseCase = reconnectDeviceUseCase;
    }

    public static void injectFetchDailyGoalTrackingSummariesUseCase(LoginPresenter loginPresenter, FetchDailyGoalTrackingSummariesUseCase fetchDailyGoalTrackingSummariesUseCase) {
        loginPresenter.fetchDailyGoalTrackingSummariesUseCase = fetchDailyGoalTrackingSummariesUseCase;
    }

    public static void injectFetchGoalTrackingDataUseCase(LoginPresenter loginPresenter, FetchGoalTrackingDataUseCase fetchGoalTrackingDataUseCase) {
        loginPresenter.fetchGoalTrackingDataUseCase = fetchGoalTrackingDataUseCase;
    }

    public static void injectFetchDailyHeartRateSummariesUseCase(LoginPresenter loginPresenter, FetchDailyHeartRateSummariesUseCase fetchDailyHeartRateSummariesUseCase) {
        loginPresenter.fetchDailyHeartRateSummariesUseCase = fetchDailyHeartRateSummariesUseCase;
    }

    public static void injectFetchHeartRateSamplesUseCase(LoginPresenter loginPresenter, FetchHeartRateSamplesUseCase fetchHeartRateSamplesUseCase) {
        loginPresenter.fetchHeartRateSamplesUseCase = fetchHeartRateSamplesUseCase;
    }

    public static void injectFetchActivitiesUseCase(LoginPresenter loginPresenter, FetchActivitiesUseCase fetchActivitiesUseCase) {
        loginPresenter.fetchActivitiesUseCase = fetchActivitiesUseCase;
    }

    public static void injectFetchSummariesUseCase(LoginPresenter loginPresenter, FetchSummariesUseCase fetchSummariesUseCase) {
        loginPresenter.fetchSummariesUseCase = fetchSummariesUseCase;
    }

    public static void injectFetchSleepSessionsUseCase(LoginPresenter loginPresenter, FetchSleepSessionsUseCase fetchSleepSessionsUseCase) {
        loginPresenter.fetchSleepSessionsUseCase = fetchSleepSessionsUseCase;
    }

    public static void injectFetchSleepSummariesUseCase(LoginPresenter loginPresenter, FetchSleepSummariesUseCase fetchSleepSummariesUseCase) {
        loginPresenter.fetchSleepSummariesUseCase = fetchSleepSummariesUseCase;
    }

    public static void injectDownloadUserInfoUseCase(LoginPresenter loginPresenter, DownloadUserInfoUseCase downloadUserInfoUseCase) {
        loginPresenter.downloadUserInfoUseCase = downloadUserInfoUseCase;
    }

    public static void injectLoginEmailUseCase(LoginPresenter loginPresenter, LoginEmailUseCase loginEmailUseCase) {
        // Any setter can be called on its own to replace one dependency of an existing presenter.
        // Doing so does not rerun attachView, so whatever attachView did with the old value stays
        // as it was.
        loginPresenter.loginEmailUseCase = loginEmailUseCase;
    }

    public static void injectLoginFacebookUseCase(LoginPresenter loginPresenter, LoginFacebookUseCase loginFacebookUseCase) {
        loginPresenter.loginFacebookUseCase = loginFacebookUseCase;
    }

    public static void injectLoginGoogleUseCase(LoginPresenter loginPresenter, LoginGoogleUseCase loginGoogleUseCase) {
        loginPresenter.loginGoogleUseCase = loginGoogleUseCase;
    }

    public static void injectLoginSocialUseCase(LoginPresenter loginPresenter, LoginSocialUseCase loginSocialUseCase) {
        loginPresenter.loginSocialUseCase = loginSocialUseCase;
    }

    public static void injectLoginWechatUseCase(LoginPresenter loginPresenter, LoginWechatUseCase loginWechatUseCase) {
        loginPresenter.loginWechatUseCase = loginWechatUseCase;
    }

    public static void injectLoginWeiboUseCase(LoginPresenter loginPresenter, LoginWeiboUseCase loginWeiboUseCase) {
        loginPresenter.loginWeiboUseCase = loginWeiboUseCase;
    }

    public static void injectCheckSocialExistingUseCase(LoginPresenter loginPresenter, CheckAuthenticationSocialExistingUseCase checkSocialExistingUseCase) {
        loginPresenter.checkSocialExistingUseCase = checkSocialExistingUseCase;
    }

    public static void injectGetSecretKeyUseCase(LoginPresenter loginPresenter, GetSecretKeyUseCase getSecretKeyUseCase) {
        loginPresenter.getSecretKeyUseCase = getSecretKeyUseCase;
    }

    public static void injectAlarmsRepository(LoginPresenter loginPresenter, AlarmsRepository alarmsRepository) {
        // From here the seven repository setters run alphabetically. injectFields calls them in
        // constructor order instead, so their layout here does not show the injection order.
        loginPresenter.alarmsRepository = alarmsRepository;
    }

    public static void injectDeviceRepository(LoginPresenter loginPresenter, DeviceRepository deviceRepository) {
        loginPresenter.deviceRepository = deviceRepository;
    }

    public static void injectGoalTrackingRepository(LoginPresenter loginPresenter, GoalTrackingRepository goalTrackingRepository) {
        loginPresenter.goalTrackingRepository = goalTrackingRepository;
    }

    public static void injectSleepSummariesRepository(LoginPresenter loginPresenter, SleepSummariesRepository sleepSummariesRepository) {
        loginPresenter.sleepSummariesRepository = sleepSummariesRepository;
    }

    public static void injectSummariesRepository(LoginPresenter loginPresenter, SummariesRepository summariesRepository) {
        loginPresenter.summariesRepository = summariesRepository;
    }

    public static void injectUserRepository(LoginPresenter loginPresenter, UserRepository userRepository) {
        loginPresenter.userRepository = userRepository;
    }

    public static void injectWatchLocalizationRepository(LoginPresenter loginPresenter, WatchLocalizationRepository watchLocalizationRepository) {
        loginPresenter.watchLocalizationRepository = watchLocalizationRepository;
    }

    /**
     * Calls attachView on the presenter. This file and LoginPresenterFactory both invoke
     * it last, after every field is set.
     */
    public static void initialize(LoginPresenter loginPresenter) {
        // Calling initialize alone, without the setters first, runs attachView on a presenter
        // whose injected fields still hold whatever they held before.
        loginPresenter.attachView();
    }

    /**
     * Same order as LoginPresenterFactory.createInstance: every field first, then
     * initialize. Keep the two sequences in step when a field is added or removed, or one path
     * will leave that field unset.
     */
    public void injectFields(LoginPresenter loginPresenter) {
        // Each provider.get() runs just before its setter. An exception from any provider stops
        // injection partway, and initialize is never reached.
        injectLoginEmailUseCase(loginPresenter, this.mLoginEmailUseCaseProvider.get());
        // Calls follow the constructor's parameter order, not the order the setters are declared
        // in. Adding a dependency means adding a field, a constructor parameter, an assignment, a
        // static setter and a call in this sequence.
        injectLoginSocialUseCase(loginPresenter, this.mLoginSocialUseCaseProvider.get());
        injectDownloadUserInfoUseCase(loginPresenter, this.mDownloadUserInfoUseCaseProvider.get());
        // Whether get returns a new object or a shared one is up to each provider. This class
        // calls it once per field per pass and keeps nothing it returns.
        injectReconnectDeviceUseCase(loginPresenter, this.mReconnectDeviceUseCaseProvider.get());
        injectDeviceSettingFactory(loginPresenter, this.mDeviceSettingFactoryProvider.get());
        injectUserRepository(loginPresenter, this.mUserRepositoryProvider.get());
        injectDeviceRepository(loginPresenter, this.mDeviceRepositoryProvider.get());
        injectSharePrefs(loginPresenter, this.mSharedPreferencesManagerProvider.get());
        injectFetchActivitiesUseCase(loginPresenter, this.mFetchActivitiesUseCaseProvider.get());
        injectFetchSummariesUseCase(loginPresenter, this.mFetchSummariesUseCaseProvider.get());
        injectAppSettingsRepository(loginPresenter, this.mAppSettingsRepositoryProvider.get());
        injectFetchSleepSessionsUseCase(loginPresenter, this.mFetchSleepSessionsUseCaseProvider.get());
        injectFetchSleepSummariesUseCase(loginPresenter, this.mFetchSleepSummariesUseCaseProvider.get());
        injectFetchHeartRateSamplesUseCase(loginPresenter, this.mFetchHeartRateSamplesUseCaseProvider.get());
        injectFetchDailyHeartRateSummariesUseCase(loginPresenter, this.mFetchDailyHeartRateSummariesUseCaseProvider.get());
        injectLoginFacebookUseCase(loginPresenter, this.mLoginFacebookUseCaseProvider.get());
        injectLoginTracker(loginPresenter, this.mLoginTrackerProvider.get());
        injectLoginGoogleUseCase(loginPresenter, this.mLoginGoogleUseCaseProvider.get());
        injectLoginWeiboUseCase(loginPresenter, this.mLoginWeiboUseCaseProvider.get());
        injectLoginWechatUseCase(loginPresenter, this.mLoginWechatUseCaseProvider.get());
        injectCheckSocialExistingUseCase(loginPresenter, this.mCheckSocialExistingUseCaseProvider.get());
        // Worked case: if this get throws, the twenty-one fields above already hold new values,
        // while analyticsHelper and the eight after it keep their old ones. The exception then
        // propagates to whoever called injectMembers.
        injectAnalyticsHelper(loginPresenter, this.mAnalyticsHelperProvider.get());
        injectSummariesRepository(loginPresenter, this.mSummariesRepositoryProvider.get());
        injectSleepSummariesRepository(loginPresenter, this.mSleepSummariesRepositoryProvider.get());
        injectGoalTrackingRepository(loginPresenter, this.mGoalTrackingRepositoryProvider.get());
        injectFetchDailyGoalTrackingSummariesUseCase(loginPresenter, this.mFetchDailyGoalTrackingSummariesUseCaseProvider.get());
        injectFetchGoalTrackingDataUseCase(loginPresenter, this.mFetchGoalTrackingDataUseCaseProvider.get());
        // getSecretKeyUseCase is filled before watchLocalizationRepository and alarmsRepository.
        // Only this call sequence orders them, because no setter reads any other field.
        injectGetSecretKeyUseCase(loginPresenter, this.mGetSecretKeyUseCaseProvider.get());
        injectWatchLocalizationRepository(loginPresenter, this.mWatchLocalizationRepositoryProvider.get());
        // After this call each of the thirty fields has been written exactly once on this pass,
        // which is the state initialize expects.
        injectAlarmsRepository(loginPresenter, this.mAlarmsRepositoryProvider.get());
        // Runs last so that attachView sees the presenter fully populated.
        initialize(loginPresenter);
    }

    /**
     * Only forwards to injectFields. Injecting the same presenter twice therefore replaces every
     * field and calls attachView a second time.
     */
    @Override
    public void injectMembers(LoginPresenter loginPresenter) {
        // A caller that holds only a MembersInjector<LoginPresenter> gets the full thirty-field
        // pass and the attachView call through this single method.
        injectFields(loginPresenter);
    }
}
