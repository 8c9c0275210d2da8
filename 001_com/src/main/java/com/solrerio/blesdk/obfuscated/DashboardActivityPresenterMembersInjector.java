/*
 * Routes a DashboardActivityPresenter from injectMembers to inject and then to the static
 * injectPresenter, which the factory also calls directly after construction.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class DashboardActivityPresenterMembersInjector
        implements MembersInjector {
    /**
     * Member injection here consists only of calling attachPresenter on the presenter.
     */
    public static void injectPresenter(DashboardActivityPresenter instance) {
        instance.attachPresenter();
    }

    @Override
    public void injectMembers(Object instance) {
        // The cast throws ClassCastException for any object that is not a
        // DashboardActivityPresenter.
        inject((DashboardActivityPresenter) instance);
    }

    public void inject(DashboardActivityPresenter instance) {
        injectPresenter(instance);
    }
}
