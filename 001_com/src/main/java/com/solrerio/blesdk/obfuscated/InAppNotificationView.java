/*
 * A full-width frame pinned to the top of its parent shows a notification's title and content in a
 * white column, with an OK label below. Tapping the text expands it. Tapping the OK label removes
 * the frame from the activity's container and then tells the listener which notification was
 * dismissed.
 */
package com.solrerio.blesdk.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jawbone.upplatformsdk.R;
import com.portfolio.platform.data.InAppNotification;
import com.portfolio.platform.uirenew.customview.ExpandableTextView;

public class InAppNotificationView extends FrameLayout implements View.OnClickListener {
    private Listener listener;
    private ExpandableTextView contentView;
    private InAppNotification notification;

    public interface Listener {
        void onDismiss(InAppNotification inAppNotification);
    }

    /**
     * Builds no children and leaves the notification, listener and text view unset, so dismiss
     * then only removes the view.
     */
    public InAppNotificationView(Context context) {
        super(context);
    }

    /**
     * The notification's title and content as an expandable text (tap expands it) above an
     * acknowledge button that dismisses the view. The listener may be null.
     */
    public InAppNotificationView(Context context, InAppNotification notification, Listener listener) {
        this(context);
        this.notification = notification;
        this.listener = listener;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        this.contentView = new ExpandableTextView(context);
        this.contentView.setId(R.id.content);
        this.contentView.setMaxLines(3);
        this.contentView.setTextColor(Color.BLACK);
        // Title and content are joined by a newline, so "Update" and "Done" become "Update\nDone",
        // shown in at most three lines until expanded.
        this.contentView.setText(notification.getTitle() + "\n" + notification.getContent());
        this.contentView.setOnClickListener(this);
        TextView acknowledge = new TextView(context);
        // This view listens for clicks on both the text and the label, so the ids are how onClick
        // tells them apart.
        acknowledge.setId(R.id.tv_acknowledge_notification);
        acknowledge.setText(android.R.string.ok);
        acknowledge.setTextColor(Color.BLUE);
        acknowledge.setOnClickListener(this);
        column.addView(this.contentView);
        column.addView(acknowledge);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /**
     * Requires the view's context to be an Activity. Removal happens before the callback, so the
     * listener sees the view already detached.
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
        // A click on a view whose id matches neither branch is ignored.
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
