package com.solrerio.blesdk.obfuscated

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The SDK's in-process broadcasts (adapter, bond, device and HID state changes), sent and received
 * through the application context that SdkContext holds; without one, nothing is sent or registered.
 */
object Broadcaster {

    fun registerReceiver(receiver: BroadcastReceiver, vararg actions: String) {
        val context = SdkContext.INSTANCE.applicationContext ?: return
        val filter = IntentFilter()
        actions.forEach { filter.addAction(it) }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }

    fun broadcast(intent: Intent) {
        val context = SdkContext.INSTANCE.applicationContext ?: return
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
