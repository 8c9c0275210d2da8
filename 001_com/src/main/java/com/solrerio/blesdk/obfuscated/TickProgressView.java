/*
 * Draws 180 radial ticks, one every 2 degrees clockwise from 12 o'clock, and colors the leading
 * share of them by percent. The constructor builds a list of random lengths once, so colored ticks
 * keep the same ragged outer edge across redraws, while every uncolored tick ends at outerInset.
 * onDraw walks the angles and that list with one shared index.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import java.util.ArrayList;
import java.util.Random;

/**
 * A simple tick progress indicator.
 */
public class TickProgressView extends ProgressBaseView {

    final int strokeWidth = 5;
    protected int percent = 0;
    /**
     * tickCount derives from this: 360 / 2 gives 180.
     */
    protected double angleStep = 2;

    private ArrayList<Integer> tickLengths;
    private int tickCount;
    private Paint paint;
    private int innerInset = 50;
    private int outerInset = 40;
    private boolean alwaysShowFirst = true;

    public TickProgressView(Context context, int backColor, int progColor, int fillColor, int innerInset, int outerInset, boolean alwaysShow) {
        super(context);
        this.backgroundColor = backColor;
        this.progressColor = progColor;
        this.fillColor = fillColor;
        this.innerInset = innerInset;
        this.outerInset = outerInset;
        this.alwaysShowFirst = alwaysShow;
        tickCount = (int) (360 / angleStep);
        initTickLengths();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Style.STROKE);
        paint.setStyle(Style.FILL);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * Both ends are inclusive: 0..30 calls nextInt(31), giving 0 to 30.
     */
    private int randomInRange(int aStart, int aEnd) {
        Random random = new Random();
        return random.nextInt(aEnd - aStart + 1) + aStart;
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(backgroundColor);
        int w = getWidth();
        int h = getHeight();

        float wFD = w / 2;
        float hFD = h / 2;
        // For example, 180 ticks at 10 percent colors 18, and 1 percent rounds up to 2 ticks;
        // above 100 all ticks are colored.
        int ticksActive = (int) Math.ceil(tickCount * percent / 100.0);
        // Zero progress still shows one colored tick when alwaysShowFirst is set.
        if (ticksActive == 0 && alwaysShowFirst) {
            ticksActive = 1;
        }
        // These hold the full shorter side, not a radius; the halving happens below.
        float outerRadusFD = w > h ? h : w;
        float innerRadusFD = w > h ? h - innerInset : w - innerInset;

        int i = 0;
        for (double angle = 0; angle < 360; angle += angleStep) {
            paint.setColor(backgroundColor);
            float tickRadusFD;
            if (ticksActive > 0) {
                //Draw colored tick
                tickRadusFD = outerRadusFD - tickLengths.get(i);
                paint.setColor(progressColor);
                ticksActive--;
            } else {
                //Draw uncolored tick
                tickRadusFD = outerRadusFD - outerInset;
                paint.setColor(backgroundColor);
            }

            float x1, x2, y1, y2;
            // The inner end lies min/2 - innerInset from the center: for a 400 square with
            // innerInset 50, x1 is -150 and the point at angle 0 lands at y 50, 150 pixels above
            // center.
            x1 = (outerRadusFD / 2) - innerRadusFD;
            y1 = -x1;

            // Using sin for x and cos for y, subtracted from the center, makes angle 0 point up
            // and angle 90 point right, so the ticks advance clockwise.
            x1 = (float) (x1 * Math.sin(Math.PI * angle / 180.0));
            y1 = (float) (y1 * Math.cos(Math.PI * angle / 180.0));

            // Colored ticks end min/2 - length from the center, and uncolored ones min/2 -
            // outerInset; in the same square, a colored tick of length 10 reaches 190 pixels and
            // an uncolored one with outerInset 40 reaches 160.
            x2 = (outerRadusFD / 2) - tickRadusFD;
            y2 = -x2;

            x2 = (float) (x2 * Math.sin(Math.PI * angle / 180.0));
            y2 = (float) (y2 * Math.cos(Math.PI * angle / 180.0));
            canvas.drawLine(wFD - x1, hFD - y1, wFD - x2, hFD - y2, paint);

            i++;
        }
    }

    void initTickLengths() {
        tickLengths = new ArrayList<>();
        for (int i = 0; i < tickCount; i++) {
            // One length per tick, so the index i in onDraw stays within the list.
            tickLengths.add(randomInRange(0, 30));
        }
    }

    @Override
    public int getCurrentPercent() {
        return percent;
    }

    @Override
    public void setPercent(int progress) {
        // Stored without clamping.
        this.percent = progress;
    }
}
