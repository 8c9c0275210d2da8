package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the WatchAppsView that the module's provideWatchAppsView returns.
 */
public final class ProvideWatchAppsViewFactory implements Factory<WatchAppsView> {
    private DianaCustomizePresenterFactory module;

    public static WatchAppsView provideWatchAppsView(DianaCustomizePresenterFactory module) {
        return provideNonNullWatchAppsView(module);
    }

    /**
     * Both the static route and get() end here, so the null check runs every time a view is
     * provided.
     */
    public static WatchAppsView provideNonNullWatchAppsView(DianaCustomizePresenterFactory module) {
        WatchAppsView view = module.provideWatchAppsView();
        Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }

    public WatchAppsView createWatchAppsView() {
        return provideWatchAppsView(this.module);
    }

    @Override
    public WatchAppsView get() {
        return createWatchAppsView();
    }
}
