/*
 * Error consumer for the postDataSource request inside UaDataSourceManager.syncDataSource. It logs
 * the failure message under UaDataSourceManager's tag. When that post fails, no data source is
 * saved and no priority post follows.
 */
package com.solrerio.blesdk.obfuscated;

import io.reactivex.functions.Consumer;

import com.evlaria.frameworks.buttonservice.log.FLogger;

final class SourceLinkErrorLogger<T> implements Consumer {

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

    SourceLinkErrorLogger() {
    }

    public static final SourceLinkErrorLogger INSTANCE = new SourceLinkErrorLogger();
}
