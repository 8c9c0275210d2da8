/*
 * Persists the user's identity, access token, user id and a device UUID in a private
 * SharedPreferences file, writing objects to JSON with Gson. Each identity is saved with a type
 * tag, and getIdentity uses that tag to pick the class to deserialise into. A null Context leaves
 * the preferences null, and the methods that guard against it then return null or skip writing.
 * clearUserData wipes every key in the file, including the UUID.
 */
package com.zendesk.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendesk.util.StringUtils;
import com.google.gson.Gson;
import com.zendesk.logger.Logger;
import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.AuthenticationType;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.access.JwtIdentity;

import java.util.Locale;
import java.util.UUID;

class ZendeskIdentityStorage implements IdentityStorage {

    private static final String PREFS_NAME = "zendesk-token";
    private static final String TOKEN_KEY = "stored_token";
    private static final String IDENTITY_KEY = "zendesk-identity";
    private static final String IDENTITY_TYPE_KEY = "zendesk-identity-type";
    private static final String USER_ID_KEY = "user_id";
    private static final String UUID_KEY = "uuid";

    private final SharedPreferences storage;
    private final Gson gson;

    private static final String LOG_TAG = "ZendeskIdentityStorage";

    ZendeskIdentityStorage(Context context, Gson gson) {
        // A null Context leaves storage null, and the null guards in the methods below rely on
        // this.
        this.storage = (null == context) ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        if (storage == null) {
            Logger.c(LOG_TAG, "Storage was not initialised, user token will not be stored.");
        }

        this.gson = gson;
    }

    @Override
    @Deprecated
    public Identity anonymiseIdentity() {
        // Returns the stored identity unchanged. Nothing is anonymised or written.
        return getIdentity();
    }

    @Override
    public void clearUserData() {
        if (storage != null) {
            // The whole file is cleared, so the token, identity, user id and UUID all go, and the
            // next getUUID creates a new one.
            storage.edit().clear().apply();
        }
    }

    @Override
    public String getCacheKey() {
        return PREFS_NAME;
    }

    @Override
    public Identity getIdentity() {
        if (storage != null) {
            final String serializedIdentity = storage.getString(IDENTITY_KEY, null);
            final String serializedIdentityType = storage.getString(IDENTITY_TYPE_KEY, null);

            // Both the JSON and its type tag must be non-empty, otherwise the method falls through
            // to null.
            if (StringUtils.isNotEmpty(serializedIdentity) && StringUtils.isNotEmpty(serializedIdentityType)) {

                // A tag matching JWT is read as JwtIdentity and one matching ANONYMOUS as
                // AnonymousIdentity. Any other tag is logged and yields null.
                AuthenticationType authType = AuthenticationType.getAuthType(serializedIdentityType);

                if (AuthenticationType.JWT == authType) {
                    Logger.f(LOG_TAG, "Loading Jwt identity");
                    return gson.fromJson(serializedIdentity, JwtIdentity.class);
                } else if (AuthenticationType.ANONYMOUS == authType) {
                    Logger.f(LOG_TAG, "Loading Anonymous identity");
                    return gson.fromJson(serializedIdentity, AnonymousIdentity.class);
                } else {
                    Logger.d(LOG_TAG, "Unknown identity type, identity will be null");
                }
            }
        }
        return null;
    }

    @Override
    public AccessToken getStoredAccessToken() {

        AccessToken storedToken = null;

        if (storage != null) {
            final String serializedToken = storage.getString(TOKEN_KEY, null);

            if (StringUtils.isNotEmpty(serializedToken)) {
                storedToken = gson.fromJson(serializedToken, AccessToken.class);
            }
        }

        return storedToken;
    }

    @Override
    public String getStoredAccessTokenAsBearerToken() {
        final AccessToken token = getStoredAccessToken();
        if (token == null) {
            Logger.c(LOG_TAG,
                    "There is no stored access token, have you initialised an identity and requested an access token?");
        }
        // Example: a token whose access token is "abc" yields "Bearer abc". Locale.US keeps the
        // formatting independent of the device locale.
        return (null == token) ? null : String.format(Locale.US, "Bearer %s", token.getAccessToken());
    }

    @Override
    public String getUUID() {
        // contains is checked first, so an existing entry is returned as stored, even if empty.
        if (storage != null && storage.contains(UUID_KEY)) {
            Logger.f(LOG_TAG, "Fetching UUID from preferences store");
            return storage.getString(UUID_KEY, "");
        } else {
            Logger.f(LOG_TAG, "Generating new UUID");
        }

        // Reached when there is no storage or no stored UUID. Without storage, nothing is saved,
        // so each call returns a different random UUID.
        final String uuid = UUID.randomUUID().toString();

        if (storage != null) {
            Logger.f(LOG_TAG, "Storing new UUID in preference store");
            storage.edit().putString(UUID_KEY, uuid).apply();
        }


        return uuid;
    }

    @Override
    public Long getUserId() {
        // Returns 0 rather than null when no id has been stored.
        return storage.getLong(USER_ID_KEY, 0L);
    }

    @Override
    public void storeAccessToken(AccessToken accessToken) {

        // A null token is ignored, so it cannot erase a token already stored.
        if (null != storage && null != accessToken) {
            final String serializedToken = gson.toJson(accessToken);

            storage.edit()
                   .putString(TOKEN_KEY, serializedToken)
                   .apply();
        }
    }

    @Override
    public void storeIdentity(Identity identity) {
        if (storage == null) {
            Logger.d(LOG_TAG, "Storage is not initialised, will not store the identity");
            return;
        }

        if (identity == null) {
            Logger.d(LOG_TAG, "identity is null, will not store the identity");
            return;
        }

        String type;
        String serializedIdentity = null;
        String uuid = null;

        if (identity instanceof AnonymousIdentity) {
            Logger.f(LOG_TAG, "Storing anonymous identity");
            serializedIdentity = gson.toJson(identity, AnonymousIdentity.class);
            type = AuthenticationType.ANONYMOUS.getAuthenticationType();
            // The anonymous identity's SDK GUID is saved as the UUID, so getUUID later returns it.
            uuid = ((AnonymousIdentity) identity).getSdkGuid();
        } else if (identity instanceof JwtIdentity) {
            Logger.f(LOG_TAG, "Storing jwt identity");
            serializedIdentity = gson.toJson(identity, JwtIdentity.class);
            // JWT identities set no uuid, so any UUID already stored is kept.
            type = AuthenticationType.JWT.getAuthenticationType();
        } else {
            Logger.d(LOG_TAG, "Unknown authentication type, identity will not be stored");
            return;
        }

        // The JSON, its tag and the optional UUID go into one editor and are applied together,
        // keeping the pair read by getIdentity in step.
        if (StringUtils.isNotEmpty(serializedIdentity) && type != null) {
            SharedPreferences.Editor editor = storage.edit();
            editor.putString(IDENTITY_KEY, serializedIdentity)
                  .putString(IDENTITY_TYPE_KEY, type);
            if (StringUtils.isNotEmpty(uuid)) {
                editor.putString(UUID_KEY, uuid);
            }
            editor.apply();
        }
    }

    @Override
    public void storeUserId(Long userId) {
        // A null id is ignored and leaves any stored id in place.
        if (userId != null) {
            storage.edit().putLong(USER_ID_KEY, userId).apply();
        }
    }
}
