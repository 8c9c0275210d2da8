/*
 * Caches the objects bg.a builds for menu items of type gm and sub menus of type gn, keyed by the
 * original item, so repeated lookups for one item return the same instance. Both maps stay null
 * until the first lookup that needs them, so clearCaches and the removal methods check for null
 * before touching them. Items of other types pass through the lookups unchanged, and the context
 * given at construction is passed to every bg.a call.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.Iterator;
import java.util.Map;

abstract class BaseMenuWrapper<T> extends ObjectWrapper<T> {
    final Context mContext;
    /**
     * Keyed by the original item; entries leave only through clearCaches, removeCachedItem or
     * removeCachedGroup.
     */
    private Map<gm, MenuItem> mMenuItems;
    private Map<gn, SubMenu> mSubMenus;

    BaseMenuWrapper(Context context, T object) {
        super(object);
        this.mContext = context;
    }

    final void clearCaches() {
        Map<gm, MenuItem> map = this.mMenuItems;
        if (map != null) {
            map.clear();
        }
        Map<gn, SubMenu> map2 = this.mSubMenus;
        if (map2 != null) {
            map2.clear();
        }
    }

    /** Returns the cached wrapper for the given item, creating it on first use. */
    final MenuItem getMenuItemWrapper(MenuItem menuItem) {
        // An item that is not a gm is returned as is and is never cached.
        if (!(menuItem instanceof gm)) {
            return menuItem;
        }
        gm supportMenuItem = (gm) menuItem;
        if (this.mMenuItems == null) {
            this.mMenuItems = new ArrayMapWrapper<>();
        }
        MenuItem compatItem = this.mMenuItems.get(menuItem);
        // On a cache miss the item is built once and stored, so the next call with the same item
        // returns this same object.
        if (compatItem == null) {
            compatItem = bg.a(this.mContext, supportMenuItem);
            this.mMenuItems.put(supportMenuItem, compatItem);
        }
        return compatItem;
    }

    /** Returns the cached wrapper for the given sub menu, creating it on first use. */
    final SubMenu getSubMenuWrapper(SubMenu subMenu) {
        if (!(subMenu instanceof gn)) {
            return subMenu;
        }
        gn supportSubMenu = (gn) subMenu;
        if (this.mSubMenus == null) {
            this.mSubMenus = new ArrayMapWrapper<>();
        }
        SubMenu compatItem = this.mSubMenus.get(supportSubMenu);
        if (compatItem == null) {
            compatItem = bg.a(this.mContext, supportSubMenu);
            this.mSubMenus.put(supportSubMenu, compatItem);
        }
        return compatItem;
    }

    /**
     * Removes only the first cached item with this id. removeCachedGroup, by contrast, removes every item in the
     * group.
     */
    final void removeCachedItem(int id) {
        if (this.mMenuItems != null) {
            Iterator<gm> it = this.mMenuItems.keySet().iterator();
            while (it.hasNext()) {
                if (id == it.next().getItemId()) {
                    it.remove();
                    return;
                }
            }
        }
    }

    final void removeCachedGroup(int groupId) {
        if (this.mMenuItems != null) {
            Iterator<gm> it = this.mMenuItems.keySet().iterator();
            // Unlike removeCachedItem, the loop keeps going after a match, and removing through
            // the key set iterator drops the whole map entry. For example, three cached items in
            // group 2 are all removed in one call.
            while (it.hasNext()) {
                if (groupId == it.next().getGroupId()) {
                    it.remove();
                }
            }
        }
    }
}
