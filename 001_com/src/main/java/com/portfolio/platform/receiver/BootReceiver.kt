/*
 * Acts only on the boot-completed broadcast, refilling its fields from the app component and
 * having AlarmHelper rebuild the alarms; any other action is only logged.
 */
package com.portfolio.platform.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.solrerio.blesdk.obfuscated.AlarmHelper

/**
 * After the phone restarts, sets the alarms up again: the system drops them on reboot.
 */
class BootReceiver : BroadcastReceiver() {
    lateinit var alarmHelper: AlarmHelper

    override fun onReceive(context: Context, intent: Intent) {
        FLogger.local.d(TAG, "onReceive - action=${intent.action}")
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            // Injection must come first: alarmHelper is lateinit and unset until this call.
            PortfolioApp.instance.applicationComponent.inject(this)
            alarmHelper.refreshAlarms(context)
        }
    }

    companion object {
        private const val TAG = "BootReceiver"
    }
}
