/*
 * Builds a LoginPresenter from thirty-two providers held by the factory. get() delegates to
 * createPresenter, which hands every stored provider to the static createInstance. That method
 * pulls one value from each provider and passes the first two to the LoginPresenter constructor
 * through newInstance. Each of the remaining thirty goes, with the new presenter, to its own
 * LoginPresenterMembersInjector method, and LoginPresenterMembersInjector.initialize runs last.
 * The providers are the only state and are assigned only in the constructor, so repeated get()
 * calls each build and return a separate presenter from whatever the providers yield at that
 * moment.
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
 * Dagger factory that builds a LoginPresenter. Two values go through the constructor and the
 * other thirty are set as fields afterwards. Every get() call builds a new presenter; none is
 * reused.
 */
public final class LoginPresenterFactory implements Factory<LoginPresenter> {

    /**
     * The view and activity providers are the only ones passed to the constructor.
     */
    private Provider<LoginContract.View2> mViewProvider;

    /**
     * Its value becomes the second constructor argument, so the presenter receives the
     * BaseActivity at construction rather than through an injector method.
     */
    private Provider<BaseActivity> mBaseActivityProvider;

    /**
     * From here on, each provider feeds exactly one setter in LoginPresenterMembersInjector. They are
     * listed in the same order that createInstance takes them.
     */
    private Provider<LoginEmailUseCase> mLoginEmailUseCaseProvider;

    private Provider<LoginSocialUseCase> mLoginSocialUseCaseProvider;

    private Provider<DownloadUserInfoUseCase> mDownloadUserInfoUseCaseProvider;

    /**
     * Holds a Provider of ConnectDeviceUseCase, and its value goes to injectReconnectDeviceUseCase
     * as the sixth createInstance argument; the type here, not the field name, decides what the
     * presenter receives.
     */
    private Provider<ConnectDeviceUseCase> mReconnectDeviceUseCaseProvider;

    /**
     * Typed for DeviceUseCaseRouter and passed seventh, ending up in injectDeviceSettingFactory.
     */
    private Provider<DeviceUseCaseRouter> mDeviceSettingFactoryProvider;

    private Provider<UserRepository> mUserRepositoryProvider;

    private Provider<DeviceRepository> mDeviceRepositoryProvider;

    /**
     * Passed tenth, and its value reaches injectSharePrefs, whose name differs from this field's.
     */
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    private Provider<FetchActivitiesUseCase> mFetchActivitiesUseCaseProvider;

    private Provider<FetchSummariesUseCase> mFetchSummariesUseCaseProvider;

    /**
     * Typed for UseCaseHandler and thirteenth in order, and its value reaches
     * injectAppSettingsRepository.
     */
    private Provider<UseCaseHandler> mAppSettingsRepositoryProvider;

    private Provider<FetchSleepSessionsUseCase> mFetchSleepSessionsUseCaseProvider;

    private Provider<FetchSleepSummariesUseCase> mFetchSleepSummariesUseCaseProvider;

    private Provider<FetchHeartRateSamplesUseCase> mFetchHeartRateSamplesUseCaseProvider;

    private Provider<FetchDailyHeartRateSummariesUseCase> mFetchDailyHeartRateSummariesUseCaseProvider;

    private Provider<LoginFacebookUseCase> mLoginFacebookUseCaseProvider;

    /**
     * Typed for WeiboLoginHelper and nineteenth in order, and its value is handed to
     * injectLoginTracker.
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

    /**
     * Thirtieth in order, and its value goes to injectGetSecretKeyUseCase.
     */
    private Provider<GetSecretKeyUseCase> mGetSecretKeyUseCaseProvider;

    private Provider<WatchLocalizationRepository> mWatchLocalizationRepositoryProvider;

    /**
     * Last of the thirty-two providers, and its value is the final one passed to an injector
     * method, right before initialize.
     */
    private Provider<AlarmsRepository> mAlarmsRepositoryProvider;

    public LoginPresenterFactory(Provider<LoginContract.View2> mViewProvider,
            Provider<BaseActivity> mBaseActivityProvider,
            Provider<LoginEmailUseCase> mLoginEmailUseCaseProvider,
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
        // The constructor only stores references: no provider is called and none is checked for
        // null. A null provider therefore surfaces as a NullPointerException at its get() inside
        // createInstance, on the first get() call of this factory, not here.
        this.mViewProvider = mViewProvider;
        this.mBaseActivityProvider = mBaseActivityProvider;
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
        // Each field gets the parameter of the same name and type. An assignment that crossed two
        // parameters of different types would not compile, and that is what keeps
        // createPresenter's arguments lined up.
        this.mAlarmsRepositoryProvider = mAlarmsRepositoryProvider;
    }

