/*
 * Draws each data entry as a column of dots whose filled count tracks the entry's value, with
 * barWidth acting as the value of a full column. refresh recalculates the bars and invalidates the
 * children. calculateBounds turns values into top-anchored rectangles snapped to whole dots,
 * getBarBounds flips them to bottom-anchored ones for hit testing, and drawBars fills dots from
 * the bottom up. Touches from the touch child select a bar, recolour or dim the columns and report
 * the choice to onBarClickedListener. There is no legend: legendHeight is zeroed before the
 * children are created.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.ChartUpdateListener;
import com.solrerio.blesdk.obfuscated.ChartEntry;
import com.solrerio.blesdk.obfuscated.ChartItem;
import com.solrerio.blesdk.obfuscated.ChartGroup;
import com.solrerio.blesdk.obfuscated.UnitConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Extend from {@link BaseBarChart}. Implement a dotted bar chart: each bar is drawn as a column of dots.
 */
public class DottedBarChart extends BaseBarChart {

    /**
     * Shared by every instance: alpha, out of 255, for bars to the right of the touched one while
     * a touching colour is set.
     */
    protected static int dimmedAlpha = 100;

    /**
     * Assigned to barWidth in the constructor, where it serves as the value that fills a whole
     * column.
     */
    protected static int defaultBarWidth = 10;


    protected List<ChartEntry> barData;

    private Paint labelPaint;

    public boolean touchDisabled = false;

    /**
     * Number of dots in a full column.
     */
    protected int dottedAmountVertical;

    List<ChartEntry> pendingBars = new ArrayList<ChartEntry>();
    int pendingIndex = 0;

    /**
     * The color of dotted is used for touching.
     */
    protected int dottedTouchingColor;

    protected boolean dottedEnabled = true;

    /**
     * The margin from top of the bottom line to bottom of graph height.
     */
    protected float marginBottomLine;

    /**
     * Makes onGraphSizeChanged subtract marginBottomLine only on the first graph size change.
     */
    boolean bottomMarginApplied = false;

    /**
     * The index of touched bar.
     */
    protected int touchedBarIndex = -1;

    private boolean increaseTouchArea = false;

    protected ChartUpdateListener onBarClickedListener = null;

