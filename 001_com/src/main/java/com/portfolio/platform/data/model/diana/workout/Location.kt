/*
 * Pairs a latitude with a longitude, both held as private Long values.
 */
package com.portfolio.platform.data.model.diana.workout

data class Location(private val latitude: Long, private val longitude: Long)
