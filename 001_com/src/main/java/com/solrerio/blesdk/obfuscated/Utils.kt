package com.solrerio.blesdk.obfuscated

/**
 * Text helpers of the watch apps.
 */
object Utils {

    /**
     * The name a watch shows for a place: the first part of an address ("Paris" of "Paris,
     * France"), trimmed; "" when there is none.
     */
    @JvmStatic
    fun formatLocationName(name: String?): String = name?.substringBefore(',')?.trim().orEmpty()
}
