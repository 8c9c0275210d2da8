package com.solrerio.blesdk.obfuscated;

/**
 * Base for the items an ExpandableGroup lists: a tag name passed to TaggedValue plus a title that
 * can be replaced later.
 */
public class TitledItem extends TaggedValue {
    private String title;

    public TitledItem(String tagName, String title) {
        super(tagName);
        gwb.l(tagName, "tagName");
        gwb.l(title, "title");
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        gwb.l(title, "<set-?>");
        this.title = title;
    }
}
