/*
 * Supplies the DianaCustomizeEditView stored in a PresetViewParams and rejects null. get() goes
 * through createView and providePresetView to providePresetViewNonNull.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * The same params object is read on every get(), so each call returns the same view instance.
 */
public final class ProvidePresetViewFactory implements Factory<DianaCustomizeEditContract.DianaCustomizeEditView> {
    private PresetViewParams module;

    public ProvidePresetViewFactory(PresetViewParams module) {
        this.module = module;
    }

    public static DianaCustomizeEditContract.DianaCustomizeEditView providePresetView(PresetViewParams presetViewParams) {
        return providePresetViewNonNull(presetViewParams);
    }

    /**
     * A PresetViewParams built with a null view fails here with NullPointerException at the first
     * get(), not when the params object is created.
     */
    public static DianaCustomizeEditContract.DianaCustomizeEditView providePresetViewNonNull(PresetViewParams presetViewParams) {
        DianaCustomizeEditContract.DianaCustomizeEditView view = presetViewParams.getView();
        Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }

    public DianaCustomizeEditContract.DianaCustomizeEditView createView() {
        return providePresetView(this.module);
    }

    @Override
    public DianaCustomizeEditContract.DianaCustomizeEditView get() {
        return createView();
    }
}
