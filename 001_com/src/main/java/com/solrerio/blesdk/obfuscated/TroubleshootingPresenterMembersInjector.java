/*
 * Injecting a TroubleshootingPresenter means only calling its attachView, which passes the
 * presenter to its view. injectMembers, injectPresenter and attachPresenter all reach that call.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class TroubleshootingPresenterMembersInjector implements MembersInjector<TroubleshootingPresenter> {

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
