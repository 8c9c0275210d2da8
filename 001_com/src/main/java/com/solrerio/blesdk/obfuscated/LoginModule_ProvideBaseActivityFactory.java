/*
 * Supplies the module's BaseActivity to Dagger. get goes through createBaseActivity and the static
 * providers to the module's getter. Preconditions.checkNotNull throws a NullPointerException with
 * the given message when that getter returns null, so a null activity is never returned.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class LoginModule_ProvideBaseActivityFactory implements Factory {
    private LoginModule module;

    public LoginModule_ProvideBaseActivityFactory() {
    }

    public LoginModule_ProvideBaseActivityFactory(LoginModule module) {
        this.module = module;
    }

    public static BaseActivity provideBaseActivity(LoginModule loginModule) {
        return provideNonNullBaseActivity(loginModule);
    }

    public static BaseActivity provideNonNullBaseActivity(LoginModule loginModule) {
        return Preconditions.checkNotNull(loginModule.getBaseActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public BaseActivity createBaseActivity() {
        return provideBaseActivity(this.module);
    }

    @Override
    public Object get() {
        return createBaseActivity();
    }
}
