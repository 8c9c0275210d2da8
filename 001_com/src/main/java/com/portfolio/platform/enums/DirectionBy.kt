package com.portfolio.platform.enums

import com.google.maps.model.TravelMode

/**
 * How the user travels to a commute destination; [type] is the value the settings keep.
 */
enum class DirectionBy(val type: String) {
    CAR("car");

    companion object {
        /**
         * The maps travel mode for a stored [type]: driving for the car.
         */
        @JvmStatic
        fun getTravelModeFromType(type: String): TravelMode {
            return when (type) {
                CAR.type -> TravelMode.DRIVING
                else -> TravelMode.UNKNOWN
            }
        }
    }
}
