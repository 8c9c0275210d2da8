/*
 * Abstract data binding base for a no-device dashboard layout, holding public final references to
 * its containers, text views, rows, a list, a switch, spacer views and one included binding.
 * NoDeviceListBinding casts slots of its mapped view array into the constructor's positional
 * parameters. The constructor stores each one and registers the included binding as contained in
 * this one. Nothing is bound here; the subclass supplies executeBindings, invalidateAll and
 * hasPendingBindings and forwards each of them to the included binding.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.view.FlexibleTextView;

public abstract class NoDeviceBaseBinding extends ViewDataBinding {

    /**
     * Every field is set once in the constructor and never reassigned. Which view each field names
     * is therefore decided only by the argument order in the subclass's super call.
     */
    public final ConstraintLayout clNoDashboardData;
    public final ConstraintLayout clNoDashboardDataDial;
    public final FlexibleTextView dftNoDashboardActiveTime;
    public final FlexibleTextView dftNoDashboardCalories;
    public final FlexibleTextView dftNoDashboardDistance;
    public final FlexibleTextView dftNoDashboardHeartrate;
    public final FlexibleTextView dftNoDashboardSleep;
    public final FlexibleTextView dftNoDashboardSteps;
    public final FlexibleTextView dftNoDashboardUnit;
    public final FlexibleTextView ftvNoDashboardHeartrate;
    public final FlexibleTextView ftvNoDashboardSleep;
    public final FlexibleTextView ftvNoDashboardSteps;
    public final FlexibleTextView ftvNoDashboardUnit;
    public final FlexibleTextView ftvNoDeviceBottomHeader;
    /**
     * This is a binding of an included layout, not a view. NoDeviceListBinding takes it from
     * include slot 2 and forwards its three binding methods to it.
     */
    public final BaseSummaryBinding noDashboardDiscoveryLayout;
    public final LinearLayout llNoDashboardCalories;
    public final LinearLayout llNoDashboardActiveTime;
    public final LinearLayout llNoDashboardSleep;
    /**
     * NoDeviceListBinding fills this from slot 6, the slot that R.id.rv_no_dashboard_content maps
     * to.
     */
    public final RecyclerView rvNoDashboardContent;
    public final SwitchCompat noDashboardSwitchUnit;
    public final View vwTopSpaceNoDashboardCalories;
    public final View vwTopSpaceNoDashboardSleep;

    /**
     * Twelve FlexibleTextView parameters run back to back, later come three LinearLayout
     * parameters, and the list ends with two plain View parameters. Within each run the types
     * match, so an argument shifted by one still compiles and runs, and the mistake only shows as
     * the wrong view behind a field.
     */
    protected NoDeviceBaseBinding(DataBindingComponent bindingComponent,
                                  View root,
                                  int localFieldCount,
                                  ConstraintLayout clNoDashboardData,
                                  ConstraintLayout clNoDashboardDataDial,
                                  FlexibleTextView dftNoDashboardActiveTime,
                                  FlexibleTextView dftNoDashboardCalories,
                                  FlexibleTextView dftNoDashboardDistance,
                                  FlexibleTextView dftNoDashboardHeartrate,
                                  FlexibleTextView dftNoDashboardSleep,
                                  FlexibleTextView dftNoDashboardSteps,
                                  FlexibleTextView dftNoDashboardUnit,
                                  FlexibleTextView ftvNoDashboardHeartrate,
                                  FlexibleTextView ftvNoDashboardSleep,
                                  FlexibleTextView ftvNoDashboardSteps,
                                  FlexibleTextView ftvNoDashboardUnit,
                                  FlexibleTextView ftvNoDeviceBottomHeader,
                                  BaseSummaryBinding noDashboardDiscoveryLayout,
                                  LinearLayout llNoDashboardCalories,
                                  LinearLayout llNoDashboardActiveTime,
                                  LinearLayout llNoDashboardSleep,
                                  RecyclerView rvNoDashboardContent,
                                  SwitchCompat noDashboardSwitchUnit,
                                  View vwTopSpaceNoDashboardCalories,
                                  View vwTopSpaceNoDashboardSleep) {
        // localFieldCount sizes the base class's array of observed-field listeners;
        // NoDeviceListBinding passes 1.
        super(bindingComponent, root, localFieldCount);
        this.clNoDashboardData = clNoDashboardData;
        this.clNoDashboardDataDial = clNoDashboardDataDial;
        this.dftNoDashboardActiveTime = dftNoDashboardActiveTime;
        this.dftNoDashboardCalories = dftNoDashboardCalories;
        this.dftNoDashboardDistance = dftNoDashboardDistance;
        this.dftNoDashboardHeartrate = dftNoDashboardHeartrate;
        this.dftNoDashboardSleep = dftNoDashboardSleep;
        this.dftNoDashboardSteps = dftNoDashboardSteps;
        this.dftNoDashboardUnit = dftNoDashboardUnit;
        this.ftvNoDashboardHeartrate = ftvNoDashboardHeartrate;
        this.ftvNoDashboardSleep = ftvNoDashboardSleep;
        this.ftvNoDashboardSteps = ftvNoDashboardSteps;
        this.ftvNoDashboardUnit = ftvNoDashboardUnit;
        this.ftvNoDeviceBottomHeader = ftvNoDeviceBottomHeader;
        this.noDashboardDiscoveryLayout = noDashboardDiscoveryLayout;
        // Registers the included binding as owned by this one, which the data binding library uses
        // to route the child's rebind requests through this parent. It runs after the assignment,
        // so it gets the same object the field holds.
        setContainedBinding(this.noDashboardDiscoveryLayout);
        this.llNoDashboardCalories = llNoDashboardCalories;
        this.llNoDashboardActiveTime = llNoDashboardActiveTime;
        this.llNoDashboardSleep = llNoDashboardSleep;
        this.rvNoDashboardContent = rvNoDashboardContent;
        this.noDashboardSwitchUnit = noDashboardSwitchUnit;
        this.vwTopSpaceNoDashboardCalories = vwTopSpaceNoDashboardCalories;
        this.vwTopSpaceNoDashboardSleep = vwTopSpaceNoDashboardSleep;
    }
}
