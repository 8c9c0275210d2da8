/*
 * Supplies the app notification view from the hybrid app module for dependency injection. get,
 * getView and provideInstance all lead to proxyProvideView.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideViewFactory implements Factory {
    private NotificationHybridAppModule module;

    public ProvideViewFactory(NotificationHybridAppModule module) {
        this.module = module;
    }

    public static AppNotificationContract.View provideInstance(NotificationHybridAppModule notificationHybridAppModule) {
        return proxyProvideView(notificationHybridAppModule);
    }

    public static AppNotificationContract.View proxyProvideView(NotificationHybridAppModule notificationHybridAppModule) {
        // The module null-checks the view in its constructor, so this throws only if the getter
        // returns null some other way.
        return Preconditions.checkNotNull(notificationHybridAppModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public AppNotificationContract.View getView() {
        return provideInstance(this.module);
    }

    @Override
    public Object get() {
        return getView();
    }
}
