package com.solrerio.blesdk.obfuscated

import android.content.Context
import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.fitness.Fitness
import java.util.concurrent.Executor

/**
 * The app's link to Google Fit. Google Fit (play-services-fitness, a Google sign-in service) is not
 * served here: its stand-in refuses the connection, so the link stays disconnected, and the
 * third-party upload (ThirdPartyRepository) finds no permission.
 */
class GoogleFitHelper(
    private val context: Context,
    private val executor: Executor,
    private val sharedPreferencesManager: SharedPreferencesManager
) {
    @Volatile
    private var connected = false
    private var client: GoogleApiClient? = null

    fun isConnected(): Boolean = connected

    /** Whether the signed-in Google account granted the app's Fit scopes. */
    fun checkPermission(): Boolean = connected

    /**
     * Links Google Fit: a client of its history, recording and sessions APIs with the app's write
     * scopes, as ThirdPartyRepository builds it, connects; [onResult] gets the connection's result
     * (a refusal with its reason) on the calling thread's looper.
     */
    fun connect(onResult: (ConnectionResult) -> Unit) {
        disconnect()
        val fitClient = GoogleApiClient.Builder(context)
            .addApiIfAvailable(Fitness.HISTORY_API)
            .addApiIfAvailable(Fitness.RECORDING_API)
            .addApiIfAvailable(Fitness.SESSIONS_API)
            .addScopeNames(arrayOf(
                "https://www.googleapis.com/auth/fitness.activity.write",
                "https://www.googleapis.com/auth/fitness.location.write"))
            .build()
        fitClient.registerConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
            // the client connects without the APIs that it could not have: Fit is linked when its
            // history is
            override fun onConnected(bundle: Bundle?) {
                connected = fitClient.hasConnectedApi(Fitness.HISTORY_API)
                onResult(fitClient.getConnectionResult(Fitness.HISTORY_API))
            }

            override fun onConnectionSuspended(cause: Int) {
                connected = false
            }
        })
        fitClient.registerConnectionFailedListener { result -> onResult(result) }
        client = fitClient
        fitClient.connect()
    }

    fun disconnect() {
        client?.disconnect()
        connected = false
    }
}
