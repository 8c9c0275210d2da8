/*
 * Draws a seven-day line chart as an abstract Android View: up to three series per day are plotted
 * as dots and joined to the next day by lines, over a dashed grid, a goal level per day, day
 * names, and a pin that marks a long-pressed day. Each onDraw recomputes the layout from the
 * measured size. It then draws the grid and goal segments, then the pin if a long press is active,
 * then the dots and lines, so later layers sit on top. Subclasses supply onDataChanged, which runs
 * whenever the data list is replaced, and formatValue, which labels goal levels. Drawing expects
 * dayLabels, dayLabelBounds and realScaleMax to be set beforehand.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.solrerio.blesdk.obfuscated.AxisLabel;
import com.solrerio.blesdk.obfuscated.ChartEntry;
import com.solrerio.blesdk.obfuscated.ChartGroup;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.MotionEventCompat;
import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.UnitConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnGestureListener itself, so the GestureDetectorCompat built in initPaints reports
 * long presses straight back to this view.
 */
abstract public class EAWeeklyChart extends View implements GestureDetector.OnGestureListener {
    private static final String TAG = "EAWeeklyChart";

    /**
     * Receives the day column under a long press and the end of that press; onVerticalLineSelected
     * is called from onDraw on every redraw while the press lasts, not just once.
     */
    public interface TouchListener {
        void onVerticalLineSelected(int dayOfWeekIndex);

        void onTouchReleased();
    }


    /**
     * One group per day column, Sunday first, matching getDayName. Item 0, 1 and 2 of a group feed
     * the light, moderate and intense series. A null entry is skipped by every drawing loop.
     * drawLines reads indices 0 to 6, so drawing needs at least seven entries.
     */
    protected List<ChartGroup> barModels = new ArrayList<>();

    /**
     * Labels for the horizontal grid lines, read bottom-up: entry i-1 labels grid line i. At least
     * numberHorizontalLines entries are needed.
     */
    protected List<String> dayLabels = new ArrayList<>(5);

    protected int lightColorInner;
    protected int lightColorOuter;
    protected int moderateColorInner;
    protected int moderateColorOuter;
    protected int intenseColorInner;
    protected int intenseColorOuter;
    protected int goalLineColor;
    protected int verticalLineColor;

    protected Paint lightPointPaint;
    protected Paint moderatePointPaint;
    protected Paint intensePointPaint;

    protected Paint lightLinePaint;
    protected Paint moderateLinePaint;
    protected Paint intenseLinePaint;
    protected Paint horizontalLinePaint;
    protected Paint verticalLinePaint;
    protected Paint axisPaint;
    protected Paint goalLinePaint;
    protected Paint touchIndicatorPaint;

    protected int horizontalLineColor;
    protected int horizontalLineWidth;
    protected int verticalLineWidth;
    protected int valueLineWidth;

    protected Paint textPaint;
    protected int textSize;
    protected int textColor;

    protected int numberHorizontalLines;

    protected Typeface typeface;
    protected boolean debugEnabled;
    protected boolean generateTempData;
    /**
     * The radius of point on charts
     */
    protected int circlePointRadius;
    protected int pinIconColorInner;
    protected int pinIconColorOuter;
    protected int pinIconSize;
    protected float iconDiagonal;

    /**
     * Scale for point values: a value equal to maxValue plots at valueTop, 0 plots at valueTop +
     * valueHeight. It is also the divisor, so it must be non-zero.
     */
    protected float maxValue;
    protected int maxRealGoal;
    /**
     * Divisor for each group's total when placing its goal segment; totals at or above it are
     * clamped to the top of the value area.
     */
    protected int realScaleMax;
    protected int maxRealValue;

    protected int chartWidth;
    protected int chartBottom;
    /**
     * The highest value on the chart(top line)
     */
    protected float valueTop;
    /**
     * Layout values below are recomputed by drawBackground at the start of every draw; anything
     * read before the first draw sees zero.
     */
    protected float valueBottom;
    protected float valueHeight;
    protected float plotHeight;

    protected Rect textBounds;

    /**
     * Y positions of every horizontal line drawn this frame: the evenly spaced grid first, then
     * one entry per distinct goal level. It is used to avoid drawing the same goal level twice.
     */
    protected List<Float> horizontalLineYs = new ArrayList<>(15);
    protected int numberFps;
    protected GestureDetectorCompat gestureDetector;

    protected boolean isTouching;

    /**
     * Day column currently highlighted, or -1 for none; set from touchX during drawing and reset
     * on release.
     */
    protected int touchedLineIndex;
    /**
     * X of the last long press in view coordinates; mapped to a column only when the view is
     * redrawn.
     */
    protected float touchX;

