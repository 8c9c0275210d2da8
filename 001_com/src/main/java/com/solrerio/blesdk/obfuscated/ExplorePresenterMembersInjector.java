/*
 * Sets no fields. Its three entry points, injectMembers, injectFields and the static initialize,
 * all end in ExplorePresenter.initialize(), which the presenter factory calls right after
 * construction.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class ExplorePresenterMembersInjector implements MembersInjector<ExplorePresenter> {

    public static void initialize(ExplorePresenter explorePresenter) {
        explorePresenter.initialize();
    }

    public void injectFields(ExplorePresenter explorePresenter) {
        initialize(explorePresenter);
    }

    @Override
    public void injectMembers(ExplorePresenter explorePresenter) {
        injectFields(explorePresenter);
    }
}
