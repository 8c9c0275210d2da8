/*
 * An arc progress view that sizes its stroke widths as percentages of the view's smaller side. On
 * every progress draw it first recomputes those widths and the gap angle, then hands drawing to
 * the parent.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.graphics.Canvas;

public class PercentRingView extends ArcProgress {
    float radiusPercent;
    float strokeWidthPercent;

    public PercentRingView(Context ctx, int bgWidth, int bgColor, int colorMax, int colorMin, int injectColor, int orientation, boolean useRoundCorners, int targetValue, int currentValue, float strokeWidthPercent, float radiusPercent) {
        super(ctx, bgWidth, bgColor, colorMax, colorMin, injectColor, orientation, useRoundCorners, targetValue, currentValue);
        this.strokeWidthPercent = strokeWidthPercent;
        this.radiusPercent = radiusPercent;
        shadowRadius = 0;
    }

    // percentages are taken of the smaller side of the view
    private void applyPercentages(int dimension) {
        if (strokeWidthPercent > 0) {
            // Only positive percentages override the widths; zero or negative leaves the parent's
            // values, and a 300 px side with 10 percent gives 30.
            trackStrokeWidth = dimension * strokeWidthPercent / 100;
        }

        if (radiusPercent > 0) {
            innerStrokeWidth = dimension * radiusPercent / 100;
        }

    }

    @Override
    public void onDrawProgress(Canvas canvas) {
        int dimension = Math.min(this.getWidth(), this.getHeight());
        applyPercentages(dimension);

        // Length of the circle used to turn a stroke width into degrees; with a 200 px side,
        // innerStrokeWidth 20 and trackStrokeWidth 10, it is (200 - 40 + 10) * PI, about 534 px.
        float circumference = (float) ((dimension - innerStrokeWidth * 2 + trackStrokeWidth) * Math.PI);
        // The gap spans one track width in degrees, so 10 px on a 534 px circle gives about 6.7
        // degrees.
        gapWidth = trackStrokeWidth * 360f / circumference;

        super.onDrawProgress(canvas);
    }
}
