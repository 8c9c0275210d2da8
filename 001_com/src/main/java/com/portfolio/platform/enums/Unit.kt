package com.portfolio.platform.enums

/**
 * A display unit the user picks: METRIC or IMPERIAL for distance, height and weight, CELSIUS or
 * FAHRENHEIT for temperature.
 */
enum class Unit {
    METRIC,
    IMPERIAL,
    CELSIUS,
    FAHRENHEIT
}
