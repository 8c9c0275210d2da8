/*
 * Dagger members injector that gives the messaging service its InAppNotificationManager.
 * injectMembers delegates to injectFields, which calls the static setter with the provider's
 * value.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.service.fcm.FossilFirebaseMessagingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FossilMessagingServiceMembersInjector implements MembersInjector<FossilFirebaseMessagingService> {
    /**
     * The parameter pushHandler is written to the inAppNotificationManager field.
     */
    public static void injectPushHandler(FossilFirebaseMessagingService fossilFirebaseMessagingService, InAppNotificationManager pushHandler) {
        fossilFirebaseMessagingService.inAppNotificationManager = pushHandler;
    }

    public void injectFields(FossilFirebaseMessagingService fossilFirebaseMessagingService) {
        injectPushHandler(fossilFirebaseMessagingService, this.pushHandlerProvider.get());
    }

    @Override
    public void injectMembers(FossilFirebaseMessagingService fossilFirebaseMessagingService) {
        injectFields(fossilFirebaseMessagingService);
    }

    /**
     * Declared below the methods but assigned in the constructor, so its position in the class has
     * no effect.
     */
    private Provider<InAppNotificationManager> pushHandlerProvider;

    public FossilMessagingServiceMembersInjector(Provider<InAppNotificationManager> pushHandlerProvider) {
        this.pushHandlerProvider = pushHandlerProvider;
    }
}