    /**
     * Builds the presenter without field injection and without calling initialize, so every
     * injected field of the result is still unset.
     */
    public static LoginPresenter newInstance(LoginContract.View2 view2, BaseActivity baseActivity) {
        // Only the two-argument constructor runs here. createInstance relies on this for the bare
        // object and supplies the other thirty values and the initialize call itself.
        return new LoginPresenter(view2, baseActivity);
    }

    /**
     * Each provider's get() is called once, in argument order. If any get() throws, the partly
     * built presenter is dropped and never returned.
     */
    public static LoginPresenter createInstance(Provider<LoginContract.View2> provider, Provider<BaseActivity> provider2, Provider<LoginEmailUseCase> provider3, Provider<LoginSocialUseCase> provider4, Provider<DownloadUserInfoUseCase> provider5, Provider<ConnectDeviceUseCase> provider6, Provider<DeviceUseCaseRouter> provider7, Provider<UserRepository> provider8, Provider<DeviceRepository> provider9, Provider<SharedPreferencesManager> provider10, Provider<FetchActivitiesUseCase> provider11, Provider<FetchSummariesUseCase> provider12, Provider<UseCaseHandler> provider13, Provider<FetchSleepSessionsUseCase> provider14, Provider<FetchSleepSummariesUseCase> provider15, Provider<FetchHeartRateSamplesUseCase> provider16, Provider<FetchDailyHeartRateSummariesUseCase> provider17, Provider<LoginFacebookUseCase> provider18, Provider<WeiboLoginHelper> provider19, Provider<LoginGoogleUseCase> provider20, Provider<LoginWeiboUseCase> provider21, Provider<LoginWechatUseCase> provider22, Provider<CheckAuthenticationSocialExistingUseCase> provider23, Provider<AnalyticsHelper> provider24, Provider<SummariesRepository> provider25, Provider<SleepSummariesRepository> provider26, Provider<GoalTrackingRepository> provider27, Provider<FetchDailyGoalTrackingSummariesUseCase> provider28, Provider<FetchGoalTrackingDataUseCase> provider29, Provider<GetSecretKeyUseCase> provider30, Provider<WatchLocalizationRepository> provider31, Provider<AlarmsRepository> provider32) {
        // The constructor values come first so the instance exists before any setter runs.
        LoginPresenter newInstance = newInstance(provider.get(), provider2.get());
        // Each setter only assigns one field, so their order among themselves does not matter. All
        // of them must finish before initialize.
        LoginPresenterMembersInjector.injectLoginEmailUseCase(newInstance, provider3.get());
        // Each line reads its provider exactly once. A provider that creates a fresh object per
        // get() gives this presenter its own instance, while one that returns a shared object
        // hands that same object to every presenter the factory builds.
        LoginPresenterMembersInjector.injectLoginSocialUseCase(newInstance, provider4.get());
        LoginPresenterMembersInjector.injectDownloadUserInfoUseCase(newInstance, provider5.get());
        LoginPresenterMembersInjector.injectReconnectDeviceUseCase(newInstance, provider6.get());
        LoginPresenterMembersInjector.injectDeviceSettingFactory(newInstance, provider7.get());
        LoginPresenterMembersInjector.injectUserRepository(newInstance, provider8.get());
        LoginPresenterMembersInjector.injectDeviceRepository(newInstance, provider9.get());
        // The order of these lines fixes the order in which providers are queried, which matters
        // when a get() has side effects or throws. For example, if provider10 throws, providers 11
        // through 32 are never called and initialize never runs.
        LoginPresenterMembersInjector.injectSharePrefs(newInstance, provider10.get());
        LoginPresenterMembersInjector.injectFetchActivitiesUseCase(newInstance, provider11.get());
        LoginPresenterMembersInjector.injectFetchSummariesUseCase(newInstance, provider12.get());
        LoginPresenterMembersInjector.injectAppSettingsRepository(newInstance, provider13.get());
        LoginPresenterMembersInjector.injectFetchSleepSessionsUseCase(newInstance, provider14.get());
        LoginPresenterMembersInjector.injectFetchSleepSummariesUseCase(newInstance, provider15.get());
        LoginPresenterMembersInjector.injectFetchHeartRateSamplesUseCase(newInstance, provider16.get());
        LoginPresenterMembersInjector.injectFetchDailyHeartRateSummariesUseCase(newInstance, provider17.get());
        LoginPresenterMembersInjector.injectLoginFacebookUseCase(newInstance, provider18.get());
        // provider19 yields a WeiboLoginHelper, and that object reaches injectLoginTracker;
        // renaming either side does not change which value is passed.
        LoginPresenterMembersInjector.injectLoginTracker(newInstance, provider19.get());
        LoginPresenterMembersInjector.injectLoginGoogleUseCase(newInstance, provider20.get());
        LoginPresenterMembersInjector.injectLoginWeiboUseCase(newInstance, provider21.get());
        LoginPresenterMembersInjector.injectLoginWechatUseCase(newInstance, provider22.get());
        LoginPresenterMembersInjector.injectCheckSocialExistingUseCase(newInstance, provider23.get());
        LoginPresenterMembersInjector.injectAnalyticsHelper(newInstance, provider24.get());
        // From here to provider32 the values mix repositories and use cases, and each is still
        // read only at this point, after the presenter already exists.
        LoginPresenterMembersInjector.injectSummariesRepository(newInstance, provider25.get());
        LoginPresenterMembersInjector.injectSleepSummariesRepository(newInstance, provider26.get());
        LoginPresenterMembersInjector.injectGoalTrackingRepository(newInstance, provider27.get());
        LoginPresenterMembersInjector.injectFetchDailyGoalTrackingSummariesUseCase(newInstance, provider28.get());
        LoginPresenterMembersInjector.injectFetchGoalTrackingDataUseCase(newInstance, provider29.get());
        LoginPresenterMembersInjector.injectGetSecretKeyUseCase(newInstance, provider30.get());
        LoginPresenterMembersInjector.injectWatchLocalizationRepository(newInstance, provider31.get());
        // Once this line returns, the factory has made thirty-two get() calls in total: two for
        // the constructor and thirty for the injector methods.
        LoginPresenterMembersInjector.injectAlarmsRepository(newInstance, provider32.get());
        // initialize calls attachView, so it must stay last. That way attachView runs only after
        // every field above has been set.
        LoginPresenterMembersInjector.initialize(newInstance);
        // The same object that went through all thirty injector calls and initialize is returned,
        // with no copy or wrapper.
        return newInstance;
    }

