package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 *
 * Class to show a ring, split into parts, around a center image
 *
 */
public class RingProgressView extends BaseRingView {

    private final Paint paint;
    private final Paint shadowPaint;
    private final Paint ringPaint;
    private final Paint fillPaint;
    private int baseStrokeWidth = 1;
    private int strokeWidth = 10;

    private boolean showCenter = true;
    private boolean showShadow = false;
    private Drawable centerDrawable;

    private RectF rect;
    private int progressColor;
    private int parts = 0;

    /***
     * Constructor
     *
     * @param context              application context
     * @param baseColor            primary color of the ring
     * @param size                 not used
     * @param circleRadius         not used
     * @param baseStrokeWidth      width of the inactive ring
     * @param strokeWidth          width of the active ring
     * @param showCenter           stored, not used for drawing
     * @param targetValue          not used
     * @param startValue           not used
     * @param currentValue         not used
     * @param progressColor        progress color
     * @param useRoundCorners      true if edges should be round
     * @param showShadow           true if shadow should be displayed
     * @param centerDrawable       drawable of center image
     */
    public RingProgressView(Context context,
                            int baseColor,
                            int size,
                            int circleRadius,
                            int baseStrokeWidth,
                            int strokeWidth,
                            boolean showCenter,
                            int targetValue,
                            int startValue,
                            int currentValue,
                            int progressColor,
                            boolean useRoundCorners,
                            boolean showShadow, Drawable centerDrawable) {
        super(context);
        this.normalColor = baseColor;
        this.baseStrokeWidth = baseStrokeWidth;
        this.strokeWidth = strokeWidth;
        this.centerDrawable = centerDrawable;
        this.showCenter = showCenter;
        this.progressColor = progressColor;
        this.showShadow=showShadow;

        // Keeps the active stroke at least as wide as the base stroke. For example, base 12 and
        // active 10 makes the active stroke 12. This affects the layout in drawContent.
        if (this.baseStrokeWidth > this.strokeWidth) {
            this.strokeWidth = this.baseStrokeWidth;
        }

        paint = new Paint();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // This uses the constructor argument, so the widening above does not reach the paints.
        paint.setStrokeWidth(strokeWidth);

        if (useRoundCorners) {
            paint.setDither(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        // The copies inherit anti-aliasing, stroke width and round caps from paint. The fill paint
        // draws a ColorDrawable center as a solid disc.
        fillPaint = new Paint(paint);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        ringPaint = new Paint(paint);
        shadowPaint = new Paint(paint);
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setAlpha(100);
        // Shadow blur radius 35 with offset (8, 14). drawContent reserves 35 + max(14, 8) = 49 px
        // for it.
        shadowPaint.setShadowLayer(35, 8, 14, Color.BLACK);

        // Hardware-accelerated drawing on older platforms does not render setShadowLayer on
        // shapes, so this view draws in software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

    }

    /**
     * Draw the center image if any is set
     *
     * @param canvas the canvas to draw in
     */
    private void drawCenterImage(Canvas canvas){
        // rect must already be set. It is assigned in drawContent just before this call.
        if (centerDrawable != null) {
            final float borderX = (float) (getWidth() / 2) - this.rect.width()/ 2;
            final float borderY = (float) (getHeight() / 2) - this.rect.height() / 2;
            if(centerDrawable instanceof BitmapDrawable){
                // The bitmap is rebuilt and rescaled on every draw, without filtering.
                final Bitmap bitmap = BitmapUtils.createCenterBitmap(((BitmapDrawable) centerDrawable).getBitmap());
                canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap,
                        (int) this.rect.width(), (int) this.rect.height(), false),
                        borderX, borderY, null);
            }
            else if(centerDrawable instanceof ColorDrawable){
                fillPaint.setColor(((ColorDrawable) centerDrawable).getColor());
                // rect is square, so half its width fills the disc inside the ring.
                canvas.drawCircle(this.rect.left + this.rect.width()/2, this.rect.top + this.rect.height()/2, this.rect.width()/2, fillPaint);
            }
            else{
                final Bitmap bitmap = BitmapUtils.createCenterBitmap(BitmapUtils.drawableToBitmap(centerDrawable,
                        (int) this.rect.width(), (int) this.rect.height()));
                canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap,
                        (int) this.rect.width(), (int) this.rect.height(), false),
                        borderX, borderY, null);
            }
        }
    }

    /**
     * Draw the progress arcs on the ring surrounding the center image
     *
     * @param canvas the canvas to draw in
     */
    void drawProgressArcs(Canvas canvas) {
        ringPaint.setColor(normalColor);
        ringPaint.setStrokeWidth(baseStrokeWidth);
        // The base ring is a full 360° circle starting from the top (-90°).
        canvas.drawArc(this.rect, -90f, 360f, false, ringPaint);

        ringPaint.setColor(progressColor);

        // a short arc around each part boundary
        for (int i = 0; i < parts; i++) {
            // Each marker is a 1.6° arc centred on i * 360 / parts - 90. For parts = 4 and i = 1,
            // start = 90 - 0.8 - 90 = -0.8 and sweep = 1.6. With parts = 0 the loop does not run,
            // so there is no division by zero.
            float angle = (float) i * 360f;
            float startAngle = angle / parts - 0.8f - 90;
            canvas.drawArc(this.rect, startAngle, angle / parts + 0.8f - 90 - startAngle, false, ringPaint);
        }
    }



    @Override
    public void drawContent(Canvas canvas) {
        float diameter;
        float radius;

        // leave room for the stroke and for the shadow
        final float minDim = strokeWidth;
        final float w = getWidth();
        final float h = getHeight();
        final float centerX = getWidth() / 2;
        final float centerY = getHeight() / 2;
        // The diameter is min(w, h) - 2 * strokeWidth - 49. For a 300 x 400 view with stroke 10:
        // 300 - 10 - 10 - 35 - 14 = 231, giving a radius of 115.5.
        diameter = Math.min(w, h) - strokeWidth - minDim - 35 - Math.max(14, 8);
        radius = diameter / 2;

        // rect is rebuilt on every draw, so it follows size changes.
        rect = new RectF(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius);

        // draw the center
        drawCenterImage(canvas);

        // draw inactive ring shadow
        if(showShadow){
            drawShadow(canvas);
        }

        // draw the ring and its parts
        drawProgressArcs(canvas);

    }

    void drawShadow(Canvas canvas) {
        canvas.drawArc(this.rect, -90f, 360f, false, shadowPaint);
    }

    @Override
    public void setParts(int parts) {
        // Does not call invalidate; the new count appears on the next redraw.
        this.parts = parts;
    }

}
