/*
 * Draws a month of weekly counts as stacked bars with a dashed goal line, inside a ViewGroup that
 * holds three child views: a header, a bar area and a label strip below it. XML attributes set
 * sizes, colours, fonts and text patterns, and initPaints builds the children and paints from
 * them. When BarView changes size it stores chartWidth and chartHeight and calls layoutBars, which
 * turns the BarModel list into rectangles, colours, date and week text and the goal line position.
 * fitDateTextSize then shrinks the date text. The children call back into the outer class to draw
 * and to handle touch. A press held on a bar posts a delayed runnable that starts dragging and
 * notifies the listener, and a release restores colours and reports the position.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.solrerio.blesdk.obfuscated.BarModel;
import com.solrerio.blesdk.obfuscated.ChartUpdateListener;
import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.UnitConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WeeklyGoalBarChart extends ViewGroup {
    private static final String TAG = "WeeklyGoalBarChart";

    /**
     * viewWidth and viewHeight are the size of the whole group, set in onSizeChanged, while
     * chartWidth and chartHeight come from BarView's size and drive every bar and goal line
     * coordinate.
     */
    protected int viewWidth, viewHeight;
    protected int chartWidth, chartHeight;
    protected int paddingLeft, paddingRight, paddingTop, paddingBottom;
    protected BarView barView;
    protected LabelView labelView;
    protected HeaderView headerView;

    /**
     * Pixel height of one stacked unit, recomputed by layoutBars so that the largest value, or
     * goalValue if that is larger, fits under the goal text.
     */
    protected float barUnitHeight;

    protected float barWidth;
    protected float barSplitterSize;
    protected float goalLineSize;
    /**
     * The goal line dash pattern is this length drawn, then three times this length skipped, so 5
     * on and 15 off with the default.
     */
    protected float dashLength = 5.0F;
    /**
     * The default is replaced in initPaints by the measured height of goalLineText, and layoutBars
     * subtracts it from the bar area height.
     */
    protected float goalLineTextHeight = 20.0F;
    protected float goalLineTextSize;

    protected float headerWidth;
    protected float headerHeight;

    /**
     * The initial text matches the default goalValue of 4; setGoalValue rebuilds it from
     * goalLineTextPattern.
     */
    protected String goalLineText = "4/Wk";
    protected String goalLineTextPattern;


    protected int unmetGoalColor;
    protected int metGoalColor;
    protected int selectedRectangleColor;
    /**
     * Holds a colour given to a pressed bar through setEnableTouchingColor. -1 means no touch
     * colour, so the ARGB value -1 (opaque white) cannot be used as one.
     */
    protected int touchColorIndex = -1;
    protected int goalLineColor;
    protected int bottomLineColor;
    protected int textColor;
    protected int futureTextColor;

    /**
     * One entry per week, drawn left to right in list order; getBarModels hands out this same
     * list.
     */
    protected List<BarModel> barModels;
    protected int goalValue = 4;

    protected boolean isDragging;
    protected float labelsHeight;
    protected float labelPadding;


    protected Paint barPaint;
    protected Paint goalLinePaint;
    protected Paint datePaint;
    protected Paint weekPaint;
    protected Paint goalTextPaint;
    protected Paint selectedPaint;
    protected Paint bottomLinePaint;


    protected Path goalLinePath;
    protected PointF goalTextPosition;

    protected ChartUpdateListener onBarClickListener;

    protected Typeface weekTypeface;
    protected float weekLabelSize;

    protected Typeface dateTypeface;
    protected float dateLabelSize;

    /**
     * Index of the bar last pressed; the drag indicator and both listener callbacks use it.
     */
    protected int selectedIndex = 0;
    protected int labelViewWidth;

    protected float indicatorWidth;

    protected String weekStringPattern = "WK%d";
    protected String dateStringPattern = "M/dd";

    /**
     * Number of horizontal slots: layoutBars divides the chart width by this plus one.
     */
    protected int weeksInMonth;
    protected Calendar thisMonthCalendar;
    protected float bottomLineSize;

    public WeeklyGoalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Set before the attributes are read, so a missing or empty goalLineTextPattern attribute
        // keeps this pattern.
        goalLineTextPattern = "%d/Wk";
        TypedArray styled = context.getTheme().obtainStyledAttributes(attrs, R.styleable.WeeklyGoalBarChart, 0, 0);
        try {
            weekLabelSize = styled.getDimension(R.styleable.WeeklyGoalBarChart_weekLabelSize, UnitConverter.dpToPx(10.0F));
            dateLabelSize = styled.getDimension(R.styleable.WeeklyGoalBarChart_dateLabelSize, UnitConverter.dpToPx(5.0F));
            String fontWeekLabel = styled.getString(R.styleable.WeeklyGoalBarChart_weekLabelFontPath);
            String fontDateLabel = styled.getString(R.styleable.WeeklyGoalBarChart_dateLabelFontPath);
            // A missing or empty font path leaves the typeface null, and the paints then keep
            // their default typeface.
            if (fontWeekLabel != null && !"".equals(fontWeekLabel)) {
                weekTypeface = Typeface.createFromAsset(getContext().getAssets(), fontWeekLabel);
            }

            if (fontDateLabel != null && !"".equals(fontDateLabel)) {
                dateTypeface = Typeface.createFromAsset(getContext().getAssets(), fontDateLabel);
            }
            textColor = styled.getColor(R.styleable.WeeklyGoalBarChart_textColor, Color.BLACK);
            futureTextColor = styled.getColor(R.styleable.WeeklyGoalBarChart_futureTextColor, Color.BLACK);
            metGoalColor = styled.getColor(R.styleable.WeeklyGoalBarChart_barMetGoalColor, Color.BLACK);
            unmetGoalColor = styled.getColor(R.styleable.WeeklyGoalBarChart_barUnmetGoalColor, Color.BLUE);
            barWidth = styled.getDimension(R.styleable.WeeklyGoalBarChart_barSize, UnitConverter.dpToPx(30.0F));
            barSplitterSize = styled.getDimension(R.styleable.WeeklyGoalBarChart_barSplitterSize, UnitConverter.dpToPx(2.0F));
            goalLineTextSize = styled.getDimension(R.styleable.WeeklyGoalBarChart_goalLineTextSize, UnitConverter.dpToPx(10.0F));
            goalLineColor = styled.getColor(R.styleable.WeeklyGoalBarChart_goalLineColor, Color.BLACK);
            bottomLineColor = styled.getColor(R.styleable.WeeklyGoalBarChart_bottomLineColor, Color.GRAY);

            weeksInMonth = styled.getInt(R.styleable.WeeklyGoalBarChart_weeksInMonth, 4);
            String weekPattern = styled.getString(R.styleable.WeeklyGoalBarChart_weekStringPattern);
            if (weekPattern != null) {
                weekStringPattern = weekPattern;
            }
            String datePattern = styled.getString(R.styleable.WeeklyGoalBarChart_dateStringPattern);
            if (datePattern != null) {
                dateStringPattern = datePattern;
            }
            // Unlike the other dimension defaults, this fallback of 20 is raw pixels, not
            // converted from dp.
            labelPadding = styled.getDimension(R.styleable.WeeklyGoalBarChart_labelPadding, 20);
            indicatorWidth = styled.getDimension(R.styleable.WeeklyGoalBarChart_indicatorWidth, UnitConverter.dpToPx(5.0F));
            selectedRectangleColor = styled.getColor(R.styleable.WeeklyGoalBarChart_selectedRectangleColor, Color.BLACK);
            bottomLineSize = styled.getDimension(R.styleable.WeeklyGoalBarChart_bottomLineSize, UnitConverter.dpToPx(5.0F));
            goalLineSize = styled.getDimension(R.styleable.WeeklyGoalBarChart_goalLineSize, UnitConverter.dpToPx(5.0F));
            String lineTextPattern = styled.getString(R.styleable.WeeklyGoalBarChart_goalLineTextPattern);
            if (lineTextPattern != null && !lineTextPattern.isEmpty()) {
                goalLineTextPattern = lineTextPattern;
            }
        } finally {
            // Recycling in finally returns the TypedArray even if loading a font asset throws.
            styled.recycle();
        }
        barModels = new ArrayList();
        // A no-argument Handler binds to the Looper of the constructing thread, so the long-press
        // runnable runs there.
        mHandler = new Handler();
        // Defaults to now. weeksInMonth keeps the attribute value until setThisMonthCalendar
        // recomputes it.
        thisMonthCalendar = Calendar.getInstance(Locale.US);
        // Must follow the attribute reads, because every paint takes its colour and size from
        // those fields.
        initPaints();
    }

    /**
     * Counts how many week starts, beginning with the start of the week that holds the 1st, come
     * before the calendar enters the next month. For a 30-day month whose 1st is a Wednesday, with
     * Sunday as the first day of the week, the steps fall on the previous Sunday and on the 5th,
     * 12th, 19th and 26th, and the next step reaches the following month, giving 5.
     */
    public static int getWeeksInMonth(Calendar calendar) {
        // Works on a clone so the caller's calendar is not moved.
        Calendar cal = (Calendar) calendar.clone();
        int month = cal.get(Calendar.MONTH);
        // Holds the index of the following month; December (11) wraps to January (0) so the loop
        // still ends.
        int currentMonth = month + 1;
        if (currentMonth == 12) {
            currentMonth = 0;
        }
        int rs = 0;
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // getTime makes the calendar compute its fields after the day change, so the DAY_OF_WEEK
        // set below resolves within the week of the 1st.
        cal.getTime();
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());

        // Count week steps from the first week start until the following month is reached
        while (cal.get(Calendar.MONTH) != currentMonth) {
            rs++;
            cal.add(Calendar.WEEK_OF_YEAR, 1);
        }
        return rs;
    }

    protected void initPaints() {

        // Children are added header, bars, labels; later children draw above earlier ones where
        // they overlap.
        headerView = new HeaderView(getContext());
        addView(headerView);

        barView = new BarView(getContext());
        addView(barView);

        labelView = new LabelView(getContext());
        addView(labelView);

        barPaint = new Paint();
        barPaint.setColor(unmetGoalColor);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setAntiAlias(true);


        selectedPaint = new Paint();
        selectedPaint.setColor(selectedRectangleColor);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);


        goalLinePaint = new Paint();
        goalLinePaint.setColor(goalLineColor);
        goalLinePaint.setStyle(Paint.Style.STROKE);
        goalLinePaint.setStrokeWidth(goalLineSize);
        goalLinePaint.setPathEffect(new DashPathEffect(new float[]{dashLength, (float) (dashLength * 3)}, 0));
        goalLinePaint.setAntiAlias(true);
        goalLinePath = new Path();


        goalTextPaint = new Paint();
        goalTextPaint.setColor(goalLineColor);
        goalTextPaint.setTextSize(goalLineTextSize);
        goalTextPaint.setAntiAlias(true);
        if (weekTypeface != null) {
            goalTextPaint.setTypeface(weekTypeface);
        }
        // Measured from the initial goalLineText, not from text set later by setGoalValue.
        goalLineTextHeight = UnitConverter.getTextHeight(goalTextPaint, goalLineText);

        bottomLinePaint = new Paint();
        bottomLinePaint.setColor(bottomLineColor);
        bottomLinePaint.setStrokeWidth(bottomLineSize);
        bottomLinePaint.setAntiAlias(true);

        datePaint = new Paint();
        datePaint.setColor(textColor);
        datePaint.setAntiAlias(true);
        if (dateTypeface != null) {
            datePaint.setTypeface(dateTypeface);
        }
        datePaint.setTextSize(dateLabelSize);

        weekPaint = new Paint();
        weekPaint.setColor(textColor);
        weekPaint.setAntiAlias(true);
        if (weekTypeface != null) {
            weekPaint.setTypeface(weekTypeface);
        }
        weekPaint.setTextSize(weekLabelSize);
        // Reserved height of the label strip: four paddings plus one date line and one week line.
        // LabelView later overwrites it with its real height.
        labelsHeight = labelPadding * 4 + UnitConverter.getTextHeight(datePaint, "date") + UnitConverter.getTextHeight(weekPaint, "week");

        // Sample bars for the layout editor preview. chartWidth and chartHeight are still 0 here.
        if (isInEditMode()) {
            barModels.add(new BarModel(2, Calendar.getInstance(Locale.US).getTimeInMillis(), 2));
            barModels.add(new BarModel(1, Calendar.getInstance(Locale.US).getTimeInMillis(), 3));
            barModels.add(new BarModel(3, Calendar.getInstance(Locale.US).getTimeInMillis(), 4));
            barModels.add(new BarModel(4, Calendar.getInstance(Locale.US).getTimeInMillis(), 5));
            barModels.add(new BarModel(4, Calendar.getInstance(Locale.US).getTimeInMillis(), 6));
            layoutBars(barModels);
        }

    }

    public List<BarModel> getBarModels() {
        return barModels;
    }

    public String getGoalLineText() {
        return goalLineText;
    }

    public ChartUpdateListener getOnBarClickListener() {
        return onBarClickListener;
    }

    /**
     * Hook run on every BarView size change; subclasses may override it to lay out differently.
     */
    protected void onBarsLaidOut(int w, int h, int oldw, int oldh) {
        layoutBars(barModels);
    }

    protected void onLabelsLaidOut(int w, int h, int oldw, int oldh) {
    }

    /**
     * Draws the path and text prepared by layoutBars, so layoutBars must have run first or
     * goalTextPosition is still null.
     */
    protected void drawGoalLine(Canvas canvas) {
        canvas.drawPath(goalLinePath, goalLinePaint);
        canvas.drawText(goalLineText, goalTextPosition.x, goalTextPosition.y, goalTextPaint);

        // The baseline is centred half its stroke width above the bottom edge, so the whole stroke
        // stays inside the bar area.
        canvas.drawLine(0, chartHeight - bottomLineSize / 2, chartWidth, chartHeight - bottomLineSize / 2, bottomLinePaint);
    }



    /**
     * Stacks value units upward from the bottom of the bounds, with a barSplitterSize gap between
     * units. Here width holds the right edge and top the lower edge of each unit. With bottom 200,
     * unit 30, splitter 2 and value 3, it draws 170–200, 138–168 and 106–136, and 106 is the top
     * that layoutBars gave the bounds. A value of 0 draws nothing.
     */
    protected void drawBar(Canvas canvas, BarModel barModel) {
        int stacks = barModel.getValue();
        RectF rect = barModel.getBounds();
        float x = rect.left;
        float width = rect.right;
        float top = rect.bottom;
        float bottom = rect.bottom - barUnitHeight;
        for (int i = 0; i < stacks; i++) {
            canvas.drawRect(x, bottom, width, top, barPaint);
            top = bottom - barSplitterSize;
            bottom = top - barUnitHeight;
        }
    }



    protected boolean isPointInside(RectF rect, float x, float y) {
        return UnitConverter.containsPoint(rect, x, y);
    }

    protected void layoutBars(List<BarModel> barModels) {
        SimpleDateFormat format = new SimpleDateFormat(dateStringPattern);
        // Starting from goalValue keeps the goal line inside the chart even when no bar reaches
        // the goal.
        int maxValue = goalValue;

        for (BarModel barModel : barModels) {
            if (barModel.getValue() > maxValue) {
                maxValue = barModel.getValue();
            }
        }
        // Bars are centred at multiples of this spacing: width 500 with 4 weeks gives 100, so
        // centres fall at 100, 200, 300 and 400.
        float spaceWidth = chartWidth * 1.0f / (weeksInMonth + 1);
        // Removes the goal text height, one splitter per unit and a fixed 30 px margin, then
        // divides by maxValue. Height 400, text 20, splitter 2 and max 5 give (400 − 20 − 10 − 30)
        // / 5 = 68.
        barUnitHeight = ((chartHeight - goalLineTextHeight) * 1.0f - maxValue * barSplitterSize - 30) / maxValue;


        float left = 0;
        for (BarModel barModel : barModels) {
            left += spaceWidth;
            // The top is the bottom minus value units and value − 1 splitters, matching what
            // drawBar fills.
            barModel.setBounds(new RectF(left - barWidth / 2, chartHeight - barUnitHeight * barModel.getValue() - barSplitterSize * (barModel.getValue() - 1), left + barWidth / 2, chartHeight));
            if (barModel.getValue() >= goalValue) {
                barModel.setColor(metGoalColor);
            } else {
                barModel.setColor(unmetGoalColor);
            }
            Calendar calendar1 = Calendar.getInstance(Locale.US);
            calendar1.setTimeInMillis(barModel.getTimeInMillis());
            Calendar calendar2 = (Calendar) calendar1.clone();
            calendar2.add(Calendar.DAY_OF_MONTH, 6);
            String dateText;

            // Only the month fields are compared, not the year. If either the start or the day six
            // days later falls outside thisMonthCalendar's month, the label shows both ends joined
            // by " - ", for example a week starting on the 29th. Otherwise it shows only the start
            // date.
            if (!(calendar1.get(Calendar.MONTH) == thisMonthCalendar.get(Calendar.MONTH) && calendar2.get(Calendar.MONTH) == thisMonthCalendar.get(Calendar.MONTH))) {
                dateText = format.format(calendar1.getTime()) + " - " + format.format(calendar2.getTime());
            } else {
                dateText = format.format(calendar1.getTime());
            }
            barModel.setDateText(dateText);
            // With the default "WK%d" pattern, week number 2 becomes "WK2".
            barModel.setWeekText(String.format(weekStringPattern, barModel.getWeekNumber()));
        }

        float goalTextWidth = UnitConverter.getTextWidth(goalTextPaint, goalLineText);
        float goalTextHeight = UnitConverter.getTextHeight(goalTextPaint, goalLineText);
        // The goal line sits at the top of goalValue units and their splitters. With height 400,
        // unit 68, splitter 2 and goal 4, that is 400 − 70 × 4 = 120.
        float goalY = chartHeight - (barUnitHeight + barSplitterSize) * goalValue;
        float lineWidth = chartWidth;
        goalLinePath.reset();
        goalLinePath.moveTo(0, goalY);
        // The dashes stop 40 px before the text's left edge, and the text starts 20 px from the
        // right edge, which leaves a 20 px gap before the text.
        goalLinePath.lineTo(lineWidth - goalTextWidth - 40, goalY);
        // Adding half the text height to the baseline roughly centres the label on the line.
        goalTextPosition = new PointF(chartWidth - goalTextWidth - 20, goalY + goalTextHeight / 2);

        // Runs last because it needs the bounds and date text set above.
        fitDateTextSize();
    }

    // Shrinks the date label size until neighbouring date labels no longer overlap
    protected void fitDateTextSize() {
        boolean fit = false;
        // A 5dp margin is kept on both sides of every date label.
        float border = UnitConverter.dpToPx(5.0F);
        // Each overlap lowers the size by 1 px and restarts the scan, stopping at 1. dateLabelSize
        // is never raised in this class, so later layouts start from the shrunken size. An empty
        // list fits on the first pass.
        while (!fit && dateLabelSize > 1) {
            float lastX = 0;
            fit = true;
            datePaint.setTextSize(dateLabelSize);
            for (BarModel barModel : barModels) {
                float datePos = barModel.getBounds().centerX();
                float dateWidth = UnitConverter.getTextWidth(datePaint, barModel.getDateText()) / 2;
                // lastX starts at 0, so the first label must also clear the left edge by the
                // margin.
                if (datePos - dateWidth - border <= lastX) {
                    fit = false;
                    dateLabelSize--;
                    break;
                } else {
                    lastX = datePos + dateWidth + border;
                }
            }
        }
    }

    public void clearTouchColor() {
        touchColorIndex = -1;
    }

    protected void drawHeader(Canvas canvas) {

    }

    /**
     * Takes a colour to paint a bar while it is pressed; passing -1 turns the feature off.
     */
    public void setEnableTouchingColor(int touchColor) {
        this.touchColorIndex = touchColor;
    }

    public void setGoalLineText(String goalLineText) {
        this.goalLineText = goalLineText;
    }

    /**
     * With pattern "%d/Wk", a value of 5 gives "5/Wk". Bars, colours and the line position change
     * only when layoutBars runs again.
     */
    public void setGoalValue(int goalValue) {
        this.goalValue = goalValue;
        setGoalLineText(String.format(goalLineTextPattern, goalValue));
    }

    public void setOnBarClickListener(ChartUpdateListener onBarClickListener) {
        this.onBarClickListener = onBarClickListener;
    }

    /**
     * Keeps the caller's instance, so changes the caller makes to it later affect the month checks
     * in layoutBars. It also replaces the weeksInMonth attribute with the computed count.
     */
    public void setThisMonthCalendar(Calendar thisMonthCalendar) {
        this.thisMonthCalendar = thisMonthCalendar;
        weeksInMonth = getWeeksInMonth(thisMonthCalendar);
    }

    /**
     * Invalidates all three children, since touch state affects both the bars and the indicator.
     */
    protected void update() {
        headerView.invalidate();
        barView.invalidate();
        labelView.invalidate();
    }

    /**
     * Header area covering the padded bounds. It draws through the drawHeader hook, which draws
     * nothing in this class, and records its size.
     */
    public class HeaderView extends View {

        private HeaderView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawHeader(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            headerWidth = w;
            headerHeight = h;

        }

    }

    /**
     * Each bar uses the colour stored in its model by layoutBars or by a touch, so the indicator's
     * change of barPaint below does not carry over.
     */
    protected void drawBars(Canvas canvas) {
        for (BarModel barModel : barModels) {
            barPaint.setColor(barModel.getColor());
            drawBar(canvas, barModel);
        }

        drawGoalLine(canvas);
        if (isDragging) {
            // Vertical indicator with a triangle marker above the selected bar
            BarModel barModel = barModels.get(selectedIndex);
            RectF rectF = barModel.getBounds();
            RectF indicatorRect = new RectF();
            float x = (rectF.left + ((rectF.right - rectF.left) / 2));
            // The indicator runs from y = 20 down to the bar top, leaving a 4 px gap under the 16
            // px triangle drawn at the top.
            indicatorRect.set(x - indicatorWidth / 2, 20, x + indicatorWidth / 2, rectF.top);
            barPaint.setColor(unmetGoalColor);
            canvas.drawRect(indicatorRect.left, indicatorRect.top, indicatorRect.right, indicatorRect.bottom, barPaint);
            PointF pointA = new PointF(x - 8, 0);
            PointF pointB = new PointF(x + 8, 0);
            PointF pointC = new PointF(x, 16);
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(pointA.x, pointA.y);
            path.lineTo(pointB.x, pointB.y);
            path.lineTo(pointC.x, pointC.y);
            path.close();
            canvas.drawPath(path, selectedPaint);
        }
    }

    /**
     * Left empty, so layout passes never move the children; onSizeChanged places them instead.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        // The header spans the whole padded area and overlaps both other children. The bar view
        // ends labelsHeight above the bottom padding, where the label strip begins.
        headerView.layout(paddingLeft, paddingTop, w - paddingRight, h - paddingBottom);
        barView.layout(paddingLeft, paddingTop, w - paddingRight, (int) (h - labelsHeight - paddingBottom));
        labelView.layout(paddingLeft, (int) (h - labelsHeight - paddingBottom), w - paddingRight, h - paddingBottom);
    }

    protected void drawLabels(Canvas canvas) {

        // today is moved to the Sunday of the current week, and both checks below compare against
        // that day.
        Calendar today = Calendar.getInstance(Locale.US);
        today.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        String todayString = UnitConverter.formatDate(today.getTime());
        for (BarModel barModel : barModels) {

            float position = barModel.getBounds().centerX();
            float y = 0;
            // This is a case-insensitive comparison of the UnitConverter.formatDate text. Bars at
            // or before this week's Sunday by that ordering get a date, an optional week label and
            // a possible underline. Later bars get only the date, in futureTextColor.
            if (UnitConverter.formatDate(barModel.getDate().getTime()).compareToIgnoreCase(todayString) <= 0) {
                datePaint.setColor(textColor);

                float dateTextWidth = UnitConverter.getTextWidth(datePaint, barModel.getDateText()) / 2;
                float datetTextHeight = UnitConverter.getTextHeight(datePaint, barModel.getDateText());
                float dateStringY = datetTextHeight + labelPadding;
                y = dateStringY;
                canvas.drawText(barModel.getDateText(), position - dateTextWidth, dateStringY, datePaint);
                // A week number of 0 or less leaves out the week label.
                if (barModel.getWeekNumber() > 0) {

                    float weekTextWidth = UnitConverter.getTextWidth(weekPaint, barModel.getWeekText()) / 2;
                    // The week line sits one padding plus one date text height below the date
                    // baseline.
                    float weekStringY = dateStringY + labelPadding + UnitConverter.getTextHeight(datePaint, barModel.getDateText());
                    y = weekStringY;
                    canvas.drawText(barModel.getWeekText(), position - weekTextWidth, weekStringY, weekPaint);
                }

                // Only the day of the month is compared with this week's Sunday. The match draws
                // an underline one padding below the lowest text, using the bottom line paint.
                if (barModel.getDate().get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
                    float lineXStart = barModel.getBounds().left;
                    float lineXEnd = barModel.getBounds().right;
                    float lineYStart = y + labelPadding;
                    canvas.drawLine(lineXStart, lineYStart, lineXEnd, lineYStart, bottomLinePaint);
                }
            } else {
                datePaint.setColor(futureTextColor);

                float dateTextWidth = UnitConverter.getTextWidth(datePaint, barModel.getDateText()) / 2;
                float datetTextHeight = UnitConverter.getTextHeight(datePaint, barModel.getDateText());
                float dateStringY = datetTextHeight + labelPadding;
                canvas.drawText(barModel.getDateText(), position - dateTextWidth, dateStringY, datePaint);
            }
        }
    }

    protected Handler mHandler;
    protected long mStartTime;
    /**
     * Point where a press on a bar began; ACTION_MOVE measures travel from it.
     */
    protected float touchDownX;
    protected float touchDownY;

    // Runs after the touch has been held on a bar long enough to start dragging
    protected Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            isDragging = true;
            update();
            if (onBarClickListener != null) {
                // The two trailing arguments are always 0 here.
                onBarClickListener.onBarSelected(selectedIndex, 0, 0);
            }
        }
    };

    /**
     * Works only while a listener is set. A press inside a bar records the index, may apply the
     * touch colour and schedules the long press after 200 ms. Moving more than 20 units, as
     * computed by UnitConverter.distance, cancels a long press that has not fired. Release or
     * cancel removes any pending long press, so a quick tap never starts dragging, restores the
     * met and unmet colours and ends dragging.
     */
    protected boolean handleTouch(MotionEvent event) {
        if (barModels == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartTime = System.currentTimeMillis();
                if (onBarClickListener == null) {
                    break;
                }
                float x = event.getX();
                float y = event.getY();
                int index = 0;
                // The first bar whose bounds contain the point wins, and its position in the list
                // becomes selectedIndex.
                for (BarModel barModel : barModels) {
                    if (isPointInside(barModel.getBounds(), x, y)) {
                        if (touchColorIndex != -1) {
                            barModel.setColor(touchColorIndex);
                        }
                        selectedIndex = index;
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        mHandler.postDelayed(longPressRunnable, 200);
                        return true;
                    }
                    index++;
                }
                // A press that misses every bar still returns true below, so the view keeps
                // receiving that gesture.
                break;
            case MotionEvent.ACTION_MOVE:
                float newX = event.getX();
                float newY = event.getY();
                if (UnitConverter.distance(touchDownX, touchDownY, newX, newY, getResources().getDisplayMetrics().density) > 20) {
                    mHandler.removeCallbacks(longPressRunnable);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeCallbacks(longPressRunnable);
                if (onBarClickListener == null || selectedIndex < 0) {
                    break;
                }
                if (barModels.size() <= 0) {
                    break;
                }
                if (barModels.size() <= 0) {
                    break;
                }
                // When a drag ends, selectedIndex is reported. On every release the met/unmet
                // colours are restored, replacing any touch colour applied on down.
                if (isDragging) {
                    onBarClickListener.onPositionChanged(selectedIndex);
                }
                for (BarModel barModel : barModels) {
                    if (barModel.getValue() >= goalValue) {
                        barModel.setColor(metGoalColor);
                    } else {
                        barModel.setColor(unmetGoalColor);
                    }
                }
                isDragging = false;
                update();
                break;
            // Other actions, including pointer actions whose getAction value carries a pointer
            // index, return false.
            default:
                return false;
        }
        return true;
    }

    /**
     * Hosts the bars. Its size defines chartWidth and chartHeight, and its touch events go to
     * handleTouch.
     */
    public class BarView extends View {

        private float rotation = 0;
        private Matrix matrix = new Matrix();
        private PointF rotationPivot = new PointF();

        private BarView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Only below API level 11 is the canvas rotated, by rotation around rotationPivot.
            // This class never changes either from 0 and the origin.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                matrix.set(canvas.getMatrix());
                matrix.preRotate(rotation, rotationPivot.x, rotationPivot.y);
                canvas.setMatrix(matrix);
            }
            drawBars(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The size is stored before onBarsLaidOut because layoutBars reads chartWidth and
            // chartHeight.
            chartWidth = w;
            chartHeight = h;
            onBarsLaidOut(w, h, oldw, oldh);
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return handleTouch(event);
        }

    }

    /**
     * Label strip below the bars. It draws through drawLabels and records its size.
     */
    public class LabelView extends View {

        private LabelView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawLabels(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            labelViewWidth = w;
            // Replaces the estimate from initPaints with the strip's real height, which later
            // calls to the outer onSizeChanged use to place the children.
            labelsHeight = h;
            onLabelsLaidOut(w, h, oldw, oldh);
        }
    }
}
