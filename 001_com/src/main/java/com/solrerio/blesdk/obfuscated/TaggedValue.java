package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Used to describe pieces of data tagged with a certain name.
 */
public class TaggedValue {
    private String tagName;

    private Object data;

    /**
     * tagName is fixed at construction; data starts null and can be replaced at any time.
     */
    public TaggedValue(String tagName) {
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        this.tagName = tagName;
    }

    public final Object getData() {
        return data;
    }

    public final void setData(Object object) {
        this.data = object;
    }

    public final String getTagName() {
        return tagName;
    }
}
