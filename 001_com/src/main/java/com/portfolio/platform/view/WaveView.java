/*
 * Draws concentric rings that expand from the view's center, growing in opacity and stroke width
 * up to midRadius and fading out toward endRadius. Defaults set in the three-argument constructor
 * are replaced by readAttributes when attributes are given, and readAttributes also derives
 * mDistance and midRadius. Each dispatchDraw computes the leading ring's radius from the time
 * since mStartTime, draws trailing rings waveSpacing behind it, and then requests the next frame.
 */
package com.portfolio.platform.view;

import com.portfolio.platform.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

/**
 * 波纹动画
 *
 */
public final class WaveView extends View {
    public static final Companion companion = new Companion(null);
    private int waveCount;
    private float mDistance;
    /**
     * Stays 0 until the first frame is drawn, and is reset each time a cycle restarts.
     */
    private long mStartTime;
    private Paint paint;
    private int duration;
    private int delay;
    private int period;
    private float startRadius;
    private float endRadius;
    private float midRadius;
    private float maxStrokeWidth;
    private int waveSpacing;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context,
            AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        // readAttributes runs after the defaults are set, so attribute values override them; the
        // one-argument constructor also passes through here, with null attributes.
        this.readAttributes(attributeSet);
    }

    public WaveView(Context context,
            AttributeSet attributeSet,
            int defStyle) {
        super(context, attributeSet, defStyle);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.waveCount = 3;
        // The defaults keep mDistance = 618 - 244 = 374 and midRadius ≈ 244 + 374 * 330 / 1670,
        // which is what readAttributes would derive from the same values.
        this.mDistance = 374.0F;
        this.duration = 1670;
        this.delay = 330;
        this.period = 417;
        this.startRadius = 244.0F;
        this.endRadius = 618.0F;
        this.midRadius = 318.0F;
        this.maxStrokeWidth = 6.0F;
        this.waveSpacing = 50;
    }


    private void readAttributes(AttributeSet attributeSet) {
        this.paint.setStyle(Paint.Style.STROKE);
        if (attributeSet != null) {
            Context context = this.getContext();
            if (context != null) {
                TypedArray ta =
                        context
                                .obtainStyledAttributes(attributeSet, R.styleable.WaveView);
                if (ta != null) {
                    try {
                        this.paint.setColor(
                                ta.getColor(0,
                                        Color.BLACK));
                        this.waveCount =
                                ta.getInteger(1, 3);
                        // 一圈动画用的时长
                        this.duration =
                                ta.getInteger(2, 1670);
                        this.delay =
                                ta.getInteger(3, 330);
                        this.period =
                                ta.getInteger(4, 417);
                        this.startRadius =
                                (float) ta
                                        .getDimensionPixelSize(6,
                                                244);
                        this.endRadius =
                                (float) ta
                                        .getDimensionPixelSize(5,
                                                618);
                        // Must run after both radii, delay and duration are read, since
                        // updateMidRadius depends on all of them.
                        this.mDistance = this.endRadius - this.startRadius;
                        // 开始计算
                        updateMidRadius();
                        this.maxStrokeWidth =
                                (float) ta
                                        .getDimensionPixelSize(8, 6);
                        this.waveSpacing =
                                ta.getDimensionPixelSize(7, 50);
                    } catch (Exception e) {
                        ILocalFLogger local = FLogger.INSTANCE.getLocal();
                        StringBuilder sb = new StringBuilder();
                        sb.append("init - e=");
                        sb.append(e);
                        local.e("WaveView", sb.toString());
                    } finally {
                        ta.recycle();
                    }
                }
            }
        }
    }

    private void updateMidRadius() {
        this.midRadius =
                this.startRadius + ((this.mDistance * ((float) this.delay)) / ((float) this.duration));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        long countDur = System.currentTimeMillis();
        int centerX = this.getWidth() / 2;
        int centerY = this.getHeight() / 2;
        if (this.mStartTime == 0) {
            this.mStartTime = countDur;
        }
        long runningDur = countDur - this.mStartTime;
        // The leading radius grows by mDistance per duration; 835 ms into a cycle with the
        // defaults gives 374 * 835 / 1670 + 244 = 431.
        float radius =
                runningDur == 0 ? this.startRadius : (this.mDistance * ((float) runningDur)) /
                        ((float) this.duration) + this.startRadius;
        // A cycle restarts only after the innermost trailing ring, (waveCount - 1) * waveSpacing
        // behind the leading one, passes endRadius; with the defaults that is a leading radius
        // above 718, about 2117 ms in.
        if (radius - ((float) ((this.waveCount - 1) * this.waveSpacing)) > this.endRadius) {
            radius = this.startRadius;
            this.mStartTime = countDur;
        }
        int i = 0;
        // Rings go from the outermost inward, and the loop stops at a ring below startRadius, so
        // early in a cycle fewer than waveCount rings appear.
        while (i < this.waveCount && radius >= this.startRadius) {
            int alpha;
            float strokeWidth;
            if (radius < this.midRadius) {
                // With the defaults, a radius of 281 gives 37 / 74 = 0.5, so alpha 127 and width
                // 3.
                float percent = (radius - this.startRadius) / (this.midRadius - this.startRadius);
                alpha = (int) (255 * percent);
                strokeWidth = this.maxStrokeWidth * percent;
            } else {
                // Trailing rings are still drawn after the leading one passes endRadius, where
                // this fraction exceeds 1, so both values are clamped at zero; a radius of 468
                // gives 150 / 300 = 0.5, alpha 128.
                float percent2 = (radius - this.midRadius) / (this.endRadius - this.midRadius);
                alpha = 255 - ((int) (255 * percent2));
                if (alpha < 0) {
                    alpha = 0;
                }
                strokeWidth = this.maxStrokeWidth - (this.maxStrokeWidth * percent2);
                if (strokeWidth < 0.0f) {
                    strokeWidth = 0.0F;
                }
            }
            this.paint.setAlpha(alpha);
            this.paint.setStrokeWidth(strokeWidth);

            canvas.drawCircle((float) centerX, (float) centerY, radius, this.paint);
            i++;
            radius -= (float) this.waveSpacing;
        }
        // Schedules the next frame at once, so redraws continue for as long as the view is drawn.
        super.postInvalidateDelayed(0);
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
