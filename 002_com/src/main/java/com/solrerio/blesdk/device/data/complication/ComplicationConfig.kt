/*
 * Holds the complications shown on a watch face and turns them into a JSON assignment and a
 * Parcel. Each face is found by the angle in a complication's position config: 0 is top, 90 right,
 * 180 bottom and 270 left. The four-face constructor sets those angles on the given objects before
 * storing them. The array constructor keeps whatever positions the complications already have. A
 * Parcel holds the superclass's fields followed by the complications as a Parcelable array.
 */
package com.solrerio.blesdk.device.data.complication

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.model.complication.config.position.ComplicationPositionConfig
import com.solrerio.blesdk.model.preset.DevicePresetItem
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashSet

class ComplicationConfig : DevicePresetItem {
    /**
     * A HashSet, so order is lost and complications equal by Complication.equals are stored once.
     */
    private val complicationAssignment: HashSet<Complication>

    /**
     * Throws NullPointerException when no stored complication has angle 180. The other face
     * getters do the same for their angles.
     */
    val bottomFace: Complication
        get() = this.complicationAssignment.firstOrNull { it.positionConfig.angle == 180 }!!

    val leftFace: Complication
        get() = this.complicationAssignment.firstOrNull { it.positionConfig.angle == 270 }!!

    val rightFace: Complication
        get() = this.complicationAssignment.firstOrNull { it.positionConfig.angle == 90 }!!

    val topFace: Complication
        get() = this.complicationAssignment.firstOrNull { it.positionConfig.angle == 0 }!!


    /**
     * Array order follows HashSet iteration, not top, right, bottom, left.
     */
    override val assignmentJSON: JSONObject
        get() {
            val array = JSONArray()
            this.complicationAssignment.forEach { element ->
                array.put(element.toJSONObject())
            }
            return JSONObject().put("watchFace._.config.comps", array)
        }

    /**
     * The superclass reads its part first, matching writeToParcel, which writes super before the
     * array.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        this.complicationAssignment = HashSet()
        // The parcel yields a Parcelable[], so each element is cast on its own
        this.complicationAssignment.addAll(
            parcel.readParcelableArray(Complication::class.java.classLoader)!!
                .map { it as Complication })
    }

    constructor(
        topFace: Complication,
        rightFace: Complication,
        bottomFace: Complication,
        leftFace: Complication
    ) {
        this.complicationAssignment = HashSet()
        // Positions are set on the caller's objects. If one object is passed for two faces, it
        // keeps the later angle and the set holds it once.
        topFace.positionConfig = ComplicationPositionConfig(0, 0x3E)
        rightFace.positionConfig = ComplicationPositionConfig(90, 0x3E)
        bottomFace.positionConfig = ComplicationPositionConfig(180, 0x3E)
        leftFace.positionConfig = ComplicationPositionConfig(270, 0x3E)
        this.complicationAssignment.add(topFace)
        this.complicationAssignment.add(rightFace)
        this.complicationAssignment.add(bottomFace)
        this.complicationAssignment.add(leftFace)
    }

    /**
     * With no angles set here, the face getters only find complications already at 0, 90, 180 or
     * 270.
     */
    constructor(complicationAssignment: Array<Complication>) {
        this.complicationAssignment = HashSet()
        this.complicationAssignment.addAll(complicationAssignment)
    }

    override fun toJSONObject(): JSONObject = assignmentJSON

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        // Set equality, so the order the complications were added in does not matter.
        return this.complicationAssignment == (other as ComplicationConfig).complicationAssignment
    }

    override fun hashCode(): Int {
        return complicationAssignment.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match the private parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        if (dest != null) {
            val complicationArray = complicationAssignment.toTypedArray()
            dest.writeParcelableArray(complicationArray, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComplicationConfig> = ComplicationConfigCreator()
    }

    class ComplicationConfigCreator : Parcelable.Creator<ComplicationConfig> {
        override fun createFromParcel(`in`: Parcel): ComplicationConfig {
            return ComplicationConfig(`in`)
        }

        override fun newArray(size: Int): Array<ComplicationConfig?> {
            return arrayOfNulls(size)
        }
    }
}
