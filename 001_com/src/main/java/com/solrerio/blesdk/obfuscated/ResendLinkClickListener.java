/*
 * Handles clicks on the fragment's labelOne view: each click reads the inputField text from the
 * held binding and passes it to sendResetEmail on the fragment's presenter, which it fetches
 * afresh per click through the fragment's static accessor.
 */
package com.solrerio.blesdk.obfuscated;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

final class ResendLinkClickListener implements View.OnClickListener {
    final ScrollFormLayoutBinding binding;
    final ResetPasswordFragment fragment;

    ResendLinkClickListener(ScrollFormLayoutBinding scrollFormLayoutBinding, ResetPasswordFragment resetPasswordFragment) {
        this.binding = scrollFormLayoutBinding;
        this.fragment = resetPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        ForgotPasswordContract.Presenter presenter = ResetPasswordFragment.access$getMPresenter$p(this.fragment);
        TextInputEditText textInputEditText = this.binding.inputField;
        presenter.sendResetEmail(String.valueOf(textInputEditText.getText()));
    }
}
