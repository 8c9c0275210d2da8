/*
 * Holds awake, light and deep minutes, exposed as an array or summed.
 */
package com.portfolio.platform.data.model.room.sleep

data class SleepDistribution(
    var awake: Int = 0,
    var light: Int = 0,
    var deep: Int = 0
) {
    /**
     * Reads indices 0 to 2; a shorter list throws.
     */
    constructor(value: List<Int>) : this(value[0], value[1], value[2])

    fun getArrayDistribution(): IntArray {
        return intArrayOf(awake, light, deep)
    }

    fun getTotalMinuteBySleepDistribution(): Int {
        return awake + light + deep
    }
}
