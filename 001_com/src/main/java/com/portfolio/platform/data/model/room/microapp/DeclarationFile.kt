/*
 * Holds a declaration's id, description and content; variantName, appId and serialNumber are
 * lateinit, so reading one before it is assigned throws.
 */
package com.portfolio.platform.data.model.room.microapp

import com.google.gson.annotations.SerializedName

data class DeclarationFile(
    @SerializedName("id") val id: String,
    @SerializedName("description") val description: String? = "",
    @SerializedName("content") val content: String? = ""
){
    lateinit var variantName: String
    lateinit var appId: String
    lateinit var serialNumber: String
}
