/*
 * Dagger members injector for Router. Its only step is calling setupPresenter, and injectMembers
 * casts its argument to Router first.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class GoalTrackingPresenterMembersInjector implements MembersInjector {

    public static void injectPresenter(Router router) {
        router.setupPresenter();
    }

    public void inject(Router router) {
        injectPresenter(router);
    }

    @Override
    public void injectMembers(Object o) {
        inject((Router) o);
    }
}
