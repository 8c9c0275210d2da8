/*
 * Builds a new SplashPresenter on each get() by passing all four dependencies to its constructor
 * and then running attachView through SplashPresenterMembersInjector.postInject. Unlike the
 * sign-up factories, nothing is written into fields afterwards. newSplashPresenter constructs the
 * presenter without calling attachView, so a caller using it has to attach it separately.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenterFactory implements Factory {

    private Provider<SplashContract.SplashContractView> view;

    private Provider<UserRepository> mUserRepositoryProvider;

    /**
     * Supplies the MigrationHelper passed as the constructor's third argument.
     */
    private Provider<MigrationHelper> watchRepository;

    private Provider<SharedPreferencesManager> sharedPreferencesManager;

    public SplashPresenterFactory(
            Provider<SplashContract.SplashContractView> view,
            Provider<UserRepository> userRepositoryProvider,
            Provider<MigrationHelper> watchRepository,
            Provider<SharedPreferencesManager> sharedPreferencesManager) {
        this.view = view;
        this.mUserRepositoryProvider = userRepositoryProvider;
        this.watchRepository = watchRepository;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    public static SplashPresenter newSplashPresenter(
            SplashContract.SplashContractView view,
            UserRepository userRepository,
            MigrationHelper watchRepository,
            SharedPreferencesManager sharedPreferencesManager) {
        return new SplashPresenter(
                view,
                userRepository,
                watchRepository,
                sharedPreferencesManager);
    }

    public static SplashPresenter provideInstance(
            Provider<SplashContract.SplashContractView> provider,
            Provider<UserRepository> provider1,
            Provider<MigrationHelper> provider2,
            Provider<SharedPreferencesManager> provider3) {
        // The providers are read in argument order, view first, each once per build. If one
        // throws, no presenter is returned.
        SplashPresenter splashPresenter = new SplashPresenter(
                provider.get(),
                provider1.get(),
                provider2.get(),
                provider3.get());
        // attachView runs only after the constructor has returned a fully built presenter.
        SplashPresenterMembersInjector.postInject(splashPresenter);
        return splashPresenter;
    }

    public SplashPresenter provideSplashPresenter() {
        return provideInstance(
                view,
                mUserRepositoryProvider,
                watchRepository,
                sharedPreferencesManager);
    }

    @Override
    public Object get() {
        return provideSplashPresenter();
    }
}
