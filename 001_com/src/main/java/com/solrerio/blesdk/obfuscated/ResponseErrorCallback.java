/*
 * Logs a failed time-series post under the uploader's TAG, prefixing the message with onFailure:.
 * It is the error handler of the upload subscription; null throwables are ignored.
 */
package com.solrerio.blesdk.obfuscated;

import io.reactivex.functions.Consumer;

import com.evlaria.frameworks.buttonservice.log.FLogger;

final class ResponseErrorCallback<T> implements Consumer<Throwable> {
    public static final ResponseErrorCallback INSTANCE = new ResponseErrorCallback<>();

    @Override
    public void accept(Throwable th) {
        handleError(th);
    }

    public final void handleError(Throwable th) {
        if (th != null) {
            FLogger.INSTANCE.getLocal().d(UaActivityUploader.TAG + "_postActivityTimeSeries", "onFailure: " + th.getMessage());
        }
    }
}
