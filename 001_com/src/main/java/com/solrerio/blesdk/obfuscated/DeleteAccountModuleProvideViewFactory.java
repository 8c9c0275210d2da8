/*
 * Supplies the module's delete-account view as a Dagger Factory. get and provide both go through
 * provideView to provideViewChecked, which throws if the module holds null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DeleteAccountModuleProvideViewFactory implements Factory<DeleteAccountContract.View2> {
    private DeleteAccountModule module;

    public DeleteAccountModuleProvideViewFactory(DeleteAccountModule module) {
        this.module = module;
    }

    public DeleteAccountContract.View2 provide() {
        return provideView(this.module);
    }

    @Override
    public DeleteAccountContract.View2 get() {
        return provide();
    }

    public static DeleteAccountContract.View2 provideView(DeleteAccountModule instance) {
        return provideViewChecked(instance);
    }

    public static DeleteAccountContract.View2 provideViewChecked(DeleteAccountModule instance) {
        // Throws NullPointerException with this message when the module was built with a null
        // view, so a missing view fails at injection rather than later.
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
