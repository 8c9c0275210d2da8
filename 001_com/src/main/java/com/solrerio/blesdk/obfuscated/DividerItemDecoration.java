/*
 * Reserves space for divider drawables in a RecyclerView and paints them. getItemOffsets reserves
 * the drawable's height or width by a rule on an item's position and the next item's view type.
 * onDraw paints one divider for every attached child, along its bottom edge when the orientation
 * is 1 and along its right edge otherwise. Nothing is reserved or painted until setDrawable
 * supplies a non-null drawable.
 */
package com.solrerio.blesdk.obfuscated;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final Companion Companion = new Companion();
    /**
     * A scratch rect reused for every child's decorated bounds, so drawing allocates no Rect per
     * child.
     */
    private final Rect bounds;
    private Drawable mDivider;
    /**
     * The value 1 means vertical, with height offsets and dividers under each child; any other
     * value means horizontal, with width offsets and dividers to the right.
     */
    private int mOrientation;

    public DividerItemDecoration() {
        this(1);
    }

    public DividerItemDecoration(int orientation) {
        this.mOrientation = orientation;
        this.bounds = new Rect();
    }

    private final void drawVertical(Canvas canvas, RecyclerView recyclerView) {
        int left;
        int right;
        // save and restore bracket the clipRect, so the clip does not leak into later drawing on
        // this canvas.
        canvas.save();
        // With clipToPadding on, the divider spans the padded width; for example, width 400 with
        // 16 padding on each side gives 16 to 384. Otherwise it spans 0 to the full width.
        if (!recyclerView.getClipToPadding()) {
            right = recyclerView.getWidth();
            left = 0;
        } else {
            left = recyclerView.getPaddingLeft();
            int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
            canvas.clipRect(left, recyclerView.getPaddingTop(), width, recyclerView.getHeight() - recyclerView.getPaddingBottom());
            right = width;
        }
        Drawable drawable = this.mDivider;
        if (drawable != null) {
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                recyclerView.getDecoratedBoundsWithMargins(childAt, this.bounds);
                // Adding the rounded translation keeps dividers with animating items; for example,
                // decorated bottom 120 and translationY 4.6 give 125, so a 2-pixel drawable spans
                // 123 to 125.
                int round = this.bounds.bottom + Math.round(childAt.getTranslationY());
                drawable.setBounds(left, round - drawable.getIntrinsicHeight(), right, round);
                drawable.draw(canvas);
            }
        }
        canvas.restore();
    }

    private final void drawHorizontal(Canvas canvas, RecyclerView recyclerView) {
        int bottom;
        int top;
        canvas.save();
        if (!recyclerView.getClipToPadding()) {
            bottom = recyclerView.getHeight();
            top = 0;
        } else {
            top = recyclerView.getPaddingTop();
            bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            canvas.clipRect(recyclerView.getPaddingLeft(), top, recyclerView.getWidth() - recyclerView.getPaddingRight(), bottom);
        }
        Drawable drawable = this.mDivider;
        if (drawable != null) {
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                // Goes through the layout manager, which onDraw has already checked is non-null.
                recyclerView.getLayoutManager().getDecoratedBoundsWithMargins(childAt, this.bounds);
                // For example, decorated right 300 and translationX -2.4 round to 298, so a
                // 3-pixel-wide drawable spans 295 to 298.
                int round = this.bounds.right + Math.round(childAt.getTranslationX());
                drawable.setBounds(round - drawable.getIntrinsicWidth(), top, round, bottom);
                drawable.draw(canvas);
            }
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Drawable drawable = this.mDivider;
        if (drawable != null) {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            int itemCount = adapter.getItemCount();
            int position = recyclerView.getChildAdapterPosition(view);
            // Only an item that is not the first and is followed by an item of view type 1 gets a divider.
            if (position != 0 && position + 1 < itemCount) {
                RecyclerView.Adapter<?> adapter2 = recyclerView.getAdapter();
                // For example, with 5 items, position 2 followed by type 1 gets the drawable's
                // intrinsic height as its bottom offset when orientation is 1; position 4 fails
                // the bound check and gets zero.
                if (adapter2.getItemViewType(position + 1) == 1) {
                    if (this.mOrientation == 1) {
                        rect.set(0, 0, 0, drawable.getIntrinsicHeight());
                        return;
                    }
                    rect.set(0, 0, drawable.getIntrinsicWidth(), 0);
                    return;
                }
            }
            rect.set(0, 0, 0, 0);
            return;
        }
        rect.set(0, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // Draws nothing until both a layout manager and a drawable are present.
        if (recyclerView.getLayoutManager() != null && this.mDivider != null) {
            if (this.mOrientation == 1) {
                drawVertical(canvas, recyclerView);
            } else {
                drawHorizontal(canvas, recyclerView);
            }
        }
    }

    public final void setDrawable(Drawable drawable) {
        this.mDivider = drawable;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
