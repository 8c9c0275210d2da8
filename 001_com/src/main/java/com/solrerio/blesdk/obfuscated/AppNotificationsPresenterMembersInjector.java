/*
 * Finishes a NotificationAppsPresenter by calling its bindView(). injectMembers, injectPresenter
 * and the static initPresenter all lead there, and AppNotificationsPresenterFactory calls
 * initPresenter after each construction.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class AppNotificationsPresenterMembersInjector implements MembersInjector<NotificationAppsPresenter> {
    @Override
    public void injectMembers(NotificationAppsPresenter instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(NotificationAppsPresenter instance) {
        initPresenter(instance);
    }

    public static void initPresenter(NotificationAppsPresenter instance) {
        instance.bindView();
    }
}
