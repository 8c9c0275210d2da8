package com.portfolio.platform.data.model.ua

import com.google.gson.annotations.SerializedName

/**
 * The UA OAuth token answer. expiresIn is in seconds; expiresAt (ms) is set when the token is
 * stored (UaSharedPref.saveAccessToken).
 */
data class UAAccessToken(
    @SerializedName("access_token") var accessToken: String? = null,
    @SerializedName("refresh_token") var refreshToken: String? = null,
    @SerializedName("expires_in") var expiresIn: Long? = null,
    @SerializedName("user_id") var userId: String? = null,
    @SerializedName("expiresAt") var expiresAt: Long? = null
)
