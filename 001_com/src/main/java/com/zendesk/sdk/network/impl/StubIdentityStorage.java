package com.zendesk.sdk.network.impl;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.storage.IdentityStorage;

/**
 * Placeholder IdentityStorage for use before Zendesk is initialised. Every method passes LOG_TAG
 * and a not-initialised message to Logger.c. Stores are discarded, and reads return fixed non-null
 * values: new StubIdentity or AccessToken objects, empty strings and a user id of zero. Because
 * nothing is kept, storing an identity, user id or token and then reading it back never returns
 * what was stored.
 */
class StubIdentityStorage implements IdentityStorage {

    private static final String LOG_TAG = "StubIdentityStorage";

    @Override
    public Identity getIdentity() {
        Logger.c(LOG_TAG, "Zendesk not initialised");
        // A new StubIdentity on every call, never null and never the object given to
        // storeIdentity.
        return new StubIdentity();
    }

    @Override
    public Identity anonymiseIdentity() {
        Logger.c(LOG_TAG, "Zendesk not initialised");
        // Same as getIdentity: no stored identity exists to anonymise, so a fresh StubIdentity is
        // returned.
        return new StubIdentity();
    }

    @Override
    public void storeIdentity(final Identity identity) {
        Logger.c(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public String getUUID() {
        Logger.c(LOG_TAG, "Zendesk not initialised");
        return "";
    }

    @Override
    public Long getUserId() {
        Logger.c(LOG_TAG, "Zendesk not initialised");
        // Boxed 0L rather than null, so callers that unbox the result do not hit a
        // NullPointerException.
        return 0L;
    }

    @Override
    public void storeUserId(final Long userId) {
        Logger.c(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public void storeAccessToken(final AccessToken accessToken) {
        Logger.c(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public AccessToken getStoredAccessToken() {
        Logger.c(LOG_TAG, "Zendesk not initialised");
        // A new AccessToken from its no-argument constructor on every call, not a stored token.
        return new AccessToken();
    }

    @Override
    public String getStoredAccessTokenAsBearerToken() {
        Logger.c(LOG_TAG, "Zendesk not initialised");
        return "";
    }

    @Override
    public void clearUserData() {
        Logger.c(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public String getCacheKey() {
        Logger.c(LOG_TAG, "Zendesk not initialised");
        return "";
    }
}
