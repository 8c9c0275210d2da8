/*
 * Supplies the id list held by an ItemListModule each time get() is called, passing through
 * provideIds, provideInstance and proxyProvideRequestIds to the module's getIds.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;

public final class ProvideIdsFactory implements dagger.internal.Factory {

    private com.solrerio.blesdk.obfuscated.ItemListModule module;

    public ProvideIdsFactory(com.solrerio.blesdk.obfuscated.ItemListModule module) {
        this.module = module;
    }

    public static java.util.ArrayList<java.lang.Integer> provideInstance(
            com.solrerio.blesdk.obfuscated.ItemListModule instance) {
        return proxyProvideRequestIds(instance);
    }

    public static java.util.ArrayList<java.lang.Integer> proxyProvideRequestIds(
            com.solrerio.blesdk.obfuscated.ItemListModule instance) {
        // getIds falls back to a new empty list, so for a non-null module this check cannot fail;
        // a module built with null ids yields an empty list, not null.
        return Preconditions.checkNotNull(instance.getIds(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public java.util.ArrayList<java.lang.Integer> provideIds() {
        return provideInstance(module);
    }

    @Override
    public Object get() {
        return provideIds();
    }
}
