/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.SdkSettingsService;

/** Wraps the Retrofit SdkSettingsService. */
class ZendeskSdkSettingsService {
    private final SdkSettingsService service;

    ZendeskSdkSettingsService(SdkSettingsService service) {
        this.service = service;
    }
}
