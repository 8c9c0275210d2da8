/*
 * Adds a divider after RecyclerView items. getItemOffsets reserves room for the divider drawable
 * below each item when the orientation is 1, and to its right otherwise. onDraw then paints the
 * divider there through drawVertical or drawHorizontal. The drawFirst and drawLast flags decide
 * whether the first and last adapter positions get that room. Nothing is reserved or drawn until
 * setDrawable supplies a non-null drawable.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.buttonservice.log.FLogger;

public final class DividerItemDecoration2 extends RecyclerView.ItemDecoration {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Scratch rectangle that both draw paths reuse for each child's decorated bounds, so no Rect
     * is allocated per child per frame.
     */
    private final Rect bounds;
    private boolean drawFirst;
    private boolean drawLast;
    /**
     * Stays null until setDrawable is called; while it is null, every offset is zero and onDraw
     * draws nothing.
     */
    private Drawable mDivider;
    /**
     * A value of 1 selects the vertical path, with the divider below each item; any other value
     * selects the horizontal path, with the divider to the right.
     */
    private int mOrientation;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public DividerItemDecoration2() {
        // Mask 7 sets all three bits, so the result has orientation 1 and both drawFirst and
        // drawLast set to false.
        this(0, false, false, 7, (DefaultConstructorMarker) null);
    }

    public DividerItemDecoration2(int i, boolean z, boolean z2) {
        this.mOrientation = i;
        this.drawFirst = z;
        this.drawLast = z2;
        this.bounds = new Rect();
    }

    // Each set bit of the mask replaces the matching argument with its default.
    public DividerItemDecoration2(int i, boolean z, boolean z2, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 1 : i, (mask & 2) != 0 ? false : z, (mask & 4) != 0 ? false : z2);
    }

    private final void drawVertical(Canvas canvas, RecyclerView recyclerView) {
        int right;
        // This save is paired with the restore at the end, so the padding clip does not stay on
        // the canvas for later drawing.
        canvas.save();
        int left = 0;
        // With clipToPadding, the divider spans only the width inside the left and right padding,
        // and drawing is clipped to the padded box; otherwise it spans the full width from 0.
        if (recyclerView.getClipToPadding()) {
            left = recyclerView.getPaddingLeft();
            right = recyclerView.getWidth() - recyclerView.getPaddingRight();
            canvas.clipRect(left, recyclerView.getPaddingTop(), right, recyclerView.getHeight() - recyclerView.getPaddingBottom());
        } else {
            right = recyclerView.getWidth();
        }
        Drawable drawable = this.mDivider;
        if (drawable != null) {
            int childCount = recyclerView.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childAt = recyclerView.getChildAt(index);
                recyclerView.getDecoratedBoundsWithMargins(childAt, this.bounds);
                // The divider sits on the bottom edge of the decorated bounds, shifted by the
                // child's rounded translationY so it moves with animating items. For example,
                // bounds.bottom 200, translationY 2.6 and an intrinsic height of 2 give a divider
                // from 201 to 203.
                int bottom = this.bounds.bottom + Math.round(childAt.getTranslationY());
                drawable.setBounds(left, bottom - drawable.getIntrinsicHeight(), right, bottom);
                drawable.draw(canvas);
            }
        }
        canvas.restore();
    }

    private final void drawHorizontal(Canvas canvas, RecyclerView recyclerView) {
        int bottom;
        canvas.save();
        int top = 0;
        if (recyclerView.getClipToPadding()) {
            top = recyclerView.getPaddingTop();
            bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            canvas.clipRect(recyclerView.getPaddingLeft(), top, recyclerView.getWidth() - recyclerView.getPaddingRight(), bottom);
        } else {
            bottom = recyclerView.getHeight();
        }
        Drawable drawable = this.mDivider;
        if (drawable != null) {
            int childCount = recyclerView.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childAt = recyclerView.getChildAt(index);
                recyclerView.getLayoutManager().getDecoratedBoundsWithMargins(childAt, this.bounds);
                // This mirrors the vertical path on the x axis: the right edge of the decorated
                // bounds plus the rounded translationX, with the divider's width taken from its
                // intrinsic width.
                int right = this.bounds.right + Math.round(childAt.getTranslationX());
                drawable.setBounds(right - drawable.getIntrinsicWidth(), top, right, bottom);
                drawable.draw(canvas);
            }
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Drawable drawable = this.mDivider;
        if (drawable == null) {
            rect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int itemCount = adapter.getItemCount();
        // The position is an adapter index from getChildAdapterPosition, and it is compared
        // against the adapter's current item count.
        int position = recyclerView.getChildAdapterPosition(view);
        FLogger.INSTANCE.getLocal().d("DashboardItemDecoration", "getItemOffsets - itemCount=" + itemCount + ", position=" + position);
        // An item gets room unless it is the first and drawFirst is false, or the last and
        // drawLast is false. With 5 items and both flags false, positions 0 and 4 get an empty
        // rect, and positions 1 to 3 get the divider's size.
        if ((this.drawFirst || position != 0) && (this.drawLast || position != itemCount - 1)) {
            if (this.mOrientation == 1) {
                rect.set(0, 0, 0, drawable.getIntrinsicHeight());
            } else {
                rect.set(0, 0, drawable.getIntrinsicWidth(), 0);
            }
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // Drawing needs both a layout manager and a divider; the horizontal path also calls the
        // layout manager directly.
        if (recyclerView.getLayoutManager() != null) {
            if (this.mDivider != null) {
                if (this.mOrientation == 1) {
                    drawVertical(canvas, recyclerView);
                } else {
                    drawHorizontal(canvas, recyclerView);
                }
            }
        }
    }

    public final void setDrawable(Drawable drawable) {
        this.mDivider = drawable;
    }
}
