/*
 * Handles the HTTP response of a time-series post. It logs the body and, when the owning
 * TimeSeriesCallback carried a success callback and the status is successful, notifies that
 * callback. The callback is read through the reference to the TimeSeriesCallback that subscribed
 * this handler.
 */
package com.solrerio.blesdk.obfuscated;

import io.reactivex.functions.Consumer;
import retrofit2.Response;
import com.google.gson.JsonObject;

import com.evlaria.frameworks.buttonservice.log.FLogger;

import java.util.List;

final class ResponseSuccessCallback<T> implements Consumer<Response<JsonObject>> {

    final List $self;
    /**
     * The TimeSeriesCallback that created this handler; its $uaCallback may be null, in which case
     * nothing is notified.
     */
    final TimeSeriesCallback this$0;

    ResponseSuccessCallback(List list, TimeSeriesCallback timeSeriesCallback) {
        this.$self = list;
        this.this$0 = timeSeriesCallback;
    }

    @Override
    public void accept(Response<JsonObject> response) {
        handleResponse(response);
    }

    public final void handleResponse(Response<JsonObject> response) {
        // onSuccess fires only for a successful HTTP status. The body is only logged and never
        // checked.
        if (response != null) {
            FLogger.INSTANCE.getLocal().d(UaActivityUploader.TAG + "_postActivityTimeSeries", "onResponse: " + String.valueOf(response.body()));
            UaCloudManager.SuccessCallback successCallback = this.this$0.$uaCallback;
            if (successCallback != null && response.isSuccessful()) {
                successCallback.onSuccess();
            }
        }
    }
}
