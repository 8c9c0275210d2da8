/*
 * Member injection for InactivityNudgeTimePresenter sets no fields and only calls attach on the
 * presenter. The Object overload casts and forwards, so it throws ClassCastException for any other
 * type.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class RemindersPresenterMembersInjector implements MembersInjector {
    public static void injectPresenter(InactivityNudgeTimePresenter inactivityNudgeTimePresenter) {
        inactivityNudgeTimePresenter.attach();
    }

    public void injectMembers(InactivityNudgeTimePresenter inactivityNudgeTimePresenter) {
        injectPresenter(inactivityNudgeTimePresenter);
    }

    @Override
    public void injectMembers(Object o) {
        injectMembers((InactivityNudgeTimePresenter) o);
    }
}
