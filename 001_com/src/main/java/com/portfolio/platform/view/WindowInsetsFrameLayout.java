/*
 * A FrameLayout that asks for window insets to be dispatched again whenever a child is added, so a
 * child added after the first dispatch still receives them.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

/**
 * <p>WindowInsetsFrameLayout：将 window insets 传播到子视图，而无需执行其他任何任务。
 * Propagates window insets to children without any additional work.</p>
 *
 */
public final class WindowInsetsFrameLayout extends FrameLayout {



    public WindowInsetsFrameLayout(Context context) {
        this(context, null, 0);
    }

    public WindowInsetsFrameLayout(Context context,
            AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public WindowInsetsFrameLayout(Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Installed in the constructor that the other two delegate to, so every creation path gets
        // it; removing a child triggers no new request.
        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent,
                    View child) {
                // 有子视图加入时，重新请求分发 window insets
                ViewCompat.requestApplyInsets(parent);
            }

            @Override
            public void onChildViewRemoved(View parent,
                    View child) {
            }
        });
    }


}
