/*
 * Shows a MenuBuilder's visible items as a list inside an ExpandedMenuView and sends list clicks
 * back to the menu. MenuItemAdapter maps list positions to menu items, skipping the first
 * itemIndexOffset items and the menu's expanded item, and recomputes that skip each time it is
 * notified. The menu, and the inflater when needed, must be set through attachToContext before
 * createMenuView or getAdapter, because the adapter reads the menu as soon as it is built.
 * Submenus open in a MenuDialogHelper, and list view state is saved to and restored from a Bundle
 * under one key.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.SubMenuBuilder;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ExpandedMenuView;

import java.util.ArrayList;

public class ListMenuPresenter implements AdapterView.OnItemClickListener, StatefulMenuView {
    private StatefulMenuView.Callback callback;
    ListMenuPresenter.MenuItemAdapter adapter;
    /**
     * The number of leading visible items left out of the list; defaults to 0.
     */
    int itemIndexOffset;
    /**
     * The layout inflated for each row. Its root view must implement MenuView.ItemView, because
     * getView casts to that type.
     */
    int itemLayout;
    private int mId;
    Context mContext;
    MenuBuilder menu;
    int themeRes;
    ExpandedMenuView expandedMenuView;
    LayoutInflater inflater;

    public ListMenuPresenter(int itemLayout, int themeRes) {
        this.itemLayout = itemLayout;
        this.themeRes = themeRes;
    }

    /**
     * Supplies the context and inflater at construction for a presenter with no theme;
     * attachToContext then only swaps in the new context.
     */
    public ListMenuPresenter(Context context, int itemLayout) {
        this(itemLayout, 0);
        this.mContext = context;
        this.inflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public void attachToContext(Context context, MenuBuilder menu) {
        // With a theme, the given context is wrapped and a fresh inflater is built on every
        // attach. Without a theme, the context is replaced only if a constructor already set one,
        // so a presenter built as (layout, 0) gets no inflater here.
        if (this.themeRes != 0) {
            this.mContext = new ContextThemeWrapper(context, this.themeRes);
            this.inflater = LayoutInflater.from(this.mContext);
        } else if (this.mContext != null) {
            this.mContext = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(this.mContext);
            }
        }

        this.menu = menu;
        // An adapter that already exists recomputes the expanded item for the newly attached menu.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        // A submenu with no visible items is not shown, and false is returned without calling the
        // callback.
        if (!subMenu.hasVisibleItems()) {
            return false;
        } else {
            (new MenuDialogHelper(subMenu)).show((IBinder) null);
            if (this.callback != null) {
                this.callback.onSubMenuOpened(subMenu);
            }

            return true;
        }
    }

    @Override
    public void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing) {
        if (this.callback != null) {
            this.callback.onMenuClosed(menu, allMenusAreClosing);
        }

    }

    @Override
    public void setCallback(StatefulMenuView.Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean isShowingOverflow() {
        return false;
    }

    /**
     * The view is built once and reused on later calls. An adapter created earlier through
     * getAdapter is kept, so both share it. The inflater and the menu must already be set.
     */
    public MenuView createMenuView(ViewGroup root) {
        if (this.expandedMenuView == null) {
            this.expandedMenuView = (ExpandedMenuView) this.inflater.inflate(R.layout.abc_expanded_menu_layout, root, false);
            if (this.adapter == null) {
                this.adapter = new ListMenuPresenter.MenuItemAdapter();
            }

            this.expandedMenuView.setAdapter(this.adapter);
            this.expandedMenuView.setOnItemClickListener(this);
        }

        return this.expandedMenuView;
    }

    public ListAdapter getAdapter() {
        if (this.adapter == null) {
            this.adapter = new ListMenuPresenter.MenuItemAdapter();
        }

        return this.adapter;
    }

    @Override
    public int getId() {
        return this.mId;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Goes through the adapter, so the offset and the expanded-item skip apply, and passes
        // this presenter with flags 0.
        this.menu.performItemAction(this.adapter.getMenuItem(position), this, 0);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        this.restoreHierarchyState((Bundle) state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Returns null until createMenuView has built the view.
        if (this.expandedMenuView == null) {
            return null;
        } else {
            Bundle state = new Bundle();
            this.saveHierarchyState(state);
            return state;
        }
    }

    public void restoreHierarchyState(Bundle state) {
        // The key must match the one saveHierarchyState writes. When the bundle holds view states,
        // expandedMenuView must already exist.
        SparseArray viewStates = state.getSparseParcelableArray("android:menu:list");
        if (viewStates != null) {
            this.expandedMenuView.restoreHierarchyState(viewStates);
        }

    }

    @Override
    public void setMenuViewsEnabled(boolean cleared) {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

    }

    public void saveHierarchyState(Bundle state) {
        // An empty array is stored when no view exists, so the key is always present in the
        // bundle.
        SparseArray viewStates = new SparseArray();
        if (this.expandedMenuView != null) {
            this.expandedMenuView.saveHierarchyState(viewStates);
        }

        state.putSparseParcelableArray("android:menu:list", viewStates);
    }

    class MenuItemAdapter extends BaseAdapter {
        /**
         * The index of the menu's expanded item among the visible items, or -1 when there is none.
         */
        private int expandedIndex = -1;

        public MenuItemAdapter() {
            this.findExpandedIndex();
        }

        /**
         * With offset 0 and expandedIndex 2, positions 0 and 1 map to items 0 and 1, and position
         * 2 maps to item 3, skipping the expanded item.
         */
        public MenuItemImpl getMenuItem(int position) {
            ArrayList items = ListMenuPresenter.this.menu.getVisibleItems();
            position += ListMenuPresenter.this.itemIndexOffset;
            int index = position;
            if (this.expandedIndex >= 0) {
                index = position;
                if (position >= this.expandedIndex) {
                    index = position + 1;
                }
            }

            return (MenuItemImpl) items.get(index);
        }

        void findExpandedIndex() {
            MenuItemImpl expandedItem = ListMenuPresenter.this.menu.getExpandedItem();
            if (expandedItem != null) {
                ArrayList items = ListMenuPresenter.this.menu.getVisibleItems();
                int count = items.size();

                for (int i = 0; i < count; ++i) {
                    // Compares by identity, not by equals.
                    if ((MenuItemImpl) items.get(i) == expandedItem) {
                        this.expandedIndex = i;
                        return;
                    }
                }
            }

            this.expandedIndex = -1;
        }

        @Override
        public int getCount() {
            // For example, 5 visible items with offset 1 and an expanded item give 5 - 1 - 1 = 3
            // rows.
            int count = ListMenuPresenter.this.menu.getVisibleItems().size() - ListMenuPresenter.this.itemIndexOffset;
            return this.expandedIndex < 0 ? count : count - 1;
        }

        @Override
        public Object getItem(int position) {
            return this.getMenuItem(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Reuses the recycled row when one is given; otherwise it inflates itemLayout without
            // attaching it to the parent.
            if (convertView == null) {
                view = ListMenuPresenter.this.inflater.inflate(ListMenuPresenter.this.itemLayout, parent, false);
            }

            ((MenuView.ItemView) view).initialize(this.getMenuItem(position), 0);
            return view;
        }

        @Override
        public void notifyDataSetChanged() {
            // Recomputing the index before notifying keeps getCount and getMenuItem in step with
            // the menu's current items.
            this.findExpandedIndex();
            super.notifyDataSetChanged();
        }
    }
}
