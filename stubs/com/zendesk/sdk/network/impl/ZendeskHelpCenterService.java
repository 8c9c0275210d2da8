/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.HelpCenterService;

/** Wraps the Retrofit HelpCenterService. */
class ZendeskHelpCenterService {
    private final HelpCenterService service;

    ZendeskHelpCenterService(HelpCenterService service) {
        this.service = service;
    }
}
