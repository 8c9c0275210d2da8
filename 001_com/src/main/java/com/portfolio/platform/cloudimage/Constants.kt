package com.portfolio.platform.cloudimage

/**
 * The keys of the watch images that the cloud serves: the screen density, the kind of image
 * (feature), and the image type within it.
 */
class Constants {
    enum class Resolution(val resolution: String) {
        MDPI("mdpi"),
        HDPI("hdpi"),
        XHDPI("xhdpi"),
        XXHDPI("xxhdpi")
    }

    enum class Feature(val feature: String) {
        DEVICE("device"),
        CALIBRATION("calibration")
    }

    enum class DownloadAssetType {
        DEVICE,
        CALIBRATION
    }

    enum class DeviceType(val type: String) {
        NONE(""),
        TYPE_LARGE("large")
    }

    enum class CalibrationType(val type: String) {
        NONE("")
    }
}
