package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The round icon of a contact or app on the notification screens: a {@link FossilCircleImageView}
 * on the frame's background.
 */
public class FossilNotificationImageView extends FrameLayout {
    private final FossilCircleImageView fossilCircleImageView;

    public FossilNotificationImageView(Context context) {
        this(context, null);
    }

    public FossilNotificationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FossilNotificationImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fossilCircleImageView = new FossilCircleImageView(context);
        addView(fossilCircleImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public FossilCircleImageView getFossilCircleImageView() {
        return fossilCircleImageView;
    }

    /**
     * No picture: the circle image hides, so the frame's background (the default avatar) shows.
     */
    public void showDefaultAvatar() {
        fossilCircleImageView.setVisibility(INVISIBLE);
    }

    public void hideDefaultAvatar() {
        fossilCircleImageView.setVisibility(VISIBLE);
    }
}
