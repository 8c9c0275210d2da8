/*
 * Supplies the ring-phone view from SearchRingPhoneModule by forwarding get through createView and
 * provideView to provideViewChecked.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;

public final class SearchRingPhoneModuleViewFactory implements dagger.internal.Factory<com.solrerio.blesdk.obfuscated.SearchRingPhoneContract.View> {
    private SearchRingPhoneModule module;

    public SearchRingPhoneModuleViewFactory(SearchRingPhoneModule module) {
        this.module = module;
    }

    @java.lang.Override()
    public com.solrerio.blesdk.obfuscated.SearchRingPhoneContract.View get() {
        return createView();
    }

    public com.solrerio.blesdk.obfuscated.SearchRingPhoneContract.View createView() {
        return provideView(module);
    }

    public static com.solrerio.blesdk.obfuscated.SearchRingPhoneContract.View provideView(
SearchRingPhoneModule module) {
        return provideViewChecked(module);
    }

    public static com.solrerio.blesdk.obfuscated.SearchRingPhoneContract.View provideViewChecked(
SearchRingPhoneModule module) {
        // Dagger's checkNotNull throws NullPointerException with this message on a null view; a
        // null module throws earlier, at getView.
        return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
