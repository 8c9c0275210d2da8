/*
 * Injection contract: an implementation fills the injected members of a LoginActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.login.LoginActivity;

public interface LoginComponent {

    void inject(LoginActivity loginActivity);
}
