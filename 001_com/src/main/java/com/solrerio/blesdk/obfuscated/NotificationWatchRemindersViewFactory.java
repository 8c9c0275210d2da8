/*
 * Supplies the reminders view held by NotificationWatchRemindersViewModule to the dependency
 * graph. get, provide, provideInstance and proxyProvideView each forward to the next, so every
 * call returns the module's one stored view rather than a new one.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NotificationWatchRemindersViewFactory implements Factory {
    private NotificationWatchRemindersViewModule module;

    public NotificationWatchRemindersViewFactory(NotificationWatchRemindersViewModule module) {
        this.module = module;
    }

    public static NotificationWatchRemindersContract.View2 provideInstance(NotificationWatchRemindersViewModule notificationWatchRemindersViewModule) {
        return proxyProvideView(notificationWatchRemindersViewModule);
    }

    public static NotificationWatchRemindersContract.View2 proxyProvideView(NotificationWatchRemindersViewModule notificationWatchRemindersViewModule) {
        // Throws NullPointerException with this message if the module was built with a null view,
        // so consumers never receive null.
        return Preconditions.checkNotNull(notificationWatchRemindersViewModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public NotificationWatchRemindersContract.View2 provide() {
        return provideInstance(this.module);
    }

    @Override
    public Object get() {
        return provide();
    }
}
