package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * Base of the progress rings and arcs: their colours, the percent they show, and one draw pass
 * that each kind fills in onDrawProgress (or by drawing in onDraw itself).
 */
public abstract class ProgressBaseView extends View {
    protected int backgroundColor;
    protected int progressColor;
    protected int fillColor;

    public ProgressBaseView(Context context) {
        super(context);
    }

    public abstract int getCurrentPercent();

    public abstract void setPercent(int percent);

    /**
     * A fractional percent is shown as the nearest whole percent.
     */
    public void setPercentDecimal(float percent) {
        setPercent(Math.round(percent));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        onDrawProgress(canvas);
    }

    public void onDrawProgress(Canvas canvas) {
    }
}
