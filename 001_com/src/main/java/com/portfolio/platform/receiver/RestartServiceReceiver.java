package com.portfolio.platform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrerio.blesdk.obfuscated.ServiceUtils;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.service.MFDeviceService;

public final class RestartServiceReceiver extends BroadcastReceiver {
    private static final String TAG = RestartServiceReceiver.class.getSimpleName();

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion companion = new Companion();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast starts both services in turn, MFDeviceService first and then
        // ButtonService, with the foreground action the active watch implies.
        FLogger.INSTANCE.getLocal().e(TAG, "Inside ---onReceive RestartServiceReceiver");
        // Default-argument variant: the third argument takes its default value (mask 4)
        ServiceUtils.Companion.startForegroundService$default(ServiceUtils.Companion, context, MFDeviceService.class, null, 4, null);
        // Same default-argument call as the one above, here for ButtonService.
        ServiceUtils.Companion.startForegroundService$default(ServiceUtils.Companion, context, ButtonService.class, null, 4, null);
    }
}
