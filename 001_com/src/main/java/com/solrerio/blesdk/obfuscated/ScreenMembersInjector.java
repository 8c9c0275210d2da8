/*
 * Completes a ProfileGoalEditPresenter by calling its registerPresenter. injectMembers goes
 * through inject and initialize to that one call, once per injection.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class ScreenMembersInjector implements MembersInjector<ProfileGoalEditPresenter> {
    @Override
    public void injectMembers(ProfileGoalEditPresenter instance) {
        inject(instance);
    }

    public static void initialize(ProfileGoalEditPresenter instance) {
        instance.registerPresenter();
    }

    public void inject(ProfileGoalEditPresenter instance) {
        initialize(instance);
    }
}
