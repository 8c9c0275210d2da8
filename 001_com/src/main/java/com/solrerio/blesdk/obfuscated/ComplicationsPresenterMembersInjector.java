/*
 * Injects ComplicationsFragment, not a presenter. Each injectMembers call goes through
 * injectPresenter to the static setDependency, which writes one ViewModelFactory from the stored
 * provider into the fragment's viewModelFactory field.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class ComplicationsPresenterMembersInjector implements dagger.MembersInjector<com.solrerio.blesdk.obfuscated.ComplicationsFragment> {
    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.ViewModelFactory> dependencyProvider;

    public ComplicationsPresenterMembersInjector(javax.inject.Provider<com.solrerio.blesdk.obfuscated.ViewModelFactory> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @java.lang.Override()
    public void injectMembers(com.solrerio.blesdk.obfuscated.ComplicationsFragment instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(com.solrerio.blesdk.obfuscated.ComplicationsFragment instance) {
        // The provider is read once per injection, so fragments injected in turn each get whatever
        // instance the provider returns at that call.
        setDependency(instance, dependencyProvider.get());
    }

    public static void setDependency(
            com.solrerio.blesdk.obfuscated.ComplicationsFragment instance,
            com.solrerio.blesdk.obfuscated.ViewModelFactory dependency) {
        instance.viewModelFactory = dependency;
    }
}
