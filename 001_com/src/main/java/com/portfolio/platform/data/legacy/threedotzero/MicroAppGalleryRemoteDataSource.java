/*
 * Keeps the shortcut API service and the executors handed to its constructor, as the server-side
 * implementation of the gallery source interface; it adds no methods of its own.
 */
package com.portfolio.platform.data.legacy.threedotzero;

import com.portfolio.platform.data.source.remote.ShortcutApiService;
import com.solrerio.blesdk.obfuscated.AppExecutors;

/**
 * The micro app gallery of the server ("micro-apps" of the shortcut API).
 */
public class MicroAppGalleryRemoteDataSource implements MicroAppGalleryDataSource {
    private final ShortcutApiService mShortcutApiService;
    private final AppExecutors mAppExecutors;

    public MicroAppGalleryRemoteDataSource(ShortcutApiService shortcutApiService, AppExecutors appExecutors) {
        this.mShortcutApiService = shortcutApiService;
        this.mAppExecutors = appExecutors;
    }
}
