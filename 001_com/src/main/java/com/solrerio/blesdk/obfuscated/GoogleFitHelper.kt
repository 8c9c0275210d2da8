package com.solrerio.blesdk.obfuscated

import android.content.Context
import java.util.concurrent.Executor

/**
 * The app's link to Google Fit. Google Fit (play-services-fitness, a Google sign-in service) is not
 * served here, so no account can grant the app access: the link starts and stays disconnected, and
 * the third-party upload (ThirdPartyRepository) finds no permission.
 */
class GoogleFitHelper(
    private val context: Context,
    private val executor: Executor,
    private val sharedPreferencesManager: SharedPreferencesManager
) {
    @Volatile
    private var connected = false

    fun isConnected(): Boolean = connected

    /** Whether the signed-in Google account granted the app's Fit scopes. */
    fun checkPermission(): Boolean = connected

    fun disconnect() {
        connected = false
    }
}
