/*
 * Handles broadcasts that ask for a device sync. The constructor has the application component
 * fill the injected fields, and onReceive reads an integer action code from the intent and acts on
 * it only when a current user exists. Code 1 starts a device sync through the injected router, and
 * every other code is ignored.
 */
package com.portfolio.platform.news.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrerio.blesdk.obfuscated.DeviceUseCaseRouter;
import com.solrerio.blesdk.obfuscated.ProviderManager;
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;

import javax.inject.Inject;

public final class NotificationReceiver extends BroadcastReceiver {
    @Inject
    public DeviceUseCaseRouter deviceSettingFactory;
    @Inject
    public SharedPreferencesManager mSharedPreferencesManager;

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion companion = new Companion();


    /**
     * Injection runs in the constructor, so the fields are filled before onReceive can use
     * deviceSettingFactory.
     */
    public NotificationReceiver() {
        PortfolioApp.Companion.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        FLogger.INSTANCE.getLocal().d("NotificationReceiver", "onReceive");
        // Without a signed-in user the broadcast is dropped before the intent is even read.
        if (ProviderManager.Companion.getInstance().getUserProvider().getCurrentUser() ==
                null) {
            FLogger.INSTANCE.getLocal()
                    .d("NotificationReceiver", "onReceive - user is NULL!!!");
            return;
        }
        // A null intent, or one without ACTION_EVENT, leaves the code at 0, which reaches the
        // default branch and does nothing.
        int actionEvent = 0;
        if (intent != null) {
            actionEvent = intent.getIntExtra("ACTION_EVENT", 0);
        }

        FLogger.INSTANCE.getLocal().d("NotificationReceiver", "onReceive - actionEvent=" + actionEvent);

        switch (actionEvent) {
            case 1:
                PortfolioApp.Companion.getInstance().startDeviceSync(deviceSettingFactory, false, 10);
                break;
            default:
                break;
        }
    }
}
