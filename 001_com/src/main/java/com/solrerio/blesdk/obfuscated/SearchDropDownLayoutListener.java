/*
 * Runs on each global layout of the watched view. When the soft keyboard covers enough of the
 * view, it sizes the search box's suggestion dropdown to span from the divider's top edge down to
 * the bottom of the visible window. When the test fails nothing is set, so the dropdown keeps
 * whatever height it had last.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.evlaria.frameworks.buttonservice.log.FLogger;

public final class SearchDropDownLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final View view;

    final AbstractPickerBinding binding;

    public SearchDropDownLayoutListener(View view2, AbstractPickerBinding abstractPickerBinding) {
        this.view = view2;
        this.binding = abstractPickerBinding;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        this.view.getWindowVisibleDisplayFrame(rect);
        // Example: a 2000 px view whose visible frame ends at 1200 px leaves 800 px uncovered,
        // which is above the 300 px threshold, so the dropdown is resized.
        int height = this.view.getHeight();
        // Keyboard is treated as open when it hides more than 15% of the view
        if (height - rect.bottom > height * 0.15) {
            int[] location = new int[2];
            this.binding.viewDivider.getLocationOnScreen(location);
            Rect rect2 = new Rect();
            AbstractPickerBinding abstractPickerBinding = this.binding;
            Intrinsics.checkExpressionValueIsNotNull(abstractPickerBinding, "binding");
            abstractPickerBinding.getRoot().getWindowVisibleDisplayFrame(rect2);
            // Both values are screen coordinates. Example: a root frame ending at 1200 px with the
            // divider top at 400 px gives a dropdown height of 800 px.
            int n = rect2.bottom - location[1];
            FLogger.INSTANCE.getLocal().d(CommuteTimeSettingsFragment.Companion.getTAG(), "observeKeyboard - isOpen=" + true + " - dropDownHeight=" + n);
            AppCompatAutoCompleteTextView appCompatAutoCompleteTextView = this.binding.acSearch;
            Intrinsics.checkExpressionValueIsNotNull(appCompatAutoCompleteTextView, "binding.acSearch");
            appCompatAutoCompleteTextView.setDropDownHeight(n);
        }
    }
}
