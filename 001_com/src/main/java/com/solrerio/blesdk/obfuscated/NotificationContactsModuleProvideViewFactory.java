/*
 * Factory that exposes the contacts view contract held by a NotificationContactsModule. get
 * delegates through getView and provideInstance to provideView, which reads the module on each
 * call.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NotificationContactsModuleProvideViewFactory implements Factory {
    private NotificationContactsModule module;

    public NotificationContactsModuleProvideViewFactory(NotificationContactsModule module) {
        this.module = module;
    }

    public static NotificationContactsContract.NotificationSettingsViewContract provideInstance(NotificationContactsModule notificationContactsModule) {
        return provideView(notificationContactsModule);
    }

    public static NotificationContactsContract.NotificationSettingsViewContract provideView(NotificationContactsModule notificationContactsModule) {
        // If the module was built with a null view, checkNotNull throws a NullPointerException
        // carrying this message, so null never leaves this factory.
        return Preconditions.checkNotNull(notificationContactsModule.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public NotificationContactsContract.NotificationSettingsViewContract getView() {
        return provideInstance(this.module);
    }

    @Override
    public Object get() {
        // Returns Object to satisfy the raw Factory interface; callers cast the result to the view
        // contract.
        return getView();
    }
}
