/*
 * Reports a social login's outcome: an error code with an optional ConnectionResult and message,
 * or the built SignUpSocialAuth.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.android.gms.common.ConnectionResult;
import com.portfolio.platform.data.SignUpSocialAuth;

public interface LoginCallback {
    void onLoginError(int code, ConnectionResult errorResult, String message);

    void onLoginSuccess(SignUpSocialAuth signUpSocialAuth);
}
