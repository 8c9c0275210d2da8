/*
 * Finishes a WatchAppsPresenter by calling attachView. The factory calls initialize for each new
 * presenter, and injectMembers reaches the same call via injectPresenter, so re-injecting calls
 * attachView again.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class WatchAppsPresenterMembersInjector implements MembersInjector<WatchAppsPresenter> {
    public static void initialize(WatchAppsPresenter watchAppsPresenter) {
        watchAppsPresenter.attachView();
    }

    public void injectPresenter(WatchAppsPresenter watchAppsPresenter) {
        initialize(watchAppsPresenter);
    }

    @Override
    public void injectMembers(WatchAppsPresenter watchAppsPresenter) {
        injectPresenter(watchAppsPresenter);
    }
}
