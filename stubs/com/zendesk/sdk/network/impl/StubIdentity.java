/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.Identity;

/** The identity handed out before the SDK is set up. */
class StubIdentity implements Identity {
}
