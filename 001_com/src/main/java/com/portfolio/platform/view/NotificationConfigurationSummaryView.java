/*
 * Draws a clock face: the numbers 1 to 12 sit in filled circles on an inner circle, and each hour
 * passed to addIcon gets a circular icon on an outer orbit. Sizes and radii for the numbers are
 * measured once, on the first dispatchDraw, while onLayout works out its own orbit radius from the
 * layout bounds on every pass. onLayout expects each child to be an image view tagged with its
 * hour by addIcon. A GestureDetectorCompat turns a single tap into an angle from the centre, then
 * into an hour, and passes that hour to the listener.
 */
package com.portfolio.platform.view;

import com.portfolio.platform.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.solrerio.blesdk.obfuscated.FeatureModelsKey;
import com.solrerio.blesdk.obfuscated.GlideHelper;
import com.solrerio.blesdk.obfuscated.SystemUtils2;
import androidx.core.view.GestureDetectorCompat;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;

import java.util.List;

public class NotificationConfigurationSummaryView extends ViewGroup implements GestureDetector.OnGestureListener {
    private static final int[] hourNumbers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    private Paint circlePaint;
    private int circleColor;
    private int circleRadius;
    private String fontPath;
    private GestureDetectorCompat gestureDetector;
    private int height;
    /**
     * Set in onLayout from the layout bounds, unlike labelRadius, which computeLayout derives from
     * the measured size.
     */
    private int itemOrbitRadius;
    private int itemSize;
    private int labelRadius;
    private int layoutHeight;
    private int layoutWidth;
    /**
     * Once true, computeLayout never runs again, so later size changes keep the first radii for
     * the numbers and circles.
     */
    private boolean measured;
    private ItemClickListener onItemClickListener;
    private int radius;
    private int ringRadius;
    private Rect textBounds;
    private int textColor;
    private Paint textPaint;
    private int textSize;
    private int width;

    public interface ItemClickListener {
        void onItemClick(int labelNumber);
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    public NotificationConfigurationSummaryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Each read falls back to its second argument when the attribute is absent. fontPath stays
        // null in that case, and initView then sets no typeface.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.NotificationConfigurationSummaryView);
        this.textSize = (int) obtainStyledAttributes.getDimension(3, SystemUtils2.spToPx(15.0f));
        this.textColor = obtainStyledAttributes.getColor(1, -1);
        this.fontPath = obtainStyledAttributes.getString(2);
        this.circleColor = obtainStyledAttributes.getColor(0, -65536);
        obtainStyledAttributes.recycle();
        initView();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    /**
     * Built from code, the colour, size and font fields keep their Java defaults of 0 and null
     * before initView reads them.
     */
    public NotificationConfigurationSummaryView(Context context) {
        super(context);
        initView();
    }

