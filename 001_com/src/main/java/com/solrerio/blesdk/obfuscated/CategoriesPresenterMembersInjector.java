package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

/**
 * CategoriesPresenter has no fields to inject. Injection only calls bindView.
 */
public final class CategoriesPresenterMembersInjector implements dagger.MembersInjector<com.solrerio.blesdk.obfuscated.CategoriesPresenter> {
    @java.lang.Override()
    public void injectMembers(com.solrerio.blesdk.obfuscated.CategoriesPresenter instance) {
        injectPresenterMembers(instance);
    }

    public void injectPresenterMembers(com.solrerio.blesdk.obfuscated.CategoriesPresenter instance) {
        injectPresenter(instance);
    }

    /**
     * Static, so the factory can call it on a freshly built instance.
     */
    public static void injectPresenter(com.solrerio.blesdk.obfuscated.CategoriesPresenter instance) {
        instance.bindView();
    }
}
