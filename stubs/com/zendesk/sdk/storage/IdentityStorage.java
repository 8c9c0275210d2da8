/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.Identity;

public interface IdentityStorage extends UserStorage {
    Identity anonymiseIdentity();

    Identity getIdentity();

    AccessToken getStoredAccessToken();

    String getStoredAccessTokenAsBearerToken();

    String getUUID();

    Long getUserId();

    void storeAccessToken(AccessToken accessToken);

    void storeIdentity(Identity identity);

    void storeUserId(Long userId);
}
