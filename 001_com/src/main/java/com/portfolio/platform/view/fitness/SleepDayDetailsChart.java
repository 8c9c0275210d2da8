/*
 * Draws one day of sleep as a horizontal timeline: each sleep session becomes a run of coloured
 * bars, one bar per state change, with start and end time labels under it and padding gaps between
 * sessions. draw() makes two passes over sleepSessions: the first sums durations and finds the
 * smallest label height, and the second lays out and paints each session's states in proportion to
 * its share of the total minutes. onGlobalLayout configures every Paint from the colours read in
 * the constructor and then unregisters itself, so drawing relies on a layout pass having happened
 * first. drawMode limits which state is painted, and a marker with a dashed line is drawn once per
 * frame.
 */
package com.portfolio.platform.view.fitness;

import com.portfolio.platform.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.solrerio.blesdk.obfuscated.CanvasShapes;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.solrerio.blesdk.obfuscated.FontUtils;
import kotlin.text.StringsKt;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.data.model.sleep.SleepSessionData;
import com.portfolio.platform.service.syncmodel.WrapperSleepStateChange;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays sleep sessions as a timeline.
 * It can draw Awake/Light/Restful sleep segments.
 */
public final class SleepDayDetailsChart extends BaseFitnessChart implements android.view.ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Empty holder object with no members, built through the marker constructor below.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * All: every sleep state is drawn.
     * Awake: awake segments are drawn.
     * Light: light sleep segments are drawn.
     * Restful: deep sleep segments are drawn.
     */
    public enum DrawMode {
        /**
         * All paints every state and rounds corners based on neighbouring states; each other mode
         * paints only its own state, always as a fully rounded rect.
         */
        All, Awake, Light, Restful
    }

    /* Attribute values */
    // text size of start_time and end_time.
    private final int textSize;
    // text font resource id of start_time and end_time.
    private final int fontResId;
    // text color of start_time and end_time.
    private final int textColor;
    // color of the dashed marker line.
    private final int lineColor;

    // corner radius of each part.
    private final int cornerRadius;
    // spacing around and between the sessions.
    private final int padding;

    // three colors of 3 type sleep
    private final int awakeColor;
    private final int lightColor;
    private final int restfulColor;
    private final int borderColor;

    /**
     * Applied as the stroke width of the three bar paints; the bars use FILL style.
     */
    private final int barStrokeWidth;
    // size of star in px.
    private final int starSize;
    /**
     * Colour that onGlobalLayout uses to tint the start marker bitmap.
     */
    private final int startIconTint;

    private final Paint awakePaint;
    private final Paint lightPaint;
    private final Paint restfulPaint;
    private final Paint textPaint;
    /**
     * Draws the vertical marker line below the start bitmap.
     */
    private final Paint dashedPaint;
    /**
     * Draws the start bitmap through a tint filter.
     */
    private final Paint bitmapPaint;
    private final Paint borderPaint;

    // sleep sessions to draw
    private final ArrayList<SleepSessionData> sleepSessions;

    // set the sleep_session bar draw mode, default is All
    private DrawMode drawMode;

    // elapsed minutes after which the start marker is drawn
    private int markerThreshold;

    /**
     * Delegates with no attributes, so every colour falls back to the default colour.
     */
    public SleepDayDetailsChart(Context context) {
        this(context, null, 0);
    }

    public SleepDayDetailsChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private static final String TAG = SleepDayDetailsChart.class.getSimpleName();

    /**
     * Reads dimensions, creates untinted paints, registers the layout listener, and resolves
     * colours from the styled attributes when attrs is given.
     */
    public SleepDayDetailsChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fixed colour resource for the start icon tint.
        startIconTint = ContextCompat.getColor(context, 2131100330);
        textSize = context.getResources().getDimensionPixelSize(R.dimen.text_size);
        // init paint
        awakePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        restfulPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.corner_radius);
        padding = context.getResources().getDimensionPixelSize(R.dimen.padding);
        barStrokeWidth = context.getResources().getDimensionPixelSize(R.dimen.bar_stroke_width);
        starSize = context.getResources().getDimensionPixelSize(R.dimen.star_size);

        sleepSessions = new ArrayList<>();

        drawMode = DrawMode.All;
        // Paint setup is deferred to onGlobalLayout, which removes this listener after one run.
        getViewTreeObserver().addOnGlobalLayoutListener(this);

        if (attrs != null) {
            setMTypedArray(context.getTheme()
                    .obtainStyledAttributes(attrs, R.styleable.SleepDayDetailsChart, 0,
                            0));
        }
        // Fallback for every colour attribute that is missing or has no typed array.
        int sealPrimary = ContextCompat.getColor(context, R.color.default_color);

        // Each colour is read by styleable index; without attrs the typed array is null and the
        // default colour is used.
        borderColor = getMTypedArray() != null ? getMTypedArray().getColor(3, sealPrimary) : sealPrimary;
        restfulColor = getMTypedArray() != null ? getMTypedArray().getColor(4, sealPrimary) : sealPrimary;
        lightColor = getMTypedArray() != null ? getMTypedArray().getColor(2, sealPrimary) : sealPrimary;
        awakeColor = getMTypedArray() != null ? getMTypedArray().getColor(0, sealPrimary) : sealPrimary;
        textColor = getMTypedArray() != null ? getMTypedArray().getColor(5, sealPrimary) : sealPrimary;
        lineColor = getMTypedArray() != null ? getMTypedArray().getColor(1, sealPrimary) : sealPrimary;
        // The font falls back to label_typeface when the attribute is absent.
        fontResId = getMTypedArray() != null ? getMTypedArray().getResourceId(6,
                R.font.label_typeface) : R.font.label_typeface;
        // The typed array is released once every value has been copied into final fields.
        if (getMTypedArray() != null) {
            getMTypedArray().recycle();
        }
    }

    /**
     * Renders the background, all sessions, the start marker and the two borders, in that order,
     * on each frame.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.WHITE);
        int billsNumber = 0;
        int totalTime = 0;
        Rect textStartBound;
        Rect textEndBound;
        // Starts at Integer.MAX_VALUE so the first label height replaces it; with no sessions it
        // stays there, and realHeight takes the fallback below.
        int rulerValuePickerMargin = Integer.MAX_VALUE;
        for (SleepSessionData sleepSession : sleepSessions) {
            int duration = sleepSession.component1();
            String startTimeString = sleepSession.component2();
            String endTimeString = sleepSession.component3();

            totalTime += duration;

            textStartBound = new Rect();
            textEndBound = new Rect();
            textPaint.getTextBounds(startTimeString, 0,
                    startTimeString.length(), textStartBound);
            textPaint.getTextBounds(endTimeString, 0,
                    endTimeString.length(), textEndBound);

            // Keeps the smallest height among all start and end labels as the band reserved for
            // text at the bottom.
            int maxWidth = Math.min(textStartBound.height(), rulerValuePickerMargin);
            rulerValuePickerMargin = Math.min(textEndBound.height(), maxWidth);
            billsNumber++;
        }

        // calculate the total real width which is used for drawing the sleep_session bar.
        int realWidth = getWidth() - padding * ((billsNumber > 0 ? billsNumber - 1 : 0) + 2);

        // real height of the sleep_session bar.
        int realHeight = getHeight() - rulerValuePickerMargin - padding * 2;
        // A negative height means no label band was found (for example, no sessions), so only the
        // padding is subtracted. For example, height 200, margin 30 and padding 10 give 150.
        if (realHeight < 0) {
            realHeight = getHeight() - padding * 2;
        }

        // The x cursor starts after the left padding; for n sessions realWidth removed n-1 gaps
        // plus two edges, for example 1000 - 10*4 = 960 for three sessions.
        int startX = padding;

        int sessionCount = sleepSessions.size();
        // minutes elapsed over all sessions drawn so far, used to place the start marker
        int elapsedMinutes = 0;
        // Guards the marker so it is drawn at most once across all sessions in this frame.
        boolean positionAdded = false;
        for (int sessionIndex = 0; sessionIndex < sessionCount; sessionIndex++) {
            SleepSessionData sleepStates = sleepSessions.get(sessionIndex);
            float endTimeTextWidth = textPaint.measureText(sleepStates.getEndTimeString());
            // The start label is left-aligned at the session start, with its baseline at the
            // middle of the label band.
            canvas.drawText(sleepStates.getStartTimeString(), (float) startX,
                    (float) (getHeight() - rulerValuePickerMargin / 2), textPaint);

            int renderedWidth = 0;
            int endTime = sleepStates.getDurationInMinutes();
            // The session's share of all minutes: 120 of 480 minutes gives 0.25, so 0.25 * 960 =
            // 240 px.
            float sessionPercentage = ((float) endTime) / ((float) totalTime);
            float sessionWidth = sessionPercentage * ((float) realWidth);
            FLogger.INSTANCE.getLocal().d(TAG,
                    "sessionPercentage: " + sessionPercentage + ", realWidth: " + realWidth + ", sessionWidth: " + sessionWidth);
            List<WrapperSleepStateChange> sleepStatesList = sleepStates.getSleepStates();
            int stateSize = sleepStatesList.size();
            for (int index = 0; index < stateSize; index++) {
                WrapperSleepStateChange sleepState = sleepStatesList.get(index);
                int durationRef = sleepState.state;
                RectF rectFSection;
                int currentMinute;
                // A state lasts until the next state's index; the last state runs to the session
                // duration.
                if (index < sleepStatesList.size() - 1) {
                    FLogger.INSTANCE.getLocal().d(TAG, "From " + sleepStatesList.get(index).index + " to " + sleepStatesList.get(index + 1).index + ": stateType " + durationRef);
                    currentMinute = (int) sleepStatesList.get(index + 1).index - (int) sleepStatesList.get(index).index;
                } else {
                    FLogger.INSTANCE.getLocal().d(TAG, "From " + sleepStatesList.get(index).index + " to " + endTime + ": stateType " + durationRef);
                    // Assumes each index is a minute offset within the session, so a last state at
                    // 90 in a 120-minute session lasts 30 minutes.
                    currentMinute = endTime - (int) sleepStatesList.get(index).index;
                }

                // compute width of current sleepSession state
                int curStateWidth = (int) (((float) currentMinute / (float) endTime) * sessionWidth);
                // Each state is at least 1 px wide, so very short states stay visible but can push
                // the session slightly past sessionWidth.
                if (curStateWidth < 1) {
                    curStateWidth = 1;
                }
                // All bars share the bottom edge realHeight; the top is set by state (awake 0.8,
                // light 0.55, anything else 0.3 of realHeight), so deeper states are taller.
                switch (durationRef) {
                    default:
                        // Any state other than 0 and 1 is painted as restful with every corner
                        // rounded, regardless of neighbours.
                        float top = (int) ((float) realHeight * 0.3f);
                        int left = startX + renderedWidth;
                        float bottom = (float) realHeight;
                        rectFSection = new RectF((float) left, top, (float) (left + curStateWidth), bottom);
                        if (drawMode == DrawMode.All || drawMode == DrawMode.Restful) {
                            CanvasShapes.drawRoundedRect(canvas, rectFSection, restfulPaint, cornerRadius);
                        }
                        break;
                    case 0:
                        // Awake bars are the shortest, occupying the bottom 20% of realHeight.
                        float awakeTop = (int) ((float) realHeight * 0.8f);
                        int awakeLeft = startX + renderedWidth;
                        float awakeBottom = (float) realHeight;
                        RectF awakeRect = new RectF((float) awakeLeft, awakeTop, (float) (awakeLeft + curStateWidth), awakeBottom);

                        // In All mode, corner rounding depends on whether the neighbours have
                        // state 0; a first or last state reads its next or previous entry, so the
                        // list needs at least two states.
                        if (drawMode == DrawMode.All) {
                            if (index == 0) {
                                if (sleepStatesList.get(index + 1).state != 0) {
                                    CanvasShapes.drawLeftRoundedRect(canvas, awakeRect, awakePaint, cornerRadius);
                                } else {
                                    CanvasShapes.drawRoundedRect(canvas, awakeRect, awakePaint, cornerRadius);
                                }
                            } else if (index == sleepStatesList.size() - 1) {
                                if (sleepStatesList.get(index - 1).state != 0) {
                                    CanvasShapes.drawRightRoundedRect(canvas, awakeRect, awakePaint, cornerRadius);
                                } else {
                                    CanvasShapes.drawRoundedRect(canvas, awakeRect, awakePaint, cornerRadius);
                                }
                            } else {
                                // Both neighbours are non-zero states, so a square rect joins them
                                // seamlessly.
                                if (sleepStatesList.get(index - 1).state != 0 && sleepStatesList.get(index + 1).state != 0) {
                                    canvas.drawRect(awakeRect, awakePaint);
                                } else if (sleepStatesList.get(index - 1).state != 0) {
                                    CanvasShapes.drawRightRoundedRect(canvas, awakeRect, awakePaint, cornerRadius);
                                } else if (sleepStatesList.get(index + 1).state != 0) {
                                    CanvasShapes.drawLeftRoundedRect(canvas, awakeRect, awakePaint, cornerRadius);
                                } else {
                                    CanvasShapes.drawRoundedRect(canvas, awakeRect, awakePaint, cornerRadius);
                                }
                            }
                        } else if (drawMode == DrawMode.Awake) {
                            // In Awake mode each awake bar stands alone, so all corners are
                            // rounded.
                            CanvasShapes.drawRoundedRect(canvas, awakeRect, awakePaint, cornerRadius);
                        }

                        rectFSection = awakeRect;
                        break;
                    case 1:
                        // Light bars reach 45% of realHeight, between the awake and restful
                        // heights.
                        float lightTop = (int) (((float) realHeight) * 0.55f);
                        int lightLeft = startX + renderedWidth;
                        float lightBottom = (float) realHeight;
                        RectF lightRect = new RectF((float) lightLeft, lightTop, (float) (lightLeft + curStateWidth), lightBottom);
                        // Uses the same neighbour rule as the awake case, also testing the
                        // neighbours for state 0.
                        if (drawMode == DrawMode.All) {
                            if (index == 0) {
                                if (sleepStatesList.get(index + 1).state != 0) {
                                    CanvasShapes.drawLeftRoundedRect(canvas, lightRect, lightPaint, cornerRadius);
                                } else {
                                    CanvasShapes.drawRoundedRect(canvas, lightRect, lightPaint, cornerRadius);
                                }
                            } else if (index == sleepStatesList.size() - 1) {
                                if (sleepStatesList.get(index - 1).state != 0) {
                                    CanvasShapes.drawRightRoundedRect(canvas, lightRect, lightPaint, cornerRadius);
                                } else {
                                    CanvasShapes.drawRoundedRect(canvas, lightRect, lightPaint, cornerRadius);
                                }
                            } else {
                                if (sleepStatesList.get(index - 1).state != 0 && sleepStatesList.get(index + 1).state != 0) {
                                    canvas.drawRect(lightRect, lightPaint);
                                } else if (sleepStatesList.get(index - 1).state != 0) {
                                    CanvasShapes.drawRightRoundedRect(canvas, lightRect, lightPaint, cornerRadius);
                                } else if (sleepStatesList.get(index + 1).state != 0) {
                                    CanvasShapes.drawLeftRoundedRect(canvas, lightRect, lightPaint, cornerRadius);
                                } else {
                                    CanvasShapes.drawRoundedRect(canvas, lightRect, lightPaint, cornerRadius);
                                }
                            }
                        } else if (drawMode == DrawMode.Light) {
                            CanvasShapes.drawRoundedRect(canvas, lightRect, lightPaint, cornerRadius);
                        }

                        rectFSection = lightRect;
                        break;
                }
                // draw the start marker once, at the first segment reaching the threshold
                elapsedMinutes += currentMinute;
                // elapsedMinutes accumulates across sessions, so the marker sits at the first
                // state whose cumulative minutes reach markerThreshold, centred on that state's
                // bar.
                if (elapsedMinutes >= markerThreshold && !positionAdded) {
                    drawStartMarker(canvas, (int) (rectFSection.left + rectFSection.width() / 2), realHeight);
                    positionAdded = true;
                }

                // Advances within the session by the pixels actually drawn, including any 1 px
                // minimums.
                renderedWidth += curStateWidth;
            }

            // Moves the cursor to the session's end, so the end label below is right-aligned to
            // the last bar.
            startX += renderedWidth;
            canvas.drawText(sleepStates.getEndTimeString(), (float) startX - endTimeTextWidth,
                    (float) (getHeight() - rulerValuePickerMargin / 2), textPaint);
            // Adds the gap before the next session; realWidth already accounted for these gaps.
            startX += padding;
        }

        // The borders frame the bar area from y 0 to realHeight, above the label band.
        drawBorders(canvas, 0, realHeight);
    }

    /**
     * Draws two full-width 2 px strips, one just below top and one just above bottom.
     */
    private void drawBorders(Canvas canvas, int top, int bottom) {
        // top border
        Rect rect = new Rect(0, top, getWidth(), top + 2);
        canvas.drawRect(rect, borderPaint);

        // bottom border
        canvas.drawRect(new Rect(0, (bottom - 2), getWidth(), bottom), borderPaint);
    }

    /**
     * Centres the start bitmap horizontally on positionX at the top padding, then draws a dashed
     * line from its bottom down to positionY.
     */
    private void drawStartMarker(Canvas canvas, int positionX, int positionY) {
        FLogger.INSTANCE.getLocal().d(TAG, "positionX: " + positionX + ", positionY: " + positionY);
        Bitmap bitmap = this.getStartBitmap();
        // Integer division centres the bitmap to within a pixel.
        canvas.drawBitmap(bitmap, positionX - bitmap.getWidth() / 2, this.padding, bitmapPaint);
        Path path = new Path();
        // The line starts at the bitmap's bottom edge so it does not overlap the icon.
        path.moveTo(positionX, this.padding + bitmap.getHeight());
        path.lineTo(positionX, positionY);
        canvas.drawPath(path, dashedPaint);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getStarSizeInPx() {
        // Supplies the star_size dimension to the base class.
        return starSize;
    }

    @Override
    protected int getStarIconResId() {
        // Fixed drawable resource id handed to the base class for the star icon.
        return 2131231076;
    }

    /**
     * Do some initializations after this view is laid out.
     */
    public void onGlobalLayout() {
        // Runs once after the first layout; until then the paints keep their default settings.
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(2);

        awakePaint.setColor(awakeColor);
        awakePaint.setStyle(Paint.Style.FILL);
        awakePaint.setStrokeWidth(barStrokeWidth);

        lightPaint.setColor(lightColor);
        lightPaint.setStyle(Paint.Style.FILL);
        lightPaint.setStrokeWidth(barStrokeWidth);

        restfulPaint.setColor(restfulColor);
        restfulPaint.setStyle(Paint.Style.FILL);
        restfulPaint.setStrokeWidth(barStrokeWidth);

        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(FontUtils.getFont(getContext(), fontResId));

        dashedPaint.setColor(lineColor);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setStrokeWidth(2);
        // Dash pattern of 10 px drawn and 10 px skipped.
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 10.0f}, 0.0f));

        bitmapPaint.setStyle(Paint.Style.FILL);
        // SRC_IN keeps the bitmap's alpha but replaces its colour with startIconTint.
        bitmapPaint.setColorFilter(
                new PorterDuffColorFilter(startIconTint, PorterDuff.Mode.SRC_IN));

        // Unregisters itself so the paints are configured only once.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Static holder with a private constructor; it has no members.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this only forwards to the private constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
