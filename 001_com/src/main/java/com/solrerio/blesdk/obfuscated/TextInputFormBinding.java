/*
 * Binds an inflated text input form whose root is a FrameLayout to its superclass
 * ScrollFormLayoutBinding. viewIdMap gives seventeen view ids the slots 1 to 17, and mapBindings
 * fills an 18-element array from them. The private constructor casts each slot for the superclass
 * constructor, keeps slot 0 as the root, records this binding on the root view and marks it dirty.
 * Only a single dirty flag changes after that.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;

public class TextInputFormBinding extends ScrollFormLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * The root here is a FrameLayout, unlike the ConstraintLayout roots of the other bindings, so
     * slot 0 must hold a FrameLayout or the cast in the constructor fails.
     */
    private final FrameLayout rootLayout2;
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(2131362011, 1);
        viewIdMap.put(2131362418, 2);
        viewIdMap.put(R.id.scroll_container, 3);
        viewIdMap.put(2131362326, 4);
        viewIdMap.put(2131362223, 5);
        viewIdMap.put(R.id.input_layout, 6);
        viewIdMap.put(2131362109, 7);
        viewIdMap.put(2131362095, 8);
        viewIdMap.put(2131362315, 9);
        viewIdMap.put(R.id.secondary_button, 10);
        viewIdMap.put(2131362012, 11);
        viewIdMap.put(2131362419, 12);
        viewIdMap.put(R.id.helper_text, 13);
        viewIdMap.put(2131362425, 14);
        viewIdMap.put(2131362312, 15);
        viewIdMap.put(2131362290, 16);
        viewIdMap.put(2131362136, 17);
    }

    public TextInputFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }

    private TextInputFormBinding(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        // In argument order, slots 1 and 11 become ConstraintLayout, slot 8 a View and slot 7 the
        // TextInputEditText. Slots 17 and 10 become buttons, and five texts come from slots 5, 16,
        // 15, 9 and 4. Slot 6 is the TextInputLayout, three images come from slots 2, 12 and 14,
        // slot 3 is the ScrollView and slot 13 a last text.
        super(bindingComponent, root2, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[11], (View) bindings[8], (TextInputEditText) bindings[7], (FlexibleButton) bindings[17], (FlexibleButton) bindings[10], (FlexibleTextView) bindings[5], (FlexibleTextView) bindings[16], (FlexibleTextView) bindings[15], (FlexibleTextView) bindings[9], (FlexibleTextView) bindings[4], (TextInputLayout) bindings[6], (ImageView) bindings[2], (ImageView) bindings[12], (ImageView) bindings[14], (ScrollView) bindings[3], (FlexibleTextView) bindings[13]);
        this.rootLayout2 = (FrameLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are taken and zeroed under the lock; nothing is written to views, so the pass
        // only makes hasPendingBindings return false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
