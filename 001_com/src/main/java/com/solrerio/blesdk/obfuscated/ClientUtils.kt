package com.solrerio.blesdk.obfuscated

import android.content.Context
import com.portfolio.platform.PortfolioApp
import java.util.UUID

/**
 * The id under which this installation of the app logs in: made once, then kept in the app's
 * preferences, after the given prefix.
 */
object ClientUtils {
    private const val PREFS = "client_utils"
    private const val KEY_CLIENT_ID = "clientId"

    @JvmStatic
    fun getClientId(prefix: String): String {
        val preferences = PortfolioApp.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        var id = preferences.getString(KEY_CLIENT_ID, null)
        if (id == null) {
            id = UUID.randomUUID().toString()
            preferences.edit().putString(KEY_CLIENT_ID, id).apply()
        }
        return prefix + id
    }
}
