/*
 * A horizontal ruler value picker. A scroll view holds a row of start spacer, RulerView and end
 * spacer, and a TextView for the selected value sits at the top center above it. A notch line is
 * drawn in the foreground at the horizontal middle. The current value is the minimum plus scrollX
 * divided by the indicator interval width, clamped to the ruler's range. Through ScrollListener,
 * scroll changes update the text and report onItemRemoved, while scroll end snaps to the nearest
 * tick, updates the text and reports onItemSelected. smoothScrollToValue animates scrollX and
 * reports loading state around the animation, and setRangeAndValue uses mIsProgrammaticScroll to
 * ignore calls while such an animation runs.
 */
package com.portfolio.platform.view.ruler;

import com.portfolio.platform.R;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrerio.blesdk.obfuscated.ScrollEndDetectorView;
import com.solrerio.blesdk.obfuscated.ValuePickerListener;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.enums.Unit;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

public final class RulerValuePicker extends FrameLayout implements ScrollEndDetectorView.ScrollListener {
    /**
     * Fraction of the view height the notch covers, measured up from the bottom edge.
     */
    private float mNotchHeightRatio = 0.6f;
    private int mNotchColor = Color.WHITE;
    private Paint mNotchPaint;
    private Path mNotchPath;
    private View mStartSpacer;
    private View mEndSpacer;
    /**
     * Receives scroll, selection and loading callbacks; may be null, and every call site checks
     * for that.
     */
    ValuePickerListener mValuePickerListener;
    /**
     * Set by setRangeAndValue and cleared only in the animation's end callback, so overlapping
     * range updates are dropped rather than queued.
     */
    boolean mIsProgrammaticScroll = false;
    private TextView mValueText;
    private Formatter mFormatter;
    /**
     * Stored and returned only; nothing in this class reads it for drawing or formatting.
     */
    private Unit mUnit = Unit.METRIC;
    private RulerView mRulerView;
    private ScrollEndDetectorView mScrollView;

