package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the CustomizeThemeView that the module's provideCustomizeThemeView returns.
 */
public final class ProvideCustomizeThemeViewFactory implements Factory<CustomizeThemeView> {
    private DianaCustomizePresenterFactory module;

    public static CustomizeThemeView provideThemeView(DianaCustomizePresenterFactory module) {
        return provideNonNullThemeView(module);
    }

    /**
     * Both the static route and get() end here, so the null check runs every time a view is
     * provided.
     */
    public static CustomizeThemeView provideNonNullThemeView(DianaCustomizePresenterFactory module) {
        CustomizeThemeView view = module.provideCustomizeThemeView();
        Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }

    public CustomizeThemeView createThemeView() {
        return provideThemeView(this.module);
    }

    @Override
    public CustomizeThemeView get() {
        return createThemeView();
    }
}
