/*
 * Builds a watch-face background preset from one main image and four side images (top, right,
 * bottom, left), giving each a fixed position config on construction. Both constructors then run
 * collectBackgroundImages, which rejects name clashes with differing bytes and keeps the non-empty
 * images, and then buildConfigData, which joins their entry bytes into backgroundConfigData. That
 * order is required because buildConfigData reads the list that collectBackgroundImages fills. The
 * five images are also exposed as JSON for assignment and logging, compared field by field, and
 * written to and read from a Parcel in one fixed order.
 */
package com.solrerio.blesdk.device.data.background

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.solrerio.blesdk.model.background.config.position.BackgroundPositionConfig
import com.solrerio.blesdk.model.preset.DevicePresetItem
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.setting.JSONKey

import java.io.ByteArrayOutputStream
import java.util.Arrays

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class BackgroundImageConfig : DevicePresetItem {
    override fun describeContents(): Int = 0

    val mainBackground: BackgroundImage

    val topBackground: BackgroundImage

    val rightBackground: BackgroundImage

    val bottomBackground: BackgroundImage

    val leftBackground: BackgroundImage

    @Throws(IllegalArgumentException::class)
    constructor(
        mainBackground: BackgroundImage,
        topBackground: BackgroundImage,
        rightBackground: BackgroundImage,
        bottomBackground: BackgroundImage,
        leftBackground: BackgroundImage
    ) : super() {
        this.mainBackground = mainBackground
        this.topBackground = topBackground
        this.rightBackground = rightBackground
        this.bottomBackground = bottomBackground
        this.leftBackground = leftBackground
        // The main image gets angle 0, a second argument of 0 and the background z-index. The four
        // side images below all share 62 and the complication z-index, and differ only by angle.
        this.mainBackground.positionConfig = BackgroundPositionConfig(MAIN_BACKGROUND_ANGLE, 0, BACKGROUND_Z_INDEX)
        this.topBackground.positionConfig = BackgroundPositionConfig(TOP_BACKGROUND_ANGLE, 62, COMPLICATION_Z_INDEX)
        this.rightBackground.positionConfig = BackgroundPositionConfig(RIGHT_BACKGROUND_ANGLE, 62, COMPLICATION_Z_INDEX)
        this.bottomBackground.positionConfig = BackgroundPositionConfig(BOTTOM_BACKGROUND_ANGLE, 62, COMPLICATION_Z_INDEX)
        this.leftBackground.positionConfig = BackgroundPositionConfig(LEFT_BACKGROUND_ANGLE, 62, COMPLICATION_Z_INDEX)
        // Must run before buildConfigData, which reads backgroundImageList. It may throw
        // IllegalArgumentException, so a name clash fails construction.
        collectBackgroundImages()
        buildConfigData()
    }

    /**
     * Holds the non-empty images in main, top, right, bottom, left order and is filled by
     * collectBackgroundImages.
     */
    internal val backgroundImageList = ArrayList<BackgroundImage>()

    /**
     * Concatenated entryData of backgroundImageList. It stays empty until buildConfigData runs,
     * and also when all five images are empty files.
     */
    internal var backgroundConfigData: ByteArray = ByteArray(0)

    @Throws(IllegalArgumentException::class)
    fun collectBackgroundImages() {
        val backgroundImageList = listOf(
            mainBackground,
            topBackground,
            rightBackground,
            bottomBackground,
            leftBackground
        ).toList()
        // j starts at i, so an image is also checked against itself, which never matches because
        // Arrays.equals of an array with itself is true. Example: top and left both named a, with
        // bytes [1] and [2], throw. The same name with equal bytes passes.
        for (i in 0 until backgroundImageList.size - 1) {
            for (j in i..backgroundImageList.size - 1) {
                if (CREATOR.isSameNameDifferentData(
                        backgroundImageList[i],
                        backgroundImageList[j]
                    )
                ) {
                    throw IllegalArgumentException(
                        "Background images ${backgroundImageList[i].fileName} and  ${backgroundImageList[j].fileName} have same names but different data."
                    )
                }
            }
        }
        // Empty files are dropped here, but two images with the same name and the same bytes are
        // both kept.
        val backgroundImageSet =
            backgroundImageList
                .filter { !it.isEmptyFile() }
                .toList()
        // Appends without clearing, so each extra call adds the images again.
        this.backgroundImageList.addAll(backgroundImageSet)
    }

    fun buildConfigData() {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Writes in list order, so the byte layout follows main, top, right, bottom, left, with
        // empty images skipped.
        backgroundImageList.forEach {
            byteArrayOutputStream.write(it.entryData)
        }
        backgroundConfigData = byteArrayOutputStream.toByteArray()
    }

    override val assignmentJSON: JSONObject
        get() {
            // Unlike backgroundImageList, this array keeps all five images, empty ones included,
            // at fixed indexes 0 to 4.
            val backgroundJSONArray = JSONArray()
                .put(this.mainBackground.assignmentJSON)
                .put(this.topBackground.assignmentJSON)
                .put(this.rightBackground.assignmentJSON)
                .put(this.bottomBackground.assignmentJSON)
                .put(this.leftBackground.assignmentJSON)
            return JSONObject().put(
                "watchFace._.config.backgrounds",
                backgroundJSONArray
            )
        }

    constructor(parcel: Parcel) : super(parcel) {
        // Reads must mirror writeToParcel: superclass state first via super(parcel), then these
        // five in the same order. A null entry throws through !!.
        mainBackground = parcel.readParcelable(BackgroundImage::class.java.classLoader)!!
        topBackground = parcel.readParcelable(BackgroundImage::class.java.classLoader)!!
        rightBackground = parcel.readParcelable(BackgroundImage::class.java.classLoader)!!
        bottomBackground = parcel.readParcelable(BackgroundImage::class.java.classLoader)!!
        leftBackground = parcel.readParcelable(BackgroundImage::class.java.classLoader)!!
        collectBackgroundImages()
        buildConfigData()
    }

    override fun toJSONObject(): JSONObject = JSONObject().apply {
        // On JSONException the error is logged, and the object is returned with whatever keys were
        // already put before the failure.
        try {
            JsonUtils.put(this, JSONKey.MAIN, mainBackground.toJSONObject())
            JsonUtils.put(this, JSONKey.TOP_COMPLICATION, topBackground.toJSONObject())
            JsonUtils.put(this, JSONKey.RIGHT_COMPLICATION, rightBackground.toJSONObject())
            JsonUtils.put(this, JSONKey.BOTTOM_COMPLICATION, bottomBackground.toJSONObject())
            JsonUtils.put(this, JSONKey.LEFT_COMPLICATION, leftBackground.toJSONObject())
        } catch (e: JSONException) {
            SdkLogger.logException(e)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance of a subclass is never equal to this one.
        if (this::class.java != other?.javaClass) return false
        other as BackgroundImageConfig
        if (this.mainBackground != other.mainBackground) return false
        if (this.topBackground != other.topBackground) return false
        if (this.rightBackground != other.rightBackground) return false
        if (this.bottomBackground != other.bottomBackground) return false
        if (this.leftBackground != other.leftBackground) return false
        return true
    }

    override fun hashCode(): Int {
        val prime = 31
        // Combines the same five fields that equals compares, so equal configs hash equally.
        var result = this.mainBackground.hashCode()
        result = prime * result + this.topBackground.hashCode()
        result = prime * result + this.rightBackground.hashCode()
        result = prime * result + this.bottomBackground.hashCode()
        result = prime * result + this.leftBackground.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here defines the parcel layout that the Parcel constructor reads back.
        super.writeToParcel(parcel, flags)
        parcel?.writeParcelable(mainBackground, flags)
        parcel?.writeParcelable(topBackground, flags)
        parcel?.writeParcelable(rightBackground, flags)
        parcel?.writeParcelable(bottomBackground, flags)
        parcel?.writeParcelable(leftBackground, flags)
    }

    class BackgroundImageConfigCreator : Parcelable.Creator<BackgroundImageConfig> {
        override fun createFromParcel(parcel: Parcel): BackgroundImageConfig =
            BackgroundImageConfig(parcel)

        override fun newArray(size: Int): Array<BackgroundImageConfig?> = arrayOfNulls(size)

        /**
         * True only when the names match and the byte contents differ. Arrays.equals compares
         * contents, not references, and treats two null arrays as equal.
         */
        fun isSameNameDifferentData(first: BackgroundImage, second: BackgroundImage): Boolean {
            return (first.fileName == second.fileName)
                    && !Arrays.equals(first.fileData,
                second.fileData)
        }
    }

    companion object {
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

        /**
         * The main image uses 0, and all four side images share COMPLICATION_Z_INDEX.
         */
        @Keep
        const val BACKGROUND_Z_INDEX = 0
        @Keep
        const val COMPLICATION_Z_INDEX = 1

        @JvmField
        val CREATOR = BackgroundImageConfig.BackgroundImageConfigCreator()
    }
}
