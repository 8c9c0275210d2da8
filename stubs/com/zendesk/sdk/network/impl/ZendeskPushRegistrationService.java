/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.PushRegistrationService;

/** Wraps the Retrofit PushRegistrationService. */
class ZendeskPushRegistrationService {
    private final PushRegistrationService service;

    ZendeskPushRegistrationService(PushRegistrationService service) {
        this.service = service;
    }
}
