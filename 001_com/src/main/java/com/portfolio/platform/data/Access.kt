package com.portfolio.platform.data

/**
 * The service keys of one build flavour, as SoLibraryLoader reads them from the native library
 * (JSON). The values stay hidden there; the short names are the JSON keys.
 */
data class Access(
    val b: String? = null,
    val c: String? = null,
    val n: String? = null,
    val wechatAppId: String? = null,
    val weiboAppKey: String? = null
)
