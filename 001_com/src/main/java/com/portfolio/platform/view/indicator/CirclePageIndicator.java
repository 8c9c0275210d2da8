/*
 * Draws a row of dots for a paging RecyclerView, one per adapter item. attachToRecyclerView stores
 * the list and the starting page and adds a scroll listener. When scrolling stops, the first fully
 * visible item becomes the current page, the dots redraw and the ViewPager-style listener is told.
 * The dot count is read from the adapter at each measure and draw, so it is zero until a list with
 * an adapter is attached.
 */
package com.portfolio.platform.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a paging RecyclerView (tutorials, explore screens), the current page
 * filled. The page changes when a swipe settles; the listener hears the new page.
 */
public class CirclePageIndicator extends View {
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and gap are in pixels: 4 dp and 8 dp, scaled by the screen density at construction.
     */
    private final float radius;
    private final float gap;
    private RecyclerView recyclerView;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 8 * density;
        selectedPaint.setColor(Color.DKGRAY);
        unselectedPaint.setColor(Color.LTGRAY);
    }

    public void attachToRecyclerView(RecyclerView view, int initialPage) {
        recyclerView = view;
        currentPage = initialPage;
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Only a settled list counts as a page change, and only with a
                // LinearLayoutManager, because the lookup below needs one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && rv.getLayoutManager() instanceof LinearLayoutManager) {
                    int page = ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    // NO_POSITION comes back when no item is wholly visible. Both that and the
                    // page already shown are skipped, so the listener hears about each change
                    // once.
                    if (page != RecyclerView.NO_POSITION && page != currentPage) {
                        currentPage = page;
                        invalidate();
                        if (pageChangeListener != null) {
                            pageChangeListener.onPageSelected(page);
                        }
                    }
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(newState);
                }
            }
        });
        // The dot count may change with the attached list, so the width is measured again.
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    private int pageCount() {
        return recyclerView != null && recyclerView.getAdapter() != null ? recyclerView.getAdapter().getItemCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // Three pages at density 2 give radius 8 and gap 16: 3 x 16 + 2 x 16 = 80 pixels plus
        // padding. With no pages the width is just the padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * gap);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        float total = count * 2 * radius + Math.max(0, count - 1) * gap;
        // The row is centred, and x starts at the first dot's centre, one radius in from the row's
        // left edge.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == currentPage ? selectedPaint : unselectedPaint);
            x += 2 * radius + gap;
        }
    }
}
