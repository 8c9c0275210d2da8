/*
 * Supplies the view held by a CaloriesDetailModule. get and getInstance go through provideView to
 * provideViewNonNull, which reads the module's view and null-checks it before returning it.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class CaloriesDetailViewFactory implements Factory<CaloriesDetailContract.View2> {

    private CaloriesDetailModule module;

    public CaloriesDetailViewFactory(CaloriesDetailModule module) {
        this.module = module;
    }

    @Override
    public CaloriesDetailContract.View2 get() {
        return getInstance();
    }

    public static CaloriesDetailContract.View2 provideView(CaloriesDetailModule module) {
        return provideViewNonNull(module);
    }

    /**
     * The view passes through Preconditions.checkNotNull with the non-null provider message before it is returned.
     */
    public static CaloriesDetailContract.View2 provideViewNonNull(CaloriesDetailModule instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * If module is null, getView throws NullPointerException before the null check is reached. A
     * module never holds a null view, since its constructor rejects one.
     */
    public CaloriesDetailContract.View2 getInstance() {
        return provideView(module);
    }
}
