/*
 * Describes one localization entry by id, category and name, with its Data url nested under the
 * data key.
 */
package com.portfolio.platform.data.model.setting

import com.google.gson.annotations.SerializedName

data class WatchLocalization(
    @field:SerializedName("id") var id: String,
    @field:SerializedName("category") var category: String,
    @field:SerializedName("name") var name: String,
    @field:SerializedName("data") var data: Data
)
