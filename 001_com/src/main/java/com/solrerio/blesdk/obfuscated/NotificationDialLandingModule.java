/*
 * Keeps the view and loader manager passed in at construction in final fields and returns them
 * unchanged from provideView and provideLoaderManager, which the NotificationSettings factories
 * read.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.loader.app.LoaderManager;

public final class NotificationDialLandingModule {
    private final LoaderManager mLoaderManager;
    private final NotificationDialLandingContract.View mView;

    public NotificationDialLandingModule(NotificationDialLandingContract.View view, LoaderManager loaderManager) {
        this.mView = view;
        this.mLoaderManager = loaderManager;
    }

    public final LoaderManager provideLoaderManager() {
        return this.mLoaderManager;
    }

    public final NotificationDialLandingContract.View provideView() {
        return this.mView;
    }
}
