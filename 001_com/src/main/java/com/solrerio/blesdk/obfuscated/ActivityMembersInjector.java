/*
 * Fills the viewModelFactory field of an EditProfileFragment: injectMembers goes through
 * injectFragment, which asks the stored provider for a ViewModelFactory and hands it to the static
 * setter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector<EditProfileFragment> {
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    public ActivityMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static void injectViewModelFactory(EditProfileFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(EditProfileFragment fragment) {
        injectFragment(fragment);
    }

    public void injectFragment(EditProfileFragment fragment) {
        // The provider is queried on each injection, so the fragment gets whatever it returns at
        // that moment.
        injectViewModelFactory(fragment, viewModelFactoryProvider.get());
    }
}
