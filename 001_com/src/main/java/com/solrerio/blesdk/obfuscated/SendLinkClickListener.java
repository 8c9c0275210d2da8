/*
 * Handles clicks on the fragment's secondaryButton, which showEmailValid and showEmailEmpty enable
 * and disable: each click passes the held inputField text to sendResetEmail on the presenter,
 * fetched per click through the fragment's static accessor.
 */
package com.solrerio.blesdk.obfuscated;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

final class SendLinkClickListener implements View.OnClickListener {
    final ScrollFormLayoutBinding binding;
    final ResetPasswordFragment fragment;

    SendLinkClickListener(ScrollFormLayoutBinding scrollFormLayoutBinding, ResetPasswordFragment resetPasswordFragment) {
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
