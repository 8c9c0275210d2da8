/*
 * Heart-rate value over a start-to-end span; id is excluded from equals and copy.
 */
package com.portfolio.platform.data.model.thirdparty.googlefit

data class GFitHeartRate(var value: Float, var startTime: Long, var endTime: Long){
    var id: Int = 0
}
