/*
 * A titled entry carrying an editable text string. Like the tag name and title, the text must be
 * non-null both at construction and when changed through setText, and a null value is rejected
 * with an exception.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class TextItem extends TitledItem {
    private String text;

    public TextItem(String tagName, String title, String text) {
        super(tagName, title);
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }
}
