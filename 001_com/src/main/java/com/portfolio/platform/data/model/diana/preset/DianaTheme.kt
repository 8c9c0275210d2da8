/*
 * Gson-mapped theme choice; watchFaceId maps to backgroundId, and every field has a default, so
 * Kotlin callers may omit any of them.
 */
package com.portfolio.platform.data.model.diana.preset

import com.google.gson.annotations.SerializedName

data class DianaTheme(
    @SerializedName("watchFaceId")
    var backgroundId: String = "watch_face_1",
    @SerializedName("ringStyleId")
    var ringStyleId: String = "ringStyle1",
    @SerializedName("themeId")
    var themeId: String = "dark",
    @SerializedName("wallpaperId")
    var wallpaperId: String = "wallpaper1"
)
