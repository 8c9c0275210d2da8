/*
 * Draws a chart of stacked, state-colored bars on a Canvas. It adds a dashed goal marker, value
 * labels beside the plot and a strip of time labels below it. A ChartModel holds BarGroups, each
 * holding lists of BarPoints. drawGraph lays out the plot with computeGraphLegend and then
 * layoutBars, which write each point's pixel bounds back into the model. It then paints the goal
 * line, star icons, bars and value labels from those bounds. On ACTION_UP, overlay touches are
 * hit-tested against the same stored bounds and reported through BarTouchListener with the group's
 * index.
 */
package com.portfolio.platform.ui.view.chart.base;

import com.portfolio.platform.R;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Keep;

import kotlin.collections.ArraysKt;
import com.solrerio.blesdk.obfuscated.BarChartHelper;
import com.solrerio.blesdk.obfuscated.CanvasShapes;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.res.ResourcesCompat;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.enums.GoalType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public abstract class BarChart extends BaseChart {

    public static final Companion Companion = new Companion(null);

    /**
     * Declaration order sets the sort order the comparators rely on: by ordinal, LOWEST < DEFAULT
     * < HIGHEST. Each constant also carries an int, 0 to 2, that BarPoint.equals compares instead
     * of the constant itself.
     */
    public enum State {
        LOWEST(0),
        DEFAULT(1),
        HIGHEST(2);

        public static final Companion Companion = new Companion(null);

        private int mValue;

        public final int getMValue() {
            return mValue;
        }

        /**
         * Enum constants are single shared instances. Changing this value changes it for every
         * BarPoint with this state, and with it the results of BarPoint.equals.
         */
        public final void setMValue(int i) {
            mValue = i;
        }

        private State(int i) {
            mValue = i;
        }

        /* synthetic */ State(int value, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 1 of the mask replaces the value argument with 0.
            this((mask & 1) != 0 ? 0 : value);
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }
    }

    /**
     * One stacked segment of a bar. mValue is its amount in chart units. mBound is the pixel
     * rectangle that computeGraphLegend and layoutBars overwrite on every draw, and that drawBars
     * and the touch handler read. mIndex and mTotal are carried, compared and printed, but the
     * drawing and touch code in this class never reads them.
     */
    public static final class BarPoint {
        private RectF mBound;
        private int mIndex;
        private State mState;
        private int mTotal;
        private int mValue;

        public final State getMState() {
            return mState;
        }

        public final void setMState(State state) {
            Intrinsics.checkNotNullParameter(state, "<set-?>");
            mState = state;
        }

        /**
         * Mask 31 sets all five bits, so every field takes its default: index -1, DEFAULT state,
         * total 0, value 0 and an empty RectF.
         */
        public BarPoint() {
            this(0, null, 0, 0, null, 31, null);
        }

        public final RectF getMBound() {
            return mBound;
        }

        public final void setMBound(RectF rectF) {
            Intrinsics.checkNotNullParameter(rectF, "<set-?>");
            mBound = rectF;
        }

        public final int getMIndex() {
            return mIndex;
        }

        public final void setMIndex(int i) {
            mIndex = i;
        }

        public final int getMTotal() {
            return mTotal;
        }

        public final void setMTotal(int i) {
            mTotal = i;
        }

        public final int getMValue() {
            return mValue;
        }

        public final void setMValue(int i) {
            mValue = i;
        }

        public BarPoint(int index, State state, int total, int value, RectF bound) {
            Intrinsics.checkNotNullParameter(state, "mState");
            Intrinsics.checkNotNullParameter(bound, "mBound");
            mIndex = index;
            mState = state;
            mTotal = total;
            mValue = value;
            mBound = bound;
        }

        public /* synthetic */ BarPoint(int index, State state, int total, int value, RectF bound, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Mask bits 1, 2, 4, 8 and 16 each replace the matching argument, in order, with its
            // default; a clear bit keeps the argument as passed.
            this((mask & 1) != 0 ? -1 : index,
                    (mask & 2) != 0 ? State.DEFAULT : state,
                    (mask & 4) != 0 ? 0 : total,
                    (mask & 8) != 0 ? 0 : value,
                    (mask & 16) != 0 ? new RectF() : bound);
        }

        @Override
        public boolean equals(Object obj) {
            // Bounds are left out. Two points with the same data but different layout positions
            // are therefore equal, so the model comparison in changeModel ignores layout results.
            // State is matched by its int value, not by the enum constant.
            return (obj instanceof BarPoint) && mValue == ((BarPoint) obj).mValue && mTotal == ((BarPoint) obj).mTotal && mIndex == ((BarPoint) obj).mIndex && mState.getMValue() == ((BarPoint) obj).mState.getMValue();
        }

        @Override
        public int hashCode() {
            return (((((((mIndex * 31) + mState.hashCode()) * 31) + mTotal) * 31) + mValue) * 31) + mBound.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{index=");
            stringBuilder.append(mIndex);
            stringBuilder.append(", state=");
            stringBuilder.append(mState);
            stringBuilder.append(", mTotal=");
            stringBuilder.append(mTotal);
            stringBuilder.append(", value=");
            stringBuilder.append(mValue);
            stringBuilder.append(", bound=");
            stringBuilder.append(mBound);
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

    /**
     * One bar position on the x axis. Layout and drawing use only the first inner list, stacking
     * its points. The touch handler walks every inner list. An empty outer list makes the get(0)
     * calls in drawBars and the layout passes throw IndexOutOfBoundsException.
     */
    public static final class BarGroup {
        private int mGoal;
        private long mIndex;
        private boolean mIsActive;
        private ArrayList<ArrayList<BarPoint>> mListOfBarPoints;

        public BarGroup() {
            // Mask 15 defaults all four fields: goal -1, one inner list holding one default point,
            // index -1 and inactive.
            this(0, null, 0L, false, 15, null);
        }

        public BarGroup(int goal, ArrayList<ArrayList<BarPoint>> listOfBarPoints, long index, boolean isActive) {
            Intrinsics.checkNotNullParameter(listOfBarPoints, "mListOfBarPoints");
            mGoal = goal;
            mListOfBarPoints = listOfBarPoints;
            mIndex = index;
            mIsActive = isActive;
        }

        public final int getMGoal() {
            return mGoal;
        }

        public final ArrayList<ArrayList<BarPoint>> getMListOfBarPoints() {
            return mListOfBarPoints;
        }

        public final long getMIndex() {
            return mIndex;
        }

        public final boolean getMIsActive() {
            return mIsActive;
        }

        public /* synthetic */ BarGroup(int goal, ArrayList listOfBarPoints, long index, boolean isActive, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Mask 23 on the inner BarPoint defaults its index, state, total and bound. Bit 8 is
            // clear, so its value comes from the passed 0.
            this((mask & 1) != 0 ? -1 : goal,
                    (mask & 2) != 0 ? CollectionsKt.arrayListOf(new ArrayList[]{CollectionsKt.arrayListOf(new BarPoint[]{new BarPoint(0, null, 0, 0, null, 23, null)})}) : listOfBarPoints,
                    (mask & 4) != 0 ? -1L : index,
                    (mask & 8) != 0 ? false : isActive);
        }

        // Compares the nested point lists element by element.
        private final boolean pointsEqual(ArrayList<ArrayList<BarPoint>> arrayList) {
            // A size mismatch, either here or for any inner list, ends the comparison early with
            // false.
            if (mListOfBarPoints.size() != arrayList.size()) {
                return false;
            }
            int i = 0;
            for (ArrayList<BarPoint> points : mListOfBarPoints) {
                // This check throws only if the counter wraps past Integer.MAX_VALUE.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                if (points.size() != arrayList.get(i).size()) {
                    return false;
                }
                int i3 = 0;
                for (BarPoint point : points) {
                    if (i3 < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    if (!Intrinsics.areEqual(point, arrayList.get(i).get(i3))) {
                        return false;
                    }
                    i3++;
                }
                i++;
            }
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            // Groups compare by goal, index, active flag and points. Points use BarPoint.equals
            // and so ignore their pixel bounds.
            return (obj instanceof BarGroup) && mGoal == ((BarGroup) obj).mGoal && mIndex == ((BarGroup) obj).mIndex && this.mIsActive == ((BarGroup) obj).mIsActive && pointsEqual(((BarGroup) obj).mListOfBarPoints);
        }

        @Override
        public int hashCode() {
            return (((((mGoal * 31) + mListOfBarPoints.hashCode()) * 31) + Long.valueOf(mIndex).hashCode()) * 31) + Boolean.valueOf(this.mIsActive).hashCode();
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{goal=");
            stringBuilder.append(mGoal);
            stringBuilder.append(", index=");
            stringBuilder.append(mIndex);
            stringBuilder.append(", points=");
            stringBuilder.append(mListOfBarPoints);
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

    /**
     * The data set handed to changeModel or setModel. mMaxValue is copied into the chart and maps
     * to the full plot height. mGoal is the running total at which layoutBars places the goal
     * line. mData holds one BarGroup per bar, left to right.
     */
    public static final class ChartModel extends BarChartHelper {
        private int mGoal;
        private ArrayList<BarGroup> mData;
        private int mMaxValue;

        public final int getMGoal() {
            return mGoal;
        }

        public final void setMGoal(int i) {
            mGoal = i;
        }

        public final ArrayList<BarGroup> getMData() {
            return mData;
        }

        public final int getMMaxValue() {
            return mMaxValue;
        }

        public final void setMMaxValue(int i) {
            mMaxValue = i;
        }

        public ChartModel() {
            // Mask 7 gives max -1, goal -1 and a new empty data list.
            this(0, 0, null, 7, null);
        }

        public ChartModel(int maxValue, int goal, ArrayList<BarGroup> data) {
            Intrinsics.checkNotNullParameter(data, "mData");
            mMaxValue = maxValue;
            mGoal = goal;
            mData = data;
        }

        public /* synthetic */ ChartModel(int maxValue, int goal, ArrayList data, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? -1 : maxValue,
                    (mask & 2) != 0 ? -1 : goal,
                    (mask & 4) != 0 ? new ArrayList() : data);
        }

        /**
         * Compares groups pairwise by position, so the same groups in a different order are not
         * equal.
         */
        private final boolean dataEquals(ArrayList<BarGroup> arrayList) {
            if (mData.size() != arrayList.size()) {
                return false;
            }
            int i = 0;
            for (BarGroup group : mData) {
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                if (!Intrinsics.areEqual(group, arrayList.get(i))) {
                    return false;
                }
                i++;
            }
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            // changeModel uses this check to decide whether a new model needs a redraw.
            return (obj instanceof ChartModel) && mMaxValue == ((ChartModel) obj).mMaxValue && mGoal == ((ChartModel) obj).mGoal && dataEquals(((ChartModel) obj).mData);
        }

        @Override
        public int hashCode() {
            return (((mMaxValue * 31) + mGoal) * 31) + mData.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ChartModel:{max=");
            stringBuilder.append(this.mMaxValue);
            stringBuilder.append(", goal=");
            stringBuilder.append(this.mGoal);
            stringBuilder.append(", data=");
            stringBuilder.append(this.mData);
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * onBarSelected receives the touched group's mIndex, not the group's position in the data
     * list.
     */
    public interface BarTouchListener {
        void onBarSelected(long j);
    }

    private int mActiveColor;
    private int mBarAlpha;
    /**
     * Left inset of the plot area in pixels; mBarMarginEnd is the right inset. Together they
     * narrow the rectangle that bars and time labels are placed in.
     */
    private float mBarMargin;
    private float mBarMarginEnd;
    private float mBarMinHeight;
    /**
     * Corner radius of each bar. It also serves as the smallest height at which a non-zero stacked
     * segment is drawn.
     */
    private float mBarRadius;
    /**
     * Gap between bars. If mIsFlexibleSize is false, each layout recomputes it from the plot
     * width. If true, it stays fixed and mBarWidth is recomputed instead.
     */
    private float mBarSpace;
    private BarTouchListener mBarTouchListener;
    private float mBarWidth;
    private ChartModel mChartModel;
    private int mDefaultColor;
    private float mGoalDashOff;
    private float mGoalDashOn;
    /**
     * Top-left corner of the goal icon, set by layoutBars once the goal is reached.
     */
    private PointF mGoalIconPoint;
    private int mGoalIconRes;
    private boolean mGoalIconShow;
    private int mGoalIconSize;
    private int mGoalLineColor;
    /**
     * computeGraphLegend replaces this with a new Path on each draw, and layoutBars then extends
     * it, so segments do not pile up across frames.
     */
    private Path mGoalLinePath;
    private float mGoalLineWidth;
    private String mGoalText;
    private GoalType mGoalType;
    protected Paint mGraphGoalLinePaint;
    private Paint mGraphIconPaint;
    private float mGraphLegendMargin;
    /**
     * Value labels as (value, text baseline) pairs, rebuilt by computeGraphLegend.
     */
    private ArrayList<Pair<Integer, PointF>> mGraphLegendPoint;
    protected Paint mGraphPaint;
    private int mHighestColor;
    private int mInActiveColor;
    private boolean mIsFlexibleSize;
    private int mLegendIconRes;
    private int mLegendLineColor;
    protected Paint mLegendLinePaint;
    private float mLegendLineWidth;
    protected Paint mLegendPaint;
    private ArrayList<String> mLegendTexts;
    private int mLowestColor;
    /**
     * Value mapped to the full plot height: a segment's height is its cumulative value × plot
     * height ÷ mMaxValue. setModel takes it from the model.
     */
    private int mMaxValue;
    /**
     * Stays -1 until setModel sets it from the group count of the model it receives.
     */
    private int mNumberBar;
    /**
     * Top band in pixels kept free of bars. The plot rectangle starts below it, and the goal icon
     * and a displaced max label are drawn inside it.
     */
    private float mSafeAreaHeight;
    private ArrayList<PointF> mStarIconPoint;
    private int mStarIconRes;
    private boolean mStarIconShow;
    private int mStarIconSize;
    private int mTextColor;
    private int mTextMargin;
    /**
     * Time labels as (text, baseline) pairs, rebuilt on each drawLegend.
     */
    private ArrayList<Pair<String, PointF>> mTextPoint;
    private float mTextSize;
    /**
     * Pixels added on every side of a bar's bounds for hit testing. computeGraphLegend caps it at
     * half of mBarSpace.
     */
    private float mTouchRange;
    private Typeface mTypeface;

    @Keep
    public final void setMaxValue(int i) {
        // The value set here lasts only until the next setModel, which overwrites mMaxValue from
        // the model.
        mMaxValue = i;
        refreshViews();
    }

    @Keep
    public final void setBarAlpha(int i) {
        // Needs the paints that initPaints builds; the constructor creates them through initViews.
        // The same alpha, 0 to 255, goes to the bar, goal line and icon paints.
        mBarAlpha = i;
        Paint paint = mGraphPaint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGraphPaint");
        }
        paint.setAlpha(mBarAlpha);
        paint = mGraphGoalLinePaint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGraphGoalLinePaint");
        }
        paint.setAlpha(mBarAlpha);
        paint = mGraphIconPaint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGraphIconPaint");
        }
        paint.setAlpha(mBarAlpha);
        refreshViews();
    }

    /**
     * Appends three labels to mTextPoint: "12 am" at the left edge f, "12 am" right-aligned to f2,
     * and "12 pm" centered between them. For f 30, f2 330 and a "12 pm" width of 40, the middle
     * label starts at ((30 + 330) − 40) × 0.5 = 160, which centers it on 180. It only appends, so
     * the caller clears the list first, as updateTextPoints does.
     */
    public void addTimeLabels(float f, float f2) {
        Rect rect = new Rect();
        Paint paint = mLegendPaint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLegendPaint");
        }
        String str = "12 am";
        paint.getTextBounds(str, 0, str.length(), rect);
        // All three labels share this baseline: the text margin plus the height of "12 am". The
        // later measurement of "12 pm" is used only for its width.
        float height = ((float) mTextMargin) + ((float) rect.height());
        mTextPoint.add(new Pair(str, new PointF(f, height)));
        mTextPoint.add(new Pair(str, new PointF(f2 - ((float) rect.width()), height)));
        paint = mLegendPaint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLegendPaint");
        }
        str = "12 pm";
        paint.getTextBounds(str, 0, str.length(), rect);
        mTextPoint.add(new Pair(str, new PointF(((f + f2) - ((float) rect.width())) * 0.5f, height)));
    }

    public static Bitmap createBitmapByRes$default(BarChart barChart, int resId, int size, int mask, Object obj) {
        // Bit 2 of the mask replaces size with -1, the natural size. A non-null last argument is
        // rejected with an exception.
        if (obj == null) {
            if ((mask & 2) != 0) {
                size = -1;
            }
            return barChart.createBitmapByRes(resId, size);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createBitmapByRes");
    }

    public void drawBars(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Reads the bounds left by the most recent layout pass, so it must run after layoutBars,
        // as drawGraph arranges.
        for (BarGroup it : mChartModel.getMData()) {
            // Ascending state order paints LOWEST first and HIGHEST last. Layout gives LOWEST the
            // tallest cumulative bound, so shorter rectangles are painted over taller ones,
            // leaving one visible band per state. Example: HIGHEST 50, DEFAULT 70, LOWEST 30, max
            // 200 and plot height 300 give heights 75, 180 and 225. From the bottom, the visible
            // bands are then 0–75 HIGHEST, 75–180 DEFAULT and 180–225 LOWEST.
            List sortedBars = CollectionsKt.sortedWith(it.getMListOfBarPoints().get(0), new StateComparator());
            Iterator it2 = sortedBars.iterator();
            while (it2.hasNext()) {
                BarPoint barPoint = (BarPoint) it2.next();
                if (barPoint.getMValue() != 0) {
                    Paint paint = mGraphPaint;
                    if (paint == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mGraphPaint");
                    }
                    int i2;
                    switch (barPoint.getMState()) {
                        case LOWEST:
                            i2 = mLowestColor;
                            break;
                        case DEFAULT:
                            i2 = mDefaultColor;
                            break;
                        case HIGHEST:
                            i2 = mHighestColor;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    paint.setColor(i2);
                    float f = barPoint.getMBound().left;
                    float f2 = barPoint.getMBound().top;
                    float f3 = barPoint.getMBound().right;
                    float f4 = barPoint.getMBound().bottom;
                    float f5 = mBarRadius;
                    float f6 = f5;
                    Paint paint2 = mGraphPaint;
                    if (paint2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mGraphPaint");
                    }
                    // Both corner radii are mBarRadius, and the rectangle is exactly the bound
                    // stored during layout.
                    CanvasShapes.drawRoundRect(canvas, f, f2, f3, f4, f5, f6, true, true, false, false, paint2);
                }
            }
        }
    }

    public void changeModel(BarChartHelper barChartHelper) {
        // Runs synchronized on the view. It logs the model and compares it with ChartModel.equals,
        // which ignores pixel bounds. Only when they differ does it call setModel and
        // refreshViews. A helper that is not a ChartModel always compares unequal, and the cast in
        // setModel then throws ClassCastException.
        synchronized (this) {
            Intrinsics.checkNotNullParameter(barChartHelper, "model");
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = getTAG();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("changeModel - model=");
            stringBuilder.append(barChartHelper);
            local.d(tag, stringBuilder.toString());
            if (!Intrinsics.areEqual(mChartModel, barChartHelper)) {
                setModel(barChartHelper);
                refreshViews();
            }
        }
    }

    /**
     * Splits the width left after mNumberBar bars of mBarWidth into mNumberBar − 1 equal gaps.
     * Example: width 300, bar width 10 and 7 bars give (300 − 70) ÷ 6 ≈ 38.3. With a single bar
     * the float divisor is 0, and the result is infinite or NaN instead of an exception.
     */
    public float calculateBarSpace(float f) {
        return (f - (mBarWidth * ((float) mNumberBar))) / ((float) (mNumberBar - 1));
    }

    /**
     * First of the two layout passes in drawGraph. It sizes bars for the current plot rectangle
     * and resets the goal line, star and value-label state that layoutBars and the draw methods
     * later fill. It also stores each point's bounds and decides where the max and half-max labels
     * go.
     */
    public void computeGraphLegend() {
        ArrayList<BarGroup> data = mChartModel.getMData();
        RectF rectF = new RectF(mBarMargin, mSafeAreaHeight, getMGraphWidth() - mBarMarginEnd, getMGraphHeight());
        float height = rectF.height();
        float width = rectF.width();
        if (mIsFlexibleSize) {
            // Example for the flexible case: width 300, space 30 and 7 bars give a bar width of
            // (300 − 180) ÷ 7 ≈ 17.1.
            mBarWidth = (width - (mBarSpace * ((float) (mNumberBar - 1)))) / ((float) mNumberBar);
        } else {
            mBarSpace = calculateBarSpace(width);
        }
        float f = 0.5f;
        // Capping at half the gap keeps neighbouring hit rectangles, each grown by mTouchRange,
        // from overlapping: the two halves together at most fill the gap.
        if (mTouchRange > mBarSpace * f) {
            mTouchRange = mBarSpace * f;
        }
        float f2 = rectF.left;
        // pointF is the baseline for the max value at the plot top, and pointF2 the baseline for
        // half the max at the vertical middle. Both sit 10 px right of the plot area.
        PointF pointF = new PointF(rectF.right + 10.0f, rectF.top);
        PointF pointF2 = new PointF(rectF.right + ((float) 10), (rectF.top + rectF.bottom) * f);
        mGoalLinePath = new Path();
        mGoalIconPoint = new PointF();
        mGoalIconShow = false;
        mStarIconPoint.clear();
        mStarIconShow = false;
        mGraphLegendPoint.clear();
        // Legend values are only shown where no bar overlaps their position.
        boolean z = true;
        boolean z2 = true;
        float f4 = 0.0f;
        for (BarGroup it : data) {
            // Stacks points in descending state order. Each bound runs from the plot bottom up to
            // the scaled running total so far, the same way layoutBars does it.
            Iterator it2 = CollectionsKt.sortedWith(it.getMListOfBarPoints().get(0), new ReverseStateComparator()).iterator();
            float f9 = mBarWidth + f2;
            float f6 = 0.0f;
            while (it2.hasNext()) {
                BarPoint barPoint = (BarPoint) it2.next();
                f6 += (float) barPoint.getMValue();
                // Example: max 200 and plot height 300 turn a running total of 120 into a height
                // of 180 px. A non-zero height below mBarRadius is raised to it, so tiny values
                // stay visible. If mMaxValue is 0, these heights become infinite or NaN.
                float f7 = (f6 * height) / ((float) mMaxValue);
                if (f7 != 0.0f) {
                    float f8 = mBarRadius;
                    if (f7 < f8) {
                        f7 = f8;
                    }
                }
                // After the loop, f4 holds the top of the whole stack. If a group's first list is
                // empty, f4 keeps the previous group's top.
                f4 = getMGraphHeight() - f7;
                barPoint.setMBound(new RectF(f2, f4, f9, getMGraphHeight()));
            }
            // A bar hides the half-max label when its right edge passes the label's x and its
            // stack top is above the label's baseline. The same test against pointF decides the
            // max label.
            if (f9 > pointF2.x && f4 < pointF2.y) {
                z = false;
            }
            if (f9 > pointF.x && f4 < pointF.y) {
                z2 = false;
            }
            f2 = f9 + mBarSpace;
        }
        if (z) {
            // Integer division: a max of 201 is labeled 100.
            mGraphLegendPoint.add(new Pair(Integer.valueOf(mMaxValue / 2), pointF2));
        }
        if (z2) {
            mGraphLegendPoint.add(new Pair(Integer.valueOf(mMaxValue), pointF));
            return;
        }
        // A covered max label is not dropped but moved up into the safe area, 10 px above the plot
        // top.
        pointF.set(pointF.x, mSafeAreaHeight - ((float) 10));
        mGraphLegendPoint.add(new Pair(Integer.valueOf(mMaxValue), pointF));
    }

    /**
     * Decodes a drawable, optionally scaled to a size by size square. Returns null for resource -1 or
     * when decoding yields nothing; a size of -1 keeps the natural size. If an exception is thrown,
     * whatever was decoded so far (unscaled, or null) is returned. The caller owns the result and
     * recycles it after drawing.
     */
    public Bitmap createBitmapByRes(int resId, int size) {
        if (resId == -1) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(getResources(), resId);
            if (bitmap == null) {
                return bitmap;
            }
            int width;
            // A size of -1 rescales to the decoded width and height, so the result keeps the
            // source's dimensions.
            if (size == -1) {
                width = bitmap.getWidth();
                size = bitmap.getHeight();
            } else {
                width = size;
            }
            return Bitmap.createScaledBitmap(bitmap, width, size, false);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = getTAG();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("createBitmapByRes - e=");
            stringBuilder.append(e);
            local.d(tag, stringBuilder.toString());
            return bitmap;
        }
    }

    public void drawGoalLine(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Draws only after layoutBars has set mGoalIconShow for this frame. The icon is decoded
        // and scaled on every call and recycled right after drawing. If no bitmap comes back, only
        // the dashed line is drawn.
        if (mGoalIconShow) {
            Path path = mGoalLinePath;
            Paint paint = mGraphGoalLinePaint;
            if (paint == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGraphGoalLinePaint");
            }
            canvas.drawPath(path, paint);
            Bitmap bitmap = createBitmapByRes(mGoalIconRes, mGoalIconSize);
            if (bitmap != null) {
                float f = mGoalIconPoint.x;
                float f2 = mGoalIconPoint.y;
                Paint paint2 = mGraphIconPaint;
                if (paint2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mGraphIconPaint");
                }
                canvas.drawBitmap(bitmap, f, f2, paint2);
                bitmap.recycle();
            }
        }
    }

    @Override
    protected void drawGraph(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Order matters. computeGraphLegend runs first because it replaces the goal path and
        // clears the icon and label state that layoutBars then fills. Overlays come before the
        // bars so bars paint over the goal line and stars. Value labels come last so they stay on
        // top.
        super.drawGraph(canvas);
        computeGraphLegend();
        layoutBars();
        drawOverlays(canvas);
        drawBars(canvas);
        drawLegendValues(canvas);
    }

    @Override
    protected void drawLegend(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Rebuilds the time labels from the current plot width on every call, then draws the
        // separator line and the labels.
        super.drawLegend(canvas);
        updateTextPoints();
        drawLegendLine(canvas);
        drawTextLabels(canvas);
    }

    public void drawLegendLine(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float f = mLegendLineWidth;
        float width = (float) canvas.getWidth();
        float f2 = mLegendLineWidth;
        Paint paint = mLegendLinePaint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLegendLinePaint");
        }
        // The line sits at y = half the stroke width, so a stroke of width w covers exactly 0 to w
        // at the top of the canvas. For w = 2 it is drawn at y = 1.
        canvas.drawLine(0.0f, 0.5f * f, width, 0.5f * f2, paint);
    }

    public void drawLegendValues(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Each pair's point is where Canvas.drawText starts the text's baseline, with the paint's
        // default left alignment.
        for (Pair pair : mGraphLegendPoint) {
            int intValue = ((Number) pair.getFirst()).intValue();
            float f = ((PointF) pair.getSecond()).x;
            float f2 = ((PointF) pair.getSecond()).y;
            Paint paint = mLegendPaint;
            if (paint == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLegendPaint");
            }
            canvas.drawText(String.valueOf(intValue), f, f2, paint);
        }
    }

    protected final void drawOverlays(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawGoalLine(canvas);
        drawStarIcons(canvas);
    }

    public void drawStarIcons(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // computeGraphLegend resets the flag and the point list on each draw. When drawing, one
        // decoded bitmap serves every point and is recycled after the loop.
        if (mStarIconShow) {
            Bitmap bitmap = createBitmapByRes(mStarIconRes, mStarIconSize);
            if (bitmap != null) {
                for (PointF pointF : mStarIconPoint) {
                    float f = pointF.x;
                    float f2 = pointF.y;
                    Paint paint = mGraphIconPaint;
                    if (paint == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mGraphIconPaint");
                    }
                    canvas.drawBitmap(bitmap, f, f2, paint);
                }
                bitmap.recycle();
            }
        }
    }

    public void drawTextLabels(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Positions are baselines already computed by addTimeLabels; nothing is measured here.
        for (Pair pair : mTextPoint) {
            Object first = pair.getFirst();
            float f = ((PointF) pair.getSecond()).x;
            float f2 = ((PointF) pair.getSecond()).y;
            Paint paint = mLegendPaint;
            if (paint == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLegendPaint");
            }
            canvas.drawText((String) first, f, f2, paint);
        }
    }

    protected final int getMActiveColor() {
        return mActiveColor;
    }

    protected final int getMBarAlpha() {
        return mBarAlpha;
    }

    protected final float getMBarMargin() {
        return mBarMargin;
    }

    protected final float getMBarMarginEnd() {
        return mBarMarginEnd;
    }

    protected final float getMBarRadius() {
        return mBarRadius;
    }

    protected final float getMBarSpace() {
        return mBarSpace;
    }

    protected final BarTouchListener getMBarTouchListener() {
        return mBarTouchListener;
    }

    protected final float getMBarWidth() {
        return mBarWidth;
    }

    protected final ChartModel getMChartModel() {
        return mChartModel;
    }

    protected final int getMDefaultColor() {
        return mDefaultColor;
    }

    protected final PointF getMGoalIconPoint() {
        return mGoalIconPoint;
    }

    protected final boolean getMGoalIconShow() {
        return mGoalIconShow;
    }

    protected final int getMGoalIconSize() {
        return mGoalIconSize;
    }

    protected final Path getMGoalLinePath() {
        return mGoalLinePath;
    }

    protected final GoalType getMGoalType() {
        return mGoalType;
    }

    protected final Paint getMGraphGoalLinePaint() {
        Paint paint = mGraphGoalLinePaint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGraphGoalLinePaint");
        }
        return paint;
    }

    protected final float getMGraphLegendMargin() {
        return mGraphLegendMargin;
    }

    /**
     * Returns the field itself, so a caller that changes this list changes what drawLegendValues
     * draws.
     */
    protected final ArrayList<Pair<Integer, PointF>> getMGraphLegendPoint() {
        return mGraphLegendPoint;
    }

    protected final Paint getMGraphPaint() {
        Paint paint = mGraphPaint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGraphPaint");
        }
        return paint;
    }

    protected final int getMHighestColor() {
        return mHighestColor;
    }

    protected final int getMInActiveColor() {
        return mInActiveColor;
    }

    protected final boolean getMIsFlexibleSize() {
        return mIsFlexibleSize;
    }

    protected final int getMLegendIconRes() {
        return mLegendIconRes;
    }

    protected final Paint getMLegendLinePaint() {
        Paint paint = mLegendLinePaint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLegendLinePaint");
        }
        return paint;
    }

    protected final Paint getMLegendPaint() {
        Paint paint = mLegendPaint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLegendPaint");
        }
        return paint;
    }

    protected final ArrayList<String> getMLegendTexts() {
        return mLegendTexts;
    }

    protected final int getMLowestColor() {
        return mLowestColor;
    }

    protected final int getMMaxValue() {
        return mMaxValue;
    }

    protected final int getMNumberBar() {
        return mNumberBar;
    }

    protected final float getMSafeAreaHeight() {
        return mSafeAreaHeight;
    }

    protected final ArrayList<PointF> getMStarIconPoint() {
        return mStarIconPoint;
    }

    protected final boolean getMStarIconShow() {
        return mStarIconShow;
    }

    protected final int getMStarIconSize() {
        return mStarIconSize;
    }

    protected final int getMTextColor() {
        return mTextColor;
    }

    protected final int getMTextMargin() {
        return mTextMargin;
    }

    protected final ArrayList<Pair<String, PointF>> getMTextPoint() {
        return mTextPoint;
    }

    protected final float getMTextSize() {
        return mTextSize;
    }

    @Override
    protected void initViews() {
        // The constructor calls this after reading the styled attributes, so the paints built here
        // use those values.
        super.initViews();
        initPaints();
        // In the layout editor, a fixed sample of seven three-point groups with max 200 is shown.
        // It is assigned directly rather than through setModel, so mMaxValue and mNumberBar are
        // not taken from it.
        if (isInEditMode()) {
            mChartModel = new ChartModel(200, 200, CollectionsKt.arrayListOf(new BarGroup[]{new BarGroup(200, CollectionsKt.arrayListOf(new ArrayList[]{CollectionsKt.arrayListOf(new BarPoint[]{new BarPoint(-1, State.DEFAULT, 0, 40, new RectF()), new BarPoint(-1, State.LOWEST, 0, 40, new RectF()), new BarPoint(-1, State.HIGHEST, 0, 40, new RectF())})}), 0L, false, 12, null), new BarGroup(200, CollectionsKt.arrayListOf(new ArrayList[]{CollectionsKt.arrayListOf(new BarPoint[]{new BarPoint(-1, State.DEFAULT, 0, 40, new RectF()), new BarPoint(-1, State.LOWEST, 0, 80, new RectF()), new BarPoint(-1, State.HIGHEST, 0, 50, new RectF())})}), 0L, false, 12, null), new BarGroup(150, CollectionsKt.arrayListOf(new ArrayList[]{CollectionsKt.arrayListOf(new BarPoint[]{new BarPoint(-1, State.DEFAULT, 0, 60, new RectF()), new BarPoint(-1, State.LOWEST, 0, 100, new RectF()), new BarPoint(-1, State.HIGHEST, 0, 40, new RectF())})}), 0L, false, 12, null), new BarGroup(150, CollectionsKt.arrayListOf(new ArrayList[]{CollectionsKt.arrayListOf(new BarPoint[]{new BarPoint(-1, State.DEFAULT, 0, 80, new RectF()), new BarPoint(-1, State.LOWEST, 0, 30, new RectF()), new BarPoint(-1, State.HIGHEST, 0, 50, new RectF())})}), 0L, false, 12, null), new BarGroup(150, CollectionsKt.arrayListOf(new ArrayList[]{CollectionsKt.arrayListOf(new BarPoint[]{new BarPoint(-1, State.DEFAULT, 0, 40, new RectF()), new BarPoint(-1, State.LOWEST, 0, 90, new RectF()), new BarPoint(-1, State.HIGHEST, 0, 20, new RectF())})}), 0L, false, 12, null), new BarGroup(180, CollectionsKt.arrayListOf(new ArrayList[]{CollectionsKt.arrayListOf(new BarPoint[]{new BarPoint(-1, State.DEFAULT, 0, 40, new RectF()), new BarPoint(-1, State.LOWEST, 0, 40, new RectF()), new BarPoint(-1, State.HIGHEST, 0, 40, new RectF())})}), 0L, false, 12, null), new BarGroup(180, CollectionsKt.arrayListOf(new ArrayList[]{CollectionsKt.arrayListOf(new BarPoint[]{new BarPoint(-1, State.DEFAULT, 0, 70, new RectF()), new BarPoint(-1, State.LOWEST, 0, 30, new RectF()), new BarPoint(-1, State.HIGHEST, 0, 50, new RectF())})}), 0L, false, 12, null)}));
        }
    }

    /**
     * Second layout pass. It recomputes each point's bounds like computeGraphLegend and adds every
     * group's stacked total to a running sum across groups. It appends the goal marker to the path
     * that computeGraphLegend has just replaced.
     */
    public void layoutBars() {
        ArrayList<BarGroup> data = mChartModel.getMData();
        int mGoal = mChartModel.getMGoal();
        RectF rectF = new RectF(mBarMargin, mSafeAreaHeight, getMGraphWidth() - mBarMarginEnd, getMGraphHeight());
        float height = rectF.height();
        boolean z = false;
        float f2 = rectF.left;
        float f3 = 0.0f;
        float f4 = 0.0f;
        for (BarGroup it : data) {
            Iterator it2 = CollectionsKt.sortedWith(it.getMListOfBarPoints().get(0), new ReverseStateOrderComparator()).iterator();
            float f6 = mBarWidth + f2;
            float f5 = 0.0f;
            while (it2.hasNext()) {
                BarPoint barPoint = (BarPoint) it2.next();
                f5 += (float) barPoint.getMValue();
                float f7 = (f5 * height) / ((float) mMaxValue);
                if (f7 != 0.0f) {
                    float f8 = mBarRadius;
                    if (f7 < f8) {
                        f7 = f8;
                    }
                }
                f4 = getMGraphHeight() - f7;
                barPoint.setMBound(new RectF(f2, f4, f6, getMGraphHeight()));
            }
            // f5 is this group's stacked total, added to a sum that spans all groups drawn so far.
            f3 += f5;
            // The goal line is placed on the first bar at which the running total reaches the goal.
            if (f3 >= ((float) mGoal) && !z) {
                // Example: a bar from x 30 to 40 has its center at 35. With icon size 10 and safe
                // area 50, the icon goes at (30, 5), and the dashed line runs from y 40 down to
                // the stack top. A goal of 0 or less, such as the model default -1, puts the line
                // on the first bar. A goal above the grand total draws no line, since
                // mGoalIconShow stays false.
                float f9 = (f2 + f6) * 0.5f;
                mGoalLinePath.moveTo(f9, mSafeAreaHeight - ((float) 10));
                mGoalLinePath.lineTo(f9, f4);
                mGoalIconPoint.set(f9 - (((float) mGoalIconSize) * 0.5f), (mSafeAreaHeight * 0.5f) - ((float) 20));
                mGoalIconShow = true;
                z = true;
            }
            // The next bar starts one gap to the right of this bar's right edge.
            f2 = mBarSpace + f6;
        }
    }

    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
    }

    @Override
    protected boolean onOverlayTouchEvent(MotionEvent motionEvent) {
        // ACTION_DOWN (0) returns true and does nothing else. ACTION_UP (1) runs the hit test and
        // returns true. Any other action returns false. The hit test uses the bounds stored by the
        // last draw, grown by mTouchRange.
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        PointF pointF = new PointF(motionEvent.getX(), motionEvent.getY());
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String tag = getTAG();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onGraphOverlayTouchEvent - pointF=");
        stringBuilder.append(pointF);
        local.d(tag, stringBuilder.toString());
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1) {
                for (BarGroup it : mChartModel.getMData()) {
                    for (ArrayList<BarPoint> it2 : it.getMListOfBarPoints()) {
                        // For TOTAL_SLEEP the whole stack is one target. Left, right and bottom
                        // come from the list's first point and the top from its last, in the
                        // list's own order rather than state order.
                        if (mGoalType == GoalType.TOTAL_SLEEP) {
                            BarPoint first = it2.get(0);
                            BarPoint last = it2.get(it2.size() - 1);
                            RectF rectF = new RectF(first.getMBound().left, last.getMBound().top, first.getMBound().right, first.getMBound().bottom);
                            if (BaseChart.Companion.isPointInRect(pointF, expandRect(rectF, mTouchRange))) {
                                ILocalFLogger local2 = FLogger.INSTANCE.getLocal();
                                String tag2 = getTAG();
                                StringBuilder stringBuilder2 = new StringBuilder();
                                stringBuilder2.append("onGraphOverlayTouchEvent for total sleep - ACTION_UP = TRUE, index=");
                                stringBuilder2.append(it.getMIndex());
                                local2.d(tag2, stringBuilder2.toString());
                                BarTouchListener barTouchListener = mBarTouchListener;
                                if (barTouchListener != null) {
                                    barTouchListener.onBarSelected(it.getMIndex());
                                }
                            }
                        } else {
                            // Otherwise each point is tested on its own. Stacked bounds share the
                            // bottom edge and overlap, so a touch low on a bar can fall in several
                            // of them, and the listener is then called once per hit.
                            for (BarPoint barPoint : it2) {
                                if (BaseChart.Companion.isPointInRect(pointF, expandRect(barPoint.getMBound(), mTouchRange))) {
                                    ILocalFLogger local3 = FLogger.INSTANCE.getLocal();
                                    String tag3 = getTAG();
                                    StringBuilder stringBuilder3 = new StringBuilder();
                                    stringBuilder3.append("onGraphOverlayTouchEvent for normal chart item- ACTION_UP = TRUE, index=");
                                    stringBuilder3.append(it.getMIndex());
                                    local3.d(tag3, stringBuilder3.toString());
                                    BarTouchListener barTouchListener = mBarTouchListener;
                                    if (barTouchListener != null) {
                                        barTouchListener.onBarSelected(it.getMIndex());
                                    }
                                }
                            }
                        }
                    }
                }
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    private final void initPaints() {
        // A Paint copy takes the source's settings as they are at that moment. So the goal line
        // paint inherits anti-aliasing and fill from mGraphPaint before switching to a
        // round-capped stroke. Likewise the legend line paint inherits text size, typeface and
        // stroke width from mLegendPaint before taking its own color.
        mGraphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint paint = mGraphPaint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGraphPaint");
        }
        paint.setAntiAlias(true);
        paint = mGraphPaint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGraphPaint");
        }
        paint.setStyle(Style.FILL);
        Paint paint2 = mGraphPaint;
        if (paint2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGraphPaint");
        }
        mGraphGoalLinePaint = new Paint(paint2);
        paint2 = mGraphGoalLinePaint;
        if (paint2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGraphGoalLinePaint");
        }
        paint2.setStrokeWidth(mGoalLineWidth);
        Paint paint3 = mGraphGoalLinePaint;
        if (paint3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGraphGoalLinePaint");
        }
        paint3.setColor(mGoalLineColor);
        paint3 = mGraphGoalLinePaint;
        if (paint3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGraphGoalLinePaint");
        }
        paint3.setStyle(Style.STROKE);
        paint3 = mGraphGoalLinePaint;
        if (paint3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGraphGoalLinePaint");
        }
        paint3.setStrokeCap(Cap.ROUND);
        paint3 = mGraphGoalLinePaint;
        if (paint3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGraphGoalLinePaint");
        }
        paint3.setStrokeJoin(Join.ROUND);
        paint3 = mGraphGoalLinePaint;
        if (paint3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGraphGoalLinePaint");
        }
        // Dash pattern from phase 0: mGoalDashOn px drawn, then mGoalDashOff px skipped. With the
        // defaults of 2 and 2, the line alternates 2 px on and 2 px off.
        paint3.setPathEffect(new DashPathEffect(new float[]{mGoalDashOn, mGoalDashOff}, 0.0f));
        mGraphIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint paint4 = mGraphIconPaint;
        if (paint4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGraphIconPaint");
        }
        // SRC_IN keeps each icon pixel's alpha and replaces its color with mActiveColor, so icons
        // draw as solid shapes in that color. The color is captured once here, so a later change
        // to mActiveColor through updateStyle does not reach this filter unless initPaints runs
        // again.
        paint4.setColorFilter(new PorterDuffColorFilter(mActiveColor, Mode.SRC_IN));
        mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint4 = mLegendPaint;
        if (paint4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLegendPaint");
        }
        paint4.setColor(mTextColor);
        paint4 = mLegendPaint;
        if (paint4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLegendPaint");
        }
        paint4.setAntiAlias(true);
        paint4 = mLegendPaint;
        if (paint4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLegendPaint");
        }
        paint4.setStyle(Style.FILL);
        paint4 = mLegendPaint;
        if (paint4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLegendPaint");
        }
        paint4.setStrokeWidth(mLegendLineWidth);
        paint4 = mLegendPaint;
        if (paint4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLegendPaint");
        }
        paint4.setTextSize(mTextSize);
        if (mTypeface != null) {
            paint4 = mLegendPaint;
            if (paint4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLegendPaint");
            }
            paint4.setTypeface(mTypeface);
        }
        paint4 = mLegendPaint;
        if (paint4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLegendPaint");
        }
        mLegendLinePaint = new Paint(paint4);
        paint4 = mLegendLinePaint;
        if (paint4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLegendLinePaint");
        }
        paint4.setColor(mLegendLineColor);
    }

    public void setModel(BarChartHelper barChartHelper) {
        Intrinsics.checkNotNullParameter(barChartHelper, "model");
        // Casts to ChartModel, so any other BarChartHelper throws ClassCastException. mMaxValue
        // follows every model, but mNumberBar is set only while it is still -1. If the first model
        // has 7 groups, mNumberBar stays 7 even when a later model has 31.
        mChartModel = (ChartModel) barChartHelper;
        ChartModel chartModel = mChartModel;
        mMaxValue = chartModel.getMMaxValue();
        if (mNumberBar == -1) {
            mNumberBar = chartModel.getMData().size();
        }
    }

    public static /* synthetic */ void setLegendTexts$default(BarChart barChart, ArrayList arrayList, boolean z, int i, Object obj) {
        if (obj == null) {
            // Bit 2 of the mask replaces the invalidate flag with false.
            if ((i & 2) != 0) {
                z = false;
            }
            barChart.setLegendTexts(arrayList, z);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setLegendTexts");
    }

    public final void setLegendTexts(ArrayList<String> arrayList, boolean z) {
        Intrinsics.checkNotNullParameter(arrayList, "array");
        // Copies the entries into the chart's own list instead of keeping the argument, so later
        // changes to the caller's list have no effect here. The legend view is invalidated only
        // when z is true.
        mLegendTexts.clear();
        mLegendTexts.addAll(arrayList);
        if (z) {
            getMLegend().invalidate();
        }
    }

    protected final void setMActiveColor(int i) {
        mActiveColor = i;
    }

    protected final void setMBarAlpha(int i) {
        mBarAlpha = i;
    }

    protected final void setMBarMargin(float f) {
        mBarMargin = f;
    }

    protected final void setMBarMarginEnd(float f) {
        mBarMarginEnd = f;
    }

    protected final void setMBarRadius(float f) {
        mBarRadius = f;
    }

    protected final void setMBarSpace(float f) {
        mBarSpace = f;
    }

    protected final void setMBarTouchListener(BarTouchListener barTouchListener) {
        mBarTouchListener = barTouchListener;
    }

    protected final void setMBarWidth(float f) {
        mBarWidth = f;
    }

    protected final void setMChartModel(ChartModel chartModel) {
        Intrinsics.checkNotNullParameter(chartModel, "<set-?>");
        mChartModel = chartModel;
    }

    protected final void setMDefaultColor(int i) {
        mDefaultColor = i;
    }

    protected final void setMGoalIconPoint(PointF pointF) {
        Intrinsics.checkNotNullParameter(pointF, "<set-?>");
        mGoalIconPoint = pointF;
    }

    protected final void setMGoalIconShow(boolean z) {
        mGoalIconShow = z;
    }

    protected final void setMGoalIconSize(int i) {
        mGoalIconSize = i;
    }

    protected final void setMGoalLinePath(Path path) {
        Intrinsics.checkNotNullParameter(path, "<set-?>");
        mGoalLinePath = path;
    }

    protected final void setMGoalType(GoalType goalType) {
        Intrinsics.checkNotNullParameter(goalType, "<set-?>");
        mGoalType = goalType;
    }

    protected final void setMGraphGoalLinePaint(Paint paint) {
        Intrinsics.checkNotNullParameter(paint, "<set-?>");
        mGraphGoalLinePaint = paint;
    }

    protected final void setMGraphLegendMargin(float f) {
        mGraphLegendMargin = f;
    }

    protected final void setMGraphLegendPoint(ArrayList<Pair<Integer, PointF>> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        mGraphLegendPoint = arrayList;
    }

    protected final void setMGraphPaint(Paint paint) {
        Intrinsics.checkNotNullParameter(paint, "<set-?>");
        mGraphPaint = paint;
    }

    protected final void setMHighestColor(int i) {
        mHighestColor = i;
    }

    protected final void setMInActiveColor(int i) {
        mInActiveColor = i;
    }

    protected final void setMIsFlexibleSize(boolean z) {
        mIsFlexibleSize = z;
    }

    protected final void setMLegendIconRes(int i) {
        mLegendIconRes = i;
    }

    protected final void setMLegendLinePaint(Paint paint) {
        Intrinsics.checkNotNullParameter(paint, "<set-?>");
        mLegendLinePaint = paint;
    }

    protected final void setMLegendPaint(Paint paint) {
        Intrinsics.checkNotNullParameter(paint, "<set-?>");
        mLegendPaint = paint;
    }

    protected final void setMLegendTexts(ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        mLegendTexts = arrayList;
    }

    protected final void setMLowestColor(int i) {
        mLowestColor = i;
    }

    protected final void setMMaxValue(int i) {
        mMaxValue = i;
    }

    protected final void setMNumberBar(int i) {
        mNumberBar = i;
    }

    protected final void setMSafeAreaHeight(float f) {
        mSafeAreaHeight = f;
    }

    protected final void setMStarIconPoint(ArrayList<PointF> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        mStarIconPoint = arrayList;
    }

    protected final void setMStarIconShow(boolean z) {
        mStarIconShow = z;
    }

    protected final void setMStarIconSize(int i) {
        mStarIconSize = i;
    }

    protected final void setMTextColor(int i) {
        mTextColor = i;
    }

    protected final void setMTextMargin(int i) {
        mTextMargin = i;
    }

    protected final void setMTextPoint(ArrayList<Pair<String, PointF>> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        mTextPoint = arrayList;
    }

    protected final void setMTextSize(float f) {
        mTextSize = f;
    }

    public final void setOnTouchListener(BarTouchListener barTouchListener) {
        // Replaces any earlier listener. Unlike setMBarTouchListener, it throws on null.
        Intrinsics.checkNotNullParameter(barTouchListener, "barTouchListener");
        mBarTouchListener = barTouchListener;
    }

    public static /* synthetic */ void updateStyle$default(BarChart barChart, int activeColor, int lowestColor, int defaultColor, int highestColor, String goalText, GoalType goalType, int mask, Object obj) {
        if (obj == null) {
            // Mask bits 1 to 32 replace the arguments, in order, with -1, -1, -1, -1, null and
            // ACTIVE_TIME, all of which updateStyle treats as keep current.
            barChart.updateStyle((mask & 1) != 0 ? -1 : activeColor, (mask & 2) != 0 ? -1 : lowestColor, (mask & 4) != 0 ? -1 : defaultColor, (mask & 8) != 0 ? -1 : highestColor, (mask & 16) != 0 ? null : goalText, (mask & 32) != 0 ? GoalType.ACTIVE_TIME : goalType);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setDataRes");
    }

    // A value of -1, a null text or ACTIVE_TIME keeps the current setting.
    public final void updateStyle(int activeColor, int lowestColor, int defaultColor, int highestColor, String goalText, GoalType goalType) {
        Intrinsics.checkNotNullParameter(goalType, "goalType");
        // -1 is also the int for opaque white (0xFFFFFFFF), so that color cannot be chosen through
        // this method.
        if (activeColor == -1) {
            activeColor = mActiveColor;
        }
        // drawBars reads the bar colors on each draw, so new colors show at the next redraw;
        // nothing here requests one.
        mActiveColor = activeColor;
        if (lowestColor == -1) {
            lowestColor = mLowestColor;
        }
        mLowestColor = lowestColor;
        if (defaultColor == -1) {
            defaultColor = mDefaultColor;
        }
        mDefaultColor = defaultColor;
        if (highestColor == -1) {
            highestColor = mHighestColor;
        }
        mHighestColor = highestColor;
        mGoalText = goalText != null ? goalText : mGoalText;
        // For the same reason, ACTIVE_TIME cannot be set again once another goal type has been
        // stored.
        if (goalType == GoalType.ACTIVE_TIME) {
            goalType = mGoalType;
        }
        mGoalType = goalType;
        if (goalText == null) {
            goalText = mGoalText;
        }
        mGoalText = goalText;
    }

    private final void updateTextPoints() {
        // Uses the same plot rectangle as the layout passes, which the bars fill edge to edge in
        // both sizing modes, so the outer labels line up with the first and last bar edges.
        RectF rectF = new RectF(mBarMargin, mSafeAreaHeight, getMGraphWidth() - mBarMarginEnd, getMGraphHeight());
        mTextPoint.clear();
        addTimeLabels(rectF.left, rectF.right);
    }

    private final RectF expandRect(RectF rectF, float f) {
        // Example: bound (30, 100, 40, 400) grown by 5 becomes (25, 95, 45, 405). A negative
        // amount shrinks the rectangle instead.
        return new RectF(rectF.left - f, rectF.top - f, rectF.right + f, rectF.bottom + f);
    }

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BarChart(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    public BarChart(Context context, AttributeSet attributeSet, int i, int i2) {
        // Sets code defaults first, then overrides them from the BaseChart styleable attributes
        // when both an attribute set and a context are given. Dimensions are read as whole pixels
        // and stored as floats. An exception while reading is logged, and attributes not yet read
        // keep their defaults. The TypedArray is recycled in every case, and initViews runs last
        // so the paints use the final values.
        super(context, attributeSet, i, i2);
        mGoalIconRes = -1;
        mGoalIconSize = 10;
        mGoalIconPoint = new PointF();
        mStarIconRes = -1;
        mStarIconSize = 10;
        mStarIconPoint = new ArrayList();
        mGoalLineWidth = 2.0f;
        mGoalDashOn = 2.0f;
        mGoalDashOff = 2.0f;
        mGoalText = "";
        mGoalLinePath = new Path();
        mLegendLineWidth = 2.0f;
        mLegendTexts = new ArrayList();
        mLegendIconRes = -1;
        mTextSize = 14.0f;
        mTextMargin = 10;
        mTextPoint = new ArrayList();
        mGraphLegendPoint = new ArrayList();
        mBarMinHeight = -1.0f;
        mSafeAreaHeight = 50.0f;
        mBarWidth = 10.0f;
        mBarRadius = 5.0f;
        mBarSpace = 30.0f;
        mBarMargin = 30.0f;
        mBarMarginEnd = 30.0f;
        mNumberBar = -1;
        mBarAlpha = 255;
        // Mask 7: an empty model with max and goal -1 until setModel is called.
        mChartModel = new ChartModel(0, 0, null, 7, null);
        mGoalType = GoalType.ACTIVE_TIME;
        if (attributeSet != null && context != null) {
            Theme theme = context.getTheme();
            if (theme != null) {
                TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, R.styleable.BaseChart, 0, 0);
                if (obtainStyledAttributes != null) {
                    try {
                        this.mActiveColor = obtainStyledAttributes.getColor(0, 0);
                        this.mInActiveColor = obtainStyledAttributes.getColor(13, 0);
                        this.mLowestColor = obtainStyledAttributes.getColor(19, 0);
                        this.mDefaultColor = obtainStyledAttributes.getColor(1, 0);
                        this.mHighestColor = obtainStyledAttributes.getColor(12, 0);
                        this.mGoalIconRes = obtainStyledAttributes.getResourceId(4, 10);
                        this.mGoalIconSize = obtainStyledAttributes.getDimensionPixelSize(5, 10);
                        this.mStarIconRes = obtainStyledAttributes.getResourceId(26, 10);
                        this.mStarIconSize = obtainStyledAttributes.getDimensionPixelSize(27, 10);
                        this.mGoalLineWidth = (float) obtainStyledAttributes.getDimensionPixelSize(9, 2);
                        this.mGoalLineColor = obtainStyledAttributes.getColor(6, 0);
                        this.mGoalDashOn = (float) obtainStyledAttributes.getDimensionPixelSize(8, 2);
                        this.mGoalDashOff = (float) obtainStyledAttributes.getDimensionPixelSize(7, 2);
                        String string = obtainStyledAttributes.getString(10);
                        if (string == null) {
                            string = "";
                        }
                        this.mGoalText = string;
                        this.mTextSize = (float) obtainStyledAttributes.getDimensionPixelSize(30, 14);
                        this.mTextColor = obtainStyledAttributes.getColor(28, 0);
                        this.mTextMargin = obtainStyledAttributes.getDimensionPixelSize(29, 10);
                        this.mLegendIconRes = obtainStyledAttributes.getResourceId(15, -1);
                        // The legend line color falls back to the text color just read, and the
                        // bar end margin below falls back to the start margin.
                        this.mLegendLineColor = obtainStyledAttributes.getColor(16, this.mTextColor);
                        this.mLegendLineWidth = (float) obtainStyledAttributes.getDimensionPixelSize(17, 2);
                        this.mGraphLegendMargin = (float) obtainStyledAttributes.getDimensionPixelSize(11, 0);
                        this.mBarMinHeight = (float) obtainStyledAttributes.getDimensionPixelSize(24, -1);
                        this.mSafeAreaHeight = (float) obtainStyledAttributes.getDimensionPixelSize(23, 50);
                        this.mTouchRange = (float) obtainStyledAttributes.getDimensionPixelSize(31, 0);
                        this.mBarWidth = (float) obtainStyledAttributes.getDimensionPixelSize(32, 10);
                        this.mBarRadius = (float) obtainStyledAttributes.getDimensionPixelSize(22, 5);
                        this.mBarMargin = (float) obtainStyledAttributes.getDimensionPixelSize(20, 30);
                        this.mBarMarginEnd = (float) obtainStyledAttributes.getDimensionPixelSize(21, (int) this.mBarMargin);
                        this.mBarSpace = (float) obtainStyledAttributes.getDimensionPixelSize(25, 30);
                        setMLegendHeight(obtainStyledAttributes.getDimensionPixelSize(14, 30));
                        this.mIsFlexibleSize = obtainStyledAttributes.getBoolean(2, false);
                        i2 = obtainStyledAttributes.getResourceId(3, -1);
                        // Only a font resource id other than -1 loads a typeface; otherwise the
                        // legend paint keeps its default.
                        if (i2 != -1) {
                            this.mTypeface = ResourcesCompat.getFont(getContext(), i2);
                        }
                        i2 = obtainStyledAttributes.getResourceId(18, -1);
                        if (i2 != -1) {
                            Resources resources = getResources();
                            // If Resources or the array is missing, the legend text list is set to
                            // an empty list.
                            String[] stringArray = resources == null ? null : resources.getStringArray(i2);
                            if (stringArray == null) {
                                stringArray = new String[0];
                            }
                            this.mLegendTexts = (ArrayList) ArraysKt.toCollection(stringArray, new ArrayList());
                        }
                    } catch (Exception e) {
                        ILocalFLogger local = FLogger.INSTANCE.getLocal();
                        String tag = getTAG();
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("constructor - e=");
                        stringBuilder.append(e);
                        local.d(tag, stringBuilder.toString());
                    } finally {
                        obtainStyledAttributes.recycle();
                    }
                }
            }
        }
        initViews();
    }
}
