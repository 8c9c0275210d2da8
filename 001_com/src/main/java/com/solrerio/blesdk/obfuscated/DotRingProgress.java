/*
 * Draws dotCount dots evenly around a ring, clockwise from the top, and enlarges and recolors the
 * first few to show percent as a count of dots. The constructor fixes the step angle and paint;
 * each draw pass recomputes center, radius and highlighted count from the current size and
 * percent.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * <p>This view is used to draw a ring divided into dots to show a point-by-point progress.
 */
public class DotRingProgress extends ProgressBaseView {

    //Item properties
    protected float dotRadius = 5;
    protected float highlightDotRadius = 10;
    protected int percent = 0;
    protected double angleStep = (360 / 16.0);

    //Display properties
    //Should zero value still display one dot
    private boolean showAtZero = true;
    private int dotCount = 3;

    //Paint
    private Paint paint;
    final int strokeWidth = 40;

    public DotRingProgress(Context context, int ringColor, int doneColor,
                           int outlineColor, int dotCount, int dotRadius, int highlightRadius,
                           boolean showAtZero) {
        super(context);
        this.backgroundColor = ringColor;
        this.progressColor = doneColor;
        this.fillColor = outlineColor;
        this.dotCount = dotCount;
        this.angleStep = (360 / (float) dotCount);
        this.showAtZero = showAtZero;
        this.highlightDotRadius = highlightRadius;
        this.dotRadius = dotRadius;

        paint = new Paint();
        paint.setAntiAlias(true);//Smooth
        paint.setStyle(Paint.Style.STROKE);//Style - Just color of edge
        // The later FILL call wins, so dots are solid discs and strokeWidth does not enlarge them.
        paint.setStyle(Paint.Style.FILL);//FILL

        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDrawProgress(Canvas canvas) {

        paint.setColor(backgroundColor);

        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;

        // The radius comes from the width only and leaves room for a highlighted dot at the left
        // and right edges.
        float ovalRadius = getWidth() / 2 - highlightDotRadius;

        // The product is taken in int before the float division, then rounded up: 3 dots at 50
        // percent gives ceil(1.5) = 2; above 100 percent every dot is highlighted; at 0 with
        // showAtZero one dot stays lit.
        int highlightCount = (int) Math.ceil(dotCount * percent / 100f);

        if (highlightCount == 0 && showAtZero) {
            highlightCount = 1;
        }

        /*
        Draw the dots around the outside of the view
         */
        for (int dot = 0; dot < dotCount; dot++) {
            double i = dot * angleStep;
            float radius = this.dotRadius;
            boolean highlight = highlightCount > 0;
            if (highlight) {
                paint.setColor(this.progressColor);
                radius = this.highlightDotRadius;
                highlightCount--;
            } else {
                paint.setColor(this.backgroundColor);
            }
            // Angles run clockwise from the top, sin giving the x offset and negated cos the y
            // offset: with 3 dots (step 120) they sit at top, lower right and lower left.
            canvas.drawCircle(centerX + (float) (ovalRadius * Math.sin(i * Math.PI / 180)),
                    centerY + (float) (-ovalRadius * Math.cos(i * Math.PI / 180)), radius, paint);
        }

    }

    @Override
    public int getCurrentPercent() {
        return this.percent;
    }

    @Override
    public void setPercent(int percent) {
        this.percent = percent;
    }

}
