/*
 * Describes a complication as Gson maps it from JSON: name and description take the englishName
 * and englishDescription values, while nameKey and descriptionKey take the name and description
 * keys.
 */
package com.portfolio.platform.data.model.diana

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * icon has no SerializedName, so it maps by its own field name.
 */
data class Complication(
    @Expose
    @SerializedName("id")
    var complicationId: String,

    @Expose
    @SerializedName("englishName")
    var name: String,

    @Expose
    @SerializedName("name")
    var nameKey: String,

    @Expose
    @SerializedName("categoryIds")
    var categories: ArrayList<String>,

    @Expose
    @SerializedName("englishDescription")
    var description: String,

    @Expose
    @SerializedName("description")
    var descriptionKey: String,

    @Expose
    var icon: String? = "",

    @Expose
    @SerializedName("createdAt")
    var createdAt: String,

    @Expose
    @SerializedName("updatedAt")
    var updatedAt: String
)
