/*
 * Draws a background ring, an optional drop shadow and a progress arc from 12 o'clock, colored
 * either by progressColor or by a gradient shader. Each onDraw sizes a centered square, turns the
 * percent into a sweep angle, and rebuilds the shader through applyGradient when gradient colors
 * were given. It then draws the background, the shadow and the progress in that order, so the arc
 * lands on top. The three paints start as copies of one base paint, and only paint receives the
 * shader.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Build;
import android.view.View;

public class GradientArcProgressView extends ProgressBaseView {
    private final Paint backgroundPaint;

    private final Paint paint;

    private final Paint shadowPaint;

    private RectF rect;
    private int backStrokeWidth = 1;
    private int progressStrokeWidth = 10;
    private int percent = 0, startColor, endColor, centerColor;
    /**
     * Gradient positions paired with startColor, centerColor and endColor.
     */
    private float startStop, centerStop, endStop;
    private boolean hasStartMark = true;
    /**
     * useGradient is decided once in the constructor; sweepGradient chooses between a
     * SweepGradient and a rotated LinearGradient.
     */
    private boolean useGradient = false, showShadow = false, sweepGradient = false;
    private float sweepAngle;

    public GradientArcProgressView(Context context, int backColor, int progColor, int fillColor, int backStrokeWidth, int progressStroke, boolean hasStartMark, int startColor, int centerColor, int endColor, float startStop, float centerStop, float endStop, boolean doAntiAlias, boolean shadowOn, boolean doSweep) {
        super(context);

        backgroundColor = backColor;
        this.startStop = startStop;
        this.centerStop = centerStop;
        this.endStop = endStop;
        sweepGradient = doSweep;
        this.progressColor = progColor;
        this.fillColor = fillColor;
        this.backStrokeWidth = backStrokeWidth;
        this.progressStrokeWidth = progressStroke;
        this.hasStartMark = hasStartMark;
        this.startColor = startColor;
        this.endColor = endColor;
        this.showShadow = shadowOn;
        this.centerColor = centerColor;

        // The progress stroke is raised to at least the background stroke width.
        if (backStrokeWidth > this.progressStrokeWidth) {
            this.progressStrokeWidth = this.backStrokeWidth;
        }

        // default style
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // This uses the constructor argument; drawProgress sets the width again from the field
        // before every draw.
        paint.setStrokeWidth(progressStroke);
        if (doAntiAlias) {
            paint.setDither(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        // Both copies are made before any shader is set, so the background and the shadow stay
        // solid colors.
        backgroundPaint = new Paint(paint);
        shadowPaint = new Paint(paint);
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setAlpha(100);
        // Casts a black blur of radius 20, shifted 10 pixels down.
        shadowPaint.setShadowLayer(20, 0, 10, Color.BLACK);
        // A color int of 0 is fully transparent black, so gradient mode is on when any of the
        // three colors is nonzero; the later color setters change the colors but not this mode.
        useGradient = startColor != 0 || endColor != 0 || centerColor != 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Forces software rendering on API 11 and later, the versions where hardware
            // acceleration can be on.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Specifies the colors and color positions for a gradient arc on progress.
     */
    private void applyGradient() {

        LinearGradient gradient;
        Shader sweepShader;
        Matrix gradRotation;
        float angle;
        float fPercent;

        if (sweepGradient) {
            // The colors sweep around the view center, with angle 0 at 3 o'clock.
            sweepShader = new SweepGradient(getWidth() / 2, getHeight() / 2, new int[]{startColor, centerColor, endColor}, new float[]{startStop, centerStop, endStop});
            gradRotation = new Matrix();
            // Rotating 270 degrees clockwise moves the start of the sweep to 12 o'clock, where the
            // arc begins.
            gradRotation.preRotate(270f, getWidth() / 2, getHeight() / 2);
            sweepShader.setLocalMatrix(gradRotation);
            paint.setShader(sweepShader);
        } else {
            fPercent = percent;
            // Capped like the arc; for example, 50 percent gives an angle of 180.
            fPercent = fPercent > 100 ? 100 : fPercent;
            angle = 360.0F * fPercent / 100;

            // When the center color is 0, the gradient falls back to two colors using startStop
            // and endStop.
            if (centerColor != 0) {

                // A vertical gradient from the top to the bottom of the view, repeating beyond its
                // stops.
                gradient = new LinearGradient(0, 0, 0, getHeight(),
                        new int[]{startColor, centerColor, endColor}, new float[]{startStop, centerStop, endStop}, Shader.TileMode.REPEAT);
            } else {
                gradient = new LinearGradient(0, 0, 0, getHeight(),
                        new int[]{startColor, endColor}, new float[]{startStop, endStop}, Shader.TileMode.REPEAT);
            }
            gradRotation = new Matrix();
            // Turns the vertical gradient about the view center by the arc's angle; at 50 percent
            // it turns 180 degrees, so the end color sits at the top.
            gradRotation.preRotate(angle, getWidth() / 2, getHeight() / 2);
            gradient.setLocalMatrix(gradRotation);
            paint.setShader(gradient);
        }
    }

    /**
     * Draw the full background ring
     *
     * @param canvas Canvas to draw on
     */
    void drawBackground(Canvas canvas) {
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(backStrokeWidth);
        // The full ring uses the same rect as the arc, so it lies directly under the progress
        // stroke.
        canvas.drawArc(rect, -90, 360.0F, false, backgroundPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float baseW = progressStrokeWidth;
        float w = getWidth() - baseW - baseW;
        float h = getHeight() - baseW - baseW;
        // A fixed 20 pixel margin: a 200 by 200 view with stroke 10 gives arcSize 160 and a rect
        // from 20 to 180.
        float spBodySize = 5 + 15;

        // inset the arc by the stroke and a fixed margin, centered in the view
        float arcSize = Math.min(w, h) - spBodySize;
        float left = (getWidth() / 2) - (arcSize / 2);
        float top = (getHeight() / 2) - (arcSize / 2);
        float right = (getWidth() / 2) + (arcSize / 2);
        float bottom = (getHeight() / 2) + (arcSize / 2);
        rect = new RectF(left, top, right, bottom);

        // cap at 100 percent so the arc never goes beyond a full circle
        float percent = Math.min(100, this.percent);

        // For example, 25 percent gives 90 degrees.
        sweepAngle = 360.0F * percent / 100;

        // The shader is rebuilt on every draw because it depends on the view size and the percent.
        if (useGradient) {
            applyGradient();
        }

        drawBackground(canvas);

        if (showShadow) {
            drawShadow(canvas);
        }

        drawProgress(canvas);

    }

    /**
     * Draw the progress bar
     *
     * @param canvas Canvas to draw on
     */
    void drawProgress(Canvas canvas) {
        paint.setStrokeWidth(progressStrokeWidth);
        // When applyGradient has set a shader, the shader supplies the arc's colors; progressColor
        // shows only in the solid case.
        paint.setColor(progressColor);
        canvas.drawArc(rect, -90, sweepAngle, false, paint);
    }

    /**
     * Draw the progress bar's shadow
     *
     * @param canvas Canvas to draw on
     */
    void drawShadow(Canvas canvas) {
        // Strokes the same arc with shadowPaint, whose shadow layer casts a blurred black copy
        // below it.
        canvas.drawArc(rect, -90, sweepAngle, false, shadowPaint);
    }

    public float getAngle() {
        return sweepAngle;
    }

    public int getCenterGradientColor() {
        return centerColor;
    }

    @Override
    public int getCurrentPercent() {
        // Returns the stored value, which may exceed 100; only drawing caps it.
        return percent;
    }

    public int getEndGradientColor() {
        return endColor;
    }

    public int getStartGradientColor() {
        return startColor;
    }

    public void setAngle(float angle) {
        // onDraw overwrites this value from percent.
        this.sweepAngle = angle;
    }

    /**
     * New gradient colors take effect at the next onDraw, and only if gradient mode was enabled in
     * the constructor.
     */
    public void setCenterGradientColor(int color) {
        this.centerColor = color;
    }

    public void setEndGradientColor(int color) {
        this.endColor = color;
    }

    @Override
    public void setPercent(int progress) {
        this.percent = progress;
    }

    public void setStartGradientColor(int color) {
        this.startColor = color;
    }
}
