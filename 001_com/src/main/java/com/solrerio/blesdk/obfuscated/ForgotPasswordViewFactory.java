/*
 * Supplies the forgot-password view held by a ForgotPasswordViewModule. get() goes through
 * createView and provideView to provideViewNonNull, which returns module.getView() on every call.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ForgotPasswordViewFactory implements Factory<ForgotPasswordContract.View2> {

    private ForgotPasswordViewModule module;

    public ForgotPasswordViewFactory(ForgotPasswordViewModule module) {
        this.module = module;
    }

    public static ForgotPasswordContract.View2 provideView(ForgotPasswordViewModule module2) {
        return provideViewNonNull(module2);
    }

    public static ForgotPasswordContract.View2 provideViewNonNull(ForgotPasswordViewModule module2) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if getView()
        // returns null, so the presenter factory never receives a null view.
        return Preconditions.checkNotNull(module2.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ForgotPasswordContract.View2 createView() {
        return provideView(this.module);
    }

    @Override
    public ForgotPasswordContract.View2 get() {
        return createView();
    }
}
