package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONException
import org.json.JSONObject

/**
 * Puts a value under a JSONKey's log name and hands the same object back, for chaining.
 */
object JsonUtils {

    @JvmStatic
    @Throws(JSONException::class)
    fun put(json: JSONObject, key: JSONKey, value: Any?): JSONObject = json.put(key.logName, value)

    @JvmStatic
    @Throws(JSONException::class)
    fun putJsonKey(json: JSONObject, key: JSONKey, value: Any?): JSONObject = put(json, key, value)

    @JvmStatic
    @Throws(JSONException::class)
    fun putValueInJSONObject(json: JSONObject, key: JSONKey, value: Any?): JSONObject = put(json, key, value)
}
