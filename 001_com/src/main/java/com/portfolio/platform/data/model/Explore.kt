package com.portfolio.platform.data.model

/**
 * One page of the watch tour (explore and update-firmware screens): the text it shows and the
 * drawable behind it.
 */
class Explore {
    var description: String? = null
    var background: Int = 0
}
