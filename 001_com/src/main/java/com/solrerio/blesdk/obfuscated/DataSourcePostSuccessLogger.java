/*
 * Success consumer for the priority post in UaDataSourceManager.sendDataSource. It logs the
 * response JSON text under UaDataSourceManager's tag and does nothing else. The priority response
 * is never parsed or saved, and callers use the single stateless INSTANCE.
 */
package com.solrerio.blesdk.obfuscated;

import io.reactivex.functions.Consumer;

import com.google.gson.JsonObject;

import com.evlaria.frameworks.buttonservice.log.FLogger;

final class DataSourcePostSuccessLogger<T> implements Consumer {

    @Override
    public void accept(Object obj) {
        JsonObject jsonObject = (JsonObject) obj;

        logResponse(jsonObject);
    }

    public final void logResponse(JsonObject JsonObject) {
        if (JsonObject != null) {
            FLogger.INSTANCE.getLocal()
            .d(UaDataSourceManager.TAG, JsonObject.toString());
        }
    }

    DataSourcePostSuccessLogger() {
    }

    public static final DataSourcePostSuccessLogger INSTANCE = new DataSourcePostSuccessLogger();
}
