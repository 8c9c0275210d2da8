package com.solrerio.blesdk.obfuscated

import android.app.Activity
import android.content.Intent
import com.evlaria.frameworks.buttonservice.log.FLogger

/**
 * Stand-in for the WeChat sign-in (the WeChat open SDK is not in this build): a login is
 * answered at once as failed (600), so the login and sign-up screens show their error.
 */
class LoginWechatManager {

    private var appId: String = ""

    fun setAppId(appId: String) {
        this.appId = appId
    }

    fun loginWithWechat(activity: Activity, callback: LoginCallback) {
        FLogger.local.d(TAG, "loginWithWechat appIdSet=${appId.isNotEmpty()}: WeChat sign-in is not available")
        callback.onLoginError(600, null, "")
    }

    /** The WeChat answer would come back in the screen's new intent; there is none to read. */
    fun onNewIntent(intent: Intent?) {
    }

    companion object {
        private const val TAG = "LoginWechatManager"
    }
}
