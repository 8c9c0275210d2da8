/*
 * Handles the response to the disconnect request that UaAuthorizationManager.validateToken sends.
 * On a non-null response it stores a null access token through UaSharedPref and then tells the
 * sync callback it is disconnected.
 */
package com.solrerio.blesdk.obfuscated;

import io.reactivex.functions.Consumer;

import com.google.gson.JsonObject;

final class AuthorizeCallback<T> implements Consumer {

    final UaCloudManager.SyncCallback callback;

    AuthorizeCallback(UaCloudManager.SyncCallback syncCallback) {
        this.callback = syncCallback;
    }

    @Override
    public void accept(Object obj) {
        JsonObject jsonObject = (JsonObject) obj;

        handleAuthorizeResponse(jsonObject);
    }

    public final void handleAuthorizeResponse(JsonObject JsonObject) {
        if (JsonObject != null) {
            UaSharedPref.Companion.getInstance().saveAccessToken(null, false);

            UaCloudManager.SyncCallback syncCallback = this.callback;
            // The callback is optional; when it is null, only the token is cleared.
            if (syncCallback != null) {
                syncCallback.onDisconnected();
            }
        }
    }
}
