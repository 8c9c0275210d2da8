/*
 * Holds the shared base for watch-face complications: an id plus data, position and theme configs
 * that are compared, hashed, turned into JSON and written to or read from an Android Parcel.
 * Subclasses supply the data config type and their own CREATOR. The base CREATOR reads the leading
 * id name, rewinds, and hands the whole parcel to the subclass creator for that id. Parcel field
 * order is id name, data, position, theme, and the protected parcel constructor must read them in
 * that same order.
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

abstract class Complication : JSONAbleObject, Parcelable {

    val id: ComplicationId

    protected val mDataConfig: ComplicationDataConfig

    /**
     * Position and theme can be reassigned only inside the module; ComplicationConfig does this to
     * place faces. Because equals and hashCode include them, an instance should not be changed
     * while it sits in a HashSet.
     */
    var positionConfig: ComplicationPositionConfig
        internal set

    var themeConfig: ComplicationThemeConfig
        internal set

    /**
     * The defaults give an empty data config, the same position the top slot uses, and the theme
     * with the default font colour.
     */
    constructor(
        id: ComplicationId,
        dataConfig: ComplicationDataConfig = ComplicationEmptyDataConfig(),
        positionConfig: ComplicationPositionConfig = ComplicationPositionConfig(0, 62),
        themeConfig: ComplicationThemeConfig = ComplicationThemeConfig(ComplicationThemeConfig.DEFAULT_FONT_COLOR)
    ) {
        this.id = id
        this.mDataConfig = dataConfig
        this.positionConfig = positionConfig
        this.themeConfig = themeConfig
    }

    /**
     * Reads the four values in the exact order writeToParcel writes them; each !! throws if a
     * value comes back null.
     */
    protected constructor(parcel: Parcel) : this(
        id = ComplicationId.valueOf(parcel.readString()!!),
        dataConfig = parcel.readParcelable<ComplicationDataConfig>(ComplicationDataConfig::class.java.classLoader)!!,
        positionConfig = parcel.readParcelable(ComplicationPositionConfig::class.java.classLoader)!!,
        themeConfig = parcel.readParcelable(ComplicationThemeConfig::class.java.classLoader)!!
    )

    final override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because this compares runtime classes, two different subclasses with equal fields are
        // still unequal.
        if (javaClass != other?.javaClass) return false

        other as Complication

        return id == other.id &&
                mDataConfig == other.mDataConfig &&
                positionConfig == other.positionConfig &&
                themeConfig == other.themeConfig
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + mDataConfig.hashCode()
        result = 31 * result + positionConfig.hashCode()
        result = 31 * result + themeConfig.hashCode()
        return result
    }

    /**
     * A JSONException while filling the object is logged, and the partly filled object is still
     * returned. For EMPTY the name is JSON null, giving for example {"name":null,"pos":...}.
     */
    final override fun toJSONObject(): JSONObject {
        return JSONObject().apply {
            try {
                put("name", id.jsonName)
                put("pos", positionConfig.toJSONObject())
                put("data", mDataConfig.toJSONObject())
                put("theme", themeConfig.toJSONObject())
            } catch (e: JSONException) {
                SdkLogger.logException(e)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the enum constant name rather than the raw JSON name, because the reader rebuilds
        // the id with valueOf.
        dest?.writeString(id.name)
        dest?.writeParcelable(mDataConfig, flags)
        dest?.writeParcelable(positionConfig, flags)
        dest?.writeParcelable(themeConfig, flags)
    }

    companion object CREATOR : Parcelable.Creator<Complication> {

        override fun createFromParcel(parcel: Parcel): Complication {
            val startPosition = parcel.dataPosition()
            val complicationId = ComplicationId.valueOf(parcel.readString()!!)
            // Rewind so the concrete creator reads the object from its start, id included
            parcel.setDataPosition(startPosition)
            // Each id value has its own branch, so the when is exhaustive; adding an enum constant
            // requires adding a branch here.
            return when (complicationId) {
                ComplicationId.WEATHER -> WeatherComplication.CREATOR.createFromParcel(parcel)
                ComplicationId.COMMUTE_TIME -> CommuteTimeComplication.CREATOR.createFromParcel(
                    parcel)
                ComplicationId.HEART_RATE -> HeartRateComplication.CREATOR.createFromParcel(parcel)
                ComplicationId.STEPS -> StepComplication.CREATOR.createFromParcel(parcel)
                ComplicationId.DATE -> DateComplication.CREATOR.createFromParcel(parcel)
                ComplicationId.CHANCE_OF_RAIN -> ChanceOfRainComplication.CREATOR.createFromParcel(
                    parcel)
                ComplicationId.SECOND_TIMEZONE -> TimeZoneTwoComplication.CREATOR.createFromParcel(
                    parcel)
                ComplicationId.ACTIVE_MINUTES -> ActiveMinutesComplication.CREATOR.createFromParcel(
                    parcel)
                ComplicationId.CALORIES -> CaloriesComplication.CREATOR.createFromParcel(parcel)
                ComplicationId.EMPTY -> EmptyComplication.CREATOR.createFromParcel(parcel)
            }
        }

        override fun newArray(size: Int): Array<Complication?> {
            return arrayOfNulls(size)
        }
    }
}
