/*
 * A horizontal RecyclerView that moves one item at a time through a PagerSnapHelper and reports
 * page changes to one OnPageChangeListener. onScrolled compares the first completely visible
 * position with mCurrentPage and notifies only when it changes. scrollToPosition reruns that check
 * when the target is already shown. onInterceptTouchEvent and onTouchEvent share the pointer and
 * drag fields. A down touch records start coordinates, and a mostly horizontal move past the
 * paging touch slop starts a drag and stops the parent from intercepting. Up or cancel clears that
 * state, and a nested child that can scroll in the move direction keeps the gesture unless the
 * touch lies in an edge strip moving away from its edge.
 */
package com.portfolio.platform.view.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.PortfolioApp;

public class RecyclerViewPager extends RecyclerView {
    /**
     * Upper bound for mEdgeSize: 16 dp converted to pixels in the constructor.
     */
    private final int mMaxEdgeSize;
    private final LinearLayoutManager mLayoutManager;
    private final int mTouchSlop;
    /**
     * Starts at 0, so the listener is first called only when a position other than 0 becomes
     * completely visible.
     */
    private int mCurrentPage;
    private float mLastX;
    private float mLastY;
    private float mInitialX;
    private float mInitialY;
    /**
     * Mirrors onScrollStateChanged, but the touch code also sets it to dragging itself, so a later
     * down touch can tell whether a settle was still running.
     */
    private int mScrollState;
    /**
     * Width in pixels of the left and right edge strips; set in onMeasure, so it is 0 until the
     * first measure pass.
     */
    private int mEdgeSize;
    /**
     * Checked only in onTouchEvent; onInterceptTouchEvent still runs while locked.
     */
    private boolean mLocked = false;
    private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Once either drag flag is set, later intercept calls for the same gesture reuse that decision
     * instead of measuring the move again.
     */
    private boolean mIsDragging;
    private boolean mIsUnableToDrag;
    private OnPageChangeListener mPageChangeListener;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Horizontal, not reversed; onScrolled and scrollToPosition query this manager for the
        // visible page.
        mLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(mLayoutManager);
        // The snap helper settles each fling or drag on a single item, which is what makes the
        // list behave as pages.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
        final float density = PortfolioApp.instance.getResources()
                .getDisplayMetrics().density;
        // Example: with density 2.0 the edge strip can be at most 32 px wide.
        mMaxEdgeSize = (int) (16 * density);
        // Paging slop is used instead of the plain touch slop, so a drag needs a longer move
        // before it starts.
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    /**
     * Hit-tests recursively from v down to the deepest child under (x, y), where x and y are in
     * v's own coordinates. Each step adds v's scroll offset and subtracts the child's left and
     * top. Returns true if any such view, excluding the root when checkV is false, can scroll
     * horizontally in the direction -dx. A positive dx, meaning the finger moves right, asks
     * whether a child can still scroll toward its start.
     */
    private boolean canScroll(final View v, final boolean checkV, final int dx, final int x,
                              final int y) {
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            final int count = group.getChildCount();

            // Count backwards - let topmost views consume scroll distance first.
            for (int i = count - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight() && y + scrollY >= child.getTop()
                        && y + scrollY < child.getBottom() && canScroll(child, true, dx, x + scrollX - child.getLeft(),
                        y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }

        // Reached for leaves and for groups where no child under the point can scroll; the pager
        // passes checkV false so it never counts itself.
        return checkV && v.canScrollHorizontally(-dx);
    }

    /**
     * Used when a drag starts so an enclosing scrolling parent stops taking this gesture.
     */
    private void setParentDisallowIntercept(final boolean disallowIntercept) {
        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /**
     * Called on ACTION_POINTER_UP; only acts when the lifted pointer is the one being tracked. The
     * replacement pointer is index 1 if index 0 was lifted, otherwise index 0, and only mLastX is
     * moved to it.
     */
    private void onSecondaryPointerUp(final MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);

        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mLastX = ev.getX(newPointerIndex);
            mActivePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * Clears the per-gesture drag decision but keeps the active pointer.
     */
    private void resetTouch() {
        mIsDragging = false;
        mIsUnableToDrag = false;
    }

    /**
     * Ends the gesture fully, so the next ACTION_MOVE in onInterceptTouchEvent finds no pointer
     * and breaks out.
     */
    private void endTouch() {
        mActivePointerId = MotionEvent.INVALID_POINTER_ID;
        resetTouch();
    }

    // True when the touch lies in an edge area and moves away from that edge.
    private boolean isInEdge(final float x, final float xDiff) {
        // Example: width 1080 and mEdgeSize 32 give x < 32 moving right, or x > 1048 moving left.
        return (x < mEdgeSize && xDiff > 0f) || (x > getWidth() - mEdgeSize && xDiff < 0f);
    }

    /**
     * The page listener fires only when findFirstCompletelyVisibleItemPosition() reports a different, non-negative position.
     */
    @Override
    public void onScrolled(final int dx, final int dy) {
        super.onScrolled(dx, dy);
        final int currentPage = mLayoutManager
                .findFirstCompletelyVisibleItemPosition();
        // A negative result, such as when no item is completely visible mid-scroll, is ignored so
        // the last reported page is kept.
        if (mCurrentPage != currentPage && currentPage >= 0) {
            mCurrentPage = currentPage;
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageSelected(currentPage);
            }
        }
    }

    /**
     * For the position findFirstCompletelyVisibleItemPosition() already reports, rerun the page check instead of scrolling.
     */
    @Override
    public void scrollToPosition(int position) {
        final int currentPosition = mLayoutManager
                .findFirstCompletelyVisibleItemPosition();
        if (position == currentPosition) {
            // Calling onScrolled directly lets the listener fire if mCurrentPage is stale even
            // though nothing moves.
            onScrolled(0, 0);
        } else {
            super.scrollToPosition(position);
        }
    }

    public void setLocked(final boolean locked) {
        this.mLocked = locked;
    }

    @Override
    public void onScrollStateChanged(final int state) {
        super.onScrollStateChanged(state);
        mScrollState = state;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Masking removes the pointer-index bits so multi-touch actions compare as their base
        // action.
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;

        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            endTouch();
            return false;
        }

        // Except on a new down touch, a decision already made for this gesture is reused: dragging
        // defers to RecyclerView, and unable-to-drag never intercepts.
        if (action != MotionEvent.ACTION_DOWN) {
            if (mIsDragging) {
                return super.onInterceptTouchEvent(ev);
            } else if (mIsUnableToDrag) {
                return false;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // No pointer is tracked, for example after endTouch, so this move is not examined.
                final int activePointerId = mActivePointerId;
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                    break;
                }

                final int pointerIndex = ev.findPointerIndex(activePointerId);
                final float x = ev.getX(pointerIndex);
                // Horizontal change is measured from mLastX, but vertical change from mInitialY,
                // the start of the gesture.
                final float dx = x - mLastX;
                final float xDiff = Math.abs(dx);
                final float y = ev.getY(pointerIndex);
                final float yDiff = Math.abs(y - mInitialY);
                // A scrollable child under the finger gets the gesture, unless the move starts in
                // an edge strip heading inward. The whole gesture is then marked unable to drag.
                if (dx != 0 && !isInEdge(mLastX, dx) && canScroll(this, false, (int) dx, (int) x, (int) y)) {
                    mLastX = x;
                    mLastY = y;
                    mIsUnableToDrag = true;
                    return false;
                }
                // A drag needs the horizontal move past the slop and more than twice the vertical
                // one. Example, slop 16: dx 30 and dy 10 give 15 > 10, so dragging starts. With dy
                // 20, 15 is not greater than 20, and 20 > 16 marks the gesture unable to drag.
                if (xDiff > mTouchSlop && xDiff * 0.5f > yDiff) {
                    mIsDragging = true;
                    setParentDisallowIntercept(true);
                    mScrollState = SCROLL_STATE_DRAGGING;
                    // mLastX moves to the slop boundary on the side of the move, so the scroll
                    // starts from there rather than jumping by the whole distance.
                    mLastX = dx > 0 ? mInitialX + mTouchSlop : mInitialX - mTouchSlop;
                    mLastY = y;
                } else if (yDiff > mTouchSlop) {
                    mIsUnableToDrag = true;
                }

                break;
            case MotionEvent.ACTION_DOWN:
                /* Remember location of down touch */
                mLastX = ev.getX();
                mInitialX = mLastX;
                mLastY = ev.getY();
                mInitialY = mLastY;
                mActivePointerId = ev.getPointerId(0);
                mIsUnableToDrag = false;
                // A touch during a settle is treated as grabbing the moving list, so it becomes a
                // drag at once.
                if (mScrollState == SCROLL_STATE_SETTLING) {
                    mIsDragging = true;
                    setParentDisallowIntercept(true);
                    mScrollState = SCROLL_STATE_DRAGGING;
                } else {
                    mIsDragging = false;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            default:
                break;
        }
        // Intercepts only when RecyclerView would and this class has decided the gesture is a
        // drag.
        return super.onInterceptTouchEvent(ev) && mIsDragging;
    }

    @Override
    public void onMeasure(final int widthSpec, final int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Example: measured width 1080 and max 32 give min(108, 32) = 32; a 200 px wide view gets
        // 20.
        mEdgeSize = Math.min(getMeasuredWidth() / 10, mMaxEdgeSize);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        // Returning false here consumes nothing, so a locked pager does not scroll by touch.
        if (mLocked) {
            return false;
        }
        // Down touches flagged as starting at a screen edge are ignored.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
            return false;
        }
        final Adapter adapter = getAdapter();
        if (adapter == null) {
            return false;
        }
        // With no adapter or no items there is nothing to page, so touches are not consumed.
        if (adapter.getItemCount() == 0) {
            return false;
        }

        final int action = ev.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                /* Remember where the motion event started */
                mLastX = ev.getX();
                mInitialX = mLastX;
                mLastY = ev.getY();
                mInitialY = mLastY;
                mActivePointerId = ev.getPointerId(0);
                break;

            case MotionEvent.ACTION_MOVE:
                // Detects a drag the intercept path missed; here vertical change is taken from
                // mLastY and the horizontal move only has to exceed it.
                if (!mIsDragging) {
                    final int pointerIndex = ev.findPointerIndex(mActivePointerId);

                    // The tracked pointer is not in this event, so the gesture is ended instead of
                    // reading an invalid index.
                    if (pointerIndex == -1) {
                        endTouch();
                        break;
                    }

                    final float x = ev.getX(pointerIndex);
                    final float xDiff = Math.abs(x - mLastX);
                    final float y = ev.getY(pointerIndex);
                    final float yDiff = Math.abs(y - mLastY);

                    if (xDiff > mTouchSlop && xDiff > yDiff) {
                        mIsDragging = true;
                        setParentDisallowIntercept(true);
                        mLastX = x - mInitialX > 0 ? mInitialX + mTouchSlop : mInitialX - mTouchSlop;
                        mLastY = y;
                        mScrollState = SCROLL_STATE_DRAGGING;

                        final ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    endTouch();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    endTouch();
                }
                break;

            // The newest pointer becomes the tracked one, and horizontal deltas are measured from
            // its position.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                final float x = ev.getX(index);
                mLastX = x;
                mActivePointerId = ev.getPointerId(index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                // After onSecondaryPointerUp may have switched pointers, mLastX is reread from
                // whichever pointer is now active.
                mLastX = ev.getX(ev.findPointerIndex(mActivePointerId));
                break;
        }
        // Scrolling is always left to RecyclerView; the code above only keeps the shared drag
        // state in step.
        return super.onTouchEvent(ev);
    }

    /**
     * Only one listener is kept; a new call replaces it, and null stops notifications.
     */
    public void setOnPageChangeListener(final OnPageChangeListener mPageChangeListener) {
        this.mPageChangeListener = mPageChangeListener;
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
