/*
 * Draws a row of stacked vertical bars, one stack per group, with a label under each and a dashed
 * stepped line at each group's total, optionally ending in an icon. addGroup collects the groups,
 * and updateMaxValue sets the scale from the largest single value or total. onSizeChanged takes an
 * offscreen bitmap from Glide's pool, binds the private canvas to it and calls updateMaxValue.
 * onDraw paints into that bitmap and then copies it to the view, so nothing shows until the view
 * has a positive size. A gesture detector sends single taps inside a circular region to
 * onClickListener.
 */
package com.portfolio.platform.view;

import com.portfolio.platform.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends View {
    /**
     * Groups in display order; the position decides each group's horizontal slot and which group
     * gets the side padding.
     */
    private final List<BarGroup> barGroups = new ArrayList<>();
    private final Rect labelBounds = new Rect();
    private final Path path = new Path();
    /**
     * Offscreen canvas bound to buffer; all drawing in onDraw goes here except the final bitmap
     * copy.
     */
    private Canvas canvas;
    private Bitmap buffer;
    private Paint barPaint;
    private Paint labelPaint;
    private Paint dashedLinePaint;
    private float leftPadding;
    private float rightPadding;
    private float labelAreaHeight;
    private int labelColor;
    private float labelTextSize;
    /**
     * Bar thickness, used as the bar stroke width and to widen the tap radius.
     */
    float barWidth;
    private float bottomSpacing;
    /**
     * Value mapped to the full bar height; updateMaxValue only raises it, since it starts from the
     * current value.
     */
    private float maxValue;
    private int dashedLineColor;
    private float dashedLineWidth;
    private float dashOnLength;
    private float dashOffLength;
    private Drawable icon;
    private float iconSize;
    private float iconMargin;
    private String fontAssetPath;
    private GestureDetector gestureDetector;

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.BarChart,
                0, 0
        );
        try {
            // Each attribute is read by its styleable index and falls back to a dimension or color
            // resource.
            barWidth = a.getDimension(14, getResources().getDimension(R.dimen.ring_width));
            leftPadding = a.getDimension(8, getResources().getDimension(2131165421));
            rightPadding = a.getDimension(0, getResources().getDimension(2131165377));
            labelAreaHeight = a.getDimension(11, getResources().getDimension(2131165385));
            labelColor = a.getColor(9, ContextCompat.getColor(context, R.color.default_center_color));
            labelTextSize = a.getDimension(13, getResources().getDimension(2131165604));
            fontAssetPath = a.getString(10);
            bottomSpacing = a.getDimension(12, getResources().getDimension(2131165421));
            dashedLineColor = a.getColor(1, ContextCompat.getColor(context, R.color.default_center_color));
            dashedLineWidth = a.getDimension(4, getResources().getDimension(2131165357));
            dashOnLength = a.getDimension(3, getResources().getDimension(R.dimen.corner_radius));
            dashOffLength = a.getDimension(2, getResources().getDimension(R.dimen.ring_width));
            icon = a.getDrawable(5);
            iconSize = a.getDimension(7, getResources().getDimension(2131165383));
            iconMargin = a.getDimension(6, getResources().getDimension(R.dimen.default_radius));
        } finally {
            // Recycled in finally so the styled attributes are released even if a read throws.
            a.recycle();
        }

        init();
    }

    private void init() {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Bars are drawn as lines, so the stroke width is the bar width.
        barPaint.setStrokeWidth(barWidth);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (fontAssetPath != null) {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontAssetPath);
            labelPaint.setTypeface(typeface);
        }
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(labelColor);

        dashedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashedLinePaint.setColor(dashedLineColor);
        dashedLinePaint.setStrokeWidth(dashedLineWidth);
        dashedLinePaint.setStyle(Paint.Style.STROKE);
        // The dash pattern alternates the on and off lengths, starting at phase 0.
        dashedLinePaint.setPathEffect(new DashPathEffect(new float[]{dashOnLength, dashOffLength}, 0));

        gestureDetector = new GestureDetector(getContext(), new GroupTapListener());

        // Sample groups and scale are added only for the layout editor preview.
        if (isInEditMode()) {
            // Add some test data
            Context context = getContext();

            List<Pair<Float, Integer>> values = new ArrayList<>();
            values.add(new Pair<>(123f, ContextCompat.getColor(context, 2131099866)));
            values.add(new Pair<>(234f, ContextCompat.getColor(context, R.color.default_fill_color)));
            values.add(new Pair<>(345f, ContextCompat.getColor(context, 2131099857)));
            addGroup("S", 500f, values);

            values = new ArrayList<>();
            values.add(new Pair<>(234f, ContextCompat.getColor(context, 2131099866)));
            values.add(new Pair<>(345f, ContextCompat.getColor(context, R.color.default_fill_color)));
            values.add(new Pair<>(456f, ContextCompat.getColor(context, 2131099857)));
            addGroup("M", 1000f, values);

            values = new ArrayList<>();
            values.add(new Pair<>(345f, ContextCompat.getColor(context, 2131099866)));
            values.add(new Pair<>(456f, ContextCompat.getColor(context, R.color.default_fill_color)));
            values.add(new Pair<>(678f, ContextCompat.getColor(context, 2131099857)));
            addGroup("T", 1500f, values);

            maxValue = 1479f;
            icon = ContextCompat.getDrawable(context, 2131230904);
        }
    }

    public void addGroup(String label, float total, List<Pair<Float, Integer>> values) {
        BarGroup barGroup = new BarGroup();
        barGroup.label = label;
        barGroup.total = total;
        // The values are copied, so later changes to the caller's list do not reach the chart.
        barGroup.values = new ArrayList<>(values);
        barGroups.add(barGroup);
    }

    public void updateMaxValue() {
        float displayMax;

        // For each group, its largest single value and its total both compete for maxValue; e.g.
        // (123, 234, 345, total 500) and (234, 345, 456, total 1000) give 1000 when it started
        // lower.
        for (BarGroup group : barGroups) {
            float localMax = 0;
            for (Pair<Float, Integer> value : group.values) {
                localMax = Math.max(localMax, value.first);
            }
            displayMax = localMax;
            maxValue = Math.max(maxValue, displayMax);
            maxValue = Math.max(maxValue, group.total);
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // There is no bitmap until onSizeChanged has run with a positive size.
        if (buffer == null) {
            return;
        }
        // The buffer persists between frames, so it is cleared before repainting.
        buffer.eraseColor(Color.TRANSPARENT);

        path.reset();

        // Calculate layout
        float contentAreaHeight = getMeasuredHeight() - labelAreaHeight;
        // Ascent is negative, so (stripHeight - ascent - descent) / 2 gives the baseline offset
        // that centers the label text vertically in the label strip.
        float labelTextOffsetBottom = (labelAreaHeight - labelPaint.ascent() - labelPaint.descent()) / 2f;
        // Slot width per group; e.g. width 400, paddings 20 and 20 and 3 groups give 120, so the
        // first bar's center is at 20 + 60 = 80.
        float groupPadding = (getMeasuredWidth() - leftPadding - rightPadding) / barGroups.size();
        float barsBaseY = contentAreaHeight - bottomSpacing;
        // Leaves half an icon of room at the top so an icon at full height stays inside the view.
        float topSpacing = iconSize / 2f;
        float barsHeight = barsBaseY - topSpacing;
        float totalBarX = leftPadding + groupPadding / 2f;
        float previousTotalBarX = 0;
        float previousTotalBarY = 0;

        for (BarGroup group : barGroups) {
            float y = barsBaseY;

            // Draw bars and labels
            for (Pair<Float, Integer> value : group.values) {
                barPaint.setColor(value.second);
                // Each segment is its share of maxValue over barsHeight, stacked upward from the
                // base; e.g. value 250, max 1000 and barsHeight 400 give 100 px.
                float barLength = barsHeight * value.first / maxValue;
                this.canvas.drawLine(totalBarX, y, totalBarX, y - barLength, barPaint);
                y -= barLength;
            }
            labelPaint.getTextBounds(group.label, 0, group.label.length(), labelBounds);
            this.canvas.drawText(group.label, totalBarX - labelBounds.width() / 2, labelTextOffsetBottom + contentAreaHeight, labelPaint);


            // Draw lines and icon
            float totalBarHeight = barsBaseY - barsHeight * group.total / maxValue;
            // A new subpath starts only when the height differs from the previous group's, so
            // equal totals continue one flat segment.
            if (totalBarHeight != previousTotalBarY && group.total > 0) {
                path.moveTo(previousTotalBarX, totalBarHeight);
            }

            float start = 0;
            if (barGroups.indexOf(group) == 0) {
                start = leftPadding;
            }

            // Only the last group adds rightPadding, less the icon width and two margins when
            // there is an icon, which leaves room for the icon after the line.
            float end = 0;
            if (barGroups.indexOf(group) == barGroups.size() - 1) {
                end = rightPadding - (icon != null ? (iconSize + iconMargin * 2) : 0);
            }

            // The line's x advances one slot per group, plus leftPadding for the first group.
            previousTotalBarX += start + groupPadding + end;

            if (totalBarHeight > 0 && group.total > 0) {
                path.lineTo(previousTotalBarX, totalBarHeight);
            }
            // Groups without a total keep the previous line height
            if (group.total > 0) {
                previousTotalBarY = totalBarHeight;
            }

            totalBarX += groupPadding;
        }
        this.canvas.drawPath(path, dashedLinePaint);

        // The icon sits one margin past the end of the line, centered on the last positive total,
        // and is skipped when no such total was recorded.
        if (icon != null && previousTotalBarY > 0) {
            float iconLeft = previousTotalBarX + iconMargin;
            int start = (int) iconLeft;
            icon.setBounds(start, (int) (previousTotalBarY - iconSize / 2), (int) (iconLeft + iconSize), (int) (previousTotalBarY + iconSize / 2));
            icon.draw(this.canvas);
        }

        // Copies the finished offscreen frame to the view's canvas.
        canvas.drawBitmap(buffer, 0, 0, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        // A new pooled bitmap is taken only when the view grows past the current one; otherwise
        // the same bitmap is reused with its reported size changed.
        if (buffer == null || w > buffer.getWidth() || h > buffer.getHeight()) {
            buffer = Glide.get(getContext()).getBitmapPool().get(w, h, Bitmap.Config.ARGB_8888);
        } else {
            // reuse buffer
            buffer.setWidth(w);
            buffer.setHeight(h);
        }

        if (canvas == null) {
            this.canvas = new Canvas(buffer);
        } else {
            this.canvas.setBitmap(buffer);
        }

        // Sets the scale and requests a redraw once the buffer exists.
        updateMaxValue();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    View.OnClickListener onClickListener;

    class GroupTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event only when a listener is set lets the detector go on to
            // report the tap.
            return onClickListener != null;

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (onClickListener != null) {
                float eventX = e.getX();
                float eventY = e.getY();

                float selectorX = 0;
                float selectorY = 0;

                // With the selector at 0, the tap is shifted by half the view width on both axes
                // and must fall inside a circle of radius half-width plus barWidth; e.g. width 400
                // and barWidth 10 accept (200, 200), at distance 0.
                float hitSlop = getMeasuredWidth() / 2 - selectorX;

                eventX -= selectorX;
                eventY -= selectorY;

                eventX -= hitSlop;
                eventY -= hitSlop;

                // Check if event is within the selector.
                float radiusSquared = (hitSlop + barWidth) * (hitSlop + barWidth);
                if ((eventX * eventX) + (eventY * eventY) < radiusSquared) {

                    onClickListener.onClick(BarChart.this);
                }
            }
            return super.onSingleTapUp(e);

        }
    }

    /**
     * Holder for one group: stacked (value, color) segments, the total shown by the dashed line,
     * and the label.
     */
    class BarGroup {
        List<Pair<Float, Integer>> values;
        float total;
        String label;

    }

}
