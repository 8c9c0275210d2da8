/*
 * Draws a row of short horizontal lines, one per page of a bound ViewPager or one per item of a
 * RecyclerView adapter. The current page is drawn with the selected paint; the others use the
 * unselected paint plus an outlined border. The view registers itself as a page-change listener on
 * the pager, stores the selected page in currentPage (mirrored when RtlUtils.isRtl reports true)
 * and redraws. It also forwards each pager callback to an optional outside listener. Touches drive
 * the pager: drags past the paging touch slop become fake drags, and taps on the outer thirds step
 * one page back or forward.
 */
package com.portfolio.platform.view.indicator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;
import com.solrerio.blesdk.obfuscated.RtlUtils;
import com.solrerio.blesdk.obfuscated.PageChangeListener;
import com.portfolio.platform.R;

import java.util.Objects;

public class LinePageIndicator extends View implements PageChangeListener {
    /**
     * The selected and unselected paints stroke the lines and always share one stroke width;
     * borderPaint only outlines unselected lines.
     */
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Optional outside listener; each pager callback this view receives is passed on to it.
     */
    ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Index of the highlighted line in left-to-right drawing order. Under RTL it is the mirror of
     * the pager position, so it can differ from the pager's current item.
     */
    int currentPage;
    /**
     * -1 means no pointer is tracked; lastTouchX holds the tracked pointer's x at the last anchor
     * point.
     */
    private int activePointerId = -1;
    private float lastTouchX = -1;
    private float lineLength, gap;
    private int touchSlop;
    private boolean isDragging;
    private boolean centered;

    private ViewPager viewPager;

