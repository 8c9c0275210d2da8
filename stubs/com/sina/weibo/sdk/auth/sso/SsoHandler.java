/* Stand-in for the Weibo sign-in SDK (not served by any registry): a sign-in service is not rebuilt */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

/**
 * Starts a Weibo sign-in. No Weibo client or server can be reached from this machine, so the
 * sign-in ends in the error the caller handles.
 */
public class SsoHandler {
    private final Activity activity;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(WbAuthListener listener) {
        String reason = WbSdk.getAuthInfo() == null ? "sdk not installed" : "weibo service unreachable";
        listener.onFailure(new WbConnectErrorMessage("-1", reason));
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
