package com.portfolio.platform.ui.debug;

/**
 * Defines the type of debug item view.
 */
public enum DebugViewType {
    /**
     * CHILD is the plain row; the other three add one control each.
     */
    CHILD,
    CHILD_ITEM_WITH_SWITCH,
    CHILD_ITEM_WITH_TEXT,
    CHILD_ITEM_WITH_SPINNER
}
