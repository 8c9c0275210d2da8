package com.evlaria.frameworks.buttonservice.utils

import android.content.Context

/**
 * The watches paired with this phone, serial by Bluetooth address, as the button service keeps
 * them; a session that found a watch by address looks its serial up here.
 */
class DeviceUtils private constructor(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun savePairedDevice(serial: String, macAddress: String) {
        preferences.edit().putString(macAddress.uppercase(), serial).apply()
    }

    fun removePairedDevice(serial: String) {
        val editor = preferences.edit()
        preferences.all.filter { it.value == serial }.keys.forEach { editor.remove(it) }
        editor.apply()
    }

    /** The serial paired under that address, or "" when none is. */
    fun getSerial(context: Context, macAddress: String): String =
        preferences.getString(macAddress.uppercase(), null) ?: ""

    companion object {
        private const val PREFERENCES = "button_service_paired_devices"

        @Volatile
        private var instance: DeviceUtils? = null

        @JvmStatic
        fun getInstance(context: Context): DeviceUtils = instance ?: synchronized(this) {
            instance ?: DeviceUtils(context.applicationContext ?: context).also { instance = it }
        }
    }
}
