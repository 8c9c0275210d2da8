/*
 * A RecyclerView that hands its drawing, sizing, touches and adapter on to a FastScrollIndexBar
 * made in the constructor. Java runs the field initialisers before the constructor body, so the
 * bar is built while the public fields still hold the defaults below. Later changes go through the
 * setters, which pass the new value to the bar and invalidate so that the next draw shows it.
 */
package com.portfolio.platform.view.fastscrollrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrerio.blesdk.obfuscated.FastScrollIndexBar;

/**
 * The contact list with an A-Z bar on its side: touching a letter scrolls to its section. The
 * bar (FastScrollIndexBar) reads its sizes and colours from the fields below when it is made.
 */
public class AlphabetFastScrollRecyclerView extends RecyclerView {
    /**
     * Assigning one of these fields after construction goes through none of the bar's setters and
     * triggers no redraw.
     */
    public int mIndexTextSize = 12;
    public float indexBarWidth = 20f;
    public float mIndexBarMargin = 5f;
    public int mPreviewPadding = 5;
    public int mIndexBarCornerRadius = 5;
    public int mIndexBarColor = Color.BLACK;
    public int mIndexBarTextColor = Color.WHITE;
    public int mIndexBarHighlightTextColor = Color.BLACK;
    public float mIndexBarTransparentValue = 0.6f;
    private final FastScrollIndexBar indexBar;

    public AlphabetFastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public AlphabetFastScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphabetFastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        indexBar = new FastScrollIndexBar(context, this);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The bar is drawn after the list, so it sits over the items.
        indexBar.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        indexBar.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Claiming touches that start on the bar keeps the rows under it from getting them; those
        // touches then reach onTouchEvent, where the bar handles them.
        return indexBar.contains(event.getX(), event.getY()) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that the bar does not consume fall back to normal list scrolling.
        return indexBar.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        indexBar.setAdapter(adapter);
    }

    public void setIndexBarVisibility(boolean visible) {
        indexBar.setIndexBarVisibility(visible);
        invalidate();
    }

    public void setIndexBarHighLateTextVisibility(boolean visible) {
        indexBar.setIndexBarHighLateTextVisibility(visible);
        invalidate();
    }

    /**
     * Takes a colour resource id, resolved through ContextCompat, not a colour value; the same
     * holds for setIndexBarTextColor.
     */
    public void setIndexbarHighLateTextColor(int colorResId) {
        indexBar.setIndexBarHighlightTextColor(ContextCompat.getColor(getContext(), colorResId));
        invalidate();
    }

    public void setIndexBarTextColor(int colorResId) {
        indexBar.setIndexBarTextColor(ContextCompat.getColor(getContext(), colorResId));
        invalidate();
    }

    public void setIndexBarTransparentValue(float value) {
        indexBar.setIndexBarTransparentValue(value);
        invalidate();
    }

    public void setIndexTextSize(int size) {
        indexBar.setIndexTextSize(size);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        indexBar.setTypeface(typeface);
        invalidate();
    }
}
