/*
 * Error consumer for the token step of syncDataSource. It logs the failure message under
 * UaDataSourceManager's tag, which ends that sync run before the data source is posted.
 */
package com.solrerio.blesdk.obfuscated;

import io.reactivex.functions.Consumer;

import com.evlaria.frameworks.buttonservice.log.FLogger;

final class TokenRequestErrorLogger<T> implements Consumer {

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

    TokenRequestErrorLogger() {
    }

    public static final TokenRequestErrorLogger INSTANCE = new TokenRequestErrorLogger();
}
