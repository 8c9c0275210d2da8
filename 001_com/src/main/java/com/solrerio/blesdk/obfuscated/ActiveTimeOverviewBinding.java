/*
 * Holds references to the views of an inflated layout: three text views and a recycler view for
 * the tabs. The constructor passes the binding component, root view and local field count to
 * ViewDataBinding. It then stores each view in a public final field, so each reference is set once
 * and cannot be reassigned. Subclasses supply the views.
 */
package com.solrerio.blesdk.obfuscated;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.portfolio.platform.view.FlexibleTextView;
import androidx.databinding.ViewDataBinding;

/**
 * The active-time overview (fragment_active_time_overview): today / 7 days / month tabs over their pages.
 */
public abstract class ActiveTimeOverviewBinding extends ViewDataBinding {
    public final FlexibleTextView ftv7Days;
    public final FlexibleTextView ftvMonth;
    public final FlexibleTextView ftvToday;
    public final RecyclerView rvTabs;

    protected ActiveTimeOverviewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FlexibleTextView ftv7Days, FlexibleTextView ftvMonth, FlexibleTextView ftvToday, RecyclerView rvTabs) {
        super(bindingComponent, root, localFieldCount);
        this.ftv7Days = ftv7Days;
        this.ftvMonth = ftvMonth;
        this.ftvToday = ftvToday;
        this.rvTabs = rvTabs;
    }
}
