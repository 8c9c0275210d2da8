package com.solrerio.blesdk.obfuscated;

import java.util.List;

/**
 * An item with a list of string choices and a button label, neither of which has a setter. The
 * values list is kept as passed in, not copied.
 */
public final class MultiChoiceItem extends TitledItem {
    private String buttonText;
    private final List<String> values;

    public MultiChoiceItem(String tagName, String title, List<String> values, String btnText) {
        super(tagName, title);
        gwb.l(tagName, "tagName");
        gwb.l(title, "title");
        gwb.l(values, "values");
        gwb.l(btnText, "btnText");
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
