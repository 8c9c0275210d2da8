/*
 * Builds About presenters for the injection graph. provideInstance creates a presenter from the
 * view provider and then attaches it to that view, while newInstance only constructs it and leaves
 * the view without a presenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutPresenter_Factory implements Factory {
    private Provider<AboutContract.AboutView> viewProvider;

    public AboutPresenter_Factory(Provider<AboutContract.AboutView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static AboutPresenterImpl newInstance(AboutContract.AboutView aboutView) {
        return new AboutPresenterImpl(aboutView);
    }

    public static AboutPresenterImpl provideInstance(Provider<AboutContract.AboutView> provider) {
        AboutPresenterImpl aboutPresenterImpl = new AboutPresenterImpl(provider.get());
        // Without this step the view's presenter stays unset.
        AboutPresenter_MembersInjector.injectPresenter(aboutPresenterImpl);
        return aboutPresenterImpl;
    }

    @Override
    public AboutPresenterImpl get() {
        return provideInstance(this.viewProvider);
    }
}
