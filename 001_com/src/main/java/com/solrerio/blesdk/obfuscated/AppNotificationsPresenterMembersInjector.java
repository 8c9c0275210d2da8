package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class AppNotificationsPresenterMembersInjector implements MembersInjector<AppNotificationsPresenterImpl> {
    @Override
    public void injectMembers(AppNotificationsPresenterImpl instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(AppNotificationsPresenterImpl instance) {
        initPresenter(instance);
    }

    /**
     * Both injector entry points end here. Injection only calls attach() on the presenter.
     */
    public static void initPresenter(AppNotificationsPresenterImpl instance) {
        instance.attach();
    }
}
