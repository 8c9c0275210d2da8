/*
 * Holds one activity sample: step count, distance, calories and time.
 */
package com.portfolio.platform.data.model.thirdparty.ua

data class UASample(val step: Int, val distance: Double, val calorie: Double, val time: Long) {
    var id = 0
}
