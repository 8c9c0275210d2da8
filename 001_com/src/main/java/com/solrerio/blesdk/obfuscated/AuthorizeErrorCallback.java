/*
 * Handles the error from the disconnect request in validateToken, after retry(3) has given up. It
 * logs the throwable's message under UaAuthorizationManager's tag, stores a null access token and
 * calls onDisconnected. A failed disconnect therefore ends in the same local state as a successful
 * one, handled by AuthorizeCallback.
 */
package com.solrerio.blesdk.obfuscated;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

final class AuthorizeErrorCallback<T> implements Consumer {

    final UaCloudManager.SyncCallback callback;

    AuthorizeErrorCallback(UaCloudManager.SyncCallback syncCallback) {
        this.callback = syncCallback;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;

        handleAuthorizeError(th);
    }

    public final void handleAuthorizeError(Throwable th) {
        if (th != null) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag          = UaAuthorizationManager.TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");

            local.d(tag, th.getMessage());



            // The token is cleared even though the remote disconnect failed.
            UaSharedPref.Companion.getInstance().saveAccessToken(null, false);

            UaCloudManager.SyncCallback syncCallback = this.callback;
            if (syncCallback != null) {
                syncCallback.onDisconnected();
            }
        }
    }
}
