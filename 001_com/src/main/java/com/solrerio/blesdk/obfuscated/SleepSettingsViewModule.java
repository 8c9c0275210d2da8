/*
 * Keeps the SleepSettingsView given at construction and returns that same reference from view(),
 * where SleepSettingsViewFactory reads it.
 */
package com.solrerio.blesdk.obfuscated;

public final class SleepSettingsViewModule {

    private final SleepSettingsContract.SleepSettingsView mView;

    /**
     * @param mView Presenter's view.
     */
    public SleepSettingsViewModule(SleepSettingsContract.SleepSettingsView mView) {
        this.mView = mView;
    }

    public final SleepSettingsContract.SleepSettingsView view() {
        return mView;
    }
}
