/*
 * Resolves a layout with a LinearLayout root and three mapped views through mapBindings, then
 * passes the text, image and WebView to WebViewBinding. A single dirty-flag word is shared by
 * invalidateAll, which sets it and requests a rebind, executeBindings, which zeroes it, and
 * hasPendingBindings, which tests it. All three hold this object's lock.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

public class WebViewBindingImpl extends WebViewBinding {
    private static ViewDataBinding.IncludedLayouts includes;
    /**
     * Keys map to slots 1 to 3; slot 0 is the LinearLayout root that the private constructor
     * reads.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        viewsWithIds.put(2131362407, 1);
        viewsWithIds.put(2131362184, 2);
        viewsWithIds.put(R.id.web_view, 3);
    }

    public WebViewBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Array size 4 covers index 0 for the root and indexes 1 to 3 for the mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private WebViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The parent takes the text first, so slot 2 is passed before slot 1, the image. A change
        // to viewsWithIds must keep these casts aligned.
        super(bindingComponent, view, 0, (FlexibleTextView) objArr[2], (ImageView) objArr[1], (WebView) objArr[3]);
        // Begins fully dirty (-1) until invalidateAll() below sets the flags to 1.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
