package com.solrerio.blesdk.obfuscated;

/**
 * Holds the view the About presenter is built with and rejects null at construction.
 */
public final class AboutModule {
    private final AboutContract.AboutView view;

    public AboutModule(AboutContract.AboutView aboutView) {
        NullChecks.checkParameterIsNotNull(aboutView, "mView");
        this.view = aboutView;
    }

    public final AboutContract.AboutView provideView() {
        return this.view;
    }
}
