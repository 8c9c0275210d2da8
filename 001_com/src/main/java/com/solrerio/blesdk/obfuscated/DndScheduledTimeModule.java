package com.solrerio.blesdk.obfuscated;

/**
 * Holds the single DND settings view. The constructor passes it through gwb.l before storing it.
 */
public final class DndScheduledTimeModule {
    private final DndSettingsContract.DndSettingsView dndScheduledTimeView;

    public DndScheduledTimeModule(DndSettingsContract.DndSettingsView mDNDScheduledTimeView) {
        gwb.l(mDNDScheduledTimeView, "mDNDScheduledTimeView");
        dndScheduledTimeView = mDNDScheduledTimeView;
    }

    public final DndSettingsContract.DndSettingsView getDndScheduledTimeView() {
        return dndScheduledTimeView;
    }
}
