package com.solrerio.blesdk.obfuscated;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.MenuBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

/**
 * List adapter over a menu's visible or non-action items that hides the expanded action item and
 * can draw group dividers.
 */
public class MenuItemListAdapter extends BaseAdapter {
    MenuBuilder menu;
    private final LayoutInflater inflater;
    private final int itemLayout;
    private boolean forceShowIcon;
    private int expandedIndex = -1;
    private final boolean useAllItems;

    /**
     * The menu must be non-null here, because the expanded index is computed immediately.
     */
    public MenuItemListAdapter(MenuBuilder menu, LayoutInflater inflater, boolean useAllItems, int itemLayout) {
        this.useAllItems = useAllItems;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayout = itemLayout;
        this.findExpandedIndex();
    }

    public MenuItemImpl getMenuItem(int position) {
        ArrayList items;
        if (this.useAllItems) {
            items = this.menu.getVisibleItems();
        } else {
            items = this.menu.getNonActionItems();
        }

        // Skips the expanded item. For example, with expandedIndex 1, positions 0, 1 and 2 map to
        // items 0, 2 and 3.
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
        MenuItemImpl expandedItem = this.menu.getExpandedItem();
        if (expandedItem != null) {
            ArrayList items = this.menu.getVisibleItems();
            int count = items.size();

            for (int i = 0; i < count; ++i) {
                if ((MenuItemImpl) items.get(i) == expandedItem) {
                    this.expandedIndex = i;
                    return;
                }
            }
        }

        this.expandedIndex = -1;
    }

    public MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public int getCount() {
        ArrayList items;
        if (this.useAllItems) {
            items = this.menu.getVisibleItems();
        } else {
            items = this.menu.getNonActionItems();
        }

        // The adapter reports one fewer row while an item is expanded, because that item is
        // hidden.
        return this.expandedIndex < 0 ? items.size() : items.size() - 1;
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
        if (convertView == null) {
            view = this.inflater.inflate(this.itemLayout, parent, false);
        }

        int groupId = this.getMenuItem(position).getGroupId();
        int previousPosition = position - 1;
        int previousGroupId;
        // The first row has no predecessor, so it compares with itself and never gets a divider.
        if (previousPosition >= 0) {
            previousGroupId = this.getMenuItem(previousPosition).getGroupId();
        } else {
            previousGroupId = groupId;
        }

        ListMenuItemView listItemView = (ListMenuItemView) view;
        boolean dividerEnabled = this.menu.isGroupDividerEnabled() && groupId != previousGroupId;
        listItemView.setGroupDividerEnabled(dividerEnabled);
        MenuView.ItemView itemView = (MenuView.ItemView) view;
        if (this.forceShowIcon) {
            listItemView.setForceShowIcon(true);
        }

        itemView.initialize(this.getMenuItem(position), 0);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // The expanded index is recomputed before calling super, so observers see a count that
        // matches the menu.
        this.findExpandedIndex();
        super.notifyDataSetChanged();
    }

    public void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }
}
