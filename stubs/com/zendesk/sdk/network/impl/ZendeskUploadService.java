/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.UploadService;

/** Wraps the Retrofit UploadService. */
class ZendeskUploadService {
    private final UploadService service;

    ZendeskUploadService(UploadService service) {
        this.service = service;
    }
}
