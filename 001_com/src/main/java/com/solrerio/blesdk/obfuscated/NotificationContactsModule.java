/*
 * Holds the contacts view contract and a LoaderManager given at construction and returns each
 * unchanged. NotificationContactsModuleProvideViewFactory and
 * NotificationContactsModuleProvideLoaderManagerFactory read them through provideView and
 * provideLoaderManager.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.loader.app.LoaderManager;

public final class NotificationContactsModule {
    private final NotificationContactsContract.NotificationSettingsViewContract mView;
    /**
     * Returned as given; this class never creates or replaces it.
     */
    private final LoaderManager mLoaderManager;

    public NotificationContactsModule(NotificationContactsContract.NotificationSettingsViewContract mView, LoaderManager mLoaderManager) {
        this.mView = mView;
        this.mLoaderManager = mLoaderManager;
    }

    public final NotificationContactsContract.NotificationSettingsViewContract provideView() {
        return this.mView;
    }

    public final LoaderManager provideLoaderManager() {
        return this.mLoaderManager;
    }
}
