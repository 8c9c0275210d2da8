/*
 * A round image view with a ring drawn over the picture. The width setter feeds both the stored
 * width and the paint's stroke, and every setter redraws; the picture itself comes through Glide,
 * cropped to a circle.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * A round picture (the user's or a contact's photo) with an optional ring around it.
 */
public class FossilCircleImageView extends AppCompatImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public FossilCircleImageView(Context context) {
        this(context, null);
    }

    public FossilCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FossilCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The ring starts transparent, so setting a width alone draws nothing visible until a
        // colour is set.
        borderPaint.setColor(Color.TRANSPARENT);
    }

    public int getBorderColor() {
        return borderPaint.getColor();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Loads the picture at url, cropped round; the full name describes it.
     */
    public void setImageUrl(RequestManager glide, String url, String fullName) {
        setContentDescription(fullName);
        glide.load(url).apply(RequestOptions.circleCropTransform()).into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderWidth > 0) {
            // A stroke is centred on its path, so taking off one full width keeps the ring inside
            // the view: a 100 x 80 view with width 4 gets radius 38, and the ring's outer edge
            // sits at 40.
            float radius = (Math.min(getWidth(), getHeight()) - borderWidth) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, borderPaint);
        }
    }
}
