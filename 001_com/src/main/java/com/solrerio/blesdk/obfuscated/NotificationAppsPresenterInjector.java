/*
 * Member injector for NotificationDialLandingPresenter whose only step is calling attachToView;
 * injectMembers and inject both route to injectSetup, so each call runs it once.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class NotificationAppsPresenterInjector implements MembersInjector<NotificationDialLandingPresenter> {
    public static void injectSetup(NotificationDialLandingPresenter notificationDialLandingPresenter) {
        notificationDialLandingPresenter.attachToView();
    }

    public void inject(NotificationDialLandingPresenter notificationDialLandingPresenter) {
        injectSetup(notificationDialLandingPresenter);
    }

    @Override
    public void injectMembers(NotificationDialLandingPresenter notificationDialLandingPresenter) {
        inject(notificationDialLandingPresenter);
    }
}