    /**
     * Uses the current mNotchColor with a 5 px stroke; call it again after the color changes.
     */
    private void updateNotchPaint() {
        mNotchPaint.setColor(mNotchColor);
        mNotchPaint.setStrokeWidth(5);
        mNotchPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Needs mValueText to exist already, since it is added last. Adding it after the scroll view
     * makes it draw on top of the ruler. Existing children are removed first, so calling this
     * again rebuilds the hierarchy.
     */
    private void initChildViews() {
        mScrollView = new ScrollEndDetectorView(getContext(), this);
        mScrollView.setHorizontalScrollBarEnabled(false);

        LinearLayout ll = new LinearLayout(getContext());

        mStartSpacer = new View(getContext());
        ll.addView(mStartSpacer);

        mRulerView = new RulerView(getContext());
        ll.addView(mRulerView);

        mEndSpacer = new View(getContext());
        ll.addView(mEndSpacer);

        mScrollView.removeAllViews();
        mScrollView.addView(ll);
        removeAllViews();
        addView(mScrollView);
        addView(mValueText);
    }

    /**
     * Builds a vertical line at the horizontal center from the bottom to h * (1 - ratio). Example:
     * height 100 and ratio 0.6 draw from y = 100 up to y = 40. It depends on size, so onLayout
     * calls it.
     */
    private void updateNotchPath() {
        mNotchPath.reset();
        int h = getHeight();
        mNotchPath.moveTo(getWidth() / 2, h);
        mNotchPath.lineTo(getWidth() / 2, h * (1 - mNotchHeightRatio));
    }

    /**
     * Also scrolls to the new minimum, so applying a range resets the selection to its lowest
     * value.
     */
    private void setValueRange(int minValue, int maxValue) {
        mRulerView.setValueRange(minValue, maxValue);
        smoothScrollToValue(minValue);
    }

    /**
     * The value text and child views are created before attributes are read, because the setters
     * below write to mRulerView and mValueText. The notch paint and path are made after, so the
     * paint picks up any notch color read from the attributes.
     */
    private void initFromAttributes(AttributeSet attrs) {
        try {
            mValueText = new TextView(getContext());
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            flp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            mValueText.setLayoutParams(flp);
            mValueText.setGravity(Gravity.CENTER);
            mValueText.setBackground(getBackground());
            initChildViews();

            if (attrs != null) {
                TypedArray rulerAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.RulerValuePicker);
                try {
                    if (rulerAttrs.hasValue(6)) {
                        mNotchColor = rulerAttrs.getColor(6, Color.WHITE);
                        mValueText.setTextColor(mNotchColor);
                    }
                    if (rulerAttrs.hasValue(9)) {
                        setTextColor(rulerAttrs.getColor(9, Color.WHITE));
                    }
                    if (rulerAttrs.hasValue(10)) {
                        setTextSize(rulerAttrs.getDimensionPixelSize(10, 14));
                    }
                    if (rulerAttrs.hasValue(8)) {
                        setSelectedTextSize((int) rulerAttrs.getDimension(8, 14));
                    }
                    if (rulerAttrs.hasValue(11)) {
                        setTextStyle(rulerAttrs.getInt(11, Typeface.NORMAL));
                    }
                    if (rulerAttrs.hasValue(0)) {
                        setIndicatorColor(rulerAttrs.getColor(0, Color.WHITE));
                    }
                    if (rulerAttrs.hasValue(2)) {
                        setIndicatorWidth(rulerAttrs.getDimensionPixelSize(2, 4));
                    }
                    if (rulerAttrs.hasValue(1)) {
                        setIndicatorIntervalDistance(rulerAttrs.getDimensionPixelSize(1, 4));
                    }
                    // Both ratios are set together when either attribute is present; a missing one
                    // falls back to 0.6 for the notch or 0.4 for short indicators.
                    if (rulerAttrs.hasValue(3) || rulerAttrs.hasValue(12)) {
                        mNotchHeightRatio = rulerAttrs.getFraction(3, 1, 1, 0.6f);
                        setIndicatorHeightRatios(mNotchHeightRatio, rulerAttrs.getFraction(12, 1, 1, 0.4f));
                    }
                    if (rulerAttrs.hasValue(5) || rulerAttrs.hasValue(4)) {
                        // If only one bound is given, the other defaults to 0 for the minimum or
                        // 100 for the maximum.
                        setValueRange(rulerAttrs.getInteger(5, 0), rulerAttrs.getInteger(4, 100));
                    }
                    if (rulerAttrs.hasValue(7)) {
                        int fontId = rulerAttrs.getResourceId(7, -1);
                        Typeface typeface = ResourcesCompat.getFont(getContext(), fontId);
                        if (typeface != null) {
                            setTextTypeface(typeface);
                        }
                    }
                } catch (Exception e) {
                    FLogger.INSTANCE.getLocal().d("RulerValuePicker", "init - e=" + e);
                } finally {
                    rulerAttrs.recycle();
                }
            }

            mNotchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            updateNotchPaint();
            mNotchPath = new Path();
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * A custom formatter takes precedence; otherwise the value is printed as a plain integer in
     * the default locale.
     */
    private String formatValue(int value) {
        return mFormatter != null ? mFormatter.format(value) : formatDefault(value);
    }

    private static String formatDefault(int value) {
        return String.format(Locale.getDefault(), "%d", value);
    }

    /**
     * Rounds scrollX to the nearest multiple of the interval. Example with interval 20: scrollX 47
     * gives diff 7, below 10, so it scrolls back to 40. scrollX 55 gives diff 15 and scrolls
     * forward to 60. An interval of 0 makes the modulo throw ArithmeticException.
     */
    private void snapToIndicator(int indicatorIntervalWidth) {
        int scrollX = mScrollView.getScrollX();
        int diff = scrollX % indicatorIntervalWidth;
        if (diff < indicatorIntervalWidth / 2) {
            mScrollView.scrollBy(-diff, 0);
        } else {
            mScrollView.scrollBy(indicatorIntervalWidth - diff, 0);
        }
    }

    public RulerValuePicker(Context context) {
        super(context);
        initFromAttributes(null);
    }

    public RulerValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public RulerValuePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    public void setIndicatorHeightRatios(float notchHeightRatio, float shortIndicatorHeightRatio) {
        mRulerView.setIndicatorHeightRatios(notchHeightRatio, shortIndicatorHeightRatio);
    }

    /**
     * Ignored while a previous programmatic scroll is running. Unlike setValueRange, it scrolls to
     * currentValue instead of to the minimum.
     */
    public void setRangeAndValue(int minRange, int maxRange, int currentValue) {
        if (mIsProgrammaticScroll) {
            return;
        }
        mIsProgrammaticScroll = true;
        mRulerView.setValueRange(minRange, maxRange);
        smoothScrollToValue(currentValue);
    }

    @Override
    public void onScrollEnded() {
        FLogger.INSTANCE.getLocal().d("RulerValuePicker", "onScrollStopped");
        // Snapping happens before the value is read, so the reported value matches the tick the
        // ruler settles on.
        int indicatorIntervalWidth = mRulerView.getIndicatorIntervalWidth();
        snapToIndicator(indicatorIntervalWidth);
        int value = getCurrentValue();
        mValueText.setText(formatValue(value));
        if (mValuePickerListener != null) {
            mValuePickerListener.onItemSelected(value);
        }
    }

    /**
     * Example: min 50, interval 20 and scrollX 95 give 50 + 95 / 20 = 54, using integer division.
     * The result is clamped to [min, max], so overscroll past either end still returns a bound.
     */
    public int getCurrentValue() {
        int scrollX = mScrollView.getScrollX();
        int indicatorIntervalWidth = mRulerView.getIndicatorIntervalWidth();
        int i = mRulerView.getMinValue() + (scrollX / indicatorIntervalWidth);
        if (i > mRulerView.getMaxValue()) {
            i = mRulerView.getMaxValue();
        } else if (i < mRulerView.getMinValue()) {
            i = mRulerView.getMinValue();
        }
        return i;
    }

    public int getIndicatorColor() {
        return mRulerView.getIndicatorColor();
    }

    public int getIndicatorIntervalWidth() {
        return mRulerView.getIndicatorIntervalWidth();
    }

    public float getIndicatorWidth() {
        return mRulerView.getIndicatorWidth();
    }

    public float getLongIndicatorHeightRatio() {
        return mRulerView.getLongIndicatorHeightRatio();
    }

    public int getMaxValue() {
        return mRulerView.getMaxValue();
    }

    public int getMinValue() {
        return mRulerView.getMinValue();
    }

    public int getNotchColor() {
        return mNotchColor;
    }

    public float getShortIndicatorHeightRatio() {
        return mRulerView.getShortIndicatorHeightRatio();
    }

    public int getTextColor() {
        return mRulerView.getTextColor();
    }

    public float getTextSize() {
        return mRulerView.getTextSize();
    }

    public Unit getUnit() {
        return mUnit;
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        canvas.drawPath(mNotchPath, mNotchPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only on size or position changes. Each spacer is set to half the view width, so at
        // scrollX 0 the ruler content starts at the horizontal center, under the notch. The notch
        // path is then rebuilt for the new size.
        if (changed) {
            int rulerLen = getWidth();
            ViewGroup.LayoutParams paddingLp = mStartSpacer.getLayoutParams();
            paddingLp.width = rulerLen / 2;
            mStartSpacer.setLayoutParams(paddingLp);
            paddingLp = mEndSpacer.getLayoutParams();
            paddingLp.width = rulerLen / 2;
            mEndSpacer.setLayoutParams(paddingLp);
            updateNotchPath();
            invalidate();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the SavedState produced by onSaveInstanceState; the value is restored by an
        // animated scroll rather than by setting scrollX directly.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        smoothScrollToValue(savedState.value);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState ss = new SavedState(superState);
        // The value is saved instead of raw scrollX, so a restore after the width changes still
        // lands on the same tick.
        ss.value = getCurrentValue();
        return ss;
    }

    @Override
    public void onScrollChanged() {
        FLogger.INSTANCE.getLocal().d("RulerValuePicker", "onScrollChanged");
        int value = getCurrentValue();
        mValueText.setText(formatValue(value));
        if (mValuePickerListener != null) {
            mValuePickerListener.onItemRemoved(value);
        }
    }

    public void setFormatter(Formatter formatter) {
        // Objects.equals treats two nulls, or an equal formatter, as no change and skips the ruler
        // update.
        if (Objects.equals(formatter, mFormatter)) {
            return;
        }
        this.mFormatter = formatter;
        mRulerView.setFormatter(mFormatter);
    }

    public void setIndicatorColor(int indicatorColor) {
        mRulerView.setIndicatorColor(indicatorColor);
    }

    public void setIndicatorColorRes(int indicatorColorRes) {
        setIndicatorColor(ContextCompat.getColor(getContext(), indicatorColorRes));
    }

    public void setIndicatorIntervalDistance(int intervalWidth) {
        mRulerView.setIndicatorIntervalDistance(intervalWidth);
    }

    public void setIndicatorWidth(int indicatorWidth) {
        mRulerView.setIndicatorWidth(indicatorWidth);
    }

    public void setIndicatorWidthRes(int indicatorWidthRes) {
        setIndicatorWidth(getContext().getResources().getDimensionPixelSize(indicatorWidthRes));
    }

    /**
     * The value text shares the notch color; the paint must be updated before invalidate so the
     * redraw uses the new color.
     */
    public void setNotchColor(int notchColor) {
        this.mNotchColor = notchColor;
        mValueText.setTextColor(notchColor);
        updateNotchPaint();
        invalidate();
    }

    public void setNotchColorRes(int notchColorRes) {
        setNotchColor(ContextCompat.getColor(getContext(), notchColorRes));
    }

    /**
     * The size is taken as raw pixels, matching the dimension read from attributes.
     */
    public void setSelectedTextSize(int textSize) {
        mValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setTextColor(int textColor) {
        mRulerView.setTextColor(textColor);
    }

    public void setTextColorRes(int textColorRes) {
        setTextColor(ContextCompat.getColor(getContext(), textColorRes));
    }

    public void setTextSize(int textSize) {
        mRulerView.setTextSize(textSize);
    }

    /**
     * The style is applied to both the ruler labels and the value text, deriving the latter from
     * its current typeface.
     */
    public void setTextStyle(int textStyle) {
        mRulerView.setTextStyle(textStyle);
        mValueText.setTypeface(Typeface.create(mValueText.getTypeface(), textStyle));
    }

    /**
     * Null is ignored, leaving both views on their current typeface.
     */
    public void setTextTypeface(Typeface mTypeface) {
        if (mTypeface != null) {
            mRulerView.setTextTypeface(mTypeface);
            mValueText.setTypeface(mTypeface);
        }
    }

    public void setUnit(Unit unit) {
        this.mUnit = unit;
    }

    public void setValuePickerListener(ValuePickerListener valuePickerListener) {
        this.mValuePickerListener = valuePickerListener;
    }

    /**
     * Clamps value into [min, max] and converts it to a pixel offset of (value - min) * interval
     * width, animated from the current scrollX over 200 ms. Example: min 50, max 250, interval 20
     * and value 300 clamp to 200 steps, giving 4000 px.
     */
    public void smoothScrollToValue(int value) {
        int min = mRulerView.getMinValue();
        int max = mRulerView.getMaxValue();
        int range = max - min;
        int scrollValue;
        int scrollX = mScrollView.getScrollX();
        if (value < min) {
            scrollValue = 0;
        } else if (value > max) {
            scrollValue = range;
        } else {
            scrollValue = value - min;
        }

        ObjectAnimator scroll = ObjectAnimator.ofInt(mScrollView, "scrollX", scrollX, scrollValue * mRulerView.getIndicatorIntervalWidth());
        scroll.setDuration(200);
        scroll.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mValuePickerListener != null) {
                    mValuePickerListener.onLoadingStateChanged(true);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsProgrammaticScroll = false;
                if (mValuePickerListener != null) {
                    mValuePickerListener.onLoadingStateChanged(false);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        scroll.start();
    }

    /**
     * Serializable so a formatter can be passed where serializable objects are required; it
     * replaces the default integer text.
     */
    public interface Formatter extends Serializable {
        String format(int value);
    }

    /**
     * Saves only the selected value on top of the superclass state; writeToParcel and the Parcel
     * constructor must write and read the int in the same order.
     */
    public static class SavedState extends View.BaseSavedState {

        public static final Parcelable.Creator<SavedState>
                CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        int value = 0;

        SavedState(Parcel source) {
            super(source);
            value = source.readInt();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(value);
        }
    }

}
