/*
 * Converts a child view's bounds into the coordinate space of one of its ancestor ViewGroups.
 * getDescendantRect starts from the view's own size, and offsetDescendantRect builds a matrix by
 * walking up the parent chain and maps the rectangle through it. Per-thread scratch Matrix and
 * RectF objects are reused across calls.
 */
package com.solrerio.blesdk.obfuscated;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewGroupUtils {
    private static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
    private static final ThreadLocal<RectF> rectFCache = new ThreadLocal<>();

    public static void getDescendantRect(ViewGroup viewGroup, View view, Rect rect) {
        rect.set(0, 0, view.getWidth(), view.getHeight());
        offsetDescendantRect(viewGroup, view, rect);
    }

    static void offsetDescendantRect(ViewGroup viewGroup, View view, Rect rect) {
        Matrix matrix = matrixCache.get();
        if (matrix == null) {
            matrix = new Matrix();
            matrixCache.set(matrix);
        } else {
            // A reused matrix is reset so the previous call's transform does not carry over.
            matrix.reset();
        }
        transformMatrixToAncestor(viewGroup, view, matrix);
        RectF rectF = rectFCache.get();
        if (rectF == null) {
            rectF = new RectF();
            rectFCache.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Each edge is rounded by adding 0.5 and truncating; for example, 10.6 becomes 11 and 10.4
        // becomes 10.
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }

    private static void transformMatrixToAncestor(ViewParent viewParent, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        // Recursion stops at the target ancestor, whose own scroll is therefore not applied, or at
        // a parent that is not a View. Example: a view at (10, 20) inside a parent scrolled by (0,
        // 5), where that parent sits at (100, 0) in the target, gets an offset of (110, 15).
        if ((parent instanceof View) && parent != viewParent) {
            View parentView = (View) parent;
            transformMatrixToAncestor(viewParent, parentView, matrix);
            matrix.preTranslate((float) (-parentView.getScrollX()), (float) (-parentView.getScrollY()));
        }
        matrix.preTranslate((float) view.getLeft(), (float) view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
