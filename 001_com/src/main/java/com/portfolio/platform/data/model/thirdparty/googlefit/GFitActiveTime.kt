/*
 * Holds active-time Long values; body-declared id is outside data-class equality and copy.
 */
package com.portfolio.platform.data.model.thirdparty.googlefit

data class GFitActiveTime (var activeTimes : List<Long> = listOf()) {
    var id: Int = 0
}
