/*
 * Abstract chart container that splits its area into four child views (graph, legend, background
 * and a touch overlay) and routes each child's drawing, resizing and touch callbacks back to
 * overridable hooks on the chart. initViews must run first to create and attach the children.
 * After that, each size change of the chart records its size and padding and lays the children
 * out: the graph and overlay sit above a legend strip of legendHeight pixels, and the background
 * covers both. The children's own size changes then update the cached graph and legend sizes and
 * call the matching hooks, and refreshViews redraws all four.
 */
package com.portfolio.platform.ui.view.chart.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.log.FLogger;

/**
 * Being abstract, it leaves ViewGroup.onLayout to subclasses; the children are placed in
 * onSizeChanged instead.
 */
public abstract class BaseChart extends ViewGroup {
    public static final Companion Companion = new Companion(null);
    /**
     * Taken from the runtime class, so each concrete chart logs under its own simple name.
     */
    protected final String TAG;
    private int bottomPadding;
    /**
     * Graph child's current size in pixels, kept in step by GraphView.onSizeChanged.
     */
    private int graphHeight;
    private int graphWidth;
    protected BackgroundView background;
    protected GraphView graph;
    protected GraphOverlayView graphOverlay;
    /**
     * Chart size as last seen in onSizeChanged.
     */
    private int height;
    private int leftPadding;
    protected LegendView legend;
    /**
     * Height reserved for the legend strip at the bottom. It changes only through setMLegendHeight
     * and is read in onSizeChanged, so it must be set before the chart is sized; with 0 the legend
     * gets no height and the graph reaches down to the bottom padding.
     */
    private int legendHeight;
    /**
     * Legend child's width, kept in step by LegendView.onSizeChanged.
     */
    private int legendWidth;
    private int rightPadding;
    private int topPadding;
    private int width;

    {
        String simpleName = getClass().getSimpleName();
        TAG = simpleName != null ? simpleName : "BaseChart";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * All four edges count as inside, unlike RectF.contains, which excludes the right and
         * bottom edges. For example, point (10, 5) in a rect with left 0, top 0, right 10, bottom
         * 10 gives true.
         */
        public final boolean isPointInRect(PointF pointF, RectF rectF) {
            Intrinsics.checkParameterIsNotNull(pointF, "point");
            Intrinsics.checkParameterIsNotNull(rectF, "rect");
            return pointF.x <= rectF.right && pointF.x >= rectF.left && pointF.y <= rectF.bottom && pointF.y >= rectF.top;
        }
    }

    /**
     * Non-static inner classes, so each child reaches its owning chart through BaseChart.this and
     * hands its work to the chart's hooks.
     */
    public final class BackgroundView extends View {
        public BackgroundView(Context context) {
            super(context);
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Intrinsics.checkParameterIsNotNull(canvas, "canvas");
            super.onDraw(canvas);
            BaseChart.this.drawBackground(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            BaseChart.this.onBackgroundSizeChanged(w, h, oldw, oldh);
        }
    }

    public final class GraphView extends View {
        public GraphView(Context context) {
            super(context);
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Intrinsics.checkParameterIsNotNull(canvas, "canvas");
            super.onDraw(canvas);
            BaseChart.this.drawGraph(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Cached before the hook runs, so onGraphSizeChanged can already read the new size
            // through getMGraphWidth and getMGraphHeight.
            BaseChart.this.setMGraphWidth(w);
            BaseChart.this.setMGraphHeight(h);
            BaseChart.this.onGraphSizeChanged(w, h, oldw, oldh);
        }
    }

    public final class GraphOverlayView extends View {
        public GraphOverlayView(Context context) {
            super(context);
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            Intrinsics.checkParameterIsNotNull(motionEvent, "event");
            // The hook's result decides whether the overlay consumes the event and goes on
            // receiving the rest of the gesture.
            return BaseChart.this.onOverlayTouchEvent(motionEvent);
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Intrinsics.checkParameterIsNotNull(canvas, "canvas");
            super.onDraw(canvas);
            BaseChart.this.drawGraphOverlay(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            BaseChart.this.onGraphOverlaySizeChanged(w, h, oldw, oldh);
        }
    }

