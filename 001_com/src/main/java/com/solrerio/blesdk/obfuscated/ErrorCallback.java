/*
 * Logs any error from the access-token request under the uploader's TAG with a
 * _postActivityTimeSeries suffix, serving as the failure handler of
 * UaActivityUploader.postActivityTimeSeries; a null throwable is ignored.
 */
package com.solrerio.blesdk.obfuscated;

import io.reactivex.functions.Consumer;

import com.evlaria.frameworks.buttonservice.log.FLogger;

final class ErrorCallback<T> implements Consumer<Throwable> {
    public static final ErrorCallback INSTANCE = new ErrorCallback<>();

    ErrorCallback() {
    }

    @Override
    public void accept(Throwable th) {
        handleError(th);
    }

    public final void handleError(Throwable th) {
        if (th != null) {
            FLogger.INSTANCE.getLocal().d(UaActivityUploader.TAG + "_postActivityTimeSeries", th.getMessage());
        }
    }
}
