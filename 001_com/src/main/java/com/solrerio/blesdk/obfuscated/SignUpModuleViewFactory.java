/*
 * Hands out the EmailOtpContract.EmailOtpView held by a SignUpModule through Dagger's Factory
 * interface. Each get() reads the module again.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SignUpModuleViewFactory implements Factory {

    private SignUpModule module;

    public SignUpModuleViewFactory(SignUpModule module) {
        this.module = module;
    }

    public static EmailOtpContract.EmailOtpView provideSignUpView(SignUpModule module) {
        return provideSignUpViewNonNull(module);
    }

    public static EmailOtpContract.EmailOtpView provideSignUpViewNonNull(SignUpModule module) {
        // Throws NullPointerException with this message if getView returns null. SignUpModule's
        // constructor already rejects a null view.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideSignUpViewInstance();
    }

    public EmailOtpContract.EmailOtpView provideSignUpViewInstance() {
        return provideSignUpView(module);
    }
}
