/*
 * Has no fields to inject. Both injectMembers overloads and the factory reduce to calling
 * attachView, and the Object overload casts first.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class SplashPresenterMembersInjector implements MembersInjector {

    public static void postInject(SplashPresenter splashPresenter) {
        splashPresenter.attachView();
    }

    public void injectMembers(SplashPresenter splashPresenter) {
        postInject(splashPresenter);
    }

    @Override
    public void injectMembers(Object instance) {
        injectMembers((SplashPresenter) instance);
    }
}
