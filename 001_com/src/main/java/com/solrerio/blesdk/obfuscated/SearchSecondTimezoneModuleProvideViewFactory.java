/*
 * Dagger factory that supplies the SearchSecondTimezoneContract.View2 held by a
 * SearchSecondTimezoneModule. get() passes through createView and provideView to
 * provideViewChecked, which reads the module's view and runs Preconditions.checkNotNull on it.
 * Each call returns the module's single stored view, not a new object.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SearchSecondTimezoneModuleProvideViewFactory implements Factory {
    private SearchSecondTimezoneModule module;

    public SearchSecondTimezoneModuleProvideViewFactory(SearchSecondTimezoneModule module) {
        this.module = module;
    }

    public static SearchSecondTimezoneContract.View2 provideView(SearchSecondTimezoneModule searchSecondTimezoneModule) {
        return provideViewChecked(searchSecondTimezoneModule);
    }

    public static SearchSecondTimezoneContract.View2 provideViewChecked(SearchSecondTimezoneModule searchSecondTimezoneModule) {
        // A null from getView makes checkNotNull throw with this message rather than return null.
        SearchSecondTimezoneContract.View2 view = Preconditions.checkNotNull(searchSecondTimezoneModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }

    public SearchSecondTimezoneContract.View2 createView() {
        return provideView(this.module);
    }

    @Override
    public Object get() {
        // The class implements raw Factory, so this returns Object and callers cast it.
        return createView();
    }
}
