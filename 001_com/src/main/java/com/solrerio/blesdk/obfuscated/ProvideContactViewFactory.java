/*
 * Supplies the contact screen's View2 from the module for dependency injection. get, getView and
 * provideInstance all lead to proxyProvideView.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideContactViewFactory implements Factory {
    private NotificationHybridContactModule module;

    public ProvideContactViewFactory(NotificationHybridContactModule notificationHybridContactModule) {
        this.module = notificationHybridContactModule;
    }

    public static NotificationHybridContactContract.View2 provideInstance(NotificationHybridContactModule notificationHybridContactModule) {
        return proxyProvideView(notificationHybridContactModule);
    }

    public static NotificationHybridContactContract.View2 proxyProvideView(NotificationHybridContactModule notificationHybridContactModule) {
        // The module's view is already null-checked in its constructor, so this check fails only
        // if the module hands out null some other way.
        return Preconditions.checkNotNull(notificationHybridContactModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public NotificationHybridContactContract.View2 getView() {
        return provideInstance(this.module);
    }

    @Override
    public Object get() {
        return getView();
    }
}
