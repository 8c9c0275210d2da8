/*
 * Dagger factory for TroubleshootingPresenter. get runs createPresenter, which asks viewProvider
 * for the view, builds a new presenter and registers it with that view through
 * TroubleshootingPresenterMembersInjector.attachPresenter. Nothing is cached, so each get makes a
 * fresh presenter and the view ends up holding the most recent one.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TroubleshootingPresenterFactory implements Factory<TroubleshootingPresenter> {
    /**
     * Resolved once for each presenter built.
     */
    private Provider<TroubleshootingContract.View2> viewProvider;

    public TroubleshootingPresenterFactory(Provider<TroubleshootingContract.View2> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public TroubleshootingPresenter get() {
        return createPresenter();
    }

    public TroubleshootingPresenter createPresenter() {
        return newInstanceWithInjection(this.viewProvider);
    }

    public static TroubleshootingPresenter newInstance(TroubleshootingContract.View2 view) {
        return new TroubleshootingPresenter(view);
    }

    /**
     * Builds the presenter and then calls attachView, so the view already holds it when this
     * returns. newInstance skips that step.
     */
    public static TroubleshootingPresenter newInstanceWithInjection(Provider<TroubleshootingContract.View2> provider) {
        TroubleshootingPresenter instance = new TroubleshootingPresenter(provider.get());
        TroubleshootingPresenterMembersInjector.attachPresenter(instance);
        return instance;
    }
}
