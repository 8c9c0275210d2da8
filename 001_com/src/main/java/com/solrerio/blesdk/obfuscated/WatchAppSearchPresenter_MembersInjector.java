/*
 * Finishes a search presenter after construction by calling its bindView; both the static helper
 * and injectMembers do only that.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class WatchAppSearchPresenter_MembersInjector implements MembersInjector<WatchAppSearchPresenter> {
    public static void injectPresenter(WatchAppSearchPresenter watchAppSearchPresenter) {
        watchAppSearchPresenter.bindView();
    }

    @Override
    public void injectMembers(WatchAppSearchPresenter watchAppSearchPresenter) {
        injectPresenter(watchAppSearchPresenter);
    }
}