    /**
     * Must run after the attribute fields are set, because textPaint copies textSize and textColor
     * here; circlePaint's colour is reset on every draw anyway.
     */
    private void initView() {
        this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.circlePaint.setStyle(Paint.Style.FILL);
        this.circlePaint.setColor(this.circleColor);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (!TextUtils.isEmpty(this.fontPath)) {
            this.textPaint.setTypeface(Typeface.createFromAsset(getResources().getAssets(), this.fontPath));
        }
        this.textPaint.setTextSize((float) this.textSize);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setStrokeWidth(2.0f);
        this.textBounds = new Rect();
        this.gestureDetector = new GestureDetectorCompat(getContext(), this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Measured sizes are known by the first draw, so layout is computed lazily here; until
        // then width, height and every radius are 0.
        if (!this.measured) {
            computeLayout();
            this.measured = true;
        }
        drawNumbers(canvas);
    }

    private void computeLayout() {
        this.width = getMeasuredWidth();
        this.height = getMeasuredHeight();
        // Example for a 600x800 px view at 2x density: radius 300, ringRadius 300-100 = 200,
        // labelRadius 200-40 = 160, circleRadius 300/8.5 = 35 and itemSize 300/3.5 = 85.
        this.radius = Math.min(this.width, this.height) / 2;
        this.ringRadius = (int) (((float) this.radius) - SystemUtils2.dpToPx(50.0f));
        this.labelRadius = (int) (((float) this.ringRadius) - SystemUtils2.dpToPx(20.0f));
        int i = this.radius;
        this.circleRadius = (int) (((float) i) / 8.5f);
        this.itemSize = (int) (((float) i) / 3.5f);
    }

    private void drawNumbers(Canvas canvas) {
        for (int hour : hourNumbers) {
            String valueOf = String.valueOf(hour);
            Paint paint = this.textPaint;
            paint.getTextBounds(valueOf, 0, valueOf.length(), this.textBounds);
            // Subtracting 3 puts hour 3 at angle 0, on the +x axis. Because screen y points down,
            // positive angles turn clockwise, so hour 12 lands at -90 degrees, straight up.
            double hoursFromThree = (double) (hour - 3);
            // 30 degrees per hour, starting from 3 o'clock
            double angle = hoursFromThree * 0.5235987755982988d;
            // cos and sin are the text's left edge and baseline: the point on the label circle,
            // shifted left by half the text width and down by half its height. For hour 6 in the
            // 600x800 view with a 10x14 px text box, that gives 295 and 567.
            int cos = (int) (((double) (this.width / 2)) + (Math.cos(angle) * ((double) this.labelRadius)) - ((double) (this.textBounds.width() / 2)));
            int sin = (int) (((double) (this.height / 2)) + (Math.sin(angle) * ((double) this.labelRadius)) + ((double) (this.textBounds.height() / 2)));
            this.circlePaint.setColor(-1);
            // Two circles are drawn at the text centre: a full circleRadius one in colour -1, then
            // one 1dp smaller in circleColor, which leaves a 1dp rim of the first colour.
            canvas.drawCircle((float) ((this.textBounds.width() / 2) + cos), (float) (sin - (this.textBounds.height() / 2)), (float) this.circleRadius, this.circlePaint);
            this.circlePaint.setColor(this.circleColor);
            canvas.drawCircle((float) ((this.textBounds.width() / 2) + cos), (float) (sin - (this.textBounds.height() / 2)), ((float) this.circleRadius) - SystemUtils2.dpToPx(1.0f), this.circlePaint);
            // Adding half the gap between the bounds width and the measured advance centres the
            // glyphs inside the bounds box.
            canvas.drawText(valueOf, ((float) cos) + ((((float) this.textBounds.width()) - this.textPaint.measureText(valueOf)) / 2.0f), (float) sin, this.textPaint);
        }
    }

    /**
     * The hour is stored as a tag under key 123456789 and read back in onLayout. Each child must
     * come from here, as an AppCompatImageView carrying that tag.
     */
    public void addIcon(int hour, List<BaseFeatureModel> list) {
        AppCompatImageView appCompatImageView = new AppCompatImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        // The params copy itemSize at call time, which is 0 before the first draw; layoutItem
        // reads itemSize again when it positions the icon.
        int size = this.itemSize;
        layoutParams.width = size;
        layoutParams.height = size;
        appCompatImageView.setLayoutParams(layoutParams);
        // The image is requested through GlideHelper with a FeatureModelsKey wrapping the list and
        // a CircleCrop transform.
        GlideHelper.with(appCompatImageView).load(new FeatureModelsKey(list)).transform(new CircleCrop()).into(appCompatImageView);
        appCompatImageView.setTag(123456789, Integer.valueOf(hour));
        addView(appCompatImageView);
    }

    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int childCount = getChildCount();
        // Half the smaller side minus 40dp; for 600x800 bounds with 40dp = 80 px, that is 300-80 =
        // 220.
        this.itemOrbitRadius = (int) (((float) (Math.min(i3 - i, i4 - i2) / 2)) - SystemUtils2.dpToPx(40.0f));
        this.layoutWidth = getWidth();
        this.layoutHeight = getHeight();
        for (int i5 = 0; i5 < childCount; i5++) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) getChildAt(i5);
            // The cast and the unboxing throw if a child is not an AppCompatImageView or has no
            // Integer under this tag key.
            layoutItem(appCompatImageView, ((Integer) appCompatImageView.getTag(123456789)).intValue());
        }
    }

    /**
     * Centres an itemSize square on the orbit point for the hour, using the same angle rule as
     * drawNumbers. For hour 12 in a 600x800 layout with itemSize 85 and orbit 220, left is 300-42
     * = 258 and top is 400-42-220 = 138, giving bounds 258,138 to 343,223.
     */
    private void layoutItem(AppCompatImageView appCompatImageView, int hour) {
        double hoursFromThree = (double) (hour - 3);
        double angle = hoursFromThree * 0.5235987755982988d;
        double centerX = (double) (this.layoutWidth / 2);
        double halfItemWidth = (double) (this.itemSize / 2);
        int cos = (int) ((centerX - halfItemWidth) + (((double) this.itemOrbitRadius) * Math.cos(angle)));
        double centerY = (double) (this.layoutHeight / 2);
        double halfItemHeight = (double) (this.itemSize / 2);
        int sin = (int) ((centerY - halfItemHeight) + (((double) this.itemOrbitRadius) * Math.sin(angle)));
        int size = this.itemSize;
        appCompatImageView.layout(cos, sin, cos + size, size + sin);
    }

    /**
     * atan2 returns -180 to 180 degrees, measured clockwise on screen from the +x axis. Adding 90
     * makes straight up 0, so results run from -90 to 270. A tap directly above the centre gives
     * 0, and one directly right gives 90.
     */
    private float angleFromCenter(float x, float y) {
        double dy = (double) (y - ((float) (getHeight() / 2)));
        double dx = (double) (x - ((float) (getWidth() / 2)));
        return ((float) Math.toDegrees(Math.atan2(dy, dx))) + 90.0f;
    }

    // Maps an angle (0 at 12 o'clock, clockwise) to the hour number shown there
    private int sectorForAngle(float angle) {
        // The sectors are 30 degrees wide and centred on each hour. Hour 9 spans 255 to 270 (a
        // tap level with the centre, on its left, gives 270) and -90 to -75. An angle in no range
        // returns 0, and that 0 goes to the listener unchanged.
        if (inRange(angle, -15.0f, 15.0f)) {
            return 12;
        }
        if (inRange(angle, 15.0f, 45.0f)) {
            return 1;
        }
        if (inRange(angle, 45.0f, 75.0f)) {
            return 2;
        }
        if (inRange(angle, 75.0f, 105.0f)) {
            return 3;
        }
        if (inRange(angle, 105.0f, 135.0f)) {
            return 4;
        }
        if (inRange(angle, 135.0f, 165.0f)) {
            return 5;
        }
        if (inRange(angle, 165.0f, 195.0f)) {
            return 6;
        }
        if (inRange(angle, 195.0f, 225.0f)) {
            return 7;
        }
        if (inRange(angle, 225.0f, 255.0f)) {
            return 8;
        }
        if (angle >= 255.0f || inRange(angle, -90.0f, -75.0f)) {
            return 9;
        }
        if (inRange(angle, -75.0f, -45.0f)) {
            return 10;
        }
        return inRange(angle, -45.0f, -15.0f) ? 11 : 0;
    }

    /**
     * The range is half-open, so a boundary value such as 15 falls in the higher sector.
     */
    private boolean inRange(float value, float from, float until) {
        return from <= value && value < until;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // GestureDetector only goes on to deliver onSingleTapUp for a gesture whose down event
        // returned true.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Distance from the centre is ignored, so a tap anywhere in the view reports an hour; the
        // exact centre gives atan2 of 0, which maps to 3.
        int sectorForAngle = sectorForAngle(angleFromCenter(motionEvent.getX(), motionEvent.getY()));
        ItemClickListener itemClickListener = this.onItemClickListener;
        if (itemClickListener == null) {
            return true;
        }
        itemClickListener.onItemClick(sectorForAngle);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // When the view is disabled, the short-circuit keeps every event from the detector, so no
        // taps are reported.
        return isEnabled() && this.gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
