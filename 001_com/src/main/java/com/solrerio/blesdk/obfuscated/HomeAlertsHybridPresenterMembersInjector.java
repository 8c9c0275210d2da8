/*
 * injectMembers and injectPresenterInstance both funnel into the static injectPresenter, so every
 * path through this injector runs the same attach step.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class HomeAlertsHybridPresenterMembersInjector implements MembersInjector<HomeAlertsHybridPresenter> {
    @Override
    public void injectMembers(@SuppressWarnings("NullableProblems") HomeAlertsHybridPresenter presenter) {
        injectPresenterInstance(presenter);
    }

    /**
     * The only member step is attachView, which provideInstance runs right after construction.
     */
    public static void injectPresenter(HomeAlertsHybridPresenter presenter) {
        presenter.attachView();
    }

    public void injectPresenterInstance(HomeAlertsHybridPresenter presenter) {
        injectPresenter(presenter);
    }
}
