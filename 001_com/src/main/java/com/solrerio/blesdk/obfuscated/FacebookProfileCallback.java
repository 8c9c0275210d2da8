/*
 * Turns a Graph API "me" response into a SignUpSocialAuth and hands it to the LoginCallback given
 * at construction. A response error or a null JSON object ends in onLoginError with code 600, a
 * null ConnectionResult and an empty message. Otherwise the email, names, stored access token and
 * the service "facebook" are copied in, and onLoginSuccess is called once.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.SignUpSocialAuth;

import org.json.JSONObject;

final class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    final LoginCallback callback;
    final AccessToken token;

    FacebookProfileCallback(LoginCallback loginCallback, AccessToken accessToken) {
        this.callback = loginCallback;
        this.token = accessToken;
    }

    @Override
    public final void onCompleted(JSONObject me, GraphResponse response) {
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String tag = FacebookLoginHelper.Companion.getTAG$blesdk_productionRelease();
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        local.d(tag, "Inside .fetchGraphDataFacebook response=" + response + ", error=" + response.getError());
        // The error is checked first, so a response carrying an error fails even when a JSON
        // object came back.
        if (response.getError() != null) {
            this.callback.onLoginError(600, (com.google.android.gms.common.ConnectionResult) null, "");
        } else if (me != null) {
            SignUpSocialAuth signUpSocialAuth = new SignUpSocialAuth();
            // optString yields an empty string for a missing key, so an absent email is stored as
            // "" rather than failing.
            String email = me.optString("email");
            Intrinsics.checkNotNullExpressionValue(email, "me.optString(\"email\")");
            signUpSocialAuth.setEmail(email);
            String name = me.optString("name");
            String firstName = me.optString("first_name");
            String lastName = me.optString("last_name");
            ILocalFLogger local2 = FLogger.INSTANCE.getLocal();
            String tag2 = FacebookLoginHelper.Companion.getTAG$blesdk_productionRelease();
            Intrinsics.checkNotNullExpressionValue(tag2, "TAG");
            local2.d(tag2, "Facebook email is " + me.optString("email") + " facebook name " + me.optString("name"));
            ILocalFLogger local3 = FLogger.INSTANCE.getLocal();
            String tag3 = FacebookLoginHelper.Companion.getTAG$blesdk_productionRelease();
            Intrinsics.checkNotNullExpressionValue(tag3, "TAG");
            local3.d(tag3, "Facebook first name = " + firstName + " last name = " + lastName);
            // Separate first and last names win only when both are non-empty. If they and the full
            // name are all empty, the names stay unset on the result.
            if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
                Intrinsics.checkNotNullExpressionValue(firstName, "firstName");
                signUpSocialAuth.setFirstName(firstName);
                Intrinsics.checkNotNullExpressionValue(lastName, "lastName");
                signUpSocialAuth.setLastName(lastName);
            } else if (!TextUtils.isEmpty(name)) {
                FacebookLoginHelper.Companion companion = FacebookLoginHelper.Companion;
                Intrinsics.checkNotNullExpressionValue(name, "name");
                // Indexes 0 and 1 are both read, so splitFullName must return at least two
                // elements for any non-empty name.
                String[] splitFullName = companion.splitFullName(name);
                signUpSocialAuth.setFirstName(splitFullName[0]);
                signUpSocialAuth.setLastName(splitFullName[1]);
            }
            // The token comes from the AccessToken captured at construction, not from the
            // response.
            String accessToken = this.token.getToken();
            Intrinsics.checkNotNullExpressionValue(accessToken, "token.token");
            signUpSocialAuth.setToken(accessToken);
            signUpSocialAuth.setService("facebook");
            this.callback.onLoginSuccess(signUpSocialAuth);
        } else {
            this.callback.onLoginError(600, (com.google.android.gms.common.ConnectionResult) null, "");
        }
    }
}
