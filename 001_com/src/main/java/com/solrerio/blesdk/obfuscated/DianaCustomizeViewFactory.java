/*
 * Supplies the CustomizeContract.View2 held by a ViewProvidersHolder. get() runs through
 * createDianaCustomizeView and the static provideDianaCustomizeView to
 * provideNonNullDianaCustomizeView, which reads getDianaCustomizeView(). The holder refuses null
 * and stores the view in a final field, so every get() on one factory returns that one object.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DianaCustomizeViewFactory implements Factory<CustomizeContract.View2> {
    private ViewProvidersHolder module;

    public DianaCustomizeViewFactory(ViewProvidersHolder module) {
        this.module = module;
    }

    @Override
    public CustomizeContract.View2 get() {
        return createDianaCustomizeView();
    }

    public static CustomizeContract.View2 provideDianaCustomizeView(ViewProvidersHolder module) {
        return provideNonNullDianaCustomizeView(module);
    }

    public CustomizeContract.View2 createDianaCustomizeView() {
        return provideDianaCustomizeView(module);
    }

    public static CustomizeContract.View2 provideNonNullDianaCustomizeView(ViewProvidersHolder module) {
        // The holder's view is handed to Preconditions.checkNotNull with the message for a non-@Nullable provider
        // method.
        return Preconditions.checkNotNull(
                module.getDianaCustomizeView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
