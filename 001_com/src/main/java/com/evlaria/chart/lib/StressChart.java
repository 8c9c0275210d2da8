/*
 * Custom Android view that plots a day of signed stress values as a bar chart: negative values
 * hang below a central zero line in stress colors, and values of zero or more rise above it in
 * recovery colors. The constructor reads styled colors and sizes, prepares the paints and measures
 * sample label text. onDraw then recomputes the plot bounds from the view size and draws the
 * stress axis, the 0–24 hour axis and the bars, in that order. The order matters because
 * drawStressAxis sets midY, which drawBars needs to build the bar rectangles cached in barRects.
 * The gesture detector and ScrollRunnable only change scrollOffset and barsHidden and then request
 * a redraw.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.StressEntry;
import com.solrerio.blesdk.obfuscated.StressSample;
import com.solrerio.blesdk.obfuscated.UnitConverter;

import java.util.ArrayList;
import java.util.List;

public final class StressChart extends View {

    private static final String TAG = StressChart.class.getSimpleName();
    /**
     * The full-scale magnitude for both halves of the plot: a value of 100 reaches chartTop, and a
     * value of -100 reaches chartBottom.
     */
    private static final int MAX_STRESS = 100;
    /**
     * Number of labels on the time axis (0 to 24 hours, every 2 hours)
     */
    private static final int CHART_VIEW_HOUR_VALUE = 13;
    private Paint axesPaint;
    private Paint gridPaint;
    private Paint textPaint;
    private Paint barPaint;
    private int lowStressColor;
    private int mediumStressColor;
    private int highStressColor;
    private int lowRecoveryColor;
    private int mediumRecoveryColor;
    private int highRecoveryColor;
    private int axesColor;
    private int textColor;
    private float stressFontSize;
    private float timeFontSize;
    private float barWidth;
    /**
     * Holds one entry per bar, and the list index is the bar's horizontal slot, so the order of
     * the entries sets their position on the time axis.
     */
    private List<StressEntry> stressData;
    /**
     * Caches the bar bounds by the same index as stressData. Once a rect is built it is reused on
     * every later draw, so it keeps the geometry that was computed at that time.
     */
    private List<Rect> barRects;
    private List<StressSample> stressSamples;
    private List<StressSample> secondarySamples;

    private float labelWidth;
    private float labelHeight;
    private float timeTextHeight;
    private float chartTop;
    private float chartBottom;
    private float chartLeft;
    private float chartRight;
    /**
     * Set in drawStressAxis on each draw and read by drawBars, so it is only valid after
     * drawStressAxis has run.
     */
    private float midY;
    private GestureDetector gestureDetector;
    /**
     * These are the clamp bounds for scrollOffset. While both are 0, onScroll holds scrollOffset
     * at 0.
     */
    private float minScrollOffset;
    private float maxScrollOffset;
    private float scrollOffset;
    private static final int ONE_MINUTE = 60 * 1000;
    /**
     * Time unit of draw text on time axis
     */
    private int timeDrawTextTime = 10 * ONE_MINUTE;

    private Handler mHandler;

    private Rect chartRect;

    /**
     * When true, drawBars still builds rects and picks colors but skips painting them.
     * ScrollRunnable clears it when it reaches minScrollOffset.
     */
    private boolean barsHidden;

    private ScrollRunnable scrollRunnable;

    public StressChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StressChart);
        lowStressColor = array.getColor(R.styleable.StressChart_S_LowStressColor, Color.YELLOW);
        mediumStressColor = array.getColor(R.styleable.StressChart_S_MediumStressColor, Color.GREEN);
        highStressColor = array.getColor(R.styleable.StressChart_S_HighStressColor, Color.RED);
        lowRecoveryColor = array.getColor(R.styleable.StressChart_S_LowRecoveryColor, Color.YELLOW);
        mediumRecoveryColor = array.getColor(R.styleable.StressChart_S_MediumRecoveryColor, Color.GREEN);
        highRecoveryColor = array.getColor(R.styleable.StressChart_S_HighRecoveryColor, Color.RED);
        // The default dimensions are converted from dp and sp so that they scale with screen
        // density.
        barWidth = array.getDimension(R.styleable.StressChart_S_BarWidth, UnitConverter.dpToPx(12f));
        axesColor = array.getColor(R.styleable.StressChart_S_AxesColor, Color.DKGRAY);
        textColor = array.getColor(R.styleable.StressChart_S_TextColor, Color.MAGENTA);
        stressFontSize = array.getDimension(R.styleable.StressChart_S_StressFontSize, UnitConverter.spToPx(13f, context));
        timeFontSize = array.getDimension(R.styleable.StressChart_S_TimeFontSize, UnitConverter.spToPx(13f, context));
        array.recycle();

        axesPaint = new Paint();
        axesPaint.setColor(axesColor);
        axesPaint.setStyle(Paint.Style.STROKE);
        gridPaint = new Paint();
        gridPaint.setColor(axesColor);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setPathEffect(new DashPathEffect(new float[]{6, 6}, 0));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);

        Rect rect = new Rect();
        textPaint.setTextSize(stressFontSize);
        // The bounds of the widest three-digit label set the left margin (1.5 times labelWidth)
        // and the right margin (half of labelWidth), and its height is used to centre the stress
        // labels vertically on their grid lines.
        textPaint.getTextBounds("100", 0, 3, rect);
        labelWidth = rect.width();
        labelHeight = rect.height();

        rect = new Rect();
        textPaint.setTextSize(timeFontSize);
        // Only the height of "1:00" is kept; it sizes the top and bottom margins and places the
        // hour labels.
        textPaint.getTextBounds("1:00", 0, 4, rect);
        timeTextHeight = rect.height();
        stressData = new ArrayList<StressEntry>();
        barRects = new ArrayList<Rect>();

        stressSamples = new ArrayList<StressSample>();
        secondarySamples = new ArrayList<StressSample>(10);

        // The detector turns raw touches into scroll callbacks that move scrollOffset.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture at ACTION_DOWN; otherwise the detector would
                // not go on to report scrolls.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so dragging right makes it
                // negative and increases scrollOffset before the clamp.
                scrollOffset -= distanceX;
                if (scrollOffset > maxScrollOffset) {
                    scrollOffset = maxScrollOffset;
                }
                if (scrollOffset < minScrollOffset) {
                    scrollOffset = minScrollOffset;
                }
                postInvalidate();
                return true;
            }
        });

        // The no-argument Handler binds to the looper of the constructing thread, which is the one
        // that ScrollRunnable reposts on.
        mHandler = new Handler();

        chartRect = new Rect();
        scrollRunnable = new ScrollRunnable();

    }

    private void drawTimeAxis(Canvas canvas) {

        // Twelve intervals give 13 label positions: 0, 2, …, 24.
        float timeStep = (chartRight - chartLeft) / 12;

        // This centres the text baseline in the band below chartBottom. For example, with a height
        // of 300, chartBottom of 260 and text height 10, digitY = 260 + (300 − 260 + 10) / 2 =
        // 285.
        float digitY = chartBottom + (getMeasuredHeight() - chartBottom + timeTextHeight) / 2;

        textPaint.setTextSize(timeFontSize);
        float x = chartLeft;

        for (int i = 0; i < CHART_VIEW_HOUR_VALUE; i++) {
            if (i == 0) {
                String time = String.valueOf(0);
                float textWidth = textPaint.measureText(time);
                canvas.drawText(time, x - textWidth / 2, digitY, textPaint);
            } else {
                String time = String.valueOf(i * 2);
                x += timeStep;

                float textWidth = textPaint.measureText(time);
                canvas.drawText(time, x - textWidth / 2, digitY, textPaint);

                // Vertical hour lines are drawn only for i ≥ 1, because the line at chartLeft is
                // the y-axis that drawStressAxis draws.
                float startX = chartLeft + i * timeStep;
                canvas.drawLine(startX, chartTop, startX, chartBottom, axesPaint);
            }

        }
    }

    /**
     * Build and draw bars
     */
    private void drawBars(Canvas canvas) {
        // 24 hours × 6 gives 144 slots, each ten minutes wide. With a plot width of 720, each bar
        // is 5 pixels wide.
        float timeStep = (chartRight - chartLeft) / 24 / 6;
        for (int i = 0, length = stressData.size(); i < length; i++) {
            StressEntry stress = stressData.get(i);

            //Build all values
            if ((i < barRects.size() ? barRects.get(i) : null) == null) {
                float startX = chartLeft + i * timeStep;
                float startY;
                float endY;
                // For a negative value the bar runs from midY downward, scaled by the lower half.
                // With chartBottom − midY = 100 and a value of −50, endY = 100 / −100 × −50 + midY
                // = midY + 50.
                if (stress.getValue() < 0) {
                    startY = midY;
                    endY = (chartBottom - midY) / -MAX_STRESS * stress.getValue() + midY;
                } else {
                    endY = midY;
                    // For a positive value the bar ends at midY and rises, scaled by the upper
                    // half. With midY − chartTop = 100 and a value of 50, startY = midY − 50.
                    startY = endY - (endY - chartTop) / MAX_STRESS * stress.getValue();
                }
                // A rect is built only when i ≥ barRects.size(), and the loop walks i upward from
                // 0, so this insert always lands at the end of the list.
                barRects.add(i, new Rect((int) (startX), (int) (startY), (int) (startX + timeStep), (int) (endY)));
            }

            //Draw value from idle to others
            int color;
            // Each band has closed integer bounds. Negative values choose stress colors, with
            // stronger colors for larger magnitudes, and values of 0 or more choose recovery
            // colors.
            if (-100 <= stress.getValue() && stress.getValue() <= -67) {
                color = highStressColor;
            } else if (-66 <= stress.getValue() && stress.getValue() <= -34) {
                color = mediumStressColor;
            } else if (-33 <= stress.getValue() && stress.getValue() <= -1) {
                color = lowStressColor;
            } else if (0 <= stress.getValue() && stress.getValue() <= 33) {
                color = lowRecoveryColor;
            } else if (34 <= stress.getValue() && stress.getValue() <= 66) {
                color = mediumRecoveryColor;
            } else {
                // This branch also catches any value outside −100..66, including values below
                // −100, so those values get highRecoveryColor.
                color = highRecoveryColor;
            }
            barPaint.setColor(color);
            // The rect and the color are still prepared while hidden, so showing the bars again
            // needs only a redraw.
            if (!barsHidden) {
                canvas.drawRect(barRects.get(i), barPaint);
            }

        }
    }

    private void drawStressAxis(Canvas canvas) {
        // The zero line sits halfway between chartTop and chartBottom, so positive and negative
        // values share equal heights.
        midY = chartTop + (chartBottom - chartTop) / 2;
        //Draw line 0
        canvas.drawLine(chartLeft, midY, chartRight, midY, axesPaint);

        //Draw y axis
        canvas.drawLine(chartLeft, chartTop, chartLeft, chartBottom, axesPaint);

        // One path collects every grid line, and each drawPath call paints all the segments added
        // so far.
        Path linePath = new Path();

        // Draw 0 text on axes
        textPaint.setTextSize(stressFontSize);
        float textWidth = textPaint.measureText(String.valueOf(0));
        canvas.drawText(String.valueOf(0), (chartLeft - textWidth) / 2, midY + labelHeight / 2, textPaint);

        for (int i = 1; i < 4; i++) {
            String negativeStrData = String.valueOf(-30 * i);
            float textNegativeWidth = textPaint.measureText(negativeStrData);
            float startX = (chartLeft - textNegativeWidth) / 2;
            // This mirrors the bar formula, so the labels −30, −60 and −90 sit at 30%, 60% and 90%
            // of the lower half below midY.
            float startY = midY + (chartBottom - midY) / -MAX_STRESS * (-30 * i);
            canvas.drawText(String.valueOf(-30 * i), startX, startY + labelHeight / 2, textPaint);
            linePath.moveTo(chartLeft, startY);
            linePath.lineTo(chartRight, startY);
            canvas.drawPath(linePath, gridPaint);
        }

        // Integer division gives MAX_STRESS / 30 = 3, so this loop draws 30, 60 and 90, matching
        // the three negative labels.
        for (int i = 1; i < (MAX_STRESS / 30) + 1; i++) {
            String positiveStrData = String.valueOf(30 * i);
            float textStressWidth = textPaint.measureText(positiveStrData);
            float startX = (chartLeft - textStressWidth) / 2;
            float startY = midY - (midY - chartTop) / MAX_STRESS * (30 * i);
            canvas.drawText(String.valueOf(30 * i), startX, startY + labelHeight / 2, textPaint);
            linePath.moveTo(chartLeft, startY);
            linePath.lineTo(chartRight, startY);
            canvas.drawPath(linePath, gridPaint);
        }

    }

    public final int getTimeDrawTextTime() {
        return timeDrawTextTime;
    }

    public final void setTimeDrawTextTime(int timeDrawTextTime) {
        this.timeDrawTextTime = timeDrawTextTime;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The bounds are recomputed on every draw from the measured size. The margins are one
        // time-text height at the top and two at the bottom, where the hour labels are drawn.
        chartTop = timeTextHeight;
        chartBottom = getMeasuredHeight() - timeTextHeight * 2;
        chartLeft = labelWidth * 1.5f;
        chartRight = getMeasuredWidth() - labelWidth * 0.5f;

        // chartRect spans the full view height but only the plot's horizontal range.
        chartRect.top = 0;
        chartRect.bottom = getMeasuredHeight();
        chartRect.left = (int) chartLeft;
        chartRect.right = (int) chartRight;

        // drawStressAxis must come before drawBars, because it sets the midY that new bar rects
        // are built from.
        drawStressAxis(canvas);
        drawTimeAxis(canvas);
        drawBars(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // Stops the parent from taking over the gesture, so horizontal drags keep reaching
            // this view.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Each run steps scrollOffset down by one plot width and reposts itself after 1 ms until the
     * offset is no longer above minScrollOffset.
     */
    final class ScrollRunnable implements Runnable {

        @Override
        public void run() {
            if (scrollOffset > minScrollOffset) {
                // The step is the full plot width, so the offset falls quickly.
                scrollOffset -= chartRight - chartLeft;
                invalidate();

                mHandler.postDelayed(scrollRunnable, 1);
            } else {
                // Clamping here undoes any overshoot from the last step, and setting barsHidden to
                // false makes the bars appear on the final redraw.
                scrollOffset = minScrollOffset;
                barsHidden = false;
                invalidate();
            }
        }

    }

}
