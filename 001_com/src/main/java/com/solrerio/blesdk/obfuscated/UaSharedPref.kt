/*
 * Keeps one shared-preferences store that holds UA access-token, data-source and device objects as
 * Gson JSON strings. The raw access-token string is stored under its own separate key. Each save
 * overwrites its key through apply, which writes asynchronously. Each object getter parses its
 * JSON back and returns null when the stored string is empty or missing. The single instance is
 * created lazily on first access, and it opens the preferences from the app singleton at that
 * moment.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.ua.UAAccessToken
import com.portfolio.platform.data.model.ua.UADataSource
import com.portfolio.platform.data.model.ua.UADevice

class UaSharedPref {

    companion object {
        val instance: UaSharedPref by lazy {
            UaSharedPref()
        }
    }

    private var sharedPreferences: SharedPreferences = PortfolioApp.instance
        .getSharedPreferences("PREFS_UA", Context.MODE_PRIVATE)

    private fun storeAccessTokenString(accessToken: String) {
        sharedPreferences.edit().putString("KEY_ACCESS_TOKEN", accessToken).apply()
    }

    /**
     * @param isRefreshed true to keep the expiry time already set on the token
     */
    fun saveAccessToken(ua: UAAccessToken?, isRefreshed: Boolean = false) {
        if (ua != null) {
            if (!isRefreshed) {
                // expiresIn is given in seconds
                val time = System.currentTimeMillis() + (ua.expiresIn?.times(1000) as Long)
                // Example: with expiresIn 3600, expiresAt becomes the current time in ms plus
                // 3,600,000.
                ua.expiresAt = time
            }
            sharedPreferences.edit()
                .putString("KEY_UA_ACCESS_TOKEN_OBJECT_RESPONSE", Gson().toJson(ua))
                .apply()
            // The token string is also stored on its own, so getAccessToken can return it without
            // parsing JSON.
            storeAccessTokenString(ua.accessToken!!)
        } else {
            // A null token only blanks the raw string. Any JSON token object saved earlier is left
            // in place.
            storeAccessTokenString("")
        }
    }

    fun saveDataSource(uaDataSource: UADataSource) {
        sharedPreferences.edit().putString("KEY_UA_DATA_SOURCE", Gson().toJson(uaDataSource))
            .apply()

    }

    fun saveDevice(uaDevice: UADevice) {
        sharedPreferences.edit().putString("KEY_UA_DEVICE", Gson().toJson(uaDevice)).apply()
    }

    fun getUaAccessToken(): UAAccessToken? {
        val response = sharedPreferences.getString("KEY_UA_ACCESS_TOKEN_OBJECT_RESPONSE", "")
        // TextUtils.isEmpty treats both null and the empty default as nothing stored.
        if (TextUtils.isEmpty(response)) {
            return null
        }
        return Gson().fromJson(response, UAAccessToken::class.java)
    }

    fun getUaDevice(): UADevice? {
        val response = sharedPreferences.getString("KEY_UA_DEVICE", "")
        if (TextUtils.isEmpty(response)) {
            return null
        }
        return Gson().fromJson(response, UADevice::class.java)
    }

    fun getUaDataSource(): UADataSource? {
        val response = sharedPreferences.getString("KEY_UA_DATA_SOURCE", "")
        if (TextUtils.isEmpty(response)) {
            return null
        }
        return Gson().fromJson(response, UADataSource::class.java)
    }

    fun getAccessToken(): String? {
        // Returns an empty string, not null, when no token string has been saved.
        return sharedPreferences.getString("KEY_ACCESS_TOKEN", "")
    }
}
