/*
 * Holds one settings view given at construction and returns that same object from provideView,
 * null included if null was passed.
 */
package com.solrerio.blesdk.obfuscated;

public final class NotificationSettingsModule {
    private final NotificationSettingsContract.View mView;

    public NotificationSettingsModule(NotificationSettingsContract.View view) {
        this.mView = view;
    }

    public final NotificationSettingsContract.View provideView() {
        return this.mView;
    }
}
