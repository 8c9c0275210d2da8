/*
 * Holds the welcome view given at construction so the view factory can provide it; a null view is
 * rejected at once.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeModule {
    private final WelcomeContract.WelcomeView view;

    public WelcomeModule(WelcomeContract.WelcomeView welcomeView) {
        Intrinsics.checkParameterIsNotNull(welcomeView, "mView");
        this.view = welcomeView;
    }

    public final WelcomeContract.WelcomeView getView() {
        return this.view;
    }
}
