/*
 * Click handler for the submit button, built in SignUpFragment.onViewCreated with the form binding
 * and the fragment. It turns off the error state of both the password and the email layouts. It
 * then asks the fragment to sign up, which submits only while the button is enabled.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

final class SignUpClickListener implements View.OnClickListener {
    final BaseDashFormBinding binding;
    final SignUpFragment fragment;

    SignUpClickListener(BaseDashFormBinding baseDashFormBinding, SignUpFragment signUpFragment) {
        this.binding = baseDashFormBinding;
        this.fragment = signUpFragment;
    }

    @Override
    public final void onClick(View view) {
        TextInputLayout textInputLayout = this.binding.secondInputLayout;
        Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.inputPassword");
        // Clearing errors first keeps an earlier failure's message off the fields while the new
        // attempt runs.
        textInputLayout.setErrorEnabled(false);
        TextInputLayout textInputLayout2 = this.binding.inputLayout;
        Intrinsics.checkNotNullExpressionValue(textInputLayout2, "binding.inputEmail");
        textInputLayout2.setErrorEnabled(false);
        SignUpFragment.performSignUp(this.fragment);
    }
}
