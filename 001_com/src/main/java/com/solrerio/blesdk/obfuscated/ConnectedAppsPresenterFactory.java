/*
 * Builds ConnectedAppsPresenter objects through the Factory interface. get goes through
 * createInstance into createWithProviders, which calls get once on each of the four providers. It
 * then constructs the presenter with view, user repository, app and Google Fit helper, and calls
 * ConnectedAppsPresenterMembersInjector.inject so onInjected runs. newInstance only constructs the
 * presenter and leaves out that hook.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectedAppsPresenterFactory implements Factory {

    private Provider<GoogleFitHelper> mGoogleFitHelperProvider;

    private Provider<PortfolioApp> mAppProvider;

    private Provider<ConnectedAppsContract.View2> viewProvider;

    private Provider<UserRepository> mUserRepositoryProvider;

    /**
     * Here the parameter order matches the presenter's constructor: view, UserRepository,
     * PortfolioApp, GoogleFitHelper. The providers are only stored.
     */
    public ConnectedAppsPresenterFactory(Provider<ConnectedAppsContract.View2> provider, Provider<UserRepository> provider2, Provider<PortfolioApp> provider3, Provider<GoogleFitHelper> provider4) {
        this.viewProvider = provider;
        this.mUserRepositoryProvider = provider2;
        this.mAppProvider = provider3;
        this.mGoogleFitHelperProvider = provider4;
    }

    public static ConnectedAppsPresenter newInstance(ConnectedAppsContract.View2 view2, UserRepository userRepository, PortfolioApp portfolioApp, GoogleFitHelper googleFitHelper) {
        return new ConnectedAppsPresenter(view2, userRepository, portfolioApp, googleFitHelper);
    }

    public static ConnectedAppsPresenter createWithProviders(Provider<ConnectedAppsContract.View2> provider, Provider<UserRepository> provider2, Provider<PortfolioApp> provider3, Provider<GoogleFitHelper> provider4) {
        ConnectedAppsPresenter connectedAppsPresenter = new ConnectedAppsPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get());
        // Runs onInjected before the presenter is returned.
        ConnectedAppsPresenterMembersInjector.inject(connectedAppsPresenter);
        return connectedAppsPresenter;
    }

    public ConnectedAppsPresenter createInstance() {
        return createWithProviders(this.viewProvider, this.mUserRepositoryProvider, this.mAppProvider, this.mGoogleFitHelperProvider);
    }

    @Override
    public Object get() {
        // Builds a new presenter on every call.
        return createInstance();
    }
}
