/*
 * Logs each broadcast it receives and does no other work in onReceive; the constructor only has
 * the application component inject into this receiver.
 */
package com.portfolio.platform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;

public class LocaleChangedReceiver extends BroadcastReceiver {
    public LocaleChangedReceiver() {
        PortfolioApp.instance.getApplicationComponent().inject(this);
    }

    private static final String TAG = "LocaleChangedReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        FLogger.INSTANCE.getLocal().d(TAG, "Inside .onLocaledChangedReceiver, startReloadData");
    }
}
