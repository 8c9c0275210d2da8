package com.solrerio.blesdk.obfuscated

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The SDK's in-process broadcasts (adapter, bond, HID and device state changes), sent and received
 * through the application context that SdkContext holds.
 */
object Broadcaster {

    private fun manager() = LocalBroadcastManager.getInstance(SdkContext.INSTANCE.applicationContext)

    fun registerReceiver(receiver: BroadcastReceiver, vararg actions: String) {
        val filter = IntentFilter()
        actions.forEach { filter.addAction(it) }
        manager().registerReceiver(receiver, filter)
    }

    fun broadcast(intent: Intent): Boolean = manager().sendBroadcast(intent)
}
