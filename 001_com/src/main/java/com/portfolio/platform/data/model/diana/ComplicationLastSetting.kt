/*
 * Pairs a complication id with its last setting string and its update time.
 */
package com.portfolio.platform.data.model.diana

data class ComplicationLastSetting(
    var complicationId: String,
    var updatedAt: String,
    var setting: String
)
