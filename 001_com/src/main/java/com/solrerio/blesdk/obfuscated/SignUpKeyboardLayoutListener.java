/*
 * Global-layout listener attached to the sign-up root in SignUpFragment.onCreateView. On each
 * layout pass it compares the root's height with the bottom of the visible window frame, and a gap
 * over 15 percent of the height counts as the keyboard being up. It then reaches the form through
 * SignUpFragment.getBinding. It either hides the two login labels at once or posts
 * ShowLoginLinksTaskAlt to show them 100 ms later.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.common.base.Preconditions;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.view.FlexibleTextView;

// Hides the login links while the soft keyboard is shown and shows them again once it is hidden
public final class SignUpKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SignUpFragment fragment;
    final View view;

    public SignUpKeyboardLayoutListener(View view, SignUpFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    public final void onGlobalLayout() {
        Rect rect = new Rect();
        this.view.getWindowVisibleDisplayFrame(rect);
        int height = this.view.getHeight();
        // Example: with height 2000 and rect.bottom 1200, the gap is 800, which exceeds 300, so
        // the labels hide. With rect.bottom 1900, the gap is 100, so they are shown again.
        if (((double) (height - rect.bottom)) > ((double) height) * 0.15d) {
            // getBinding throws if mBinding is unset. onCreateView assigns it in the same call
            // that registers this listener, before any layout pass can run.
            BaseDashFormBinding binding = (BaseDashFormBinding) SignUpFragment.getBinding(this.fragment).get();
            if (binding != null) {
                try {
                    FlexibleTextView flexibleTextView = binding.thirdLabel;
                    Preconditions.checkNotNull((Object) flexibleTextView, "it.tvHaveAccount");
                    flexibleTextView.setVisibility(View.GONE);
                    FlexibleTextView flexibleTextView2 = binding.footerText;
                    Preconditions.checkNotNull((Object) flexibleTextView2, "it.tvLogin");
                    flexibleTextView2.setVisibility(View.GONE);
                } catch (Exception e) {
                    ILocalFLogger local = FLogger.INSTANCE.getLocal();
                    StringBuilder sb = new StringBuilder();
                    sb.append("onCreateView - e=");
                    sb.append(e);
                    local.d("SignUpFragment", sb.toString());
                }
            }
        } else {
            BaseDashFormBinding binding = (BaseDashFormBinding) SignUpFragment.getBinding(this.fragment).get();
            if (binding != null) {
                try {
                    Preconditions.checkNotNull((Object) binding, "it");
                    // The show is delayed 100 ms and posted on the root view, so it runs later on
                    // the UI thread.
                    binding.getRoot().postDelayed(new ShowLoginLinksTaskAlt(binding), 100);
                } catch (Exception e) {
                    ILocalFLogger local = FLogger.INSTANCE.getLocal();
                    StringBuilder sb = new StringBuilder();
                    sb.append("onCreateView - e=");
                    sb.append(e);
                    local.d("SignUpFragment", sb.toString());
                }
            }
        }
    }
}
