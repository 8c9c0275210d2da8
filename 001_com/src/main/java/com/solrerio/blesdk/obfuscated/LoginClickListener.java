/*
 * Handles a tap on the login form's submit button. It first turns off error display on both input
 * layouts, then asks the fragment to log in with the current field values.
 */
package com.solrerio.blesdk.obfuscated;

import android.view.View;
import android.view.View.OnClickListener;


final class LoginClickListener implements OnClickListener {
    final BaseFormBinding $formBinding;
    final LoginFragment val$loginFragment;

    LoginClickListener(BaseFormBinding baseFormBinding, LoginFragment loginFragment) {
        this.$formBinding = baseFormBinding;
        this.val$loginFragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        this.$formBinding.secondInputLayout.setErrorEnabled(false);
        this.$formBinding.inputLayout.setErrorEnabled(false);
        LoginFragment.triggerLogin(this.val$loginFragment);
    }
}
