/*
 * Shrinks a text view's font until its text, wrapped to the view's inner width, fits the inner
 * height, and cuts the text with "..." once the minimum size is reached and it still overflows.
 * Size or text changes only set a pending flag, and the next onLayout computes the inner box and
 * runs resizeText, which measures candidate sizes with StaticLayout. The public setTextSize
 * overrides record the requested size as the ceiling. resizeText and restoreMaxTextSize call the
 * superclass setter instead, so shrinking never lowers that ceiling.
 */
package com.portfolio.platform.view;

import com.portfolio.platform.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;


public class AutoResizeTextView extends FlexibleTextView {
    /**
     * Floor for shrinking, in pixels, read from the first styled attribute with 20 px as the
     * default.
     */
    private float minTextSize;
    /**
     * Ceiling in pixels; starts as the size from XML or style and is replaced by every public
     * setTextSize call.
     */
    private float maxTextSize;
    /**
     * Lets onLayout resize even when the bounds did not change; cleared only after a resize gets
     * past its early returns.
     */
    private boolean pendingResize = false;
    /**
     * Set only by restoreMaxTextSize; 0 means unset, so resizeText then starts from maxTextSize.
     */
    private float lastAppliedTextSize = 0;
    /**
     * Copies of the spacing last passed to setLineSpacing, so measurements wrap and space lines
     * like the rendered text.
     */
    private float lineSpacingExtra = 0.0f;
    private float lineSpacingMultiplier = 1.0f;
    private boolean addEllipsis = true;
    private OnResizeListener resizeListener;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoResizeTextView);
        minTextSize = a.getDimension(0, 20.0f);
        a.recycle();

        // getTextSize reports pixels, matching the COMPLEX_UNIT_PX used whenever this size is
        // reapplied.
        maxTextSize = getTextSize();
    }


    /**
     * 根据限制宽度获取文字的高度
     *
     * @param text     文字
     * @param textPain 文字画笔
     * @param width    限制宽度
     * @param textSize 文字现在大小
     * @return 文字的高度
     */
    private int measureTextHeight(CharSequence text, TextPaint textPain, int width, float textSize) {
        // A copy is sized for the trial, so measuring never changes the view's own paint.
        TextPaint paint = new TextPaint(textPain);
        paint.setTextSize(textSize);
        StaticLayout layout = new StaticLayout(text, paint, width, Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier, lineSpacingExtra, true);
        return layout.getHeight();
    }

    private void restoreMaxTextSize() {
        // Skipped while no positive ceiling is known.
        if (maxTextSize > 0) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            lastAppliedTextSize = maxTextSize;
        }
    }

    /**
     * 调整字体大小进行文字自适应
     *
     * @param width  宽度
     * @param height 高度
     */
    private void resizeText(int width, int height) {
        CharSequence text = getText();
        // 如果控件是空，或者长度为0直接退出
        if (text == null || text.length() == 0 || height <= 0 || width <= 0) {
            return;
        }
        // 如果默认字体大小是0也直接退出
        if (maxTextSize == 0) {
            return;
        }
        // Measures what is actually displayed, such as a masked or case-changed form, rather than
        // the raw text.
        if (getTransformationMethod() != null) {
            text = getTransformationMethod().getTransformation(text, this);
        }
        TextPaint textPaint = getPaint();
        float oldTextSize = textPaint.getTextSize();
        // 如果之前设置过大小
        float targetTextSize = lastAppliedTextSize > 0 ? Math.min(maxTextSize,
                lastAppliedTextSize) : maxTextSize;
        // Steps down 2 px at a time, clamped at the floor; e.g. max 30 and min 20 try 30, 28, 26,
        // 24, 22, 20 and stop at the first size that fits, or at 20.
        int textHeight = measureTextHeight(text, textPaint, width, targetTextSize);
        while (textHeight > height && targetTextSize > minTextSize) {
            targetTextSize = Math.max(targetTextSize - 2, minTextSize);
            textHeight = measureTextHeight(text, textPaint, width, targetTextSize);
        }
        /* 如果到了最小限制的字体大小但是仍然没有达到符合显示条件，就添加省略号 */
        if (addEllipsis && targetTextSize == minTextSize && textHeight > height) {
            TextPaint paint = new TextPaint(textPaint);
            paint.setTextSize(targetTextSize);
            StaticLayout staticLayout = new StaticLayout(text, paint, width,
                    Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
            if (staticLayout.getLineCount() > 0) {
                // getLineForVertical(height) is the line crossing the bottom edge, so one less is
                // the last line taken to fit; if the edge falls in the first line the result is -1
                // and the text is cleared.
                int lastLine = staticLayout.getLineForVertical(height) - 1;
                if (lastLine < 0) {
                    setText("");
                } else {
                    int start = staticLayout.getLineStart(lastLine);
                    int end = staticLayout.getLineEnd(lastLine);
                    float lineWidth = staticLayout.getLineWidth(lastLine);
                    float ellipsizeWidth = paint.measureText("...");
                    /* 循环把最后每个字减去，大小小于显示控件的大小，那么就在后面放上:... */
                    while (width < lineWidth + ellipsizeWidth) {
                        // The pre-decrement makes each pass measure the line up to the old end, so
                        // the kept text subSequence(0, end) is one character shorter than the last
                        // width measured.
                        lineWidth = paint.measureText(text.subSequence(start, --end + 1)
                                .toString());
                    }
                    StringBuilder sb = new StringBuilder();
                    // Keeps everything from the start of the text up to the cut, so the earlier
                    // lines stay whole.
                    sb.append(text.subSequence(0, end)).append("...");
                    setText(sb.toString());
                }
            }
        }
        // Calls super directly so maxTextSize keeps the unshrunk size.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
        // Reapplies the stored spacing; the override also rewrites the stored fields with the same
        // values.
        setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        // The listener gets the paint size from before this pass and the size just applied.
        if (resizeListener != null) {
            resizeListener.onTextResized(this, oldTextSize, targetTextSize);
        }
        pendingResize = false;
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed || pendingResize) {
            // Compound paddings include any drawables beside the text, so the limits are the area
            // left for the text itself.
            int widthLimit = (right - left) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int heightLimit = (bottom - top) - getCompoundPaddingBottom()
                    - getCompoundPaddingTop();
            resizeText(widthLimit, heightLimit);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only marks the flag; the resize waits for the next onLayout, which supplies the bounds.
        if (w != oldw || h != oldh) {
            pendingResize = true;
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Any text change forces a fresh resize on the next layout, starting from the ceiling
        // restored below.
        pendingResize = true;
        // 在字符长度变化的时候，恢复到最大字体
        restoreMaxTextSize();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // The size just set becomes the new ceiling; getTextSize reads it back in pixels whatever
        // unit was given.
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
    }

    /**
     * Called at the end of each resizeText pass that gets past its early returns, after the new
     * size is applied.
     */
    public interface OnResizeListener {
        /**
         * on resize text size.
         *
         * @param textView    text view
         * @param oldSize     old size
         * @param newSize     new size
         */
        void onTextResized(TextView textView, float oldSize, float newSize);
    }
}
