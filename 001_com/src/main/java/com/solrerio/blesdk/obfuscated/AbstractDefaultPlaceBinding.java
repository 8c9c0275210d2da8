/*
 * Abstract data-binding base for a place screen that combines a search field, icons, a list, a
 * toggle and two nested instances of one commute-time item binding. The constructor stores every
 * view reference once and registers each nested binding as contained by this one right after
 * assigning it. DefaultPlaceBinding supplies the views and drives the invalidation and execution
 * of both nested bindings.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.RTLImageView;

public abstract class AbstractDefaultPlaceBinding extends ViewDataBinding {

    public final AppCompatAutoCompleteTextView searchInput;

    public final View separatorView;

    public final ConstraintLayout rootContainer;

    public final ImageView iconView;

    public final FlexibleTextView labelText;

    public final FlexibleTextView headerText;

    public final RTLImageView backArrowView;

    /**
     * commuteTimeHome and commuteTimeWork share a type and come from the same item layout, so
     * which one is home and which is work depends only on the argument order the subclass uses.
     */
    public final ItemDefaultPlaceCommuteTimeBinding commuteTimeHome;

    public final ItemDefaultPlaceCommuteTimeBinding commuteTimeWork;

    public final ImageView clearIconView;

    public final ImageView searchIconView;

    public final View dividerView;

    public final LinearLayout leftLinearLayout;

    public final LinearLayout contentLinearLayout;

    public final RecyclerView recyclerView;

    public final SwitchCompat toggleSwitch;

    /**
     * i is the local field count passed straight to ViewDataBinding; DefaultPlaceBinding passes 2.
     * Every view argument is stored by position, so the several ImageView, View and LinearLayout
     * arguments can be swapped without a compile error.
     */
    protected AbstractDefaultPlaceBinding(DataBindingComponent bindingComponent, View view, int i,
                                          AppCompatAutoCompleteTextView searchInput, View separatorView, ConstraintLayout rootContainer,
                                          ImageView iconView, FlexibleTextView labelText, FlexibleTextView headerText,
                                          RTLImageView backArrowView, ItemDefaultPlaceCommuteTimeBinding commuteTimeHome, ItemDefaultPlaceCommuteTimeBinding commuteTimeWork,
                                          ImageView clearIconView, ImageView searchIconView, View dividerView,
                                          LinearLayout leftLinearLayout, LinearLayout contentLinearLayout,
                                          RecyclerView recyclerView, SwitchCompat toggleSwitch) {
        super(bindingComponent, view, i);
        this.searchInput = searchInput;
        this.separatorView = separatorView;
        this.rootContainer = rootContainer;
        this.iconView = iconView;
        this.labelText = labelText;
        this.headerText = headerText;
        this.backArrowView = backArrowView;

        this.commuteTimeHome = commuteTimeHome;
        // Each included binding is passed to e() right after assignment. The subclass passes the
        // same two to d() in executeBindings().
        setContainedBinding(this.commuteTimeHome);

        // Registration comes after assignment, so the binding registered as contained is the same
        // instance the public field exposes.
        this.commuteTimeWork = commuteTimeWork;
        setContainedBinding(this.commuteTimeWork);
        this.clearIconView = clearIconView;
        this.searchIconView = searchIconView;
        this.dividerView = dividerView;
        this.leftLinearLayout = leftLinearLayout;
        this.contentLinearLayout = contentLinearLayout;
        this.recyclerView = recyclerView;
        this.toggleSwitch = toggleSwitch;
    }
}
