package com.portfolio.platform.data.model

import com.google.gson.annotations.SerializedName

/**
 * A firmware release for a watch model, as the server lists it: version, where to download it
 * and the checksum of the file.
 */
data class Firmware(
    @SerializedName("versionNumber")
    var versionNumber: String,
    @SerializedName("deviceModel")
    var deviceModel: String,
    @SerializedName("downloadUrl")
    var downloadUrl: String,
    @SerializedName("checksum")
    var checksum: String
)