    public DottedBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.DottedBarChart,
                0, 0);

        try {
            // Read some attrs.
            dottedAmountVertical = a.getInteger(R.styleable.DottedBarChart_egDottedAmountVertical, 0);
            dottedTouchingColor = a.getColor(R.styleable.DottedBarChart_egDottedTouchingColor, 0);
            marginBottomLine = a.getDimension(R.styleable.DottedBarChart_egDottedMarginBottomLine, 0);


        } finally {
            a.recycle();
        }

        // barWidth is set and legendHeight zeroed before initViews, so the first layout gives the
        // legend strip no height.
        barWidth = defaultBarWidth;
        resetLegendHeight();

        initViews();
    }

    /**
     * Picks a colour band from the dot's row counted from the top; a colour of 0 counts as unset.
     * Example with 10 dots and topColor set: rows 0-2 (10 to 30 percent) use topColor, 3-5
     * centerColor, 6-9 bottomColor. Without topColor but with centerColor, the upper half uses
     * centerColor; with neither, every dot uses bottomColor.
     */
    private void setPaintColorByTopCenterBottomColor(int index){
        if(topColor != 0) {
            float percent = (float) (100 * (index + 1)) / dottedAmountVertical;
            if (percent <= (float) 100 / 3) {
                fillPaint.setColor(topColor);
            }else if(percent <= (float) 200 / 3){
                fillPaint.setColor(centerColor);
            }else {
                fillPaint.setColor(bottomColor);
            }
        }else if(centerColor != 0){
            float percent = (float) (100 * (index + 1)) / dottedAmountVertical;
            if (percent <= (float) 100 / 2) {
                fillPaint.setColor(centerColor);
            }else {
                fillPaint.setColor(bottomColor);
            }
        }else{
            fillPaint.setColor(bottomColor);
        }
    }

    @Override
    protected void calculateBounds(float dotWidth, float spacing) {

        // Bars are laid left to right, each dotWidth wide with spacing/2 on either side, and x is
        // truncated to a whole pixel after each bar.
        float x = 0;

        for (ChartEntry barEntry : barData) {
            List<ChartEntry> entries = new ArrayList<ChartEntry>();
            entries.add(barEntry);
            ChartGroup group = new ChartGroup(entries);

            float groupTotal = 0;
            for (ChartEntry entry : group.getItems()) {
                groupTotal += entry.getValue();
            }
            // groupTotal sits in both numerator and denominator below, so this floor keeps a zero
            // total from producing 0/0.
            if (groupTotal < 0.1) {
                groupTotal = 0.1f;
            }

            float margin = spacing / 2;
            float start = x + margin;
            float top = 0;

            for (ChartEntry entry : group.getItems()) {
                // value snapped to whole dots, scaled to the graph height
                float barTop = Math.round(entry.getValue() * dottedAmountVertical / barWidth) * barWidth / dottedAmountVertical
                        * graphHeight * groupTotal / (barWidth * groupTotal) + top;

                Rect rect = new Rect();

                String text = String.valueOf(entry.getValue());
                labelPaint.getTextBounds(text, 0, text.length(), rect);
                // The entry is marked selected and keeps its label bounds only when the value text
                // fits with room to spare: 1.5 times its height and 1.1 times its width.
                if (rect.height() * 1.5f < (barTop - top) && rect.width() * 1.1f < dotWidth) {
                    entry.setSelected(true);
                    entry.setTextBounds2(rect);
                }

                RectF rectF = new RectF(start,
                        top,
                        start + dotWidth,
                        barTop);
                entry.setBounds(rectF);

                top = barTop;
            }

            ChartEntry firstGroupEntry = entries.get(0);
            float end = start + dotWidth;
            firstGroupEntry.setBoundingRect(new RectF(start,
                    0,
                    end,
                    legendHeight));

            x = (int) (end + margin);
        }

        UnitConverter.fitLegendText(barData, 0, drawingRect.width(), legendPaint);
    }

    @Override
    protected void onGraphSizeChanged(int w, int h, int oldw, int oldh) {

        if (!bottomMarginApplied) {
            // Shortens the drawing height so dots stop above the line that drawGridLines puts in
            // this margin.
            graphHeight -= marginBottomLine;
            bottomMarginApplied = true;
        }
    }

    protected void resetLegendHeight() {
        legendHeight = 0;
    }


    @Override
    protected void initViews() {
        super.initViews();
        barData = new ArrayList<ChartEntry>();
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(textSize);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(0xffffffff);
        if (typeface != null) {
            labelPaint.setTypeface(typeface);
        }
    }

    @Override
    protected void refresh() {
        // Bars are recalculated for the current data size before the children are invalidated.
        calculateBars(barData.size());
        super.refresh();
    }

    @Override
    protected List<RectF> getBarBounds() {
        // Stored bounds run from 0 down to the bar height; each is copied into a new rectangle
        // that sits on the graph bottom. Example: bottom 80 with graphHeight 200 gives top 120 and
        // bottom 200.
        List<RectF> boundsList = new ArrayList<RectF>();
        for (ChartEntry entry : barData) {
            RectF tmpRect = new RectF();
            tmpRect.left = entry.getBounds().left;
            tmpRect.right = entry.getBounds().right;
            tmpRect.top = graphHeight - entry.getBounds().bottom;
            tmpRect.bottom = graphHeight;
            boundsList.add(tmpRect);
        }

        return boundsList;
    }

    @Override
    public List<ChartEntry> getData() {
        return barData;
    }

    public int getDottedAmountVertical() {
        return dottedAmountVertical;
    }

    @Override
    protected List<? extends ChartItem> getLegendData() {
        return barData;
    }

    public float getMarginWithBottomLine() {
        return marginBottomLine;
    }

    public ChartUpdateListener getOnBarClickedListener() {
        return onBarClickedListener;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void drawBars(Canvas canvas) {
        int barIndex = -1;
        for (ChartEntry entry : barData) {
            barIndex++;
            RectF barRect = entry.getBounds();
            if (barRect == null) {
                continue;
            }

            if (dottedEnabled) {
                // The dot diameter equals the bar width, and each of the dottedAmountVertical rows
                // gets an equal block of graphHeight.
                float radius = (float) (barRect.right - barRect.left) / 2;
                float blockHeight = (float) graphHeight / dottedAmountVertical;

                for (int i = 0; i < dottedAmountVertical; i++) {

                    // Only the lowest rows are filled. Example: 10 dots, barWidth 10 and value 4
                    // give round(10 - 4) = 6, so rows 6 to 9 are drawn.
                    if (Math.round(dottedAmountVertical - entry.getValue() * dottedAmountVertical / barWidth) <= i) {
                        // An entry colour of 0 means the row takes its colour from the
                        // top/centre/bottom bands.
                        if (entry.getColor() == 0) {
                            setPaintColorByTopCenterBottomColor(i);
                        }else {
                            fillPaint.setColor(entry.getColor());
                        }
                        /**
                         * While touching with a touching color set: bars up to the touched one
                         * take the touching color, the others are dimmed.
                         */
                        if (touchedBarIndex != -1 && dottedTouchingColor != 0) {
                            if (barIndex <= touchedBarIndex) {
                                fillPaint.setColor(dottedTouchingColor);
                            } else {
                                fillPaint.setAlpha(dimmedAlpha);
                            }
                        }

                        // Centres the circle in its block: with blockHeight 20 and radius 5, y is
                        // 5 and the centre falls at i*20 + 10.
                        float y = blockHeight / 2 - radius;
                        y = Math.round(y);

                        canvas.drawCircle(barRect.left + radius,
                                i * blockHeight + radius + y,
                                radius,
                                fillPaint);
                    }
                }
            }
        }
    }

    @Override
    protected boolean handleTouch(MotionEvent event) {

        if (touchDisabled) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Event positions are shifted by touchRect's left and top before hit testing;
                // getBarBounds builds the list anew for each scan.
                float eventX = event.getX() + touchRect.left;
                float eventY = event.getY() + touchRect.top;

                touchedIndex = 0;
                // Only the first bar whose bounds contain the x position is taken; returning false
                // when no bar is hit means the touch child gets no further events of this gesture.
                for (RectF rectF : getBarBounds()) {
                    if (UnitConverter.isInside(rectF, eventX, increaseTouchArea)) {
                        touchedBarIndex = touchedIndex;

                        update();

                        if (onBarClickedListener != null) {
                            onBarClickedListener.onBarUpdated(touchedIndex, rectF.centerX(), rectF.top);
                        }


                        return true;
                    }

                    touchedIndex++;
                }

                touchedIndex = 0;

                return false;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // Clears the highlight and reports touchedIndex, which ACTION_MOVE leaves at the
                // last selected bar.
                touchedBarIndex = -1;
                update();

                if (onBarClickedListener != null) {
                    onBarClickedListener.onPositionChanged(touchedIndex);
                }

                return true;


            case MotionEvent.ACTION_MOVE:

                eventX = event.getX() + touchRect.left;
                eventY = event.getY() + touchRect.top;

                touchedIndex = 0;
                // Unlike ACTION_DOWN, the scan goes on after a hit, so every bar containing x is
                // selected and reported in turn and the last one wins.
                for (RectF rectF : getBarBounds()) {
                    if (UnitConverter.isInside(rectF, eventX, increaseTouchArea)) {

                        touchedBarIndex = touchedIndex;

                        update();

                        if (onBarClickedListener != null) {

                            onBarClickedListener.onBarSelected(touchedIndex, rectF.centerX(), rectF.top);
                        }

                    }
                    touchedIndex++;
                }

                // Keeps touchedIndex on the selected bar so the following ACTION_UP reports it.
                touchedIndex = touchedBarIndex;

                return true;
        }


        return false;
    }

    /**
     * Touches on the chart container itself are not consumed; the touch child passes them to
     * handleTouch instead.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    protected void drawLegend(Canvas canvas) {
        // no legend for this chart
    }

    @Override
    protected void drawGridLines(Canvas canvas) {
        fillPaint.setStrokeWidth(bottomLineWidth);
        fillPaint.setColor(bottomLineColor);
        // The line sits at graphHeight plus the margin, which is the graph bottom as it was before
        // onGraphSizeChanged shortened it.
        canvas.drawLine(0, graphHeight + marginBottomLine, canvas.getWidth(), graphHeight + marginBottomLine, fillPaint);
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void setIncreaseTouchingArea(boolean enable) {
        increaseTouchArea = enable;
    }

    public void setOnBarClickedListener(ChartUpdateListener onBarClickedListener) {
        this.onBarClickedListener = onBarClickedListener;
    }

    public void setTextSize(float textSize) {
        // Takes dp and stores pixels, updates the label paint, then recalculates bars and redraws.
        this.textSize = UnitConverter.dpToPx(textSize);
        labelPaint.setTextSize(this.textSize);

        refresh();
    }


    public interface AnimationListener {


    }

    AnimationListener animationListener;
}
