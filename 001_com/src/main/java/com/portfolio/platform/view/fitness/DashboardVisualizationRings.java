/*
 * Draws four concentric progress rings, each with an icon at its top, inside a square centred in
 * the view. The constructor reads pixel sizes and colours, with styled attributes overriding
 * resource defaults. The first global layout computes the square, configures every paint and then
 * removes its own listener. Icons are decoded on attach and recycled on detach, and draw throws
 * unless all four are loaded. Each draw fills the background and paints the steps, calories,
 * active-minutes and sleep rings from the outside in, and drawRing picks an empty, partial or
 * overflow rendering for each from its progress and goal.
 */
package com.portfolio.platform.view.fitness;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.R;
import com.evlaria.frameworks.buttonservice.log.FLogger;

/**
 * The most important part of this view is that if its measured height is very big compare to its width then
 * it will have the height equals to its width but center vertically
 */
public final class DashboardVisualizationRings extends View implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = DashboardVisualizationRings.class.getSimpleName();

    /**
     * Shared instance of Companion, which has nothing but constructors.
     */
    public static final DashboardVisualizationRings.Companion Companion = new DashboardVisualizationRings.Companion((DefaultConstructorMarker) null);
    /**
     * Square drawing area whose side is the smaller view dimension, centred along the longer one.
     * It is set in onGlobalLayout and inset for each inner ring.
     */
    private final RectF ringBounds = new RectF();
    private final Paint centerPaint;
    private final Paint bitmapPaint;
    private final Paint stepsPaint;
    private final Paint stepsOverflowPaint;
    private final Paint activeMinutesPaint;
    private final Paint activeMinutesOverflowPaint;
    private final Paint caloriesPaint;
    private final Paint caloriesOverflowPaint;
    private final Paint sleepPaint;
    private final Paint sleepOverflowPaint;
    private final Paint extraOverflowPaint;
    /**
     * Stroke width in pixels for every ring paint and for the centre track circle. drawArc's track
     * radius subtracts it so that the track band and the arc band coincide.
     */
    private final int ringWidth;
    /**
     * Step between neighbouring rings: calories sits half of it inside steps, active minutes a
     * full step, and sleep one and a half.
     */
    private final int ringSpacing;
    private final int backgroundColor;
    private final int stepsColor;
    private final int stepsOverflowColor;
    private final int activeMinutesColor;
    private final int activeMinutesOverflowColor;
    private final int caloriesColor;
    private final int caloriesOverflowColor;
    private final int sleepColor;
    private final int sleepOverflowColor;
    private final int extraOverflowColor;
    private final int centerColor;
    private final int iconColor;
    private final int iconSize;
    /**
     * Non-null only when attrs was given. The constructor reads colours from it and then recycles
     * it, so nothing may read it after construction.
     */
    private TypedArray styledAttributes;
    /**
     * Goal and progress pairs passed to drawRing, where a zero goal draws only the empty track.
     * mCalories is the progress half of the calories pair.
     */
    private float stepsGoal;
    private float stepsProgress;
    private float caloriesGoal;
    private float mCalories;
    private float activeMinutesGoal;
    private float activeMinutesProgress;
    private float sleepProgress;
    private float sleepGoal;
    /**
     * Icons, each scaled to an iconSize square. loadIcons fills them on attach, recycleIcons
     * recycles them on detach, and draw throws if any of them is null.
     */
    private Bitmap stepsBitmap;
    private Bitmap caloriesBitmap;
    private Bitmap activeMinutesBitmap;
    private Bitmap sleepBitmap;

    /**
     * Fills the canvas with backgroundColor over whatever super.draw painted, then draws the rings
     * from the outermost to the innermost.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // A null canvas draws nothing at all.
        if (canvas != null) {
            canvas.drawColor(this.backgroundColor);
            float stepsProgress = this.stepsProgress;
            float stepsGoal = this.stepsGoal;
            Bitmap stepsBitmap = this.stepsBitmap;
            if (stepsBitmap == null) {
                // Throws instead of drawing when loadIcons has not yet filled this icon; each ring
                // below is guarded the same way.
                Intrinsics.throwUninitializedPropertyAccessException("mStepsBitmap");
            }
            this.drawStepsRing(canvas, stepsProgress, stepsGoal, stepsBitmap);
            float caloriesProgress = this.mCalories;
            float caloriesGoal = this.caloriesGoal;
            Bitmap caloriesBitmap = this.caloriesBitmap;
            if (caloriesBitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCaloriesBitmap");
            }
            this.drawCaloriesRing(canvas, caloriesProgress, caloriesGoal, caloriesBitmap);
            float activeMinutesProgress = this.activeMinutesProgress;
            float activeMinutesGoal = this.activeMinutesGoal;
            Bitmap activeMinutesBitmap = this.activeMinutesBitmap;
            if (activeMinutesBitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActiveMinutesBitmap");
            }
            this.drawActiveMinutesRing(canvas, activeMinutesProgress, activeMinutesGoal, activeMinutesBitmap);
            float sleepProgress = this.sleepProgress;
            float sleepGoal = this.sleepGoal;
            Bitmap sleepBitmap = this.sleepBitmap;
            if (sleepBitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSleepBitmap");
            }
            this.drawSleepRing(canvas, sleepProgress, sleepGoal, sleepBitmap);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        FLogger.INSTANCE.getLocal().d(TAG, "onAttachedToWindow, initIcons");
        super.onAttachedToWindow();
        // loadIcons skips any icon that is still alive, so a repeated attach decodes only what the
        // last detach recycled.
        this.loadIcons();
    }

    @Override
    protected void onDetachedFromWindow() {
        FLogger.INSTANCE.getLocal().d(TAG, "onDetachedFromWindow, recycleIcons");
        super.onDetachedFromWindow();
        // The bitmaps are recycled but the fields keep their references; the next attach spots
        // them through isRecycled.
        this.recycleIcons();
    }

    /**
     * Runs on the first global layout only, because it removes itself at the end. A later size
     * change keeps the bounds and paint settings computed here.
     */
    public void onGlobalLayout() {
        // minSideF always holds the width and maxSideF the height, whichever of the two is larger.
        float minSideF = (float) this.getWidth();
        float maxSideF = (float) this.getHeight();
        float aboveSpace;
        if (minSideF > maxSideF) {
            // Wider than tall: width 500 and height 300 give aboveSpace 100, so the bounds run
            // 100..400 across and 0..300 down.
            aboveSpace = (minSideF - maxSideF) / (float) 2;
            this.ringBounds.left = aboveSpace;
            this.ringBounds.right = aboveSpace + maxSideF;
            this.ringBounds.top = 0.0F;
            this.ringBounds.bottom = maxSideF;
        } else if (maxSideF > minSideF) {
            // Taller than wide: width 300 and height 500 give bounds 0..300 across and 100..400
            // down, so the rings stay circular and vertically centred.
            aboveSpace = (maxSideF - minSideF) / (float) 2;
            this.ringBounds.left = 0.0F;
            this.ringBounds.right = minSideF;
            this.ringBounds.top = aboveSpace;
            this.ringBounds.bottom = aboveSpace + minSideF;
        } else {
            this.ringBounds.left = 0.0F;
            this.ringBounds.right = minSideF;
            this.ringBounds.top = 0.0F;
            this.ringBounds.bottom = maxSideF;
        }

        float strokeWidthF = (float) this.ringWidth;
        // centerPaint is a plain stroke of ringWidth without round caps, and drawArc uses it only
        // for the full track circle.
        this.centerPaint.setColor(this.centerColor);
        this.centerPaint.setDither(true);
        this.centerPaint.setStyle(Style.STROKE);
        this.centerPaint.setStrokeWidth(strokeWidthF);
        this.bitmapPaint.setColor(this.iconColor);
        this.bitmapPaint.setStrokeWidth(strokeWidthF);
        // Every ring paint gets the same ringWidth, which drawRing later reads back through
        // getStrokeWidth.
        this.setupPaint(this.stepsPaint, this.stepsColor, strokeWidthF);
        this.setupPaint(this.stepsOverflowPaint, this.stepsOverflowColor, strokeWidthF);
        this.setupPaint(this.caloriesPaint, this.caloriesColor, strokeWidthF);
        this.setupPaint(this.caloriesOverflowPaint, this.caloriesOverflowColor, strokeWidthF);
        this.setupPaint(this.activeMinutesPaint, this.activeMinutesColor, strokeWidthF);
        this.setupPaint(this.activeMinutesOverflowPaint, this.activeMinutesOverflowColor, strokeWidthF);
        this.setupPaint(this.sleepPaint, this.sleepColor, strokeWidthF);
        this.setupPaint(this.sleepOverflowPaint, this.sleepOverflowColor, strokeWidthF);
        this.setupPaint(this.extraOverflowPaint, this.extraOverflowColor, strokeWidthF);
        this.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
    }

    public DashboardVisualizationRings(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colours and strokes are set later in onGlobalLayout.
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        stepsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        stepsOverflowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activeMinutesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activeMinutesOverflowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        caloriesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        caloriesOverflowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sleepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sleepOverflowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        extraOverflowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.ringWidth = context.getResources().getDimensionPixelSize(R.dimen.ring_width);
        this.ringSpacing = context.getResources().getDimensionPixelSize(R.dimen.ring_spacing);
        this.iconSize = context.getResources().getDimensionPixelSize(R.dimen.icon_size);
        // Registered before any bounds exist, so all geometry waits for the first layout pass.
        this.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
        if (attrs != null) {
            Resources.Theme theme = context.getTheme();
            int[] styleable = R.styleable.DashboardVisualizationRings;
            // Only a view given attrs, such as one inflated from XML, gets styled attributes; a
            // view built with the one-argument constructor uses the resource defaults below.
            this.styledAttributes = theme.obtainStyledAttributes(attrs, styleable, 0, 0);
        }

        int defaultStepsColor = ContextCompat.getColor(context, R.color.default_steps_color);
        int defaultActiveMinutesColor = ContextCompat.getColor(context, R.color.default_active_minutes_color);
        int defaultCaloriesColor = ContextCompat.getColor(context, R.color.default_calories_color);
        int defaultSleepColor = ContextCompat.getColor(context, R.color.sleep);
        int defaultSleepOverflowColor = ContextCompat.getColor(context, R.color.default_sleep_overflow_color);
        int defaultExtraOverflowColor = ContextCompat.getColor(context, R.color.default_extra_overflow_color);
        int defaultCenterColor = ContextCompat.getColor(context, R.color.default_center_color);
        int defaultBackgroundColor = ContextCompat.getColor(context, R.color.default_background_color);
        this.iconColor = ContextCompat.getColor(context, R.color.icon_color);
        TypedArray attributes = this.styledAttributes;
        int color = defaultBackgroundColor;
        // Each colour is read by its position in the styleable array. It falls back to its
        // resource default when attrs was null or the attribute is unset.
        if (attributes != null) {
            color = attributes.getColor(2, defaultBackgroundColor);
        }

        this.backgroundColor = color;
        color = defaultStepsColor;
        if (attributes != null) {
            color = attributes.getColor(9, defaultStepsColor);
        }

        this.stepsColor = color;
        color = defaultStepsColor;
        if (attributes != null) {
            color = attributes.getColor(9, defaultStepsColor);
        }

        this.stepsOverflowColor = color;
        color = defaultActiveMinutesColor;
        if (attributes != null) {
            color = attributes.getColor(0, defaultActiveMinutesColor);
        }

        this.activeMinutesColor = color;
        color = defaultActiveMinutesColor;
        if (attributes != null) {
            color = attributes.getColor(0, defaultActiveMinutesColor);
        }

        this.activeMinutesOverflowColor = color;
        color = defaultCaloriesColor;
        if (attributes != null) {
            color = attributes.getColor(3, defaultCaloriesColor);
        }

        this.caloriesColor = color;
        color = defaultCaloriesColor;
        if (attributes != null) {
            color = attributes.getColor(3, defaultCaloriesColor);
        }

        this.caloriesOverflowColor = color;
        color = defaultSleepColor;
        if (attributes != null) {
            color = attributes.getColor(6, defaultSleepColor);
        }

        this.sleepColor = color;
        color = defaultSleepOverflowColor;
        if (attributes != null) {
            color = attributes.getColor(7, defaultSleepOverflowColor);
        }

        this.sleepOverflowColor = color;
        color = defaultExtraOverflowColor;
        if (attributes != null) {
            color = attributes.getColor(8, defaultExtraOverflowColor);
        }

        this.extraOverflowColor = color;
        color = defaultCenterColor;
        if (attributes != null) {
            color = attributes.getColor(5, defaultCenterColor);
        }

        this.centerColor = color;
        // Released after the last read; the field still refers to the recycled array.
        if (attributes != null) {
            attributes.recycle();
        }
    }

    public DashboardVisualizationRings(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardVisualizationRings(Context context) {
        this(context, (AttributeSet) null, 0);
    }

    /**
     * Configures a ring stroke with round caps and joins, so a partial arc ends in rounded tips.
     */
    private final void setupPaint(Paint paint, int color, float strokeWidth) {
        paint.setColor(color);
        paint.setDither(true);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Cap.ROUND);
        paint.setStrokeJoin(Join.ROUND);
    }

    private final void drawActiveMinutesRing(Canvas canvas, float progress, float goal, Bitmap icon) {
        // Inset one full ringSpacing from the outer square, which makes this the third ring
        // counted from the outside.
        RectF bounds = this.inset(this.ringBounds, (float) this.ringSpacing);
        this.drawRing(canvas, bounds, progress, goal, icon, this.activeMinutesPaint, this.activeMinutesPaint);
    }

    private final void drawCaloriesRing(Canvas canvas, float progress, float goal, Bitmap icon) {
        // Half a ringSpacing inside the steps ring, which uses the outer square unchanged.
        RectF bounds = this.inset(this.ringBounds, (float) this.ringSpacing / (float) 2);
        this.drawRing(canvas, bounds, progress, goal, icon, this.caloriesPaint, this.caloriesPaint);
    }

    private final void drawStepsRing(Canvas canvas, float progress, float goal, Bitmap icon) {
        this.drawRing(canvas, this.ringBounds, progress, goal, icon, this.stepsPaint, this.stepsPaint);
    }

    private final void drawSleepRing(Canvas canvas, float progress, float goal, Bitmap icon) {
        // Innermost ring, 1.5 × ringSpacing inside the square; it passes sleepOverflowPaint for
        // its overflow arc.
        RectF bounds = this.inset(this.ringBounds, (float) this.ringSpacing * 1.5F);
        this.drawRing(canvas, bounds, progress, goal, icon, this.sleepPaint, this.sleepOverflowPaint);
    }

    /**
     * Chooses one of three renderings from progress and goal. The icon is drawn last on every
     * path, so it sits on top of the ring.
     */
    private final void drawRing(Canvas canvas, RectF bounds, float progress, float goal, Bitmap icon, Paint incompleteRingPaint, Paint overflowRingPaint) {
        int iconHeight = icon.getHeight();
        int iconWidth = icon.getWidth();
        float strokeWidth = incompleteRingPaint.getStrokeWidth();
        float iconY = bounds.top;
        // The icon is centred horizontally, and its top touches the top of bounds.
        float iconX = (bounds.left + bounds.right - iconWidth) / (float) 2;
        // Aligns the stroke centre with the icon's middle. With an icon 40 high and a stroke of 20
        // the delta is 10, and drawArc's extra half-stroke inset puts the stroke centre at top +
        // 20. An icon shorter than the stroke gives 0 and hangs from the ring's outer edge.
        float insetDelta = iconHeight >= strokeWidth ? (iconHeight - strokeWidth) / (float) 2 : 0.0F;
        RectF inset = this.inset(bounds, insetDelta);
        // A zero goal paints only the track circle with a zero sweep, which also avoids dividing
        // by zero below.
        if (goal == 0.0F) {
            this.drawArc(canvas, inset, true, 270.0F, 0.0F, incompleteRingPaint);
            this.drawIcon(canvas, icon, iconY, iconX);
            return;
        } else if (progress > goal) {
            // Progress beyond the goal is drawn as a second ring inside the full one
            this.drawArc(canvas, inset, false, 270.0F, 360.0F, incompleteRingPaint);
            // The overflow fraction is capped at one lap. A goal of 10000 and progress of 12500
            // give 0.25, a 90° arc; progress of 20000 or more gives a full circle.
            float value = Math.min((progress - goal) / goal, 1.0F);
            // The inner overflow ring sits one stroke width plus one pixel inside the full ring,
            // which leaves a one-pixel gap between the two bands.
            RectF overflowBounds = this.inset(inset, strokeWidth + 1.0F);
            this.drawArc(canvas, overflowBounds, false, 270.0F, Math.min(value * 360.0F, 360.0F), overflowRingPaint);
        } else {
            // Partial ring: 5000 of 10000 gives 180°. Starting at 270°, the 12 o'clock position on
            // Canvas, the arc runs clockwise.
            float sweepAngle = Math.min(progress / goal * 360.0F, 360.0F);
            FLogger.INSTANCE.getLocal().d(TAG, "sweepAngle: " + sweepAngle);
            this.drawArc(canvas, inset, true, 270.0F, sweepAngle, incompleteRingPaint);
        }

        this.drawIcon(canvas, icon, iconY, iconX);
    }

    /**
     * With erasing set, it first paints the whole track band in centerColor and then strokes the
     * arc over it. useCenter false keeps the arc an outline rather than a wedge.
     */
    private final void drawArc(Canvas canvas, RectF bounds, boolean erasing, float startAngle, float sweep, Paint paint) {
        if (erasing) {
            float centerX = bounds.centerX();
            float centerY = bounds.centerY();
            // A radius of (width − ringWidth)/2 with a ringWidth-wide stroke covers from the edge
            // of bounds to ringWidth inside it. That is the same band the arc fills, because every
            // ring paint also has ringWidth.
            float radius = (bounds.width() - this.ringWidth) / (float) 2;
            FLogger.INSTANCE.getLocal().d(TAG, "centerX: " + centerX + ", centerY: " + centerY + ", radius: " + radius);
            canvas.drawCircle(centerX, centerY, radius, this.centerPaint);
        }

        float strokeWidth = paint.getStrokeWidth();
        // Canvas centres a stroke on its path, so insetting by half the stroke keeps the stroke
        // inside bounds.
        canvas.drawArc(this.inset(bounds, strokeWidth / (float) 2), startAngle, sweep, false, paint);
    }

    private final void drawIcon(Canvas canvas, Bitmap icon, float iconY, float iconX) {
        canvas.drawBitmap(icon, iconX, iconY, this.bitmapPaint);
    }

    private final RectF inset(RectF rect, float delta) {
        // Returns a new rectangle shrunk by delta on every side and leaves the input unchanged.
        return new RectF(rect.left + delta, rect.top + delta, rect.right - delta, rect.bottom - delta);
    }

    /**
     * Decodes each icon from its drawable resource only when it is missing or recycled. It scales
     * the icon to an iconSize square without filtering, then recycles the full-size decode.
     */
    private final void loadIcons() {
        Bitmap decoded;
        if (this.stepsBitmap == null || this.stepsBitmap.isRecycled()) {
            decoded = BitmapFactory.decodeResource(this.getResources(), 2131231173);
            int size = this.iconSize;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(decoded, size, size, false);
            Intrinsics.checkExpressionValueIsNotNull(scaledBitmap, "Bitmap.createScaledBitma\u2026Px, mIconSizeInPx, false)");
            this.stepsBitmap = scaledBitmap;
            Bitmap bitmap = this.stepsBitmap;
            if (bitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mStepsBitmap");
            }

            // createScaledBitmap can return its source when the size already matches. Recycling in
            // that case would recycle the stored icon, so the decode is recycled only when it is a
            // separate bitmap.
            if (!Intrinsics.areEqual(decoded, bitmap)) {
                decoded.recycle();
            }
        }

        // The remaining icons follow the same pattern, each with its own resource and field.
        if (this.activeMinutesBitmap == null || this.activeMinutesBitmap.isRecycled()) {
            decoded = BitmapFactory.decodeResource(this.getResources(), 2131231169);
            int size = this.iconSize;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(decoded, size, size, false);
            Intrinsics.checkExpressionValueIsNotNull(scaledBitmap, "Bitmap.createScaledBitma\u2026Px, mIconSizeInPx, false)");
            this.activeMinutesBitmap = scaledBitmap;
            Bitmap bitmap = this.activeMinutesBitmap;
            if (bitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActiveMinutesBitmap");
            }

            if (!Intrinsics.areEqual(decoded, bitmap)) {
                decoded.recycle();
            }
        }

        if (this.caloriesBitmap == null || this.caloriesBitmap.isRecycled()) {
            decoded = BitmapFactory.decodeResource(this.getResources(), 2131231170);
            int size = this.iconSize;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(decoded, size, size, false);
            Intrinsics.checkExpressionValueIsNotNull(scaledBitmap, "Bitmap.createScaledBitma\u2026Px, mIconSizeInPx, false)");
            this.caloriesBitmap = scaledBitmap;
            Bitmap bitmap = this.caloriesBitmap;
            if (bitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCaloriesBitmap");
            }

            if (!Intrinsics.areEqual(decoded, bitmap)) {
                decoded.recycle();
            }
        }

        if (this.sleepBitmap == null || this.sleepBitmap.isRecycled()) {
            decoded = BitmapFactory.decodeResource(this.getResources(), 2131231172);
            int size = this.iconSize;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(decoded, size, size, false);
            Intrinsics.checkExpressionValueIsNotNull(scaledBitmap, "Bitmap.createScaledBitma\u2026Px, mIconSizeInPx, false)");
            this.sleepBitmap = scaledBitmap;
            Bitmap bitmap = this.sleepBitmap;
            if (bitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSleepBitmap");
            }

            if (!Intrinsics.areEqual(decoded, bitmap)) {
                decoded.recycle();
            }
        }

    }

    /**
     * Recycles every loaded icon without clearing the fields. Drawing a recycled bitmap throws, so
     * draw must not run again until loadIcons has replaced them.
     */
    private final void recycleIcons() {
        Bitmap bitmap = this.stepsBitmap;
        if (bitmap != null) {
            if (bitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mStepsBitmap");
            }

            bitmap.recycle();
        }

        bitmap = this.caloriesBitmap;
        if (bitmap != null) {
            if (bitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCaloriesBitmap");
            }

            bitmap.recycle();
        }

        bitmap = this.activeMinutesBitmap;
        if (bitmap != null) {
            if (bitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActiveMinutesBitmap");
            }

            bitmap.recycle();
        }

        bitmap = this.sleepBitmap;
        if (bitmap != null) {
            if (bitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSleepBitmap");
            }

            bitmap.recycle();
        }

    }

    /**
     * Has no members beyond its constructors, and the public one only delegates to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
