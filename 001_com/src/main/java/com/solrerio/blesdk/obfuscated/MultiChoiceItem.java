/*
 * A titled entry offering a list of string values and a button label. All four constructor
 * arguments must be non-null. Neither values nor the label can be replaced afterward, since the
 * class has no setters.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MultiChoiceItem extends TitledItem {
    private String buttonText;
    private final List<String> values;

    public MultiChoiceItem(String tagName, String title, List<String> values, String btnText) {
        super(tagName, title);
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(values, "values");
        Intrinsics.checkNotNullParameter(btnText, "btnText");
        this.values = values;
        this.buttonText = btnText;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final List<String> getValues() {
        return this.values;
    }
}
