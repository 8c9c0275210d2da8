/*
 * Pairs a workout state's enum ordinal with its indexInSecond value.
 */
package com.portfolio.platform.data.model.fitnessdata

data class WorkoutStateChangeWrapper(var state: Int,
                                     var indexInSecond: Int)