    /**
     * Page source used only when no pager with an adapter is bound; touch handling ignores it.
     */
    RecyclerView recyclerView;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.pageIndicatorStyle);
    }

    public LinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // In the layout editor the constructor stops here, so the paints keep their defaults and
        // lineLength, gap and touchSlop stay 0.
        if (isInEditMode()) {
            return;
        }

        // Load defaults from resources
        final Resources res = getResources();
        final int defaultSelectedColor = ContextCompat.getColor(getContext(), R.color.black);
        final int defaultUnselectedColor = ContextCompat.getColor(getContext(), R.color.black_alpha_30);
        final float defaultLineLength = res.getDimension(R.dimen.default_line_page_indicator_length);
        final float defaultGap = res.getDimension(R.dimen.default_line_page_indicator_gap);
        final float defaultStrokeWidth = res.getDimension(R.dimen.default_line_page_indicator_stroke_width);
        // The unselected border width defaults to the same dimension as the line stroke width.
        final float defaultUnselectedBorderWidth = res.getDimension(R.dimen.default_line_page_indicator_stroke_width);
        final boolean defaultCentered = res.getBoolean(R.bool.default_center_line_page_indicator);

        // Retrieve styles attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinePageIndicator, defStyle, 0);
        centered = typedArray.getBoolean(2, defaultCentered);
        lineLength = typedArray.getDimension(8, defaultLineLength);
        gap = typedArray.getDimension(1, defaultGap);
        setStrokeWidth(typedArray.getDimension(4, defaultStrokeWidth));
        setUnselectedBorderWidth(typedArray.getDimension(6, defaultUnselectedBorderWidth));
        unselectedPaint.setColor(typedArray.getColor(7, defaultUnselectedColor));
        selectedPaint.setColor(typedArray.getColor(3, defaultSelectedColor));
        borderPaint.setColor(typedArray.getColor(5, defaultUnselectedColor));

        // A background given in the attributes replaces the view's background; with none, the
        // existing one is kept.
        Drawable bg = typedArray.getDrawable(0);
        if (bg != null) {
            setBackground(bg);
        }
        typedArray.recycle();

        ViewConfiguration configuration = ViewConfiguration.get(context);
        // A move must exceed this many pixels from the anchor before onTouchEvent treats it as a
        // drag.
        touchSlop = configuration.getScaledPagingTouchSlop();
    }

    private int measureWidth(int measureSpec) {
        float result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // With no pager bound, no page count is available, so the spec size is used whatever the
        // mode.
        if (specMode == MeasureSpec.EXACTLY || viewPager == null) {
            //We were told how big to be
            result = specSize;
        } else {
            //Calculate the width according the views count
            int count = viewPager.getAdapter().getCount();
            // Lines plus the gaps between them: 5 pages, lineLength 12 and gap 4 give 5*12 + 4*4 =
            // 76 px plus horizontal padding.
            result = (getPaddingLeft() + getPaddingRight()
                    + (count * lineLength) + ((count - 1) * gap));
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        // Rounded up so fractional dimensions are not truncated away.
        return (int) Math.ceil(result);
    }

    private int measureHeight(int measureSpec) {
        float result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = specSize;
        } else {
            //Measure the height
            result = selectedPaint.getStrokeWidth() + getPaddingTop() + getPaddingBottom();
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return (int) Math.ceil(result);
    }

    /**
     * Sets the stroke width to the given dimension.
     *
     * @param strokeWidth - The stroke width
     */
    private void setStrokeWidth(float strokeWidth) {
        selectedPaint.setStrokeWidth(strokeWidth);
        unselectedPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * Sets the border width of unselected items.
     */
    private void setUnselectedBorderWidth(float unselectedBorderWidth) {
        // STROKE style makes drawRect in onDraw paint only the rectangle's outline over the
        // unselected line.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(unselectedBorderWidth);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * setViewPager resets a newly bound pager to page 0, so the following setCurrentItem decides
     * the final page.
     */
    public void bind(ViewPager viewPager, int position) {
        setViewPager(viewPager);
        setCurrentItem(position);
    }

    @Override
    public void onPageSelected(int position) {
        // Mirrored for drawing under RTL: 5 pages and position 1 give 5 - 1 - 1 = 3. The outside
        // listener still receives the unmirrored position.
        int viewPosition = position;
        if (RtlUtils.isRtl(getContext())) {
            viewPosition = viewPager.getAdapter().getCount() - position - 1;
        }
        currentPage = viewPosition;
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Determine the number of pages
        int count = 0;
        // The pager's adapter wins when present; with neither adapter the count stays 0 and
        // nothing is drawn.
        if (viewPager != null && viewPager.getAdapter() != null) {
            count = viewPager.getAdapter().getCount();
        } else {
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                count = recyclerView.getAdapter().getItemCount();
            }
        }

        if (count == 0) {
            return;
        }

        //Make sure we're on a page that exists
        if (currentPage >= count) {
            // A currentPage past the last page, such as one restored from SavedState, is clamped
            // through setCurrentItem. That call invalidates, so this frame is skipped and the next
            // draw uses the clamped value.
            setCurrentItem(count - 1);
            return;
        }

        // Each item takes one line plus one gap; the row width then drops the trailing gap.
        float itemWidth = lineLength + gap;
        float widthOfAllLines = (count * itemWidth) - gap;
        float topOffset = getPaddingTop();
        float leftOffset = getPaddingLeft();
        float rightOffset = getPaddingRight();
        // Lines sit on the vertical center of the padded content area.
        float yOffset = topOffset + (getHeight() - topOffset - getPaddingBottom()) / 2f;
        float xOffset = leftOffset;
        if (centered) {
            // Shifts the row by half the spare width: content width 100 and row width 76 give
            // xOffset = 50 - 38 = 12.
            xOffset += ((getWidth() - leftOffset - rightOffset) / 2f) - (widthOfAllLines / 2f);
        }
        float selectedWidth = selectedPaint.getStrokeWidth();
        float unselectedBorderWidth = borderPaint.getStrokeWidth();
        //Draw each line
        for (int i = 0; i < count; i++) {
            float dx1 = xOffset + (i * itemWidth);
            float dx2 = dx1 + lineLength;
            Paint paint = i == currentPage ? selectedPaint : unselectedPaint;
            canvas.drawLine(dx1, yOffset, dx2, yOffset, paint);
            if (i != currentPage) {//Only draw border for unselected item
                float borderWidthOffset = unselectedBorderWidth / 2f;
                // The rectangle is vertically centered on the line and inset by half the border
                // stroke, so its outline lands on the line's edges. With stroke width 6 and border
                // 2, the rect spans yOffset-2 to yOffset+2 and its stroke covers yOffset-3 to
                // yOffset+3, the same band as the line.
                float centerBorder = yOffset + ((unselectedBorderWidth - selectedWidth) / 2f);
                float centerSolid = yOffset + ((selectedWidth - unselectedBorderWidth) / 2f);
                canvas.drawRect(dx1 + borderWidthOffset,
                        centerBorder,
                        dx2 - borderWidthOffset,
                        centerSolid,
                        borderPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // state must be the SavedState produced by onSaveInstanceState; any other Parcelable makes
        // this cast throw ClassCastException.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        currentPage = savedState.currentPage;

        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPage = currentPage;
        return savedState;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events the base View consumes, for example for a click listener, never reach the paging
        // logic.
        if (super.onTouchEvent(ev)) {
            return true;
        }
        // Without a pager holding at least one page, the event is not consumed.
        if ((viewPager == null) || (viewPager.getAdapter() == null)
                || (viewPager.getAdapter().getCount() == 0)) {
            return false;
        }

        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture tracks the first pointer; isDragging keeps the value left by the
                // previous UP or CANCEL.
                activePointerId = ev.getPointerId(0);
                lastTouchX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                final float x = ev.getX(activePointerIndex);
                final float deltaX = x - lastTouchX;

                // Until the slop is exceeded, lastTouchX stays at the anchor, so small moves
                // accumulate into deltaX. Once exceeded, the rest of the gesture counts as a drag.
                if (!isDragging) {
                    if (Math.abs(deltaX) > touchSlop) {
                        isDragging = true;
                    }
                }

                if (isDragging) {
                    lastTouchX = x;
                    // Forward the drag to the pager while a fake drag is (or can be) in progress
                    if (viewPager.isFakeDragging() || viewPager.beginFakeDrag()) {
                        viewPager.fakeDragBy(deltaX);
                        return true;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A tap without a drag steps one page. With width 600, x < 200 goes back, x > 400
                // goes forward, and the middle third does nothing. Under RTL the target is turned
                // back into a pager index: with 5 pages and currentPage 2, back goes to pager item
                // 5 - 2 = 3, which is drawn at position 1.
                if (!isDragging) {
                    final int count = viewPager.getAdapter().getCount();
                    final float width = getWidth();
                    final float halfWidth = width / 2f;
                    final float sixthWidth = width / 6f;

                    if ((currentPage > 0) && (ev.getX() < halfWidth - sixthWidth)) {
                        // A cancelled gesture in a side zone changes no page but still consumes
                        // the event.
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager.setCurrentItem(RtlUtils.isRtl(getContext())
                                    ? count - currentPage : currentPage - 1);
                        }
                        return true;
                    } else if ((currentPage < count - 1) && (ev.getX() > halfWidth + sixthWidth)) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager.setCurrentItem(RtlUtils.isRtl(getContext())
                                    ? count - currentPage - 2 : currentPage + 1);
                        }
                        return true;
                    }
                }

                // Clears tracking and ends any fake drag so the pager settles on a page.
                isDragging = false;
                activePointerId = -1;
                if (viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                // The new finger takes over tracking, with lastTouchX re-anchored to it so the
                // next delta does not jump.
                lastTouchX = ev.getX(index);
                activePointerId = ev.getPointerId(index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = ev.getActionIndex();
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // When the tracked finger lifts, tracking moves to the other of the first two
                    // pointers, and lastTouchX is re-anchored below.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                }
                lastTouchX = ev.getX(ev.findPointerIndex(activePointerId));
                break;
            }
        }

        // Consuming each handled event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Takes an adapter position, not a drawing index. With a pager it moves the pager and stores
     * the mirrored index; with only a RecyclerView it just stores the index. It throws if neither
     * is bound.
     */
    public void setCurrentItem(int currentItem) {
        if (viewPager == null && recyclerView == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        } else if (viewPager != null) {
            viewPager.setCurrentItem(currentItem);
            int viewPosition = currentItem;
            if (RtlUtils.isRtl(getContext())) {
                viewPosition = viewPager.getAdapter().getCount() - currentItem - 1;
            }
            currentPage = viewPosition;
        } else {
            int viewPosition = currentItem;
            if (RtlUtils.isRtl(getContext())) {
                viewPosition = recyclerView.getAdapter().getItemCount() - currentItem - 1;
            }
            currentPage = viewPosition;
        }
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setViewPager(ViewPager view) {
        // Rebinding the same pager does nothing, keeping its listener registration and page.
        if (Objects.equals(viewPager, view)) {
            return;
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // Detaches from the old pager so it no longer updates this indicator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        invalidate();
        setCurrentItem(0);
    }

    /**
     * Carries currentPage next to the base View state; the Parcel constructor must read fields in
     * the order writeToParcel writes them.
     */
    static class SavedState extends BaseSavedState {
        int currentPage;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
