package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets HybridCustomizeEditFragment's micro-app presenter (navigator) and view-model factory.
 */
public final class HybridCustomizeEditFragmentMembersInjector implements MembersInjector<HybridCustomizeEditFragment> {
    private Provider<MicroAppPresenter2> navigatorProvider;
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    public HybridCustomizeEditFragmentMembersInjector(Provider<MicroAppPresenter2> navigatorProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.navigatorProvider = navigatorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static void setPresenter(HybridCustomizeEditFragment instance, MicroAppPresenter2 navigator) {
        instance.navigator = navigator;
    }

    public static void setViewModelFactory(HybridCustomizeEditFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(HybridCustomizeEditFragment instance) {
        setPresenter(instance, navigatorProvider.get());
        setViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
