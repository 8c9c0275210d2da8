package com.portfolio.platform.service.fcm

import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FossilFirebaseInstanceIDService : FirebaseInstanceIdService() {
    companion object {
        const val TAG = "FossilFirebaseInstanceIDService"
    }
    @Inject lateinit var sharedPrefs: SharedPreferencesManager

    override fun onCreate() {
        super.onCreate()
        FLogger.local.d(TAG, "onCreate()")
        // Must run before onTokenRefresh, because reading the lateinit sharedPrefs before
        // injection throws UninitializedPropertyAccessException.
        PortfolioApp.instance.applicationComponent.inject(this)
    }

    /**
     * Called when the InstanceID token is updated.
     */
    override fun onTokenRefresh() {
        // Get updated InstanceID token.
        val refreshedToken = FirebaseInstanceId.getInstance().token
        FLogger.local.d(TAG, "Refreshed token: $refreshedToken")

        // The token may be null; it is stored as is, before the background call starts.
        sharedPrefs.setFcmToken(refreshedToken)
        sendRegistrationToServer(refreshedToken)
    }

    /**
     * Runs the app's registration call on a background coroutine.
     */
    private fun sendRegistrationToServer(token: String?): Job = CoroutineScope(Dispatchers.IO).launch {
        // This scope is tied to no lifecycle, so the call outlives onTokenRefresh.
        PortfolioApp.instance.registerFcmToken()
    }
}
