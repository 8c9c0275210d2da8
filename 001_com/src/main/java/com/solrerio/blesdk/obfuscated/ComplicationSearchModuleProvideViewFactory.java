/*
 * Dagger factory that supplies the ComplicationSearchContract.View2 stored in a
 * ComplicationSearchModule. get() passes through createView and provideView to provideViewChecked,
 * which reads the module's view and checks it for null. Every call returns the one view object the
 * module holds, not a new one.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ComplicationSearchModuleProvideViewFactory implements Factory {
    private ComplicationSearchModule module;

    public ComplicationSearchModuleProvideViewFactory(ComplicationSearchModule module) {
        this.module = module;
    }

    public static ComplicationSearchContract.View2 provideView(ComplicationSearchModule complicationSearchModule) {
        return provideViewChecked(complicationSearchModule);
    }

    public static ComplicationSearchContract.View2 provideViewChecked(ComplicationSearchModule complicationSearchModule) {
        // If getView returns null, Preconditions.checkNotNull throws with this message instead of
        // handing null to the presenter.
        ComplicationSearchContract.View2 view = Preconditions.checkNotNull(complicationSearchModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }

    public ComplicationSearchContract.View2 createView() {
        return provideView(this.module);
    }

    @Override
    public Object get() {
        // The class implements raw Factory, so get() returns Object and the caller casts it to
        // View2.
        return createView();
    }
}
