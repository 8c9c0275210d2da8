/*
 * Moves the content view down as the user drags from its top and slides the head view in above it,
 * then either settles into a refresh or springs back. onInterceptTouchEvent decides when a
 * downward drag takes over the gesture. onTouchEvent then moves the views by half the finger's
 * travel and picks the state by comparing that offset with the head's height. On release the views
 * are either held at that height and onRefresh is called, or they return to zero. startRefresh and
 * completeRefresh drive the same moveTo and setState from code.
 */
package com.portfolio.platform.view.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-sync: the first child is the head view (it hears each state change when it is an
 * {@link OnStateChangedListener}), the last child the content. Pulling the content down past the
 * head's height and letting go starts a refresh, which lasts until completeRefresh().
 */
public class CustomSwipeRefreshLayout extends FrameLayout {
    private static final int STATE_PULL = 0;
    private static final int STATE_RELEASE = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_COMPLETE = 3;

    /**
     * The pull state: pulling (0), far enough to release (1), refreshing (2), done (3).
     */
    public static final class State {
        private final int refreshState;

        State(int refreshState) {
            this.refreshState = refreshState;
        }

        public int getRefreshState() {
            return refreshState;
        }
    }

    public interface OnStateChangedListener {
        void onStateChanged(State currentState, State lastState);
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onStartSwipe();

        void onEndSwipe(boolean pullBySwipe);
    }

    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    /**
     * A new State is created on each change, so the objects a listener receives as current and
     * last never change afterwards.
     */
    private State state = new State(STATE_PULL);
    private boolean disableSwipe;
    private boolean byPass;
    private boolean dragging;
    private float downY;
    private int offset;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public View getHeadView() {
        // A head exists only with two or more children; a single child is treated as the content.
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    public void setDisableSwipe(boolean disable) {
        disableSwipe = disable;
    }

    /**
     * While set, touches go to the content untouched (a sync is running).
     */
    public void setByPass(boolean byPass) {
        this.byPass = byPass;
    }

    /**
     * Shows the refreshing state (head pulled out) without a pull, e.g. for a sync started
     * elsewhere; it lasts until completeRefresh().
     */
    public void startRefresh() {
        moveTo(threshold());
        setState(STATE_REFRESHING);
    }

    /**
     * Passes through COMPLETE so that the head sees REFRESHING to COMPLETE and then COMPLETE to
     * PULL, with the views returned to zero in between.
     */
    public void completeRefresh() {
        setState(STATE_COMPLETE);
        moveTo(0);
        setState(STATE_PULL);
    }

    private boolean canPull() {
        View content = getContent();
        // A content that cannot scroll up is at its top; a running refresh blocks new pulls until
        // completeRefresh.
        return isEnabled() && !disableSwipe && !byPass && state.getRefreshState() != STATE_REFRESHING
                && content != null && !content.canScrollVertically(-1);
    }

    private int threshold() {
        View head = getHeadView();
        // Falls back to eight touch slops when there is no head or it has no height yet: a slop of
        // 8 px gives 64 px.
        return head != null && head.getHeight() > 0 ? head.getHeight() : touchSlop * 8;
    }

    private void setState(int refreshState) {
        // Skipping unchanged states keeps the head from being notified on every MOVE within one
        // state.
        if (refreshState == state.getRefreshState()) {
            return;
        }
        State last = state;
        state = new State(refreshState);
        View head = getHeadView();
        if (head instanceof OnStateChangedListener) {
            ((OnStateChangedListener) head).onStateChanged(state, last);
        }
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        View head = getHeadView();
        if (head != null) {
            // Keeps the head just above the content: at offset 0 it is one head height above its
            // laid-out position, and at offset equal to its height it sits in place.
            head.setTranslationY(offset - head.getHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reapplies the offset after layout so the head's translation follows its possibly changed
        // height.
        moveTo(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop) {
            dragging = true;
            if (onRefreshListener != null) {
                onRefreshListener.onStartSwipe();
            }
        }
        // Returning true takes the rest of the gesture from the content, and onTouchEvent handles
        // it from then on.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger travel, clamped at zero: 200 px down gives offset 100, and
                // moving above the start gives 0.
                moveTo((int) Math.max(0, (ev.getY() - downY) / 2));
                setState(offset >= threshold() ? STATE_RELEASE : STATE_PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The decision comes from the state set by the last MOVE, and a cancel counts the
                // same as a lift.
                boolean refresh = state.getRefreshState() == STATE_RELEASE;
                if (onRefreshListener != null) {
                    onRefreshListener.onEndSwipe(refresh);
                }
                if (refresh) {
                    // REFRESHING is set before onRefresh, so canPull refuses new drags until
                    // completeRefresh.
                    setState(STATE_REFRESHING);
                    moveTo(threshold());
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else {
                    moveTo(0);
                    setState(STATE_PULL);
                }
                return true;
            default:
                return true;
        }
    }
}
