/*
 * Supplies the view held by an ActivityDetailModule. get and getInstance go through provideView to
 * provideViewNonNull, which reads the module's view and null-checks it before returning it.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ActivityDetailViewFactory implements Factory<ActivityDetailContract.View2> {

    private ActivityDetailModule module;

    public ActivityDetailViewFactory(ActivityDetailModule module) {
        this.module = module;
    }

    @Override
    public ActivityDetailContract.View2 get() {
        return getInstance();
    }

    public static ActivityDetailContract.View2 provideView(ActivityDetailModule module) {
        return provideViewNonNull(module);
    }

    /**
     * The view passes through Preconditions.checkNotNull with the non-null provider message before it is returned.
     */
    public static ActivityDetailContract.View2 provideViewNonNull(ActivityDetailModule instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * If module is null, getView throws NullPointerException before the null check runs. A module
     * never holds a null view because its constructor rejects one.
     */
    public ActivityDetailContract.View2 getInstance() {
        return provideView(module);
    }
}
