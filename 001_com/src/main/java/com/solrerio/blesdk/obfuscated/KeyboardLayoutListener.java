/*
 * Hides two labels of the login form while the on-screen keyboard covers a large part of the root
 * view, and shows them again a short time after it goes away. The listener is registered on the
 * root view's tree observer, so it runs on every global layout pass. Each pass compares the view
 * height with the bottom of the visible display frame. It reads the form binding through the
 * fragment's static accessor and does nothing when that binding returns null.
 */
package com.solrerio.blesdk.obfuscated;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.evlaria.frameworks.buttonservice.log.FLogger;

public final class KeyboardLayoutListener implements OnGlobalLayoutListener {
    final LoginFragment $loginFragment;
    final View $view;

    public KeyboardLayoutListener(View view, LoginFragment loginFragment) {
        this.$view = view;
        this.$loginFragment = loginFragment;
    }

    public final void onGlobalLayout() {
        Rect rect = new Rect();
        this.$view.getWindowVisibleDisplayFrame(rect);
        // Example: a view 2000 px tall whose visible frame ends at bottom 1200 gives 800 > 300, so
        // the labels are hidden. A bottom of 1900 gives 100, which is below the threshold, so they
        // are shown again.
        int height = this.$view.getHeight();
        // The keyboard counts as shown when it hides more than 15% of the view height
        if (((double) (height - rect.bottom)) > ((double) height) * 0.15d) {
            BaseFormBinding baseFormBinding = (BaseFormBinding) LoginFragment.access$getBinding$p(this.$loginFragment).get();
            if (baseFormBinding != null) {
                try {
                    baseFormBinding.secondLabel.setVisibility(View.GONE);
                    baseFormBinding.thirdLabel.setVisibility(View.GONE);
                } catch (Exception e) {
                    // A failure from setVisibility is logged at debug level and swallowed, so
                    // later layout passes still run.
                    FLogger.INSTANCE.getLocal().d(LoginFragment.Companion.getTAG(), "onCreateView - e=" + e);
                }
            }
        } else {
            BaseFormBinding baseFormBinding2 = (BaseFormBinding) LoginFragment.access$getBinding$p(this.$loginFragment).get();
            if (baseFormBinding2 != null) {
                try {
                    // Showing is not done at once but posted to run 100 ms later on the root view.
                    // The runnable keeps the binding it was given, not the fragment's holder.
                    baseFormBinding2.getRoot().postDelayed(new ShowAccountLinksDelayedRunnable(baseFormBinding2), 100L);
                } catch (Exception e2) {
                    FLogger.INSTANCE.getLocal().d(LoginFragment.Companion.getTAG(), "onCreateView - e=" + e2);
                }
            }
        }
    }
}
