package com.solrerio.blesdk.obfuscated;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Rectangles for the charts: rounded at the chosen corners only (a bar rounded at its top), or at all four.
 */
public final class CanvasShapes {

    private CanvasShapes() {
    }

    /**
     * Corners go clockwise from the top left: top left, top right, bottom right, bottom left.
     */
    public static void drawRoundRect(Canvas canvas, float left, float top, float right, float bottom, float rx, float ry,
                                     boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft, Paint paint) {
        float[] radii = new float[8];
        boolean[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < corners.length; i++) {
            if (corners[i]) {
                radii[i * 2] = rx;
                radii[i * 2 + 1] = ry;
            }
        }
        Path path = new Path();
        path.addRoundRect(new RectF(left, top, right, bottom), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    public static void drawRoundedRect(Canvas canvas, RectF rect, Paint paint, float radius) {
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    /**
     * Rounded on the left side only (top left and bottom left): a section whose right neighbour joins it.
     */
    public static void drawLeftRoundedRect(Canvas canvas, RectF rect, Paint paint, float radius) {
        drawRoundRect(canvas, rect.left, rect.top, rect.right, rect.bottom, radius, radius, true, false, false, true, paint);
    }

    /**
     * Rounded on the right side only (top right and bottom right): a section whose left neighbour joins it.
     */
    public static void drawRightRoundedRect(Canvas canvas, RectF rect, Paint paint, float radius) {
        drawRoundRect(canvas, rect.left, rect.top, rect.right, rect.bottom, radius, radius, false, true, true, false, paint);
    }
}
