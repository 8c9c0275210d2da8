/*
 * Dagger members injector that fills a ProfileSetupFragment's viewModelFactory field with the
 * DatePickerPresenter obtained from its provider each time a fragment is injected.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragmentMembersInjector implements MembersInjector {
    private Provider<DatePickerPresenter> viewModelFactoryProvider;

    public ProfileFragmentMembersInjector(Provider<DatePickerPresenter> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static void injectViewModelFactory(ProfileSetupFragment profileSetupFragment, DatePickerPresenter datePickerPresenter) {
        profileSetupFragment.viewModelFactory = datePickerPresenter;
    }

    public void injectFragment(ProfileSetupFragment profileSetupFragment) {
        injectViewModelFactory(profileSetupFragment, this.viewModelFactoryProvider.get());
    }

    @Override
    public void injectMembers(Object instance) {
        // The cast throws ClassCastException for anything other than a ProfileSetupFragment.
        injectFragment((ProfileSetupFragment) instance);
    }
}
