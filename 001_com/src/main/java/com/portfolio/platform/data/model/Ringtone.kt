package com.portfolio.platform.data.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A phone ringtone that the ring-phone watch app plays: its name and its id on the phone. The
 * chosen one is kept as the app's setting in JSON.
 */
data class Ringtone(
    @SerializedName("ringtoneName") val ringtoneName: String? = null,
    @SerializedName("ringtoneId") val ringtoneId: String? = null
) {
    fun toJsonString(): String = Gson().toJson(this)
}
