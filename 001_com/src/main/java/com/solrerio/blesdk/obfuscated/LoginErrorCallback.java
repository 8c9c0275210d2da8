/*
 * Error consumer for the authorization-code exchange in UaAuthorizationManager. Once the retried
 * request fails, it passes the throwable's message to onLoginFailed; nothing is stored.
 */
package com.solrerio.blesdk.obfuscated;

import io.reactivex.functions.Consumer;

final class LoginErrorCallback<T> implements Consumer {

    final UaCloudManager.AuthCallback callback;

    LoginErrorCallback(UaCloudManager.AuthCallback authCallback) {
        this.callback = authCallback;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;

        handleLoginError(th);
    }

    public final void handleLoginError(Throwable th) {
        if (th != null) {
            UaCloudManager.AuthCallback authCallback = this.callback;
            // When the callback is null, the failure is dropped without any log.
            if (authCallback != null) {
                authCallback.onLoginFailed(th.getMessage());
            }
        }
    }
}
