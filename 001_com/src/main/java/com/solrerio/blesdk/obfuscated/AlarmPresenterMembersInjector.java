/*
 * Runs AlarmPresenter's post-construction hook: both the static inject and the MembersInjector
 * entry point end in onInjected, and no fields are set.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class AlarmPresenterMembersInjector implements MembersInjector {

    public static void inject(AlarmPresenter alarmPresenter) {
        alarmPresenter.onInjected();
    }

    @Override
    public void injectMembers(Object instance) {
        injectInstance((AlarmPresenter) instance);
    }

    public void injectInstance(AlarmPresenter alarmPresenter) {
        inject(alarmPresenter);
    }
}
