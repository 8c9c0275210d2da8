package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpPresenterFactory2 implements Factory<HelpPresenter2> {
    private Provider<HelpContract2.View2> viewProvider;

    public HelpPresenterFactory2(Provider<HelpContract2.View2> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public HelpPresenter2 get() {
        return createPresenter();
    }

    public HelpPresenter2 createPresenter() {
        return newInstanceWithInjection(this.viewProvider);
    }

    public static HelpPresenter2 newInstance(HelpContract2.View2 view) {
        return new HelpPresenter2(view);
    }

    /**
     * Builds the presenter and then calls attachView, so the view already holds it when this
     * returns. newInstance skips that step.
     */
    public static HelpPresenter2 newInstanceWithInjection(Provider<HelpContract2.View2> provider) {
        HelpPresenter2 instance = new HelpPresenter2(provider.get());
        HelpPresenterMembersInjector2.attachPresenter(instance);
        return instance;
    }
}
