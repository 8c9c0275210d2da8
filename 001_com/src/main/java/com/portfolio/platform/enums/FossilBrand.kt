package com.portfolio.platform.enums

/**
 * The brand the app is built for; the device lists and artwork follow it.
 */
enum class FossilBrand {
    PORTFOLIO,
    FOSSIL,
    SKAGEN,
    RELIC,
    MJ,
    MICHAELKORS,
    KATESPADE,
    EA,
    DIESEL,
    CHAPS,
    AX
}
