package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

/**
 * The only injection step is attachView, which registers the presenter with its view.
 */
public final class HelpPresenterMembersInjector2 implements MembersInjector<TroubleshootingPresenter> {

    @Override
    public void injectMembers(TroubleshootingPresenter instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(TroubleshootingPresenter instance) {
        attachPresenter(instance);
    }

    public static void attachPresenter(TroubleshootingPresenter instance) {
        instance.attachView();
    }
}
