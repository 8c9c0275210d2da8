/*
 * Error consumer for the token step of ensureDeviceRegistered. It logs the message under
 * UaDataSourceManager's tag; because the device request is chained after the token, that request
 * is then never sent.
 */
package com.solrerio.blesdk.obfuscated;

import io.reactivex.functions.Consumer;

import com.evlaria.frameworks.buttonservice.log.FLogger;

final class TokenErrorLogger<T> implements Consumer {

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;

        logError(th);
    }

    public final void logError(Throwable th) {
        if (th != null) {
            FLogger.INSTANCE.getLocal()
                    .d(UaDataSourceManager.TAG, th.getMessage());
        }
    }

    TokenErrorLogger() {
    }

    public static final TokenErrorLogger INSTANCE = new TokenErrorLogger();
}
