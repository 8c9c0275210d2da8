/*
 * A titled list entry that also holds a checked flag; the flag is set at construction and can
 * change later through setChecked, while tag name and title go to TitledItem.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class CheckableItem extends TitledItem {
    private boolean checked;

    public CheckableItem(String tagName, String title, boolean checked) {
        super(tagName, title);
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        Intrinsics.checkNotNullParameter(title, "title");
        this.checked = checked;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }
}
