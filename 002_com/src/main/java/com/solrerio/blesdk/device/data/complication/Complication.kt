/*
 * Serves as the base for watch-face complications, each made of a ComplicationId plus data,
 * position and theme configs, and converts them to JSON and to a Parcel. Position and theme can be
 * replaced only from inside the module, which ComplicationConfig does when it places complications
 * on faces. A Parcel holds the id name followed by the three configs, and the parcel constructor
 * reads them back in that order. Because the class is abstract, ComplicationCreator peeks at the
 * id and passes the parcel to the matching subclass creator.
 */
package com.solrerio.blesdk.device.data.complication

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.model.complication.config.data.ComplicationDataConfig
import com.solrerio.blesdk.model.complication.config.data.ComplicationEmptyDataConfig
import com.solrerio.blesdk.model.complication.config.position.ComplicationPositionConfig
import com.solrerio.blesdk.model.complication.config.theme.ComplicationThemeConfig
import com.solrerio.blesdk.obfuscated.SdkLogger
import org.json.JSONException
import org.json.JSONObject

abstract class Complication @JvmOverloads constructor(val id: ComplicationId,
                            dataConfig: ComplicationDataConfig = ComplicationEmptyDataConfig(),
                            positionConfig: ComplicationPositionConfig = ComplicationPositionConfig(0, 62),
                            themeConfig: ComplicationThemeConfig = ComplicationThemeConfig(ComplicationThemeConfig.DEFAULT_FONT_COLOR))
    : JSONAbleObject(), Parcelable {

    /**
     * Has no setter, unlike position and theme, and is still part of equals, hashCode and the
     * JSON.
     */
    val mDataConfig: ComplicationDataConfig = dataConfig

    /**
     * ComplicationConfig overwrites this when it assigns the complication to a face, so the angle
     * read later depends on that assignment.
     */
    var positionConfig: ComplicationPositionConfig = positionConfig
        internal set(value) {
            field = value
        }

    var themeConfig: ComplicationThemeConfig = themeConfig
        internal set(value) {
            field = value
        }

    /**
     * Reads in the order writeToParcel writes. Each !! throws if a config came back null.
     */
    constructor(parcel: Parcel) : this(
        ComplicationId.valueOf(parcel.readString()!!),
        parcel.readParcelable<ComplicationDataConfig>(ComplicationDataConfig::class.java.classLoader)!!,
        parcel.readParcelable<ComplicationPositionConfig>(ComplicationPositionConfig::class.java.classLoader)!!,
        parcel.readParcelable<ComplicationThemeConfig>(ComplicationThemeConfig::class.java.classLoader)!!
    )

    /**
     * Final, so every subclass gives the keys name, pos, data and theme. The cast throws
     * ClassCastException if the data config is not a JSONAbleObject.
     */
    final override fun toJSONObject(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject
                .put("name", this.id.jsonName)
                .put("pos", this.positionConfig.toJSONObject())
                .put("data", (this.mDataConfig as JSONAbleObject).toJSONObject())
                .put("theme", this.themeConfig.toJSONObject())
        } catch (e: JSONException) {
            // The object built so far is still returned, so a caller may get fewer than four keys.
            SdkLogger.logException(e)
        }
        return jsonObject
    }

    /**
     * The javaClass check makes complications of different subclasses unequal even when all four
     * fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        if (this.id != (other as Complication).id) {
            return false
        }
        if (this.mDataConfig != other.mDataConfig) {
            return false
        }
        return if (this.positionConfig != other.positionConfig) {
            false
        } else this.themeConfig == other.themeConfig
    }

    override fun hashCode(): Int {
        var result = this.id.hashCode()
        result = 31 * result + this.mDataConfig.hashCode()
        result = 31 * result + this.positionConfig.hashCode()
        return 31 * result + this.themeConfig.hashCode()
    }

    final override fun describeContents(): Int {
        return 0
    }

    /**
     * The id name goes first because ComplicationCreator peeks at it before choosing a subclass.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeString(this.id.name)
        dest?.writeParcelable(this.mDataConfig, flags)
        dest?.writeParcelable(this.positionConfig, flags)
        dest?.writeParcelable(this.themeConfig, flags)
    }

    class ComplicationCreator : Parcelable.Creator<Complication> {
        override fun createFromParcel(`in`: Parcel): Complication {
            val startPosition = `in`.dataPosition()
            val complicationId = ComplicationId.valueOf(`in`.readString()!!)
            // The id is only peeked to pick the subclass. Rewinding to where this object starts
            // lets that subclass creator read the id again itself.
            `in`.setDataPosition(startPosition)
            // The when covers every ComplicationId as an expression, so a new constant will not
            // compile until a branch is added here.
            return when (complicationId) {
                ComplicationId.EMPTY -> EmptyComplication.CREATOR.createFromParcel(`in`)
                ComplicationId.WEATHER -> WeatherComplication.CREATOR.createFromParcel(`in`)
                ComplicationId.COMMUTE_TIME -> CommuteTimeComplication.CREATOR.createFromParcel(`in`)
                ComplicationId.CHANCE_OF_RAIN -> ChanceOfRainComplication.CREATOR.createFromParcel(`in`)
                ComplicationId.SECOND_TIMEZONE -> TimeZoneTwoComplication.CREATOR.createFromParcel(`in`)
                ComplicationId.CALORIES -> CaloriesComplication.CREATOR.createFromParcel(`in`)
                ComplicationId.STEPS -> StepComplication.CREATOR.createFromParcel(`in`)
                ComplicationId.HEART_RATE -> HeartRateComplication.CREATOR.createFromParcel(`in`)
                ComplicationId.DATE -> DateComplication.CREATOR.createFromParcel(`in`)
                ComplicationId.ACTIVE_MINUTES -> ActiveMinutesComplication.CREATOR.createFromParcel(`in`)
            }
        }

        override fun newArray(size: Int): Array<Complication?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Complication> = ComplicationCreator()
    }
}
