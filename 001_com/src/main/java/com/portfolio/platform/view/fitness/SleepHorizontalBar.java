/*
 * Draws a horizontal sleep progress bar on a Canvas. The bar's length scales totalValue against
 * max, and the bar is split into segments colored by sleep state, with a goal marker and an
 * optional text label. The constructor reads colors, sizes, a star icon, text and a font from XML
 * attributes, and only then does initPaints copy those values into the shared Paint objects. Each
 * onDraw pass recomputes usableWidth and progressRect and draws halos once totalValue reaches
 * goal. It renders each segment into a temporary bitmap that roundBitmap clips to rounded corners,
 * then draws the star or a dot at the goal position and the label.
 */
package com.portfolio.platform.view.fitness;

import com.portfolio.platform.R;

public final class SleepHorizontalBar extends BaseFitnessChart {
    public static final com.portfolio.platform.view.fitness.SleepHorizontalBar.Companion Companion = new com.portfolio.platform.view.fitness.SleepHorizontalBar.Companion();
    private float alpha;
    private float barHeight;
    private float barRadius;
    private int backgroundColor;
    private int deepColor;
    private final android.graphics.Paint dotPaint;
    private float endPadding;
    private float goal;
    private float horizontalPadding;
    private float indicatorX;
    private int mProgressColor;
    private java.lang.String mText;
    /**
     * One list per segment, each holding (state, amount) pairs in left-to-right draw order; onDraw
     * reads indexes 0 to segmentCount - 1, so it must hold at least segmentCount lists.
     */
    private java.util.ArrayList<java.util.LinkedList<kotlin.Pair<com.portfolio.platform.view.fitness.SleepHorizontalBar.State, java.lang.Integer>>> mValues;
    private float max;
    private final android.graphics.Paint progressPaint;
    private android.graphics.RectF progressRect;
    private android.graphics.Paint progressReachPaint;
    private float textHeight;
    private float textPadding;
    private final android.graphics.Paint textPaint;
    private int textSize;
    private int awakeColor;
    private float segmentGap;
    private final android.graphics.Paint strokePaint;
    /**
     * Denominator for every segment and entry width in onDraw; segments are drawn only when it is
     * above zero, so those divisions never see zero.
     */
    private float totalValue;
    private final android.graphics.Paint starPaint;
    private int segmentCount;
    private int sleepColor;
    private int starIconResId;
    private int starSizeInPx;
    private android.graphics.Typeface typeface;
    private int textColor;
    private boolean showText;
    /**
     * Recomputed at the start of every onDraw as the view width minus endPadding; it scales both
     * the bar length and the goal marker position.
     */
    private float usableWidth;

