/*
 * Holds the host activity and the login view, both fixed at construction, so the provider
 * factories can hand them to dependency injection.
 */
package com.solrerio.blesdk.obfuscated;

public final class LoginModule {
    private final BaseActivity baseActivity;
    private final LoginContract.View2 view;

    public LoginModule(BaseActivity baseActivity2, LoginContract.View2 view2) {
        this.baseActivity = baseActivity2;
        this.view = view2;
    }

    public final BaseActivity getBaseActivity() {
        return this.baseActivity;
    }

    public final LoginContract.View2 getView() {
        return this.view;
    }
}
