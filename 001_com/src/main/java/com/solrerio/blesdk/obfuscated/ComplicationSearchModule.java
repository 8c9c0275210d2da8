package com.solrerio.blesdk.obfuscated;

public final class ComplicationSearchModule {
    private final ComplicationSearchContract.View2 view;

    /**
     * The view is fixed here, and getView returns this same instance every time.
     */
    public ComplicationSearchModule(ComplicationSearchContract.View2 view2) {
        ParameterChecks.checkNotNull(view2, "mView");
        this.view = view2;
    }

    public final ComplicationSearchContract.View2 getView() {
        return this.view;
    }
}
