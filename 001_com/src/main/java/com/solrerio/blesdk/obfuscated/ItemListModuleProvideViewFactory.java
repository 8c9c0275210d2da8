/*
 * Dagger factory that hands out the view held by an ItemListModule. get, provideView and
 * provideInstance all end in proxyProvideItemsView. That method returns the module's getView
 * result and throws a NullPointerException with the given message if the result is null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;

public final class ItemListModuleProvideViewFactory implements
        dagger.internal.Factory {

    /**
     * The same module serves every get call, so each call returns whatever the module's getView
     * gives at that moment.
     */
    private com.solrerio.blesdk.obfuscated.ItemListModule module;

    public ItemListModuleProvideViewFactory(com.solrerio.blesdk.obfuscated.ItemListModule module) {
        this.module = module;
    }

    public static com.solrerio.blesdk.obfuscated.ItemListContract.View2 provideInstance(
            com.solrerio.blesdk.obfuscated.ItemListModule instance) {
        return proxyProvideItemsView(instance);
    }

    public static com.solrerio.blesdk.obfuscated.ItemListContract.View2 proxyProvideItemsView(
            com.solrerio.blesdk.obfuscated.ItemListModule instance) {
        // This passes through the view given to ItemListModule, which its constructor already
        // checked with ParameterChecks.
        return Preconditions.checkNotNull(instance.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public com.solrerio.blesdk.obfuscated.ItemListContract.View2 provideView() {
        return provideInstance(module);
    }

    /**
     * The Factory type is raw, so callers receive an Object and must cast it to
     * ItemListContract.View2.
     */
    @Override
    public Object get() {
        return provideView();
    }
}
