/*
 * Supplies the Explore view held by an ExploreViewModule. get() goes through createView and
 * provideView to provideViewNonNull, which returns module.getView() on each call.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ExploreViewFactory implements Factory<ExploreContract.View2> {

    private ExploreViewModule module;

    public ExploreViewFactory(ExploreViewModule module) {
        this.module = module;
    }

    public static ExploreContract.View2 provideView(ExploreViewModule module2) {
        return provideViewNonNull(module2);
    }

    public static ExploreContract.View2 provideViewNonNull(ExploreViewModule module2) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if getView()
        // returns null, so consumers never receive a null view.
        return Preconditions.checkNotNull(module2.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ExploreContract.View2 createView() {
        return provideView(this.module);
    }

    @Override
    public ExploreContract.View2 get() {
        return createView();
    }
}
