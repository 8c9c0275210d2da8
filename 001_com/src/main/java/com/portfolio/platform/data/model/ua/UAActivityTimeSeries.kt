/*
 * Builds a JSON payload of step, distance and calorie time series keyed by timestamp. A Builder
 * collects values into hash maps one timestamp at a time. build() then fills in a random UUID
 * external id if none was set. getJsonData() turns each non-null map into an entry under
 * "time_series" whose values are [timestamp, value] arrays. When extraJsonObject is set, it also
 * adds a "_links.data_source" array.
 */
package com.portfolio.platform.data.model.ua

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.Gson
import java.util.UUID

class UAActivityTimeSeries(
        private var mExternalId: String,
        private var stepsMap: Map<Long, Int>?,
        private var distanceMap: Map<Long, Double>?,
        private var caloriesMap: Map<Long, Double>?
) {


    /**
     * When non-null, this becomes the single element of the "data_source" array under "_links";
     * when null, no "_links" key is written.
     */
    var extraJsonObject: JsonObject? = null


    /**
     * The !! throws if the builder's id is null, so create instances through build(), which always
     * sets it first.
     */
    constructor(builder: Builder) : this(builder.mExternalId!!, builder.stepsMap, builder.distanceMap, builder.caloriesMap)

    /**
     * A series whose map is null is left out entirely. For example, only adding steps yields
     * "time_series" with just a "steps" key.
     */
    fun getJsonData(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.add("external_id", JsonPrimitive(mExternalId))
        val timeSeries = JsonObject()
        if (stepsMap != null) {
            val stepsObject = JsonObject()
            // The interval is fixed at 100 for every series, whatever spacing the timestamps
            // actually have.
            stepsObject.add("interval", JsonPrimitive(100))
            // Pairs print as "(key, value)"; turn them into JSON arrays "[key, value]"
            val stepValues =
                Gson().fromJson((stepsMap as HashMap<Long, Int>).toList().toString().replace("(", "[").replace(")", "]"), JsonArray::class.java)
            // Values come out in HashMap iteration order, not sorted by timestamp. For example,
            // steps {1000=5} print as "[(1000, 5)]" and become the array [[1000,5]].
            stepsObject.add("values", stepValues)
            timeSeries.add("steps", stepsObject)
        }
        if (distanceMap != null) {
            val stepsObject = JsonObject()
            stepsObject.add("interval", JsonPrimitive(100))
            val stepValues =
                Gson().fromJson((distanceMap as HashMap<Long, Double>).toList().toString().replace("(", "[").replace(")", "]"), JsonArray::class.java)
            stepsObject.add("values", stepValues)
            timeSeries.add("distance", stepsObject)
        }
        if (caloriesMap != null) {
            val stepsObject = JsonObject()
            stepsObject.add("interval", JsonPrimitive(100))
            val stepValues =
                Gson().fromJson((caloriesMap as HashMap<Long, Double>).toList().toString().replace("(", "[").replace(")", "]"), JsonArray::class.java)
            stepsObject.add("values", stepValues)
            timeSeries.add("energy_expended", stepsObject)
        }
        // "time_series" is always present, and it is an empty object if no series was added.
        jsonObject.add("time_series", timeSeries)

        if (extraJsonObject != null) {
            val links = JsonArray()
            links.add(extraJsonObject)
            val linksObject = JsonObject()
            linksObject.add("data_source", links)
            jsonObject.add("_links", linksObject)
        }

        return jsonObject

    }

    class Builder {
        var mExternalId: String? = null
        var stepsMap: MutableMap<Long, Int>? = null
        var distanceMap: MutableMap<Long, Double>? = null
        var caloriesMap: MutableMap<Long, Double>? = null

        fun setExternalId(externalId: String) {
            mExternalId = externalId
        }

        /**
         * The map is created lazily on the first add. Adding the same timestamp again overwrites
         * the earlier value.
         */
        fun addSteps(timestamp: Long, step: Int) {
            if (stepsMap == null) {
                stepsMap = HashMap()
            }
            (stepsMap as HashMap<Long, Int>)[timestamp] = step
        }

        fun addDistance(timestamp: Long, distance: Double) {
            if (distanceMap == null) {
                distanceMap = HashMap()
            }
            (distanceMap as HashMap<Long, Double>)[timestamp] = distance
        }

        fun addCalories(timestamp: Long, calories: Double) {
            if (caloriesMap == null) {
                caloriesMap = HashMap()
            }
            (caloriesMap as HashMap<Long, Double>)[timestamp] = calories
        }

        /**
         * An explicitly set external id is kept; otherwise each build gets a new random UUID
         * string.
         */
        fun build(): UAActivityTimeSeries {
            if (mExternalId == null) {
                mExternalId = UUID.randomUUID().toString()
            }
            return UAActivityTimeSeries(this)
        }

    }
}
