/*
 * Declares the single entry point that fills a ForgotPasswordActivity's injected fields.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.onboarding.forgotPassword.ForgotPasswordActivity;

public interface ForgotPasswordInjector {
    void inject(ForgotPasswordActivity forgotPasswordActivity);
}
