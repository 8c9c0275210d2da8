/*
 * Supplies the view held by a CalibrationViewModule. get(), createView and provideView all end in
 * validateView, which returns the module's view or throws if it is null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class CalibrationViewModuleProvideViewFactory implements Factory<CalibrationContract.View2> {

    private CalibrationViewModule module;

    public CalibrationViewModuleProvideViewFactory(CalibrationViewModule module) {
        this.module = module;
    }

    @Override
    public CalibrationContract.View2 get() {
        return createView();
    }

    public CalibrationContract.View2 createView() {
        return provideView(this.module);
    }

    public static CalibrationContract.View2 provideView(CalibrationViewModule instance) {
        return validateView(instance);
    }

    public static CalibrationContract.View2 validateView(CalibrationViewModule instance) {
        // Cannot throw for a module built through its constructor, because that constructor
        // already rejects null.
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
