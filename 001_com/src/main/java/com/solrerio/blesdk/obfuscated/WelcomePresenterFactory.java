/*
 * Factory for WelcomePresenter. get builds a new presenter from the view provider, then calls
 * attachView through WelcomePresenterMembersInjector so the view receives the presenter. The
 * static newInstance skips that step and returns a presenter not yet registered with its view.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomePresenterFactory implements Factory<WelcomePresenter> {
    private Provider<WelcomeContract.WelcomeView> viewProvider;

    public WelcomePresenterFactory(Provider<WelcomeContract.WelcomeView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static WelcomePresenter newInstance(WelcomeContract.WelcomeView view) {
        return new WelcomePresenter(view);
    }

    public static WelcomePresenter createWithProvider(Provider<WelcomeContract.WelcomeView> viewProvider) {
        WelcomePresenter result = new WelcomePresenter(viewProvider.get());
        WelcomePresenterMembersInjector.injectPresenter(result);
        return result;
    }

    public WelcomePresenter createPresenter() {
        return createWithProvider(this.viewProvider);
    }

    @Override
    public WelcomePresenter get() {
        return createPresenter();
    }
}
