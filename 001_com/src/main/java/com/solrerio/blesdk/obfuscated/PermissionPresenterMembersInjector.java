/*
 * Injects a PermissionPresenter only by calling its attach method; it keeps no providers and sets
 * no fields.
 */
package com.solrerio.blesdk.obfuscated;

public final class PermissionPresenterMembersInjector implements dagger.MembersInjector {

    public static void initPresenter(com.solrerio.blesdk.obfuscated.PermissionPresenter instance) {
        instance.attach();
    }

    public void injectPresenter(com.solrerio.blesdk.obfuscated.PermissionPresenter instance) {
        initPresenter(instance);
    }

    @Override
    public void injectMembers(Object instance) {
        // An argument that is not a PermissionPresenter fails this cast with ClassCastException.
        injectPresenter((com.solrerio.blesdk.obfuscated.PermissionPresenter) instance);
    }
}
