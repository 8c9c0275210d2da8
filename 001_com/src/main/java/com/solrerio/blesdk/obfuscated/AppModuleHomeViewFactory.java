/*
 * Supplies the SignUpContract.View2 returned by SignUpDependencies.getView through Dagger's
 * Factory interface. Each get() asks the module again, and both the instance and static paths end
 * in one null check.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AppModuleHomeViewFactory implements Factory {

    private SignUpDependencies module;

    public AppModuleHomeViewFactory(SignUpDependencies module) {
        this.module = module;
    }

    public static SignUpContract.View2 provideHomeView(SignUpDependencies module) {
        return provideHomeViewNonNull(module);
    }

    public static SignUpContract.View2 provideHomeViewNonNull(SignUpDependencies module) {
        // If getView returns null, Preconditions.checkNotNull throws a NullPointerException with
        // this message instead of passing the null on.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideHomeViewInstance();
    }

    public SignUpContract.View2 provideHomeViewInstance() {
        return provideHomeView(module);
    }
}
