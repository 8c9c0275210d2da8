/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network;

/** A Retrofit service of the support server; nothing calls its endpoints here. */
public interface AccessService {
}
