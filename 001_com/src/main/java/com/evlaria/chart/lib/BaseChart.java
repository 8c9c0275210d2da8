/*
 * Lays out a chart as four stacked child views that share this ViewGroup's state and pass their
 * drawing to overridable hooks. A subclass constructor must call initViews to create the graph,
 * content, touch and legend children and the shared paints; refresh, invalidateViews and
 * onSizeChanged use those fields directly. On each size change, the first three children overlap
 * the area above a legend strip of legendHeight pixels. Each child's own size callback then writes
 * its size back into graphWidth/graphHeight or legendWidth/legendHeight and calls the matching
 * on...SizeChanged hook. Each child's onDraw calls its draw hooks, and the touch child routes its
 * events to handleTouch.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.ChartItem;
import com.solrerio.blesdk.obfuscated.UnitConverter;

import java.util.List;

/**
 * Base chart class. Will basically manage the view & drawing sequence.
 * <p/>
 * The graph, content and touch views share the area above the legend view;
 * the legend view takes the bottom legendHeight pixels inside the padding.
 */
public abstract class BaseChart extends ViewGroup {
    protected final String TAG = getClass().getSimpleName();
    protected int paddingLeft;
    protected int paddingTop;
    protected int paddingRight;
    protected int paddingBottom;
    /**
     * Size of the graph child in pixels, written by GraphView whenever it is resized; a value
     * given to setGraphWidth lasts only until then.
     */
    protected int graphWidth;
    protected int graphHeight;
    protected float legendWidth;
    /**
     * Legend strip height in pixels, used by onSizeChanged to place the children and then
     * overwritten by LegendView with the laid-out height, so it ends up whole: with h 300, bottom
     * padding 10 and 58.5, the legend spans 231 to 290 and legendHeight becomes 59.
     */
    protected float legendHeight;
    protected float legendTextSize;
    protected int legendColor;
    protected Paint fillPaint;
    protected Paint gridPaint;
    protected GraphView graphView;
    protected ContentView contentView;
    protected TouchView touchView;
    protected LegendView legendView;

    protected Paint legendPaint;

    protected float scaleFactor = 1.0f;

    protected String emptyDataText;

    protected boolean legendEnabled;
    protected int legendTextColor;
    protected float legendPadding;
    /**
     * Whole chart size including padding, set in onSizeChanged; values from setmWidth/setmHeight
     * hold only until the next size change.
     */
    protected int chartHeight;
    protected int chartWidth;

    public BaseChart(Context context, AttributeSet attrs) {

        super(context, attrs);

        // Attributes are resolved through the theme, with defaults when absent; the finally block
        // recycles the TypedArray even if a read throws.
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.BaseChart, 0, 0);
        try {
            //Read some attrs.
            legendHeight = a.getDimension(R.styleable.BaseChart_egLegendHeight, UnitConverter.dpToPx(58));
            legendTextSize = a.getDimension(R.styleable.BaseChart_egLegendTextSize, UnitConverter.dpToPx(12));
            legendColor = a.getColor(R.styleable.BaseChart_egLegendColor, 0xff898989);
            legendEnabled = a.getBoolean(R.styleable.BaseChart_egLegendEnable, false);

            // legendPaint takes its colour from this field in initViews.
            legendTextColor = a.getColor(R.styleable.BaseChart_egLegendColor, 0xff898989);

        } finally {
            a.recycle();
        }

