/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.UserService;

/** Wraps the Retrofit UserService. */
class ZendeskUserService {
    private final UserService service;

    ZendeskUserService(UserService service) {
        this.service = service;
    }
}
