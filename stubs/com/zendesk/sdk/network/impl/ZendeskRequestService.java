/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.RequestService;

/** Wraps the Retrofit RequestService. */
class ZendeskRequestService {
    private final RequestService service;

    ZendeskRequestService(RequestService service) {
        this.service = service;
    }
}
