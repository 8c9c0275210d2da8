/*
 * Performs the only injection step for PreferredUnitPresenter by calling attachView; the factory
 * calls the static form after construction.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class PreferredUnitPresenter_MembersInjector implements MembersInjector<PreferredUnitPresenter> {
    public static void injectPresenter(PreferredUnitPresenter preferredUnitPresenter) {
        preferredUnitPresenter.attachView();
    }

    @Override
    public void injectMembers(PreferredUnitPresenter preferredUnitPresenter) {
        injectPresenter(preferredUnitPresenter);
    }
}
