/*
 * Draws a ring chart: coloured segments sized against a goal, a background disc, an empty-colour
 * arc for the unfilled part, and a cleared centre that leaves a band `thickness` wide.
 * `notifyDataSetChanged` turns each segment's value into start and end angles, and `onDraw` paints
 * from those angles. `onSizeChanged` must run before drawing, because it creates `bounds` and
 * recomputes the angles. Taps reach the click listener through a `GestureDetector`.
 */
package com.portfolio.platform.view;

import com.portfolio.platform.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;


import java.util.ArrayList;
import java.util.Random;

public final class RingChart extends View {

    private final ArrayList<Segment> segments = new ArrayList<>();
    private RectF bounds;
    private Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint clearPaint;
    private Paint backgroundPaint;
    private int goal;
    private float thickness;
    private int emptyColor;
    private float total;
    private GestureDetector gestureDetector;
    private View.OnClickListener mListener;

    public RingChart(Context context) {
        super(context);
        init();
    }

    public RingChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices are positions in the `R.styleable.RingChart` array: 1 gives the goal, 0 the
        // empty colour and 2 the thickness.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RingChart, 0, 0);
        try {
            goal = array.getInteger(1, 0);
            emptyColor = array.getColor(0, 0);
            Resources resources = context.getResources();
            // Without the attribute, thickness is 8 density-scaled pixels, for example 16 px at
            // density 2.
            thickness = array.getDimension(2, resources.getDisplayMetrics().density * 8);
        } finally {
            array.recycle();
        }
        init();
    }

    /**
     * Only accumulates `total` and appends the segment; its angles stay zero until
     * `notifyDataSetChanged` runs.
     */
    private void addSegment(float value, int color) {
        Segment segment = new Segment();
        segment.setColor(color);
        segment.setValue(value);
        total += value;
        segments.add(segment);
    }

    private void init() {
        // Software layer so the CLEAR xfermode can punch the inner hole
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        arcPaint.setStyle(Paint.Style.FILL);
        // The copies are made after `setStyle`, so each copy also fills and anti-aliases.
        // `backgroundPaint` keeps the default colour with alpha 50 of 255.
        clearPaint = new Paint(arcPaint);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        gestureDetector = new GestureDetector(getContext(), new TapListener());
        backgroundPaint = new Paint(arcPaint);
        backgroundPaint.setAlpha(50);
        if (isInEditMode()) {
            // Sample data for the layout editor preview
            Random random = new Random();
            float value1 = random.nextFloat() * 100;
            // Each sample value is drawn from what is left of 100, so the three values together
            // stay below 100.
            float value2 = random.nextFloat() * (100 - value1);
            float value3 = random.nextFloat() * (100 - value1 - value2);
            addSegment(value1, Color.RED);
            addSegment(value2, Color.GREEN);
            addSegment(value3, Color.BLUE);
            if (goal == 0) {
                goal = 100;
            }
        }
    }

    public final View.OnClickListener getMListener$blesdk_productionRelease() {
        return mListener;
    }

    public final float getMThickness$blesdk_productionRelease() {
        return thickness;
    }

    public final void setMListener$blesdk_productionRelease(View.OnClickListener mListener) {
        this.mListener = mListener;
    }

    public final void setMThickness$blesdk_productionRelease(float thickness) {
        this.thickness = thickness;
    }

    public final void notifyDataSetChanged() {
        // Dividing by the larger of `total` and `goal` leaves a gap while under the goal and fills
        // the full turn once past it. With goal 100 and segments 30 and 20, the spans are -90..18
        // and 18..90, leaving 90..270 for the empty arc.
        float maxValue = Math.max(total, goal);
        float startAngle = -90;
        for (Segment segment : segments) {
            segment.setStartAngle(startAngle);
            // When both are zero, each segment keeps a zero span instead of dividing by zero.
            if (maxValue != 0) {
                startAngle += (segment.getValue() / maxValue) * 360;
            }
            segment.setEndAngle(startAngle);
            // The end is clamped so no segment reaches past one full turn from -90. The next
            // segment starts from the clamped end.
            if (segment.getEndAngle() > 270) {
                segment.setEndAngle(270);
            }
            startAngle = segment.getEndAngle();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reads `bounds`, which exists only after `onSizeChanged`.
        float cX = bounds.centerX();
        float cY = bounds.centerY();
        float r = (bounds.width() / 2);
        float nextRotation = -90;
        canvas.drawCircle(cX, cY, r, this.backgroundPaint);
        for (Segment item : segments) {
            arcPaint.setColor(item.getColor());
            // Zero-span segments are skipped. `useCenter` draws filled wedges whose inner part is
            // erased at the end.
            if (item.getEndAngle() > item.getStartAngle()) {
                canvas.drawArc(bounds,
                        item.getStartAngle(),
                        item.getEndAngle() - item.getStartAngle(),
                        true,
                        arcPaint);
            }
        }
        // The empty arc starts where the last segment ends, or at the top when there is no data,
        // and runs to 270.
        if (total == 0 || total < goal) {
            arcPaint.setColor(emptyColor);
            nextRotation = !segments.isEmpty() && total != 0 ? segments.get(segments.size() - 1).getEndAngle() : -90;
            if (270 > nextRotation) {
                canvas.drawArc(bounds, nextRotation, 270 - nextRotation, true, arcPaint);
            }
        }
        // `CLEAR` erases every pixel inside radius r minus `thickness`, including the background
        // disc, which leaves only the band.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), (bounds.width() / 2) - thickness, clearPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangle is reused, and its left and top stay 0.
        if (bounds == null) {
            bounds = new RectF(0, 0, w, h);
        } else {
            bounds.right = w;
            bounds.bottom = h;
        }
        notifyDataSetChanged();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * The angles are not recomputed here, so a new goal shows only after `notifyDataSetChanged`.
     */
    public final void setGoal(int value) {
        goal = value;
    }

    /**
     * Holds one value and its colour, plus the angles in degrees that `notifyDataSetChanged`
     * computes.
     */
    final class Segment {

        private float startAngle;
        private float endAngle;
        private int color;
        private float value;

        public Segment() {
        }

        public final void setValue(float value) {
            this.value = value;
        }

        public final float getEndAngle() {
            return endAngle;
        }

        public final float getValue() {
            return value;
        }

        public final int getColor() {
            return color;
        }

        public final float getStartAngle() {
            return startAngle;
        }

        public final void setStartAngle(float startAngle) {
            this.startAngle = startAngle;
        }

        public final void setEndAngle(float endAngle) {
            this.endAngle = endAngle;
        }

        public final void setColor(int color) {
            this.color = color;
        }
    }

    final class TapListener extends GestureDetector.SimpleOnGestureListener {

        public TapListener() {

        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event only when a listener exists lets the detector receive the
            // rest of the gesture. Otherwise the touch goes unconsumed.
            return mListener != null;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            if (mListener != null) {
                float x = event.getX();
                float y = event.getY();
                // The centre is taken as (radius, radius) from the measured width. A tap counts
                // within radius plus `thickness`: with width 200 and thickness 16, any point
                // nearer than 116 px to (100, 100) triggers the listener.
                float radius = getMeasuredWidth() / 2;
                float diffX = x - radius;
                float diffY = y - radius;
                if (diffX * diffX + diffY * diffY < (radius + thickness) * (radius + thickness)) {
                    mListener.onClick(RingChart.this);
                }
            }
            return super.onSingleTapUp(event);
        }
    }
}
