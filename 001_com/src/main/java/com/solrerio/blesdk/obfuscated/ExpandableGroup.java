/*
 * Holds one collapsible section: a tag name, a title, its list of TitledItem entries and a mutable
 * expanded flag. DebugExpandableAdapter reads the flag when binding a row and flips it on a tap.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ExpandableGroup {
    /**
     * The list is kept as given and getListItems returns that same reference, so changes made
     * through either side are visible to both.
     */
    private ArrayList<TitledItem> listItems;
    private boolean expanded;
    private String tagName;
    private String title;

    public ExpandableGroup(String tagName, String title, ArrayList<TitledItem> listItem, boolean expanded) {
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(listItem, "listItem");
        this.tagName = tagName;
        this.title = title;
        this.listItems = listItem;
        this.expanded = expanded;
    }

    /**
     * A group that starts closed.
     */
    public ExpandableGroup(String tagName, String title, ArrayList<TitledItem> listItem) {
        this(tagName, title, listItem, false);
    }

    public final ArrayList<TitledItem> getListItems() {
        return this.listItems;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
