/*
 * Turns a Google account choice into a SignUpSocialAuth for the app's own sign-up. loginWithGoogle
 * stores the callback and launches the picker, and onActivityResult uses that callback once. Both
 * calls must reach the same instance in that order, because the pending callback lives only in
 * this object's field.
 */
package com.solrerio.blesdk.obfuscated

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.portfolio.platform.data.SignUpSocialAuth
import java.lang.ref.WeakReference

/**
 * Google sign-in for the login and sign-up screens, through Google Play services: loginWithGoogle
 * opens Google's account picker, the screen hands its result to onActivityResult, and the
 * LoginCallback gets the account (code 2 when the user cancelled, 600 on any other failure).
 * logout signs the account out on log-out.
 */
class DeviceDataStore {

    /**
     * Set by loginWithGoogle and cleared before the result is read, so a repeated result finds no
     * callback.
     */
    private var loginCallback: LoginCallback? = null

    fun loginWithGoogle(activityContext: WeakReference<BaseActivity>, loginCallback: LoginCallback) {
        val activity = activityContext.get() ?: throw IllegalStateException("The login screen is gone")
        this.loginCallback = loginCallback
        activity.startActivityForResult(client(activity).signInIntent, REQUEST_CODE)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val callback = loginCallback
        // A result with another request code, or with no pending login, returns early and leaves
        // the stored callback as it is.
        if (requestCode != REQUEST_CODE || callback == null) {
            return
        }
        loginCallback = null
        try {
            // getResult throws ApiException on failure. On success, any account field may still be
            // null and is copied as null.
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            val auth = SignUpSocialAuth()
            auth.clientId = ClientUtils.getClientId("")
            auth.token = account?.idToken
            auth.service = "google"
            auth.email = account?.email
            auth.firstName = account?.givenName
            auth.lastName = account?.familyName
            callback.onLoginSuccess(auth)
        } catch (e: ApiException) {
            val code = if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) 2 else 600
            callback.onLoginError(code, null, e.message)
        }
    }

    fun logout(activity: WeakReference<Activity>) {
        activity.get()?.let { client(it).signOut() }
    }

    /**
     * Email is requested on top of default sign-in so account.email is filled; logout builds the
     * same client.
     */
    private fun client(activity: Activity): GoogleSignInClient =
        GoogleSignIn.getClient(activity, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())

    companion object {
        private const val REQUEST_CODE = 9001
    }
}