    protected float touchY;

    /**
     * Goal segments, one per non-null day, each spanning from that day's column to the next at the
     * day's goal height.
     */
    protected Path dataPath;

    /**
     * Filled each frame with one label per distinct goal level (its formatted total and position);
     * this class clears and refills the list but does not draw it.
     */
    protected List<AxisLabel> labels = new ArrayList<AxisLabel>(7);
    /**
     * Uses PorterDuff CLEAR, so stroking a path with it erases the pixels underneath instead of
     * painting over them.
     */
    protected Paint clearPaint;
    /**
     * Dashed full-width lines at each distinct goal level, drawn in the grid paint beneath the
     * goal segments.
     */
    protected Path defaultGoalPath;

    protected int touchLineColor;

    /**
     * X of the first day column; columns are barSpacing apart, so day i sits at startX +
     * barSpacing * i.
     */
    protected float startX;
    protected float barSpacing;

    /**
     * Text bounds for each day name, indexed 0 to 6 like getDayName; drawVerticalLines reads all
     * seven.
     */
    protected List<Rect> dayLabelBounds = new ArrayList<>(7);

    private TouchListener touchListener;


    /**
     * Leaves every color and size field at Java's default of zero before initPaints, so paints,
     * text size and pin size come out as zero until changed.
     */
    public EAWeeklyChart(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Reads the styled attributes first and calls initPaints last, because initPaints copies these
     * colors and sizes into the paints and derives iconDiagonal from pinIconSize.
     */
    public EAWeeklyChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EAWeeklyChart);
        debugEnabled = a.getBoolean(R.styleable.EAWeeklyChart_EAEnableDebug, false);
        generateTempData = a.getBoolean(R.styleable.EAWeeklyChart_EAGenerateTempData, false);
        lightColorInner = a.getColor(R.styleable.EAWeeklyChart_EALightColorInner, getResources().getColor(
                R.color.EA_LIGHT_INNER));
        lightColorOuter = a.getColor(R.styleable.EAWeeklyChart_EALightColorOuter, getResources().getColor(
                R.color.EA_LIGHT_OUTER));

        moderateColorInner = a.getColor(R.styleable.EAWeeklyChart_EAModerateColorInner, getResources().getColor(
                R.color.EA_MODERATE_INNER));
        moderateColorOuter = a.getColor(R.styleable.EAWeeklyChart_EAModerateColorOuter, getResources().getColor(
                R.color.EA_MODERATE_OUTER));

        intenseColorInner = a.getColor(R.styleable.EAWeeklyChart_EAIntenseColorInner, getResources().getColor(
                R.color.EA_INTENSE_INNER));
        intenseColorOuter = a.getColor(R.styleable.EAWeeklyChart_EAIntenseColorOuter, getResources().getColor(
                R.color.EA_INTENSE_OUTER));
        goalLineColor = a.getColor(R.styleable.EAWeeklyChart_EAHorizontalGoalLineColor, getResources().getColor
                (R.color.EA_HORIZONTAL_LINE_GOAL));
        horizontalLineColor = a.getColor(R.styleable.EAWeeklyChart_EAHorizontalLineColor, getResources().getColor
                (R.color.EA_HORIZONTAL_LINE_NORMAL));
        verticalLineColor = a.getColor(R.styleable.EAWeeklyChart_EAVerticalLineColor, getResources().getColor(
                R.color.EA_VERTICAL_LINE_UN_TOUCH));

        horizontalLineWidth = (int) a.getDimension(R.styleable.EAWeeklyChart_EAHorizontalLineWidth, UnitConverter
                .dpToPx(1f));
        verticalLineWidth = (int) a.getDimension(R.styleable.EAWeeklyChart_EAVerticalLineWidth, UnitConverter
                .dpToPx(1f));
        valueLineWidth = (int) a.getDimension(R.styleable.EAWeeklyChart_EAValueLineWidth, UnitConverter.dpToPx(2f));

