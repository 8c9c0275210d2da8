/*
 * Relays click and long-click events from one group's child list to the DebugExpandableAdapter
 * that created the forwarder, passing all five arguments on unchanged.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

// Passes clicks from a group's child adapter on to the parent adapter's listener.
public final class ChildItemClickForwarder implements DebugAdapter.OnItemClickListener {
    final ExpandableGroup expandableGroup;
    final DebugExpandableAdapter parentAdapter;

    ChildItemClickForwarder(ExpandableGroup expandableGroup, DebugExpandableAdapter parentAdapter) {
        this.expandableGroup = expandableGroup;
        this.parentAdapter = parentAdapter;
    }

    @Override
    public void onItemClick(String tagName, int position, int childPosition, Object value, Bundle extras) {
        // A null tagName is rejected with an exception here, before any listener is looked up.
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        // The listener is fetched from the parent at click time and is not stored at construction.
        // A listener set with setItemClickListener after setGroups therefore still receives the
        // click. When no listener is set, the click is dropped.
        DebugExpandableAdapter.ItemClickListener itemClickListener = this.parentAdapter.getItemClickListener();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(tagName, position, childPosition, value, extras);
        }
    }

    @Override
    public void onItemLongClick(String tagName, int position, int childPosition, Object value, Bundle extras) {
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        DebugExpandableAdapter.ItemClickListener itemClickListener = this.parentAdapter.getItemClickListener();
        if (itemClickListener != null) {
            itemClickListener.onItemLongClick(tagName, position, childPosition, value, extras);
        }
    }
}
