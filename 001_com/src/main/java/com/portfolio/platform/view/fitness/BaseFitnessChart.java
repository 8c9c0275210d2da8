package com.portfolio.platform.view.fitness;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Base of the fitness detail charts: each names its goal star icon and size, and draws the star
 * that {@link #getStartBitmap()} gives at the goal mark. A chart made from a layout keeps its
 * styled attributes here (getMTypedArray) while it reads them.
 */
public abstract class BaseFitnessChart extends View {
    private TypedArray mTypedArray;
    private Bitmap startBitmap;

    public BaseFitnessChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TypedArray getMTypedArray() {
        return mTypedArray;
    }

    public void setMTypedArray(TypedArray typedArray) {
        mTypedArray = typedArray;
    }

    protected abstract int getStarIconResId();

    protected abstract int getStarSizeInPx();

    /**
     * The star icon drawn square at the chart's star size, made once.
     */
    public Bitmap getStartBitmap() {
        if (startBitmap == null) {
            int size = Math.max(getStarSizeInPx(), 1);
            startBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Drawable star = ContextCompat.getDrawable(getContext(), getStarIconResId());
            if (star != null) {
                star.setBounds(0, 0, size, size);
                star.draw(new Canvas(startBitmap));
            }
        }
        return startBitmap;
    }
}
