package com.solrerio.blesdk.obfuscated;

import androidx.loader.app.LoaderManager;

/**
 * Holds the view and LoaderManager given at construction and returns those same objects from the
 * provide methods.
 */
public final class NotificationDialLandingModule {
    private final LoaderManager mLoaderManager;
    private final NotificationSettingsContract2.View mView;

    public NotificationDialLandingModule(NotificationSettingsContract2.View view, LoaderManager loaderManager) {
        this.mView = view;
        this.mLoaderManager = loaderManager;
    }

    public final LoaderManager provideLoaderManager() {
        return this.mLoaderManager;
    }

    public final NotificationSettingsContract2.View provideView() {
        return this.mView;
    }
}
