/*
 * A FrameLayout that, after its first global layout pass, attaches a BottomSheetBehavior to
 * itself, stores it in the public field through the setter, and sets it to not hideable with a
 * peek height of 0. It consumes every touch event, so touches do not reach views beneath it. The
 * behavior field stays null until that first layout pass has run.
 */
package com.portfolio.platform.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class InfoCardLayout extends FrameLayout {
    public BottomSheetBehavior<FrameLayout> bottomSheetBehavior;

    public InfoCardLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Attaches the bottom sheet behavior once, after the first layout pass
            public void onGlobalLayout() {
                // The listener is removed first, so this setup runs on the first layout pass only
                // and not on later ones.
                InfoCardLayout.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                InfoCardLayout layout = InfoCardLayout.this;
                // BottomSheetBehavior.from throws IllegalArgumentException unless this view's
                // layout params are CoordinatorLayout params carrying a BottomSheetBehavior, so
                // the view must sit directly in a CoordinatorLayout with that behavior set.
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.<FrameLayout>from(layout);
                layout.setMBottomSheetBehavior$blesdk_productionRelease(behavior);
                InfoCardLayout.this.getMBottomSheetBehavior$blesdk_productionRelease().setHideable(false);
                InfoCardLayout.this.getMBottomSheetBehavior$blesdk_productionRelease().setPeekHeight(0);
            }
        });
    }

    public final BottomSheetBehavior<FrameLayout> getMBottomSheetBehavior$blesdk_productionRelease() {
        return this.bottomSheetBehavior;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning true for every event, including the down event, makes this view the touch
        // target, so no gesture passes through to views behind the card.
        return true;
    }

    public final void setMBottomSheetBehavior$blesdk_productionRelease(BottomSheetBehavior<FrameLayout> bottomSheetBehavior2) {
        this.bottomSheetBehavior = bottomSheetBehavior2;
    }
}
