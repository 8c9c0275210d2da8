/*
 * Carries one hand-calibration command (hand, moving type, direction, speed and rotation degree)
 * and moves it across Parcel boundaries. writeToParcel puts the runtime class name first and then
 * five ints. CREATOR reads that name, loads the class reflectively and calls its Parcel
 * constructor, which reads the five ints back in the same order. The class name is read by CREATOR
 * and not by the constructor, so the two sides must stay in step: any field added to one must be
 * added to the other at the same position.
 */
package com.evlaria.frameworks.buttonservice.model.calibration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.model.CalibrationEnums
import java.lang.reflect.InvocationTargetException

class HandCalibrationObj : Parcelable{
    val handId: CalibrationEnums.HandId
    val movingType : CalibrationEnums.MovingType
    val direction : CalibrationEnums.Direction
    val speed : CalibrationEnums.Speed
    /**
     * Rotation degree
     * */
    val degree : Int

    constructor(handId: CalibrationEnums.HandId, movingType: CalibrationEnums.MovingType, direction: CalibrationEnums.Direction, speed: CalibrationEnums.Speed, degree: Int) {
        this.handId = handId
        this.movingType = movingType
        this.direction = direction
        this.speed = speed
        this.degree = degree
    }
    /**
     * Reads the enums as ints in the order writeToParcel wrote them, after CREATOR has already
     * taken the class name off the parcel; each enum is rebuilt through its fromValue lookup.
     */
    constructor(parcel: Parcel) : this(
        CalibrationEnums.HandId.fromValue(parcel.readInt()),
        CalibrationEnums.MovingType.fromValue(parcel.readInt()),
        CalibrationEnums.Direction.fromValue(parcel.readInt()),
        CalibrationEnums.Speed.fromValue(parcel.readInt()),
        parcel.readInt()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Gson serializes the fields reflectively, so the result is a JSON object holding the four
        // enums and the degree.
        return Gson().toJson(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The class name comes first so CREATOR can pick the class to build; the ints follow in
        // the same order the Parcel constructor reads them.
        dest.writeString(javaClass.name)
        dest.writeInt(handId.value)
        dest.writeInt(movingType.value)
        dest.writeInt(direction.value)
        dest.writeInt(speed.value)
        dest.writeInt(degree)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HandCalibrationObj> = object : Parcelable.Creator<HandCalibrationObj> {
            // Instantiates the concrete class whose name was written first by writeToParcel
            override fun createFromParcel(parcel: Parcel): HandCalibrationObj? {
                val className = parcel.readString()
                try {
                    val parcelClass = Class.forName(className, false, HandCalibrationObj::class.java.classLoader)
                        .asSubclass(HandCalibrationObj::class.java)
                    val parcelCreator = parcelClass.getDeclaredConstructor(Parcel::class.java)
                    parcelCreator.isAccessible = true
                    return parcelCreator.newInstance(parcel)
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InstantiationException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
                // Any of the caught reflection failures is printed and yields a null object
                // instead of an exception.
                return null
            }

            override fun newArray(size: Int): Array<HandCalibrationObj?> {
                return arrayOfNulls(size)
            }
        }
    }


}
