/*
 * Draws an index strip along the right edge of a RecyclerView, maps touches on it to sections, and
 * scrolls the list to the matching adapter position. At construction it copies sizes and colors
 * from the owning view and converts dp values to pixels with the display density. Section labels
 * come from an adapter that implements SectionIndexer, and are refreshed whenever that adapter
 * reports a change to this observer. The owner must call onSizeChanged before draw or contains,
 * because only onSizeChanged builds indexBarRect. onTouchEvent sets selectedIndex, which draw
 * reads to show a large preview label and, optionally, a highlighted entry; a delayed handler
 * message then redraws the view.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.recyclerview.widget.RecyclerView;

public class FastScrollIndexBar extends RecyclerView.AdapterDataObserver {
    private int cornerRadius;

    /**
     * Stays null until setAdapter receives an adapter implementing SectionIndexer; onChanged and
     * scrollToSelectedSection both read it.
     */
    private android.widget.SectionIndexer sectionIndexer;
    /**
     * When null or empty, draw paints only the background strip and getSectionIndex returns 0.
     */
    private String[] sections;
    private RecyclerView recyclerView;
    /**
     * Null until onSizeChanged runs; draw, contains and getSectionIndex all read it.
     */
    private android.graphics.RectF indexBarRect;
    private int viewWidth;
    private int viewHeight;
    private float indexbarMarginDp;
    private float indexbarMarginPx;
    private float indexbarWidthDp;
    private float indexbarWidthPx;
    private float density;
    private int previewPaddingDp;
    private float previewPaddingPx;
    private int indexTextSize;
    private int indexBarColor;
    private int textColor;
    /**
     * -1 means no section is selected; a down or move sets it and an up clears it.
     */
    private int selectedIndex;
    private boolean touching;
    private boolean previewVisible;
    private int highlightTextColor;
    private android.graphics.Typeface typeface;
    private java.lang.Boolean indexBarVisible;
    private java.lang.Boolean highlightTextVisible;
    private int transparentAlpha;
    private float scaledDensity;
    private int previousIndex;
    @android.annotation.SuppressLint("HandlerLeak")
    private android.os.Handler mHandler;

    public FastScrollIndexBar(android.content.Context context, com.portfolio.platform.view.fastscrollrecyclerview.AlphabetFastScrollRecyclerView alphabetFastScrollRecyclerView) {
        this.recyclerView = null;
        this.selectedIndex = -1;
        this.touching = false;
        this.sectionIndexer = null;
        this.sections = null;
        this.previewVisible = true;
        this.typeface = null;
        this.indexBarVisible = true;
        this.highlightTextVisible = false;
        this.previousIndex = -1;
        // Only messages with what == 1 cause a redraw. The no-argument Handler binds to the Looper
        // of the constructing thread.
        this.mHandler = new android.os.Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    recyclerView.invalidate();
                }
            }

        };
        this.indexTextSize = alphabetFastScrollRecyclerView.mIndexTextSize;
        this.indexbarWidthDp = alphabetFastScrollRecyclerView.indexBarWidth;
        this.indexbarMarginDp = alphabetFastScrollRecyclerView.mIndexBarMargin;
        this.previewPaddingDp = alphabetFastScrollRecyclerView.mPreviewPadding;
        this.cornerRadius = alphabetFastScrollRecyclerView.mIndexBarCornerRadius;
        this.indexBarColor = alphabetFastScrollRecyclerView.mIndexBarColor;
        this.textColor = alphabetFastScrollRecyclerView.mIndexBarTextColor;
        this.highlightTextColor = alphabetFastScrollRecyclerView.mIndexBarHighlightTextColor;
        // Maps a 0..1 fraction to a 0..255 paint alpha; for example, 0.6 becomes 153.
        this.transparentAlpha = toAlpha(alphabetFastScrollRecyclerView.mIndexBarTransparentValue);
        this.density = context.getResources().getDisplayMetrics().density;
        this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.recyclerView = alphabetFastScrollRecyclerView;
        // If the view has no SectionIndexer adapter yet, nothing is registered and sections stay
        // null until setAdapter is called again.
        this.setAdapter(this.recyclerView.getAdapter());
        // Converts dp to pixels; for example, a width of 20 dp at density 2.0 becomes 40 px.
        this.indexbarWidthPx = this.indexbarWidthDp * this.density;
        this.indexbarMarginPx = this.indexbarMarginDp * this.density;
        this.previewPaddingPx = this.previewPaddingDp * this.density;
    }

    /**
     * Queues message 1 to arrive after delay milliseconds of uptime; the handler then invalidates
     * the view.
     */
    private void scheduleInvalidate(long delay) {
        this.mHandler.removeMessages(0);
        this.mHandler.sendEmptyMessageAtTime(1, android.os.SystemClock.uptimeMillis() + delay);
    }

    /**
     * For a LinearLayoutManager, offset 0 puts the section's first item at the top of the list;
     * other managers only bring the position into view. Any exception thrown on the way, including
     * from a missing layout manager, is logged at debug level and ignored.
     */
    private void scrollToSelectedSection() {
        try {
            int position = this.sectionIndexer.getPositionForSection(this.selectedIndex);
            androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if ((layoutManager instanceof androidx.recyclerview.widget.LinearLayoutManager)) {
                ((androidx.recyclerview.widget.LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
                return;
            }
            layoutManager.scrollToPosition(position);
        } catch (Exception e) {
            android.util.Log.d("INDEX_BAR", "Data size returns null");
        }
    }

    /**
     * Splits the strip, minus its top and bottom margins, into equal slots, and clamps touches
     * above or below them to the first or last slot, so the result always lies in 0..length-1. For
     * example, with top 10, height 210, margin 5 and 10 sections, each slot is 20 px, and y = 60
     * gives (60-10-5)/20 = 2.25, which truncates to 2.
     */
    private int getSectionIndex(float y) {
        if (this.sections == null || this.sections.length == 0) {
            return 0;
        }
        if (y < this.indexBarRect.top + this.indexbarMarginPx) {
            return 0;
        }
        if (y >= (this.indexBarRect.top + this.indexBarRect.height()) - this.indexbarMarginPx) {
            return this.sections.length - 1;
        }
        float sectionHeight = (this.indexBarRect.height() - (2.0f * this.indexbarMarginPx)) / ((float) this.sections.length);
        return (int) (((y - this.indexBarRect.top) - this.indexbarMarginPx) / sectionHeight);
    }

    private int toAlpha(float percent) {
        return (int) (255.0f * percent);
    }

    /**
     * Tests the strip's left edge and vertical extent only, so any x at or to the right of the
     * left edge counts.
     */
    public boolean contains(float x, float y) {
        if (x >= this.indexBarRect.left && y >= this.indexBarRect.top && y <= this.indexBarRect.top + this.indexBarRect.height()) {
            return true;
        }
        return false;
    }

    public void draw(android.graphics.Canvas canvas) {
        if (this.indexBarVisible) {
            android.graphics.Paint indexbarPaint = new android.graphics.Paint();
            indexbarPaint.setColor(this.indexBarColor);
            indexbarPaint.setAlpha(this.transparentAlpha);
            indexbarPaint.setAntiAlias(true);
            canvas.drawRoundRect(this.indexBarRect, this.cornerRadius * this.density, this.cornerRadius * this.density, indexbarPaint);
            if (this.sections != null && this.sections.length > 0) {
                // An empty label, or no selection, skips the preview box entirely.
                if (this.previewVisible && this.selectedIndex >= 0 && !"".equals(this.sections[this.selectedIndex])) {
                    android.graphics.Paint previewPaint = new android.graphics.Paint();
                    previewPaint.setColor(-16777216);
                    previewPaint.setAlpha(96);
                    previewPaint.setAntiAlias(true);
                    previewPaint.setShadowLayer(3.0f, 0.0f, 0.0f, android.graphics.Color.argb(64, 0, 0, 0));
                    android.graphics.Paint textPaint = new android.graphics.Paint();
                    textPaint.setColor(-1);
                    textPaint.setAntiAlias(true);
                    textPaint.setTextSize(this.scaledDensity * 50.0f);
                    textPaint.setTypeface(this.typeface);
                    // The text line height (descent minus ascent) serves as the preview box's base
                    // size.
                    float previewTextWidth = textPaint.descent() - textPaint.ascent();
                    float previewSize = this.previewPaddingPx * 2.0f + previewTextWidth;
                    // For example, with a view width of 1000 and a previewSize of 200, left =
                    // 800/1.15 ≈ 695.7 and right = 800 + 100 = 900; with a height of 1200, top =
                    // 200 and bottom = 400.
                    float left = ((float) this.viewWidth - previewSize) / 1.15f;
                    float top = ((float) this.viewHeight - previewSize) / 5.0f;
                    float right = (((float) this.viewWidth - previewSize) / 1.0f) + (previewSize / 2.0f);
                    float bottom = (((float) this.viewHeight - previewSize) / 5.0f) + previewSize;
                    canvas.drawRoundRect(new android.graphics.RectF(left, top, right, bottom), 5.0f * this.density, 5.0f * this.density, previewPaint);
                    // Centers the label horizontally inside the preview box.
                    float startPointX = (((right - left) / 2.0f) + left) - (textPaint.measureText(this.sections[this.selectedIndex]) / 2.0f);
                    // ascent is negative, so subtracting it moves the baseline below the top
                    // padding.
                    float startPointY = (this.previewPaddingPx + top) - textPaint.ascent();
                    float f = startPointX;
                    canvas.drawText(this.sections[this.selectedIndex], f, 1.0f + startPointY, textPaint);
                    // Requests a redraw 300 ms later; by then a lift has reset selectedIndex to
                    // -1, so the preview disappears.
                    scheduleInvalidate(300);
                }
                android.graphics.Paint indexPaint = new android.graphics.Paint();
                indexPaint.setColor(this.textColor);
                indexPaint.setAntiAlias(true);
                indexPaint.setTextSize(((float) this.indexTextSize) * this.scaledDensity);
                indexPaint.setTypeface(this.typeface);
                // Uses the same slot height as getSectionIndex, so drawn labels line up with the
                // touch slots.
                float sectionHeight = (this.indexBarRect.height() - (2.0f * this.indexbarMarginPx)) / ((float) this.sections.length);
                // Vertically centers each label's text line inside its slot.
                float paddingTop = (sectionHeight - (indexPaint.descent() - indexPaint.ascent())) / 2.0f;
                for (int i = 0; i < this.sections.length; i++) {
                    if (!this.highlightTextVisible) {
                        // Horizontally centers each label within the strip width.
                        float paddingLeft = (this.indexbarWidthPx - indexPaint.measureText(this.sections[i])) / 2.0f;
                        canvas.drawText(this.sections[i], paddingLeft + this.indexBarRect.left, (this.indexBarRect.top + this.indexbarMarginPx + (((float) i) * sectionHeight) + paddingTop) - indexPaint.ascent(), indexPaint);
                    } else {
                        // The paint is reused across the loop, so each non-selected entry must
                        // reset the typeface, size and color after a highlighted one. Typeface
                        // style 1 is bold, and the highlighted size is indexTextSize + 3 sp.
                        if (this.selectedIndex > -1 && i == this.selectedIndex) {
                            indexPaint.setTypeface(android.graphics.Typeface.create(this.typeface, 1));
                            indexPaint.setTextSize(((float) (this.indexTextSize + 3)) * this.scaledDensity);
                            indexPaint.setColor(this.highlightTextColor);
                        } else {
                            indexPaint.setTypeface(this.typeface);
                            indexPaint.setTextSize(((float) this.indexTextSize) * this.scaledDensity);
                            indexPaint.setColor(this.textColor);
                        }
                        float paddingLeft2 = (this.indexbarWidthPx - indexPaint.measureText(this.sections[i])) / 2.0f;
                        canvas.drawText(this.sections[i], paddingLeft2 + this.indexBarRect.left, (this.indexBarRect.top + this.indexbarMarginPx + (((float) i) * sectionHeight) + paddingTop) - indexPaint.ascent(), indexPaint);
                    }
                }
            }
        }
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // Reloads the labels whenever the adapter reports a change; the indexer is always set
        // here, because this observer is registered only together with it.
        this.sections = (String[]) this.sectionIndexer.getSections();
    }

    /**
     * Puts the strip against the right edge, inset by the margin on every side. For example, w
     * 1080, h 1920, margin 10 and width 40 give the rect (1030, 10, 1070, 1910).
     */
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.viewWidth = w;
        this.viewHeight = h;
        this.indexBarRect = new android.graphics.RectF(((float) this.viewWidth) - this.indexbarMarginPx - this.indexbarWidthPx, this.indexbarMarginPx, ((float) this.viewWidth) - this.indexbarMarginPx, ((float) this.viewHeight) - this.indexbarMarginPx);
    }

    /**
     * Action codes 0, 1 and 2 are down, up and move. A down inside the strip starts tracking and
     * consumes the event. While tracking, moves are consumed but only re-select when inside the
     * strip. An up clears the selection yet returns false, so it is not consumed.
     */
    public boolean onTouchEvent(android.view.MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                if (!contains(event.getX(), event.getY())) {
                    return false;
                }
                this.touching = true;
                this.selectedIndex = getSectionIndex(event.getY());
                scrollToSelectedSection();
                return true;
            case 1:
                if (!this.touching) {
                    return false;
                }
                this.touching = false;
                this.selectedIndex = -1;
                return false;
            case 2:
                if (!this.touching) {
                    return false;
                }
                if (contains(event.getX(), event.getY())) {
                    this.selectedIndex = getSectionIndex(event.getY());
                    scrollToSelectedSection();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * None of the setters redraw or rebuild indexBarRect; new values take effect on the next draw
     * or onSizeChanged.
     */
    public void setIndexBarHighlightTextColor(int textColor) {
        this.highlightTextColor = textColor;
    }

    public void setAdapter(androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        if (adapter instanceof android.widget.SectionIndexer) {
            adapter.registerAdapterDataObserver(this);
            this.sectionIndexer = (android.widget.SectionIndexer) adapter;
            this.sections = (String[]) this.sectionIndexer.getSections();
        }
    }

    public void setIndexBarColor(int color) {
        this.indexBarColor = color;
    }

    public void setIndexBarCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setIndexBarHighLateTextVisibility(boolean visible) {
        this.highlightTextVisible = Boolean.valueOf(visible);
    }

    public void setIndexBarTextColor(int color) {
        this.textColor = color;
    }

    /**
     * Expects a fraction from 0 to 1, converted to a 0..255 alpha.
     */
    public void setIndexBarTransparentValue(float transparentValue) {
        this.transparentAlpha = toAlpha(transparentValue);
    }

    public void setIndexBarVisibility(boolean visible) {
        this.indexBarVisible = Boolean.valueOf(visible);
    }

    /**
     * Given in sp and multiplied by scaledDensity at draw time.
     */
    public void setIndexTextSize(int textSize) {
        this.indexTextSize = textSize;
    }

    /**
     * Unlike the constructor, this and setIndexbarWidth take pixels directly, with no density
     * conversion.
     */
    public void setIndexbarMargin(float margin) {
        this.indexbarMarginPx = margin;
    }

    public void setIndexbarWidth(float width) {
        this.indexbarWidthPx = width;
    }

    /**
     * Takes dp, and keeps the stored pixel value in step by multiplying by density.
     */
    public void setPreviewPadding(int padding) {
        this.previewPaddingDp = padding;
        this.previewPaddingPx = this.previewPaddingDp * this.density;
    }

    public void setPreviewVisibility(boolean visible) {
        this.previewVisible = visible;
    }

    public void setTypeface(android.graphics.Typeface typeface) {
        this.typeface = typeface;
    }
}
