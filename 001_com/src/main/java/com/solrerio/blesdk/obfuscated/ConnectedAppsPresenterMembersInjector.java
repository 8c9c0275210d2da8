/*
 * Runs ConnectedAppsPresenter's post-construction hook: each entry point ends in onInjected, and
 * no fields are set.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class ConnectedAppsPresenterMembersInjector implements MembersInjector {

    public static void inject(ConnectedAppsPresenter connectedAppsPresenter) {
        connectedAppsPresenter.onInjected();
    }

    @Override
    public void injectMembers(Object instance) {
        // Throws ClassCastException for anything that is not a ConnectedAppsPresenter.
        injectInstance((ConnectedAppsPresenter) instance);
    }

    public void injectInstance(ConnectedAppsPresenter connectedAppsPresenter) {
        inject(connectedAppsPresenter);
    }
}
