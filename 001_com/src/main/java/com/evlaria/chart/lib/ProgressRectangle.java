/*
 * Draws progress as one or more lines that travel clockwise around a diamond, starting from its
 * top corner, over a two-color diamond background. The constructor reads styled attributes and
 * picks a LineRenderer or a PartsRenderer. The view passes its draw calls and property getters and
 * setters to that renderer. The renderer holds all drawing state, and every setter invalidates the
 * view so the next onDraw uses the new values. PartsRenderer draws the same picture into an
 * offscreen bitmap and then cuts evenly spaced gaps into it before copying it to the screen.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solrerio.blesdk.obfuscated.CompletionListener;
import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.UnitConverter;

/**
 * Square view that delegates all drawing to a renderer chosen once, at inflation time.
 */
public class ProgressRectangle extends View {
    /**
     * Stays null when progressStyle is neither 0 nor 1; the draw paths check for that, but the
     * delegating getters and setters do not.
     */
    private BaseRenderer renderer;
    /**
     * Called after each onDraw that has a renderer to draw with.
     */
    private CompletionListener drawListener;

    /**
     * progressStyle 0 builds a LineRenderer and 1 builds a PartsRenderer. Any other value creates
     * no renderer, so the view draws nothing of its own.
     */
    public ProgressRectangle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.ProgressRectangle);
        switch (array.getInt(R.styleable.ProgressRectangle_progressStyle, 0)) {
            case 0:
                createRenderer(array, false);
                return;
            case 1:
                createRenderer(array, true);
                return;
            default:
                return;
        }
    }

    /**
     * Reads every styled attribute into locals, recycles the TypedArray, and only then builds the
     * renderer, so the renderer never touches the TypedArray.
     */
    private void createRenderer(TypedArray ta, boolean isParts) {
        int[] doneRectangleStrokeColorArray;
        int[] doneRectangleColorArray;
        int[] doneLineColorArray;
        int[] normalLineColorArray;
        boolean isDebug;
        int doneLineColor;
        int normalLineColor;
        int normalLineWidth;
        int doneLineWidth;
        int doneRectangleStrokeWidth;
        int doneRectangleWidth;
        int doneRectangleColor;
        int doneRectangleStrokeColor;
        int backgroundInsideTopColor;
        int backgroundInsideBottomColor;
        int backgroundInsideMargin;
        int doneLineAmount;
        try {
            // Number of nested progress lines; it sizes every per-line array in LineRenderer.
            doneLineAmount = ta.getInteger(R.styleable.ProgressRectangle_doneLineAmount, 1);
            // Per-line color arrays are read only for more than one line. With a single line they
            // stay null, and fillColors then uses the single color attributes.
            if (doneLineAmount > 1) {
                normalLineColorArray = UnitConverter.getColorArray(getContext(),
                        ta.getResourceId(R.styleable.ProgressRectangle_normalLineColorArray, -1));
                doneLineColorArray = UnitConverter.getColorArray(getContext(),
                        ta.getResourceId(R.styleable.ProgressRectangle_doneLineColorArray, -1));
                doneRectangleColorArray = UnitConverter.getColorArray(getContext(),
                        ta.getResourceId(R.styleable.ProgressRectangle_doneRectangleColorArray, -1));
                doneRectangleStrokeColorArray = UnitConverter.getColorArray(getContext(),
                        ta.getResourceId(R.styleable.ProgressRectangle_doneRectangleStrokeColorArray, -1));
            } else {
                doneRectangleStrokeColorArray = null;
                doneRectangleColorArray = null;
                doneLineColorArray = null;
                normalLineColorArray = null;
            }
            isDebug = ta.getBoolean(R.styleable.ProgressRectangle_debugMode, false);
            doneLineColor = ta.getColor(R.styleable.ProgressRectangle_doneLineColor, 0);
            normalLineColor = ta.getColor(R.styleable.ProgressRectangle_normalLineColor, 0);
            normalLineWidth = ta.getDimensionPixelSize(R.styleable.ProgressRectangle_normalLineWidth, 10);
            doneLineWidth = ta.getDimensionPixelSize(R.styleable.ProgressRectangle_doneLineWidth, 10);
            doneRectangleStrokeWidth = ta.getDimensionPixelSize(R.styleable.ProgressRectangle_doneRectangleStrokeWidth, 5);
            doneRectangleWidth = ta.getDimensionPixelSize(R.styleable.ProgressRectangle_doneRectangleWidth, 20);
            doneRectangleColor = ta.getColor(R.styleable.ProgressRectangle_doneRectangleColor, 0);
            doneRectangleStrokeColor = ta.getColor(R.styleable.ProgressRectangle_doneRectangleStrokeColor, 0);
            backgroundInsideTopColor = ta.getColor(R.styleable.ProgressRectangle_backgroundRectangleInsideTopColor, 0);
            backgroundInsideBottomColor = ta.getColor(R.styleable.ProgressRectangle_backgroundRectangleInsideBottomColor, 0);
            backgroundInsideMargin = ta.getDimensionPixelSize(R.styleable.ProgressRectangle_backgroundRectangleInsideMargin, 20);
        } finally {
            // Done in finally so the TypedArray is recycled even if reading an attribute throws.
            ta.recycle();
        }
        // Both renderers take the same arguments; PartsRenderer only adds gap cutting on top of
        // LineRenderer.
        if (isParts) {
            this.renderer = new PartsRenderer(isDebug, normalLineColor, doneLineColor, normalLineWidth, doneLineWidth, doneRectangleStrokeWidth, doneRectangleWidth, doneRectangleColor, doneRectangleStrokeColor, backgroundInsideTopColor, backgroundInsideBottomColor, backgroundInsideMargin, doneLineAmount, normalLineColorArray, doneLineColorArray, doneRectangleColorArray, doneRectangleStrokeColorArray);
            return;
        }
        this.renderer = new LineRenderer(isDebug, normalLineColor, doneLineColor, normalLineWidth, doneLineWidth, doneRectangleStrokeWidth, doneRectangleWidth, doneRectangleColor, doneRectangleStrokeColor, backgroundInsideTopColor, backgroundInsideBottomColor, backgroundInsideMargin, doneLineAmount, normalLineColorArray, doneLineColorArray, doneRectangleColorArray, doneRectangleStrokeColorArray);
    }

    // Falls back to 200px when the parent imposes no constraint.
    private int measureSpecToSize(int measureSpec) {
        return MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED ? 200 : MeasureSpec.getSize(measureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // LineRenderer's dispatchDraw only calls the empty base hook, so this adds nothing to the
        // children pass.
        super.dispatchDraw(canvas);
        if (this.renderer != null) {
            this.renderer.dispatchDraw(canvas);
        }
    }

    public float getCurrentValue() {
        return this.renderer.getCurrentValue();
    }

    /**
     * PartsRenderer is also a LineRenderer, so this returns values for both styles and null only
     * when no renderer exists.
     */
    public float[] getCurrentValueArray() {
        if (this.renderer instanceof LineRenderer) {
            return ((LineRenderer) this.renderer).getCurrentValueArray();
        }
        return null;
    }

    public int getDoneColor() {
        return this.renderer.getDoneColor();
    }

    public int getDoneLineWidth() {
        return this.renderer.getDoneLineWidth();
    }

    public float getMaxValue() {
        return this.renderer.getMaxValue();
    }

    public int getNormalColor() {
        return this.renderer.getNormalColor();
    }

    public int getNormalLineWidth() {
        return this.renderer.getNormalLineWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.renderer != null) {
            this.renderer.draw(canvas);
            if (this.drawListener != null) {
                // Fires after each frame, not once, so a listener that invalidates the view will
                // cause repeated redraws.
                this.drawListener.onComplete();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces a square of the smaller side. For example, an EXACTLY 300 width and an
        // UNSPECIFIED height give min(300, 200), so the view measures 200 by 200.
        int min = Math.min(measureSpecToSize(widthMeasureSpec), measureSpecToSize(heightMeasureSpec));
        setMeasuredDimension(min, min);
    }

    public void setBackgroundRectangleInsideBottomColor(int i) {
        // Holds for both styles because PartsRenderer extends LineRenderer.
        if (this.renderer instanceof LineRenderer) {
            ((LineRenderer) this.renderer).setBackgroundRectangleInsideBottomColor(i);
        }
    }

    public void setBackgroundRectangleInsideTopColor(int i) {
        if (this.renderer instanceof LineRenderer) {
            ((LineRenderer) this.renderer).setBackgroundRectangleInsideTopColor(i);
        }
    }

    public void setCurrentValue(float f) {
        this.renderer.setCurrentValue(f);
    }

    /**
     * The array must have at least doneLineAmount entries, because setCurrentValueArray indexes it
     * for each line.
     */
    public void setCurrentValueArray(float[] values) {
        if (this.renderer instanceof LineRenderer) {
            ((LineRenderer) this.renderer).setCurrentValueArray(values);
        }
    }

    public void setDoneColor(int i) {
        this.renderer.setDoneColor(i);
    }

    public void setDoneLineWidth(int i) {
        this.renderer.setDoneLineWidth(i);
    }

    public void setMaxValue(float f) {
        this.renderer.setMaxValue(f);
    }

    public void setNormalColor(int i) {
        this.renderer.setNormalColor(i);
    }

    /**
     * The array is kept as given and indexed per line in draw, so it needs at least doneLineAmount
     * entries.
     */
    public void setNormalLineColorArray(int[] colors) {
        if (this.renderer instanceof LineRenderer) {
            ((LineRenderer) this.renderer).setNormalLineColorArray(colors);
        }
    }

    public void setNormalLineWidth(int i) {
        this.renderer.setNormalLineWidth(i);
    }

    public void setOnDrawListener(CompletionListener onDrawListener) {
        this.drawListener = onDrawListener;
    }

    /**
     * Only PartsRenderer has parts; on a LineRenderer the call is ignored.
     */
    public void setParts(int i) {
        if (this.renderer instanceof PartsRenderer) {
            ((PartsRenderer) this.renderer).setParts(i);
        }
    }

    /**
     * Holds the shared scalar state and default no-op drawing hooks. Its setters store a value and
     * call invalidate on the owning view.
     */
    public class BaseRenderer {
        protected float currentValue;
        protected int doneColor;
        protected int doneLineWidth;
        /**
         * currentValue is turned into a percentage of this value, so with the default 100 a value
         * reads directly as a percent.
         */
        protected float maxValue = 100.0f;
        protected int normalColor;
        protected int normalLineWidth;

        protected BaseRenderer() {
        }

        protected int getNormalColor() {
            return this.normalColor;
        }

        protected int getDoneColor() {
            return this.doneColor;
        }

        protected void initPaints() {
        }

        protected void dispatchDraw(Canvas canvas) {
        }

        protected void draw(Canvas canvas) {
        }

        protected float getCurrentValue() {
            return this.currentValue;
        }

        protected int getDoneLineWidth() {
            return this.doneLineWidth;
        }

        protected float getMaxValue() {
            return this.maxValue;
        }

        protected int getNormalLineWidth() {
            return this.normalLineWidth;
        }

        protected void setDoneColor(int i) {
            this.doneColor = i;
            // Schedules a redraw; the new value only takes effect in the next onDraw.
            ProgressRectangle.this.invalidate();
        }

        protected void setNormalColor(int i) {
            this.normalColor = i;
            ProgressRectangle.this.invalidate();
        }

        protected void setCurrentValue(float f) {
            this.currentValue = f;
            ProgressRectangle.this.invalidate();
        }

        protected void setDoneLineWidth(int i) {
            this.doneLineWidth = i;
            ProgressRectangle.this.invalidate();
        }

        protected void setMaxValue(float f) {
            this.maxValue = f;
            ProgressRectangle.this.invalidate();
        }

        protected void setNormalLineWidth(int i) {
            this.normalLineWidth = i;
            ProgressRectangle.this.invalidate();
        }
    }

    public class LineRenderer extends BaseRenderer {
        protected Paint backgroundPaint;
        protected Paint basePaint;
        protected Paint circlePaint;
        private int backgroundInsideBottomColor;
        private int backgroundInsideMargin;
        private int backgroundInsideTopColor;
        /**
         * Per-line progress in percent, which the edge functions read. Clockwise segments end at
         * 25, 50, 75 and 100.
         */
        private float[] currentPercents;
        /**
         * Raw per-line values as last set; getCurrentValueArray returns this array.
         */
        private float[] currentValues;
        protected Paint donePaint;
        private int[] doneLineColors;
        private int[] doneRectangleColors;
        private int doneRectangleColor;
        private int doneRectangleStrokeColor;
        private int doneRectangleStrokeWidth;
        private int[] doneRectangleStrokeColors;
        private int doneRectangleWidth;
        private RectF innerRect;
        private RectF outerRect;
        /**
         * Copied from lineAmount; draw and the per-line setters loop this many times.
         */
        private int partCount;
        private int[] normalLineColors;

        /**
         * Copies the configuration, sizes every per-line array to lineAmount, and fills the color
         * arrays. The paints are built before the optional debug values, since initPaints reads
         * the widths and colors just stored.
         */
        public LineRenderer(boolean debugMode, int normalLineColor, int doneLineColor, int normalLineWidth, int doneLineWidth, int doneRectangleStrokeWidth, int doneRectangleWidth, int doneRectangleColor, int doneRectangleStrokeColor, int backgroundInsideTopColor, int backgroundInsideBottomColor, int backgroundInsideMargin, int lineAmount, int[] normalLineColorArray, int[] doneLineColorArray, int[] doneRectangleColorArray, int[] doneRectangleStrokeColorArray) {
            super();
            this.normalColor = normalLineColor;
            super.doneColor = doneLineColor;
            this.normalLineWidth = normalLineWidth;
            super.doneLineWidth = doneLineWidth;
            this.doneRectangleStrokeWidth = doneRectangleStrokeWidth;
            this.doneRectangleWidth = doneRectangleWidth;
            this.doneRectangleColor = doneRectangleColor;
            this.doneRectangleStrokeColor = doneRectangleStrokeColor;
            this.backgroundInsideTopColor = backgroundInsideTopColor;
            this.backgroundInsideBottomColor = backgroundInsideBottomColor;
            this.backgroundInsideMargin = backgroundInsideMargin;
            this.partCount = lineAmount;
            // A lineAmount of 0 leaves all arrays empty, so draw paints only the background
            // diamond.
            this.normalLineColors = new int[lineAmount];
            this.doneLineColors = new int[lineAmount];
            this.doneRectangleColors = new int[lineAmount];
            this.doneRectangleStrokeColors = new int[lineAmount];
            this.currentPercents = new float[lineAmount];
            this.currentValues = new float[lineAmount];
            fillColors(this.normalLineColors, normalLineColorArray, normalLineColor);
            fillColors(this.doneLineColors, doneLineColorArray, doneLineColor);
            fillColors(this.doneRectangleColors, doneRectangleColorArray, doneRectangleColor);
            fillColors(this.doneRectangleStrokeColors, doneRectangleStrokeColorArray, doneRectangleStrokeColor);

            // Called here rather than in BaseRenderer so the subclass override in PartsRenderer
            // also runs, adding its part paint.
            initPaints();
            // Debug mode fills every line with random sample values.
            if (debugMode) {
                // Values are 49 plus up to 50 at random. Because maxValue is 100, each percent
                // equals its value, for example 73.5 gives 73.5 percent.
                super.currentValue = 49.0f;
                super.maxValue = 100.0f;
                this.currentValues = new float[lineAmount];
                this.currentPercents = new float[lineAmount];
                for (int index = 0; index < lineAmount; index++) {
                    this.currentValues[index] = super.currentValue + ((float) (Math.random() * 50.0d));
                    this.currentPercents[index] = (this.currentValues[index] * 100.0f) / super.maxValue;
                }
            }
        }

        // Uses the per-line color where one is given and non-zero, otherwise the default.
        private void fillColors(int[] arr, int[] source, int defaultValue) {
            for (int index = 0; index < this.partCount; index++) {
                // A missing, short or zero-valued source entry falls back to the default. For
                // example, with 3 lines and source {c1, 0}, the result is {c1, default, default}.
                if (source != null && index <= source.length - 1 && source[index] != 0) {
                    arr[index] = source[index];
                } else {
                    arr[index] = defaultValue;
                }
            }
        }

        /**
         * Fills the background diamond inscribed in outerRect as two triangles. The upper one,
         * from the left and right corners to the top corner, takes the top color. The lower one,
         * from the right and left corners to the bottom corner, takes the bottom color.
         */
        protected void drawDoneRectangle(Canvas canvas) {
            Point topPoint = new Point((int) this.outerRect.centerX(), (int) this.outerRect.top);
            Point leftPoint = new Point((int) this.outerRect.left, (int) this.outerRect.centerY());
            Point rightPoint = new Point((int) this.outerRect.right, (int) this.outerRect.centerY());
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(leftPoint.x, leftPoint.y);
            path.lineTo(leftPoint.x, leftPoint.y);
            path.lineTo(rightPoint.x, rightPoint.y);
            path.lineTo(topPoint.x, topPoint.y);
            path.close();
            this.backgroundPaint.setColor(this.backgroundInsideTopColor);
            canvas.drawPath(path, this.backgroundPaint);

            leftPoint = new Point((int) this.outerRect.left, (int) this.outerRect.centerY());
            rightPoint = new Point((int) this.outerRect.right, (int) this.outerRect.centerY());
            Point bottomPoint = new Point((int) this.outerRect.centerX(), (int) this.outerRect.bottom);

            path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(rightPoint.x, rightPoint.y);
            path.lineTo(rightPoint.x, rightPoint.y);
            path.lineTo(bottomPoint.x, bottomPoint.y);
            path.lineTo(leftPoint.x, leftPoint.y);
            path.close();
            this.backgroundPaint.setColor(this.backgroundInsideBottomColor);
            canvas.drawPath(path, this.backgroundPaint);
        }

        protected void drawLineProgress(Canvas canvas, float f, int lineColor, int rectangleColor, int rectangleStrokeColor) {
            // Each segment end is pushed out by a quarter of the stroke width so neighbouring
            // strokes overlap at the corners.
            float width = this.doneLineWidth / 4.0f;
            Point point = new Point((int) this.innerRect.centerX(), (int) this.innerRect.top);
            Point pointOnFirstEdge = getPointOnFirstEdge(f);
            Point pointOnSecondEdge = getPointOnSecondEdge(f);
            Point pointOnThirdEdge = getPointOnThirdEdge(f);
            Point pointOnFourthEdge = getPointOnFourthEdge(f);
            Point indicatorPoint = getIndicatorPoint(f);
            this.donePaint.setColor(lineColor);
            // Segments are drawn in order, and each one is drawn only when progress has passed the
            // start of its quarter. At 60 percent, for example, the top-to-right and
            // right-to-bottom sides are drawn whole, and the third side is drawn from the bottom
            // corner to its point at 60.
            if (f > 0.0f) {
                canvas.drawLine(point.x - width, point.y - width, pointOnFirstEdge.x + width, pointOnFirstEdge.y + width, this.donePaint);
                if (f > 25.0f) {
                    canvas.drawLine(pointOnFirstEdge.x + width, pointOnFirstEdge.y - width, pointOnSecondEdge.x - width, pointOnSecondEdge.y + width, this.donePaint);
                    if (f > 50.0f) {
                        canvas.drawLine(pointOnSecondEdge.x + width, pointOnSecondEdge.y + width, pointOnThirdEdge.x - width, pointOnThirdEdge.y - width, this.donePaint);
                        if (f > 75.0f) {
                            canvas.drawLine(pointOnThirdEdge.x - width, pointOnThirdEdge.y + width, pointOnFourthEdge.x + width, pointOnFourthEdge.y - width, this.donePaint);
                        }
                    }
                }
            }
            // The marker is hidden once progress reaches 100. It is a filled circle with a diamond
            // outline around the current end of the line.
            if (indicatorPoint != null && f < 100.0f) {
                width = this.doneRectangleStrokeWidth / 4.0f;
                Point point2 = new Point(indicatorPoint.x, indicatorPoint.y - this.doneRectangleWidth / 2);
                Point point3 = new Point(indicatorPoint.x - this.doneRectangleWidth / 2, indicatorPoint.y);
                Point point4 = new Point(indicatorPoint.x, indicatorPoint.y + this.doneRectangleWidth / 2);
                Point point5 = new Point(indicatorPoint.x + this.doneRectangleWidth / 2, indicatorPoint.y);
                this.circlePaint.setColor(rectangleColor);
                // The radius is half the marker width minus the stroke; width 20 and stroke 5 give
                // radius 5, with outline corners 10 from the center.
                canvas.drawCircle((float) indicatorPoint.x, (float) indicatorPoint.y, (float) (this.doneRectangleWidth / 2 - this.doneRectangleStrokeWidth), this.circlePaint);
                this.circlePaint.setColor(rectangleStrokeColor);
                canvas.drawLine(point2.x + width, point2.y - width, point3.x - width, point3.y + width, this.circlePaint);
                canvas.drawLine(point3.x - width, point3.y - width, point4.x + width, point4.y + width, this.circlePaint);
                canvas.drawLine(point4.x - width, point4.y + width, point5.x + width, point5.y - width, this.circlePaint);
                canvas.drawLine(point5.x + width, point5.y + width, point2.x - width, point2.y - width, this.circlePaint);
            }
        }

        @Override
        protected void initPaints() {
            this.basePaint = new Paint();
            this.basePaint.setAntiAlias(true);
            this.basePaint.setStyle(Paint.Style.STROKE);
            // The copies take anti-aliasing and the stroke style from basePaint before its own
            // width and color are set, so each paint then gets its own width and color.
            this.donePaint = new Paint(this.basePaint);
            this.backgroundPaint = new Paint(this.basePaint);
            this.circlePaint = new Paint(this.basePaint);

            this.basePaint.setStrokeWidth((float) this.normalLineWidth);
            this.basePaint.setColor(getNormalColor());
            this.donePaint.setStrokeWidth((float) super.doneLineWidth);
            this.donePaint.setColor(getDoneColor());
            this.backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.circlePaint.setStrokeWidth((float) this.doneRectangleStrokeWidth);
            this.circlePaint.setColor(this.doneRectangleColor);
        }

        /**
         * Point on the top-to-right side. Offsets shrink from half the size at 0 to zero at 25.
         * With a 200-wide rect at f 10, the offset is 100 minus 40, so the point lies 60 left of
         * the right edge and 60 above the center. At 25 or more it is the right corner.
         */
        protected Point getPointOnFirstEdge(float f) {
            int offsetY = 0;
            int offsetX = 0;
            if (f < 25.0f) {
                offsetX = Math.round((innerRect.width() / 2.0f) - (((innerRect.width() / 2.0f) * f) / 25.0f));
                offsetY = Math.round((innerRect.height() / 2.0f) - (((innerRect.height() / 2.0f) * f) / 25.0f));
            }
            return new Point((int) this.innerRect.right - offsetX, (int) this.innerRect.centerY() - offsetY);
        }

        /**
         * Right-to-bottom side, parameterised by f minus 25. At 25 it gives the right corner, and
         * at 50 or more the bottom corner. Below 25 the offset overshoots, but callers pick this
         * point only above 25.
         */
        protected Point getPointOnSecondEdge(float f) {
            int offsetY = 0;
            int offsetX = 0;
            if (f < 50.0f) {
                offsetX = Math.round(((innerRect.width() / 2.0f) - (((innerRect.width() / 2.0f) * (f - 25.0f)) / 25.0f)));
                offsetY = Math.round((innerRect.height() / 2.0f) - (((innerRect.height() / 2.0f) * (f - 25.0f)) / 25.0f));
            }
            return new Point(((int) this.innerRect.centerX()) + offsetX, ((int) this.innerRect.bottom) - offsetY);
        }

        /**
         * Bottom-to-left side, parameterised by f minus 50. At 50 it is the bottom corner, and at
         * 75 or more the left corner.
         */
        protected Point getPointOnThirdEdge(float f) {
            int offsetY = 0;
            int offsetX = 0;
            if (f < 75.0f) {
                offsetX = Math.round((innerRect.width() / 2.0f) - (((innerRect.width() / 2.0f) * (f - 50.0f)) / 25.0f));
                offsetY = Math.round((innerRect.height() / 2.0f) - (((innerRect.height() / 2.0f) * (f - 50.0f)) / 25.0f));
            }
            return new Point(((int) this.innerRect.left) + offsetX, (int) this.innerRect.centerY() + offsetY);
        }

        /**
         * Left-to-top side, parameterised by f minus 75. At 75 it is the left corner, and at 100
         * or more the top corner, where the line started.
         */
        protected Point getPointOnFourthEdge(float f) {
            int offsetY = 0;
            int offsetX = 0;
            if (f < 100.0f) {
                offsetX = Math.round((innerRect.width() / 2.0f) - (((innerRect.width() / 2.0f) * (f - 75.0f)) / 25.0f));
                offsetY = Math.round((innerRect.height() / 2.0f) - (((innerRect.height() / 2.0f) * (f - 75.0f)) / 25.0f));
            }
            return new Point(((int) this.innerRect.centerX()) - offsetX, ((int) this.innerRect.top) + offsetY);
        }

        /**
         * Picks the edge point for the quarter that f falls in. For example, 0 or below gives the
         * top corner, 30 gives the right-to-bottom side, and exactly 25 still uses the first side,
         * which there is the right corner.
         */
        protected Point getIndicatorPoint(float f) {
            Point point = new Point((int) this.innerRect.centerX(), (int) this.innerRect.top);
            Point pointOnFirstEdge = getPointOnFirstEdge(f);
            Point pointOnSecondEdge = getPointOnSecondEdge(f);
            Point pointOnThirdEdge = getPointOnThirdEdge(f);
            Point pointOnFourthEdge = getPointOnFourthEdge(f);
            if (f > 0.0f) {
                if (f > 25.0f) {
                    if (f > 50.0f) {
                        return f > 75.0f ? pointOnFourthEdge : pointOnThirdEdge;
                    } else {
                        return pointOnSecondEdge;
                    }
                }
                return pointOnFirstEdge;
            }
            return point;
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
        }

        @Override
        protected void draw(Canvas canvas) {
            float width = (float) ProgressRectangle.this.getWidth();
            float height = (float) ProgressRectangle.this.getHeight();
            float width2 = (float) (ProgressRectangle.this.getWidth() / 2);
            float height2 = (float) (ProgressRectangle.this.getHeight() / 2);
            // Half-size of the background diamond. For a 300 by 300 view with line width 10,
            // margin 20, marker width 20 (round(20·√2/2) = 14) and marker stroke 5, it is
            // (300-20-40-14-10)/2 = 108.
            float min = (Math.min(width, height) - (this.doneLineWidth * 2) - (this.backgroundInsideMargin * 2) - Math.round((((double) this.doneRectangleWidth) * Math.sqrt(2.0d)) / 2.0d) - (this.doneRectangleStrokeWidth * 2)) / 2.0f;
            this.outerRect = new RectF(width2 - min, height2 - min, width2 + min, height2 + min);
            drawDoneRectangle(canvas);
            int i = 0;
            while (i < this.partCount) {
                // Each further line is drawn a step smaller, spread over the inside margin.
                min = (Math.min(width, height) - (this.doneLineWidth * 2) - Math.round((((double) this.doneRectangleWidth) * Math.sqrt(2.0d)) / 2.0d) - (this.doneRectangleStrokeWidth * 2) - (this.backgroundInsideMargin * 2 * i / this.partCount)) / 2.0f;
                innerRect = new RectF(width2 - min, height2 - min, width2 + min, height2 + min);
                // The outline is drawn first, so the done segments and marker paint over it.
                drawOutline(canvas, this.normalLineColors[i]);
                drawLineProgress(canvas, this.currentPercents[i], this.doneLineColors[i], this.doneRectangleColors[i], this.doneRectangleStrokeColors[i]);
                i++;
            }
        }

        /**
         * Draws the full diamond of innerRect, going top, right, bottom, left, with the same
         * quarter-width overlap at each corner as the done line.
         */
        protected void drawOutline(Canvas canvas, int i) {
            float width = normalLineWidth / 4.0f;
            Point topPoint = new Point((int) this.innerRect.centerX(), (int) this.innerRect.top);
            Point rightPoint = new Point((int) this.innerRect.right, (int) this.innerRect.centerY());
            Point bottomPoint = new Point((int) this.innerRect.centerX(), (int) this.innerRect.bottom);
            Point leftPoint = new Point((int) this.innerRect.left, (int) this.innerRect.centerY());
            basePaint.setColor(i);
            canvas.drawLine(topPoint.x - width, topPoint.y - width, rightPoint.x + width, rightPoint.y + width, this.basePaint);
            canvas.drawLine((float) rightPoint.x + width, rightPoint.y - width, bottomPoint.x - width, bottomPoint.y + width, this.basePaint);
            canvas.drawLine(bottomPoint.x + width, bottomPoint.y + width, leftPoint.x - width, leftPoint.y - width, this.basePaint);
            canvas.drawLine(leftPoint.x - width, leftPoint.y + width, topPoint.x + width, topPoint.y - width, this.basePaint);
        }

        protected float[] getCurrentValueArray() {
            return this.currentValues;
        }

        @Override
        protected void setNormalColor(int i) {
            // Replaces every per-line outline color, including colors that came from the array
            // attribute.
            int index = 0;
            while (index < this.partCount) {
                this.normalLineColors[index] = i;
                index++;
            }
            super.setNormalColor(i);
            ProgressRectangle.this.invalidate();
        }

        @Override
        protected void setDoneColor(int i) {
            // Replaces every per-line done color with the single color as well as the base one.
            for (int index = 0; index < this.partCount; index++) {
                this.doneLineColors[index] = i;
            }
            super.setDoneColor(i);
        }

        @Override
        protected void setDoneLineWidth(int i) {
            // The paint's width is only set in initPaints, so it must be updated here as well as
            // in the stored field.
            this.donePaint.setStrokeWidth((float) i);
            super.setDoneLineWidth(i);
        }

        @Override
        protected void setNormalLineWidth(int i) {
            this.basePaint.setStrokeWidth((float) i);
            super.setNormalLineWidth(i);
        }

        protected void setBackgroundRectangleInsideBottomColor(int i) {
            this.backgroundInsideBottomColor = i;
            ProgressRectangle.this.invalidate();
        }

        protected void setBackgroundRectangleInsideTopColor(int i) {
            this.backgroundInsideTopColor = i;
            ProgressRectangle.this.invalidate();
        }

        @Override
        protected void setCurrentValue(float f) {
            // Gives every line the same value and percent. For example, with maxValue 200, a value
            // of 50 gives 25 percent.
            for (int i = 0; i < this.partCount; i++) {
                this.currentValues[i] = f;
                this.currentPercents[i] = (f * 100.0f) / super.maxValue;
            }
            super.setCurrentValue(f);
        }

        protected void setCurrentValueArray(float[] values) {
            // Keeps the caller's array itself, so later changes to it show in
            // getCurrentValueArray. Percents are capped at 100; with maxValue 100, a value of 130
            // draws as 100.
            this.currentValues = values;
            for (int i = 0; i < this.partCount; i++) {
                this.currentPercents[i] = Math.min((values[i] * 100.0f) / super.maxValue, 100.0f);
            }
            ProgressRectangle.this.invalidate();
        }

        protected void setNormalLineColorArray(int[] colors) {
            // Kept by reference; draw indexes it once per line.
            this.normalLineColors = colors;
            ProgressRectangle.this.invalidate();
        }
    }

    /**
     * Cuts the progress drawing into equal parts by clearing small squares at each part boundary
     * in an offscreen bitmap.
     */
    public class PartsRenderer extends LineRenderer {
        private Bitmap bitmap;
        private Canvas bitmapCanvas;
        private int parts;
        private Paint partPaint;

        public PartsRenderer(boolean debugMode, int normalLineColor, int doneLineColor, int normalLineWidth, int doneLineWidth, int doneRectangleStrokeWidth, int doneRectangleWidth, int doneRectangleColor, int doneRectangleStrokeColor, int backgroundInsideTopColor, int backgroundInsideBottomColor, int backgroundInsideMargin, int lineAmount, int[] normalLineColorArray, int[] doneLineColorArray, int[] doneRectangleColorArray, int[] doneRectangleStrokeColorArray) {
            super(debugMode, normalLineColor, doneLineColor, normalLineWidth, doneLineWidth, doneRectangleStrokeWidth, doneRectangleWidth, doneRectangleColor, doneRectangleStrokeColor, backgroundInsideTopColor, backgroundInsideBottomColor, backgroundInsideMargin, lineAmount, normalLineColorArray, doneLineColorArray, doneRectangleColorArray, doneRectangleStrokeColorArray);
            // One part means a single gap, at 100 percent.
            this.parts = 1;
            if (debugMode) {
                // In debug mode the part count is a random 1 to 11.
                this.parts = ((int) Math.round(Math.random() * 10.0d)) + 1;
            }
        }

        // Clears small gaps along the progress line to split it into parts.
        private void drawParts(Canvas canvas) {
            // The gap square is five quarters of the part stroke width; the default width of 10
            // gives a 12.5 pixel square.
            float strokeWidth = (this.partPaint.getStrokeWidth() * 5.0f) / 4.0f;
            int i = 1;
            while (i <= this.parts) {
                // Part boundaries are evenly spaced percents; 4 parts give 25, 50, 75 and 100.
                float f = (i * 100.0f) / ((float) this.parts);
                // Uses innerRect as the last draw left it, so gaps are placed on the innermost
                // line's diamond.
                Point indicatorPoint = getIndicatorPoint(f);
                canvas.save();
                // Turns the square so it lies across the current side: 45 degrees below 25 and
                // from 50 up to 75, and 135 from 25 up to 50 and at 75 or more. For example, 25
                // gives 135 and 50 gives 45.
                int angle = f < 25.0f ? 45 : (f < 50.0f || f >= 75.0f) ? 135 : 45;
                canvas.rotate((float) angle, (float) indicatorPoint.x, (float) indicatorPoint.y);
                RectF rectF = new RectF(((float) indicatorPoint.x) - (strokeWidth / 2.0f), ((float) indicatorPoint.y) - (strokeWidth / 2.0f), (((float) indicatorPoint.x) + (strokeWidth / 2.0f)), (((float) indicatorPoint.y) + (strokeWidth / 2.0f)));
                // Above 50 parts, the gap's height doubles to a full stroke width, while its width
                // stays the same.
                if (this.parts > 50) {
                    rectF.top = ((float) indicatorPoint.y) - strokeWidth;
                    rectF.bottom = ((float) indicatorPoint.y) + strokeWidth;
                }
                canvas.drawRect(rectF, this.partPaint);
                canvas.restore();
                i++;
            }
        }

        private void setParts(int parts) {
            this.parts = parts;
            if (this.parts > 50) {
                // Above 50 parts the gaps are based on half the line width, so dense parts stay
                // narrow.
                this.partPaint.setStrokeWidth(((float) super.doneLineWidth) / 2.0f);
            }
            ProgressRectangle.this.invalidate();
        }

        @Override
        protected void initPaints() {
            super.initPaints();
            this.basePaint.setFilterBitmap(true);
            this.donePaint.setFilterBitmap(true);
            // CLEAR makes every drawn pixel fully transparent in the bitmap.
            this.partPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.partPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            this.partPaint.setFilterBitmap(true);
            this.partPaint.setStyle(Paint.Style.FILL);
            // Only the stroke width is used from this paint, as the size of each gap square; the
            // fill draws with CLEAR.
            this.partPaint.setStrokeWidth((float) super.doneLineWidth);
        }

        @Override
        protected void draw(Canvas canvas) {
            // Lines are drawn into a private bitmap so the CLEAR gaps from drawParts erase only
            // progress pixels, not whatever lies behind the view. The bitmap takes the view size
            // and is rebuilt when that size changes; other frames only erase it to transparent.
            if (this.bitmapCanvas == null || this.bitmap.getWidth() != ProgressRectangle.this.getWidth() || this.bitmap.getHeight() != ProgressRectangle.this.getHeight()) {
                // ARGB_4444 keeps an alpha channel, which the cleared gaps need to show through.
                this.bitmap = Bitmap.createBitmap(ProgressRectangle.this.getWidth(), ProgressRectangle.this.getHeight(), Bitmap.Config.ARGB_4444);
                this.bitmapCanvas = new Canvas(this.bitmap);
            } else {
                this.bitmap.eraseColor(0);
            }
            // The whole line drawing goes to the bitmap canvas, and drawParts then runs on the
            // same canvas so the gaps fall on those pixels.
            super.draw(this.bitmapCanvas);
            drawParts(this.bitmapCanvas);
            // The composed bitmap is copied to the view's canvas at its origin, and it covers the
            // whole view.
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
        }
    }
}
