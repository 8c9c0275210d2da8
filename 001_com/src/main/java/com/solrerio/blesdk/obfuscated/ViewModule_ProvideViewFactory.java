/*
 * Supplies the view held by a ViewModule to the injection graph through get, rejecting a null view
 * rather than passing it on.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ViewModule_ProvideViewFactory implements Factory {
    private ViewModule module;

    public ViewModule_ProvideViewFactory(ViewModule module) {
        this.module = module;
    }

    public static HomeContract.View provideInstance(ViewModule viewModule) {
        return provideNonNullView(viewModule);
    }

    public static HomeContract.View provideNonNullView(ViewModule viewModule) {
        // Preconditions.checkNotNull throws NullPointerException with this message when the module
        // holds null; otherwise it returns the view unchanged.
        return Preconditions.checkNotNull(viewModule.getMView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public HomeContract.View getView() {
        return provideInstance(this.module);
    }

    @Override
    public Object get() {
        return getView();
    }
}
