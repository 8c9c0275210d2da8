package com.portfolio.platform.data

/**
 * The keys of every build flavour: SoLibraryLoader.loadAccess picks pie for release, oreo for
 * staging and lollipop otherwise.
 */
data class AccessGroup(
    val pie: Access? = null,
    val oreo: Access? = null,
    val lollipop: Access? = null
)