    public final class LegendView extends View {
        public LegendView(Context context) {
            super(context);
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Intrinsics.checkParameterIsNotNull(canvas, "canvas");
            super.onDraw(canvas);
            BaseChart.this.drawLegend(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Only the width is cached here; legendHeight drives the layout rather than following
            // it, so it keeps the value setMLegendHeight last gave it.
            BaseChart.this.setMLegendWidth(w);
            BaseChart.this.onLegendSizeChanged(w, h, oldw, oldh);
        }
    }

    /**
     * No constructor creates the children; initViews still has to be called.
     */
    public BaseChart(Context context) {
        super(context);
    }

    /**
     * Invalidates graph, legend, background and overlay in that order. If a child has not been
     * assigned yet, it throws UninitializedPropertyAccessException naming that child, after the
     * earlier children were already invalidated.
     */
    private final void invalidateViews() {
        GraphView graphView = this.graph;
        if (graphView != null) {
            graphView.invalidate();
            LegendView legendView = this.legend;
            if (legendView != null) {
                legendView.invalidate();
                BackgroundView backgroundView = this.background;
                if (backgroundView != null) {
                    backgroundView.invalidate();
                    GraphOverlayView graphOverlayView = this.graphOverlay;
                    if (graphOverlayView != null) {
                        graphOverlayView.invalidate();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mGraphOverlay");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBackground");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mLegend");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mGraph");
            throw null;
        }
    }

    /**
     * Drawing hooks, empty by default. Each receives its own child's canvas, so coordinates start
     * at that child's top-left corner, which sits at the chart's left and top padding.
     */
    protected void drawBackground(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
    }

    protected void drawGraph(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
    }

    protected void drawGraphOverlay(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
    }

    protected void drawLegend(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
    }

    /**
     * The view getters throw UninitializedPropertyAccessException until initViews or the matching
     * setter has assigned the child.
     */
    protected final BackgroundView getMBackground() {
        BackgroundView backgroundView = this.background;
        if (backgroundView != null) {
            return backgroundView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBackground");
        throw null;
    }

    protected final int getMBottomPadding() {
        return this.bottomPadding;
    }

    protected final GraphView getMGraph() {
        GraphView graphView = this.graph;
        if (graphView != null) {
            return graphView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGraph");
        throw null;
    }

    protected final int getMGraphHeight() {
        return this.graphHeight;
    }

    protected final GraphOverlayView getMGraphOverlay() {
        GraphOverlayView graphOverlayView = this.graphOverlay;
        if (graphOverlayView != null) {
            return graphOverlayView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGraphOverlay");
        throw null;
    }

    protected final int getMGraphWidth() {
        return this.graphWidth;
    }

    protected final int getMHeight() {
        return this.height;
    }

    protected final int getMLeftPadding() {
        return this.leftPadding;
    }

    protected final LegendView getMLegend() {
        LegendView legendView = this.legend;
        if (legendView != null) {
            return legendView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mLegend");
        throw null;
    }

    protected final int getMLegendHeight() {
        return this.legendHeight;
    }

    protected final int getMLegendWidth() {
        return this.legendWidth;
    }

    protected final int getMRightPadding() {
        return this.rightPadding;
    }

    protected final int getMTopPadding() {
        return this.topPadding;
    }

    protected final int getMWidth() {
        return this.width;
    }

    public final String getTAG() {
        return this.TAG;
    }

    /**
     * Creates the four children with the chart's context and adds them in this order, which is
     * also their index and default drawing order. The overlay, added last, is drawn on top and is
     * offered touches first. Each call adds a fresh set of four children, and the fields then
     * point only at the newest set.
     */
    protected void initViews() {
        FLogger.INSTANCE.getLocal().d(this.TAG, "initGraph");
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        this.graph = new GraphView(context);
        GraphView graphView = this.graph;
        if (graphView != null) {
            addView(graphView);
            this.legend = new LegendView(context);
            LegendView legendView = this.legend;
            if (legendView != null) {
                addView(legendView);
                this.background = new BackgroundView(context);
                BackgroundView backgroundView = this.background;
                if (backgroundView != null) {
                    addView(backgroundView);
                    this.graphOverlay = new GraphOverlayView(context);
                    GraphOverlayView graphOverlayView = this.graphOverlay;
                    if (graphOverlayView != null) {
                        addView(graphOverlayView);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mGraphOverlay");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBackground");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mLegend");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mGraph");
            throw null;
        }
    }

    /**
     * Redraw entry point for subclasses; it needs initViews to have run (see invalidateViews).
     */
    protected final void refreshViews() {
        invalidateViews();
    }

    /**
     * Size hooks, empty by default, called from each child's onSizeChanged after that child's
     * cached size has been updated.
     */
    protected void onGraphSizeChanged(int w, int h, int oldw, int oldh) {
    }

    protected void onGraphOverlaySizeChanged(int w, int h, int oldw, int oldh) {
    }

    protected void onLegendSizeChanged(int w, int h, int oldw, int oldh) {
    }

    protected void onBackgroundSizeChanged(int w, int h, int oldw, int oldh) {
    }

    /**
     * By default it falls back to the chart's own inherited touch handling for the event, so the
     * overlay consumes the event only when that handling does.
     */
    protected boolean onOverlayTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        return super.onTouchEvent(motionEvent);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // Padding is re-read on every size change, so a padding change takes effect at the next
        // resize.
        this.leftPadding = getPaddingLeft();
        this.topPadding = getPaddingTop();
        this.rightPadding = getPaddingRight();
        this.bottomPadding = getPaddingBottom();
        GraphView graphView = this.graph;
        if (graphView != null) {
            // Example: w=400, h=300, every padding 10 and legendHeight 40 give the graph (10, 10,
            // 390, 250), the legend (10, 250, 390, 290) and the background (10, 10, 390, 290). The
            // overlay matches the graph, so touches on the legend strip fall outside it.
            graphView.layout(this.leftPadding, this.topPadding, w - this.rightPadding, (h - this.legendHeight) - this.bottomPadding);
            LegendView legendView = this.legend;
            if (legendView != null) {
                legendView.layout(this.leftPadding, (h - this.legendHeight) - this.bottomPadding, w - this.rightPadding, h - this.bottomPadding);
                BackgroundView backgroundView = this.background;
                if (backgroundView != null) {
                    backgroundView.layout(this.leftPadding, this.topPadding, w - this.rightPadding, h - this.bottomPadding);
                    GraphOverlayView graphOverlayView = this.graphOverlay;
                    if (graphOverlayView != null) {
                        graphOverlayView.layout(this.leftPadding, this.topPadding, w - this.rightPadding, (h - this.legendHeight) - this.bottomPadding);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mGraphOverlay");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBackground");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mLegend");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mGraph");
            throw null;
        }
    }

    /**
     * View setters reject null. They only swap the reference; the child passed in is not added to
     * the chart by this call.
     */
    protected final void setMBackground(BackgroundView backgroundView) {
        Intrinsics.checkParameterIsNotNull(backgroundView, "<set-?>");
        this.background = backgroundView;
    }

    protected final void setMBottomPadding(int i) {
        this.bottomPadding = i;
    }

    protected final void setMGraph(GraphView graphView) {
        Intrinsics.checkParameterIsNotNull(graphView, "<set-?>");
        this.graph = graphView;
    }

    /**
     * Overwritten by GraphView.onSizeChanged at the graph's next size change.
     */
    protected final void setMGraphHeight(int i) {
        this.graphHeight = i;
    }

    protected final void setMGraphOverlay(GraphOverlayView graphOverlayView) {
        Intrinsics.checkParameterIsNotNull(graphOverlayView, "<set-?>");
        this.graphOverlay = graphOverlayView;
    }

    protected final void setMGraphWidth(int i) {
        this.graphWidth = i;
    }

    /**
     * Width, height and the four padding values are all overwritten at the chart's next
     * onSizeChanged.
     */
    protected final void setMHeight(int i) {
        this.height = i;
    }

    protected final void setMLeftPadding(int i) {
        this.leftPadding = i;
    }

    protected final void setMLegend(LegendView legendView) {
        Intrinsics.checkParameterIsNotNull(legendView, "<set-?>");
        this.legend = legendView;
    }

    /**
     * Does not relayout by itself; the new height is used at the chart's next onSizeChanged.
     */
    protected final void setMLegendHeight(int i) {
        this.legendHeight = i;
    }

    protected final void setMLegendWidth(int i) {
        this.legendWidth = i;
    }

    protected final void setMRightPadding(int i) {
        this.rightPadding = i;
    }

    protected final void setMTopPadding(int i) {
        this.topPadding = i;
    }

    protected final void setMWidth(int i) {
        this.width = i;
    }

    public BaseChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BaseChart(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public BaseChart(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }
}
