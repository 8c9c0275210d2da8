/*
 * Dagger factory that builds a new CommuteTimeSettingsPresenter on each get call from three
 * providers: the settings view, SharedPreferencesManager and UserRepository. get goes through
 * createPresenterInstance to createPresenterWithInjection. That method constructs the presenter
 * and then calls CommuteTimeSettingsPresenterMembersInjector.injectPresenter, whose step is
 * attachView rather than the bindView used by two other presenter factories here.
 */
package com.solrerio.blesdk.obfuscated;

public final class CommuteTimeSettingsPresenterFactory implements dagger.internal.Factory<com.solrerio.blesdk.obfuscated.CommuteTimeSettingsPresenter> {

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.CommuteTimeSettingsContract.View> viewProvider;
    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> mSharedPreferencesManagerProvider;
    private javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider;

    /**
     * Stores the providers without reading them, so each later get call resolves the values again.
     */
    public CommuteTimeSettingsPresenterFactory(javax.inject.Provider<com.solrerio.blesdk.obfuscated.CommuteTimeSettingsContract.View> viewProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> mSharedPreferencesManagerProvider,
            javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    @java.lang.Override()
    public com.solrerio.blesdk.obfuscated.CommuteTimeSettingsPresenter get() {
        return createPresenterInstance();
    }

    public com.solrerio.blesdk.obfuscated.CommuteTimeSettingsPresenter createPresenterInstance() {
        return createPresenterWithInjection(viewProvider, mSharedPreferencesManagerProvider, mUserRepositoryProvider);
    }

    /**
     * Builds from values already at hand and skips the injectPresenter step, so attachView is not
     * called on the result.
     */
    public static com.solrerio.blesdk.obfuscated.CommuteTimeSettingsPresenter createPresenter(
com.solrerio.blesdk.obfuscated.CommuteTimeSettingsContract.View view,
com.solrerio.blesdk.obfuscated.SharedPreferencesManager sharedPreferencesManager,
com.portfolio.platform.data.source.UserRepository userRepository) {
        return new com.solrerio.blesdk.obfuscated.CommuteTimeSettingsPresenter(view, sharedPreferencesManager, userRepository);
    }

    public static com.solrerio.blesdk.obfuscated.CommuteTimeSettingsPresenter createPresenterWithInjection(
javax.inject.Provider<com.solrerio.blesdk.obfuscated.CommuteTimeSettingsContract.View> viewProvider,
javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> sharedPreferencesManagerProvider,
javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> userRepositoryProvider) {
        // Providers are read in argument order, once each per presenter: view, shared preferences,
        // user repository.
        com.solrerio.blesdk.obfuscated.CommuteTimeSettingsPresenter commuteTimeSettingsPresenter = new com.solrerio.blesdk.obfuscated.CommuteTimeSettingsPresenter(viewProvider.get(), sharedPreferencesManagerProvider.get(), userRepositoryProvider.get());
        // attachView runs after the constructor returns and before the presenter reaches any
        // caller.
        com.solrerio.blesdk.obfuscated.CommuteTimeSettingsPresenterMembersInjector.injectPresenter(commuteTimeSettingsPresenter);
        return commuteTimeSettingsPresenter;
    }
}
