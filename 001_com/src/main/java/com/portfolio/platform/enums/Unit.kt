package com.portfolio.platform.enums

/**
 * A display unit the user picks: METRIC or IMPERIAL for distance, height and weight, CELSIUS or
 * FAHRENHEIT for temperature. [value] is the name the cloud API's unit group carries.
 */
enum class Unit(val value: String) {
    METRIC("metric"),
    IMPERIAL("imperial"),
    CELSIUS("c"),
    FAHRENHEIT("f")
}
