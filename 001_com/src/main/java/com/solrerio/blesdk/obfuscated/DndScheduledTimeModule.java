package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the single DND settings view. The constructor passes it through Intrinsics.checkNotNullParameter before storing it.
 */
public final class DndScheduledTimeModule {
    private final DndSettingsContract.DndSettingsView dndScheduledTimeView;

    public DndScheduledTimeModule(DndSettingsContract.DndSettingsView mDNDScheduledTimeView) {
        Intrinsics.checkNotNullParameter(mDNDScheduledTimeView, "mDNDScheduledTimeView");
        dndScheduledTimeView = mDNDScheduledTimeView;
    }

    public final DndSettingsContract.DndSettingsView getDndScheduledTimeView() {
        return dndScheduledTimeView;
    }
}
