/*
 * Draws a circular progress gauge in which progress counts whole rings: 0 to 1 fills the outer
 * ring clockwise from the top, and values above 1 spill into a second, smaller ring. The
 * constructor reads attributes through setters that configure shared Paint objects. onMeasure
 * derives a square size and the ring bounds, and onDraw paints the rings, the glow and a tinted
 * icon near the top edge. animateToProgress drives setProgress through an ObjectAnimator; when
 * that ends at one ring or more, playIndexedAnimation chains animators that step reachAnimateState
 * through 1, 2, 3, 4, 3, 2, 0, which onDraw reads to enlarge the icon and widen the glow. Progress
 * and both colors are saved to and restored from a Bundle.
 */
package com.portfolio.platform.view;

import com.portfolio.platform.R;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class RingProgressBar extends View {

    public static final Companion companion = new Companion();
    /**
     * Holds a color resource ID, not a color value; drawIcon resolves it with
     * ContextCompat.getColor and skips the backdrop when it is 0.
     */
    private int iconBackgroundColor;
    /**
     * Highlight phase written by the playIndexedAnimation animators: 1 enlarges the icon, 2 to 4
     * choose how many glow strokes drawGlow layers, and the end listener in animateProgress starts
     * a highlight only while it is 0.
     */
    private int reachAnimateState;
    /**
     * Multiplier for the highlight start delay, 170 ms per step, used when staggerHighlight is
     * set.
     */
    private int progressIndex;
    /**
     * Measured in full rings: 1.0 is one complete outer ring, and 1.5 adds half of the middle
     * ring.
     */
    private float progress;
    private float maxProgress;
    /**
     * Last target passed to animateToProgress; it starts at 0, so a first call with 0 is ignored.
     */
    private float targetProgress;
    private float centerX;
    private float centerY;
    private int iconSource;
    /**
     * Radial distance between ring centerlines, strokeWidth + 2; onMeasure sets it, and drawIcon
     * and the scale animator reuse it to place the icon.
     */
    private float ringGap;
    private int strokeWidth;
    /**
     * True only while the constructor runs, so setProgress skips invalidate before the view is
     * fully built.
     */
    private boolean initializing = true;
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progressBackgroundColor;
    private int mProgressColor;
    private int spaceWidth;
    private int iconSize;

    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint innerGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint middleGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint outerGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Ring rectangles centered on the origin; onDraw translates the canvas to the view center
     * before drawing them.
     */
    private final RectF outerBounds = new RectF();
    private final RectF middleBounds = new RectF();
    private final RectF innerBounds = new RectF();
    private ObjectAnimator progressAnimator;

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Each setter below also reconfigures paints or invalidates. The explicit paint updates after
     * the try block still configure every paint when no TypedArray is returned.
     */
    public RingProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.RingProgressBar, defStyleAttr, 0);
        if (obtainStyledAttributes != null) {
            try {
                setProgressColor(obtainStyledAttributes.getColor(6, -16711681));
                setProgressBackgroundColor(obtainStyledAttributes.getColor(5, -16711936));
                setStrokeWidth((int) obtainStyledAttributes.getDimension(9, (float) 10));
                setSpaceWidth((int) obtainStyledAttributes.getDimension(8, (float) 2));
                setIconSize((int) obtainStyledAttributes.getDimension(1, (float) 60));
                setMaxProgress(obtainStyledAttributes.getFloat(3, (float) 2));
                // The maximum must be known before the progress is clamped to it
                setProgress(obtainStyledAttributes.getFloat(4, 0));
                setIconSource(obtainStyledAttributes.getResourceId(2, 0));
                setIconBackgroundColor(obtainStyledAttributes.getResourceId(0, 0));
                this.progressIndex = obtainStyledAttributes.getInteger(7, 0);
            } finally {
                // Recycled in finally so the TypedArray is released even if a read throws.
                obtainStyledAttributes.recycle();
            }
        }
        updateBackgroundPaint();
        updatePaints();
        this.initializing = false;
    }

    private final void setIconBackgroundColor(int i) {
        this.iconBackgroundColor = i;
        invalidate();
    }

    /**
     * iconSize also sets the radii in onMeasure, and this setter only invalidates, so new radii
     * appear only after the next measure pass.
     */
    private final void setIconSize(int i) {
        this.iconSize = i;
        invalidate();
    }

    private final void setMaxProgress(float f) {
        this.maxProgress = f;
        invalidate();
    }

    private final void setProgressBackgroundColor(int i) {
        this.progressBackgroundColor = i;
        updateBackgroundPaint();
    }

    private final void setSpaceWidth(int i) {
        this.spaceWidth = i;
        updateBackgroundPaint();
        updatePaints();
    }

    /**
     * Animates to target over 1000 ms. Calling again with the current target does nothing.
     * staggerHighlight chooses whether the highlight that follows is staggered by progressIndex.
     */
    public final void animateToProgress(float target, boolean staggerHighlight) {
        // Compares against the last requested target, not the current progress, so asking again
        // for a target already requested starts nothing, even if setProgress has since moved the
        // value.
        if (target != this.targetProgress) {
            // Stops any running animator so two never drive setProgress at once; the new one
            // starts from the progress reached so far.
            cancelAnimation();
            this.animateProgress(target, 1000, staggerHighlight);
            this.targetProgress = target;
        }
    }

    /**
     * These accessors let the animator listener in animateProgress read private state from the
     * inner class.
     */
    public final float getMProgress$blesdk_productionRelease() {
        return this.progress;
    }

    public final int getMProgressIndex$blesdk_productionRelease() {
        return this.progressIndex;
    }

    public final int getMReachAnimateState$blesdk_productionRelease() {
        return this.reachAnimateState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Moves the origin to the view center to match the centered ring bounds.
        canvas.translate(this.centerX, this.centerY);
        // Converts rings to degrees: progress 1.25 gives a sweep of 450.
        float sweep = this.progress * ((float) 360);
        // The background starts at the top (270 degrees) and sweeps counterclockwise over the
        // unfilled part: progress 0.25 gives -270. Above one ring this sweep turns positive, but
        // the full progress arc drawn next covers it.
        canvas.drawArc(this.outerBounds, 270.0f, -(360.0f - sweep), false, this.backgroundPaint);
        RectF rectF = this.outerBounds;
        float outerSweep = sweep;
        // Once progress passes 1, the outer arc is capped at a full circle.
        if (this.progress > 1.0f) {
            outerSweep = 360.0f;
        }
        canvas.drawArc(rectF, 270.0f, outerSweep, false, this.progressPaint);
        if (this.progress > 1.0f) {
            RectF middleBounds = this.middleBounds;
            // Overflow past the first ring: progress 1.25 gives 450 - 360 = 90 degrees on the
            // middle ring, capped at 360 once progress passes 2.
            float middleSweep = sweep - 360.0f;
            if (this.progress > 2.0f) {
                middleSweep = 360.0f;
            }
            canvas.drawArc(middleBounds, 270.0f, middleSweep, false, this.progressPaint);
        }
        // The glow is drawn after the rings, so its translucent strokes lie on top of them.
        this.drawGlow(canvas, sweep);
        // Shifts the origin back to the top edge at the horizontal center; drawIcon positions the
        // icon from there.
        canvas.translate(0.0f, -this.centerY);
        this.drawIcon(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureSpec;
        // When both modes match, the smaller spec, and so the smaller size, wins. When the modes
        // differ, the raw ints compare by their mode bits: EXACTLY is large and positive,
        // UNSPECIFIED is small, and AT_MOST is negative. An EXACTLY spec is therefore chosen over
        // either other mode.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.getMode(heightMeasureSpec) ? widthMeasureSpec < heightMeasureSpec : widthMeasureSpec > heightMeasureSpec) {
            measureSpec = widthMeasureSpec;
        } else {
            measureSpec = heightMeasureSpec;
        }
        // The one chosen spec sets both sides, which keeps the view square.
        int defaultSize = getDefaultSize(getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight(), measureSpec);
        setMeasuredDimension(defaultSize, defaultSize);
        float center = ((float) defaultSize) / 2.0f;
        this.ringGap = (float) (this.strokeWidth + 2);
        // Leaves a stroke width plus half the enlarged icon clear at the edge. For example, size
        // 300, stroke 10 and icon 60 give center 150, outer radius 150 - 10 - 34.5 = 105.5, gap
        // 12, middle radius 93.5 and inner radius 81.5.
        float outerRadius = (center - ((float) this.strokeWidth)) - (((float) this.iconSize) * 1.15f) / 2;
        float middleRadius = outerRadius - this.ringGap;
        float innerRadius = middleRadius - this.ringGap;
        this.outerBounds.set(-outerRadius, -outerRadius, outerRadius, outerRadius);
        this.middleBounds.set(-middleRadius, -middleRadius, middleRadius, middleRadius);
        this.innerBounds.set(-innerRadius, -innerRadius, innerRadius, innerRadius);
        this.centerX = center;
        this.centerY = center;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        // Only a Bundle is unpacked; any other state goes straight to View.
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            // Goes through setProgress, so the restored value is clamped to the current
            // maxProgress.
            setProgress(bundle.getFloat("mProgress"));
            int i = bundle.getInt("progress_color");
            // The paints are rebuilt only when a restored color differs from the current one.
            if (i != this.mProgressColor) {
                this.mProgressColor = i;
                updatePaints();
            }
            int i2 = bundle.getInt("progress_background_color");
            if (i2 != this.progressBackgroundColor) {
                this.progressBackgroundColor = i2;
                updateBackgroundPaint();
            }
            // The View state is nested under its own key and handed back to the superclass.
            super.onRestoreInstanceState(bundle.getParcelable("saved_state"));
            return;
        }
        super.onRestoreInstanceState(parcelable);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // These keys must match the ones onRestoreInstanceState reads.
        bundle.putParcelable("saved_state", super.onSaveInstanceState());
        bundle.putFloat("mProgress", this.progress);
        bundle.putInt("progress_color", this.mProgressColor);
        bundle.putInt("progress_background_color", this.progressBackgroundColor);
        return (Parcelable) bundle;
    }

    public final void setIconSource(int i) {
        this.iconSource = i;
        invalidate();
    }

    /**
     * Unlike setProgress, this writes progress without clamping or invalidating.
     */
    public final void setMProgress$blesdk_productionRelease(float f) {
        this.progress = f;
    }

    public final void setMProgressIndex$blesdk_productionRelease(int i) {
        this.progressIndex = i;
    }

    public final void setMReachAnimateState$blesdk_productionRelease(int i) {
        this.reachAnimateState = i;
    }

    @SuppressLint("AnimatorKeep")
    public final void setProgress(float f) {
        if (f != this.progress) {
            float f2 = this.maxProgress;
            // A value at or above maxProgress, or NaN, is replaced with maxProgress.
            if (!(f < f2)) {
                f = f2;
            }
            this.progress = f;
            if (!this.initializing) {
                invalidate();
            }
        }
    }

    public final void setProgressColor(int i) {
        this.mProgressColor = i;
        updatePaints();
    }

    /**
     * The stroke width feeds all four ring paints and, through onMeasure, the radii and ringGap;
     * this setter does not trigger a new measure.
     */
    public final void setStrokeWidth(int i) {
        this.strokeWidth = i;
        updateBackgroundPaint();
        updatePaints();
    }

    private final void cancelAnimation() {
        // ObjectAnimator.cancel also notifies end listeners if the animation had started, so the
        // reach check in animateProgress still runs for a cancelled animation.
        if (this.progressAnimator != null) {
            ObjectAnimator objectAnimator = this.progressAnimator;
            objectAnimator.cancel();
        }
    }

    /**
     * Rebuilds the color with the given alpha and drops the original alpha; 30 out of 255 keeps
     * the glows faint.
     */
    private final int withAlpha(int color, int alpha) {
        int red = Color.red(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, Color.green(color), blue);
    }

    private final void drawGlow(Canvas canvas, float sweep) {
        Paint[] paintArr;
        int reachState = this.reachAnimateState;
        // State 2 draws one glow, 3 draws two and 4 draws three; every other state, including 0
        // and 1, draws none.
        if (reachState == 2) {
            paintArr = new Paint[]{this.innerGlowPaint};
        } else if (reachState == 3) {
            paintArr = new Paint[]{this.middleGlowPaint, this.innerGlowPaint};
        } else if (reachState != 4) {
            paintArr = new Paint[0];
        } else {
            paintArr = new Paint[]{this.outerGlowPaint, this.middleGlowPaint, this.innerGlowPaint};
        }
        int length = paintArr.length;
        int index = 0;
        while (index < length) {
            Paint glowPaint = paintArr[index];
            // Every glow uses the outer ring bounds and differs only in stroke width, so higher
            // states stack wider halos around the same arc.
            RectF rectF = this.outerBounds;
            float glowSweep = sweep;
            if (this.progress > 1.0f) {
                glowSweep = 360.0f;
            }
            canvas.drawArc(rectF, 270.0f, glowSweep, false, glowPaint);
            index++;
        }
    }

    private final void drawIcon(Canvas canvas) {
        float f;
        int i;
        // Decoding runs on every draw; a resource ID of 0, or one that fails to decode, yields
        // null and no icon.
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), this.iconSource);
        if (decodeResource != null) {
            // Normal placement uses the icon at iconSize with its top at iconSize * 0.15 + ringGap
            // / 2. For icon 60 and gap 12 the top is 9 + 6 = 15.
            float f2 = ((float) this.iconSize) * 0.14999998f;
            float f3 = this.ringGap;
            float f4 = f2 + (f3 / 2.0f);
            int i2 = this.iconSize;
            int i3 = this.reachAnimateState;
            // State 1, set by the scale animator, enlarges the icon by 1.15 and puts its top at
            // ringGap * 0.65: for icon 60 and gap 12 that is 69 px with its top at 7.8.
            if (i3 == 1) {
                i = (int) (((float) i2) * 1.15f);
                f = (f3 / 2.0f) + (f3 * 0.14999998f);
            } else {
                f = f4;
                i = i2;
            }
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decodeResource, i, i, false);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The backdrop is drawn only when a color resource is set. The SRC_OVER filter
            // composites the resolved color over the paint, and the rectangle spans the enlarged
            // icon width from 10 px below the enlarged icon's top down to twice the icon size.
            if (this.iconBackgroundColor != 0) {
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), this.iconBackgroundColor), PorterDuff.Mode.SRC_OVER));
                float f5 = ((-((float) this.iconSize)) * 1.15f) / 2.0f;
                float f6 = this.ringGap;
                canvas.drawRect(f5, (f6 / 2.0f) + (f6 * 0.14999998f) + 10.0f, (((float) this.iconSize) * 1.15f) / 2.0f, ((float) this.iconSize) * 2.0f, paint);
            }
            // SRC_IN keeps the bitmap's alpha shape and fills it with the progress color.
            paint.setColorFilter(new PorterDuffColorFilter(this.mProgressColor, PorterDuff.Mode.SRC_IN));
            // The negative half-width centers the bitmap on the origin, which lies at the view's
            // horizontal center.
            canvas.drawBitmap(createScaledBitmap, -(((float) createScaledBitmap.getWidth()) / 2.0f), f, paint);
            // The scaled bitmap is recycled right after drawing; the next frame decodes and scales
            // again.
            createScaledBitmap.recycle();
        }
    }

    private final void animateProgress(float target, int duration, boolean staggerHighlight) {
        // Animates the "progress" property, which ObjectAnimator resolves to setProgress, from the
        // current value to target.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "progress", this.progress, target);
        this.progressAnimator = ofFloat;
        ofFloat.setDuration((long) duration);
        ObjectAnimator objectAnimator2 = this.progressAnimator;
        objectAnimator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Once a full ring is reached, play the highlight animation
                if (RingProgressBar.this.getMProgress$blesdk_productionRelease() >= 1
                        && RingProgressBar.this.getMReachAnimateState$blesdk_productionRelease() == 0) {
                    // When staggerHighlight is set, the highlight waits progressIndex × 170 ms;
                    // otherwise it starts at once.
                    if (staggerHighlight) {
                        RingProgressBar ringProgressBar = RingProgressBar.this;
                        ringProgressBar.playIndexedAnimation(ringProgressBar.getMProgressIndex$blesdk_productionRelease());
                        return;
                    }
                    RingProgressBar.this.playIndexedAnimation(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        ObjectAnimator objectAnimator3 = this.progressAnimator;
        objectAnimator3.start();
    }

    private final void configurePaint(Paint paint, int color, float strokeWidth) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * Runs one scale step and six glow steps back to back after index × 170 ms, so index 2 waits
     * 340 ms. Each step's start listener sets reachAnimateState, and the last step sets it to 0,
     * so a later animateProgress can trigger the highlight again. After the delay the steps take
     * about 170 + 420 + 6 × 33 = 788 ms.
     */
    public final void playIndexedAnimation(int index) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator[] objectAnimatorArr = new ObjectAnimator[7];
        objectAnimatorArr[0] = createScaleAnimator(170);
        objectAnimatorArr[1] = createGradientAnimator(60, 2);
        objectAnimatorArr[2] = createGradientAnimator(60, 3);
        objectAnimatorArr[3] = createGradientAnimator(120, 4);
        objectAnimatorArr[4] = createGradientAnimator(60, 3);
        objectAnimatorArr[5] = createGradientAnimator(60, 2);
        objectAnimatorArr[6] = createGradientAnimator(60, 0);
        animatorSet.playSequentially(objectAnimatorArr);
        animatorSet.setStartDelay(((long) index) * 170);
        animatorSet.start();
    }

    private final void updateBackgroundPaint() {
        configurePaint(this.backgroundPaint, this.progressBackgroundColor, (float) this.strokeWidth);
        invalidate();
    }

    private final void updatePaints() {
        int i = this.mProgressColor;
        configurePaint(this.progressPaint, i, (float) this.strokeWidth);
        // Glow strokes scale with strokeWidth: for 10 px they are 19, 27 and 35 px wide, all at
        // alpha 30.
        configurePaint(this.innerGlowPaint, withAlpha(i, 30), ((float) this.strokeWidth) * 1.9f);
        configurePaint(this.middleGlowPaint, withAlpha(i, 30), ((float) this.strokeWidth) * 2.7f);
        configurePaint(this.outerGlowPaint, withAlpha(i, 30), ((float) this.strokeWidth) * 3.5f);
        invalidate();
    }

    @SuppressLint({"ObjectAnimatorBinding"})
    private final ObjectAnimator createScaleAnimator(int duration) {
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "", 1.0f);
        ofFloat.setDuration((long) duration);
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Redraws only the area around the icon
                RingProgressBar ringProgressBar = RingProgressBar.this;
                int halfWidth = ringProgressBar.getWidth() / 2;
                float iconSize = (float) access$getIconSize$p(RingProgressBar.this);
                float f = (float) 2;
                ringProgressBar.invalidate(halfWidth - ((int) ((iconSize * 1.15f) / f)),
                        (int) ((access$getRingGap$p(RingProgressBar.this) / 2.0f)
                                + (access$getRingGap$p(RingProgressBar.this) * 0.14999998f)),
                        (RingProgressBar.this.getWidth() / 2)
                                + ((int) ((((float) access$getIconSize$p(RingProgressBar.this)) * 1.15f) / f)),
                        (int) ((access$getRingGap$p(RingProgressBar.this) / 2.0f)
                                + (access$getRingGap$p(RingProgressBar.this) * 0.14999998f)
                                + (((float) access$getIconSize$p(RingProgressBar.this)) * 1.15f)));
            }
        });
        ofFloat.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
                RingProgressBar.this.setMReachAnimateState$blesdk_productionRelease(1);
            }
        });
        return ofFloat;
    }

    @SuppressLint({"ObjectAnimatorBinding"})
    private final ObjectAnimator createGradientAnimator(int duration, int reachState) {
        ObjectAnimator ofInt = ObjectAnimator.ofInt(this, "", 0);
        ofInt.setDuration((long) duration);
        ofInt.setStartDelay(33);
        ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                RingProgressBar.this.invalidate();
            }
        });
        ofInt.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
                RingProgressBar.this.setMReachAnimateState$blesdk_productionRelease(reachState);
            }
        });
        return ofInt;
    }

    public enum Type {
        ACTIVE_TIME,
        STEPS,
        CALORIES,
        SLEEP,
        GOAL
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * These static accessors let the scale animator's update listener read private fields.
     */
    public static final int access$getIconSize$p(RingProgressBar ringProgressBar) {
        return ringProgressBar.iconSize;
    }

    public static final float access$getRingGap$p(RingProgressBar ringProgressBar) {
        return ringProgressBar.ringGap;
    }
}
