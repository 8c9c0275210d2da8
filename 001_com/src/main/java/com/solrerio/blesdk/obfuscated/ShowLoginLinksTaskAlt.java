/*
 * SignUpKeyboardLayoutListener posts this 100 ms after a layout pass finds the keyboard gone. It
 * sets thirdLabel and footerText back to VISIBLE, undoing the GONE that listener applies while the
 * keyboard is up.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.common.base.Preconditions;

import com.portfolio.platform.view.FlexibleTextView;

final class ShowLoginLinksTaskAlt implements Runnable {
    final BaseDashFormBinding binding;

    ShowLoginLinksTaskAlt(BaseDashFormBinding baseDashFormBinding) {
        this.binding = baseDashFormBinding;
    }

    @Override
    public final void run() {
        // This runs later on the UI thread, outside the listener's try block, so a failed check
        // here is not caught there.
        FlexibleTextView flexibleTextView = this.binding.thirdLabel;
        Preconditions.checkNotNull((Object) flexibleTextView, "it.tvHaveAccount");
        flexibleTextView.setVisibility(android.view.View.VISIBLE);
        FlexibleTextView flexibleTextView2 = this.binding.footerText;
        Preconditions.checkNotNull((Object) flexibleTextView2, "it.tvLogin");
        flexibleTextView2.setVisibility(android.view.View.VISIBLE);
    }
}
