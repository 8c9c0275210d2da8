/*
 * Step, distance and calorie totals for one span; id is excluded from equals and copy.
 */
package com.portfolio.platform.data.model.thirdparty.googlefit

data class GFitSample(var step: Int, var distance: Float, var calorie: Float, var startTime: Long, var endTime: Long) {
    var id: Int = 0
}
