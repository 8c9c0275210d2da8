/*
 * Supplies the view held by an ActiveTimeDetailModule. get and getInstance route through
 * provideView to provideViewNonNull, which reads the module's view and null-checks it before
 * returning it.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ActiveTimeDetailViewFactory implements Factory<ActiveTimeDetailContract.View2> {

    private ActiveTimeDetailModule module;

    public ActiveTimeDetailViewFactory(ActiveTimeDetailModule module) {
        this.module = module;
    }

    @Override
    public ActiveTimeDetailContract.View2 get() {
        return getInstance();
    }

    public static ActiveTimeDetailContract.View2 provideView(ActiveTimeDetailModule module) {
        return provideViewNonNull(module);
    }

    /**
     * The view goes through Preconditions.checkNotNull with the non-null provider message before it is returned.
     */
    public static ActiveTimeDetailContract.View2 provideViewNonNull(ActiveTimeDetailModule instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * If module is null, getView throws NullPointerException before the null check runs. The
     * module itself cannot hold a null view because its constructor rejects one.
     */
    public ActiveTimeDetailContract.View2 getInstance() {
        return provideView(module);
    }
}
