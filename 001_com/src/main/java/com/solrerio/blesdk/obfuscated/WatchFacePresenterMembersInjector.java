/*
 * Finishes a CustomizeThemePresenter by calling bindView. The factory calls initialize once per
 * new presenter, and injectMembers reaches the same call through injectPresenter, so re-injecting
 * runs bindView again.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class WatchFacePresenterMembersInjector implements MembersInjector<CustomizeThemePresenter> {
    public static void initialize(CustomizeThemePresenter customizeThemePresenter) {
        customizeThemePresenter.bindView();
    }

    public void injectPresenter(CustomizeThemePresenter customizeThemePresenter) {
        initialize(customizeThemePresenter);
    }

    @Override
    public void injectMembers(CustomizeThemePresenter customizeThemePresenter) {
        injectPresenter(customizeThemePresenter);
    }
}
