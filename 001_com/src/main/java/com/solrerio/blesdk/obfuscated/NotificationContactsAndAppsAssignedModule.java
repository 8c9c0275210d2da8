/*
 * Holds the view, position and loader manager given at construction and hands each back unchanged
 * from its provide methods, two of which the factories in this package read; the fields are final,
 * so one module always yields the same values.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.loader.app.LoaderManager;

public final class NotificationContactsAndAppsAssignedModule {
    private final LoaderManager mLoaderManager;
    private final NotificationContactsAndAppsAssignedContract.View mView;
    private final int mPosition;

    public NotificationContactsAndAppsAssignedModule(NotificationContactsAndAppsAssignedContract.View view, int position, LoaderManager loaderManager) {
        this.mView = view;
        this.mPosition = position;
        this.mLoaderManager = loaderManager;
    }

    public final LoaderManager provideLoaderManager() {
        return this.mLoaderManager;
    }

    public final NotificationContactsAndAppsAssignedContract.View provideView() {
        return this.mView;
    }

    public final int providePosition() {
        return this.mPosition;
    }
}
