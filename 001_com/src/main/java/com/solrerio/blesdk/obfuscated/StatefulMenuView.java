/*
 * Contract for a menu view that attaches to a MenuBuilder in a given context. It reports submenu
 * opening and menu closing through a Callback, and saves and restores its state as a Parcelable.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.SubMenuBuilder;
import android.content.Context;
import android.os.Parcelable;

public interface StatefulMenuView {
    void attachToContext(Context context, MenuBuilder menu);

    void setCallback(Callback cb);

    int getId();

    Parcelable onSaveInstanceState();

    void onRestoreInstanceState(Parcelable savedInstanceState);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    void setMenuViewsEnabled(boolean enabled);

    void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing);

    boolean isShowingOverflow();

    boolean expandItemActionView(MenuBuilder menu, MenuItemImpl itemImpl);

    boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl itemImpl);

    /**
     * Receives events from the view: onSubMenuOpened gets the submenu being opened, and
     * onMenuClosed gets whether all menus are closing.
     */
    public interface Callback {
        boolean onSubMenuOpened(MenuBuilder subMenu);

        void onMenuClosed(MenuBuilder view, boolean allMenusAreClosing);
    }
}
