/*
 * Fills a HybridCustomizeEditFragment's navigator and viewModelFactory fields from two providers.
 * injectMembers takes one value from each provider on every call and passes it to the static
 * setters. Those setters write the fragment's fields directly and can also be called on their own
 * with values already in hand.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets HybridCustomizeEditFragment's micro-app presenter (navigator) and view-model factory.
 */
public final class HybridCustomizeEditFragmentMembersInjector implements MembersInjector<HybridCustomizeEditFragment> {
    private Provider<MicroAppsPresenter> navigatorProvider;
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    public HybridCustomizeEditFragmentMembersInjector(Provider<MicroAppsPresenter> navigatorProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.navigatorProvider = navigatorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static void setPresenter(HybridCustomizeEditFragment instance, MicroAppsPresenter navigator) {
        instance.navigator = navigator;
    }

    public static void setViewModelFactory(HybridCustomizeEditFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(HybridCustomizeEditFragment instance) {
        // The navigator is set before the factory, and each get() returns whatever the provider
        // gives at that moment, new or shared.
        setPresenter(instance, navigatorProvider.get());
        setViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
