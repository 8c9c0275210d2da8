/*
 * Turns a Retrofit adapter into the SDK's service objects in two steps. First, Retrofit.create
 * builds a dynamic proxy for each API interface, and each HTTP call on it goes through the
 * adapter's client and converter. Second, each Zendesk-prefixed class wraps one of those proxies.
 * So a caller must first obtain the raw interface, such as AccessService, from a Retrofit
 * instance, and then pass it to the matching wrapper method.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.AccessService;
import com.zendesk.sdk.network.HelpCenterService;
import com.zendesk.sdk.network.PushRegistrationService;
import com.zendesk.sdk.network.RequestService;
import com.zendesk.sdk.network.SdkSettingsService;
import com.zendesk.sdk.network.UploadService;
import com.zendesk.sdk.network.UserService;

import retrofit2.Retrofit;

class ServiceModule {
    /**
     * Retrofit.create checks that the argument is an interface and otherwise throws
     * IllegalArgumentException. Each call returns a new proxy that shares the adapter's client.
     */
    AccessService provideAccessService(Retrofit retrofitAdapter) {
        return retrofitAdapter.create(AccessService.class);
    }

    /**
     * BlipsService sits in this package rather than in com.zendesk.sdk.network, but it is created
     * through the same adapter and therefore uses the same base URL and interceptors.
     */
    BlipsService provideBlipsService(Retrofit retrofitAdapter) {
        return retrofitAdapter.create(BlipsService.class);
    }

    HelpCenterService provideHelpCenterService(Retrofit retrofitAdapter) {
        return retrofitAdapter.create(HelpCenterService.class);
    }

    PushRegistrationService providePushRegistrationService(Retrofit retrofitAdapter) {
        return retrofitAdapter.create(PushRegistrationService.class);
    }

    RequestService provideRequestService(Retrofit retrofitAdapter) {
        return retrofitAdapter.create(RequestService.class);
    }

    SdkSettingsService provideSdkSettingsService(Retrofit retrofitAdapter) {
        return retrofitAdapter.create(SdkSettingsService.class);
    }

    UploadService provideUploadService(Retrofit retrofitAdapter) {
        return retrofitAdapter.create(UploadService.class);
    }

    UserService provideUserService(Retrofit retrofitAdapter) {
        return retrofitAdapter.create(UserService.class);
    }

    /**
     * The wrappers get no Retrofit instance, only the proxy for the matching interface.
     * BlipsService has no wrapper method here.
     */
    ZendeskAccessService provideZendeskAccessService(AccessService accessService) {
        return new ZendeskAccessService(accessService);
    }

    ZendeskHelpCenterService provideZendeskHelpCenterService(HelpCenterService helpCenterService) {
        return new ZendeskHelpCenterService(helpCenterService);
    }

    ZendeskPushRegistrationService provideZendeskPushRegistrationService(PushRegistrationService pushRegistrationService) {
        return new ZendeskPushRegistrationService(pushRegistrationService);
    }

    ZendeskRequestService provideZendeskRequestService(RequestService requestService) {
        return new ZendeskRequestService(requestService);
    }

    ZendeskSdkSettingsService provideZendeskSdkSettingsService(SdkSettingsService sdkSettingsService) {
        return new ZendeskSdkSettingsService(sdkSettingsService);
    }

    ZendeskUploadService provideZendeskUploadService(UploadService uploadService) {
        return new ZendeskUploadService(uploadService);
    }

    ZendeskUserService provideZendeskUserService(UserService userService) {
        return new ZendeskUserService(userService);
    }
}
