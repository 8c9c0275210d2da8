/*
 * Supplies the change-password view for Dagger injection. get calls provideInstance, which calls
 * proxyProvideView, which asks the module for its view.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ChangePasswordModule_ProvideViewFactory implements Factory<ChangePasswordContract.View> {
    private ChangePasswordModule module;

    public ChangePasswordModule_ProvideViewFactory(ChangePasswordModule module) {
        this.module = module;
    }

    public static ChangePasswordContract.View provideInstance(ChangePasswordModule changePasswordModule) {
        return proxyProvideView(changePasswordModule);
    }

    public static ChangePasswordContract.View proxyProvideView(ChangePasswordModule changePasswordModule) {
        // Throws with this fixed message if the module's view is null, because the provides method
        // is not nullable.
        return Preconditions.checkNotNull(changePasswordModule.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ChangePasswordContract.View get() {
        return provideInstance(this.module);
    }
}
