/*
 * Starts an activity time-series upload. postActivityTimeSeries asks the authorization manager for
 * a valid access token and hands the series, plus an optional success callback, to a
 * TimeSeriesCallback that performs the actual post. The static accessors expose the private API
 * client and client id to that callback. TAG prefixes the log entries of the whole upload chain.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;

import com.portfolio.platform.data.model.ua.UAActivityTimeSeries;

public final class UaActivityUploader {
    /**
     * Set from the simple class name in the static initializer; the callbacks append
     * _postActivityTimeSeries to it.
     */
    static final String TAG;
    public static final Companion Companion = new Companion(null);
    private String clientId;
    private UaApi uaApi;
    private UaAuthorizationManager uaAuthorizationManager;

    static {
        TAG = UaActivityUploader.class.getSimpleName();
    }

    public UaActivityUploader(UaApi uaApi, UaAuthorizationManager uaAuthorizationManager, String clientId) {
        Intrinsics.checkParameterIsNotNull(uaApi, "uaApi");
        Intrinsics.checkParameterIsNotNull(uaAuthorizationManager, "uaAuthorizationManager");
        Intrinsics.checkParameterIsNotNull(clientId, "clientId");
        this.uaApi = uaApi;
        this.uaAuthorizationManager = uaAuthorizationManager;
        this.clientId = clientId;
    }

    public static final UaApi access$getUaApi$p(UaActivityUploader uploader) {
        return uploader.uaApi;
    }

    public static final String access$getClientId$p(UaActivityUploader uploader) {
        return uploader.clientId;
    }

    /**
     * The subscription's Disposable is not kept, which the CheckResult lint suppression covers.
     * Token failures only reach ErrorCallback's log, and successCallback is then not called.
     */
    @SuppressLint({"CheckResult"})
    public final void postActivityTimeSeries(UAActivityTimeSeries uAActivityTimeSeries, UaCloudManager.SuccessCallback successCallback) {
        Intrinsics.checkParameterIsNotNull(uAActivityTimeSeries, "uaActivityTimeSeries");
        this.uaAuthorizationManager.getValidAccessToken().subscribe(new TimeSeriesCallback(this, uAActivityTimeSeries, successCallback), ErrorCallback.INSTANCE);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