    // Returns a copy of the bitmap clipped to a rounded rectangle with the given corner radius.
    private final android.graphics.Bitmap roundBitmap(android.graphics.Bitmap $receiver, float pixels) {
        // The output is a new ARGB bitmap the size of the source; the caller owns both bitmaps and
        // must recycle them, as onDraw does.
        android.graphics.Bitmap output = android.graphics.Bitmap.createBitmap($receiver.getWidth(), $receiver.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(output);
        final float roundPx = pixels;
        final float left = (float) 0;
        canvas.drawARGB(0, 0, 0, 0);
        final android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        final android.graphics.RectF rectF = new android.graphics.RectF(left, left, (float) $receiver.getWidth(), (float) $receiver.getHeight());
        final float f = roundPx;
        // The opaque rounded rectangle acts as a mask: with SRC_IN, the source bitmap's pixels
        // survive only where this mask was painted, so the corners stay transparent.
        canvas.drawRoundRect(rectF, f, f, paint);
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        final android.graphics.Rect dst = new android.graphics.Rect(0, 0, $receiver.getWidth(), $receiver.getHeight());
        canvas.drawBitmap($receiver, dst, dst, paint);
        return output;
    }

    private final void initPaints() {
        // Must run after the attribute values are loaded, because it copies colors, alpha, text
        // size and typeface into the paints once; later changes to those fields do not reach the
        // paints.
        android.graphics.Paint strokePaint = this.strokePaint;
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(android.graphics.Paint.Style.STROKE);
        android.graphics.Paint progressPaint = this.progressPaint;
        progressPaint.setColor(this.mProgressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(android.graphics.Paint.Style.FILL);
        // Copy of progressPaint, so it starts with the progress color and fill style; onDraw only
        // changes its alpha for the goal halos.
        this.progressReachPaint = new android.graphics.Paint(progressPaint);
        android.graphics.Paint starPaint = this.starPaint;
        // Alpha is a 0-1 fraction scaled to 0-255, for example 0.5 gives 127.
        starPaint.setAlpha((int) (this.alpha * ((float) 255)));
        // SRC_IN tints every opaque pixel of the star icon with the progress color while keeping
        // its shape.
        starPaint.setColorFilter(new android.graphics.PorterDuffColorFilter(this.mProgressColor, android.graphics.PorterDuff.Mode.SRC_IN));
        starPaint.setAntiAlias(true);
        android.graphics.Paint dotPaint = this.dotPaint;
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        dotPaint.setColor(-1);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(android.graphics.Paint.Style.FILL);
        android.graphics.Paint textPaint = this.textPaint;
        textPaint.setColor(this.textColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(android.graphics.Paint.Style.FILL);
        textPaint.setTextSize((float) this.textSize);
        if (this.typeface != null) {
            textPaint.setTypeface(this.typeface);
        }
    }

    // Shrinks the rect by the inset on every side, keeping it non-empty.
    private final android.graphics.RectF getInsetRect(android.graphics.RectF $receiver, float insetPixel) {
        float left = $receiver.left + insetPixel;
        float top = $receiver.top + insetPixel;
        float right = $receiver.right - insetPixel;
        float bottom = $receiver.bottom - insetPixel;
        // Example: rect 0..20 inset by 16 gives left 16, right 4; since 4 < 16, right becomes 16 +
        // 16 = 32, a strip as wide as the inset.
        if (right <= 0) {
            right = left + insetPixel;
        } else if (right < left) {
            right = left + insetPixel;
        }
        if (bottom <= 0) {
            bottom = top + insetPixel;
        } else if (bottom < top) {
            bottom = top + insetPixel;
        }
        return new android.graphics.RectF(left, top, right, bottom);
    }

    private final kotlin.Pair<android.graphics.Bitmap, android.graphics.Canvas> createBitmapAndCanvas(int width, int height) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        return new kotlin.Pair<>(bitmap, new android.graphics.Canvas(bitmap));
    }

    @java.lang.Override
    protected int getStarIconResId() {
        return this.starIconResId;
    }

    @java.lang.Override
    protected int getStarSizeInPx() {
        return this.starSizeInPx;
    }

    @java.lang.Override
    protected void onDraw(@org.jetbrains.annotations.Nullable android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        com.evlaria.frameworks.buttonservice.log.ILocalFLogger local = com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal();
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("onDraw - mTotalValue=");
        sb.append(this.totalValue);
        sb.append(", mGoal=");
        sb.append(this.goal);
        local.d("SleepHorizontalBar", sb.toString());
        // Example: width 208 and endPadding 8 give 200 usable pixels.
        this.usableWidth = ((float) getWidth()) - this.endPadding;
        if (canvas != null) {
            canvas.drawColor(this.backgroundColor);
            android.graphics.RectF rectF = this.progressRect;
            // With max above zero the width is usableWidth * totalValue / max plus two barHeights;
            // for example 200 * 360 / 480 = 150, plus 16, gives 166, and the height is 24 for
            // barHeight 8. A max of zero or less leaves only the two barHeights.
            rectF.set(0.0f, 0.0f, (this.max > ((float) 0) ? (this.usableWidth * this.totalValue) / this.max : 0.0f) + (this.barHeight * 2.0f), this.barHeight * 3.0f);
            float f = this.totalValue;
            if (f > ((float) 0)) {
                if (f >= this.goal) {
                    // Goal reached: draw two translucent halos behind the bar
                    android.graphics.Paint paint = this.progressReachPaint;
                    // Alpha 0.3 * 51 truncates to 15 for the outer halo, and 0.8 * 51 to 40 for
                    // the inner one, so both stay faint.
                    paint.setAlpha((int) (0.3f * ((float) 51)));
                    android.graphics.RectF rectF2 = this.progressRect;
                    float f2 = (float) 4;
                    float f3 = this.barRadius;
                    canvas.drawRoundRect(rectF2, f2 * f3, f2 * f3, paint);
                    paint.setAlpha((int) (0.8f * ((float) 51)));
                    // The inner halo is inset by half a barHeight with half the outer corner
                    // radius, so it nests inside the outer halo.
                    android.graphics.RectF insetRect = getInsetRect(this.progressRect, this.barHeight / ((float) 2));
                    canvas.drawRoundRect(insetRect, 2.0f * f3, f3 * 2.0f, paint);
                }
                if (this.segmentCount != 0) {
                    // Inset by a full barHeight, the segment area is the middle third of
                    // progressRect; with the example above it spans x 8..158 and y 8..16.
                    android.graphics.RectF rectF3 = getInsetRect(this.progressRect, this.barHeight);
                    // The drawable width subtracts horizontalPadding: 150 - 8 = 142 in the
                    // example, and all segment widths are fractions of this value.
                    float segmentWidth = (rectF3.right - rectF3.left) - this.horizontalPadding;
                    float segmentHeight = rectF3.bottom - rectF3.top;
                    float x = rectF3.left;
                    for (int k = 0; k < this.segmentCount; k++) {
                        java.util.LinkedList<kotlin.Pair<com.portfolio.platform.view.fitness.SleepHorizontalBar.State, java.lang.Integer>> value = this.mValues.get(k);
                        int segmentValue = 0;
                        for (kotlin.Pair<com.portfolio.platform.view.fitness.SleepHorizontalBar.State, java.lang.Integer> entry : value) {
                            segmentValue += entry.getSecond().intValue();
                        }
                        // Example: a segment summing to 180 of totalValue 360 gets 180 * 142 / 360
                        // = 71 pixels.
                        float segmentPart = ((float) segmentValue) * segmentWidth / this.totalValue;
                        // Each segment bitmap is at least the bar height wide and at most the usable width
                        float segmentWidth2;
                        // A segment narrower than one pixel would make an empty bitmap, so it is
                        // widened to barHeight; very wide parts are capped at usableWidth.
                        if (segmentPart < 1.0f) {
                            segmentWidth2 = this.barHeight;
                        } else {
                            segmentWidth2 = segmentPart > this.usableWidth ? this.usableWidth : segmentPart;
                        }
                        // The width is truncated to an int, so entries whose rects extend past it
                        // are clipped by the bitmap edge.
                        kotlin.Pair<android.graphics.Bitmap, android.graphics.Canvas> bitmapCanvas = createBitmapAndCanvas((int) segmentWidth2, (int) segmentHeight);
                        android.graphics.Bitmap segmentBitmap = bitmapCanvas.getFirst();
                        android.graphics.Canvas segmentCanvas2 = bitmapCanvas.getSecond();
                        float right = 0.0f;
                        for (kotlin.Pair<com.portfolio.platform.view.fitness.SleepHorizontalBar.State, java.lang.Integer> entry : value) {
                            int color;
                            switch (entry.getFirst()) {
                                case AWAKE:
                                    color = this.awakeColor;
                                    break;
                                case SLEEP:
                                    color = this.sleepColor;
                                    break;
                                case DEEP:
                                    color = this.deepColor;
                                    break;
                                default:
                                    // Reached only for an enum constant with no case here; each
                                    // added State needs its own color branch.
                                    throw new kotlin.NoWhenBranchMatchedException();
                            }
                            // Entry widths use the same scale as the segment total, so the entries
                            // add up to segmentPart, laid out from 0 inside the bitmap.
                            float valueWidth = entry.getSecond().floatValue() * segmentWidth / this.totalValue;
                            this.progressPaint.setColor(color);
                            float nextRight = right + valueWidth;
                            segmentCanvas2.drawRect(right, 0.0f, nextRight, segmentHeight, this.progressPaint);
                            right = nextRight;
                        }
                        android.graphics.Bitmap drawBitmap = roundBitmap(segmentBitmap, this.barRadius);
                        canvas.drawBitmap(drawBitmap, x, rectF3.top, this.progressPaint);
                        // Both the temporary and the rounded bitmap are recycled right after
                        // drawing, since a new pair is made for every segment on every frame.
                        segmentBitmap.recycle();
                        drawBitmap.recycle();
                        // The next segment starts after the summed entry widths plus segmentGap,
                        // not after the clamped bitmap width.
                        x += this.segmentGap + right;
                    }
                }
            }
            float centerY = ((float) getHeight()) / 2.0f;
            // The goal maps onto the same scale as the bar, offset by one barHeight; for example
            // 200 * 420 / 480 + 8 = 183.
            this.indicatorX = (this.max > ((float) 0) ? (this.usableWidth * this.goal) / this.max : 0.0f) + this.barHeight;
            // At or under the goal, the star bitmap is drawn with its right edge on indicatorX and
            // centered vertically; past the goal, a white dot of radius barHeight / 4 is drawn
            // instead, shifted left by half the star size.
            if (this.totalValue <= this.goal) {
                canvas.drawBitmap(getStartBitmap(), this.indicatorX - ((float) getStartBitmap().getWidth()),
                        centerY - (float) (getStartBitmap().getHeight() / 2), this.starPaint);
            } else {
                canvas.drawCircle(this.indicatorX - (((float) this.starSizeInPx) / 2.0f), centerY, this.barHeight / 4.0f, this.dotPaint);
            }
            if (this.showText) {
                // Text width and height are measured on every draw, so a changed mText takes
                // effect without other bookkeeping.
                this.textPadding = this.textPaint.measureText(this.mText);
                android.graphics.Rect textBounds = new android.graphics.Rect();
                this.textPaint.getTextBounds(this.mText, 0, this.mText.length(), textBounds);
                this.textHeight = (float) textBounds.height();
                // The text is right-aligned 2 pixels from the view's right edge, with its baseline
                // moved down half the text height to center it on centerY.
                canvas.drawText(this.mText, (((float) getWidth()) - this.textPadding) - ((float) 2), centerY + (this.textHeight / ((float) 2)), this.textPaint);
            }
        }
    }

    public void onGlobalLayout() {
    }

    @java.lang.Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int specMode = android.view.View.MeasureSpec.getMode(heightMeasureSpec);
        int specSize = android.view.View.MeasureSpec.getSize(heightMeasureSpec);
        switch (specMode) {
            // AT_MOST and EXACTLY both take the spec size. UNSPECIFIED falls back to three
            // barHeights, the bar's full drawn height.
            case android.view.View.MeasureSpec.AT_MOST:
            case android.view.View.MeasureSpec.EXACTLY:
                height = specSize;
                break;
            case android.view.View.MeasureSpec.UNSPECIFIED:
                // Example: barHeight 8 gives a height of 24, matching the height of progressRect
                // in onDraw.
                height = (int) (this.barHeight * 3);
                break;
        }
        // Width comes from the size in the width spec.
        setMeasuredDimension(android.view.View.MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @androidx.annotation.Keep
    public final void setMax(float max) {
        // invalidate schedules onDraw, which recomputes the bar length and goal position from the
        // new max; @Keep keeps this setter from being removed by code shrinking.
        this.max = max;
        invalidate();
    }

    public SleepHorizontalBar(@org.jetbrains.annotations.NotNull android.content.Context context) {
        // Both shorter constructors delegate with defStyle 0, and the shorter one also passes null
        // attributes, so only the defaults below apply.
        this(context, null, 0);
    }

    public SleepHorizontalBar(@org.jetbrains.annotations.NotNull android.content.Context context, @org.jetbrains.annotations.Nullable android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepHorizontalBar(@org.jetbrains.annotations.NotNull android.content.Context context, @org.jetbrains.annotations.Nullable android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // These defaults are raw pixel values; the attribute reads below reuse the same numbers as
        // fallbacks when an attribute is absent.
        this.mValues = new java.util.ArrayList<>();
        this.mText = "";
        this.barRadius = (float) 5;
        this.barHeight = (float) 8;
        this.segmentGap = (float) 8;
        this.endPadding = (float) 8;
        this.alpha = 1.0f;
        this.starIconResId = -1;
        this.starSizeInPx = 8;
        this.textSize = 10;
        this.showText = true;
        this.progressRect = new android.graphics.RectF();
        this.horizontalPadding = (float) 8;
        this.progressPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        this.starPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        this.strokePaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        this.dotPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        if (attrs != null) {
            // Attributes are read by index from the view's styleable array, so each index here
            // must match that array's order.
            android.content.res.TypedArray array = context.getTheme().obtainStyledAttributes(attrs, com.solrerio.blesdk.obfuscated.R.styleable.SleepHorizontalBar, 0, 0);
            if (array != null) {
                this.backgroundColor = array.getColor(0, 0);
                this.mProgressColor = array.getColor(3, 0);
                this.awakeColor = array.getColor(2, 0);
                this.sleepColor = array.getColor(7, 0);
                this.deepColor = array.getColor(4, 0);
                this.barRadius = (float) array.getDimensionPixelSize(6, 5);
                this.segmentGap = (float) array.getDimensionPixelSize(8, 8);
                this.barHeight = (float) array.getDimensionPixelSize(9, 8);
                this.endPadding = (float) array.getDimensionPixelSize(5, 8);
                this.alpha = array.getFloat(10, 1.0f);
                this.starIconResId = array.getResourceId(11, this.starIconResId);
                this.starSizeInPx = array.getDimensionPixelSize(12, 8);
                java.lang.String string = array.getString(13);
                if (string == null) {
                    string = "";
                }
                this.mText = string;
                this.textColor = array.getColor(14, 0);
                this.textSize = array.getDimensionPixelSize(15, 10);
                try {
                    // A font lookup failure is only logged and leaves typeface null, so initPaints
                    // keeps the paint's default typeface; the finally block recycles the
                    // TypedArray whether or not the lookup throws.
                    this.typeface = com.solrerio.blesdk.obfuscated.FontUtils.getFont(getContext(), array.getResourceId(1, -1));
                } catch (java.lang.Exception e) {
                    com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal().d("SleepHorizontalBar", "init - e=" + e);
                } finally {
                    array.recycle();
                }
            }
        }
        // Runs last so the paints pick up the attribute values read above.
        initPaints();
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Each state selects one of awakeColor, sleepColor or deepColor for its entries in onDraw.
     */
    public enum State {
        AWAKE,
        SLEEP,
        DEEP
    }
}
