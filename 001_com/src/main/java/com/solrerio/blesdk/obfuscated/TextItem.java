package com.solrerio.blesdk.obfuscated;

/**
 * An item carrying a text value which, like its title, can be replaced after construction.
 */
public final class TextItem extends TitledItem {
    private String text;

    public TextItem(String tagName, String title, String text) {
        super(tagName, title);
        gwb.l(tagName, "tagName");
        gwb.l(title, "title");
        gwb.l(text, "text");
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        gwb.l(text, "<set-?>");
        this.text = text;
    }
}
