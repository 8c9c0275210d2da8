/*
 * Fills a LoginActivity's injected fields from javax.inject Providers, acting as a dagger
 * MembersInjector. injectMembers delegates to injectFields, which calls get on each of the ten
 * providers once per activity and assigns the results. The shared fields are set first through
 * DeviceRepositoryMembersInjector, then the login helpers and the presenter. Each static inject
 * method assigns one field and can be used on its own.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.login.LoginActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {

    /**
     * Each static injector is a plain field write with no null check, so passing null leaves the
     * field null.
     */
    public static void injectFacebookManager(LoginActivity loginActivity, FacebookLoginHelper facebookLoginHelper) {
        loginActivity.facebookManager = facebookLoginHelper;
    }

    /**
     * Assigns the DeviceDataStore instance to the activity's mLoginGoogleManager field.
     */
    public static void injectGoogleManager(LoginActivity loginActivity, DeviceDataStore deviceDataStore) {
        loginActivity.mLoginGoogleManager = deviceDataStore;
    }

    public static void injectWechatManager(LoginActivity loginActivity, LoginWechatManager loginWechatManager) {
        loginActivity.wechatManager = loginWechatManager;
    }

    public static void injectWeiboManager(LoginActivity loginActivity, WeiboLoginHelper weiboLoginHelper) {
        loginActivity.weiboManager = weiboLoginHelper;
    }

    /**
     * Each provider is asked once per call; whether the activity gets a new or a shared instance
     * depends on how that provider was bound.
     */
    public void injectFields(LoginActivity loginActivity) {
        // Fields handled by DeviceRepositoryMembersInjector are set before the login helpers, and
        // the presenter is assigned last.
        DeviceRepositoryMembersInjector.injectUserRepository(loginActivity, this.userRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(loginActivity, this.sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(loginActivity, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(loginActivity, this.settingsProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(loginActivity, this.sessionManagerProvider.get());
        injectFacebookManager(loginActivity, this.facebookLoginHelperProvider.get());
        injectGoogleManager(loginActivity, this.deviceDataStoreProvider.get());
        injectWeiboManager(loginActivity, this.weiboLoginHelperProvider.get());
        injectWechatManager(loginActivity, this.loginWechatManagerProvider.get());
        injectPresenter(loginActivity, this.loginPresenterProvider.get());
    }

    public static void injectPresenter(LoginActivity loginActivity, LoginPresenter loginPresenter) {
        loginActivity.presenter = loginPresenter;
    }

    private Provider<DeviceDataStore> deviceDataStoreProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<FacebookLoginHelper> facebookLoginHelperProvider;
    private Provider<LoginWechatManager> loginWechatManagerProvider;
    private Provider<LoginPresenter> loginPresenterProvider;
    /**
     * Supplies the MigrationManager passed to injectSettings.
     */
    private Provider<MigrationManager> settingsProvider;
    /**
     * Supplies the AppSettings passed to injectSessionManager.
     */
    private Provider<AppSettings> sessionManagerProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<WeiboLoginHelper> weiboLoginHelperProvider;

    /**
     * Only stores the providers; none of them is called until injectMembers runs, so building this
     * object creates none of the dependencies.
     */
    public LoginActivityMembersInjector(Provider<DeviceDataStore> deviceDataStoreProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<FacebookLoginHelper> facebookLoginHelperProvider,
            Provider<LoginWechatManager> loginWechatManagerProvider,
            Provider<LoginPresenter> loginPresenterProvider, Provider<MigrationManager> settingsProvider,
            Provider<AppSettings> sessionManagerProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<WeiboLoginHelper> weiboLoginHelperProvider) {
        this.deviceDataStoreProvider = deviceDataStoreProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.facebookLoginHelperProvider = facebookLoginHelperProvider;
        this.loginWechatManagerProvider = loginWechatManagerProvider;
        this.loginPresenterProvider = loginPresenterProvider;
        this.settingsProvider = settingsProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.weiboLoginHelperProvider = weiboLoginHelperProvider;
    }

    /**
     * Entry point that dagger calls for each activity; all assignment happens in injectFields.
     */
    @Override
    public void injectMembers(LoginActivity loginActivity) {
        injectFields(loginActivity);
    }
}
