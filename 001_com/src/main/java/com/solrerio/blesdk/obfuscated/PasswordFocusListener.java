/*
 * Installed on the password field by SignUpFragment.onViewCreated. It keeps the form binding given
 * at construction, and on each focus change it gives firstLabel and secondLabel the same
 * visibility. GONE, rather than INVISIBLE, also frees their layout space while the field is
 * unfocused.
 */
package com.solrerio.blesdk.obfuscated;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.portfolio.platform.view.FlexibleTextView;

// Shows the password requirement labels only while the password field has focus
final class PasswordFocusListener implements View.OnFocusChangeListener {
    /**
     * The binding is the same one the fragment uses, so the labels changed here are the live form
     * views.
     */
    final BaseDashFormBinding binding;

    PasswordFocusListener(BaseDashFormBinding baseDashFormBinding) {
        this.binding = baseDashFormBinding;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            FlexibleTextView flexibleTextView = this.binding.firstLabel;
            // Each check throws NullPointerException if the bound view is null. The quoted string
            // only names the view in that message.
            Intrinsics.checkNotNullExpressionValue(flexibleTextView, "binding.tvErrorCheckCharacter");
            flexibleTextView.setVisibility(View.VISIBLE);
            FlexibleTextView flexibleTextView2 = this.binding.secondLabel;
            Intrinsics.checkNotNullExpressionValue(flexibleTextView2, "binding.tvErrorCheckCombine");
            flexibleTextView2.setVisibility(View.VISIBLE);
            return;
        }
        FlexibleTextView flexibleTextView3 = this.binding.firstLabel;
        Intrinsics.checkNotNullExpressionValue(flexibleTextView3, "binding.tvErrorCheckCharacter");
        flexibleTextView3.setVisibility(View.GONE);
        FlexibleTextView flexibleTextView4 = this.binding.secondLabel;
        Intrinsics.checkNotNullExpressionValue(flexibleTextView4, "binding.tvErrorCheckCombine");
        flexibleTextView4.setVisibility(View.GONE);
    }
}
