/*
 * Holds one raw fitness sample (a time span, its source, and its step, calorie and distance
 * totals) and turns it into an ActivitySample for storage. Construction first checks the zone ID,
 * falling back to the device default when the ID does not resolve to itself. It then builds a URN
 * from the source type, source ID and zone-adjusted start time, and uses that URN as both uri and
 * id. The object can be written to a Parcel and read back in the same field order. Equality and
 * hashing cover only the constructor fields.
 */
package com.portfolio.platform.data.model.room.fitness

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.obfuscated.DateHelper
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.ActivityIntensities
import java.net.URI
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class SampleRaw(
    var startTime: Date, var endTime: Date, var sourceId: String, var sourceTypeValue: String,
    var movementTypeValue: String?, var steps: Double, var calories: Double, var distance: Double,
    var activeTime: Int, var intensityDistInSteps: ActivityIntensities,
    var timeZoneID: String? = TimeZone.getDefault().id
) : Parcelable {
    /**
     * Overwritten by the init block with the generated URI, so it is blank only while construction
     * is still running.
     */
    var id: String = ""

    var uri: String = ""

    var pinType: Int = 0

    var uaPinType: Int = 0

    /**
     * Never set except from a Parcel, but still written back out so the parcel layout stays
     * symmetric.
     */
    private var intensity: String? = null

    /**
     * The constructor arguments are read first, which runs the init block and generates a URI. The
     * body then replaces id, uri and the pin types with the values stored in the Parcel. A missing
     * string becomes "", missing intensities become all zeros, and a missing zone becomes the
     * device default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readParcelable<ActivityIntensities>(ActivityIntensities::class.java.classLoader) ?: ActivityIntensities(
            0.0, 0.0, 0.0
        ),
        parcel.readString() ?: TimeZone.getDefault().id
    ) {
        id = parcel.readString() ?: ""
        uri = parcel.readString() ?: ""
        pinType = parcel.readInt()
        uaPinType = parcel.readInt()
        intensity = parcel.readString()
    }

    /**
     * Takes the zone ID third and non-null. The body reapplies the same check as the init block,
     * so an ID that resolves to a different zone ends up as the default zone's ID.
     */
    constructor(
        startTime: Date,
        endTime: Date,
        timeZoneID: String,
        sourceId: String,
        sourceTypeValue: String,
        movementTypeValue: String?,
        steps: Double,
        calories: Double,
        distance: Double,
        activeTime: Int,
        intensityDistInSteps: ActivityIntensities
    ) : this(
        startTime,
        endTime,
        sourceId,
        sourceTypeValue,
        movementTypeValue,
        steps,
        calories,
        distance,
        activeTime,
        intensityDistInSteps,
        timeZoneID
    ) {
        var instance = TimeZone.getTimeZone(timeZoneID)
        if (instance == null || instance.id != timeZoneID) {
            instance = TimeZone.getDefault()
            this.timeZoneID = instance.id
        } else {
            this.timeZoneID = instance.id
        }
    }

    /**
     * TimeZone.getTimeZone returns GMT for an unknown ID, so an ID mismatch is the signal to use
     * the default zone. This must run before generateSampleRawURI, which needs a valid zone to
     * convert the start time.
     */
    init {
        var instance = TimeZone.getTimeZone(timeZoneID)
        if (instance == null || instance.id != timeZoneID) {
            instance = TimeZone.getDefault()
            timeZoneID = instance.id
        }
        this.uri = generateSampleRawURI().toASCIIString()
        this.id = uri
        this.pinType = 0
        this.uaPinType = 0
    }

    /**
     * generate a URI from raw activity
     */
    private fun generateSampleRawURI(): URI {
        // Example: sourceTypeValue "Device" and sourceId "abc" give
        // "urn:fsl:fitness:sample:device:abc:" followed by the formatted start time.
        val dataType = "sample:" + sourceTypeValue.toLowerCase()
        val startTimeInUtcString = DateHelper.formatUtcIso(getStartTimeLocal())
        return URI.create("urn:fsl:fitness:$dataType:$sourceId:$startTimeInUtcString")
    }

    private fun getEndTimeLocal(): Date {
        return DateHelper.convertZone(endTime, TimeZone.getTimeZone(timeZoneID))
    }

    private fun getStartTimeLocal(): Date {
        return DateHelper.convertZone(startTime, TimeZone.getTimeZone(timeZoneID))
    }

    /**
     * get time zone offset at the sample's start time
     */
    private fun getTimeZoneOffset(): Int {
        // Uses the raw startTime, so the offset is the one in effect at the sample's start, in
        // seconds.
        return DateHelper.getZoneOffsetSeconds(timeZoneID, startTime, false)
    }

    /**
     * get average number of steps
     * @return average number of steps per minute
     */
    fun getAverageSteps(): Double {
        // The span is truncated to whole minutes: 90 s of data with 150 steps counts as 1 minute
        // and returns 150. Spans under a minute give 0 minutes, so the result is Infinity, or NaN
        // when steps is 0.
        val diff = endTime.time - startTime.time
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
        return steps / minutes
    }

    /**
     * Convert SampleRaw into ActivitySample
     * @return ActivitySample
     */
    fun toActivitySample(): ActivitySample {
        FLogger.local.d("SampleRaw", "toActivitySample")

        // get the sample's timezone
        val timeZone = DateTimeZone.forTimeZone(TimeZone.getTimeZone(timeZoneID))
        // The ID is left blank and the three trailing longs are 0. The start and end are given as
        // Joda DateTimes in the sample's own zone, next to the unconverted startTime.
        return ActivitySample(
            "",
            startTime,
            DateTime(getStartTimeLocal().time, timeZone),
            DateTime(getEndTimeLocal(), timeZone),
            steps,
            calories,
            distance,
            activeTime,
            intensityDistInSteps,
            getTimeZoneOffset(),
            sourceId,
            0L,
            0L,
            0L
        )
    }

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in the Parcel constructor exactly. The constructor
     * fields come first, then id, uri, pinType, uaPinType and intensity.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
        parcel.writeString(sourceId)
        parcel.writeString(sourceTypeValue)
        parcel.writeString(movementTypeValue)
        parcel.writeDouble(steps)
        parcel.writeDouble(calories)
        parcel.writeDouble(distance)
        parcel.writeInt(activeTime)
        parcel.writeParcelable(intensityDistInSteps, flags)
        parcel.writeString(timeZoneID)
        parcel.writeString(id)
        parcel.writeString(uri)
        parcel.writeInt(pinType)
        parcel.writeInt(uaPinType)
        parcel.writeString(intensity)
    }

    /**
     * Android finds this creator through the static field named CREATOR, which the companion's
     * name supplies.
     */
    companion object CREATOR : Parcelable.Creator<SampleRaw> {
        override fun createFromParcel(parcel: Parcel): SampleRaw {
            return SampleRaw(parcel)
        }

        override fun newArray(size: Int): Array<SampleRaw?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Doubles are compared with compareTo, so NaN equals NaN but 0.0 differs from -0.0. id, uri,
     * pinType, uaPinType and intensity are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SampleRaw) return false

        val oRaw = other as SampleRaw?

        return startTime == oRaw!!.startTime
                && endTime == oRaw.endTime
                && sourceId == oRaw.sourceId
                && sourceTypeValue == oRaw.sourceTypeValue
                && movementTypeValue == oRaw.movementTypeValue
                && steps.compareTo(oRaw.steps) == 0
                && calories.compareTo(oRaw.calories) == 0
                && distance.compareTo(oRaw.distance) == 0
                && activeTime == oRaw.activeTime
                && intensityDistInSteps == oRaw.intensityDistInSteps
                && timeZoneID == oRaw.timeZoneID
    }

    /**
     * Hashes the same fields as equals. doubleToLongBits matches the compareTo semantics used
     * there, so equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + sourceId.hashCode()
        result = 31 * result + sourceTypeValue.hashCode()
        result = 31 * result + (movementTypeValue?.hashCode() ?: 0)
        var temp = java.lang.Double.doubleToLongBits(steps)
        result = 31 * result + (temp xor temp.ushr(32)).toInt()
        temp = java.lang.Double.doubleToLongBits(calories)
        result = 31 * result + (temp xor temp.ushr(32)).toInt()
        temp = java.lang.Double.doubleToLongBits(distance)
        result = 31 * result + (temp xor temp.ushr(32)).toInt()
        result = 31 * result + activeTime
        result = 31 * result + intensityDistInSteps.hashCode()
        result = 31 * result + (timeZoneID?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Lists only the constructor fields, leaving out id, uri and the pin types.
        return "SampleRaw(startTime=$startTime, endTime=$endTime, sourceId=$sourceId, sourceTypeValue=$sourceTypeValue, movementTypeValue=$movementTypeValue, steps=$steps, calories=$calories, distance=$distance, activeTime=$activeTime, intensityDistInSteps=$intensityDistInSteps, timeZoneID=$timeZoneID)"
    }


}
