package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the CustomizeThemeContract.View that the module's provideCustomizeThemeView returns.
 */
public final class ProvideCustomizeThemeViewFactory implements Factory<CustomizeThemeContract.View> {
    private DianaCustomizePresenterFactory module;

    public static CustomizeThemeContract.View provideThemeView(DianaCustomizePresenterFactory module) {
        return provideNonNullThemeView(module);
    }

    /**
     * Both the static route and get() end here, so the null check runs every time a view is
     * provided.
     */
    public static CustomizeThemeContract.View provideNonNullThemeView(DianaCustomizePresenterFactory module) {
        CustomizeThemeContract.View view = module.provideCustomizeThemeView();
        Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }

    public CustomizeThemeContract.View createThemeView() {
        return provideThemeView(this.module);
    }

    @Override
    public CustomizeThemeContract.View get() {
        return createThemeView();
    }
}
