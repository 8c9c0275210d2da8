/*
 * Groups a main background and four surrounding images into one preset item, gives each a default
 * position when built directly, and derives a list of distinct non-empty images plus a byte blob
 * of their entry data. Both constructors run collectNonEmptyImages before buildConfigData, because
 * the blob is built from that list. Parcelling and both JSON forms keep the fixed main, top,
 * right, bottom, left order, while equality and hashing look only at the five images.
 */
package com.solrerio.blesdk.device.data.background

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.model.background.config.position.BackgroundPositionConfig
import com.solrerio.blesdk.model.preset.DevicePresetItem
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import java.io.ByteArrayOutputStream
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class BackgroundImageConfig : DevicePresetItem {
    /**
     * Reads the five images in the same order writeToParcel wrote them, after the superclass
     * fields. Unlike the public constructor, it does not call setPositionConfig.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        this.mainBackground = parcel.readParcelable<BackgroundImage>(BackgroundImage::class.java.classLoader)!!
        this.topBackground = parcel.readParcelable<BackgroundImage>(BackgroundImage::class.java.classLoader)!!
        this.rightBackground = parcel.readParcelable<BackgroundImage>(BackgroundImage::class.java.classLoader)!!
        this.bottomBackground = parcel.readParcelable<BackgroundImage>(BackgroundImage::class.java.classLoader)!!
        this.leftBackground = parcel.readParcelable<BackgroundImage>(BackgroundImage::class.java.classLoader)!!
        collectNonEmptyImages()
        buildConfigData()
    }

    /**
     * Calls setPositionConfig on the caller's image objects. It throws IllegalArgumentException,
     * through collectNonEmptyImages, when two images share a file name but hold different bytes.
     */
    @Throws(IllegalArgumentException::class)
    constructor(mainBackground: BackgroundImage, topBackground: BackgroundImage, rightBackground: BackgroundImage, bottomBackground: BackgroundImage, leftBackground: BackgroundImage) : super() {
        this.mainBackground = mainBackground
        this.topBackground = topBackground
        this.rightBackground = rightBackground
        this.bottomBackground = bottomBackground
        this.leftBackground = leftBackground
        // Set default positions
        this.mainBackground.setPositionConfig(
                BackgroundPositionConfig(
                        MAIN_BACKGROUND_ANGLE,
                        0,
                        BACKGROUND_Z_INDEX
                )
        )
        // The four outer images share the second argument 62 and COMPLICATION_Z_INDEX and differ
        // only by angle: top 0, right 90, bottom 180, left 270.
        this.topBackground.setPositionConfig(
                BackgroundPositionConfig(
                        TOP_BACKGROUND_ANGLE,
                        62,
                        COMPLICATION_Z_INDEX
                )
        )
        this.rightBackground.setPositionConfig(
                BackgroundPositionConfig(
                        RIGHT_BACKGROUND_ANGLE,
                        62,
                        COMPLICATION_Z_INDEX
                )
        )
        this.bottomBackground.setPositionConfig(
                BackgroundPositionConfig(
                        BOTTOM_BACKGROUND_ANGLE,
                        62,
                        COMPLICATION_Z_INDEX
                )
        )
        this.leftBackground.setPositionConfig(
                BackgroundPositionConfig(
                        LEFT_BACKGROUND_ANGLE,
                        62,
                        COMPLICATION_Z_INDEX
                )
        )
        // Order matters here: buildConfigData reads backgroundImageList, which stays empty until
        // collectNonEmptyImages fills it.
        collectNonEmptyImages()
        buildConfigData()
    }

    @Throws(IllegalArgumentException::class)
    private fun collectNonEmptyImages() {
        // distinct() keeps the first of any images equal under BackgroundImage.equals, so a slot
        // that reuses an earlier image counts once, and the slot order is kept.
        val imageList =
                listOf(this.mainBackground, this.topBackground, this.rightBackground, this.bottomBackground, this.leftBackground).distinct()
        // Check for the same file names with different file data
        for (index in 0..(imageList.size - 2)) {
            for (otherIndex in index until imageList.size) {
                if (hasConflictingData(imageList[index], imageList[otherIndex])) {
                    throw IllegalArgumentException(
                            "Background images ${imageList[index].fileName} and " +
                                    " ${imageList[otherIndex].fileName} have same names but different data."
                    )
                }
            }
        }
        // Empty-file images are still checked for conflicts but are left out of the list, so they
        // add nothing to backgroundConfigData.
        backgroundImageList.addAll(
                imageList.filterNot { it.isEmptyFile }
        )
    }

    /**
     * Concatenates entryData in list order, and gives an empty array when no image is non-empty.
     * For example, a 10-byte top entry and a 12-byte right entry, with the other slots empty, give
     * a 22-byte blob with top first.
     */
    private fun buildConfigData() {
        val stream = ByteArrayOutputStream()
        backgroundImageList.forEach {
            stream.write(it.entryData)
        }
        backgroundConfigData = stream.toByteArray()
    }

    override fun describeContents(): Int = 0

    /**
     * Must stay in step with the private constructor: superclass fields first, then the five
     * images in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeParcelable(mainBackground, flags)
        parcel?.writeParcelable(topBackground, flags)
        parcel?.writeParcelable(rightBackground, flags)
        parcel?.writeParcelable(bottomBackground, flags)
        parcel?.writeParcelable(leftBackground, flags)
    }

    companion object CREATOR : Parcelable.Creator<BackgroundImageConfig> {
        @Keep
        const val MAIN_BACKGROUND_ANGLE = 0
        @Keep
        const val TOP_BACKGROUND_ANGLE = 0
        @Keep
        const val RIGHT_BACKGROUND_ANGLE = 90
        @Keep
        const val BOTTOM_BACKGROUND_ANGLE = 180
        @Keep
        const val LEFT_BACKGROUND_ANGLE = 270
        @Keep
        const val BACKGROUND_Z_INDEX = 0
        @Keep
        const val COMPLICATION_Z_INDEX = 1

        override fun newArray(size: Int): Array<BackgroundImageConfig?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): BackgroundImageConfig {
            return BackgroundImageConfig(parcel)
        }

        /**
         * Only the same name with different content counts as a conflict; contentEquals compares
         * the bytes, not the array references.
         */
        fun hasConflictingData(first: BackgroundImage, second: BackgroundImage): Boolean {
            return (first.fileName == second.fileName) && !(first.fileData contentEquals second.fileData)
        }

    }

    val mainBackground: BackgroundImage

    val topBackground: BackgroundImage

    val rightBackground: BackgroundImage

    val bottomBackground: BackgroundImage

    val leftBackground: BackgroundImage

    internal val backgroundImageList = ArrayList<BackgroundImage>()

    internal var backgroundConfigData = byteArrayOf()

    /**
     * The derived list and blob are left out, and hashCode combines the same five fields, so the
     * two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BackgroundImageConfig
        if (mainBackground != other.mainBackground) return false
        if (topBackground != other.topBackground) return false
        if (rightBackground != other.rightBackground) return false
        if (bottomBackground != other.bottomBackground) return false
        if (leftBackground != other.leftBackground) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mainBackground.hashCode()
        result = 31 * result + topBackground.hashCode()
        result = 31 * result + rightBackground.hashCode()
        result = 31 * result + bottomBackground.hashCode()
        result = 31 * result + leftBackground.hashCode()
        return result
    }

    /**
     * A JSONException is logged and swallowed, and the object is returned holding whatever keys
     * were put before the failure.
     */
    override fun toJSONObject(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.putJsonKey(JSONKey.MAIN, mainBackground.toJSONObject())
            jsonObject.putJsonKey(JSONKey.TOP_COMPLICATION, topBackground.toJSONObject())
            jsonObject.putJsonKey(JSONKey.RIGHT_COMPLICATION, rightBackground.toJSONObject())
            jsonObject.putJsonKey(JSONKey.BOTTOM_COMPLICATION, bottomBackground.toJSONObject())
            jsonObject.putJsonKey(JSONKey.LEFT_COMPLICATION, leftBackground.toJSONObject())
        } catch (e: JSONException) {
            SdkLogger.logException(e)
        }
        return jsonObject
    }

    /**
     * Builds the five assignment objects into an array in slot order under a single key; this
     * method does not catch JSONException.
     */
    override fun getAssignmentJSON(): JSONObject {
        val config = JSONArray()
                .put(mainBackground.getAssignmentJSON())
                .put(topBackground.getAssignmentJSON())
                .put(rightBackground.getAssignmentJSON())
                .put(bottomBackground.getAssignmentJSON())
                .put(leftBackground.getAssignmentJSON())
        return JSONObject().put("watchFace._.config.backgrounds", config)
    }

}
