/*
 * Holds the About view given at construction and hands it back to the injection graph; a null view
 * is rejected at construction.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class AboutModule {
    private final AboutContract.AboutView view;

    public AboutModule(AboutContract.AboutView aboutView) {
        Intrinsics.checkNotNullParameter(aboutView, "mView");
        this.view = aboutView;
    }

    public final AboutContract.AboutView provideView() {
        return this.view;
    }
}
