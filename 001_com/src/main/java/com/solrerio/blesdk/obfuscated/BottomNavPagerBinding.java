/*
 * Abstract base that exposes the bottom navigation view and the pager of a bound layout as public
 * final fields, set once by a subclass such as BottomNavBinding from its mapped view slots.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

public abstract class BottomNavPagerBinding extends ViewDataBinding {
    public final BottomNavigationView bottomNavigation;

    public final RecyclerViewPager viewPager;

    protected BottomNavPagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    BottomNavigationView bottomNavigation, RecyclerViewPager viewPager) {
        // localFieldCount sizes the base class's array of observed-field listeners;
        // BottomNavBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.viewPager = viewPager;
    }
}
