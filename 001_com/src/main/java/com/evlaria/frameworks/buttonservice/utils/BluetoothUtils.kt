package com.evlaria.frameworks.buttonservice.utils

import android.bluetooth.BluetoothAdapter

object BluetoothUtils {
    /** False also when the phone has no Bluetooth. */
    @JvmStatic
    fun isBluetoothEnable(): Boolean = try {
        BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
    } catch (e: SecurityException) {
        false
    }
}
