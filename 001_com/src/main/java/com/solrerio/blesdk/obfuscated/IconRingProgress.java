/*
 * Draws a circular progress ring in layers: an optional background image, a full ring track, a
 * clockwise arc for percent starting at the top, then pointAmount icons around the ring with a
 * progress icon over each point reached. Each draw pass first rebuilds rect from the view size,
 * and every helper reads that rect, so it must be set before they run. Bitmap drawables are
 * scaled, color drawables become filled circles, and other drawables are rendered to a bitmap
 * first.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * <p> This view used to draw different icons in a ring with using icons as <b>point icons</b> and <b>progress
 * icon</b>.
 * <p>
 * This type of progress bar is drawn with using circle
 */
public class IconRingProgress extends ProgressBaseView {
    private Paint paint;

    //Point Paint
    private Paint iconPaint;

    //BackgroundImage
    private Drawable backgroundImage;

    private int percent;

    private RectF rect;

    private int ringColor;

    private int ringStrokeWidth;

    private float sweepAngle = 0;

    /* Point-related properties */
    /**
     * amount of points that will display in ring
     */
    private int pointAmount = 0;
    /**
     * icon to display at each point
     */
    private Drawable pointIcon;
    /**
     * icon to display at each progress point
     */
    private Drawable progressIcon;

    private int pointIconSize;
    private int progressIconSize;

    private int progressStrokeWidth;

    /**
     * This field hides the progressColor inherited from ProgressBaseView; the drawing methods here
     * read this copy, which the constructor sets.
     */
    private int progressColor;

    private int outlineColor;

    /**
     * Only the progress icons obey this flag; the arc at zero percent simply has zero sweep.
     */
    private boolean showAtZero;

