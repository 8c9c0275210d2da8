/*
 * Dagger factory that returns the landing screen view held by a NotificationDialLandingModule. get
 * chains through provideView and provideInstance to proxyProvideView, which reads the module on
 * every call. The module field is set only by the one-argument constructor.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NotificationSettingsViewFactory implements Factory<NotificationDialLandingContract.View> {
    private NotificationDialLandingModule module;

    public NotificationSettingsViewFactory() {
    }

    public NotificationSettingsViewFactory(NotificationDialLandingModule module) {
        this.module = module;
    }

    public static NotificationDialLandingContract.View provideInstance(NotificationDialLandingModule notificationSettingsModule) {
        return proxyProvideView(notificationSettingsModule);
    }

    public static NotificationDialLandingContract.View proxyProvideView(NotificationDialLandingModule notificationSettingsModule) {
        // checkNotNull throws with this message if the module holds a null view, so the factory
        // never hands out null.
        return Preconditions.checkNotNull(notificationSettingsModule.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public NotificationDialLandingContract.View provideView() {
        return provideInstance(this.module);
    }

    @Override
    public NotificationDialLandingContract.View get() {
        return provideView();
    }
}
