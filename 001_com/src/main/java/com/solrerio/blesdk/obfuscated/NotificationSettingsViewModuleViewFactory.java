/*
 * Supplies the settings view held by a NotificationSettingsModule to injection. get, getInstance
 * and provideInstance all route to proxyProvideView. It reads provideView and passes the result
 * through Preconditions.checkNotNull, so a module built with a null view makes every call throw a
 * NullPointerException carrying the given message instead of returning null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NotificationSettingsViewModuleViewFactory implements Factory {
    /**
     * Set once by the constructor; every lookup reads the view from this module again.
     */
    private NotificationSettingsModule module;

    public NotificationSettingsViewModuleViewFactory(NotificationSettingsModule notificationSettingsViewModule) {
        this.module = notificationSettingsViewModule;
    }

    public static NotificationSettingsContract.View provideInstance(NotificationSettingsModule notificationSettingsViewModule) {
        return proxyProvideView(notificationSettingsViewModule);
    }

    public static NotificationSettingsContract.View proxyProvideView(NotificationSettingsModule notificationSettingsViewModule) {
        return Preconditions.checkNotNull(notificationSettingsViewModule.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public NotificationSettingsContract.View getInstance() {
        return provideInstance(this.module);
    }

    @Override // javax.inject.Provider
    public Object get() {
        return getInstance();
    }
}
