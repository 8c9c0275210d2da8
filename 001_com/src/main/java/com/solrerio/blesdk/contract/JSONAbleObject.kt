package com.solrerio.blesdk.contract

import java.io.Serializable
import org.json.JSONObject

/**
 *  JSONAbleObject is the starting point for creating classes that can be converted
 *  to JSONObject for serialization.
 */
abstract class JSONAbleObject : Serializable {
    /**
     * Convert [JSONAbleObject] instance to json string
     *
     * @param indentSpace is spaces you want to indent when convert to JSON; 0 means no indentation
     * @return [String] is JSON string that present for your object
     */
    fun toJSONString(indentSpace: Int = 2): String {
        // An indent of 0 takes the compact single-line form instead of the indented one.
        return if (indentSpace == 0) {
            toJSONObject().toString()
        } else {
            toJSONObject().toString(indentSpace)
        }
    }

    /**
     * Convert [JSONAbleObject] instance to json object
     *
     * @return object presented as JSONObject
     */
    abstract fun toJSONObject(): JSONObject

    /**
     * Uses the compact form so logged objects stay on one line instead of the default two-space
     * indentation.
     */
    override fun toString(): String {
        return toJSONString(0)
    }
}
