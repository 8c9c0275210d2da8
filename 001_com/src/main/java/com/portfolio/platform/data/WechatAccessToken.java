/*
 * Holds a token response that Gson maps from the keys access_token, expires_in, openid,
 * refresh_token and scope, read back through plain getters.
 */
package com.portfolio.platform.data;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class WechatAccessToken {
    @SerializedName("access_token")
    private final String mAccessToken;
    @SerializedName("expires_in")
    private final int mExpiresIn;
    @SerializedName("openid")
    private final String mOpenId;
    @SerializedName("refresh_token")
    private final String mRefreshToken;
    @SerializedName("scope")
    private final String mScope;

    /**
     * Argument order is access token, expiry, refresh token, open id, scope, unlike the field
     * order; the four strings are null-checked, while expiry is a primitive int and can't be null.
     */
    public WechatAccessToken(String mAccessToken, int mExpiresIn, String mRefreshToken, String mOpenId, String mScope) {
        Intrinsics.checkNotNullParameter(mAccessToken, "mAccessToken");
        Intrinsics.checkNotNullParameter(mRefreshToken, "mRefreshToken");
        Intrinsics.checkNotNullParameter(mOpenId, "mOpenId");
        Intrinsics.checkNotNullParameter(mScope, "mScope");
        this.mAccessToken = mAccessToken;
        this.mExpiresIn = mExpiresIn;
        this.mRefreshToken = mRefreshToken;
        this.mOpenId = mOpenId;
        this.mScope = mScope;
    }

    public final String getAccessToken() {
        return this.mAccessToken;
    }

    /**
     * Returns expires_in exactly as received; no conversion or clock is applied here.
     */
    public final int getExpiresIn() {
        return this.mExpiresIn;
    }

    public final String getOpenId() {
        return this.mOpenId;
    }

    public final String getRefreshToken() {
        return this.mRefreshToken;
    }

    public final String getScope() {
        return this.mScope;
    }

}
