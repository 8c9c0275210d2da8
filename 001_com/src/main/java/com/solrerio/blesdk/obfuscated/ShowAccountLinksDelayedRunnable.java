/*
 * Makes the second and third labels of the held form binding visible again. KeyboardLayoutListener
 * posts it on the root view 100 ms after it sees the keyboard closed.
 */
package com.solrerio.blesdk.obfuscated;

final class ShowAccountLinksDelayedRunnable implements Runnable {
    final BaseFormBinding $formBinding;

    ShowAccountLinksDelayedRunnable(BaseFormBinding baseFormBinding) {
        this.$formBinding = baseFormBinding;
    }

    @Override
    public final void run() {
        this.$formBinding.secondLabel.setVisibility(android.view.View.VISIBLE);
        this.$formBinding.thirdLabel.setVisibility(android.view.View.VISIBLE);
    }
}
