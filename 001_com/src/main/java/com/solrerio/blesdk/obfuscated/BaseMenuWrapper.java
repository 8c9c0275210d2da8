package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.Iterator;
import java.util.Map;

/**
 * Caches one wrapper per item and per sub menu, so repeated lookups return the same object. Both
 * maps are created lazily on first use.
 */
abstract class BaseMenuWrapper<T> extends ObjectWrapper<T> {
    final Context mContext;
    private Map<gm, MenuItem> jM;
    private Map<gn, SubMenu> jN;

    BaseMenuWrapper(Context context, T object) {
        super(object);
        this.mContext = context;
    }

    /**
     * Empties the caches but keeps the maps allocated. A null map, meaning nothing was cached yet,
     * is skipped.
     */
    final void bu() {
        Map<gm, MenuItem> map = this.jM;
        if (map != null) {
            map.clear();
        }
        Map<gn, SubMenu> map2 = this.jN;
        if (map2 != null) {
            map2.clear();
        }
    }

    /** Returns the cached wrapper for the given item, creating it on first use. */
    final MenuItem b(MenuItem menuItem) {
        // Items that are not gm are returned unwrapped and never cached.
        if (!(menuItem instanceof gm)) {
            return menuItem;
        }
        gm supportMenuItem = (gm) menuItem;
        if (this.jM == null) {
            this.jM = new ArrayMapWrapper<>();
        }
        MenuItem compatItem = this.jM.get(menuItem);
        if (compatItem == null) {
            compatItem = bg.a(this.mContext, supportMenuItem);
            this.jM.put(supportMenuItem, compatItem);
        }
        return compatItem;
    }

    /** Returns the cached wrapper for the given sub menu, creating it on first use. */
    final SubMenu a(SubMenu subMenu) {
        if (!(subMenu instanceof gn)) {
            return subMenu;
        }
        gn supportSubMenu = (gn) subMenu;
        if (this.jN == null) {
            this.jN = new ArrayMapWrapper<>();
        }
        SubMenu compatItem = this.jN.get(supportSubMenu);
        if (compatItem == null) {
            compatItem = bg.a(this.mContext, supportSubMenu);
            this.jN.put(supportSubMenu, compatItem);
        }
        return compatItem;
    }

    /**
     * Removes only the first cached item with this id. Q, by contrast, removes every item in the
     * group.
     */
    final void R(int id) {
        if (this.jM != null) {
            Iterator<gm> it = this.jM.keySet().iterator();
            while (it.hasNext()) {
                if (id == it.next().getItemId()) {
                    it.remove();
                    return;
                }
            }
        }
    }

    final void Q(int groupId) {
        if (this.jM != null) {
            Iterator<gm> it = this.jM.keySet().iterator();
            while (it.hasNext()) {
                if (groupId == it.next().getGroupId()) {
                    // Removal goes through the iterator, so the map is not changed under the
                    // running loop.
                    it.remove();
                }
            }
        }
    }
}
