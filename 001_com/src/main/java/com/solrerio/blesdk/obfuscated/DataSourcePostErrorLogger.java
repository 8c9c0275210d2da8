/*
 * Error consumer for the priority post in UaDataSourceManager.sendDataSource. It only writes the
 * failure message to the local debug log under UaDataSourceManager's tag, so a failed post changes
 * no stored state. One stateless INSTANCE serves every subscription.
 */
package com.solrerio.blesdk.obfuscated;

import io.reactivex.functions.Consumer;

import com.evlaria.frameworks.buttonservice.log.FLogger;

final class DataSourcePostErrorLogger<T> implements Consumer {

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

    DataSourcePostErrorLogger() {
    }

    public static final DataSourcePostErrorLogger INSTANCE = new DataSourcePostErrorLogger();
}
