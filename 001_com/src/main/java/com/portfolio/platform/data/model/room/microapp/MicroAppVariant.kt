package com.portfolio.platform.data.model.room.microapp

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A variant of a micro-app for one firmware version.
 */
data class MicroAppVariant(
    @SerializedName("id")
    var id: String?,
    @SerializedName("appId")
    var appId: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("createdAt")
    var createdAt: Date?,
    @SerializedName("updatedAt")
    var updatedAt: Date?,
    @SerializedName("majorNumber")
    var majorNumber: Int,
    @SerializedName("minorNumber")
    var minorNumber: Int,
    @SerializedName("serialNumber")
    var serialNumber: String?
) {
    /** The variant's declaration files: sent with it by the server, kept in their own table. */
    @SerializedName("declarationFiles")
    var declarationFileList: ArrayList<DeclarationFile> = arrayListOf()
}
