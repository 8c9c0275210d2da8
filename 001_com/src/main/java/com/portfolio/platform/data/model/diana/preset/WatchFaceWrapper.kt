/*
 * Groups what one watch face preset is made of: a combination and background drawable, four
 * complication drawables (top, right, bottom, left), optional color metadata per slot, a name and
 * a background configuration. The companion factory passes each argument unchanged to the
 * constructor.
 */
package com.portfolio.platform.data.model.diana.preset

import android.graphics.drawable.Drawable
import com.evlaria.frameworks.buttonservice.model.background.BackgroundConfig

/**
 * Every property is a var, so the data-class equals and hashCode change when a field is
 * reassigned; instances stored in hash-based collections should not be mutated.
 */
data class WatchFaceWrapper(
    var id: String,
    var combination: Drawable?,
    var background: Drawable?,
    var topComplication: Drawable?,
    var rightComplication: Drawable?,
    var bottomComplication: Drawable?,
    var leftComplication: Drawable?,
    var topMetaData: MetaData?,
    var rightMetaData: MetaData?,
    var bottomMetaData: MetaData?,
    var leftMetaData: MetaData?,
    var name: String,
    var backgroundConfig: BackgroundConfig,
) {
    /**
     * All four colors are nullable Ints, so any subset of them may be unset.
     */
    data class MetaData(
        // Selected complication color
        var selectedForegroundColor: Int?,
        var selectedBackgroundColor: Int?,
        // Unselected complication color
        var unselectedForegroundColor: Int?,
        var unselectedBackgroundColor: Int?,
    )

    companion object {
        fun createBackgroundWrapper(
            id: String,
            combination: Drawable?,
            background: Drawable?,
            topComplication: Drawable?,
            rightComplication: Drawable?,
            bottomComplication: Drawable?,
            leftComplication: Drawable?,
            topMetaData: MetaData?,
            rightMetaData: MetaData?,
            bottomMetaData: MetaData?,
            leftMetaData: MetaData?,
            name: String,
            backgroundConfig: BackgroundConfig
        ): WatchFaceWrapper {
            // Named arguments matter here because several parameters share the Drawable? type, and
            // a positional swap would still compile.
            return WatchFaceWrapper(
                id = id,
                combination = combination,
                background = background,
                topComplication = topComplication,
                rightComplication = rightComplication,
                bottomComplication = bottomComplication,
                leftComplication = leftComplication,
                topMetaData = topMetaData,
                rightMetaData = rightMetaData,
                bottomMetaData = bottomMetaData,
                leftMetaData = leftMetaData,
                name = name,
                backgroundConfig = backgroundConfig
            )
        }
    }
}
