package com.evlaria.chart.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.solrerio.blesdk.obfuscated.ChartItem;

import java.util.List;

/**
 * A chart of bars side by side: calculateBars shares the graph's width out among the bars, one
 * slot each (the bar in the middle half, the rest as spacing), and the subclass places and draws
 * its bars in those slots.
 */
public abstract class BaseBarChart extends BaseChart {
    protected float barWidth;
    protected int topColor;
    protected int centerColor;
    protected int bottomColor = 0xff898989;
    protected float bottomLineWidth = 2;
    protected int bottomLineColor = 0xff898989;
    protected float textSize = 24;
    protected Typeface typeface;
    protected final RectF drawingRect = new RectF();
    protected final RectF touchRect = new RectF();
    protected int touchedIndex;

    public BaseBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Places the bars: each gets dotWidth, with spacing shared on both of its sides. */
    protected abstract void calculateBounds(float dotWidth, float spacing);

    /** The bars' rectangles in the graph's coordinates, for touches. */
    protected abstract List<RectF> getBarBounds();

    protected abstract List<? extends ChartItem> getLegendData();

    protected abstract void drawBars(Canvas canvas);

    /** Shares the graph's width among count bars and places them; nothing while it has no size. */
    protected void calculateBars(int count) {
        if (count <= 0 || graphWidth <= 0) {
            return;
        }
        drawingRect.set(0, 0, graphWidth, graphHeight);
        float slot = (float) graphWidth / count;
        calculateBounds(slot / 2, slot / 2);
    }

    @Override
    protected void drawGraph(Canvas canvas) {
        drawGridLines(canvas);
        drawBars(canvas);
    }

    @Override
    protected void onTouchSizeChanged(int w, int h, int oldw, int oldh) {
        touchRect.set(0, 0, w, h);
    }

    @Override
    protected void onContentSizeChanged(int w, int h, int oldw, int oldh) {
        refresh();
    }

    /**
     * BaseChart lays its views out in onSizeChanged, so nothing is done here.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
