package com.portfolio.platform.data.model

import com.solrerio.blesdk.obfuscated.Expose
import com.solrerio.blesdk.obfuscated.SerializedName

/**
 * The serialized key is "items", not the property name.
 */
data class SkuModelList(
    @Expose
    @SerializedName("items")
    var skuModelList: List<SKUModel>
)
