/*
 * Declares one inject call that takes a SignUpActivity.
 */
package com.solrerio.blesdk.obfuscated;

public interface SignUpActivityInjector {

    void inject(com.portfolio.platform.uirenew.signup.SignUpActivity app);
}
