/*
 * Hands out the AppNotificationsView kept by an AppNotificationsModule. get() passes through
 * createView and the static provideView to provideNonNullView, which reads getView(). The module's
 * constructor rejects a null view and stores it in a final field. So each get() returns that same
 * object, and the null check cannot fail.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AppNotificationsViewFactory implements Factory<AppNotificationsContract.AppNotificationsView> {
    private AppNotificationsModule module;

    public AppNotificationsViewFactory(AppNotificationsModule module) {
        this.module = module;
    }

    @Override
    public AppNotificationsContract.AppNotificationsView get() {
        return createView();
    }

    public static AppNotificationsContract.AppNotificationsView provideView(AppNotificationsModule module) {
        return provideNonNullView(module);
    }

    public AppNotificationsContract.AppNotificationsView createView() {
        return provideView(module);
    }

    public static AppNotificationsContract.AppNotificationsView provideNonNullView(AppNotificationsModule module) {
        // The module's view goes through Preconditions.checkNotNull with the message for a non-@Nullable provider
        // method.
        return Preconditions.checkNotNull(
                module.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
