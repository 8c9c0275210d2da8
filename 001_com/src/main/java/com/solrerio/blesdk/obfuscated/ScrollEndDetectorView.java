/*
 * Reports every scroll change to a ScrollListener and reports a single scroll end once scrolling
 * has paused for more than 100 ms. lastScrollTime also acts as state: -1 means no end check is
 * pending.
 */
package com.solrerio.blesdk.obfuscated;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.HorizontalScrollView;

@SuppressLint("ViewConstructor")
public final class ScrollEndDetectorView extends HorizontalScrollView {
    ScrollListener listener;
    private Runnable scrollEndChecker = new Runnable() {
        @Override
        public void run() {
            // If the last scroll was 100 ms ago or less, the checker reposts itself. Resetting to
            // -1 before notifying lets the next scroll start a fresh check.
            if (System.currentTimeMillis() - ScrollEndDetectorView.this.lastScrollTime > 100) {
                ScrollEndDetectorView.this.lastScrollTime = -1;
                ScrollEndDetectorView.this.listener.onScrollEnded();
                return;
            }
            ScrollEndDetectorView.this.postDelayed(this, 100);
        }
    };
    long lastScrollTime = -1;

    public interface ScrollListener {
        void onScrollChanged();

        void onScrollEnded();
    }

    public ScrollEndDetectorView(Context context, ScrollListener scrollListener) {
        super(context);
        this.listener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        ScrollListener scrollListener = this.listener;
        if (scrollListener != null) {
            scrollListener.onScrollChanged();
            // Only the first scroll of a burst posts the checker. Later scrolls just move
            // lastScrollTime forward, which delays the end report.
            if (this.lastScrollTime == -1) {
                postDelayed(this.scrollEndChecker, 100);
            }
            this.lastScrollTime = System.currentTimeMillis();
        }
    }
}
