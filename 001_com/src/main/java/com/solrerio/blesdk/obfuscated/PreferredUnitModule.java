package com.solrerio.blesdk.obfuscated;

/**
 * Holds the view that this module hands to the graph.
 */
public final class PreferredUnitModule {
    private final PreferredUnitContract.View view;

    public PreferredUnitModule(PreferredUnitContract.View view2) {
        NullChecks.checkParameterNotNull(view2, "view");
        // A null view fails here at construction, so getView never returns null.
        Object checkNotNull = Checks.checkNotNull(view2, "view cannot be null!", new Object[0]);
        NullChecks.checkValueNotNull(checkNotNull, "checkNotNull(view, \"view cannot be null!\")");
        this.view = (PreferredUnitContract.View) checkNotNull;
    }

    public final PreferredUnitContract.View getView() {
        return this.view;
    }
}
