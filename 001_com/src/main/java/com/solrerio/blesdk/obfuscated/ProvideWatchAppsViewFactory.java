/*
 * Hands out the watch-apps view held by a DianaCustomizePresenterFactory module and rejects null.
 * get() goes through createWatchAppsView and provideWatchAppsView to provideNonNullWatchAppsView.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the WatchAppsContract.View2 that the module's provideWatchAppsView returns.
 */
public final class ProvideWatchAppsViewFactory implements Factory<WatchAppsContract.View2> {
    private DianaCustomizePresenterFactory module;

    public ProvideWatchAppsViewFactory(DianaCustomizePresenterFactory module) {
        this.module = module;
    }

    public static WatchAppsContract.View2 provideWatchAppsView(DianaCustomizePresenterFactory module) {
        return provideNonNullWatchAppsView(module);
    }

    /**
     * The module is asked again on every call, so get() returns whatever provideWatchAppsView
     * returns each time. A null result throws NullPointerException with the given message.
     */
    public static WatchAppsContract.View2 provideNonNullWatchAppsView(DianaCustomizePresenterFactory module) {
        WatchAppsContract.View2 view = module.provideWatchAppsView();
        Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }

    public WatchAppsContract.View2 createWatchAppsView() {
        return provideWatchAppsView(this.module);
    }

    @Override
    public WatchAppsContract.View2 get() {
        return createWatchAppsView();
    }
}
