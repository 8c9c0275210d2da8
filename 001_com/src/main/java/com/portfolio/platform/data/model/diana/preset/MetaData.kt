/*
 * Holds four nullable color strings for the selected and unselected foreground and background,
 * which Gson maps to JSON keys of the same names.
 */
package com.portfolio.platform.data.model.diana.preset

import com.google.gson.annotations.SerializedName

data class MetaData(
    @field:SerializedName("selectedForegroundColor") var selectedForegroundColor: String?,
    @field:SerializedName("selectedBackgroundColor") var selectedBackgroundColor: String?,
    @field:SerializedName("unselectedForegroundColor") var unselectedForegroundColor: String?,
    @field:SerializedName("unselectedBackgroundColor") var unselectedBackgroundColor: String?
)