    /**
     * Passes the fields in the same order as the createInstance parameters.
     */
    public LoginPresenter createPresenter() {
        // All thirty-two Provider types differ, and Java generics are invariant, so passing a
        // field in the wrong position fails to compile rather than silently routing a dependency
        // to the wrong injector method.
        return createInstance(this.mViewProvider, this.mBaseActivityProvider, this.mLoginEmailUseCaseProvider, this.mLoginSocialUseCaseProvider, this.mDownloadUserInfoUseCaseProvider, this.mReconnectDeviceUseCaseProvider, this.mDeviceSettingFactoryProvider, this.mUserRepositoryProvider, this.mDeviceRepositoryProvider, this.mSharedPreferencesManagerProvider, this.mFetchActivitiesUseCaseProvider, this.mFetchSummariesUseCaseProvider, this.mAppSettingsRepositoryProvider, this.mFetchSleepSessionsUseCaseProvider, this.mFetchSleepSummariesUseCaseProvider, this.mFetchHeartRateSamplesUseCaseProvider, this.mFetchDailyHeartRateSummariesUseCaseProvider, this.mLoginFacebookUseCaseProvider, this.mLoginTrackerProvider, this.mLoginGoogleUseCaseProvider, this.mLoginWeiboUseCaseProvider, this.mLoginWechatUseCaseProvider, this.mCheckSocialExistingUseCaseProvider, this.mAnalyticsHelperProvider, this.mSummariesRepositoryProvider, this.mSleepSummariesRepositoryProvider, this.mGoalTrackingRepositoryProvider, this.mFetchDailyGoalTrackingSummariesUseCaseProvider, this.mFetchGoalTrackingDataUseCaseProvider, this.mGetSecretKeyUseCaseProvider, this.mWatchLocalizationRepositoryProvider, this.mAlarmsRepositoryProvider);
    }

    /**
     * Dagger entry point with no caching, so each call yields a new, separately initialized
     * presenter.
     */
    @Override
    public LoginPresenter get() {
        // Delegating keeps get() and createPresenter on one path. Both run the full createInstance
        // sequence, so neither can return a presenter that skipped the injector calls or
        // initialize.
        return createPresenter();
    }
}
