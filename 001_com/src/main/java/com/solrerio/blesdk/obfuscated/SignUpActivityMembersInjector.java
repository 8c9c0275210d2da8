/*
 * Fills a SignUpActivity's dependencies from ten providers given to the constructor. injectMembers
 * casts its argument and calls injectFields, which takes one value from each provider. The first
 * five go to the same DeviceRepositoryMembersInjector fields that
 * PermissionActivityMembersInjector sets. The presenter and four login-related helpers are then
 * written straight into the activity through this class's static setters. No provider is queried
 * until injection.
 */
package com.solrerio.blesdk.obfuscated;

public final class SignUpActivityMembersInjector implements dagger.MembersInjector {

    private javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> sharedPreferencesManagerProvider;

    private javax.inject.Provider<com.portfolio.platform.data.source.DeviceRepository> deviceRepositoryProvider;

    /**
     * legacyDeviceModelProvider supplies the MigrationManager passed to injectSettings, and
     * skuDaoProvider supplies the AppSettings passed to injectSessionManager.
     */
    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.MigrationManager> legacyDeviceModelProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.AppSettings> skuDaoProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.SignUpPresenter> presenterProvider;

    /**
     * The last four providers feed the login fields: emailAuthProvider gives a FacebookLoginHelper
     * for mLoginFacebookManager, socialAuthProvider a DeviceDataStore for mLoginGoogleManager,
     * signUpHelperProvider a WeiboLoginHelper for mLoginWeiboManager, and signUpTaskProvider a
     * LoginWechatManager for mLoginWechatManager.
     */
    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.FacebookLoginHelper> emailAuthProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.DeviceDataStore> socialAuthProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.WeiboLoginHelper> signUpHelperProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.LoginWechatManager> signUpTaskProvider;

    /**
     * The ten providers are stored as given and none is called here; each parameter has a distinct
     * type argument, so the compiler rejects a swapped pair.
     */
    public SignUpActivityMembersInjector(
            javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> sharedPreferencesManagerProvider,
            javax.inject.Provider<com.portfolio.platform.data.source.DeviceRepository> deviceRepositoryProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.MigrationManager> legacyDeviceModelProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.AppSettings> skuDaoProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.SignUpPresenter> presenterProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.FacebookLoginHelper> emailAuthProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.DeviceDataStore> socialAuthProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.WeiboLoginHelper> signUpHelperProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.LoginWechatManager> signUpTaskProvider) {
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.legacyDeviceModelProvider = legacyDeviceModelProvider;
        this.skuDaoProvider = skuDaoProvider;
        this.presenterProvider = presenterProvider;
        this.emailAuthProvider = emailAuthProvider;
        this.socialAuthProvider = socialAuthProvider;
        this.signUpHelperProvider = signUpHelperProvider;
        this.signUpTaskProvider = signUpTaskProvider;
    }

    /**
     * Each static setter writes one activity field directly, so those fields must be reachable
     * from this package; a setter can also be called on its own, without a provider.
     */
    public static void setEmailAuthHelper(com.portfolio.platform.uirenew.signup.SignUpActivity instance, com.solrerio.blesdk.obfuscated.FacebookLoginHelper emailAuthHelper) {
        instance.mLoginFacebookManager = emailAuthHelper;
    }

    public static void setSocialAuthHelper(com.portfolio.platform.uirenew.signup.SignUpActivity instance, com.solrerio.blesdk.obfuscated.DeviceDataStore socialAuthHelper) {
        instance.mLoginGoogleManager = socialAuthHelper;
    }

    public static void setSignUpTask(com.portfolio.platform.uirenew.signup.SignUpActivity instance, com.solrerio.blesdk.obfuscated.LoginWechatManager signUpTask) {
        instance.mLoginWechatManager = signUpTask;
    }

    public static void setSignUpHelper(com.portfolio.platform.uirenew.signup.SignUpActivity instance, com.solrerio.blesdk.obfuscated.WeiboLoginHelper signUpHelper) {
        instance.mLoginWeiboManager = signUpHelper;
    }

    public static void setPresenter(com.portfolio.platform.uirenew.signup.SignUpActivity instance, com.solrerio.blesdk.obfuscated.SignUpPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Base fields come first, then the presenter, then mLoginFacebookManager, mLoginGoogleManager,
     * mLoginWeiboManager and mLoginWechatManager. setSignUpHelper runs before setSignUpTask,
     * although the setters are declared in the other order. Each get() runs once per call, and its
     * binding decides whether it returns a new or a shared object.
     */
    public void injectFields(com.portfolio.platform.uirenew.signup.SignUpActivity instance) {
        com.solrerio.blesdk.obfuscated.DeviceRepositoryMembersInjector.injectUserRepository(instance, mUserRepositoryProvider.get());
        com.solrerio.blesdk.obfuscated.DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
        com.solrerio.blesdk.obfuscated.DeviceRepositoryMembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
        com.solrerio.blesdk.obfuscated.DeviceRepositoryMembersInjector.injectSettings(instance, legacyDeviceModelProvider.get());
        com.solrerio.blesdk.obfuscated.DeviceRepositoryMembersInjector.injectSessionManager(instance, skuDaoProvider.get());
        setPresenter(instance, presenterProvider.get());
        setEmailAuthHelper(instance, emailAuthProvider.get());
        setSocialAuthHelper(instance, socialAuthProvider.get());
        setSignUpHelper(instance, signUpHelperProvider.get());
        setSignUpTask(instance, signUpTaskProvider.get());
    }

    @Override
    public void injectMembers(Object instance) {
        // The raw MembersInjector accepts any Object; anything other than a SignUpActivity throws
        // ClassCastException before any field is set.
        injectFields((com.portfolio.platform.uirenew.signup.SignUpActivity) instance);
    }
}
