/*
 * Error consumer for the device request chained in ensureDeviceRegistered. It only logs the
 * failure message under UaDataSourceManager's tag. Because nothing else runs, no device is saved
 * and syncDataSource is not started.
 */
package com.solrerio.blesdk.obfuscated;

import io.reactivex.functions.Consumer;

import com.evlaria.frameworks.buttonservice.log.FLogger;

final class DeviceErrorLogger<T> implements Consumer {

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

    DeviceErrorLogger() {
    }

    public static final DeviceErrorLogger INSTANCE = new DeviceErrorLogger();
}