    public IconRingProgress(Context context, Drawable backgroundImage, Drawable progressIcon, Drawable pointIcon, int progressIconSize, int pointIconSize, int pointAmount, int ringColor, int progressColor, int outlineColor, int ringStrokeWidth, int progressStrokeWidth, boolean showAtZero) {
        super(context);
        this.backgroundImage = backgroundImage;
        this.progressIcon = progressIcon;
        this.pointIcon = pointIcon;
        this.pointAmount = pointAmount;
        this.ringColor = ringColor;
        this.progressColor = progressColor;
        this.outlineColor = outlineColor;
        this.ringStrokeWidth = ringStrokeWidth;
        this.progressStrokeWidth = progressStrokeWidth;
        this.showAtZero = showAtZero;
        this.pointIconSize = pointIconSize;
        this.progressIconSize = progressIconSize;

        /*
        =========
         Paints
        =========
         */
        paint = new Paint();
        paint.setAntiAlias(true);
        // drawRingBackground and drawProgress each set their own stroke width before drawing, so
        // this initial width never reaches an arc.
        paint.setStrokeWidth(1.6843784E7F);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setStyle(Paint.Style.STROKE);

        // The later FILL call wins, so color-drawable icons and a color background are solid
        // discs.
        iconPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDrawProgress(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        // The diameter leaves room for half the thickest stroke and half the largest icon on each
        // side: a 200 x 300 view with strokes 10 and 16 and icons 24 and 32 gives 200 - 16 - 32 =
        // 152, radius 76, and 76 + 8 + 16 = 100 reaches the shorter edge exactly.
        float rectSize = Math.min(width, height) - Math.max(progressStrokeWidth, ringStrokeWidth) - Math.max(pointIconSize, progressIconSize);
        float ovalRadius = rectSize / 2;
        rect = new RectF((centerX - ovalRadius), (centerY - ovalRadius), (centerX + ovalRadius), (centerY + ovalRadius));

        // Each step paints over the previous ones, so the icons end up on top of both arcs.
        drawBackgroundImage(canvas);

        /*
         =======================
         Draw Ring
         =======================
         */
        drawRingBackground(canvas);

        /*
         ============================
         Draw Progress Ring
         ===========================
         */
        drawProgress(canvas);

        /*
         ============================
         Draw Points (increments)
         ===========================
         */
        drawPoints(canvas);

    }

    void drawRingBackground(Canvas canvas) {
        paint.setColor(ringColor);
        paint.setStrokeWidth(ringStrokeWidth);
        //      Draws just an arc. A filled arc can be created with paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawArc(rect, -90, 360, false, paint);
    }

    void drawProgress(Canvas canvas) {
        // Percent maps to degrees from -90, the top: 25 gives a 90 degree sweep to the right side.
        // Values are not clamped, and a sweep of 360 or more draws the whole oval.
        sweepAngle = percent * 360f / 100;
        paint.setStrokeWidth(progressStrokeWidth);
        paint.setColor(progressColor);

        canvas.drawArc(rect, -90, sweepAngle, false, paint);
    }

    void drawPoints(Canvas canvas) {
        /*
        Draw custom point icon at each point
        */
        for (int i = 0; i < pointAmount; i++) {
            // Point i sits i * 360 / pointAmount degrees clockwise from the top at the ring's
            // radius; with 4 points they are top, right, bottom and left. With pointAmount 0 the
            // loop body never runs.
            float thetaUnit = 360f / pointAmount;
            /*
            Draw point x and y position around circle
             */
            float pointX = (float) (rect.width() / 2 * Math.sin((i * thetaUnit) * Math.PI / 180));
            float pointY = (float) (-rect.height() / 2 * Math.cos((i * thetaUnit) * Math.PI / 180));

            if (pointIcon != null) {
                if (pointIcon instanceof BitmapDrawable) {
                    Bitmap point = ((BitmapDrawable) pointIcon).getBitmap();
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(point, pointIconSize, pointIconSize,// size of the rendered point image
                            false);

                    // The offsets are relative to the view center, and half the scaled bitmap's
                    // size is subtracted so the icon is centered on the ring.
                    canvas.drawBitmap(resizedBitmap, getWidth() / 2 + pointX - resizedBitmap.getWidth() / 2, getHeight() / 2 + pointY - resizedBitmap.getHeight() / 2, null);
                } else if (pointIcon instanceof ColorDrawable) {
                    iconPaint.setColor(((ColorDrawable) pointIcon).getColor());
                    canvas.drawCircle(getWidth() / 2 + pointX, getHeight() / 2 + pointY, pointIconSize / 2, iconPaint);
                } else {
                    // Other drawable types are rendered through BitmapUtils.drawableToBitmap at
                    // the icon size and centered by the returned bitmap's dimensions.
                    Bitmap point = BitmapUtils.drawableToBitmap(pointIcon, pointIconSize, pointIconSize);
                    canvas.drawBitmap(point, getWidth() / 2 + pointX - point.getWidth() / 2, getHeight() / 2 + pointY - point.getHeight() / 2, null);
                }
            }


            /*
			Draw progress icon at each point up to the progress value
			 */
            if (progressIcon != null && (showAtZero || percent > 0) && i <= percent * pointAmount / 100) {
                // Reached for indexes up to percent * pointAmount / 100 in int division: 8 points
                // at 30 percent gives 2, so points 0 to 2 get the icon. Point 0 qualifies even at
                // 0 percent, hence the extra showAtZero or positive-percent test. Drawn after the
                // point icon, it covers it.
                if (progressIcon instanceof BitmapDrawable) {
                    Bitmap progress = ((BitmapDrawable) progressIcon).getBitmap();

                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(progress, progressIconSize, progressIconSize,// size of the rendered point image
                            false);
                    canvas.drawBitmap(resizedBitmap, getWidth() / 2 + pointX - resizedBitmap.getWidth() / 2, getHeight() / 2 + pointY - resizedBitmap.getHeight() / 2, null);
                } else if (progressIcon instanceof ColorDrawable) {
                    iconPaint.setColor(((ColorDrawable) progressIcon).getColor());
                    canvas.drawCircle(getWidth() / 2 + pointX, getHeight() / 2 + pointY, progressIconSize / 2, iconPaint);
                } else {
                    Bitmap progress = BitmapUtils.drawableToBitmap(progressIcon, progressIconSize, progressIconSize);
                    canvas.drawBitmap(progress, getWidth() / 2 + pointX - progress.getWidth() / 2, getHeight() / 2 + pointY - progress.getHeight() / 2, null);
                }
            }
        }
    }

    @Override
    public int getCurrentPercent() {
        return percent;
    }

    @Override
    public void setPercent(int percent) {
        // Stored as given with no range check; drawProgress and drawPoints read it on the next
        // draw.
        this.percent = percent;

    }

    public int getPointAmount() {
        return pointAmount;
    }

    /**
     * Set the amount of points that will be drawn in the Progress View.
     *
     * @param pointAmount
     *         {@link Integer} to represent the amount of points to draw.
     */
    public void setPointAmount(int pointAmount) {
        this.pointAmount = pointAmount;
    }

    void drawBackgroundImage(Canvas canvas) {
        if (backgroundImage != null) {
            // The top-left corner is placed so that a rect-sized image is centered on the view.
            float startLeft = (getWidth() / 2) - rect.width() / 2;
            float startTop = (getHeight() / 2) - rect.height() / 2;

            if (backgroundImage instanceof BitmapDrawable) {
                Bitmap background = BitmapUtils.copyBitmap(((BitmapDrawable) backgroundImage).getBitmap());
                // The copied bitmap is stretched to exactly the ring's bounding square, with both
                // sizes truncated to int.
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(background, (int) rect.width(), (int) rect.height(), false);

                canvas.drawBitmap(resizedBitmap, startLeft, startTop, null);
            } else if (backgroundImage instanceof ColorDrawable) {
                // Recomputes the same rectSize as onDrawProgress, so the disc's radius equals the
                // ring radius and fills up to the ring's centerline.
                float rectSize = Math.min(getWidth(), getHeight()) - Math.max(progressStrokeWidth, ringStrokeWidth) - Math.max(pointIconSize, progressIconSize);
                iconPaint.setColor(((ColorDrawable) backgroundImage).getColor());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, rectSize / 2, iconPaint);
            } else {
                // Other drawables are rendered at the ring's size, copied, then scaled to that
                // same size before drawing.
                Bitmap background = BitmapUtils.drawableToBitmap(backgroundImage, (int) rect.width(), (int) rect.height());
                background = BitmapUtils.copyBitmap(background);

                Bitmap resizedBackground = Bitmap.createScaledBitmap(background, (int) rect.width(), (int) rect.height(), false);
                canvas.drawBitmap(resizedBackground, startLeft, startTop, null);
            }
        }
    }
}
