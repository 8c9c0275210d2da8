package com.evlaria.frameworks.buttonservice.model

/**
 * The app's side of a hand move during calibration: which hand, how it moves, which way and how
 * fast. The values are what a HandCalibrationObj parcel carries, the same as the SDK's ids.
 */
object CalibrationEnums {
    enum class HandId(val value: Int) {
        HOUR(1), MINUTE(2), SUB_EYE(3);

        companion object {
            fun fromValue(value: Int): HandId = values().first { it.value == value }
        }
    }

    enum class MovingType(val value: Int) {
        DISTANCE(1), POSITION(2);

        companion object {
            fun fromValue(value: Int): MovingType = values().first { it.value == value }
        }
    }

    enum class Direction(val value: Int) {
        CLOCKWISE(1), COUNTER_CLOCKWISE(2), SHORTEST_PATH(3);

        companion object {
            fun fromValue(value: Int): Direction = values().first { it.value == value }
        }
    }

    enum class Speed(val value: Int) {
        FULL(1), HALF(2), QUARTER(3), EIGHTH(4), SIXTEENTH(5);

        companion object {
            fun fromValue(value: Int): Speed = values().first { it.value == value }
        }
    }
}
