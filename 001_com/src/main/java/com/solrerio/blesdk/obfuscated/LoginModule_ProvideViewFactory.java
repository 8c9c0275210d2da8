/*
 * Supplies the module's LoginContract.View2 to Dagger. get reaches the module's getter through
 * createView and the static providers, and a null result makes Preconditions.checkNotNull throw
 * with the given message.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class LoginModule_ProvideViewFactory implements Factory {
    private LoginModule module;

    public LoginModule_ProvideViewFactory(LoginModule module) {
        this.module = module;
    }

    public static LoginContract.View2 provideView(LoginModule loginModule) {
        return provideNonNullView(loginModule);
    }

    public static LoginContract.View2 provideNonNullView(LoginModule loginModule) {
        return Preconditions.checkNotNull(loginModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public LoginContract.View2 createView() {
        return provideView(this.module);
    }

    @Override
    public Object get() {
        return createView();
    }
}