        textSize = (int) a.getDimension(R.styleable.EAWeeklyChart_EATextSize, UnitConverter.dpToPx(9f));
        textColor = a.getColor(R.styleable.EAWeeklyChart_EATextColor, getResources().getColor(R.color.white));
        circlePointRadius = (int) a.getDimension(R.styleable.EAWeeklyChart_EACirclePointRadius, UnitConverter
                .dpToPx(4f));
        pinIconColorInner = a.getColor(R.styleable.EAWeeklyChart_EAPinIconColorInner, getResources().getColor(
                R.color.EA_PIN_ICON_INNER));
        pinIconColorOuter = a.getColor(R.styleable.EAWeeklyChart_EAPinIconColorOuter, getResources().getColor(
                R.color.EA_PIN_ICON_OUTER));
        pinIconSize = (int) a.getDimension(R.styleable.EAWeeklyChart_EAPinIconSize, UnitConverter.dpToPx(12f));
        touchLineColor = a.getColor(R.styleable.EAWeeklyChart_EALineTouchColor, getResources().getColor(R.color
                .EA_VERTICAL_LINE_TOUCH));
        numberHorizontalLines = a.getInteger(R.styleable.EAWeeklyChart_EANumberHorizontalLines, 5);
        String fontName = a.getString(R.styleable.EAWeeklyChart_EATextFont);
        // A font asset is loaded only when a name is given; otherwise textPaint keeps the default
        // typeface.
        if (!TextUtils.isEmpty(fontName)) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), fontName);
        }
        a.recycle();
        initPaints();
    }

    /**
     * Like the one-argument constructor, this skips attribute parsing, so colors and sizes stay
     * zero.
     */
    public EAWeeklyChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Draws the seven day columns from the top of the pin band (iconDiagonal) down to the axis,
     * with each day name centred under its column.
     */
    private void drawVerticalLines(Canvas canvas) {
        float endY = chartBottom;
        float startY = 0 + iconDiagonal;
        int dayOfWeekIndex = 0;
        for (int i = 0; i < 7; i++) {
            float xStart = startX + barSpacing * dayOfWeekIndex;
            // Only the column matching touchedLineIndex gets the touch color, so calling this
            // again after touchedLineIndex changes repaints the highlight.
            if (dayOfWeekIndex == touchedLineIndex) {
                verticalLinePaint.setColor(touchLineColor);
            } else {
                verticalLinePaint.setColor(verticalLineColor);
            }
            canvas.drawLine(xStart, endY, xStart, startY, verticalLinePaint);
            // The name is centred by subtracting half its measured width. Its baseline sits below
            // chartBottom by dpToPx(textSize / 2) plus the text height; textSize / 2 is integer
            // division.
            canvas.drawText(getDayName(i), xStart - dayLabelBounds.get(i)
                    .width() / 2, chartBottom + UnitConverter.dpToPx(textSize / 2) + dayLabelBounds
                    .get(i).height(), textPaint);
            dayOfWeekIndex++;
        }
    }

    /**
     * Lines go first so the dots of every day are painted over the line ends.
     */
    private void drawBars(Canvas canvas) {
        drawLines(canvas);
        int index = 0;
        for (ChartGroup barDetailModel : barModels) {
            drawPoints(canvas, barDetailModel, index);
            index++;
        }
    }


    /**
     * Joins each day to the next, for pairs 0-1 through 5-6. A series segment is drawn only when
     * both days have enough items: two items in one day and three in the next give light and
     * moderate lines, but no intense line.
     */
    private void drawLines(Canvas canvas) {
        for (int i = 0; i < 6; i++) {
            ChartGroup barDetailModelI = barModels.get(i);
            // A null day on either side skips that pair, which leaves a gap in all three series.
            ChartGroup barDetailModelII = barDetailModelI != null ? barModels.get(i + 1) : null;
            if (barDetailModelI == null || barDetailModelII == null) {
                continue;
            }
            int barDetailModelSizeI = barDetailModelI.getItems().size();
            int barDetailModelSizeII = barDetailModelII.getItems().size();
            if (debugEnabled) {
                Log.d(TAG, "drawLines: barDetailModelSizeI = " + barDetailModelSizeI + " | " +
                        "barDetailModelSizeII = " + barDetailModelSizeII);
            }
            if (barDetailModelSizeI > 0 && barDetailModelSizeII > 0) {

                drawLightLine(canvas, i);
            }
            if (barDetailModelSizeI > 1 && barDetailModelSizeII > 1) {
                drawModerateLine(canvas, i);
            }
            if (barDetailModelSizeI > 2 && barDetailModelSizeII > 2) {
                drawIntenseLine(canvas, i);
            }

        }
    }

    /**
     * Maps touchX to a column and stores it before redrawing the columns, so the selected one is
     * repainted in touchLineColor over the column drawn earlier by drawBackground.
     */
    private void drawTouchIndicator(Canvas canvas) {
        touchedLineIndex = getIndexVerticalLineTouch();
        if (touchedLineIndex != -1) {
            if (touchListener != null) {
                // Called on every frame drawn while the press lasts, so a listener can be notified
                // repeatedly for the same column.
                touchListener.onVerticalLineSelected(touchedLineIndex);
            }
            drawVerticalLines(canvas);
            canvas.save();
            float centerOfBar = startX + barSpacing * touchedLineIndex;
            // Rotating a square of side pinIconSize by 45 degrees makes a diamond about
            // iconDiagonal tall. Shifting down by half the difference centres it in the band above
            // the columns, which start at iconDiagonal.
            canvas.translate(0, (iconDiagonal - pinIconSize) / 2);
            // Rotation pivots on the square's centre, so the diamond stays centred on the column.
            canvas.rotate(45, centerOfBar, pinIconSize / 2);
            touchIndicatorPaint.setColor(pinIconColorOuter);
            canvas.drawRect(centerOfBar - pinIconSize / 2, 0, centerOfBar + pinIconSize / 2,
                    pinIconSize, touchIndicatorPaint);
            touchIndicatorPaint.setColor(pinIconColorInner);
            // The inner square is inset by one eighth of the side on each edge, giving a ring of
            // the outer color. With pinIconSize 36 and integer math, the outer square spans plus
            // or minus 18 by 0 to 36, and the inner one spans plus or minus 13 by 4 to 32.
            canvas.drawRect(centerOfBar - pinIconSize * 3 / 8, pinIconSize * 1 / 8, centerOfBar + pinIconSize *
                            3 / 8,
                    pinIconSize - pinIconSize *
                            1
                            / 8, touchIndicatorPaint);
            canvas.restore();
        }
    }

    /**
     * Draws up to three two-tone dots at column index: an outer circle of circlePointRadius, then
     * an inner one of two thirds that radius, in each series' inner color.
     */
    private void drawPoints(Canvas canvas, ChartGroup barDetailModel, int index) {
        if (barDetailModel == null) {
            return;
        }
        int barDetailModelSize = barDetailModel.getItems().size();
        //light point
        if (barDetailModelSize > 0) {
            lightPointPaint.setColor(lightColorOuter);
            // Value to y: valueHeight * (1 - value / maxValue) + valueTop. With valueHeight 300,
            // valueTop 50 and maxValue 10, a value of 2.5 maps to 300 * 0.75 + 50 = 275.
            canvas.drawCircle(startX + barSpacing * index, valueHeight * (1 - barDetailModel.getItems()
                    .get(0).getValue() / maxValue) + valueTop, circlePointRadius, lightPointPaint);
            lightPointPaint.setColor(lightColorInner);
            canvas.drawCircle(startX + barSpacing * index, valueHeight * (1 - barDetailModel.getItems()
                    .get(0).getValue() / maxValue) + valueTop, circlePointRadius * 2 / 3, lightPointPaint);
            if (debugEnabled)
                Log.d(TAG, "drawPoint: " + barDetailModel.getItems().get(0).getValue());

        }
        // the second points
        if (barDetailModelSize > 1) {
            moderatePointPaint.setColor(moderateColorOuter);
            canvas.drawCircle(startX + barSpacing * index, valueHeight * (1 - barDetailModel.getItems()
                    .get(1).getValue() / maxValue) + valueTop, circlePointRadius, moderatePointPaint);
            moderatePointPaint.setColor(moderateColorInner);
            canvas.drawCircle(startX + barSpacing * index, valueHeight * (1 - barDetailModel.getItems()
                    .get(1).getValue() / maxValue) + valueTop, circlePointRadius * 2 / 3,
                    moderatePointPaint);
            if (debugEnabled)
                Log.d(TAG, "drawPoint: " + barDetailModel.getItems().get(1).getValue());
        }
        // the last points
        if (barDetailModelSize > 2) {
            intensePointPaint.setColor(intenseColorOuter);
            canvas.drawCircle(startX + barSpacing * index,
                    valueHeight * (1 - barDetailModel.getItems().get(2).getValue() / maxValue) +
                            valueTop, circlePointRadius, intensePointPaint);
            intensePointPaint.setColor(intenseColorInner);
            canvas.drawCircle(startX + barSpacing * index,
                    valueHeight * (1 - barDetailModel.getItems().get(2).getValue() / maxValue) +
                            valueTop, circlePointRadius * 2 / 3, intensePointPaint);
            if (debugEnabled) Log.d(TAG, "drawPoint: " + barDetailModel.getItems().get(2).getValue());
        }
    }

    /**
     * Uses the same value-to-y mapping as drawPoints, so each line ends exactly at the centres of
     * the light dots of days index and index + 1.
     */
    private void drawLightLine(Canvas canvas, int index) {
        if (debugEnabled)
            Log.d(TAG, "drawLightLine: ");
        canvas.drawLine(startX + index * barSpacing,
                valueHeight * (1 - barModels.get(index).getItems().get(0).getValue() / maxValue) +
                        valueTop, startX + barSpacing * (index + 1),
                valueHeight * (1 - barModels.get(index + 1).getItems().get(0)
                        .getValue() / maxValue) + valueTop, lightLinePaint);
    }

    private void drawModerateLine(Canvas canvas, int index) {
        if (debugEnabled)
            Log.d(TAG, "drawModerateLine: ");
        canvas.drawLine(startX + index * barSpacing,
                valueHeight * (1 - barModels.get(index).getItems().get(1).getValue() / maxValue) +
                        valueTop, startX + barSpacing * (index + 1),
                valueHeight * (1 - barModels.get(index + 1).getItems().get(1)
                        .getValue() / maxValue) + valueTop, moderateLinePaint);
    }

    private void drawIntenseLine(Canvas canvas, int index) {
        if (debugEnabled)
            Log.d(TAG, "drawIntenseLine: ");
        canvas.drawLine(startX + index * barSpacing,
                valueHeight * (1 - barModels.get(index).getItems().get(2).getValue() / maxValue) +
                        valueTop, startX + barSpacing * (index + 1),
                valueHeight * (1 - barModels.get(index + 1).getItems().get(2)
                        .getValue() / maxValue) + valueTop, intenseLinePaint);
    }


    /**
     * Returns the column whose half-spacing band strictly contains touchX. With width 800, startX
     * is 120 and spacing is 100, so touchX 275 falls in 270 to 370 and gives 2. Exactly 270
     * matches no band and gives -1, as does anything left of 70 or right of 770.
     */
    private int getIndexVerticalLineTouch() {

        for (int i = 0; i < 7; i++) {
            float xStart = startX + barSpacing * i;
            if (xStart - barSpacing / 2 < touchX && touchX < xStart + barSpacing / 2) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index 0 is Sunday through 6 for Saturday; any other index returns null.
     */
    private String getDayName(int dateOfWeek) {
        String dayOfWeekString = null;
        switch (dateOfWeek) {
            case 0:
                dayOfWeekString = getResources().getString(R.string.sunday_chart);
                break;
            case 1:
                dayOfWeekString = getResources().getString(R.string.monday_chart);
                break;
            case 2:
                dayOfWeekString = getResources().getString(R.string.tuesday_chart);
                break;
            case 3:
                dayOfWeekString = getResources().getString(R.string.wednesday_chart);
                break;
            case 4:
                dayOfWeekString = getResources().getString(R.string.thursday_chart);
                break;
            case 5:
                dayOfWeekString = getResources().getString(R.string.friday_chart);
                break;
            case 6:
                dayOfWeekString = getResources().getString(R.string.saturday_chart);
                break;
        }
        return dayOfWeekString;
    }


    /**
     * Layout runs on every draw from the measured size, so it follows size changes without
     * onSizeChanged.
     */
    private void drawBackground(Canvas canvas) {
        chartWidth = getMeasuredWidth();
        // Leaves four text heights below the axis for the day names.
        chartBottom = getMeasuredHeight() - textSize * 4;
        plotHeight = chartBottom - iconDiagonal - circlePointRadius * 2;
        // chartBottom / 7 is integer division. With height 600, textSize 27, pinIconSize 36
        // (iconDiagonal 50) and radius 12: chartBottom is 492, valueHeight is 492 - 70 - 50 = 372,
        // valueBottom is 480 and valueTop is 108.
        valueHeight = chartBottom - chartBottom / 7 - iconDiagonal;
        valueBottom = chartBottom - circlePointRadius;
        valueTop = valueBottom - valueHeight;
        if (debugEnabled)
            Log.d(TAG, "onDrawBackground: heightOfTopValue = " + valueHeight + ", endYHorizontal = " +
                    valueTop);

        // chartWidth / 8 is integer division; width 800 gives barSpacing 100 and startX 120, which
        // puts Saturday's column at 720.
        startX = chartWidth / 8 * 1.2f;
        barSpacing = chartWidth / 8;

        drawVerticalLines(canvas);
        drawHorizontalLines(canvas);
    }

    /**
     * Draws the axis, numberHorizontalLines dashed grid lines evenly spaced from valueBottom up to
     * valueTop with their labels, and, on the top line, the per-day goal segments. The local
     * startX (0.8 of a spacing) is where the grid begins; this.startX is the first day column.
     */
    private void drawHorizontalLines(Canvas canvas) {
        canvas.drawLine(0, chartBottom, chartWidth, chartBottom, axisPaint);
        float horizontalLineHeight = valueHeight / numberHorizontalLines;
        // Shadows the field: with width 800 the grid starts at 80, and the labels are centred at
        // startTextX = 40.
        float startX = chartWidth / 8 * 0.8f;
        float endX = chartWidth;
        float startY;
        float startTextX = startX / 2;
        horizontalLineYs.clear();
        labels.clear();

        // Line i sits i * (valueHeight / n) above valueBottom, so line n lands on valueTop.
        for (int i = 1; i <= numberHorizontalLines; i++) {
            horizontalLineYs.add(valueBottom - i * horizontalLineHeight);
        }
        dataPath.reset();
        defaultGoalPath.reset();
        float startXValueLine;
        float endXValueLine;
        float startYValueLine;
        float endYValueLine;
        float goalNormalizeProgress;
        float valueNormalizeProgress;
        // For each non-null day, the goal height is 1 - total / realScaleMax clamped at 0, scaled
        // into the value area. Start and end heights are the same, so each segment is flat from
        // the day's column to the next.
        if (!barModels.isEmpty()) {
            int index = 0;
            for (ChartGroup barDetailModel : barModels) {
                if (barDetailModel == null) {
                    index++;
                    continue;
                }
                valueNormalizeProgress = 1 - barDetailModel.getTotal() / realScaleMax;
                goalNormalizeProgress = 1 - barDetailModel.getTotal() /
                        realScaleMax;
                if (valueNormalizeProgress < 0) {
                    valueNormalizeProgress = 0;
                }
                if (goalNormalizeProgress < 0) {
                    goalNormalizeProgress = 0;
                }
                startXValueLine = this.startX + index * barSpacing;
                endXValueLine = this.startX + barSpacing * (index + 1);
                startYValueLine = valueTop + valueHeight * valueNormalizeProgress;
                endYValueLine = valueTop + valueHeight * goalNormalizeProgress;
                if (debugEnabled)
                    Log.d(TAG, "drawBackgroundHorizontalLines: " + startXValueLine + " | " +
                            startYValueLine + " | " + endXValueLine + " | " + endYValueLine);
                dataPath.moveTo(this.startX, endYValueLine);
                dataPath.moveTo(startXValueLine, startYValueLine);
                dataPath.lineTo(endXValueLine, endYValueLine);
                // Exact float comparison, so days with equal totals add only one goal line and one
                // label; the sample data's three days at maxRealGoal share one.
                if (!horizontalLineYs.contains(endYValueLine)) {
                    defaultGoalPath.moveTo(startX, endYValueLine);
                    defaultGoalPath.lineTo(endX, endYValueLine);
                    horizontalLineYs.add(endYValueLine);
                    labels.add(new AxisLabel(formatValue(barDetailModel.getTotal()), startTextX,
                            endYValueLine));
                }
                index++;
            }
        }

        // The top line is drawn last, so textPaint ends the frame in textColor, which the day
        // names use on the next draw.
        for (int i = 1; i <= numberHorizontalLines; i++) {
            startY = valueBottom - i * horizontalLineHeight;
            textPaint.getTextBounds(dayLabels.get(i - 1), 0, dayLabels.get(i - 1).length(), textBounds);
            // On the top line the goal color runs from the left edge up to the label and from the
            // grid start to the first column, and the grid color runs across the plot.
            if (i == numberHorizontalLines) {
                textPaint.setColor(textColor);
                canvas.drawLine(0, startY, startTextX - textBounds.width() / 2 - startX / 8, startY,
                        goalLinePaint);
                canvas.drawLine(startX, startY, this.startX, startY, goalLinePaint);
                canvas.drawLine(this.startX, startY, chartWidth, startY, horizontalLinePaint);
                // An empty dataPath means no non-null day, so a plain goal-colored line covers the
                // whole top line.
                if (dataPath.isEmpty()) {
                    if (debugEnabled)
                        Log.d(TAG, "drawBackgroundHorizontalLines: Draw default goal");
                    canvas.drawLine(startX, startY, endX, startY, goalLinePaint);
                } else {
                    if (debugEnabled)
                        Log.d(TAG, "drawBackgroundHorizontalLines: Draw goal with data");
                    canvas.drawPath(defaultGoalPath, horizontalLinePaint);
                    // Erasing first and then stroking in the goal paint means the dashed goal
                    // replaces the grid dashes under it instead of mixing with them.
                    canvas.drawPath(dataPath, clearPaint);
                    canvas.drawPath(dataPath, goalLinePaint);
                }
            } else {
                // Labels other than the top one use the untouched-column color.
                textPaint.setColor(getResources().getColor(R.color.EA_VERTICAL_LINE_UN_TOUCH));
                canvas.drawLine(startX, startY, endX, startY, horizontalLinePaint);
            }
            canvas.drawText(dayLabels.get(i - 1), startTextX - textBounds.width() / 2, startY +
                    textBounds.height()
                            / 2, textPaint);
        }
    }

    /**
     * Builds every paint from the current field values, so it must run after colors and sizes are
     * set. It also resets touch state, sizes the pin band and creates the gesture detector and
     * both paths.
     */
    protected void initPaints() {
        lightPointPaint = new Paint();
        lightPointPaint.setStyle(Paint.Style.FILL);

        lightLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightLinePaint.setStyle(Paint.Style.FILL);
        lightLinePaint.setColor(lightColorOuter);
        lightLinePaint.setStrokeWidth(valueLineWidth);

        moderatePointPaint = new Paint();
        moderatePointPaint.setStyle(Paint.Style.FILL);

        moderateLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        moderateLinePaint.setStyle(Paint.Style.FILL);
        moderateLinePaint.setColor(moderateColorOuter);
        moderateLinePaint.setStrokeWidth(valueLineWidth);

        intensePointPaint = new Paint();
        intensePointPaint.setStyle(Paint.Style.FILL);

        intenseLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        intenseLinePaint.setStyle(Paint.Style.FILL);
        intenseLinePaint.setColor(intenseColorOuter);
        intenseLinePaint.setStrokeWidth(valueLineWidth);

        horizontalLinePaint = new Paint();
        horizontalLinePaint.setStyle(Paint.Style.STROKE);
        horizontalLinePaint.setStrokeWidth(horizontalLineWidth);
        horizontalLinePaint.setColor(horizontalLineColor);
        horizontalLinePaint.setPathEffect(new DashPathEffect(new float[]{6, 6}, 0));

        goalLinePaint = new Paint();
        goalLinePaint.setStyle(Paint.Style.STROKE);
        goalLinePaint.setStrokeWidth(horizontalLineWidth);
        goalLinePaint.setColor(goalLineColor);
        goalLinePaint.setPathEffect(new DashPathEffect(new float[]{6, 6}, 0));

        axisPaint = new Paint();
        axisPaint.setStyle(Paint.Style.FILL);
        axisPaint.setStrokeWidth(horizontalLineWidth);
        axisPaint.setColor(getResources().getColor(R.color.EA_HORIZONTAL_AXIS));

        verticalLinePaint = new Paint();
        verticalLinePaint.setStyle(Paint.Style.FILL);
        verticalLinePaint.setStrokeWidth(verticalLineWidth);

        touchIndicatorPaint = new Paint();
        touchIndicatorPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        clearPaint = new Paint();
        clearPaint.setColor(android.graphics.Color.TRANSPARENT);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setAlpha(0);
        clearPaint.setAntiAlias(true);
        clearPaint.setDither(true);
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeJoin(Paint.Join.BEVEL);
        clearPaint.setStrokeCap(Paint.Cap.SQUARE);

        touchedLineIndex = -1;
        // Diagonal of the pin square, truncated to whole pixels: pinIconSize 36 gives 50. It is
        // both the height of the pin band and the top of the columns.
        iconDiagonal = ((int) (pinIconSize * Math.sqrt(2)));
        textBounds = new Rect();

        // The detector calls back into this view's OnGestureListener methods; it only gets events
        // through onTouchEvent.
        gestureDetector = new GestureDetectorCompat(getContext(), this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        dataPath = new Path();
        defaultGoalPath = new Path();

    }

    /**
     * Called after the data list is replaced and before the redraw, so a subclass can recompute
     * scales and labels first.
     */
    protected abstract void onDataChanged();

    /**
     * Appends seven demo days, Sunday first, to the current list without clearing it, and sets
     * maxValue to 10 so values from 0 to 10 fill the value area. Sunday's first item is 10.0, so
     * that dot sits at valueTop.
     */
    protected void loadSampleData() {
        maxValue = 10;
        maxRealGoal = 12000;
        maxRealValue = 12000;

        ChartGroup chartGroup = new ChartGroup("M");

        chartGroup.addItem(new ChartEntry(1.1f));
        chartGroup.addItem(new ChartEntry(1.1f));
        chartGroup.addItem(new ChartEntry(4.3f));
        chartGroup.setTotal(maxRealGoal);

        ChartGroup chartGroup2 = new ChartGroup("T");
        chartGroup2.addItem(new ChartEntry(2.3f));
        chartGroup2.addItem(new ChartEntry(2.0f));
        chartGroup2.addItem(new ChartEntry(3.3f));
        chartGroup2.setTotal(maxRealGoal - 500);

        ChartGroup chartGroup3 = new ChartGroup("W");
        chartGroup3.addItem(new ChartEntry(1.0f));
        chartGroup3.addItem(new ChartEntry(4.2f));
        chartGroup3.addItem(new ChartEntry(2.1f));
        chartGroup3.setTotal(maxRealGoal);

        ChartGroup chartGroup4 = new ChartGroup("T");
        chartGroup4.addItem(new ChartEntry(3.3f));
        chartGroup4.addItem(new ChartEntry(5.6f));
        chartGroup4.addItem(new ChartEntry(1.1f));
        chartGroup4.setTotal(maxRealGoal);

        ChartGroup chartGroup5 = new ChartGroup("F");
        chartGroup5.addItem(new ChartEntry(3.0f));
        chartGroup5.addItem(new ChartEntry(.7f));
        chartGroup5.addItem(new ChartEntry(1.7f));
        chartGroup5.setTotal(maxRealGoal - 2000);

        ChartGroup chartGroup6 = new ChartGroup("S");
        chartGroup6.addItem(new ChartEntry(2.3f));
        chartGroup6.addItem(new ChartEntry(2f));
        chartGroup6.addItem(new ChartEntry(3.3f));
        chartGroup6.setTotal(maxRealGoal - 2000);

        ChartGroup chartGroup7 = new ChartGroup("S");
        chartGroup7.addItem(new ChartEntry(10.0f));
        chartGroup7.addItem(new ChartEntry(3.90f));
        chartGroup7.addItem(new ChartEntry(0.0f));
        chartGroup7.setTotal(maxRealGoal - 1500);

        barModels.add(chartGroup7);
        barModels.add(chartGroup);
        barModels.add(chartGroup2);
        barModels.add(chartGroup3);
        barModels.add(chartGroup4);
        barModels.add(chartGroup5);
        barModels.add(chartGroup6);

        onDataChanged();
    }

    public float getMaxValue() {
        return maxValue;
    }


    public int getMaxRealValue() {
        return maxRealValue;
    }

    public int getMaxRealGoal() {
        return maxRealGoal;
    }


    /**
     * Returns the list object the chart draws from, so changes to it appear on the next redraw.
     */
    public List<ChartGroup> getBarModels() {
        return barModels;
    }

    /**
     * Text for a goal level, given the day's total.
     */
    protected abstract String formatValue(float value);

    /**
     * Background first, then the pin and highlighted column, then dots and lines, so data is never
     * hidden by the grid or goal dashes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawBackground(canvas);
        if (isTouching) {
            drawTouchIndicator(canvas);
        }
        if (!barModels.isEmpty()) {
            drawBars(canvas);

        }

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // Do nothing
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    /**
     * Only a long press starts touch mode; the column is resolved from touchX during the redraw
     * this schedules.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        isTouching = true;
        touchX = e.getX();
        touchY = e.getY();
        invalidate();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Release and cancel clear the selection and notify the listener before the event goes to the
     * detector, so the next draw shows no pin.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (touchListener != null) {
                touchListener.onTouchReleased();
            }
            isTouching = false;
            touchedLineIndex = -1;
            invalidate();
        }
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Measures one day name with the current textPaint; a subclass can use it to fill
     * dayLabelBounds.
     */
    protected Rect getDayLabelBounds(int dayIndex) {
        String dayLabel = getDayName(dayIndex);
        Rect bounds = new Rect();
        textPaint.getTextBounds(dayLabel, 0, dayLabel.length(), bounds);
        return bounds;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show on the next draw.
     */
    public void setBarModels(List<ChartGroup> barModels) {
        this.barModels = barModels;
        onDataChanged();
        invalidate();
    }

    /**
     * Only stores the value; the new scale appears at the next redraw, because this setter does
     * not invalidate.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMaxRealGoal(int maxRealGoal) {
        this.maxRealGoal = maxRealGoal;
    }

    public void setMaxRealValue(int maxRealValue) {
        this.maxRealValue = maxRealValue;
    }

    public void setNumberFps(int numberFps) {
        this.numberFps = numberFps;
    }

    /**
     * The new count is used at the next draw, which also needs at least that many dayLabels
     * entries.
     */
    public void setNumberHorizontalLine(int numberHorizontalLine) {
        this.numberHorizontalLines = numberHorizontalLine;
    }

    /**
     * Overloads View.setOnTouchListener with this class's TouchListener type, so View's own touch
     * listener is not replaced.
     */
    public void setOnTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
