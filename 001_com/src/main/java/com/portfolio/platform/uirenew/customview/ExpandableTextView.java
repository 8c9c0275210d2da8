/*
 * Text view that grows from its line-limited height to its full text height with a 750 ms height
 * animation. expand checks the state flags, notifies listeners, measures the view twice to get the
 * start and end heights, then animates setHeight between them. When the animation ends,
 * finishExpand drops the fixed height and marks the view expanded. The isAnimating and expanded
 * flags block repeated calls and change how onMeasure sizes a view whose line limit is zero.
 */
package com.portfolio.platform.uirenew.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class ExpandableTextView extends AppCompatTextView {

    public interface OnExpandListener {
        void onExpandStart(ExpandableTextView view);
    }

    private final List<OnExpandListener> listeners = new ArrayList<>();

    /**
     * Line limit read once at construction: a negative value makes expand refuse, and zero keeps
     * the view at no height until it expands.
     */
    private final int maxLines;
    private TimeInterpolator expandInterpolator;
    private TimeInterpolator collapseInterpolator;
    private int collapsedHeight;
    private boolean isAnimating;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxLines = getMaxLines();
        expandInterpolator = new AccelerateDecelerateInterpolator();
        collapseInterpolator = new AccelerateDecelerateInterpolator();
    }

    private void notifyListeners() {
        for (OnExpandListener listener : listeners) {
            listener.onExpandStart(this);
        }
    }

    public boolean expand() {
        // Returns false with no side effects when already expanded, mid-animation or without a
        // line limit, so a second call during the 750 ms run is ignored.
        if (expanded || isAnimating || maxLines < 0) {
            return false;
        }
        notifyListeners();
        measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Height under the original line limit; with a limit of zero this is 0, because onMeasure
        // still forces zero height before isAnimating is set.
        collapsedHeight = getMeasuredHeight();

        // Must be set before the second measure, otherwise a zero-line view would again be forced
        // to 0 and there would be nothing to animate.
        isAnimating = true;
        // get the full size of the TextView
        // set the maximum lines to MAXIMUM so we get calculate the expanded height
        setMaxLines(Integer.MAX_VALUE);

        // measure again and then animate see how big it gets
        measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int expandedHeight = getMeasuredHeight();
        // A collapsed height of 80 and a full height of 200 animate through each int from 80 to
        // 200, and each value is applied as the view's height.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(collapsedHeight, expandedHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeight((Integer) animation.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishExpand();
            }
        });
        valueAnimator.setInterpolator(expandInterpolator);
        valueAnimator.setDuration(750).start();
        return true;
    }

    void finishExpand() {
        // reset diff var
        setMaxHeight(Integer.MAX_VALUE);
        setMinHeight(0);
        // set layout back to normal
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(layoutParams);
        expanded = true;
        isAnimating = false;
    }

    public TimeInterpolator getCollapseInterpolator() {
        return collapseInterpolator;
    }

    public TimeInterpolator getExpandInterpolator() {
        return expandInterpolator;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxLines == 0 && (!(expanded || isAnimating))) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCollapseInterpolator(TimeInterpolator interpolator) {
        this.collapseInterpolator = interpolator;
    }

    public void setExpandInterpolator(TimeInterpolator interpolator) {
        this.expandInterpolator = interpolator;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.expandInterpolator = interpolator;
        this.collapseInterpolator = interpolator;
    }
}
