/*
 * Keeps the Firebase messaging token current: when Firebase reports a new token, it is saved in
 * shared preferences and a coroutine asks the app to register it. Dependencies are injected in
 * onCreate, so mSharedPrefs is only usable after onCreate has run, and onTokenRefresh relies on
 * that order.
 */
package com.portfolio.platform.service.fcm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import kotlinx.coroutines.launch
import com.solrerio.blesdk.obfuscated.zh4
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import javax.inject.Inject

class FossilFirebaseInstanceIDService : FirebaseInstanceIdService() {

    /**
     * Set by the application component in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mSharedPrefs: SharedPreferencesManager

    /**
     * Stores the refreshed InstanceID token and sends it to the server.
     */
    override fun onTokenRefresh() {
        val refreshedToken = FirebaseInstanceId.getInstance().token
        FLogger.local.d(TAG, "Refreshed token: $refreshedToken")

        // The token is saved before registration starts, so the stored value is already current
        // when the registration coroutine runs.
        mSharedPrefs.setFcmToken(refreshedToken)
        sendRegistrationToServer(refreshedToken)
    }

    fun sendRegistrationToServer(token: String?): Job {
        // Returns the launched Job without waiting for it, so onTokenRefresh returns before
        // registration finishes; a caller may join or cancel the Job.
        return CoroutineScope(zh4.b()).launch {
            PortfolioApp.instance.registerFcmToken()
        }
    }

    override fun onCreate() {
        super.onCreate()
        FLogger.local.d(TAG, "onCreate()")
        // Injection follows super.onCreate and must happen before any use of mSharedPrefs.
        PortfolioApp.instance.applicationComponent.inject(this)
    }

    companion object {
        private const val TAG = "FossilFirebaseInstanceIDService"
    }
}
