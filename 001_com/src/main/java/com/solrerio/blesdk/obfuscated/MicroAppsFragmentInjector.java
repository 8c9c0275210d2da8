/*
 * Fills the fragment's factory field during member injection, and the static setter lets a caller
 * set that field directly without going through a provider.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MicroAppsFragment.viewModelFactory from its provider. Each injection calls get once.
 */
public final class MicroAppsFragmentInjector implements MembersInjector<MicroAppsFragment> {
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    public MicroAppsFragmentInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * The field is written directly, so it must stay accessible from this package.
     */
    public static void injectDianaCustomizeEdit(MicroAppsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(MicroAppsFragment fragment) {
        // Whether fragments share one factory depends on what the provider returns on each get.
        injectDianaCustomizeEdit(fragment, viewModelFactoryProvider.get());
    }
}
