/*
 * Wraps the SKUModel list that Gson reads from a JSON "items" array.
 */
package com.portfolio.platform.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SkuModelList(
    @Expose
    @SerializedName("items")
    var skuModelList: List<SKUModel>
)
