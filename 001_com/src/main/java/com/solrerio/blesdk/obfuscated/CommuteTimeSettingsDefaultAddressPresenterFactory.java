/*
 * Dagger factory for CommuteTimeSettingsDefaultAddressPresenter that keeps three providers: the
 * address view, SharedPreferencesManager and UserRepository. Each get call goes through
 * createPresenterInstance to createPresenterWithInjection. That method reads the three providers
 * once each, constructs a new presenter and sends it through the members injector before returning
 * it.
 */
package com.solrerio.blesdk.obfuscated;

/**
 * Builds CommuteTimeSettingsDefaultAddressPresenter and runs bindView on it before returning it.
 */
public final class CommuteTimeSettingsDefaultAddressPresenterFactory implements dagger.internal.Factory<com.solrerio.blesdk.obfuscated.CommuteTimeSettingsDefaultAddressPresenter> {

    /**
     * Typed as the address contract's view, the same type that
     * CommuteTimeSettingsDefaultAddressModuleViewFactory provides.
     */
    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.CommuteAddressContract.View> viewProvider;
    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> mSharedPreferencesManagerProvider;
    private javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider;

    public CommuteTimeSettingsDefaultAddressPresenterFactory(javax.inject.Provider<com.solrerio.blesdk.obfuscated.CommuteAddressContract.View> viewProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> mSharedPreferencesManagerProvider,
            javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    @java.lang.Override()
    public com.solrerio.blesdk.obfuscated.CommuteTimeSettingsDefaultAddressPresenter get() {
        return createPresenterInstance();
    }

    public com.solrerio.blesdk.obfuscated.CommuteTimeSettingsDefaultAddressPresenter createPresenterInstance() {
        return createPresenterWithInjection(viewProvider, mSharedPreferencesManagerProvider, mUserRepositoryProvider);
    }

    /**
     * Constructs from ready values without the injectPresenter step, so bindView has not been
     * called on a presenter made here.
     */
    public static com.solrerio.blesdk.obfuscated.CommuteTimeSettingsDefaultAddressPresenter createPresenter(
com.solrerio.blesdk.obfuscated.CommuteAddressContract.View view,
com.solrerio.blesdk.obfuscated.SharedPreferencesManager sharedPreferencesManager,
com.portfolio.platform.data.source.UserRepository userRepository) {
        return new com.solrerio.blesdk.obfuscated.CommuteTimeSettingsDefaultAddressPresenter(view, sharedPreferencesManager, userRepository);
    }

    public static com.solrerio.blesdk.obfuscated.CommuteTimeSettingsDefaultAddressPresenter createPresenterWithInjection(
javax.inject.Provider<com.solrerio.blesdk.obfuscated.CommuteAddressContract.View> viewProvider,
javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> sharedPreferencesManagerProvider,
javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> userRepositoryProvider) {
        // Arguments are evaluated left to right, so the providers are read in this order: view,
        // shared preferences, user repository. A provider that throws stops construction, and no
        // presenter is returned.
        com.solrerio.blesdk.obfuscated.CommuteTimeSettingsDefaultAddressPresenter commuteTimeDefaultAddressPresenter =
        new com.solrerio.blesdk.obfuscated.CommuteTimeSettingsDefaultAddressPresenter(
        viewProvider.get(), sharedPreferencesManagerProvider.get(), userRepositoryProvider.get());
        // Goes through the static helper rather than an injector instance, since that helper needs
        // no state.
        com.solrerio.blesdk.obfuscated.CommuteTimeSettingsDefaultAddressPresenterMembersInjector.injectPresenter(commuteTimeDefaultAddressPresenter);
        return commuteTimeDefaultAddressPresenter;
    }
}
