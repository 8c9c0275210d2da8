/*
 * Supplies the DndSettingsView kept by a DndScheduledTimeModule. get() passes through
 * createDndScheduledTimeView and provideDndScheduledTimeView to
 * provideNonNullDndScheduledTimeView, which reads the module's getter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DndScheduledTimeViewFactory implements Factory<DndSettingsContract.DndSettingsView> {
    private DndScheduledTimeModule module;

    public DndScheduledTimeViewFactory(DndScheduledTimeModule module) {
        this.module = module;
    }

    @Override
    public DndSettingsContract.DndSettingsView get() {
        return createDndScheduledTimeView();
    }

    public static DndSettingsContract.DndSettingsView provideDndScheduledTimeView(DndScheduledTimeModule module) {
        return provideNonNullDndScheduledTimeView(module);
    }

    public DndSettingsContract.DndSettingsView createDndScheduledTimeView() {
        return provideDndScheduledTimeView(module);
    }

    public static DndSettingsContract.DndSettingsView provideNonNullDndScheduledTimeView(DndScheduledTimeModule module) {
        // A null view would raise a NullPointerException with the non-@Nullable provider message.
        // DndScheduledTimeModule's constructor already rejects null, so this returns the stored
        // view unchanged.
        return Preconditions.checkNotNull(
                module.getDndScheduledTimeView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
