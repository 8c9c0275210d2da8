/*
 * Sets the second and third labels of the held form binding back to visible when run. Its body is
 * the same as the runnable KeyboardLayoutListener posts after the keyboard closes.
 */
package com.solrerio.blesdk.obfuscated;

final class ShowAccountLinksRunnable implements Runnable {
    final BaseFormBinding $formBinding;

    ShowAccountLinksRunnable(BaseFormBinding baseFormBinding) {
        this.$formBinding = baseFormBinding;
    }

    @Override
    public final void run() {
        this.$formBinding.secondLabel.setVisibility(android.view.View.VISIBLE);
        this.$formBinding.thirdLabel.setVisibility(android.view.View.VISIBLE);
    }
}
