/*
 * Members injector for ComplicationsPresenter. injectMembers and injectPresenterMembers both lead
 * into the static injectPresenter, which the factory also calls directly after construction.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

/**
 * ComplicationsPresenter has no fields to inject. Injection only calls bindView.
 */
public final class CategoriesPresenterMembersInjector implements dagger.MembersInjector<com.solrerio.blesdk.obfuscated.ComplicationsPresenter> {
    @java.lang.Override()
    public void injectMembers(com.solrerio.blesdk.obfuscated.ComplicationsPresenter instance) {
        injectPresenterMembers(instance);
    }

    public void injectPresenterMembers(com.solrerio.blesdk.obfuscated.ComplicationsPresenter instance) {
        injectPresenter(instance);
    }

    /**
     * The instance must be non-null, because the method is called on it directly.
     */
    public static void injectPresenter(com.solrerio.blesdk.obfuscated.ComplicationsPresenter instance) {
        instance.bindView();
    }
}
