/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.AccessService;

/** Wraps the Retrofit AccessService. */
class ZendeskAccessService {
    private final AccessService service;

    ZendeskAccessService(AccessService service) {
        this.service = service;
    }
}
