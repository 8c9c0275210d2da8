/*
 * Hands out the theme list view held by a DianaCustomizePresenterFactory module and rejects null.
 * get() goes through createThemeView and provideThemeView to provideNonNullThemeView, which asks
 * the module each time and checks the result.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the WatchFaceListContract.View2 that the module's provideCustomizeThemeView returns.
 */
public final class ProvideCustomizeThemeViewFactory implements Factory<WatchFaceListContract.View2> {
    private DianaCustomizePresenterFactory module;

    public ProvideCustomizeThemeViewFactory(DianaCustomizePresenterFactory module) {
        this.module = module;
    }

    public static WatchFaceListContract.View2 provideThemeView(DianaCustomizePresenterFactory module) {
        return provideNonNullThemeView(module);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException with this message when the module
     * returns null, so get() never returns a null view.
     */
    public static WatchFaceListContract.View2 provideNonNullThemeView(DianaCustomizePresenterFactory module) {
        WatchFaceListContract.View2 view = module.provideCustomizeThemeView();
        Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }

    public WatchFaceListContract.View2 createThemeView() {
        return provideThemeView(this.module);
    }

    @Override
    public WatchFaceListContract.View2 get() {
        return createThemeView();
    }
}
