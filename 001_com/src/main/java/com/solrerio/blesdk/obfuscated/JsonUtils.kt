package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

/**
 * Puts a value under a JSONKey's log name and hands the same object back, for chaining.
 */
object JsonUtils {

    @JvmStatic
    fun put(json: JSONObject, key: JSONKey, value: Any?): JSONObject = json.put(key.logName, value)

    @JvmStatic
    fun putJsonKey(json: JSONObject, key: JSONKey, value: Any?): JSONObject = put(json, key, value)

    @JvmStatic
    fun putValueInJSONObject(json: JSONObject, key: JSONKey, value: Any?): JSONObject = put(json, key, value)
}
