/*
 * Completes an OnboardingHeightWeightPresenter by calling its bindPresenter. The injectMembers
 * path and the static initPresenter, which HeightWeightPresenterFactory uses, both end in that one
 * call.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class HeightWeightPresenterMembersInjector implements MembersInjector<OnboardingHeightWeightPresenter> {

    public void injectPresenter(OnboardingHeightWeightPresenter presenter) {
        initPresenter(presenter);
    }

    public static void initPresenter(OnboardingHeightWeightPresenter presenter) {
        presenter.bindPresenter();
    }

    @Override
    public void injectMembers(OnboardingHeightWeightPresenter instance) {
        injectPresenter(instance);
    }
}
