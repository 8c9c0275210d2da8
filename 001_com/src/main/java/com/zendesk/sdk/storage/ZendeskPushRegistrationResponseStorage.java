/*
 * Keeps the last push registration response as a JSON string under one key in its own private
 * SharedPreferences file. Reads deserialise it with Gson and delete it when it cannot be parsed.
 * Each removal clears the whole file. A null Context leaves the preferences null, so reads return
 * null or false and writes do nothing.
 */
package com.zendesk.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendesk.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zendesk.sdk.model.push.PushRegistrationResponse;

class ZendeskPushRegistrationResponseStorage implements PushRegistrationResponseStorage {

    private static final String PUSH_ID_PREFS_NAME = "zendesk-push-token";
    private static final String PUSH_REG_RESPONSE_IDENTIFIER = "pushRegResponseIdentifier";

    private final SharedPreferences storage;
    private final Gson gson;

    ZendeskPushRegistrationResponseStorage(Context context, Gson gson) {
        this.storage = (null == context) ?
                null :
                context.getSharedPreferences(PUSH_ID_PREFS_NAME, Context.MODE_PRIVATE);
        this.gson = gson;
    }

    @Override
    public void clearUserData() {
        removePushRegistrationResponse();
    }

    @Override
    public String getCacheKey() {
        return PUSH_ID_PREFS_NAME;
    }

    @Override
    public PushRegistrationResponse getPushRegistrationResponse() {
        if (storage != null) {
            String serializedResponse = storage.getString(PUSH_REG_RESPONSE_IDENTIFIER, null);
            // An absent or empty entry returns null without calling Gson.
            if (StringUtils.isNotEmpty(serializedResponse)) {
                try {
                    return gson.fromJson(serializedResponse, PushRegistrationResponse.class);
                } catch (JsonSyntaxException | NumberFormatException e) {
                    // The stored response can't be parsed, so remove it.
                    removePushRegistrationResponse();
                    return null;
                }
            }
        }

        return null;
    }

    @Override
    public boolean hasStoredPushRegistrationResponse() {
        // Only checks that the key exists. A stored value that fails to parse still counts until
        // getPushRegistrationResponse removes it.
        return null != storage && storage.contains(PUSH_REG_RESPONSE_IDENTIFIER);
    }

    @Override
    public void removePushRegistrationResponse() {
        if (storage != null) {
            // Clears the whole file rather than one key. This class writes only one key, so the
            // effect is the same.
            storage.edit()
                    .clear()
                    .apply();
        }
    }

    @Override
    public void storePushRegistrationResponse(PushRegistrationResponse pushRegistrationResponse) {
        // A null response is ignored and leaves the earlier one stored. A non-null response
        // overwrites it.
        if (pushRegistrationResponse != null && storage != null) {
            String serializedResponse = gson.toJson(pushRegistrationResponse);

            storage.edit()
                    .putString(PUSH_REG_RESPONSE_IDENTIFIER, serializedResponse)
                    .apply();
        }
    }
}
