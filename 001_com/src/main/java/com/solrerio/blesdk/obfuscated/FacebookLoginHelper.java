/*
 * Starts a Facebook login with email, photos and public-profile read permissions, then asks the
 * Graph API for the user's profile with the new token. It leaves that reply to
 * FacebookProfileCallback, which reports to the LoginCallback. Cancel and error go straight to the
 * LoginCallback with fixed codes. The login result arrives only if the hosting activity forwards
 * its onActivityResult here after loginWithFacebook, and the callback manager created for each
 * attempt is what links the two calls.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.common.ConnectionResult;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

import java.util.Arrays;
import java.util.Collection;
import java.util.StringTokenizer;

/**
 * Facebook login: runs the login dialog, then fetches the profile through a Graph "me" request.
 */
public final class FacebookLoginHelper {
    /**
     * Canonical class name, set once in the static block and read through Companion for log tags.
     */
    private static final String TAG;
    public static final Companion Companion = new Companion(null);
    /**
     * Non-null only from loginWithFacebook until the next onActivityResult.
     */
    private CallbackManager callbackManager;

    static {
        TAG = FacebookLoginHelper.class.getCanonicalName();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Kotlin's synthetic constructor for the static Companion field; it just calls the private
         * one.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getTAG$blesdk_productionRelease() {
            return FacebookLoginHelper.TAG;
        }

        /**
         * Splits on whitespace and keeps only the first two tokens; missing parts stay "".
         * Example: "Ann Marie Lee" gives ["Ann","Marie"] and "Cher" gives ["Cher",""].
         */
        public final String[] splitFullName(String fullName) {
            Intrinsics.checkParameterIsNotNull(fullName, "fullName");
            String[] parts = {"", ""};
            StringTokenizer tokenizer = new StringTokenizer(fullName);
            // Empty or whitespace-only input yields no tokens, so both parts stay empty.
            if (tokenizer.hasMoreTokens()) {
                String firstToken = tokenizer.nextToken();
                Intrinsics.checkExpressionValueIsNotNull(firstToken, "tokenizer.nextToken()");
                parts[0] = firstToken;
            }
            if (tokenizer.hasMoreTokens()) {
                String secondToken = tokenizer.nextToken();
                Intrinsics.checkExpressionValueIsNotNull(secondToken, "tokenizer.nextToken()");
                parts[1] = secondToken;
            }
            return parts;
        }
    }

    public final void fetchUserProfile(AccessToken accessToken, LoginCallback loginCallback) {
        Intrinsics.checkParameterIsNotNull(accessToken, "token");
        Intrinsics.checkParameterIsNotNull(loginCallback, "callback");
        // The Graph reply goes to FacebookProfileCallback, which also receives the token.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new FacebookProfileCallback(loginCallback, accessToken));
        Bundle bundle = new Bundle();
        // These field names must match the keys FacebookProfileCallback reads.
        bundle.putString("fields", "id, name, email, first_name, last_name");
        Intrinsics.checkExpressionValueIsNotNull(request, "request");
        request.setParameters(bundle);
        // Returns at once; the profile arrives later through the callback.
        request.executeAsync();
    }

    public final boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A null intent throws here, before the pending-login check.
        Intrinsics.checkParameterIsNotNull(intent, "data");
        // The manager is one-shot. Without a pending login this returns false, and after the first
        // result it is cleared so later results go unhandled.
        if (this.callbackManager == null) {
            return false;
        }
        CallbackManager manager = this.callbackManager;
        // Kotlin's !! form; after the check above it throws only if the field was cleared between
        // the two reads.
        if (manager == null) {
            Intrinsics.throwNpe();
        }
        boolean handled = manager.onActivityResult(requestCode, resultCode, intent);
        // Cleared even when handled is false, so an unrelated activity result that arrives first
        // also drops the pending Facebook login.
        this.callbackManager = null;
        return handled;
    }

    public final void loginWithFacebook(Activity activity, final LoginCallback loginCallback) {
        Intrinsics.checkParameterIsNotNull(activity, "activityContext");
        Intrinsics.checkParameterIsNotNull(loginCallback, "callback");
        // Creates a fresh manager per attempt. logOut clears the current Facebook session first,
        // so the login runs anew instead of reusing it.
        this.callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(activity, (Collection<String>) Arrays.asList(new String[]{"email", "user_photos", "public_profile"}));
        LoginManager instance = LoginManager.getInstance();
        CallbackManager manager = this.callbackManager;
        if (manager == null) {
            Intrinsics.throwNpe();
        }
        // Registering after the login starts still works, because the result comes back only
        // through onActivityResult, which needs this manager.
        instance.registerCallback(manager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Intrinsics.checkParameterIsNotNull(loginResult, "loginResult");
                AccessToken accessToken = loginResult.getAccessToken();
                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                String tag = FacebookLoginHelper.Companion.getTAG$blesdk_productionRelease();
                Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
                local.d(tag, "Step 1: Login using facebook success");
                Intrinsics.checkExpressionValueIsNotNull(accessToken, "accessToken");
                // Success chains straight into the profile request; the login step itself reports
                // nothing to the caller.
                FacebookLoginHelper.this.fetchUserProfile(accessToken, loginCallback);
            }

            @Override
            public void onCancel() {
                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                String tag = FacebookLoginHelper.Companion.getTAG$blesdk_productionRelease();
                Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
                local.e(tag, "loginWithEmail facebook is cancel");
                // Cancel reports code 2; errors report code 600.
                loginCallback.onLoginError(2, (ConnectionResult) null, "");
            }

            @Override
            public void onError(FacebookException e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                String tag = FacebookLoginHelper.Companion.getTAG$blesdk_productionRelease();
                Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
                local.e(tag, "loginWithEmail facebook fail " + e.getMessage());
                // Errors report only code 600; the exception message goes to the log, not to the
                // callback.
                loginCallback.onLoginError(600, (ConnectionResult) null, "");
            }
        });
    }
}
