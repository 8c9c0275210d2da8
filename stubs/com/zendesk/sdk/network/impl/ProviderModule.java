/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.AccessProvider;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.PushRegistrationProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.storage.HelpCenterSessionCache;
import com.zendesk.sdk.storage.IdentityStorage;
import com.zendesk.sdk.storage.PushRegistrationResponseStorage;
import com.zendesk.sdk.storage.RequestSessionCache;
import com.zendesk.sdk.storage.RequestStorage;
import com.zendesk.sdk.storage.SdkSettingsStorage;

import java.util.Locale;

/** The SDK's providers; nothing in the app calls into them, so each is a plain handle. */
class ProviderModule {
    /**
     * Every method here ignores all its arguments and returns an empty anonymous implementation,
     * unlike the Zendesk SDK's module, which builds its working providers from the services,
     * storages and locale passed in.
     */
    HelpCenterProvider provideHelpCenterProvider(BaseProvider baseProvider, ZendeskHelpCenterService helpCenterService,
            HelpCenterSessionCache helpCenterSessionCache, BlipsProvider blipsProvider) {
        return new HelpCenterProvider() {
        };
    }

    PushRegistrationProvider providePushRegistrationProvider(BaseProvider baseProvider,
            ZendeskPushRegistrationService pushRegistrationService, IdentityStorage identityStorage,
            PushRegistrationResponseStorage pushRegistrationResponseStorage) {
        return new PushRegistrationProvider() {
        };
    }

    RequestProvider provideRequestProvider(BaseProvider baseProvider, IdentityStorage identityStorage,
            ZendeskRequestService requestService, RequestStorage requestStorage, RequestSessionCache requestSessionCache,
            PushRegistrationResponseStorage pushStorage, Locale locale) {
        return new RequestProvider() {
        };
    }

    SdkSettingsProvider provideSdkSettingsProvider(ZendeskSdkSettingsService sdkSettingsService, String localeTag,
            SdkSettingsStorage sdkSettingsStorage, String appId) {
        return new SdkSettingsProvider() {
        };
    }

    BaseProvider provideZendeskBaseProvider(AccessProvider accessProvider, SdkSettingsStorage sdkSettingsStorage,
            IdentityStorage identityStorage, SdkSettingsProvider sdkSettingsProvider) {
        return new BaseProvider() {
        };
    }

    BlipsProvider provideZendeskBlipsProvider(BaseProvider baseProvider, BlipsService blipsService, Locale locale,
            IdentityStorage identityStorage, Serializer serializer, DeviceInfo deviceInfo, String appId) {
        return new BlipsProvider() {
        };
    }
}
