package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Each get() returns the view stored in the module; no new view is created here.
 */
public final class NotificationSettingsViewFactory implements Factory<NotificationSettingsContract2.View> {
    private NotificationDialLandingModule module;

    public NotificationSettingsViewFactory() {
    }

    public NotificationSettingsViewFactory(NotificationDialLandingModule module) {
        this.module = module;
    }

    public static NotificationSettingsContract2.View provideInstance(NotificationDialLandingModule notificationSettingsModule) {
        return proxyProvideView(notificationSettingsModule);
    }

    public static NotificationSettingsContract2.View proxyProvideView(NotificationDialLandingModule notificationSettingsModule) {
        // A null view from the module fails here with the given message, not later inside the
        // presenter.
        return Preconditions.checkNotNull(notificationSettingsModule.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public NotificationSettingsContract2.View provideView() {
        return provideInstance(this.module);
    }

    @Override
    public NotificationSettingsContract2.View get() {
        return provideView();
    }
}
