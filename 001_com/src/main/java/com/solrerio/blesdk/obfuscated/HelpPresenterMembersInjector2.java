package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

/**
 * The only injection step is attachView, which registers the presenter with its view.
 */
public final class HelpPresenterMembersInjector2 implements MembersInjector<HelpPresenter2> {

    @Override
    public void injectMembers(HelpPresenter2 instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(HelpPresenter2 instance) {
        attachPresenter(instance);
    }

    public static void attachPresenter(HelpPresenter2 instance) {
        instance.attachView();
    }
}
