/*
 * Success consumer for the authorization-code exchange. It maps the token response onto
 * UAAccessToken with Gson and saves it through UaSharedPref. Only then does it call
 * onLoginSuccess, so the token is already stored when the listener is notified.
 */
package com.solrerio.blesdk.obfuscated;

import io.reactivex.functions.Consumer;

import com.google.gson.JsonObject;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.data.model.ua.UAAccessToken;

final class LoginSuccessCallback<T> implements Consumer {

    final UaCloudManager.AuthCallback callback;

    LoginSuccessCallback(UaCloudManager.AuthCallback authCallback) {
        this.callback = authCallback;
    }

    @Override
    public void accept(Object obj) {
        JsonObject jsonObject = (JsonObject) obj;

        handleLoginResponse(jsonObject);
    }

    public final void handleLoginResponse(JsonObject JsonObject) {
        // A null response is ignored: nothing is saved and no callback runs.
        if (JsonObject != null) {
            // The response carries the tokens, so its body is not logged
            FLogger.INSTANCE.getLocal()
                    .d(UaAuthorizationManager.TAG + "_login", "access token response received");
            // Gson matches fields by name, so response fields that UAAccessToken lacks are dropped
            // and absent ones keep their defaults.
            UAAccessToken uaAccessToken =
                    new Gson().fromJson((JsonElement) JsonObject, UAAccessToken.class);
            UaSharedPref.Companion.getInstance().saveAccessToken(uaAccessToken, false);


            UaCloudManager.AuthCallback authCallback = this.callback;
            if (authCallback != null) {
                authCallback.onLoginSuccess();
            }
        }
    }
}
