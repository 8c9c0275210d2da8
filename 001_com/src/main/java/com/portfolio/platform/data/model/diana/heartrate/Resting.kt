/*
 * Holds one resting heart-rate reading: a timestamp with an integer value.
 */
package com.portfolio.platform.data.model.diana.heartrate

import java.io.Serializable

import org.joda.time.DateTime

data class Resting (
    val time: DateTime,
    val value: Int
) : Serializable
