package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the WatchAppsContract.View that the module's provideWatchAppsView returns.
 */
public final class ProvideWatchAppsViewFactory implements Factory<WatchAppsContract.View> {
    private DianaCustomizePresenterFactory module;

    public static WatchAppsContract.View provideWatchAppsView(DianaCustomizePresenterFactory module) {
        return provideNonNullWatchAppsView(module);
    }

    /**
     * Both the static route and get() end here, so the null check runs every time a view is
     * provided.
     */
    public static WatchAppsContract.View provideNonNullWatchAppsView(DianaCustomizePresenterFactory module) {
        WatchAppsContract.View view = module.provideWatchAppsView();
        Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }

    public WatchAppsContract.View createWatchAppsView() {
        return provideWatchAppsView(this.module);
    }

    @Override
    public WatchAppsContract.View get() {
        return createWatchAppsView();
    }
}
