/*
 * A button with two states: a normal state that takes its label from ButtonLabels according to the
 * selected state, and a progress state that shows the progress label, hides the compound drawables
 * and animates progressDrawable in the centre. initAttributes reads the attributes once and looks
 * up the activity's content view. showProgress uses that view to cover the screen with a clickable
 * transparent overlay, and showNormal removes it. savedDrawables keeps the compound drawables
 * during progress so showNormal can restore them, and onDraw steps a 12-frame level every 100 ms
 * while in progress.
 */
package com.portfolio.platform.view;

import com.portfolio.platform.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.solrerio.blesdk.obfuscated.ButtonLabels;
import androidx.core.view.ViewCompat;

import java.util.Arrays;

public class ProgressButton extends AppCompatButton {
    private boolean disableWhenProgress;
    private boolean inProgress;
    private ButtonLabels labels;
    private ViewGroup contentView;
    private long lastFrameTime = 0;
    private FrameLayout progressOverlay;
    private Drawable progressDrawable;
    private int progressFrame = 0;
    private Drawable[] savedDrawables;

    public ProgressButton(Context context) {
        super(context);

        initAttributes(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);

        if (arr.hasValue(2)) {
            progressDrawable = arr.getDrawable(2);
        }

        // Both labels default to the button's current text, so a missing attribute keeps it; the
        // progress label defaults to an empty string.
        ButtonLabels labels = new ButtonLabels();
        labels.setProgressLabel("");
        labels.setDefaultLabel(getText());
        labels.setSelectedLabel(getText());

        if (arr.hasValue(4)) {
            labels.setDefaultLabel(arr.getString(4));
        }

        if (arr.hasValue(5)) {
            labels.setSelectedLabel(arr.getString(5));
        }

        if (arr.hasValue(3)) {
            labels.setProgressLabel(arr.getString(3));
        }

        // Both flags stay false unless their attribute is present.
        if (arr.hasValue(1)) {
            inProgress = arr.getBoolean(1, false);
        }

        if (arr.hasValue(0)) {
            disableWhenProgress = arr.getBoolean(0, true);
        }

        this.labels = labels;

        // We're done with the attributes so clean up resources
        arr.recycle();

        try {
            // The content view is found only when the context is an AppCompatActivity. Otherwise
            // the ClassCastException is printed, contentView stays null, and the overlay is never
            // added or removed.
            Window window = ((AppCompatActivity) context).getWindow();
            contentView = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        // Transparent overlay that swallows touches while in progress
        progressOverlay = new FrameLayout(getContext());
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );

        progressOverlay.setBackgroundColor(Color.TRANSPARENT);
        progressOverlay.setClickable(true);
        progressOverlay.setLayoutParams(params);

        // The initial state is applied only when a progress drawable exists; without one, neither
        // showProgress nor showNormal runs here.
        if (progressDrawable != null) {
            // The bounds start at the origin, and onDraw translates the canvas to centre the
            // drawable.
            progressDrawable.setBounds(0, 0, progressDrawable.getIntrinsicWidth(), progressDrawable.getIntrinsicHeight());

            if (inProgress) {
                showProgress();
            } else {
                showNormal();
            }
        }
    }

    public void showNormal() {
        // isSelected chooses between the default and selected labels.
        setText(labels.getLabel(isSelected()));

        // savedDrawables is null unless showProgress has run since the last restore.
        if (savedDrawables != null) {
            setCompoundDrawablesWithIntrinsicBounds(savedDrawables[0], savedDrawables[1], savedDrawables[2], savedDrawables[3]);
            savedDrawables = null;
        }

        // Clickability is restored only under disableWhenProgress, the same condition under which
        // showProgress turned it off.
        if (disableWhenProgress) {
            setClickable(true);
        }

        this.inProgress = false;
        progressFrame = 0;

        // removeView does nothing when the overlay is not a child, so this is a no-op when no
        // overlay is shown.
        if (contentView != null) {
            contentView.removeView(progressOverlay);
        }
    }

    public void showProgress() {
        setText(labels.getProgressLabel());

        // Only the first call saves, so a second showProgress without showNormal keeps the
        // original drawables rather than the cleared ones.
        if (savedDrawables == null) {
            savedDrawables = Arrays.copyOf(getCompoundDrawables(), 4);
        }
        setCompoundDrawables(null, null, null, null);
        if (disableWhenProgress) {
            setClickable(false);
        }
        this.inProgress = true;

        progressFrame = 0;

        if (contentView != null) {
            // The overlay is detached from any current parent first, because addView throws if the
            // view already has one.
            final ViewParent currentOverlayParent = progressOverlay.getParent();

            if (currentOverlayParent != null)
                ((ViewGroup) currentOverlayParent).removeView(progressOverlay);

            contentView.addView(progressOverlay);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (progressDrawable != null && inProgress) {
            canvas.save();
            canvas.translate(
                    (getWidth() - progressDrawable.getMinimumWidth()) / 2,
                    (getHeight() - progressDrawable.getMinimumHeight()) / 2
            );

            // Drawing time is in milliseconds. The frame advances at most once per draw, and only
            // when more than 100 ms have passed.
            final long drawTime = getDrawingTime();

            // Advance the spinner frame every 100 ms
            if (drawTime - lastFrameTime > 100) {
                lastFrameTime = drawTime;

                progressFrame++;
                if (progressFrame >= 12L)
                    progressFrame = 0;
            }

            // Twelve steps across the drawable's 0 to 10000 level range; frame 3 gives 30000/12 =
            // 2500 and frame 11 gives 9166.
            final int level =
                    (int) ((progressFrame * 10000) / 12.0f);

            progressDrawable.setLevel(level);
            progressDrawable.draw(canvas);
            canvas.restore();

            // Asks for a redraw on the next animation frame, which keeps the loop running until
            // inProgress turns false.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // refreshText checks labels for null because only initAttributes sets it.
        refreshText();
    }

    private void refreshText() {
        if (labels != null) {
            if (!inProgress) {
                setText(labels.getLabel(isSelected()));
            } else {
                setText(labels.getProgressLabel());
            }
        }
    }
}
