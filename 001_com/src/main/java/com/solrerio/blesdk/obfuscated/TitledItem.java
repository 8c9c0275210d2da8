/*
 * Base for the list entry types: it adds a non-null, changeable title to the tag name passed up to
 * TaggedValue. CheckableItem, TextItem and MultiChoiceItem extend it with a checked flag, text, or
 * choice values.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public class TitledItem extends TaggedValue {
    private String title;

    public TitledItem(String tagName, String title) {
        super(tagName);
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
