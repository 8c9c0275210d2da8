/*
 * Holds a watch-face preset of complications as a set and renders it into the device's assignment
 * JSON under a single key. The four-face constructor stamps each complication with angle 0, 90,
 * 180 or 270 before storing it, and the face getters find complications again by that angle.
 * Parcel data is written after the DevicePresetItem part and read back in the same order.
 */
package com.solrerio.blesdk.device.data.complication

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.model.complication.config.position.ComplicationPositionConfig
import com.solrerio.blesdk.model.preset.DevicePresetItem
import org.json.JSONArray
import org.json.JSONObject

class ComplicationConfig : DevicePresetItem {

    /**
     * Because this is a HashSet, complications that are equal by Complication.equals collapse into
     * one entry, and iteration order is not fixed.
     */
    private val complicationAssignment: HashSet<Complication>

    private constructor(parcel: Parcel) : super(parcel) {
        // The parcel yields a Parcelable[], so each element is cast on its own
        val list = parcel.readParcelableArray(Complication::class.java.classLoader) as Array<Parcelable>
        complicationAssignment = HashSet()
        complicationAssignment.addAll(list.map { it as Complication })
    }

    /**
     * Changes the positions of the instances passed in. Passing one instance twice leaves a single
     * entry with the last angle set; for example, the same object passed as top and right ends up
     * at 90.
     */
    constructor(topFace: Complication,
                rightFace: Complication,
                bottomFace: Complication,
                leftFace: Complication) {
        topFace.positionConfig = ComplicationPositionConfig(0, 62)
        rightFace.positionConfig = ComplicationPositionConfig(90, 62)
        bottomFace.positionConfig = ComplicationPositionConfig(180, 62)
        leftFace.positionConfig = ComplicationPositionConfig(270, 62)

        complicationAssignment = HashSet()
        complicationAssignment.add(topFace)
        complicationAssignment.add(rightFace)
        complicationAssignment.add(bottomFace)
        complicationAssignment.add(leftFace)
    }

    /**
     * Keeps each complication's existing position; no angle is reassigned here.
     */
    constructor(complicationAssignment: Array<Complication>) {
        this.complicationAssignment = HashSet()
        this.complicationAssignment.addAll(complicationAssignment)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ComplicationConfig

        return complicationAssignment == other.complicationAssignment
    }

    /**
     * The array order follows HashSet iteration, not face order.
     */
    override fun getAssignmentJSON(): JSONObject {
        return JSONObject().apply {
            val comps: JSONArray = JSONArray().apply {
                complicationAssignment.forEach {
                    put(it.toJSONObject())
                }
            }
            put("watchFace._.config.comps", comps)
        }
    }

    fun getTopFace(): Complication {
        // Returns the first match at angle 0; the !! throws NullPointerException when no
        // complication sits at that angle.
        return complicationAssignment.firstOrNull { it.positionConfig.angle == 0 }!!
    }

    fun getRightFace(): Complication {
        return complicationAssignment.firstOrNull { it.positionConfig.angle == 90 }!!
    }

    fun getBottomFace(): Complication {
        return complicationAssignment.firstOrNull { it.positionConfig.angle == 180 }!!
    }

    fun getLeftFace(): Complication {
        return complicationAssignment.firstOrNull { it.positionConfig.angle == 270 }!!
    }

    override fun hashCode(): Int = complicationAssignment.hashCode()

    override fun toJSONObject(): JSONObject = getAssignmentJSON()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The super part must be written first, because the parcel constructor reads the
        // DevicePresetItem part before the array.
        super.writeToParcel(dest, flags)
        dest?.writeParcelableArray(complicationAssignment.toTypedArray(), flags)
    }

    companion object CREATOR : Parcelable.Creator<ComplicationConfig> {
        override fun createFromParcel(parcel: Parcel): ComplicationConfig {
            return ComplicationConfig(parcel)
        }

        override fun newArray(size: Int): Array<ComplicationConfig?> {
            return arrayOfNulls(size)
        }
    }
}
