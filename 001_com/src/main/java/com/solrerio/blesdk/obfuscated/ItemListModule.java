/*
 * Holds an ItemListContract.View2 and an optional ArrayList of Integer ids, and hands each back
 * through a getter; ProvideIdsFactory reads the ids through getIds.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ItemListModule {

    private final com.solrerio.blesdk.obfuscated.ItemListContract.View2 view;
    private final java.util.ArrayList<java.lang.Integer> ids;

    public ItemListModule(
            com.solrerio.blesdk.obfuscated.ItemListContract.View2 view,
            java.util.ArrayList<java.lang.Integer> ids) {

        // The view must not be null, though the failure message calls it mView; ids may be null.
        Intrinsics.checkNotNullParameter(view, "mView");
        this.view = view;
        this.ids = ids;
    }

    public final com.solrerio.blesdk.obfuscated.ItemListContract.View2 getView() {
        return view;
    }

    public final java.util.ArrayList<java.lang.Integer> getIds() {
        // A null ids gives a new empty list on every call, so changes to it are lost; a non-null
        // ids is returned as the same stored instance.
        if (ids != null) {
            return ids;
        }
        else {
            return new java.util.ArrayList<java.lang.Integer>();
        }
    }
}
