package com.solrerio.blesdk.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jawbone.upplatformsdk.R;
import com.portfolio.platform.data.InAppNotification;
import com.portfolio.platform.uirenew.customview.ExpandableTextView;

/**
 * View for one in-app notification. It handles clicks on its own children.
 */
public class InAppNotificationView extends FrameLayout implements View.OnClickListener {
    private Listener listener;
    private ExpandableTextView contentView;
    private InAppNotification notification;

    public interface Listener {
        void onDismiss(InAppNotification inAppNotification);
    }

    public InAppNotificationView(Context context) {
        super(context);
    }

    /**
     * Removes this view from the activity's container, then tells the listener. With no listener,
     * the view is only removed. The context must be an Activity, or the cast fails.
     */
    public void dismiss() {
        ((ViewGroup) ((Activity) getContext()).findViewById(16908290)).removeView(this);
        Listener listener = this.listener;
        if (listener != null) {
            listener.onDismiss(this.notification);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.content) {
            if (id == R.id.iv_notification_dismiss || id == R.id.tv_acknowledge_notification) {
                dismiss();
            }
            return;
        }
        this.contentView.expand();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