        // Nothing assigns emptyDataText before this point, so the default text applies until
        // setEmptyDataText replaces it.
        if (emptyDataText == null) {
            emptyDataText = "No Data available";
        }
    }

    /**
     * Implement to receive the event on the main view's size changed
     */
    protected void onGraphSizeChanged(int w, int h, int oldw, int oldh) {
    }

    /**
     * Implement to receive the event on the content view's size changed
     */
    protected void onContentSizeChanged(int w, int h, int oldw, int oldh) {
    }

    /**
     * Implement to receive the event on the touch view's size changed
     */
    protected void onTouchSizeChanged(int w, int h, int oldw, int oldh) {
    }

    /**
     * Implement to receive the event on the legend view's size changed
     */
    protected void onLegendSizeChanged(int w, int h, int oldw, int oldh) {
    }

    /**
     * Children added later draw above earlier ones, so the touch overlay covers the content, which
     * covers the graph. Must run once from a subclass constructor before any refresh or size
     * change, since those use the child fields and paints without null checks.
     */
    protected void initViews() {
        graphView = new GraphView(getContext());
        addView(graphView);

        contentView = new ContentView(getContext());
        addView(contentView);

        touchView = new TouchView(getContext());
        addView(touchView);

        legendView = new LegendView(getContext());
        addView(legendView);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        // legendPaint starts as a 2px stroke in legendTextColor at legendTextSize.
        legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        legendPaint.setColor(legendTextColor);
        legendPaint.setTextSize(legendTextSize);
        legendPaint.setStrokeWidth(2);
        legendPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Redraw all the views.
     */
    protected void refresh() {
        invalidateViews();
    }

    /**
     * Invalidate all the views.
     */
    public final void invalidateViews() {
        graphView.invalidate();
        contentView.invalidate();
        touchView.invalidate();
        legendView.invalidate();
    }

    /**
     * Must return a non-null list, since setLegendHeight calls size() on it.
     */
    public abstract List<? extends ChartItem> getData();

    public String getEmptyDataText() {
        return emptyDataText;
    }

    /**
     * Return the height of the area where the graph will be drawn
     */
    public int getGraphHeight() {
        return graphHeight;
    }

    /**
     * Return the width of the area where the graph will be drawn
     */
    public int getGraphWidth() {
        return graphWidth;
    }

    public int getLegendColor() {
        return legendColor;
    }

    /**
     * Get the height of space that will be used to draw the legend view.
     */
    public float getLegendHeight() {
        return legendHeight;
    }

    public float getLegendTextSize() {
        return legendTextSize;
    }

    /**
     * Return the height of the main view. Includes padding and legend Height
     */
    public int getmHeight() {
        return chartHeight;
    }

    /**
     * Return the width of the whole graph. Includes padding.
     */
    public int getmWidth() {
        return chartWidth;
    }

    protected void drawContent(Canvas canvas) {
    }

    /**
     * Default used by TouchView: super refers to the ViewGroup implementation on this chart, so a
     * subclass override of onTouchEvent is not called from here.
     */
    protected boolean handleTouch(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Positions the children directly from the new size. Example: w 400, h 300, padding 10 on
     * every side and legendHeight 58 place graph, content and touch at (10,10)-(390,232) and the
     * legend at (10,232)-(390,290); the children's size callbacks then report 380x222 and 380x58.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        chartWidth = w;
        chartHeight = h;

        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        graphView.layout(paddingLeft,
                paddingTop,
                w - paddingRight,
                (int) (h - legendHeight - paddingBottom));
        contentView.layout(paddingLeft,
                paddingTop,
                w - paddingRight,
                (int) (h - legendHeight - paddingBottom));

        touchView.layout(paddingLeft,
                paddingTop,
                w - paddingRight,
                (int) (h - legendHeight - paddingBottom));

        legendView.layout(paddingLeft,
                (int) (h - legendHeight - paddingBottom),
                w - paddingRight,
                (int) (h - paddingBottom));
    }

    protected void drawLegend(Canvas canvas) {
    }

    protected void drawGridLines(Canvas canvas) {
    }

    protected void drawGraph(Canvas canvas) {
    }

    protected void drawTouchOverlay(Canvas canvas) {
    }

    public void setEmptyDataText(String emptyDataText) {
        this.emptyDataText = emptyDataText;
    }

    /**
     * Set the predefined width of the graph area.
     */
    public void setGraphWidth(int graphWidth) {
        this.graphWidth = graphWidth;
    }

    public void setLegendColor(int color) {
        this.legendColor = color;
    }

    public void setLegendEnable(boolean isEnable) {
        this.legendEnabled = isEnable;
    }

    /**
     * Set the space that will be used to draw the legend view.
     */
    public void setLegendHeight(float legendHeight) {
        // The argument is in dp and is stored as pixels. The children are not laid out again here,
        // so the new height affects placement only at the next onSizeChanged; refresh is skipped
        // when there is no data.
        this.legendHeight = UnitConverter.dpToPx(legendHeight);
        if (getData().size() > 0) {
            refresh();
        }
    }

    public void setLegendStrokeWidth(int strokeWidth) {
        legendPaint.setStrokeWidth(strokeWidth);
    }

    public void setLegendTextSize(float legendTextSize) {
        // Only the field changes; legendPaint keeps its old size until drawing code copies this
        // value into it.
        this.legendTextSize = UnitConverter.dpToPx(legendTextSize);
    }

    /**
     * Set the height of the whole graph.
     */
    public void setmHeight(int chartHeight) {
        this.chartHeight = chartHeight;
    }

    /**
     * Set the width of the whole graph.
     */
    public void setmWidth(int chartWidth) {
        this.chartWidth = chartWidth;
    }

    protected void drawOverlay(Canvas canvas) {
    }

    /**
     * Draw the highlight of the item if needed
     */
    public void drawHighlight(Canvas canvas) {
    }

    /**
     * Draws the graph layer and reports the graph area size.
     */
    public class GraphView extends View {

        private float rotation = 0;
        private Matrix rotationMatrix = new Matrix();
        private PointF rotationPivot = new PointF();

        private GraphView(Context context) {
            super(context);
        }

        /**
         * Below Honeycomb the canvas matrix is pre-rotated by rotation about rotationPivot before
         * drawGraph runs; later API levels use the canvas as given.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Compat for earlier versions of Android.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                rotationMatrix.set(canvas.getMatrix());
                rotationMatrix.preRotate(rotation, rotationPivot.x, rotationPivot.y);
                canvas.setMatrix(rotationMatrix);
            }

            drawGraph(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // graphWidth and graphHeight already hold the new size when onGraphSizeChanged runs,
            // so the hook can adjust them.
            graphWidth = w;
            graphHeight = h;
            onGraphSizeChanged(w, h, oldw, oldh);
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }

    public class ContentView extends View {

        private float rotation = 0;
        private Matrix rotationMatrix = new Matrix();
        private PointF rotationPivot = new PointF();

        private ContentView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Compat for earlier versions of Android.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                rotationMatrix.set(canvas.getMatrix());
                rotationMatrix.preRotate(rotation, rotationPivot.x, rotationPivot.y);
                canvas.setMatrix(rotationMatrix);
            }

            drawContent(canvas);
            // Drawn after the content so the highlight appears on top of it.
            drawHighlight(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            onContentSizeChanged(w, h, oldw, oldh);
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }

    public class TouchView extends View {

        private TouchView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            drawTouchOverlay(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            onTouchSizeChanged(w, h, oldw, oldh);

        }

        /**
         * Every touch in the graph area arrives here; the return value of handleTouch decides
         * whether this child keeps receiving the rest of the gesture.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return handleTouch(event);
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }

    public class LegendView extends View {

        private LegendView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            drawLegend(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Replaces legendHeight with the laid-out height, as described at the field.
            legendWidth = w;
            legendHeight = h;
            onLegendSizeChanged(w, h, oldw, oldh);
        }
    }

    /**
     * Public entry point for redrawing; it runs the subclass's refresh, which may recompute bars
     * before invalidating.
     */
    public void update() {
        refresh();
    }
}
