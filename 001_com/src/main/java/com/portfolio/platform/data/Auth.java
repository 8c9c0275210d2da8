/*
 * An immutable record of the authentication response fields, mapped by Gson from the JSON keys
 * given in the SerializedName annotations. The constructor sets every field once and exposes it
 * through a getter, with no checks and no derived values. Both the absolute expiry Date and the
 * relative accessTokenExpiresIn are carried as received, and createdAt stays a raw String, not a
 * parsed date.
 */
package com.portfolio.platform.data;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class Auth {
    @SerializedName(value = "accessToken")
    private final String mAccessToken;
    @SerializedName(value = "accessTokenExpiresAt")
    private final Date mAccessTokenExpiresAt;
    /**
     * Boxed Integer, so it holds null when the value is absent, and callers must check before
     * unboxing.
     */
    @SerializedName(value = "accessTokenExpiresIn")
    private final Integer mAccessTokenExpiresIn;
    @SerializedName(value = "createdAt")
    private final String mCreatedAt;
    @SerializedName(value = "objectId")
    private final String mObjectId;
    @SerializedName(value = "openid")
    private final String mOpenid;
    @SerializedName(value = "refreshToken")
    private final String mRefreshToken;
    @SerializedName(value = "uid")
    private final String mUid;

    /**
     * refreshToken is the second argument even though it is declared after openid; the positional
     * order matters because several arguments share the String type.
     */
    public Auth(String accessToken, String refreshToken, Date accessTokenExpiresAt, Integer accessTokenExpiresIn, String uid, String createdAt, String openid, String objectId) {
        this.mAccessToken = accessToken;
        this.mRefreshToken = refreshToken;
        this.mAccessTokenExpiresAt = accessTokenExpiresAt;
        this.mAccessTokenExpiresIn = accessTokenExpiresIn;
        this.mUid = uid;
        this.mCreatedAt = createdAt;
        this.mOpenid = openid;
        this.mObjectId = objectId;
    }

    public final String getAccessToken() {
        return this.mAccessToken;
    }

    public final Date getAccessTokenExpiresAt() {
        return this.mAccessTokenExpiresAt;
    }

    public final Integer getAccessTokenExpiresIn() {
        return this.mAccessTokenExpiresIn;
    }

    public final String getCreatedAt() {
        return this.mCreatedAt;
    }

    public final String getObjectId() {
        return this.mObjectId;
    }

    public final String getOpenid() {
        return this.mOpenid;
    }

    public final String getRefreshToken() {
        return this.mRefreshToken;
    }

    public final String getUid() {
        return this.mUid;
    }
}
